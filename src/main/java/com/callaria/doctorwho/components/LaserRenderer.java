/*
 * Draws a laser beam as a textured, camera-facing strip with a cap at each end, in one mesh of
 * three quads. Callers set the two endpoints, call Initialise once with the sprite sheet, sprite
 * indices and map, then call Update and Render each frame. Update makes the width pulse over time
 * and rebuilds the vertex and index arrays from the endpoints and the current camera position.
 * Render uploads those arrays to the mesh and draws them with alpha blending. The map and sprite
 * sheet are read during every rebuild, so both must be set before Update runs.
 */
package com.callaria.doctorwho.components;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.math.Vector3;
import com.callaria.doctorwho.components.map.Map;

public class LaserRenderer 
{
	/**
	 * Three quads of four vertices each: vertices 0-3 are the beam, 4-7 the start cap, 8-11 the
	 * end cap.
	 */
	private static final int    NUM_VERTS = 12;
	/**
	 * Six indices per quad (two triangles) times three quads.
	 */
	private static final int    NUM_INDICES = 18;
	/**
	 * Sine frequency applied to the accumulated time in UpdateWidth.
	 */
	private static final float  WIDTH_OSSILATION_RATE = 15.0f;
	private static final float  WIDTH_OSSILATION_SIZE = 0.05f;
	/**
	 * The width pulses between BASE_WIDTH minus and plus the oscillation size, here 0.25 to 0.35.
	 */
	private static final float	BASE_WIDTH = 0.3f;
	/**
	 * Where each cap's indices and vertices begin in the shared arrays, after the beam's six
	 * indices and four vertices.
	 */
	private static final int    START_SPRITE_START_INDEX = 6;
	private static final int	START_SPRITE_START_VERTEX = 4;
	private static final int    END_SPRITE_START_INDEX = 12;
	private static final int	END_SPRITE_START_VERTEX = 8;
		
	/**
	 * Endpoints in the laser's scaled space; vertex positions are multiplied by 100 when written
	 * to the mesh data.
	 */
	private float[]				mafStart;
	private float[]				mafEnd;
	private float[]				mafVertexData;
	private short[]				mawIndexData;
	private Mesh				mMesh;
	private int					mdwVertexSize;
	private int					mdwIndexSize;
	/**
	 * Full beam thickness; each side of the beam sits half of it away from the centre line.
	 */
	private float				mfWidth;
	/**
	 * Set by the endpoint setters and cleared by BuildMeshData; Update forces it true before
	 * checking it.
	 */
	private boolean        		mbMeshChanged;
	private Sprite 				mSpriteSheet;
	private int					mdwSpriteIndex1;
	private int					mdwSpriteIndex2;
	private Map					mMap;
	/**
	 * Kept within 0 to 1 by UpdateWidth and used as the phase of the width pulse.
	 */
	private float				mfAccumulatedTime;
	
	//--------------------------------------------------------------------------
	
	public LaserRenderer()
	{
		// Init members
		mafStart = new float[3];
		mafEnd = new float[3];
		// Eight floats per vertex, in the same order as the mesh attributes: position xyz, texture
		// uv, normal xyz.
		mafVertexData = new float[NUM_VERTS * 8];
		mawIndexData = new short[NUM_INDICES];
		mMesh = null;
		mdwVertexSize = 0;
		mdwIndexSize = 0;
		mfWidth = 0.5f;
	    mbMeshChanged = false;
	    mSpriteSheet = null;
	    mdwSpriteIndex1 = 0;
	    mdwSpriteIndex2 = 0;
	    mMap = null;
	    mfAccumulatedTime = 0.0f;
	    
	    // Init data
		for( int i = 0; i < 3; i++ )
		{
			mafStart[i] = 0.0f;
			mafEnd[i] = 0.0f;
		}
		
		// Passed to the Mesh constructor in Initialise as the vertex and index capacities.
		mdwVertexSize = ( NUM_VERTS * 8 );
		mdwIndexSize = NUM_INDICES;
	}

	//--------------------------------------------------------------------------
	
	public void Initialise( Sprite inSpriteSheet, int indwSpriteIndex1, int indwSpriteIndex2, Map inMap )
	{
		// The attribute order here must match the eight-float layout written by BuildMeshData and
		// AddEndPoint.
		mMesh = new Mesh( false, mdwVertexSize, mdwIndexSize,
	              		  new VertexAttribute( Usage.Position, 3, "a_position" ),
	              		  new VertexAttribute( Usage.TextureCoordinates, 2, "a_texCoords"),
	              		  new VertexAttribute( Usage.Normal, 3, "a_Normal") );
		
		mSpriteSheet = inSpriteSheet;
		mdwSpriteIndex1 = indwSpriteIndex1;
		mdwSpriteIndex2 = indwSpriteIndex2;
		mMap = inMap;
		
	   // Builds the arrays right away so that a Render call before the first Update still has
	   // geometry.
	   BuildMeshData();
	}
	
	//--------------------------------------------------------------------------
	
	protected void BuildMeshData()
	{
		// Convert start and end to vectors for convenience
		Vector3 start = new Vector3( mafStart[0], mafStart[1], mafStart[2] );
		// The Vector3 instances here are new on every call, so neither the endpoint arrays nor the
		// camera are changed.
		Vector3 end = new Vector3( mafEnd[0], mafEnd[1], mafEnd[2] );
	   Vector3 startToEnd = end.cpy().sub( start );
	   Vector3 cameraPos = mMap.GetCamera().getPosition().cpy();

	   // Scales the camera by 0.01 into the same space as the endpoints, matching the factor of
	   // 100 applied to the output positions.
	   cameraPos.mul( 0.01f );
	   
	   // Get the direction from the start point to the camera
	   Vector3 pointToCam = cameraPos.cpy().sub( start );

	   // Now cross this with the direction to the end point to get the
	   // projected vector
	   Vector3 offset = startToEnd.cpy().crs( pointToCam );
	   // The cross product of the beam direction with the direction to the camera is perpendicular
	   // to both, so the strip faces the camera while running along the beam.
	   offset.nor();
	   // Half the width on each side gives a total thickness of mfWidth.
	   offset.mul( mfWidth * 0.5f );
		
	   // Get end point vectors
      Vector3 vertex0 = start.cpy().add( offset );
      Vector3 vertex1 = start.cpy().sub( offset );
      Vector3 vertex2 = end.cpy().add( offset );
      Vector3 vertex3 = end.cpy().sub( offset );
       
	   // Vertex Note: Created as triangle list
	   float fU = (float) mSpriteSheet.GetSpriteX( mdwSpriteIndex1 ) / (float) mSpriteSheet.GetTexture().getWidth();
	   // Each texture coordinate is the sprite's pixel rectangle divided by the texture size,
	   // which maps it into 0 to 1.
	   float fV = (float) mSpriteSheet.GetSpriteY( mdwSpriteIndex1 ) / (float) mSpriteSheet.GetTexture().getHeight();
	   float fWidth = (float) mSpriteSheet.GetSpriteWidth( mdwSpriteIndex1 ) / (float) mSpriteSheet.GetTexture().getWidth();
	   float fHeight = (float) mSpriteSheet.GetSpriteHeight( mdwSpriteIndex1 ) / (float) mSpriteSheet.GetTexture().getHeight();
	   
	   // Transform uv coords of middle section to grab a size that suits the width of the area
	   fU += 0.2f * fWidth;
	   // Keeps the middle 40 percent of the sprite, from 20 percent in. Example: a sprite at x 64,
	   // 32 pixels wide, in a 256-pixel texture gives fU 0.25 and width 0.125, which become 0.275
	   // and 0.05, so u runs from 0.275 to 0.325.
	   fWidth *= 0.4f;
	   
	   // Vertex 0
	   mafVertexData[( 8 * 0 ) + 0] = vertex0.x * 100.0f;
	   mafVertexData[( 8 * 0 ) + 1] = vertex0.y * 100.0f;
	   mafVertexData[( 8 * 0 ) + 2] = vertex0.z * 100.0f;
	   
	   // Vertices 0 and 2 take the sprite's top edge (fV) and 1 and 3 its bottom edge (fV +
	   // fHeight), so the texture height spans the width of the beam.
	   mafVertexData[( 8 * 0 ) + 3] = fU;
	   mafVertexData[( 8 * 0 ) + 4] = fV;
	   
	   // Every vertex gets the same up-pointing normal.
	   mafVertexData[( 8 * 0 ) + 5] = 0.0f;
	   mafVertexData[( 8 * 0 ) + 6] = 1.0f;
	   mafVertexData[( 8 * 0 ) + 7] = 0.0f;
	   
	   // Vertex 1
	   mafVertexData[( 8 * 1 ) + 0] = vertex1.x * 100.0f;
	   mafVertexData[( 8 * 1 ) + 1] = vertex1.y * 100.0f;
	   mafVertexData[( 8 * 1 ) + 2] = vertex1.z * 100.0f;
	   
	   mafVertexData[( 8 * 1 ) + 3] = fU;
	   mafVertexData[( 8 * 1 ) + 4] = fV + fHeight;
	   
	   mafVertexData[( 8 * 1 ) + 5] = 0.0f;
	   mafVertexData[( 8 * 1 ) + 6] = 1.0f;
	   mafVertexData[( 8 * 1 ) + 7] = 0.0f;
	   
	   // Vertex 2
	   mafVertexData[( 8 * 2 ) + 0] = vertex2.x * 100.0f;
	   mafVertexData[( 8 * 2 ) + 1] = vertex2.y * 100.0f;
	   mafVertexData[( 8 * 2 ) + 2] = vertex2.z * 100.0f;
	   
	   mafVertexData[( 8 * 2 ) + 3] = fU + fWidth;
	   mafVertexData[( 8 * 2 ) + 4] = fV;
	   
	   mafVertexData[( 8 * 2 ) + 5] = 0.0f;
	   mafVertexData[( 8 * 2 ) + 6] = 1.0f;
	   mafVertexData[( 8 * 2 ) + 7] = 0.0f;

	   // Vertex 3
	   mafVertexData[( 8 * 3 ) + 0] = vertex3.x * 100.0f;
	   mafVertexData[( 8 * 3 ) + 1] = vertex3.y * 100.0f;
	   mafVertexData[( 8 * 3 ) + 2] = vertex3.z * 100.0f;
	   
	   mafVertexData[( 8 * 3 ) + 3] = fU + fWidth;
	   mafVertexData[( 8 * 3 ) + 4] = fV + fHeight;
	   
	   mafVertexData[( 8 * 3 ) + 5] = 0.0f;
	   mafVertexData[( 8 * 3 ) + 6] = 1.0f;
	   mafVertexData[( 8 * 3 ) + 7] = 0.0f;

	   // 0 to 1 to 2
	   mawIndexData[0] = 0;
	   // Two triangles, 0-1-2 and 1-3-2, cover the quad; BuildMeshData sets these six beam indices
	   // each time it runs.
	   mawIndexData[1] = 1;
	   mawIndexData[2] = 2;
	   
	   // 1 to 3 to 2
	   mawIndexData[3] = 1;
	   mawIndexData[4] = 3;
	   mawIndexData[5] = 2;
	   
	   // End sections
	   AddEndPoint( mafStart, mafEnd, START_SPRITE_START_VERTEX, START_SPRITE_START_INDEX );
	   // With the arguments swapped, the same routine builds the end cap pointing away from the
	   // start, so the two caps extend beyond opposite ends of the beam.
	   AddEndPoint( mafEnd, mafStart, END_SPRITE_START_VERTEX, END_SPRITE_START_INDEX );
	   
	   mbMeshChanged = false;
	}
	
	//--------------------------------------------------------------------------

	private void AddEndPoint( float[] inafStart, float[] inafEnd, int indwStartVertex, int indwStartIndex )
	{
		// Convert start and end to vectors for convenience
		Vector3 start = new Vector3( inafStart[0], inafStart[1], inafStart[2] );
		// Builds a camera-facing quad at the first point, extending back from the beam by half its
		// width. It writes four vertices from indwStartVertex and six indices from indwStartIndex.
		Vector3 end = new Vector3( inafEnd[0], inafEnd[1], inafEnd[2] );
	   Vector3 startToEnd = end.cpy().sub( start );
	   // Drops the vertical part of the beam direction, so the cap extends in the horizontal
	   // plane.
	   Vector3 axisVector = new Vector3( startToEnd.x, 0.0f, startToEnd.z );
	   axisVector.nor();
	   Vector3 cameraPos = mMap.GetCamera().getPosition().cpy();

	   cameraPos.mul( 0.01f );
	   
	   // Get the direction from the start point to the camera
	   Vector3 pointToCam = cameraPos.cpy().sub( start );

	   // Now cross this with the direction to the end point to get the
	   // projected vector
	   Vector3 pointToCamProjected = startToEnd.cpy().crs( pointToCam );
	   pointToCamProjected.nor();
	   
	   Vector3 widthAxis = pointToCamProjected.cpy().mul( mfWidth * 0.5f );
	   // Negative, so the cap extends away from the other point rather than along the beam.
	   Vector3 lengthAxis = axisVector.cpy().mul( -mfWidth * 0.5f );
		
	   // Get end point vectors
      Vector3 vertex0 = start.cpy().sub( widthAxis );
      Vector3 vertex1 = start.cpy().add( widthAxis );
      // Vertices 0 and 1 sit on the point on either side of the beam, and 2 and 3 sit half a width
      // further out.
      Vector3 vertex2 = start.cpy().add( lengthAxis.cpy().sub( widthAxis ) );
      Vector3 vertex3 = start.cpy().add( lengthAxis.cpy().add( widthAxis ) );
       
	   // Vertex Note: Created as triangle list
	   float fU = (float) mSpriteSheet.GetSpriteX( mdwSpriteIndex2 ) / (float) mSpriteSheet.GetTexture().getWidth();
	   float fV = (float) mSpriteSheet.GetSpriteY( mdwSpriteIndex2 ) / (float) mSpriteSheet.GetTexture().getHeight();
	   float fWidth = (float) mSpriteSheet.GetSpriteWidth( mdwSpriteIndex2 ) / (float) mSpriteSheet.GetTexture().getWidth();
	   float fHeight = (float) mSpriteSheet.GetSpriteHeight( mdwSpriteIndex2 ) / (float) mSpriteSheet.GetTexture().getHeight();

	   // Use the right half of the end sprite
	   fWidth *= 0.5f;
	   // Takes the right half of the end sprite. Example: a 0.1-wide sprite at u 0.5 yields u 0.55
	   // to 0.6.
	   fU += fWidth;
	   
	   // Vertex 0
	   mafVertexData[( 8 * ( 0 + indwStartVertex ) ) + 0] = vertex0.x * 100.0f;
	   mafVertexData[( 8 * ( 0 + indwStartVertex ) ) + 1] = vertex0.y * 100.0f;
	   mafVertexData[( 8 * ( 0 + indwStartVertex ) ) + 2] = vertex0.z * 100.0f;
	   
	   mafVertexData[( 8 * ( 0 + indwStartVertex ) ) + 3] = fU;
	   mafVertexData[( 8 * ( 0 + indwStartVertex ) ) + 4] = fV;
	   
	   mafVertexData[( 8 * ( 0 + indwStartVertex ) ) + 5] = 0.0f;
	   mafVertexData[( 8 * ( 0 + indwStartVertex ) ) + 6] = 1.0f;
	   mafVertexData[( 8 * ( 0 + indwStartVertex ) ) + 7] = 0.0f;
	   
	   // Vertex 1
	   mafVertexData[( 8 * ( 1 + indwStartVertex ) ) + 0] = vertex1.x * 100.0f;
	   mafVertexData[( 8 * ( 1 + indwStartVertex ) ) + 1] = vertex1.y * 100.0f;
	   mafVertexData[( 8 * ( 1 + indwStartVertex ) ) + 2] = vertex1.z * 100.0f;
	   
	   mafVertexData[( 8 * ( 1 + indwStartVertex ) ) + 3] = fU;
	   mafVertexData[( 8 * ( 1 + indwStartVertex ) ) + 4] = fV + fHeight;
	   
	   mafVertexData[( 8 * ( 1 + indwStartVertex ) ) + 5] = 0.0f;
	   mafVertexData[( 8 * ( 1 + indwStartVertex ) ) + 6] = 1.0f;
	   mafVertexData[( 8 * ( 1 + indwStartVertex ) ) + 7] = 0.0f;
	   
	   // Vertex 2
	   mafVertexData[( 8 * ( 2 + indwStartVertex ) ) + 0] = vertex2.x * 100.0f;
	   mafVertexData[( 8 * ( 2 + indwStartVertex ) ) + 1] = vertex2.y * 100.0f;
	   mafVertexData[( 8 * ( 2 + indwStartVertex ) ) + 2] = vertex2.z * 100.0f;
	   
	   mafVertexData[( 8 * ( 2 + indwStartVertex ) ) + 3] = fU + fWidth;
	   mafVertexData[( 8 * ( 2 + indwStartVertex ) ) + 4] = fV;
	   
	   mafVertexData[( 8 * ( 2 + indwStartVertex ) ) + 5] = 0.0f;
	   mafVertexData[( 8 * ( 2 + indwStartVertex ) ) + 6] = 1.0f;
	   mafVertexData[( 8 * ( 2 + indwStartVertex ) ) + 7] = 0.0f;

	   // Vertex 3
	   mafVertexData[( 8 * ( 3 + indwStartVertex ) ) + 0] = vertex3.x * 100.0f;
	   mafVertexData[( 8 * ( 3 + indwStartVertex ) ) + 1] = vertex3.y * 100.0f;
	   mafVertexData[( 8 * ( 3 + indwStartVertex ) ) + 2] = vertex3.z * 100.0f;
	   
	   mafVertexData[( 8 * ( 3 + indwStartVertex ) ) + 3] = fU + fWidth;
	   mafVertexData[( 8 * ( 3 + indwStartVertex ) ) + 4] = fV + fHeight;
	   
	   mafVertexData[( 8 * ( 3 + indwStartVertex ) ) + 5] = 0.0f;
	   mafVertexData[( 8 * ( 3 + indwStartVertex ) ) + 6] = 1.0f;
	   mafVertexData[( 8 * ( 3 + indwStartVertex ) ) + 7] = 0.0f;

	   // 0 to 1 to 2
	   mawIndexData[indwStartIndex + 0] = (short) ( indwStartVertex + 0 );
	   // Indices are offsets into the shared vertex array, so they add the cap's first vertex
	   // number; for the end cap, 8 + 0, 8 + 1 and 8 + 2.
	   mawIndexData[indwStartIndex + 1] = (short) ( indwStartVertex + 1 );
	   mawIndexData[indwStartIndex + 2] = (short) ( indwStartVertex + 2 );
	   
	   // 1 to 3 to 2
	   mawIndexData[indwStartIndex + 3] = (short) ( indwStartVertex + 1 );
	   mawIndexData[indwStartIndex + 4] = (short) ( indwStartVertex + 3 );
	   mawIndexData[indwStartIndex + 5] = (short) ( indwStartVertex + 2 );
	}

	//--------------------------------------------------------------------------

   protected void UpdateWidth( float infDeltaTime )
   {
      // Each time the accumulated time passes 1, one second is subtracted from it.
      mfAccumulatedTime += infDeltaTime;
         
      if( mfAccumulatedTime > 1.0f )
      {
         mfAccumulatedTime -= 1.0f;
      }
      
      // Example: at 0.1 seconds, sin(1.5) is about 0.997, which gives a width of about 0.35.
      mfWidth = BASE_WIDTH + ( (float) Math.sin( mfAccumulatedTime * WIDTH_OSSILATION_RATE ) * WIDTH_OSSILATION_SIZE ); 
   }

	//--------------------------------------------------------------------------

	public void SetStartPoint( float[] inafStart )
	{
      // Only the first three elements are read; a shorter array throws.
      for( int i = 0; i < 3; i++ )
      {
			mafStart[i] = inafStart[i]; 
      }
      
      mbMeshChanged = true;
	}

	//--------------------------------------------------------------------------

	public void SetEndPoint( float[] inafEnd )
	{
		 for( int i = 0; i < 3; i++ )
		 {
			 mafEnd[i] = inafEnd[i]; 
       }
		 
		 mbMeshChanged = true;
	}

	//--------------------------------------------------------------------------

   public void Update( float infDeltaTime )
   {
      // The width changes before the rebuild, so the new mesh uses this frame's width.
      UpdateWidth( infDeltaTime );
      
      // The width and the camera can change every frame, so the mesh is rebuilt every frame.
      mbMeshChanged = true;
      if( mbMeshChanged )
      {
         BuildMeshData();
      }
   }
   
	//--------------------------------------------------------------------------
   
	public void Render( GL10 inGL ) 
	{
		// Render state
      inGL.glDisable( GL10.GL_CULL_FACE );
      // Culling is off so the strip is seen from either side; blending uses the texture's alpha.
      inGL.glEnable( GL10.GL_DEPTH_TEST );
      inGL.glEnable( GL10.GL_TEXTURE_2D );
      inGL.glEnable( GL10.GL_BLEND );
      inGL.glBlendFunc( GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA );
      
      mSpriteSheet.GetTexture().bind();
      // Resets the current matrix, so the vertex positions are drawn as written.
      inGL.glLoadIdentity();
      
      // Update mesh with data
      mMesh.setVertices( mafVertexData );
      // The full arrays are uploaded on every draw, so each Update's rebuild shows up in the next
      // Render.
      mMesh.setIndices( mawIndexData );
      
      // Draw
      mMesh.render( GL10.GL_TRIANGLES, 0, NUM_INDICES );

      // Restore state
      inGL.glDisable( GL10.GL_BLEND );
      // Afterwards this sets blending, depth testing, texturing and culling to fixed values; it
      // does not restore whatever they were before the call.
      inGL.glBlendFunc( GL10.GL_ONE, GL10.GL_ONE );
      inGL.glDisable( GL10.GL_ALPHA_TEST );
      inGL.glDisable( GL10.GL_DEPTH_TEST );
      inGL.glDisable( GL10.GL_TEXTURE_2D );
      inGL.glEnable( GL10.GL_CULL_FACE );
	}
	
	//--------------------------------------------------------------------------
}
