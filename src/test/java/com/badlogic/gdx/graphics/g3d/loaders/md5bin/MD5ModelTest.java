/*
 * Loads the Cyberman model from its binary file before each test, then checks animation playback,
 * micro-texture coordinate remapping, a joint's position under a world matrix, and the refusal of
 * a stream that is not a model. JUnit runs Load again for every test, so each test gets a fresh
 * MD5Model. The play-once and paused flags set in one test therefore never carry into another.
 */
package com.badlogic.gdx.graphics.g3d.loaders.md5bin;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.math.Matrix4;
import com.callaria.doctorwho.data.ModelIdentifiers;
import com.callaria.doctorwho.data.SCModelData;

/** The shipped Cyberman model through the loader, the skinning and the joint lookup; no natives. */
public class MD5ModelTest
{
	private MD5Model mModel;

	/**
	 * If the model file is missing, FileInputStream throws, and every test fails before its body
	 * runs.
	 */
	@Before
	public void Load() throws IOException
	{
		mModel = new MD5Model();
		mModel.LoadFromBinary( new FileInputStream( SCModelData.MODEL_FILES[ModelIdentifiers.MODEL_CYBERMAN] ), false );
		assertTrue( mModel.isLoaded() );
	}

	@Test
	public void AnimatesAndFinishesPlayOnce()
	{
		// The clone keeps the bind-pose vertices. Without the copy, the check below would compare
		// the live array with itself.
		float[] afBind = mModel.meshes[0].mafVertex.clone();
		mModel.SetAnim( 1, 0 );
		mModel.SetAnimOnce( true );
		mModel.Animate( 0.1f );
		assertFalse( mModel.IsAnimFinished() );
		assertFalse( java.util.Arrays.equals( afBind, mModel.meshes[0].mafVertex ) );

		// Five seconds is taken to be longer than all of animation 1, so play-once must stop on a
		// last frame beyond frame 0.
		mModel.Animate( 5.0f );
		assertTrue( mModel.IsAnimFinished() );
		int dwLast = mModel.GetCurrentFrame();
		assertTrue( dwLast > 0 );

		// a repeating animation wraps and never finishes, paused keeps the frame
		mModel.SetAnimOnce( false );
		mModel.SetAnim( 1, 0 );
		// After the restart, the test expects frame 0 once 0.6 seconds of looping have passed,
		// which holds only if animation 1 has wrapped round by then.
		mModel.Animate( 0.6f );
		assertFalse( mModel.IsAnimFinished() );
		assertEquals( 0, mModel.GetCurrentFrame() );
		mModel.SetPaused( true );
		// Animate while paused must leave the frame where it was.
		mModel.Animate( 0.2f );
		assertEquals( 0, mModel.GetCurrentFrame() );
	}

	@Test
	public void MicroTextureIsRepeatable()
	{
		mModel.ApplyMicroTexture( 0.5f, 0.25f, 0.25f, 0.25f );
		float[] afFirst = mModel.meshes[0].mafVertex.clone();
		mModel.ApplyMicroTexture( 0.5f, 0.25f, 0.25f, 0.25f );
		assertArrayEquals( afFirst, mModel.meshes[0].mafVertex, 0.0f );
		// Vertices are eight floats apart, and floats 3 and 4 are the texture coordinates. Each
		// must land inside the 0.25 by 0.25 tile whose corner is (0.5, 0.25). Equality after the
		// second call above shows the mapping does not compound.
		for( int i = 0; i < afFirst.length; i += 8 )
		{
			assertTrue( afFirst[i + 3] >= 0.5f && afFirst[i + 3] <= 0.75f );
			assertTrue( afFirst[i + 4] >= 0.25f && afFirst[i + 4] <= 0.5f );
		}
	}

	@Test
	public void JointPositionIsTransformed()
	{
		// Under the identity matrix, joint 19 gives its model-space position. Translating by (100,
		// 0, 50) must shift x and z by exactly those amounts and leave y alone.
		float[] afLocal = mModel.GetJointPosition( new Matrix4(), 19 );
		Matrix4 Moved = new Matrix4();
		Moved.setToTranslation( 100.0f, 0.0f, 50.0f );
		float[] afMoved = mModel.GetJointPosition( Moved, 19 );
		assertArrayEquals( new float[] { afLocal[0] + 100.0f, afLocal[1], afLocal[2] + 50.0f }, afMoved, 0.001f );
		assertTrue( afLocal[2] > 0.0f );
	}

	@Test( expected = IOException.class )
	public void RejectsOtherFiles() throws IOException
	{
		// A stream that begins with text instead of the model header must be refused with
		// IOException.
		new MD5Model().LoadFromBinary( new ByteArrayInputStream( "PNG data".getBytes() ), false );
	}
}
