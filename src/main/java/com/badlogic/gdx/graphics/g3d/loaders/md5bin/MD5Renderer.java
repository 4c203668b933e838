/*
 * Copies each mesh of an MD5Model, as it stands after skinning, into two direct buffers on every
 * call and draws it as indexed triangles through fixed-function client arrays. Texture, matrices
 * and blending are left to the caller. The two buffers are shared by all meshes and grow to fit
 * the largest one. render draws nothing while the model is unloaded or after dispose has dropped
 * it.
 */
package com.badlogic.gdx.graphics.g3d.loaders.md5bin;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;

/**
 * Draws an MD5Model's current (skinned) meshes with GL10 vertex arrays, with the texture and
 * matrices the caller has set.
 */
public class MD5Renderer
{
	/**
	 * Byte step from one vertex to the next: eight 4-byte floats in MD5Mesh's interleaved x, y, z,
	 * u, v, nx, ny, nz layout.
	 */
	private static final int	STRIDE = 8 * 4;

	private MD5Model			mModel;
	private FloatBuffer			mVertices;
	private ShortBuffer			mIndices;

	public MD5Renderer( MD5Model inModel, boolean inbUseJni )
	{
		mModel = inModel;
	}

	public void render()
	{
		if( mModel == null || !mModel.isLoaded() )
			return;

		GL10 gl = Gdx.gl10;
		gl.glEnableClientState( GL10.GL_VERTEX_ARRAY );
		gl.glEnableClientState( GL10.GL_TEXTURE_COORD_ARRAY );
		gl.glEnableClientState( GL10.GL_NORMAL_ARRAY );

		for( MD5Mesh Mesh : mModel.meshes )
		{
			// GL10 arrays need direct, native-order buffers. A mesh of 300 vertices holds 2400
			// floats, so a smaller buffer is replaced by one of 9600 bytes.
			if( mVertices == null || mVertices.capacity() < Mesh.mafVertex.length )
				mVertices = ByteBuffer.allocateDirect( Mesh.mafVertex.length * 4 ).order( ByteOrder.nativeOrder() ).asFloatBuffer();
			if( mIndices == null || mIndices.capacity() < Mesh.mawTri.length )
				mIndices = ByteBuffer.allocateDirect( Mesh.mawTri.length * 2 ).order( ByteOrder.nativeOrder() ).asShortBuffer();
			mVertices.clear();
			mVertices.put( Mesh.mafVertex ).flip();
			mIndices.clear();
			mIndices.put( Mesh.mawTri ).flip();

			// All three pointers view the same buffer, at float offsets 0, 3 and 5. Each call
			// takes the buffer's position at that moment, so every position() must directly
			// precede its own pointer call.
			gl.glVertexPointer( 3, GL10.GL_FLOAT, STRIDE, mVertices.position( 0 ) );
			gl.glTexCoordPointer( 2, GL10.GL_FLOAT, STRIDE, mVertices.position( 3 ) );
			gl.glNormalPointer( GL10.GL_FLOAT, STRIDE, mVertices.position( 5 ) );
			gl.glDrawElements( GL10.GL_TRIANGLES, Mesh.mawTri.length, GL10.GL_UNSIGNED_SHORT, mIndices );
		}

		gl.glDisableClientState( GL10.GL_NORMAL_ARRAY );
		gl.glDisableClientState( GL10.GL_TEXTURE_COORD_ARRAY );
		gl.glDisableClientState( GL10.GL_VERTEX_ARRAY );
	}

	public void dispose()
	{
		mModel = null;
		mVertices = null;
		mIndices = null;
	}
}
