package com.badlogic.gdx.graphics.g3d.loaders.md5bin;

/**
 * One mesh of an MD5Model: the skinned vertices (8 floats a vertex: x, y, z, u, v, nx, ny, nz)
 * and a triangle list whose indices are local to this mesh.
 */
public class MD5Mesh
{
	/**
	 * Skinned output, rewritten from mafBind by Animate; the renderer reads it with an 8-float
	 * stride.
	 */
	public float[]		mafVertex;
	public short[]		mawTri;

	// Bind pose vertices as loaded (same layout), the untouched UVs are read from here too
	float[]				mafBind;
	// Joint of each vertex, -1 for a vertex that never moves
	short[]				mawJoint;
}
