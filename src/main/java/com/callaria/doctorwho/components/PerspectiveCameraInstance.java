/*
 * A perspective camera that keeps position, direction, up and right vectors and, in Update,
 * rebuilds the projection, look-at view and combined matrices from them. The movement methods
 * advance frame-time-scaled deltas, then move the position or the look-at point. Except for the
 * slerp methods, they also turn the basis toward the look-at point or the attached CameraNode.
 * setMatrices reads the screen size, recomputes the matrices and loads the combined one into
 * fixed-function GL. Node-based methods only reorient once a node is attached, and Destroy nulls
 * every field, leaving the instance unusable.
 */
package com.callaria.doctorwho.components;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.callaria.doctorwho.utilities.SCUtilities;

public class PerspectiveCameraInstance {
	protected Matrix4 mTempMat = new Matrix4();
	protected Matrix4 mProjMat = new Matrix4();
	protected Matrix4 mModelMat = new Matrix4();
	protected Matrix4 mCombMat = new Matrix4();

	private Vector3 mDirection = new Vector3(0, 0, -1);
	private Vector3 mUp = new Vector3(0, 1, 0);
	private Vector3 mRight = new Vector3(1,0,0);
	private Vector3 mPosition = new Vector3();
	private Vector3 mTmpVec = new Vector3();

	private CameraNode mCameraNode = null;
	private Vector3 mTarget = new Vector3();
	/**
	 * Lerp fraction toward mTarget; it grows by mfTargetDeltaIncr per second and is clamped to 1
	 * by LerpToTarget and SlerpToTarget.
	 */
	private float mfTargetDelta = 0f;
	private float mfTargetDeltaIncr = 0f;
	/**
	 * Point the camera faces when following a node; it is seeded from the node in AttachNode and
	 * moved toward the node by the lerp methods.
	 */
	private Vector3 mfLookAtPosition = new Vector3();
	private float mfNodeDelta = 0f;
	private float mfNodeDeltaIncr = 0f;

	private float mfNear = 1f;
	private float mfFar = 1000f;
	private float mfFOV = 45;
	private float mViewportWidth = 640;
	private float mViewportHeight = 480;
	/**
	 * World distance per second that LerpTogether steps the farther of its two moving points.
	 */
	private float mfIncriment = 1000f;
	
	private float mfShakeTimer = 0;
	
	public float getNear()
	{
		return mfNear;
	}
	
	public void setNear(float near)
	{
		mfNear = near;
	}
	
	public CameraNode GetCameraNode()
	{
		return mCameraNode;
	}
	
	public float getFar()
	{
		return mfFar;	
	}
	
	public void setFar( float far )
	{
		mfFar = far;	
	}
	
	public float getFov()
	{
		return mfFOV;
	}
	
	public void setFov( float fov)
	{
		mfFOV = fov;
	}
	
	public float getViewportWidth()
	{
		return mViewportWidth;
	}
	
	public void setViewport (float viewportWidth, float viewportHeight)
	{
		mViewportWidth = viewportWidth;
		mViewportHeight = viewportHeight;
	}
	
	public Matrix4 getProjectionMatrix () {
		return mProjMat;
	}

	public Matrix4 getModelviewMatrix () {
		return mModelMat;
	}
	
	public Matrix4 getCombinedMatrix()
	{
		return mCombMat;
	}
	
	public void SetTarget( float infX, float infY, float infZ )
	{
		mTarget.set( infX, infY, infZ );
	}
	
	public Vector3 GetTarget()
	{
		return mTarget;
	}
	
	public void SetTargetDelta( float infNewDelta )
	{
		mfTargetDelta = infNewDelta;
	}
	
	public void SetNodeDelta( float infNewDelta )
	{
		mfNodeDelta = infNewDelta;
	}
	
	public float GetTargetDelta()
	{
		return mfTargetDelta;
	}
	
	public float GetNodeDelta( )
	{
		return mfNodeDelta;
	}
	
	public void SetTargetDeltaIncr( float infNewDeltaIncr )
	{
		mfTargetDeltaIncr = infNewDeltaIncr;
	}
	
	public void SetNodeDeltaIncr( float infNewDeltaIncr )
	{
		mfNodeDeltaIncr = infNewDeltaIncr;
	}
	
	public float GetTargetDeltaIncr( )
	{
		return mfTargetDeltaIncr;
	}
	
	public float GetNodeDeltaIncr( )
	{
		return mfNodeDeltaIncr;
	}
	
	public void SetCameraIncrimentSpeed(float infIncriment)
	{
		mfIncriment = infIncriment;
	}
	public void AttachNode( CameraNode inNode )
	{
		mCameraNode = inNode;
		// inNode must be non-null; the copy lets the look-at point move without altering the
		// node's own position vector.
		mfLookAtPosition = mCameraNode.GetPosition().cpy();
	}
	
	public void DetachNode()
	{
		mCameraNode = null;
	}
	
	public void Update( boolean inbSetRight ) 
	{	
		float aspect =  mViewportWidth / mViewportHeight;
		if (mfShakeTimer > 0)
		{
			// Counts the shake down in seconds from the value set by ShakeCamera.
			mfShakeTimer -= Gdx.app.getGraphics().getDeltaTime();
			mCameraNode.SetPosition(new Vector3(SCUtilities.GetRandomLimit(1000),SCUtilities.GetRandomLimit(1000),SCUtilities.GetRandomLimit(1000)));
			LerpTogether();
		}
		// Callers pass false when they have already set mRight themselves.
		if (inbSetRight)
			mRight.set(mDirection).crs(mUp);
		
		mProjMat.setToProjection(mfNear, mfFar, mfFOV, aspect);
		// The view looks from the position along mDirection, so only the direction, not a stored
		// point, sets orientation.
		mModelMat.setToLookAt(mPosition, mTmpVec.set(mPosition).add(mDirection), mUp);
		// Combined is projection times view; project and setMatrices both read it.
		mCombMat.set(mProjMat).mul(mModelMat);		
	}
	
	public void LookAtCameraNode( )
	{
		//Get Node Details
		if (mCameraNode != null)
		{
			mfLookAtPosition = mCameraNode.GetPosition().cpy();
			Vector3 Direction = new Vector3(mCameraNode.GetPosition()).sub(mPosition).nor();
			Vector3 Up = new Vector3(0,1,0);
			Vector3 Right = new Vector3(Direction).crs(Up).nor();
			
		
			mDirection.set( Direction );
			mUp.set( Up );
			mRight.set(Right);
		}
		
		Update(false);
	}
	
	public void LerpToTarget()
	{
		
		// With an increment of 0.5 at 60 fps, the delta grows by about 0.0083 per frame and
		// reaches 1 after two seconds. Because each frame lerps the already-moved position by the
		// cumulative fraction, the approach speeds up, and at 1 the position lands exactly on
		// mTarget.
		mfTargetDelta += (mfTargetDeltaIncr * Gdx.app.getGraphics().getDeltaTime());
		if (mfTargetDelta > 1.0f)
			mfTargetDelta = 1.0f;
		
		mPosition.lerp(mTarget, mfTargetDelta);
	}
	
	public void LerpToCameraNode()
	{
		
		if (mCameraNode != null)
		{
			mfNodeDelta += (mfNodeDeltaIncr * Gdx.app.getGraphics().getDeltaTime());
			if (mfNodeDelta > 1.0f)
				mfNodeDelta = 1.0f;
			
			mfLookAtPosition.lerp(mCameraNode.GetPosition(), mfNodeDelta);
			Vector3 Direction = new Vector3(mfLookAtPosition).sub(mPosition).nor();
			Vector3 Up = new Vector3(0,1,0);
			Vector3 Right = new Vector3(Direction).crs(Up).nor();
		
			mDirection.set( Direction );
			mUp.set( Up );
			mRight.set(Right);
		}
		
		Update(false);
	}

	public void LerpTogether()
	{
		float fIncrimentWithTime = mfIncriment * Gdx.app.getGraphics().getDeltaTime();
		if (mCameraNode != null)
		{
			Vector3 lookatToNode = mCameraNode.GetPosition().cpy().sub(mfLookAtPosition);
			Vector3 posToTarget = mTarget.cpy().sub(mPosition);

			// Move whichever of look-at point and position is further away by a fixed step,
			// and bring the other one along proportionally
			if ((lookatToNode.len2() > fIncrimentWithTime * fIncrimentWithTime) && (lookatToNode.len2() >= posToTarget.len2()))
			{
				Vector3 transition = lookatToNode.cpy().nor().mul(fIncrimentWithTime);
				mfLookAtPosition.add(transition);
				float length = transition.len() / lookatToNode.len();
				mPosition.lerp(mTarget, length);
			}
			else if ((posToTarget.len2() > fIncrimentWithTime * fIncrimentWithTime) && (posToTarget.len2() > lookatToNode.len2()))
			{
				Vector3 transition = posToTarget.cpy().nor().mul(fIncrimentWithTime);
				mPosition.add(transition);
				float length = transition.len() / posToTarget.len();
				mfLookAtPosition.lerp(mCameraNode.GetPosition(), length);
			}
			else
			{
				// Both remaining distances fit within one step, so both points snap to their
				// goals.
				mPosition.set(mTarget);
				mfLookAtPosition.set(mCameraNode.GetPosition());
			}
			
		
			{
				// Only the vectors are reoriented here; matrices change on the next Update.
				Vector3 Direction = new Vector3(mfLookAtPosition).sub(mPosition).nor();
				Vector3 Up = new Vector3(0,1,0);
				Vector3 Right = new Vector3(Direction).crs(Up).nor();
			
				mDirection.set( Direction );
				mUp.set( Up );
				mRight.set(Right);
			}
		}
	}
	
	
	public void SlerpToTarget()
	{
		float len = mPosition.len();
		// Slerp treats the position as a direction from the origin, and rescaling by the old
		// length keeps the camera orbiting at a fixed radius. This frame uses the delta from
		// before it is advanced below.
		mPosition.slerp(mTarget, mfTargetDelta).mul(len);
		
		mfTargetDelta += (mfTargetDeltaIncr * Gdx.app.getGraphics().getDeltaTime());
		if (mfTargetDelta > 1.0f)
			mfTargetDelta = 1.0f;
		
	}
	
	public void SlerpToTarget(Vector3 inTarget, float infDelta)
	{
		float len = mPosition.len();
		// Uses the caller's fraction and leaves mfTargetDelta untouched.
		mPosition.slerp(inTarget, infDelta).mul(len);
		
	}

	public void setMatrices () {
		// Keeps the aspect ratio matched to the current screen before the matrices are rebuilt.
		setViewport(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		Update(false);
		GL10 gl = Gdx.gl10;
		gl.glMatrixMode(GL10.GL_PROJECTION);
		// The view is already folded into the combined matrix, so modelview must stay identity or
		// the view would be applied twice.
		gl.glLoadMatrixf(getCombinedMatrix().val, 0);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();

	}
	
	public Vector3 getDirection() {
		return mDirection;
	}
	
	public Vector3 getRight() {
		return mRight;
	}

	public Vector3 getUp() {
		return mUp;
	}

	public Vector3 getPosition() {
		return mPosition;
	}
	
	public void setPosition (float infX, float infY, float infZ)
	{
		// This replaces the vector object, so references obtained earlier from getPosition stop
		// tracking the camera.
		mPosition = new Vector3(infX, infY, infZ);
	}

	public void project(Vector3 pos) {
		Matrix4 m = getCombinedMatrix();
		pos.prj(m);
		// Maps normalized device coordinates from -1..1 to pixels; for example, x = 0 with width
		// 640 gives 320.
		pos.x = mViewportWidth * (pos.x + 1) / 2;
		pos.y = mViewportHeight * (pos.y + 1) / 2;
	}
	
	public void ShakeCamera()
	{
		mfShakeTimer  = 2.0f;
	}
	
	public void Destroy()
	{
		if (mTempMat != null)
			mTempMat = null;
		if (mProjMat != null)
			mProjMat = null;
		if (mModelMat != null)
			mModelMat = null;
		if (mCombMat != null)
			mCombMat = null;
		if (mDirection != null)
			mDirection = null;
		if (mUp != null)
			mUp = null;
		if (mRight != null)
			mRight = null;
		if (mPosition != null)
			mPosition = null;
		if (mTmpVec != null)
			mTmpVec = null;
		if (mCameraNode != null)
		{
			// The attached node is destroyed as well, even if other code still holds it.
			mCameraNode.Destroy();
			mCameraNode = null;
		}
		if (mTarget != null)
			mTarget = null;

	}
}
