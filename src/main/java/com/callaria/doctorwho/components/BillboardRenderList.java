/*
 * Builds camera-facing or axis-aligned textured quads from per-frame requests and draws them in
 * one mesh per list. Entities call the Add methods between Initialise and Render. Each request
 * becomes a BillboardInstance, placed into a list kept sorted by the comparator, with its squared
 * distance to the camera computed at insertion. Render draws the multiplicative list with a
 * darkening blend, then the ordinary list, and always empties both. DrawList writes every quad's
 * four corners and six indices into shared arrays before a single upload.
 */
package com.callaria.doctorwho.components;

import java.util.ArrayList;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.math.Vector3;
import com.callaria.doctorwho.components.map.Map;

/**
 * Collects the billboards the entities add each frame, far to near, and draws them as quads cut
 * from the effects sprite page. Positions are in map units and drawn times 100. Render draws the
 * list and then empties it; the multiplicative ones (shadows) are drawn first.
 */
public class BillboardRenderList
{
	/**
	 * Caps both lists together. The arrays below hold 512 * 4 * 9 = 18432 floats and 512 * 6 =
	 * 3072 indices.
	 */
	private static final int	MAX_BILLBOARDS = 512;
	/**
	 * Each vertex holds position 3, colour 4 and texture 2 floats.
	 */
	private static final int	VERTEX_ELEMENTS = 9;

	/**
	 * Ordinary billboards for this frame, drawn with whatever blend function is active.
	 */
	ArrayList<BillboardInstance>	maBillboards;
	/**
	 * Darkening quads, drawn before the ordinary ones with their own blend function.
	 */
	ArrayList<BillboardInstance>	maMultiplicative;
	private BillboardComparator		mComparator;
	private Sprite					mSpriteSheet;
	private Map						mMap;
	private Mesh					mMesh;
	private float[]					mafVertexData;
	private short[]					mawIndexData;
	private boolean					mbInitialised;

	//--------------------------------------------------------------------------

	public BillboardRenderList()
	{
		maBillboards = new ArrayList<BillboardInstance>();
		maMultiplicative = new ArrayList<BillboardInstance>();
		mComparator = new BillboardComparator();
		mSpriteSheet = null;
		mMap = null;
		mMesh = null;
		mafVertexData = new float[MAX_BILLBOARDS * 4 * VERTEX_ELEMENTS];
		mawIndexData = new short[MAX_BILLBOARDS * 6];
		mbInitialised = false;
	}

	//--------------------------------------------------------------------------

	public void Initialise(Sprite inSpriteSheet, Map inMap)
	{
		mSpriteSheet = inSpriteSheet;
		mMap = inMap;
		mbInitialised = true;
		// Any billboards left from an earlier map are dropped once the new sprite page and map are
		// in place.
		ClearMesh();
	}

	//--------------------------------------------------------------------------

	public void ClearMesh()
	{
		if (!mbInitialised)
			return;

		maBillboards.clear();
		maMultiplicative.clear();
	}

	//--------------------------------------------------------------------------

	public void AddXZBillboard(int indwSprite, float[] inafPos, float infSizeX, float infSizeY)
	{
		Add(maBillboards, BillboardInstance.TYPE_XZ, indwSprite, inafPos, infSizeX, infSizeY, 1.0f, 1.0f, 1.0f, 1.0f);
	}

	public void AddXZBillboard(int indwSprite, float[] inafPos, float infSizeX, float infSizeY, float infR, float infG, float infB, float infA)
	{
		Add(maBillboards, BillboardInstance.TYPE_XZ, indwSprite, inafPos, infSizeX, infSizeY, infR, infG, infB, infA);
	}

	public void AddXYBillboard(int indwSprite, float[] inafPos, float infSizeX, float infSizeY)
	{
		Add(maBillboards, BillboardInstance.TYPE_XY, indwSprite, inafPos, infSizeX, infSizeY, 1.0f, 1.0f, 1.0f, 1.0f);
	}

	public void AddXYBillboard(int indwSprite, float[] inafPos, float infSizeX, float infSizeY, float infR, float infG, float infB, float infA)
	{
		Add(maBillboards, BillboardInstance.TYPE_XY, indwSprite, inafPos, infSizeX, infSizeY, infR, infG, infB, infA);
	}

	public void AddYZBillboard(int indwSprite, float[] inafPos, float infSizeX, float infSizeY)
	{
		Add(maBillboards, BillboardInstance.TYPE_YZ, indwSprite, inafPos, infSizeX, infSizeY, 1.0f, 1.0f, 1.0f, 1.0f);
	}

	public void AddSphericalBillboard(int indwSprite, float[] inafPos, float infSizeX, float infSizeY)
	{
		Add(maBillboards, BillboardInstance.TYPE_SPHERICAL, indwSprite, inafPos, infSizeX, infSizeY, 1.0f, 1.0f, 1.0f, 1.0f);
	}

	public void AddSphericalBillboard(int indwSprite, float[] inafPos, float infSizeX, float infSizeY, float infR, float infG, float infB, float infA)
	{
		Add(maBillboards, BillboardInstance.TYPE_SPHERICAL, indwSprite, inafPos, infSizeX, infSizeY, infR, infG, infB, infA);
	}

	/**
	 * A flat quad on the floor plane that darkens what lies under it, such as a shadow.
	 */
	public void AddXZMultiplicativeBillboard(int indwSprite, float[] inafPos, float infSizeX, float infSizeY)
	{
		Add(maMultiplicative, BillboardInstance.TYPE_XZ, indwSprite, inafPos, infSizeX, infSizeY, 1.0f, 1.0f, 1.0f, 1.0f);
	}

	//--------------------------------------------------------------------------

	/**
	 * Inserts the billboard after every one that is farther from the camera or as far, so the list
	 * stays ordered far to near. Billboards past the capacity are dropped.
	 */
	private void Add(ArrayList<BillboardInstance> inList, int indwType, int indwSprite, float[] inafPos, float infSizeX, float infSizeY, float infR, float infG, float infB, float infA)
	{
		// Until Initialise runs, mMap is null and requests are ignored. The limit counts both
		// lists, so neither can outgrow the arrays sized for MAX_BILLBOARDS quads.
		if (!mbInitialised || maBillboards.size() + maMultiplicative.size() >= MAX_BILLBOARDS)
			return;

		BillboardInstance Instance = new BillboardInstance(indwType, indwSprite, inafPos, infSizeX, infSizeY, infR, infG, infB, infA);
		Vector3 CameraPos = mMap.GetCamera().getPosition();
		// Positions are scaled by 100 into the camera's units before measuring. A billboard at (3,
		// 0, 4) with the camera at the origin gets 300² + 400² = 250000.
		float fDX = Instance.mafPosition[0] * 100.0f - CameraPos.x;
		float fDY = Instance.mafPosition[1] * 100.0f - CameraPos.y;
		float fDZ = Instance.mafPosition[2] * 100.0f - CameraPos.z;
		Instance.mfSquaredDistanceToCam = fDX * fDX + fDY * fDY + fDZ * fDZ;

		// Walks back from the end while the previous entry compares greater. The new entry
		// therefore lands after every entry that compares less or equal, and equal ones keep the
		// order they were added in.
		int dwIndex = inList.size();
		while (dwIndex > 0 && mComparator.compare(inList.get(dwIndex - 1), Instance) > 0)
			dwIndex--;

		inList.add(dwIndex, Instance);
	}

	//--------------------------------------------------------------------------

	public void Render(GL10 inGL)
	{
		if (!mbInitialised)
			return;

		// Nothing is drawn without a sprite page or with empty lists, but both lists are still
		// cleared below.
		if (mSpriteSheet != null && maBillboards.size() + maMultiplicative.size() > 0)
		{
			if (mMesh == null)
			{
				// Created lazily at the first draw, sized for the full capacity and not static, so
				// that each DrawList can replace its contents.
				mMesh = new Mesh(false, MAX_BILLBOARDS * 4, MAX_BILLBOARDS * 6,
								 new VertexAttribute(Usage.Position, 3, "a_position"),
								 new VertexAttribute(Usage.Color, 4, "a_color"),
								 new VertexAttribute(Usage.TextureCoordinates, 2, "a_texCoords"));
			}

			// Drawn inside the renderer's additive section: blending, depth test, texturing and
			// culling are on, with the blend function (SRC_ALPHA, ONE).
			inGL.glDisable(GL10.GL_CULL_FACE);
			inGL.glDepthMask(false);
			mSpriteSheet.GetTexture().bind();

			if (maMultiplicative.size() > 0)
			{
				// Result = destination × source colour. White texels leave the scene unchanged and
				// darker texels darken it. The additive function is restored right after for the
				// ordinary list.
				inGL.glBlendFunc(GL10.GL_ZERO, GL10.GL_SRC_COLOR);
				DrawList(maMultiplicative);
				inGL.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
			}

			if (maBillboards.size() > 0)
				DrawList(maBillboards);

			// Depth writes and culling are switched back on for later drawing, and the current
			// colour is reset to opaque white.
			inGL.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
			inGL.glDepthMask(true);
			inGL.glEnable(GL10.GL_CULL_FACE);
		}

		// Lists are emptied every frame, so entities must add their billboards again before each
		// Render.
		maBillboards.clear();
		maMultiplicative.clear();
	}

	//--------------------------------------------------------------------------

	private void DrawList(ArrayList<BillboardInstance> inList)
	{
		// Scratch vectors reused for every quad. Each call rebuilds the vertex and index arrays
		// from index 0, so the second list overwrites the first only after the first has been
		// rendered.
		Vector3 Right = new Vector3();
		Vector3 Up = new Vector3();
		int dwCount = inList.size();

		for (int i = 0; i < dwCount; i++)
		{
			BillboardInstance Instance = inList.get(i);

			// Half extents of the quad along its two axes, in map units
			switch (Instance.mdwType)
			{
			// XY and YZ quads stand upright on the z and x axes. The default (XZ) lies flat, with
			// its top edge towards −z.
			case BillboardInstance.TYPE_XY:
				Right.set(Instance.mfSizeX * 0.5f, 0.0f, 0.0f);
				Up.set(0.0f, Instance.mfSizeY * 0.5f, 0.0f);
				break;
			case BillboardInstance.TYPE_YZ:
				Right.set(0.0f, 0.0f, Instance.mfSizeX * 0.5f);
				Up.set(0.0f, Instance.mfSizeY * 0.5f, 0.0f);
				break;
			case BillboardInstance.TYPE_SPHERICAL:
				// Spherical quads use the camera's normalised right and up vectors, so they always
				// face the view.
				Right.set(mMap.GetCamera().getRight()).nor().mul(Instance.mfSizeX * 0.5f);
				Up.set(mMap.GetCamera().getUp()).nor().mul(Instance.mfSizeY * 0.5f);
				break;
			default:
				Right.set(Instance.mfSizeX * 0.5f, 0.0f, 0.0f);
				Up.set(0.0f, 0.0f, -Instance.mfSizeY * 0.5f);
			}

			// The sprite's pixel rectangle divided by the page size gives its UV range. A sprite
			// at x 64, 32 wide on a 256-wide page spans u 0.25 to 0.375.
			float fTexWidth = (float) mSpriteSheet.GetTexture().getWidth();
			float fTexHeight = (float) mSpriteSheet.GetTexture().getHeight();
			float fU = (float) mSpriteSheet.GetSpriteX(Instance.mdwSpriteIndex) / fTexWidth;
			float fV = (float) mSpriteSheet.GetSpriteY(Instance.mdwSpriteIndex) / fTexHeight;
			float fU2 = fU + (float) mSpriteSheet.GetSpriteWidth(Instance.mdwSpriteIndex) / fTexWidth;
			float fV2 = fV + (float) mSpriteSheet.GetSpriteHeight(Instance.mdwSpriteIndex) / fTexHeight;

			// Corners: 0 top left, 1 bottom left, 2 top right, 3 bottom right
			SetVertex(i * 4 + 0, Instance, -1.0f, Right, 1.0f, Up, fU, fV);
			// For an XZ quad 2 × 1 at (3, 0, 4), corner 0 is (3 − 1, 0, 4 − 0.5) × 100 = (200, 0,
			// 350).
			SetVertex(i * 4 + 1, Instance, -1.0f, Right, -1.0f, Up, fU, fV2);
			SetVertex(i * 4 + 2, Instance, 1.0f, Right, 1.0f, Up, fU2, fV);
			SetVertex(i * 4 + 3, Instance, 1.0f, Right, -1.0f, Up, fU2, fV2);

			// Two triangles per quad, (0, 1, 2) and (1, 3, 2). Culling is off while drawing, so
			// their winding does not hide either side.
			mawIndexData[i * 6 + 0] = (short) (i * 4 + 0);
			mawIndexData[i * 6 + 1] = (short) (i * 4 + 1);
			mawIndexData[i * 6 + 2] = (short) (i * 4 + 2);
			mawIndexData[i * 6 + 3] = (short) (i * 4 + 1);
			mawIndexData[i * 6 + 4] = (short) (i * 4 + 3);
			mawIndexData[i * 6 + 5] = (short) (i * 4 + 2);
		}

		// Only the filled part of the arrays is uploaded and drawn: dwCount quads, 9 floats per
		// vertex, 6 indices per quad.
		mMesh.setVertices(mafVertexData, 0, dwCount * 4 * VERTEX_ELEMENTS);
		mMesh.setIndices(mawIndexData, 0, dwCount * 6);
		mMesh.render(GL10.GL_TRIANGLES, 0, dwCount * 6);
	}

	//--------------------------------------------------------------------------

	private void SetVertex(int indwVertex, BillboardInstance inInstance, float infRightSign, Vector3 inRight, float infUpSign, Vector3 inUp, float infU, float infV)
	{
		// Each vertex takes nine floats: position from the quad centre plus signed half extents,
		// scaled by 100, then RGBA colour and UV.
		int dwBase = indwVertex * VERTEX_ELEMENTS;

		mafVertexData[dwBase + 0] = (inInstance.mafPosition[0] + infRightSign * inRight.x + infUpSign * inUp.x) * 100.0f;
		mafVertexData[dwBase + 1] = (inInstance.mafPosition[1] + infRightSign * inRight.y + infUpSign * inUp.y) * 100.0f;
		mafVertexData[dwBase + 2] = (inInstance.mafPosition[2] + infRightSign * inRight.z + infUpSign * inUp.z) * 100.0f;
		mafVertexData[dwBase + 3] = inInstance.mfR;
		mafVertexData[dwBase + 4] = inInstance.mfG;
		mafVertexData[dwBase + 5] = inInstance.mfB;
		mafVertexData[dwBase + 6] = inInstance.mfA;
		mafVertexData[dwBase + 7] = infU;
		mafVertexData[dwBase + 8] = infV;
	}

	//--------------------------------------------------------------------------
}
