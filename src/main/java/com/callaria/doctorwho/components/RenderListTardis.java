/*
 * Collects MD5 models into one combined vertex and index buffer and draws them as a single
 * triangle mesh. AddModel transforms each sub-mesh's positions by a matrix, rebases its indices
 * past the vertices already stored and appends both to arrays that grow as needed. Render uploads
 * the whole arrays to the GPU mesh and draws only the indices added since the last Reset. Each
 * vertex is eight floats: position, two texture coordinates and a normal, matching the mesh
 * attributes.
 */
package com.callaria.doctorwho.components;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.g3d.loaders.md5bin.MD5Mesh;
import com.badlogic.gdx.graphics.g3d.loaders.md5bin.MD5Model;
import com.badlogic.gdx.math.Matrix4;

public class RenderListTardis
{
	// Vertex data
	
	private static final int VERTEX_COMPONENTS = 8;
	
	private Mesh mMesh=null;
	
	private float[] mafVertexData=null;
	private short[] mawIndexData=null;
	/**
	 * Both counters are write cursors that mark how much of the arrays is live: mdwVertexIndex
	 * counts floats, not vertices, and mdwIndexIndex counts index entries.
	 */
	private int		mdwIndexIndex;
	private int		mdwVertexIndex;
	
	private Texture	mTexture=null;
	
	private ModelBank mModelBank=null;
	
	public RenderListTardis (int indwVertexSize, int indwIndexSize)
	{
		// With a zero or negative size nothing is allocated, the mesh stays null and Render draws
		// nothing.
		if	(indwVertexSize > 0 && indwIndexSize > 0)
		{
			mafVertexData = new float[indwVertexSize*VERTEX_COMPONENTS];
			mawIndexData = new short[indwIndexSize];

			mdwIndexIndex = 0;
			mdwVertexIndex = 0;

			CreateMesh(indwVertexSize, indwIndexSize);
		}
	}
	private void CreateMesh(int indwVertexSize, int indwIndexSize)
	{
		if	(mMesh != null)
		{
			mMesh.dispose();
			mMesh = null;
		}
		mMesh = new Mesh(false, indwVertexSize, indwIndexSize, new VertexAttribute(Usage.Position, 3, "a_position"), new VertexAttribute(Usage.TextureCoordinates, 2, "a_texCoords"), new VertexAttribute(Usage.Normal, 3, "a_Normal"));
	}
	
	public void SetTexture (Texture inTexture)
	{
		mTexture = inTexture;
	}
	
	public void SetModelBank (ModelBank inModelBank)
	{
		mModelBank = inModelBank;
	}
	
	private float[] ApplyMatrixTranslation(MD5Mesh inMesh, Matrix4 inMatrix)
	{
		float 	fX;
		float 	fY;
		float 	fZ;
		float[] faResult;
		int		dwIndex1;
		int		dwIndex2;
		float[]	faMat;
		
		if	(inMesh == null || inMatrix == null)
		{
			return null;
		}	
		faResult = new float[(inMesh.mafVertex.length/VERTEX_COMPONENTS)*VERTEX_COMPONENTS];
		dwIndex2 = 0;
		for	(int j=0;j<inMesh.mafVertex.length;j+=VERTEX_COMPONENTS)
		{
			fX = inMesh.mafVertex[j+0];
			fY = inMesh.mafVertex[j+1];
			fZ = inMesh.mafVertex[j+2];
			
			faMat = inMatrix.val;
			dwIndex1 = dwIndex2; dwIndex2++;
			// Positions are transformed as points with w = 1, so the translation column M03..M23
			// is added; the bottom matrix row is not used.
			faResult[dwIndex1] = faMat[Matrix4.M00] * fX + faMat[Matrix4.M01] * fY + faMat[Matrix4.M02] * fZ + faMat[Matrix4.M03];
			dwIndex1 = dwIndex2; dwIndex2++;
			faResult[dwIndex1] = faMat[Matrix4.M10] * fX + faMat[Matrix4.M11] * fY + faMat[Matrix4.M12] * fZ + faMat[Matrix4.M13];
			dwIndex1 = dwIndex2; dwIndex2++;
			faResult[dwIndex1] = faMat[Matrix4.M20] * fX + faMat[Matrix4.M21] * fY + faMat[Matrix4.M22] * fZ + faMat[Matrix4.M23];


			// 3, 4 = Texture coordinates, 5, 6, 7 = Normals

			dwIndex1 = dwIndex2; dwIndex2++;
			// Texture coordinates and normals are copied unchanged; the matrix is not applied to
			// them.
			faResult[dwIndex1] = inMesh.mafVertex[j+3];
			dwIndex1 = dwIndex2; dwIndex2++;
			faResult[dwIndex1] = inMesh.mafVertex[j+4];
			dwIndex1 = dwIndex2; dwIndex2++;
			faResult[dwIndex1] = inMesh.mafVertex[j+5];
			dwIndex1 = dwIndex2; dwIndex2++;
			faResult[dwIndex1] = inMesh.mafVertex[j+6];
			dwIndex1 = dwIndex2; dwIndex2++;
			faResult[dwIndex1] = inMesh.mafVertex[j+7];
		}
		return faResult;
	}
	private short[]	GetMeshIndices (MD5Mesh inMesh)
	{
		short[] wResult;
		
		if	(inMesh == null)
		{
			return null;
		}
		wResult = new short[inMesh.mawTri.length];
		// A copy is returned because AddMD5ModelWithMatrix adds an offset to each index and must
		// not alter the model's own triangle array.
		System.arraycopy(inMesh.mawTri, 0, wResult, 0, wResult.length);
		return wResult;
	}
	private void AddMD5ModelWithMatrix(MD5Model inModel, Matrix4 inMatrix)
	{
		float[]	verts;
		short[]	indices;
		int		dwVertexOffset;
		int		dwArraySize;
		float[]	tmp;
		short[]	tmp2;
		MD5Mesh Mesh;
		boolean	bNewMesh;
		
		if	(inModel == null)
		{
			return;
		}
		bNewMesh = false;
		for	(int i=0;i<inModel.meshes.length;i++)
		{
			Mesh = inModel.meshes[i];
			verts = ApplyMatrixTranslation (Mesh, inMatrix);
			indices = GetMeshIndices (Mesh);
			
			// Rebases indices onto the shared buffer: with 120 floats already stored the offset is
			// 15 vertices, so a triangle 0,1,2 becomes 15,16,17. The compound assignment narrows
			// each sum back to short.
			dwVertexOffset = mdwVertexIndex / VERTEX_COMPONENTS;
			for	(int k=0;k<indices.length;k++)
			{
				indices[k] += dwVertexOffset;
			}
			dwArraySize = mdwVertexIndex + verts.length;
			// Growth reallocates to exactly the needed size, keeping the old contents, and flags
			// the GPU mesh for rebuilding so its capacity matches.
			if	(dwArraySize >= mafVertexData.length)
			{
				tmp = new float[dwArraySize];
				System.arraycopy(mafVertexData, 0, tmp, 0, mafVertexData.length);
				mafVertexData = tmp;
				bNewMesh = true;
			}
			System.arraycopy(verts, 0, mafVertexData, mdwVertexIndex, verts.length);
			mdwVertexIndex += verts.length;
			
			dwArraySize = mdwIndexIndex + indices.length;
			if	(dwArraySize >= mawIndexData.length)
			{
				tmp2 = new short[dwArraySize];
				System.arraycopy(mawIndexData, 0, tmp2, 0, mawIndexData.length);
				mawIndexData = tmp2;
				bNewMesh = true;
			}
			System.arraycopy(indices, 0, mawIndexData, mdwIndexIndex, indices.length);
			mdwIndexIndex += indices.length;
		}
		// The mesh is rebuilt once after all sub-meshes are added. Its capacity then equals the
		// full size of both arrays.
		if	(bNewMesh == true)
		{
			CreateMesh (mafVertexData.length / VERTEX_COMPONENTS, mawIndexData.length);
		}
	}
	public void AddModel (MD5Model inModel, Matrix4 inMatrix)
	{
		AddMD5ModelWithMatrix (inModel, inMatrix);
	}
	public void	Render (GL10 inGL)
	{
		// Use gl to render mesh data
		
		if	(mMesh != null)
		{
			if	(mTexture != null)
			{
				mTexture.bind();
			}

			// The whole arrays are uploaded on each call, including any tail past the cursors, but
			// only mdwIndexIndex indices are drawn.
			mMesh.setVertices(mafVertexData);
			mMesh.setIndices(mawIndexData);
			mMesh.render(GL10.GL_TRIANGLES, 0, mdwIndexIndex);
		}
	}
	public void	Reset ()
	{
		// Only the cursors rewind; the arrays and mesh keep their grown size for the next frame.
		mdwVertexIndex = 0;
		mdwIndexIndex = 0;
	}
	public int	GetNumActiveIndices ()
	{
		return mdwIndexIndex;
	}
	public float[] GetVertexData ()
	{
		// Returns the live array, not a copy.
		return mafVertexData;
	}
	public short[] GetIndexData ()
	{
		return mawIndexData;
	}
}
