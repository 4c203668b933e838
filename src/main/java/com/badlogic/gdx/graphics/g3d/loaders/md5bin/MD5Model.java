package com.badlogic.gdx.graphics.g3d.loaders.md5bin;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;

/**
 * The game's binary skinned model, skinned on the CPU with Vector3/Quaternion maths only.
 *
 * File format (big-endian, as DataInputStream reads it). Model space is z up, origin at the
 * bottom centre, 100 units = one map tile. Joint poses are in model space.
 * <pre>
 * int   magic 0x4D443542 ("MD5B"), int version 1
 * int   J joints;   J x { float px, py, pz, qx, qy, qz, qw }            bind pose
 * int   M meshes;   M x { int V; V x { float x, y, z, u, v, nx, ny, nz; short joint (-1 = rigid) }
 *                         int T; T x { short a, b, c } }
 * int   A anims;    A x { float fps; int F frames; int C; C x short joint;
 *                         F x C x { float px, py, pz, qx, qy, qz, qw } }
 * </pre>
 * A joint that an animation does not list keeps its bind pose (the second track overrides the
 * joints that its animation lists). Each vertex follows one joint with full weight.
 */
public class MD5Model
{
	private static final int	MAGIC = 0x4D443542;

	public MD5Mesh[]			meshes;

	private boolean				mbLoaded = false;
	private boolean				mbUsesJni = false;		// kept for the callers; there is no native skinning

	private int					mdwNumJoints;
	private float[]				mafBindPos;
	private Quaternion[]		maBindRot;

	private float[]				mafAnimFps;
	private int[]				madwAnimFrames;
	private short[][]			mawAnimJoints;
	private float[][]			mafAnimPose;

	private int					mdwAnim = 0;
	private int					mdwFrame = 0;
	private float				mfTime = 0.0f;
	private boolean				mbFinished = false;
	private int					mdwAnim2 = -1;
	private int					mdwFrame2 = 0;
	private float				mfTime2 = 0.0f;
	private boolean				mbFinished2 = false;
	private boolean				mbAnimOnce = false;
	private boolean				mbPaused = false;

	// Pose work space: position and rotation of each joint for the current frame
	private float[]				mafPosePos;
	private Quaternion[]		maPoseRot;
	private final Quaternion	mTmpQ = new Quaternion();
	private final Vector3		mTmpV = new Vector3();

	//--------------------------------------------------------------------------

	public void LoadFromBinary( InputStream inStream, boolean inbUseJni ) throws IOException
	{
		// Closing In also closes inStream, so the caller's stream is closed after loading, whether
		// it succeeds or throws.
		DataInputStream In = new DataInputStream( new BufferedInputStream( inStream ) );
		try
		{
			// The version is read only when the magic matches, because the second test is skipped
			// when the first fails.
			if( In.readInt() != MAGIC || In.readInt() != 1 )
			{
				throw new IOException( "MD5Model.LoadFromBinary() - not an MD5B version 1 file" );
			}

			mdwNumJoints = In.readInt();
			mafBindPos = new float[mdwNumJoints * 3];
			maBindRot = new Quaternion[mdwNumJoints];
			// The pose work arrays are sized once per load; BuildPose and Skin index them by
			// joint.
			mafPosePos = new float[mdwNumJoints * 3];
			maPoseRot = new Quaternion[mdwNumJoints];
			for( int j = 0; j < mdwNumJoints; j++ )
			{
				for( int k = 0; k < 3; k++ )
					mafBindPos[j * 3 + k] = In.readFloat();
				// Quaternion takes x, y, z, w, which is the order the file stores them in.
				maBindRot[j] = new Quaternion( In.readFloat(), In.readFloat(), In.readFloat(), In.readFloat() );
				// Allocated once here and overwritten with set() every frame, so posing allocates
				// nothing.
				maPoseRot[j] = new Quaternion();
			}

			meshes = new MD5Mesh[In.readInt()];
			for( int m = 0; m < meshes.length; m++ )
			{
				MD5Mesh Mesh = new MD5Mesh();
				int dwVerts = In.readInt();
				Mesh.mafBind = new float[dwVerts * 8];
				Mesh.mawJoint = new short[dwVerts];
				for( int v = 0; v < dwVerts; v++ )
				{
					for( int k = 0; k < 8; k++ )
						Mesh.mafBind[v * 8 + k] = In.readFloat();
					Mesh.mawJoint[v] = In.readShort();
					// Only the upper bound is checked. Skin treats every negative joint as rigid,
					// not just -1.
					if( Mesh.mawJoint[v] >= mdwNumJoints )
						throw new IOException( "MD5Model.LoadFromBinary() - vertex joint out of range" );
				}
				// The count is of triangles, three shorts each: T = 2 gives 6 indices.
				Mesh.mawTri = new short[In.readInt() * 3];
				for( int t = 0; t < Mesh.mawTri.length; t++ )
					Mesh.mawTri[t] = In.readShort();
				// Starts as a copy of the bind pose. Rigid vertices are never written by Skin, so
				// they keep these values, and the UVs stay until ApplyMicroTexture.
				Mesh.mafVertex = Mesh.mafBind.clone();
				meshes[m] = Mesh;
			}

			int dwAnims = In.readInt();
			mafAnimFps = new float[dwAnims];
			madwAnimFrames = new int[dwAnims];
			mawAnimJoints = new short[dwAnims][];
			mafAnimPose = new float[dwAnims][];
			for( int a = 0; a < dwAnims; a++ )
			{
				mafAnimFps[a] = In.readFloat();
				madwAnimFrames[a] = In.readInt();
				mawAnimJoints[a] = new short[In.readInt()];
				for( int c = 0; c < mawAnimJoints[a].length; c++ )
					mawAnimJoints[a][c] = In.readShort();
				// Frame-major: listed joint c of frame f starts at (f * C + c) * 7. F = 10 and C =
				// 4 gives 280 floats.
				mafAnimPose[a] = new float[madwAnimFrames[a] * mawAnimJoints[a].length * 7];
				for( int k = 0; k < mafAnimPose[a].length; k++ )
					mafAnimPose[a][k] = In.readFloat();
			}
		}
		finally
		{
			In.close();
		}

		mbUsesJni = inbUseJni;
		// Reached only once the whole file has been read.
		mbLoaded = true;
	}

	//--------------------------------------------------------------------------

	public boolean isLoaded()
	{
		return mbLoaded;
	}

	public void Dispose()
	{
		mbLoaded = false;
		// An empty array rather than null, so Animate and the renderer loop over no meshes.
		meshes = new MD5Mesh[0];
	}

	public void SetUsesJni( boolean inbUsesJni )
	{
		mbUsesJni = inbUsesJni;
	}

	//--------------------------------------------------------------------------

	public void SetAnim( int indwAnim, int indwFrame )
	{
		mdwAnim = indwAnim;
		mdwFrame = indwFrame;
		// The clock is put at the frame's start time: frame 6 at 24 fps gives 0.25 s. Before
		// loading, or for an invalid anim, it is 0.
		mfTime = StartTime( indwAnim, indwFrame );
		mbFinished = false;
	}

	public void SetAnim2( int indwAnim, int indwFrame )
	{
		// An index that fails ValidAnim, such as -1, turns the second track off: ApplyTrack skips
		// it and Animate marks it finished.
		mdwAnim2 = indwAnim;
		mdwFrame2 = indwFrame;
		mfTime2 = StartTime( indwAnim, indwFrame );
		mbFinished2 = false;
	}

	public int GetCurrentAnim()						{ return mdwAnim; }
	public int GetCurrentAnim2()					{ return mdwAnim2; }
	public int GetCurrentFrame()					{ return mdwFrame; }
	public int GetCurrentFrame2()					{ return mdwFrame2; }
	public float GetCurrentAnimationTime()			{ return mfTime; }
	public float GetCurrentAnimationTime2()			{ return mfTime2; }
	public boolean IsAnimFinished()					{ return mbFinished; }
	public boolean IsAnim2Finished()				{ return mbFinished2; }
	public boolean GetAnimOnce()					{ return mbAnimOnce; }

	/**
	 * These set the raw fields only. A frame set without its time is replaced on the next Animate,
	 * which recomputes the frame from the time.
	 */
	public void SetCurrentAnim( int indwAnim )			{ mdwAnim = indwAnim; }
	public void SetCurrentAnim2( int indwAnim )			{ mdwAnim2 = indwAnim; }
	public void SetCurrentFrame( int indwFrame )		{ mdwFrame = indwFrame; }
	public void SetCurrentFrame2( int indwFrame )		{ mdwFrame2 = indwFrame; }
	public void SetCurrentAnimationTime( float infTime )	{ mfTime = infTime; }
	public void SetCurrentAnimationTime2( float infTime )	{ mfTime2 = infTime; }
	public void SetAnimFinished( boolean inbFinished )	{ mbFinished = inbFinished; }
	public void SetAnim2Finished( boolean inbFinished )	{ mbFinished2 = inbFinished; }
	public void SetAnimOnce( boolean inbOnce )			{ mbAnimOnce = inbOnce; }
	public void SetPaused( boolean inbPaused )			{ mbPaused = inbPaused; }

	//--------------------------------------------------------------------------

	/**
	 * Steps both tracks by infDelta seconds (not while paused) and skins the current pose into
	 * the meshes' mafVertex. A play-once track stops and is finished at its last frame, a
	 * repeating one wraps.
	 */
	public void Animate( float infDelta )
	{
		if( !mbLoaded )
			return;

		if( !mbPaused )
		{
			if( ValidAnim( mdwAnim ) )
			{
				// mbAnimOnce is shared by both tracks. Finished stays set until SetAnim or
				// SetAnimFinished clears it.
				mfTime = Step( mdwAnim, mfTime + infDelta );
				mdwFrame = FrameAt( mdwAnim, mfTime );
				mbFinished |= mbAnimOnce && mdwFrame == madwAnimFrames[mdwAnim] - 1;
			}
			else
			{
				mbFinished = true;
			}
			if( ValidAnim( mdwAnim2 ) )
			{
				mfTime2 = Step( mdwAnim2, mfTime2 + infDelta );
				mdwFrame2 = FrameAt( mdwAnim2, mfTime2 );
				mbFinished2 |= mbAnimOnce && mdwFrame2 == madwAnimFrames[mdwAnim2] - 1;
			}
			else
			{
				mbFinished2 = true;
			}
		}

		// Runs even while paused, so set times and frames still show.
		BuildPose();
		Skin();
	}

	/**
	 * Maps each vertex's original UV into the sub-rectangle (x, y, w, h) of the texture page.
	 */
	public void ApplyMicroTexture( float infX, float infY, float infWidth, float infHeight )
	{
		if( !mbLoaded )
			return;

		for( MD5Mesh Mesh : meshes )
		{
			// Reads the UVs from mafBind, so repeated calls do not compound. A u of 0.2 into (0.5,
			// 0.5, 0.5, 0.5) gives 0.6.
			for( int v = 0; v < Mesh.mafVertex.length; v += 8 )
			{
				Mesh.mafVertex[v + 3] = infX + Mesh.mafBind[v + 3] * infWidth;
				Mesh.mafVertex[v + 4] = infY + Mesh.mafBind[v + 4] * infHeight;
			}
		}
	}

	/**
	 * The joint's position in the current pose, transformed by inMatrix (model units).
	 */
	public float[] GetJointPosition( Matrix4 inMatrix, int indwJoint )
	{
		// Rebuilds the pose from the current times without skinning. indwJoint must be in 0 to
		// joints - 1.
		BuildPose();
		float fX = mafPosePos[indwJoint * 3];
		float fY = mafPosePos[indwJoint * 3 + 1];
		float fZ = mafPosePos[indwJoint * 3 + 2];
		float[] M = inMatrix.val;
		// The joint is taken as a point with w = 1 and the fourth row is dropped, so only affine
		// matrices give the right result.
		return new float[] {
			M[Matrix4.M00] * fX + M[Matrix4.M01] * fY + M[Matrix4.M02] * fZ + M[Matrix4.M03],
			M[Matrix4.M10] * fX + M[Matrix4.M11] * fY + M[Matrix4.M12] * fZ + M[Matrix4.M13],
			M[Matrix4.M20] * fX + M[Matrix4.M21] * fY + M[Matrix4.M22] * fZ + M[Matrix4.M23] };
	}

	//--------------------------------------------------------------------------

	private boolean ValidAnim( int indwAnim )
	{
		// A zero-frame anim is never played.
		return indwAnim >= 0 && indwAnim < madwAnimFrames.length && madwAnimFrames[indwAnim] > 0;
	}

	private float StartTime( int indwAnim, int indwFrame )
	{
		// mbLoaded is tested first because the anim arrays are null before loading.
		return ( mbLoaded && ValidAnim( indwAnim ) ) ? indwFrame / mafAnimFps[indwAnim] : 0.0f;
	}

	// Clamps a play-once time to the last frame, wraps a repeating one
	private float Step( int indwAnim, float infTime )
	{
		// fLast is the start time of the last frame. One frame gives 0, which takes the clamped
		// branch.
		float fLast = ( madwAnimFrames[indwAnim] - 1 ) / mafAnimFps[indwAnim];
		if( mbAnimOnce || fLast <= 0.0f )
			return Math.min( infTime, Math.max( fLast, 0.0f ) );
		float fLength = madwAnimFrames[indwAnim] / mafAnimFps[indwAnim];
		// A repeating track wraps at F / fps, not at fLast, so between the two ApplyTrack blends
		// the last frame into the first. With F = 24 at 24 fps, 1.1 s wraps to 0.1 s.
		return infTime % fLength;
	}

	private int FrameAt( int indwAnim, float infTime )
	{
		// The int cast floors the frame: 0.5 s at 24 fps is frame 12. The min keeps rounding at
		// the end inside the range.
		return Math.min( (int)( infTime * mafAnimFps[indwAnim] ), madwAnimFrames[indwAnim] - 1 );
	}

	private void BuildPose()
	{
		// The pose is reset to bind first, so joints neither track lists keep their bind pose.
		System.arraycopy( mafBindPos, 0, mafPosePos, 0, mafBindPos.length );
		for( int j = 0; j < mdwNumJoints; j++ )
			maPoseRot[j].set( maBindRot[j] );

		ApplyTrack( mdwAnim, mfTime );
		// The second track is applied last, so it wins on joints both tracks list.
		ApplyTrack( mdwAnim2, mfTime2 );
	}

	// Writes the track's pose at infTime (between two frames, interpolated) over the joints it lists
	private void ApplyTrack( int indwAnim, float infTime )
	{
		if( !ValidAnim( indwAnim ) )
			return;

		int dwFrames = madwAnimFrames[indwAnim];
		float fFrame = infTime * mafAnimFps[indwAnim];
		int dwA = Math.min( (int)fFrame, dwFrames - 1 );
		// After the last frame, B wraps to frame 0. With 10 frames at 10 fps, t = 0.95 gives A =
		// 9, B = 0 and alpha 0.5.
		int dwB = ( dwA + 1 ) % dwFrames;
		// A play-once track holds its last frame instead of blending back to frame 0.
		float fAlpha = ( dwA == dwFrames - 1 && mbAnimOnce ) ? 0.0f : fFrame - dwA;
		short[] awJoints = mawAnimJoints[indwAnim];
		float[] afPose = mafAnimPose[indwAnim];

		for( int c = 0; c < awJoints.length; c++ )
		{
			int dwJ = awJoints[c];
			int dwOffA = ( dwA * awJoints.length + c ) * 7;
			int dwOffB = ( dwB * awJoints.length + c ) * 7;
			for( int k = 0; k < 3; k++ )
				mafPosePos[dwJ * 3 + k] = afPose[dwOffA + k] + ( afPose[dwOffB + k] - afPose[dwOffA + k] ) * fAlpha;
			// mTmpQ is also used by Skin; that is fine because Skin runs after the whole pose is
			// built.
			mTmpQ.set( afPose[dwOffB + 3], afPose[dwOffB + 4], afPose[dwOffB + 5], afPose[dwOffB + 6] );
			maPoseRot[dwJ].set( afPose[dwOffA + 3], afPose[dwOffA + 4], afPose[dwOffA + 5], afPose[dwOffA + 6] ).slerp( mTmpQ, fAlpha );
		}
	}

	// v' = pose * inverse(bind) * v for each joint's vertices, normals rotated alike
	private void Skin()
	{
		for( MD5Mesh Mesh : meshes )
		{
			for( int v = 0; v < Mesh.mawJoint.length; v++ )
			{
				int dwJ = Mesh.mawJoint[v];
				if( dwJ < 0 )
					continue;

				int dwOff = v * 8;
				// pose * conjugate(bind). The conjugate is the inverse only for unit quaternions,
				// so bind rotations must be normalised.
				mTmpQ.set( maBindRot[dwJ] ).conjugate().mulLeft( maPoseRot[dwJ] );

				// The vertex is taken relative to its joint's bind position, rotated, and then
				// placed at the joint's pose position.
				mTmpV.set( Mesh.mafBind[dwOff] - mafBindPos[dwJ * 3], Mesh.mafBind[dwOff + 1] - mafBindPos[dwJ * 3 + 1], Mesh.mafBind[dwOff + 2] - mafBindPos[dwJ * 3 + 2] );
				mTmpQ.transform( mTmpV );
				Mesh.mafVertex[dwOff] = mTmpV.x + mafPosePos[dwJ * 3];
				Mesh.mafVertex[dwOff + 1] = mTmpV.y + mafPosePos[dwJ * 3 + 1];
				Mesh.mafVertex[dwOff + 2] = mTmpV.z + mafPosePos[dwJ * 3 + 2];

				// Normals are only rotated, never translated. UVs at 3 and 4 are left alone.
				mTmpV.set( Mesh.mafBind[dwOff + 5], Mesh.mafBind[dwOff + 6], Mesh.mafBind[dwOff + 7] );
				mTmpQ.transform( mTmpV );
				Mesh.mafVertex[dwOff + 5] = mTmpV.x;
				Mesh.mafVertex[dwOff + 6] = mTmpV.y;
				Mesh.mafVertex[dwOff + 7] = mTmpV.z;
			}
		}
	}
}
