/*
 * Draws one full-screen quad in a single RGBA colour over the scene. Initialise must run first to
 * build the mesh, or Render does nothing. UpdateFade rewrites the quad's four vertices and six
 * indices in the float and short arrays. Render uploads both arrays and draws them with identity
 * matrices, depth testing and lighting off and blending on.
 */
package com.callaria.doctorwho.components;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.math.Vector3;
import com.callaria.doctorwho.components.map.Map;

public class ScreenFadeRenderer 
{
	/**
	 * Ten floats per vertex, in the order of the three attributes declared in Initialise (3 + 4 +
	 * 3), so UpdateFade writes position at offsets 0–2, colour at 3–6 and normal at 7–9.
	 */
	private static final int VERTEX_ELEMENTS = 10;	// position.xyz 	+
													// colour.rgba		+
													// normal.xyz
	private static final int NUM_VERTS_PER_QUAD = 4;
	private static final int NUM_INDICES_PER_QUAD = 6;
	private static final int MAX_QUADS = 1;
	/**
	 * With MAX_QUADS at 1 this gives 4 vertices and 6 indices, so mafVertexData holds 40 floats
	 * and mawIndexData 6 shorts.
	 */
	private static final int NUM_VERTS_IN_LIST = MAX_QUADS * NUM_VERTS_PER_QUAD;
	private static final int NUM_INDICES_IN_LIST = MAX_QUADS * NUM_INDICES_PER_QUAD;
	private float [] mafVertexData = new float[NUM_VERTS_IN_LIST * VERTEX_ELEMENTS];
	private short [] mawIndexData = new short[NUM_INDICES_IN_LIST];
	private Mesh mMesh = null;
	/**
	 * Vertices and indices written since the last ClearMesh; mdwIndexIndex is also the index count
	 * Render draws, so it is 0 until UpdateFade runs.
	 */
	private int mdwVertexIndex = 0;
	private int mdwIndexIndex = 0;
	private Map mMap = null;
	
	public ScreenFadeRenderer()
	{
		;
	}
	
	public void Initialise(Map inMap)
	{
        mMap = inMap;
    
        // Create the fade quad mesh (usages: position, colour, normal)
        mMesh = new Mesh(false, NUM_VERTS_IN_LIST, NUM_INDICES_IN_LIST,
				 new VertexAttribute(Usage.Position, 3, "a_position"),
                 new VertexAttribute(Usage.Color, 4, "a_color"),
                 new VertexAttribute(Usage.Normal, 3, "a_Normal"));
                 
        // Starting with zero counters means a Render before any UpdateFade draws zero indices.
        ClearMesh();
	}
	
	public void ClearMesh()
	{
		mdwVertexIndex = 0;
		mdwIndexIndex = 0;
	}
	
	/**
	 * Corners sit at ±1 in x and y and are scaled by 100 when written, so vertex1 becomes (100,
	 * -100, 0); under the identity matrices Render loads, the quad reaches well past the -1..1
	 * clip range and covers the screen.
	 */
	public void UpdateFade(float infR, float infG, float infB, float infA)
	{
		Vector3 vertex0 = new Vector3(-1.0f, -1.0f, 0.0f);
		Vector3 vertex1 = new Vector3(1.0f, -1.0f, 0.0f);
		Vector3 vertex2 = new Vector3(-1.0f, 1.0f, 0.0f);
		Vector3 vertex3 = new Vector3(1.0f, 1.0f, 0.0f);
		UpdateFade(vertex0, vertex1, vertex2, vertex3, infR, infG, infB, infA);
	}
	
	private void UpdateFade(Vector3 inVertex0, Vector3 inVertex1, Vector3 inVertex2, Vector3 inVertex3, float infR, float infG, float infB, float infA)
	{
		// Clearing first keeps SI at 0, so each call overwrites the single quad; without it a
		// second call would start at (4 + 0) * 10 = 40, past the end of the 40-float array.
		ClearMesh();
		
		final int VE = VERTEX_ELEMENTS;
		final int SI = mdwVertexIndex;
		
		// Position, colour, normal
		mafVertexData[(SI+0) * VE + 0] = inVertex0.x * 100.0f;
		mafVertexData[(SI+0) * VE + 1] = inVertex0.y * 100.0f;
		mafVertexData[(SI+0) * VE + 2] = inVertex0.z * 100.0f;
		mafVertexData[(SI+0) * VE + 3] = infR;
		mafVertexData[(SI+0) * VE + 4] = infG;
		mafVertexData[(SI+0) * VE + 5] = infB;
		mafVertexData[(SI+0) * VE + 6] = infA;
		// Every vertex gets the normal (0, 1, 0); lighting is disabled while the quad is drawn.
		mafVertexData[(SI+0) * VE + 7] = 0.0f;		// Normal
		mafVertexData[(SI+0) * VE + 8] = 1.0f;
		mafVertexData[(SI+0) * VE + 9] = 0.0f;

		// Position, colour, normal
		mafVertexData[(SI+1) * VE + 0] = inVertex1.x * 100.0f;
		mafVertexData[(SI+1) * VE + 1] = inVertex1.y * 100.0f;
		mafVertexData[(SI+1) * VE + 2] = inVertex1.z * 100.0f;
		mafVertexData[(SI+1) * VE + 3] = infR;
		mafVertexData[(SI+1) * VE + 4] = infG;
		mafVertexData[(SI+1) * VE + 5] = infB;
		mafVertexData[(SI+1) * VE + 6] = infA;
		mafVertexData[(SI+1) * VE + 7] = 0.0f;		// Normal
		mafVertexData[(SI+1) * VE + 8] = 1.0f;
		mafVertexData[(SI+1) * VE + 9] = 0.0f;
		                          	
		// Position, colour, normal
		mafVertexData[(SI+2) * VE + 0] = inVertex2.x * 100.0f;
		mafVertexData[(SI+2) * VE + 1] = inVertex2.y * 100.0f;
		mafVertexData[(SI+2) * VE + 2] = inVertex2.z * 100.0f;
		mafVertexData[(SI+2) * VE + 3] = infR;
		mafVertexData[(SI+2) * VE + 4] = infG;
		mafVertexData[(SI+2) * VE + 5] = infB;
		mafVertexData[(SI+2) * VE + 6] = infA;
		mafVertexData[(SI+2) * VE + 7] = 0.0f;		// Normal
		mafVertexData[(SI+2) * VE + 8] = 1.0f;
		mafVertexData[(SI+2) * VE + 9] = 0.0f;
		
		// Position, colour, normal
		mafVertexData[(SI+3) * VE + 0] = inVertex3.x * 100.0f;
		mafVertexData[(SI+3) * VE + 1] = inVertex3.y * 100.0f;
		mafVertexData[(SI+3) * VE + 2] = inVertex3.z * 100.0f;
		mafVertexData[(SI+3) * VE + 3] = infR;
		mafVertexData[(SI+3) * VE + 4] = infG;
		mafVertexData[(SI+3) * VE + 5] = infB;
		mafVertexData[(SI+3) * VE + 6] = infA;
		mafVertexData[(SI+3) * VE + 7] = 0.0f;		// Normal
		mafVertexData[(SI+3) * VE + 8] = 1.0f;
		mafVertexData[(SI+3) * VE + 9] = 0.0f;
		
		// Push in the two triangles
		mawIndexData[mdwIndexIndex + 0] = (short)(SI+0);
		mawIndexData[mdwIndexIndex + 1] = (short)(SI+1);
		mawIndexData[mdwIndexIndex + 2] = (short)(SI+2);
		mawIndexData[mdwIndexIndex + 3] = (short)(SI+1);
		mawIndexData[mdwIndexIndex + 4] = (short)(SI+3);
		mawIndexData[mdwIndexIndex + 5] = (short)(SI+2);
		
		// Inc
		mdwIndexIndex += 6;
		mdwVertexIndex += 4;
	}
	
	public void Render(GL10 inGL)
	{
		if(mMesh != null)
		{
			// Setup vertex renderer
			inGL.glDisable(GL10.GL_TEXTURE_2D);
			inGL.glEnable(GL10.GL_BLEND);
			inGL.glDisable(GL10.GL_LIGHTING);
			inGL.glDisable(GL10.GL_DEPTH_TEST);
            inGL.glDisable(GL10.GL_CULL_FACE);
            inGL.glDepthMask(false);
            // Identity projection and modelview make the vertex positions clip-space coordinates
            // directly.
            inGL.glMatrixMode(GL10.GL_PROJECTION);
            inGL.glLoadIdentity();
            inGL.glMatrixMode(GL10.GL_MODELVIEW);
            inGL.glLoadIdentity();
            
            // Populate the mesh with our current frames vertices
	        mMesh.setVertices(mafVertexData);
	        mMesh.setIndices(mawIndexData);
	        
	        // Render it
	        mMesh.render(GL10.GL_TRIANGLES, 0, mdwIndexIndex);

	        // Reset states
			inGL.glEnable(GL10.GL_TEXTURE_2D);	
			inGL.glDisable(GL10.GL_BLEND);
			inGL.glEnable(GL10.GL_DEPTH_TEST);
			inGL.glDepthMask(true);
			inGL.glEnable(GL10.GL_CULL_FACE);
		}
		
	}

}
