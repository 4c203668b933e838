/*
 * Batches geometry for drawing in one of two modes, chosen by which constructor runs and recorded
 * in mbUsesMesh. In mesh mode, every MD5 mesh that is added has its positions transformed and is
 * appended to one interleaved array of nine floats per vertex, with indices rebased to match. That
 * array is uploaded to a libGDX Mesh and drawn as triangles, and it can first receive flat normals
 * and baked per-vertex lighting in its packed colour slot. In model mode, parallel per-slot arrays
 * hold MD5binInstance objects, animate flags, matrices and optional blend state, which are updated
 * and rendered one instance at a time. AddModel(int, ...) needs SetModelBank first, and a texture
 * is bound only after SetBindTexture(true).
 */
package com.callaria.doctorwho.components;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.g3d.loaders.md5bin.MD5Mesh;
import com.badlogic.gdx.graphics.g3d.loaders.md5bin.MD5Model;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.callaria.doctorwho.components.map.Light;
import com.callaria.doctorwho.components.map.LightEnvironment;
import com.callaria.doctorwho.components.map.Material;
import com.callaria.doctorwho.md5.MD5binInstance;

public class RenderList
{
	private static final boolean 	DEBUG = true;
	/**
	 * Tag passed to Gdx.app.log by log().
	 */
	private static final String 	DEBUG_TAG = "com.callaria.doctorwho.components.RenderList";
										
	/**
	 * Slot 8 holds the whole RGBA colour packed into one float by Color.toFloatBits, so the vertex
	 * stride is nine floats.
	 */
	private static final int 		VERTEX_COMPONENTS = 9; // [position.xyz] [texture uv] [normal.xyz] [color bits]
	
	/**
	 * Scale for directional lights in ApplyLightEnvironment.
	 */
	public static final float		DIRECTIONAL_LIGHT_DISTANCE = 10000.0f;
	
	// STATIC MESH
	private Mesh					mMesh = null;
	/**
	 * Interleaved mesh-mode vertex floats; the length is capacity, and mdwVertexIndex counts the
	 * floats actually filled.
	 */
	private float[]					mafVertexData = null;
	/**
	 * Mesh-mode triangle indices; mdwIndexIndex counts how many are filled and is the count handed
	 * to Mesh.render.
	 */
	private short[]					mawIndexData = null;
	
	// MODELS
	private MD5binInstance[]		maModelInstance = null;
	/**
	 * Per-slot flags that UpdateModels checks before advancing an instance; kept aligned with
	 * maModelInstance by AddModel.
	 */
	private boolean[]				mabAnimateList = null;
	/**
	 * Per-slot matrices handed to MD5binInstance.Render for the instance in the same slot.
	 */
	private Matrix4[]				maMatrixList = null;
	/**
	 * Two GL blend factors per slot, source then destination.
	 */
	private int[]					madwBlendFuncs = null;
	private boolean[]				mabEnableDepthMask = null;																
	/**
	 * Model count given to the model constructor; Reset rebuilds the lists at this size.
	 */
	private int						mdwNumModels = 0;
	
	// ALL THE REST
	private Texture					mTexture = null;
	private ModelBank				mModelBank = null;
	
	// MESH
	private boolean					mbUsesMesh;
	
	/**
	 * Both counters hold array elements filled, not vertices: mdwVertexIndex counts floats,
	 * mdwIndexIndex counts shorts.
	 */
	private int 					mdwIndexIndex;
	private int 					mdwVertexIndex;
	
	// MODELS
	private int						mdwModelIndex;
	/**
	 * One-shot request: each render path binds mTexture once and then clears this flag.
	 */
	private boolean					mbBindTexture;
	/**
	 * Next free slot in mabAnimateList; AddAnimateValueToUpdateList also uses it to find the
	 * instance just added.
	 */
	private int						mdwAnimateIndex;
	private int						mdwMatrixIndex;
	private int						madwBlendIndex;
	private int						mdwDepthMaskIndex;
			
	/**
	 * Mesh-mode constructor: arguments are a vertex count and an index count. If either is not
	 * positive, it only logs, leaving mbUsesMesh false and the arrays null.
	 */
	public RenderList(int indwVertexSize, int indwIndexSize)
	{
		if(indwVertexSize > 0 && indwIndexSize > 0)
		{
			mbUsesMesh = true;		
			mafVertexData = new float[indwVertexSize*VERTEX_COMPONENTS];
			mawIndexData = new short[indwIndexSize];
			mdwIndexIndex = 0;
			mdwVertexIndex = 0;
			CreateMesh(indwVertexSize, indwIndexSize);
			
			maModelInstance = null;
			mdwModelIndex = 0;
			mbBindTexture = false;
		}
		else
		{
			log("ERROR: vertex size and index size must be > 0");
		}
	}
	
	/**
	 * Model-mode constructor; a negative count leaves every list unset.
	 */
	public RenderList(int indwNumModels, boolean inbUsesBlending)
	{
		if(indwNumModels >= 0)
		{
			mdwNumModels = indwNumModels;
			maModelInstance = new MD5binInstance[indwNumModels];
			mdwModelIndex = 0;
			mabAnimateList = new boolean[indwNumModels];
			mdwAnimateIndex = 0;
			maMatrixList = new Matrix4[indwNumModels];
			mdwMatrixIndex = 0;
			
			if(inbUsesBlending)
			{
				// Example: with 3 models this holds 6 ints, and model 1 uses entries 2 and 3.
				madwBlendFuncs = new int[indwNumModels<<1]; // two indices per model
				madwBlendIndex = 0;
				mabEnableDepthMask = new boolean[indwNumModels];
				mdwDepthMaskIndex = 0;
			}
			
			mbUsesMesh = false;
			mbBindTexture = false;
		}
	}
	
	/**
	 * Only runs in mesh mode. Any previous Mesh is disposed before the new one is built, so its
	 * GPU buffers are released rather than leaked when capacity grows. The first constructor
	 * argument marks the mesh as non-static.
	 */
	private void CreateMesh(int indwVertexSize, int indwIndexSize)
	{
		if(mbUsesMesh)
		{
			if(mMesh != null)
			{
				mMesh.dispose();
				mMesh = null;
			}
			
			// attribute usages: position, texture coordinates, normal, colour
			mMesh = new Mesh
			(
				false, indwVertexSize, indwIndexSize,
				new VertexAttribute ( Usage.Position, 3, "a_position" ),
				new VertexAttribute ( Usage.TextureCoordinates, 2, "a_texCoords" ), 
				new VertexAttribute ( Usage.Normal, 3, "a_Normal"),
				new VertexAttribute ( Usage.ColorPacked, 4, "a_colour")
			);
		}
	}
	
	public void SetTexture(Texture inTexture)
	{
		mTexture = inTexture;
	}
	
	public void SetBindTexture(boolean inbValue)
	{
		mbBindTexture = inbValue;
	}
	
	public void SetModelBank(ModelBank inModelBank)
	{
		mModelBank = inModelBank;
	}
	
	/**
	 * Writes the packed colour into slot 8, stepping nine floats at a time through the vertex
	 * array. ApplyLightEnvironment later overwrites the same slot.
	 */
	public void ApplyColourToMesh(float infRed, float infGreen, float infBlue, float infAlpha)
	{
		for(int i=0; i<mafVertexData.length - VERTEX_COMPONENTS; i+= VERTEX_COMPONENTS)
		{
			mafVertexData[i+8] = Color.toFloatBits(infRed, infGreen, infBlue, infAlpha);
		}
	}
	
	/**
	 * Converts the source mesh's eight-float vertices (x, y, z, u, v, nx, ny, nz) to the
	 * nine-float layout. Only positions go through the matrix; UVs and normals are copied
	 * unchanged and the colour is set to opaque white. For example, 16 source floats (2 vertices)
	 * give 18. Returns null outside mesh mode or on a null argument.
	 */
	private float[] ApplyMatrixTranslation(MD5Mesh inMesh, Matrix4 inMatrix)
	{
		if(inMesh != null && inMatrix != null && mbUsesMesh)
		{
			float[] faResult = new float[(inMesh.mafVertex.length/8)*9]; // 3 + 2 + 3 + 1 = 9 [see above]
			int resultIndex = 0;
			
			// Order of x, y, z, u, v, nx, ny, nz
			for(int j=0; j<inMesh.mafVertex.length; j+=8)
			{
				float fX = inMesh.mafVertex[j+0];
				float fY = inMesh.mafVertex[j+1];
				float fZ = inMesh.mafVertex[j+2];
				
				// Apply transformation
				float[] faMat = inMatrix.val;
				
				// Matrix4.val is column-major, so elements 12 to 14 are the translation. A pure
				// translation of (5,0,0) maps (1,2,3) to (6,2,3).
				faResult[resultIndex++] = faMat[0]*fX+faMat[4]*fY+faMat[8]*fZ+faMat[12];
				faResult[resultIndex++] = faMat[1]*fX+faMat[5]*fY+faMat[9]*fZ+faMat[13];
				faResult[resultIndex++] = faMat[2]*fX+faMat[6]*fY+faMat[10]*fZ+faMat[14];
				faResult[resultIndex++] = inMesh.mafVertex[j+3]; // u
				faResult[resultIndex++] = inMesh.mafVertex[j+4]; // v
				faResult[resultIndex++] = inMesh.mafVertex[j+5]; // nx
				faResult[resultIndex++] = inMesh.mafVertex[j+6]; // ny
				faResult[resultIndex++] = inMesh.mafVertex[j+7]; // nz
				faResult[resultIndex++] = Color.toFloatBits(1.0f,1.0f,1.0f,1.0f);
				}
			
			return faResult;
		}
		
		return null;
	}
	
	/**
	 * Returns a copy so that rebasing the indices in AddMD5ModelWithMatrix leaves the model's own
	 * triangle array unchanged.
	 */
	private short[] GetMeshIndices(MD5Mesh inMesh)
	{
		if(inMesh != null && mbUsesMesh)
		{
			short[] wResult = new short[inMesh.mawTri.length];
			System.arraycopy(inMesh.mawTri, 0, wResult, 0, wResult.length);
			return wResult;
		}
		
		return null;
	}
	
	/**
	 * Appends every mesh of the model to the shared arrays, growing them to the exact size needed.
	 * The GPU mesh is recreated once after the loop, and only if an array grew.
	 */
	private void AddMD5ModelWithMatrix(MD5Model inModel, Matrix4 inMatrix)
	{
		if(inModel != null && mbUsesMesh)
		{
			int dwArraySize = 0x0;
			boolean bNewMesh = false;
			for(int i=0; i<inModel.meshes.length; i++)
			{
				MD5Mesh Mesh = inModel.meshes[i];
				
				float[] verts = ApplyMatrixTranslation(Mesh, inMatrix);
				short[] indices = GetMeshIndices(Mesh);
				
				// The float count divided by the stride gives the number of vertices already
				// stored. Example: 18 floats means 2 vertices, so this mesh's index 0 becomes 2.
				int dwVertexOffset = mdwVertexIndex/9;
				 
				// The compound assignment narrows back to short, so rebased indices are only
				// meaningful while the total vertex count stays within 32767.
				for(int k=0; k<indices.length; k++)
					indices[k] += dwVertexOffset;
				
				// Copy vertices
				dwArraySize = mdwVertexIndex+verts.length;
				// Also grows when the array would end up exactly full. The new length is the exact
				// need, with no spare room.
				if(dwArraySize >= mafVertexData.length)
				{
					float[] tmp = new float[dwArraySize];
					System.arraycopy(mafVertexData, 0, tmp, 0, mafVertexData.length);
					mafVertexData = tmp;
					bNewMesh = true;
				}
				
				System.arraycopy(verts, 0, mafVertexData, mdwVertexIndex, verts.length);
				mdwVertexIndex += verts.length;
				
				// Copy indices
				dwArraySize = mdwIndexIndex+indices.length;
				if(dwArraySize >= mawIndexData.length)
				{
					short[] tmp = new short[dwArraySize];
					System.arraycopy(mawIndexData, 0, tmp, 0, mawIndexData.length);
					mawIndexData = tmp;
					bNewMesh = true;
				}
				
				System.arraycopy(indices, 0, mawIndexData, mdwIndexIndex, indices.length);
				mdwIndexIndex += indices.length;
			}
			
			if(bNewMesh)
			{
				// Capacity is taken from the grown array lengths, so the Mesh always matches what
				// RenderMesh uploads.
				CreateMesh(mafVertexData.length/VERTEX_COMPONENTS, mawIndexData.length);
			}
		}
	}
	
	/**
	 * Places a caller-owned instance in a fixed slot and gives it its own matrix, a rotation of
	 * -90 degrees about X. An out-of-range slot is ignored. Blend factors and the depth-mask flag
	 * are stored only if the list was built with blending.
	 */
	public void AddMD5binInstanceReference(MD5binInstance inInstance, int indwIndex, int indwSrc, int indwDst, boolean inbDepthMask)
	{
		if(indwIndex >=0 && indwIndex < maModelInstance.length)
		{
			Matrix4 Mat = new Matrix4();
			Mat.idt();                                                                              // Make sure we are using an identity matrix
			Mat.setToRotation(new Vector3( 1, 0, 0 ), -90 );            // Rotate the model -90 degrees around the X axis
						
			maModelInstance[indwIndex] = inInstance;
			maMatrixList[indwIndex] = Mat;
			// The blending arrays exist only when the model constructor was asked for blending;
			// a list without them keeps no blend state.
			if(madwBlendFuncs != null)
			{
				// Slot i uses pair entries 2i and 2i+1.
				madwBlendFuncs[indwIndex<<1] = indwSrc;
				madwBlendFuncs[(indwIndex<<1)+1] = indwDst;
				mabEnableDepthMask[indwIndex] = inbDepthMask;
			}
		}
	}
	
	/**
	 * Creates a new instance from the bank model, with the bank's JNI setting, in the next slot.
	 * The array grows by one when full.
	 */
	private void AddModelInstanceToUpdateList(int indwModelIndex) throws Exception
	{
		if(!mbUsesMesh && mModelBank != null)
		{
			// Grow the instance list by one if it is full
			if(mdwModelIndex >= maModelInstance.length)
			{
				MD5binInstance[] tmp = new MD5binInstance[mdwModelIndex+1];
				System.arraycopy(maModelInstance, 0, tmp, 0, maModelInstance.length);
				maModelInstance = tmp;
			}
			
			maModelInstance[mdwModelIndex] = new MD5binInstance(mModelBank.UsesJni());
			maModelInstance[mdwModelIndex].Create(mModelBank.GetModel(indwModelIndex));
			mdwModelIndex++;
		}
	}
	
	/**
	 * Starts animation indwAnim on the slot's instance and sets whether it repeats. A slot past
	 * the end or still empty is ignored.
	 */
	public void SetAnimationOnModel(int indwModelIndex, int indwAnim, boolean inbRepeat) throws Exception
	{
		if(indwModelIndex < maModelInstance.length && maModelInstance[indwModelIndex] != null)
		{
			maModelInstance[indwModelIndex].SetAnim(indwAnim, 0);
			maModelInstance[indwModelIndex].SetRepeat(inbRepeat);
		}
	}
	
	/**
	 * Relies on AddModelInstanceToUpdateList having just filled the same slot. SetAnimate(true) is
	 * called whatever the flag; the flag only decides whether UpdateModels advances the instance.
	 */
	private void AddAnimateValueToUpdateList(boolean inbAnimate)
	{	
		if(mdwAnimateIndex >= mabAnimateList.length)
		{
			boolean[] tmp = new boolean[mdwAnimateIndex+1];
			System.arraycopy(mabAnimateList, 0, tmp, 0, mabAnimateList.length);
			mabAnimateList = tmp;
		}
		
		mabAnimateList[mdwAnimateIndex++] = inbAnimate;
		
		maModelInstance[mdwAnimateIndex-1].SetAnimate(true);
	}
	
	private void AddMatrixIndexToUpdateList(Matrix4 inMatrix)
	{	
		if(mdwMatrixIndex >= maMatrixList.length)
		{
			Matrix4[] tmp = new Matrix4[mdwMatrixIndex+1];
			System.arraycopy(maMatrixList, 0, tmp, 0, maMatrixList.length);
			maMatrixList = tmp;
		}
		
		// Stores a copy, so later changes to the caller's matrix do not move the model.
		maMatrixList[mdwMatrixIndex++] = new Matrix4(inMatrix);
	}
	
	/**
	 * In model mode the three helpers must run in this order: the instance must exist before its
	 * animate flag is set, and all three counters advance together so slot i means the same model
	 * in every list. In mesh mode the model is baked into the static arrays instead. Without a
	 * bank or with a negative index, nothing happens.
	 */
	public void AddModel(int indwModelIndex, boolean inbAnimate, Matrix4 inMatrix) throws Exception
	{
		if(mModelBank != null && indwModelIndex >= 0)
		{
			if(!mbUsesMesh)
			{
				AddModelInstanceToUpdateList(indwModelIndex);
				AddAnimateValueToUpdateList(inbAnimate);
				AddMatrixIndexToUpdateList(inMatrix);
			}
			else
			{
				MD5Model Model = mModelBank.GetModel(indwModelIndex);
				AddMD5ModelWithMatrix(Model, inMatrix);
			}
		}
	}
	
	// only valid for meshes, does nothing to MD5binInstance
	public void AddModel(MD5Model inModel, Matrix4 inMatrix)
	{
		if(mbUsesMesh)
			AddMD5ModelWithMatrix(inModel, inMatrix);
		else
			log("AddModel(MD5Model, Matrix4) - ERROR: RenderList is not using a mesh!");
	}
	
	/**
	 * Walks every slot, but slots never filled hold false, so their null instances are skipped.
	 */
	public void UpdateModels(float infDeltaTime) throws Exception
	{
		if(!mbUsesMesh)
		{
			for(int i=0; i<maModelInstance.length; i++)
			{
				if(mabAnimateList[i])
					maModelInstance[i].Update(infDeltaTime);
			}
		}
	}
	
	/**
	 * Renders each non-null instance with the matrix in the same slot.
	 */
	private void RenderModelList(GL10 inGL)
	{
		if(mModelBank != null && !mbUsesMesh)
		{				
			if(mTexture != null && mbBindTexture )
			{
				mTexture.bind();
				mbBindTexture = false;
			}
			
			for(int i=0; i<maModelInstance.length; i++)
			{
				if(maModelInstance[i] != null)
				{
					maModelInstance[i].Render(inGL, maMatrixList[i]);	
				}
			}
		}
	}
	
	/**
	 * Sets GL blending and the depth mask per model around each draw, and restores the depth mask
	 * to true afterwards so later drawing writes depth. With inbUsesBlending true, the list must
	 * have been built with blending, because the blend arrays are read directly.
	 */
	private void RenderModelList(GL10 inGL, boolean inbUsesBlending)
	{
		if(mModelBank != null && !mbUsesMesh)
		{
			if(mTexture != null && mbBindTexture)
			{
				mTexture.bind();
				mbBindTexture = false;
			}
			
			for(int i=0; i<maModelInstance.length; i++)
			{
				if(maModelInstance[i] != null)
				{
					if(inbUsesBlending)
					{
						inGL.glEnable(GL10.GL_BLEND);
						inGL.glBlendFunc(madwBlendFuncs[i<<1], madwBlendFuncs[(i<<1)+1]);
						inGL.glDepthMask(mabEnableDepthMask[i]);
					}
					
					maModelInstance[i].Render(inGL, maMatrixList[i]);	
					
					if(inbUsesBlending)
					{
						inGL.glDisable(GL10.GL_BLEND);
					}
				}
			}
			inGL.glDepthMask(true);
		}
	}

	/**
	 * Uploads the whole arrays on every call but draws only the first mdwIndexIndex indices, so
	 * spare capacity is never drawn.
	 */
	private void RenderMesh()
	{

		if(mMesh != null && mbUsesMesh)
		{
			if(mTexture != null && mbBindTexture)
			{
				mTexture.bind();
				mbBindTexture = false;
			}
			mMesh.setVertices(mafVertexData);
			mMesh.setIndices(mawIndexData);
			mMesh.render(GL10.GL_TRIANGLES, 0, mdwIndexIndex);
		}
	}
	
	public void Render(GL10 inGL)
	{
		if(!mbUsesMesh)
			RenderModelList(inGL);
		else
			RenderMesh();
	}
	
	/**
	 * In mesh mode the blending flag has no effect.
	 */
	public void Render(GL10 inGL, boolean inbUsesBlending)
	{
		if(!mbUsesMesh)
			RenderModelList(inGL, inbUsesBlending);
		else
			RenderMesh();
	}
	
	/**
	 * Rewinds the mesh counters but keeps the arrays, so new geometry overwrites the old. In model
	 * mode it drops every instance and any grown capacity, but keeps the blend arrays.
	 */
	public void Reset()
	{
		mdwVertexIndex = 0;
		mdwIndexIndex = 0;
		
		// Models
		if(!mbUsesMesh)
		{
			// Recreate the lists with the original number of models
			maModelInstance = new MD5binInstance[mdwNumModels];
			mdwModelIndex = 0;
			mabAnimateList = new boolean[mdwNumModels];
			mdwAnimateIndex = 0;
			maMatrixList = new Matrix4[mdwNumModels];
			mdwMatrixIndex = 0;
		}
	}
	
	public int GetNumActiveIndices()
	{
		return mdwIndexIndex;
	}
	
	/**
	 * Returns the live backing array; its length is capacity and can exceed the floats in use.
	 */
	public float[] GetVertexData()
	{
		return mafVertexData;
	}
	
	public short[] GetIndexData()
	{
		return mawIndexData;
	}
	
	/**
	 * Gives each triangle a flat face normal and writes it to all three corners. A vertex shared
	 * by several triangles keeps the normal of the last one processed.
	 */
	public void CalculateNormals()
	{
		for(int i=0; i<mdwIndexIndex/3; i++) // for each triangle
		{
			int index0 = mawIndexData[i*3+0]; // tri indices
			int index1 = mawIndexData[i*3+1];
			int index2 = mawIndexData[i*3+2];
			
			float[] vertex0 = { mafVertexData[index0*9+0], mafVertexData[index0*9+1], mafVertexData[index0*9+2] }; // tri vertices
			float[] vertex1 = { mafVertexData[index1*9+0], mafVertexData[index1*9+1], mafVertexData[index1*9+2] };
			float[] vertex2 = { mafVertexData[index2*9+0], mafVertexData[index2*9+1], mafVertexData[index2*9+2] };
			
			float[] vert0To1 = { vertex1[0]-vertex0[0], vertex1[1]-vertex0[1], vertex1[2]-vertex0[2] }; // tri edge 0 -> 1
			float[] vert0To2 = { vertex2[0]-vertex0[0], vertex2[1]-vertex0[1], vertex2[2]-vertex0[2] }; // tri edge 0 -> 2
			
			// Example: v0=(0,0,0), v1=(1,0,0), v2=(0,0,1) gives edges (1,0,0) and (0,0,1), and the
			// cross product is (0,1,0).
			float[] normal = {                                               // Cross product of V0V2 x V0V1
				  vert0To2[1] * vert0To1[2] - vert0To2[2] * vert0To1[1],   // x = Y*Z
				  vert0To2[2] * vert0To1[0] - vert0To2[0] * vert0To1[2],   // y = Z*X
				  vert0To2[0] * vert0To1[1] - vert0To2[1] * vert0To1[0]    // z = X*Y				
			};
			
			float normalMagnitude = (float)Math.sqrt (normal[0] * normal[0] + normal[1] * normal[1] + normal[2] * normal[2] );

			// A zero-area triangle has magnitude 0, giving 0/0 = NaN. The check below catches it,
			// because x != x holds only for NaN.
			normal[0] /= normalMagnitude;
			normal[1] /= normalMagnitude;
			normal[2] /= normalMagnitude;
			
			// Degenerate triangle: fall back to a downward normal
			if(normal[0] != normal[0] || normal[1] != normal[1] || normal[2] != normal[2])
			{
				normal[0] = 0.0f;
				normal[1] = -1.0f;
				normal[2] = 0.0f;
				
			}
			

			mafVertexData[index0*9+5] = normal[0]; // x
			mafVertexData[index0*9+6] = normal[1]; // y
			mafVertexData[index0*9+7] = normal[2]; // z
			
			mafVertexData[index1*9+5] = normal[0]; // x
			mafVertexData[index1*9+6] = normal[1]; // y
			mafVertexData[index1*9+7] = normal[2]; // z
			
			mafVertexData[index2*9+5] = normal[0]; // x
			mafVertexData[index2*9+6] = normal[1]; // y
			mafVertexData[index2*9+7] = normal[2]; // z
			
		
		}
		
	}

	
	public void ApplyLightEnvironment(LightEnvironment inLightEnv, Material inMaterial)
	{
		int i = mdwIndexIndex / 3;
		// Number of vertices written so far; only these are lit.
		int il = mdwVertexIndex / VERTEX_COMPONENTS;
							
		// Normals are recomputed first, because the diffuse and specular terms read them from the
		// vertex array.
		CalculateNormals();
		
		for(int i1 = 0; i1 < il; ++i1)
		{
			float[] v = new float[] 
			{ 
					mafVertexData[i1*VERTEX_COMPONENTS+0], 
					mafVertexData[i1*VERTEX_COMPONENTS+1], 
					mafVertexData[i1*VERTEX_COMPONENTS+2] 
			};
			
			// We precalculated the normals
			float[] n = new float[]		
			{
					mafVertexData[i1*VERTEX_COMPONENTS+5 + 0], 
					mafVertexData[i1*VERTEX_COMPONENTS+5 + 1], 
					mafVertexData[i1*VERTEX_COMPONENTS+5 + 2] 
			};
			
			float[] neg = new float[]
			{
				-n[0],
				-n[1],
				-n[2]
			};
			
			// Starting colour is emission plus global ambient times material ambient. Example: 0.1
			// + 0.2 × 0.5 = 0.2.
			float[] col = new float[3];
			
			// Ambient
			for(int k = 0; k < 3; ++k)
				col[k] = inMaterial.mafEmission[k] + inLightEnv.mfGlobalAmbient[k] * inMaterial.mafAmbient[k];
			
			for(int k = 0; k < inLightEnv.mdwLightCount; ++k)
			{
				
				Light light = inLightEnv.maLightArray[k];
				
				// The fourth position component picks the branch: exactly 1 means a point light at
				// that position, and any other value means a directional light along mafDirection.
				float[] l = new float[] 
					{ 
						light.mafPosition[0],
						light.mafPosition[1],
						light.mafPosition[2],
						light.mafPosition[3]
					};
				
				
				float[] ldir = light.mafDirection;
				float[] vlvec;
				float attenuation_factor;
				
				// Point Light
				if (l[3] == 1.f)
				{
					// Source position - Vertex position
					vlvec = new float[] 
							{ 
								l[0] - v[0],
								l[1] - v[1],
								l[2] - v[2] 
							};
						
					
					float distance_squared = 	
						vlvec[0]*vlvec[0] +
						vlvec[1]*vlvec[1] +
						vlvec[2]*vlvec[2];
					
					float distance = (float)Math.sqrt(distance_squared);
					
					vlvec[0] /= distance;
					vlvec[1] /= distance;
					vlvec[2] /= distance;
					
					// Example: constant 1, linear 0, quadratic 0.01 at distance 10 gives 1/(1+1) =
					// 0.5.
					attenuation_factor = 1.f/ 
							(light.mfConstantAttenuation +
							light.mfLinearAttenuation*distance + 
							light.mfQuadraticAttenuation*distance_squared);
					
					// Keeps the factor within 0 to 1.
					if(attenuation_factor > 1.0f)
						attenuation_factor = 1.0f;  // scale could be off from fixed point conversion
					
					if(attenuation_factor < 0.0f)
						attenuation_factor = 0.0f; 
					
				}
				else // Directional light
				{
				
					// The direction is negated so that vlvec points from the vertex toward the
					// light, as in the point-light branch.
					vlvec = new float[] 
					{
							-ldir[0],
							-ldir[1],
							-ldir[2]
					};
					
					attenuation_factor = 1.0f;
					
					l[0] = vlvec[0] * 10000.0f;
					l[1] = vlvec[1] * 10000.0f;
					l[2] = vlvec[2] * 10000.0f;
					
					float distance_squared = 	
							(vlvec[0]*DIRECTIONAL_LIGHT_DISTANCE)*(vlvec[0]*DIRECTIONAL_LIGHT_DISTANCE) +
							(vlvec[1]*DIRECTIONAL_LIGHT_DISTANCE)*(vlvec[1]*DIRECTIONAL_LIGHT_DISTANCE) +
							(vlvec[2]*DIRECTIONAL_LIGHT_DISTANCE)*(vlvec[2]*DIRECTIONAL_LIGHT_DISTANCE);
				
					float distance = (float)Math.sqrt(distance_squared);
					
				}
				
				float[] lvvec = new float[]
				 {
						-vlvec[0],
						-vlvec[1],
						-vlvec[2]
				 };
				
				
				// A light with zero attenuation adds nothing. Otherwise it adds, per channel,
				// attenuation × (ambient product + diffuse × N·L + specular × (N·H)^shininess).
				if (attenuation_factor > 0.0)
				{
					float specular_dot;
					float diffuse_dot;
					
					// Light vector dot normal
					diffuse_dot = vlvec[0]*n[0] + vlvec[1]*n[1] + vlvec[2]*n[2];
					
					// DEBUG
					if(diffuse_dot != diffuse_dot)
						log("Oh noes, we have a NaN! (diffuse_dot)");
					
					// For surfaces facing away from the light, both diffuse and specular are
					// dropped.
					if(diffuse_dot < 0.0f)
					{
						diffuse_dot = 0.0f;
						specular_dot = 0.0f;
					}
					else
					{
						// Half vector between the light direction and a fixed view direction
						// (0,0,1). Example: vlvec (0,0,1) becomes (0,0,2), which normalises to
						// (0,0,1).
						float[] specular = new float[] 
							{
								vlvec[0],
								vlvec[1],
								vlvec[2] + 1.0f
							};
						
						float specMag = (float)Math.sqrt(specular[0]*specular[0] + specular[1]*specular[1] + specular[2]*specular[2]);
						
						specular[0] /= specMag;
						specular[1] /= specMag;
						specular[2] /= specMag;
						
						specular_dot = specular[0]*n[0] + specular[1]*n[1] + specular[2]*n[2];
						if(specular_dot < 0.0f) specular_dot = 0.0f;
					}
					
					// Compute the final color
					for (int j=0; j < 3; ++j)
						col[j] += attenuation_factor * 
								(
									(light.mafAmbient[j] * inMaterial.mafAmbient[j] +
									light.mafDiffuse[j] * diffuse_dot * inMaterial.mafDiffuse[j] +
									Math.pow(specular_dot,inMaterial.mfShininess) * light.mafSpecular[j] * inMaterial.mafSpecular[j])
								);
						
				}
			}
	
				// Clamps each channel to 0 to 1 before packing. Example: 1.3 becomes 1.0.
				for(int k = 0; k < 3; ++k)
				{
					if(col[k] > 1.0) 
					{
						col[k] = 1.0f;
					} else if(col[k] < 0.0f) {
						col[k] = 0.0f;
					}
				}
				// Alpha is always 1, and this replaces any colour set by ApplyColourToMesh.
				mafVertexData[i1*VERTEX_COMPONENTS+8] = Color.toFloatBits(col[0], col[1], col[2], 1.0f);
		}
	}
	
	public void Fix()
	{
	}
	
	/**
	 * Goes through Gdx.app, so it needs the libGDX application to be running.
	 */
	private void log(String instrMessage)
	{
		Gdx.app.log(DEBUG_TAG, instrMessage);
	}
}
