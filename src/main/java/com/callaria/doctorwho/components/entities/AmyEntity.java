/*
 * Amy is a playable character (character 1) that is never saved, and she adds step-up and
 * ledge-descent handling to PlayableEntity's movement. Each frame CheckForStateChange may switch
 * mdwPositionState between 0 and 1. When it does, it starts a one-shot animation, parks the
 * current AI state in mdwNextAiState and enters AI state 10 or 11. AIStatePerformAction then holds
 * her still until that animation ends and restores the parked state, while UpdateAnimation and
 * SetAnimationState pick the looping animations for the resulting states.
 */
package com.callaria.doctorwho.components.entities;

import com.callaria.doctorwho.components.input.Button;
import com.callaria.doctorwho.components.input.Joystick;
import com.callaria.doctorwho.components.map.Map;
import com.callaria.doctorwho.md5.MD5binInstance;
import com.callaria.doctorwho.userdata.DataFile;

import java.io.IOException;

public class AmyEntity extends PlayableEntity {
	public AmyEntity() {
		mdwCharacter = 1;
		mbDontSave = true;
	}
	
	public void Init(Joystick inJoystick, Button inButton, Map inMap) throws Exception {
		super.Init(inJoystick, inButton, inMap);
		
		mdwId = 1;

		mMap = inMap;

		mfPushWeight = 1.0f;
		mdwType = ETYPE_PLAYER;
		mbCollidable = true;
		mdwCollisionFlags = 0;
		mdwCollideWithTypes = -25;
		mwBoundaryProfile = 1;
		
		mbDontSave = true;

		mdwAiState = 4;
	}
	
	public void InitModel() throws Exception {
		mModelInstance = new MD5binInstance(mMap.GetModelBank().UsesJni());
		if(mModelInstance != null) {
			mModelInstance.Create(mMap.GetModelBank().GetModel(1));
			SetTexture(mMap.GetTextureBank().GetTexture(mMap.GetTheme().GetCharacterTexture()), false);
			SetMicroTexture(0.00f, 0.50f, 0.50f, 0.50f);
		}
		
		mbDontSave = true;
	}

	public boolean SaveData(DataFile inDataFile) throws IOException {
		boolean bComplete = super.SaveData(inDataFile);
		return bComplete;
	}
	
	public boolean LoadData(DataFile inDataFile, Map inMap) throws IOException {
		boolean bComplete = super.LoadData(inDataFile, inMap);
		return bComplete;
	}
	
	public int Hibernate() {
		return 0;
	}
	
	public int Wake() {
		return 0;
	}
	
	public void Update(float infDelta) throws Exception {
		super.Update(infDelta);
		if(mModelInstance != null) {
			mModelInstance.SetAnimate(true);
			mModelInstance.Update(infDelta);
		}
	}
	
	/**
	 * Returns the combined skip flag: true if the base check or the X-axis step-up took over this
	 * frame.
	 */
	protected boolean CheckForStateChange(float infDeltaTime) throws Exception {
		boolean bSkip = super.CheckForStateChange(infDeltaTime);

		if(!bSkip) {
			//Check for X-axis slope
			if(mdwPositionState == 0) {
				// A step-up is tried when the X move was fully blocked (nothing moved, distance
				// left over) and the block did not come from pushing. This frame's Z movement is
				// undone first so the retry starts from the earlier spot. Example: blocked with
				// 0.3 left, Push(0, 0.3) returns 0, the height switches to mafPositionHeight[1],
				// and if a second Push moves anything she enters position state 1 and AI state 10.
				if((mafMoved[0] == 0) && (mafRemainder[0] != 0) && (mdwCollisionFlags & (ECF_PUSHING_X | ECF_PUSHED_X)) == 0) {
					mafPosition[2] -= mafMoved[2];
					float fTempMoved = mafMoved[2];

					float fDistance = Push(0, mafRemainder[0], false);
					if(fDistance == 0) {
						mafSize[1] = mafPositionHeight[1];
						if(Push(0, mafRemainder[0], false) != 0) {
							SetPositionState(1);
							SetAnimation(6, false, true);
							mdwNextAiState = mdwAiState;
							mdwAiState = 10;
							bSkip = true;
						} else {
							// The retry also failed, so the height and the undone Z movement are
							// put back as they were.
							mafSize[1] = mafPositionHeight[0];
							mafPosition[2] += fTempMoved;
						}
					} else {
						// The first push moved her, so only the undone Z movement needs restoring.
						mafPosition[2] += fTempMoved;
					}
				}

				//Check for Z-axis slope
				if(!bSkip) {
					// Same test on the Z axis with the X movement undone. A successful step-up
					// here leaves bSkip false, but mdwAiState is then 10, so the ledge check below
					// is still skipped.
					if((mafMoved[2] == 0) && (mafRemainder[2] != 0) && (mdwCollisionFlags & (ECF_PUSHING_Z | ECF_PUSHED_Z)) == 0) {
						mafPosition[0] -= mafMoved[0];
						float fTempMoved = mafMoved[0];

						float fDistance = Push(2, mafRemainder[2], false);
						if(fDistance == 0) {
							mafSize[1] = mafPositionHeight[1];
							if(Push(2, mafRemainder[2], false) != 0) {
								SetPositionState(1);
								SetAnimation(6, false, true);
								mdwNextAiState = mdwAiState;
								mdwAiState = 10;
							} else {
								mafSize[1] = mafPositionHeight[0];
								mafPosition[0] += fTempMoved;
							}
						} else {
							mafPosition[0] += fTempMoved;
						}
					}
				}
			}

			//Check for climbing down ledge
			if(mdwAiState != 10) {
				// In position state 1, a path along axis 1 that is fully clear over the height
				// difference (the check returns the whole distance) drops her back to state 0 with
				// animation 8 and AI state 11. The check runs a second time with the same
				// arguments before the state change.
				if(mdwPositionState == 1) {
					if(mMap.CheckEntityPathForObstruction(this, 1, mafPositionHeight[0] - mafPositionHeight[1], true) == (mafPositionHeight[0] - mafPositionHeight[1])) {
						mMap.CheckEntityPathForObstruction(this, 1, mafPositionHeight[0] - mafPositionHeight[1], true);
						SetPositionState(0);
						SetAnimation(8, false, true);
						mdwNextAiState = mdwAiState;
						mdwAiState = 11;
					}
				}
			}
		}

		return bSkip;
	}

	public void ProcessMessage(Entity inMessenger, int inMsg, int[] inParam) throws Exception {
		super.ProcessMessage(inMessenger, inMsg, inParam);
	}

	public void AIStateUserPush() {
		//Amy does not auto-climb
	}

	public void AIStatePerformAction(int indwAiState) throws Exception {
		// Inputs and speed are cleared on every call so she cannot move during these transitions;
		// other AI states get only this clearing.
		mfJoystickAngle = -1;
		mfJoystickMagnitude = -1;

		mfSpeed = 0.0f;
		switch(indwAiState) {
			// Once the one-shot climb animation ends, loop animation 7 and return to the AI state
			// parked in mdwNextAiState.
			case 10: {
				if(mModelInstance.IsAnimFinished()) {
					SetAnimation(7, true, true);
					
					mdwAiState = mdwNextAiState;
				}
			}
			break;
			
			case 11: {
				// Same for the descent: once it ends, loop animation 2 and restore the parked
				// state.
				if(mModelInstance.IsAnimFinished()) {
					SetAnimation(2, true, true);

					mdwAiState = mdwNextAiState;
				}
			}
			break;
		}
	}
	
	protected void UpdateAnimation(float infDeltaTime) throws Exception {
		super.UpdateAnimation(infDeltaTime);
		
		// Default speed is half. In position state 1 with AI states 0 to 2, animation 7 loops at a
		// speed set by joystick magnitude: 0 or less pauses it, between 0 and 1 gives 0.25, and 1
		// or more gives full speed.
		mfAnimationSpeed = 0.5f;
		mModelInstance.SetPaused(false);
		if(mdwPositionState == 1) {
			switch(mdwAiState) {
				case 0:
				case 1:
				case 2:{
					SetAnimation(7, true, false);
					if(mfJoystickMagnitude <= 0) {
						mfAnimationSpeed = 0.0f;
						mModelInstance.SetPaused(true);
					} else if(mfJoystickMagnitude < 1) {
						mfAnimationSpeed = 0.25f;
					} else {
						mfAnimationSpeed = 1.00f;
					}
				}
				break;
			}
		}
	}

	protected void SetAnimationState(int indwAnimState) throws Exception {
		// Footsteps are cleared first, and only states 1 and 2 turn them back on; states with no
		// case keep the current animation.
		mbFootstepsActive = false;
		switch(indwAnimState) {
			case 0: {
				SetAnimation(2, true, false);
			}
			break;
			
			case 1: {
				SetAnimation(0, true, false);
				mbFootstepsActive = true;
			}
			break;
			
			case 2: {
				SetAnimation(1, true, false);
				mbFootstepsActive = true;
			}
			break;
			
			case 3: {
				SetAnimation(6, false, false);
			}
			break;
			
			case 4: {
				SetAnimation(7, true, false);
			}
			break;
			
			case 5: {
				SetAnimation(8, false, false);
			}
			break;
			
			case 9: {
				SetAnimation(3, false, false);
			}
			break;
		}
	}
}
