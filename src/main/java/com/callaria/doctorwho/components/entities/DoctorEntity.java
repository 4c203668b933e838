/*
 * Runs the player character's push and climb behaviour each frame. While idle (AI state 0),
 * CheckForStateChange probes one unit ahead along the one or two cardinal axes nearest the facing
 * for a pushable block with ID 6, 19 or 24, draws the action button, and on a press enters state
 * 1. AIStateUserPush then steps through substate 0 (centre on the block), 1 (close the gap) and 2
 * (push or pull), driving movement by writing mfJoystickAngle and mfJoystickMagnitude.
 * UpdateClimbing tries a step-up when idle movement is cut short on a climbable axis and parks the
 * entity in state 8 until AIStatePerformAction sees the climb animation finish.
 */
package com.callaria.doctorwho.components.entities;

import com.callaria.doctorwho.components.input.Button;
import com.callaria.doctorwho.components.input.Joystick;
import com.callaria.doctorwho.components.map.Map;
import com.callaria.doctorwho.md5.MD5binInstance;
import com.callaria.doctorwho.userdata.DataFile;
import com.callaria.doctorwho.utilities.SCUtilities;

import java.io.IOException;

public class DoctorEntity extends PlayableEntity
{
	public static final float			DOCTOR_PUSH_ACTIVE_DISTANCE			= 1.2f;
	/**
	 * Half-width of the alignment dead zone: a parallel offset within ±0.05 is treated as centred
	 * and snapped into place with Push.
	 */
	public static final float			DOCTOR_PUSH_ALIGN_THRESHOLD			= 0.05f;
	public static final boolean			DOCTOR_PUSH_INSTANT_ALIGN			= false;
	public static final boolean			DOCTOR_PUSH_INSTANT_FLUSH			= false;
	
	// Eight-way Push
	private Entity						mEntityToPush						= null;
	/**
	 * Cardinal direction 0 north (-Z), 1 east (+X), 2 south (+Z), 3 west (-X); times 90 it is a
	 * joystick angle, and its low bit selects the axis of travel.
	 */
	private int							mdwPushDirection					= 0;
	private boolean						mbEnablePush						= false;
	/**
	 * Facing octant 0..7, each covering 45 degrees centred on a multiple of 45.
	 */
	private int							mdwCurrent8Way						= 0;
	
	// Climbing
	private float[]						mafClimbPosition					= new float[3];
	/**
	 * Height tried for a step-up; the headroom probe must return exactly this value for a climb to
	 * start.
	 */
	private float						mfMaxClimbHeight					= 1.0f;
	
	/**
	 * Set after a one-shot push of a type 19 or 24 block so a held button cannot re-enter push;
	 * cleared once the button reads released.
	 */
	private boolean						mbDisablePushButton					= false;
	
	public DoctorEntity()
	{
		mdwCharacter = 0;
		mbDontSave = true;
	}
	
	@Override
	public void Init( Joystick inJoystick, Button inButton, Map inMap ) throws Exception
	{
		super.Init( inJoystick, inButton, inMap );
		
		mdwId = 1;
		mMap = inMap;
		mfPushWeight = 1.0f;
		mdwType = ETYPE_PLAYER;
		mbCollidable = true;
		mdwCollisionFlags = 0;
		mdwCollideWithTypes = -25;
		mbDontSave = true;
	
		mwBoundaryProfile = 1;
		
		mbDisablePushButton = false;
	}
	
	@Override
	public void InitModel() throws Exception
	{
		mModelInstance = new MD5binInstance( mMap.GetModelBank().UsesJni() );
		mbDisablePushButton = false;
		
		if( mModelInstance != null )
		{
			mModelInstance.Create( mMap.GetModelBank().GetModel( 0 ) );
			SetTexture( mMap.GetTextureBank().GetTexture( mMap.GetTheme().GetCharacterTexture() ), false );
			SetMicroTexture( 0.0f, 0.0f, 0.5f, 0.5f );
		}
		
		mbDontSave = true;
	}
	
	public boolean SaveData( DataFile inDataFile ) throws IOException
	{
		boolean bSuccess = false;
		
		bSuccess = super.SaveData( inDataFile );
		
		return bSuccess;
	}
	
	public boolean LoadData( DataFile inDataFile, Map inMap ) throws IOException
	{
		boolean bSuccess = false;
		
		bSuccess = super.LoadData( inDataFile, inMap );
		
		return bSuccess;
	}
	
	public int Hibernate()
	{
		return 0;
	}
	
	public int Wake()
	{
		return 0;
	}
	
	/**
	 * Runs the base checks first, then push detection, button handling, dragging on a backward
	 * pull and climbing, in that order; it always returns false because bSuccess is never set.
	 */
	protected boolean CheckForStateChange( float infDeltaTime ) throws Exception
	{
		super.CheckForStateChange( infDeltaTime );
		
		boolean bSuccess = false;
		
		// Check for eight-way push
		if( mdwAiState == 0 )
		{
			mbEnablePush = false;
			// Adding 22.5 centres each octant on its heading before dividing by 45; for example
			// 100 degrees gives 122.5 / 45 = 2.72, truncated to octant 2 (east), and & 0x7 keeps
			// the result in 0..7.
			mdwCurrent8Way = ( (int)( SCUtilities.FixAngleRangeDegrees( mfAngle + 22.5f ) * ( 1.0f / 45.0f ) ) ) & 0x7;
			
			int dwPossiblePushDirection = -1;
			int dwPossiblePushDirection2 = -1;
			int dwPushAxis = -1;
			int dwPushAxis2 = -1;
			float fFlushDistance = 0.0f;
			float fFlushDistance2 = 0.0f;
			Entity PossiblePushEntity = null;
			Entity PossiblePushEntity2 = null;
			float fPushDistance = 0.0f;
			float fPushDistance2 = 0.0f;
			
			boolean bPushCheck = false;
			boolean bPushCheck2 = false;
			// Each pair of octants maps to one cardinal probe of 1.2 units along Z (north/south)
			// or X (east/west), negative for north and west.
			switch( mdwCurrent8Way )
			{
				// North check
				case 0:
				case 1:
					dwPushAxis = 2;
					fPushDistance = -1.2f;
					dwPossiblePushDirection = 0;
					bPushCheck = true;
					break;
				// East check
				case 2:
				case 3:
					dwPushAxis = 0;
					fPushDistance = 1.2f;
					dwPossiblePushDirection = 1;
					bPushCheck = true;
					break;
				// South check
				case 4:
				case 5:
					dwPushAxis = 2;
					fPushDistance = 1.2f;
					dwPossiblePushDirection = 2;
					bPushCheck = true;
					break;
				// West check
				case 6:
				case 7:
					dwPushAxis = 0;
					fPushDistance = -1.2f;
					dwPossiblePushDirection = 3;
					bPushCheck = true;
					break;
			}
			
			// Odd octants are diagonals, so a second probe covers the next cardinal clockwise;
			// octant 1, between north and east, also probes east.
			switch( mdwCurrent8Way )
			{
				// East check
				case 1:
					dwPushAxis2 = 0;
					fPushDistance2 = 1.2f;
					dwPossiblePushDirection2 = 1;
					bPushCheck2 = true;
					break;
				// South check
				case 3:
					dwPushAxis2 = 2;
					fPushDistance2 = 1.2f;
					dwPossiblePushDirection2 = 2;
					bPushCheck2 = true;
					break;
				// West check
				case 5:
					dwPushAxis2 = 0;
					fPushDistance2 = -1.2f;
					dwPossiblePushDirection2 = 3;
					bPushCheck2 = true;
					break;
				// North check
				case 7:
					dwPushAxis2 = 2;
					fPushDistance2 = -1.2f;
					dwPossiblePushDirection2 = 0;
					bPushCheck2 = true;
					break;
			}
			
			if( bPushCheck )
			{
				// Cleared before each probe so a non-null value read afterwards belongs to this
				// probe rather than an earlier one.
				mBlockingEntity = null;
				fFlushDistance = mMap.CheckEntityPathForObstruction( this, dwPushAxis, fPushDistance, true );
				
				if( mBlockingEntity != null )
				{
					// Only blocks with positive push weight and one of the three pushable IDs
					// qualify; anything else leaves the candidate null.
					if( mBlockingEntity.GetPushWeight() > 0.0f )
					{
						switch( mBlockingEntity.GetID() )
						{
							case 6:
							case 24:
							case 19:
							{
								PossiblePushEntity = mBlockingEntity;
								break;
							}
						}
					}
				}
			}
			if( bPushCheck2 )
			{
				mBlockingEntity = null;
				fFlushDistance2 = mMap.CheckEntityPathForObstruction( this, dwPushAxis2, fPushDistance2, true );
				
				if( mBlockingEntity != null )
				{
					if( mBlockingEntity.GetPushWeight() > 0.0f )
					{
						switch( mBlockingEntity.GetID() )
						{
							case 6:
							case 24:
							case 19:
							{
								PossiblePushEntity2 = mBlockingEntity;
								break;
							}
						}
					}
				}
			}
			// The first probe's block wins unless the second probe also found one strictly closer;
			// with equal distances such as 0.3 and -0.3 the first is kept.
			if( PossiblePushEntity != null && ( PossiblePushEntity2 == null || Math.abs( fFlushDistance ) < Math.abs( fFlushDistance2 ) ) )
			{
				mbEnablePush = true;
				mEntityToPush = PossiblePushEntity;
				mdwPushDirection = dwPossiblePushDirection;
				
				// Blocks of type 19 and 24 cannot be pulled back; other pushable blocks can.
				if( mEntityToPush.GetID() != 19 && mEntityToPush.GetID() != 24 )
				{
					mbAllowMoveBackwards = true;
				}
				else
				{
					mbAllowMoveBackwards = false;
				}
				
				mMap.GetGameDirector().AddGameEvent( 3 );
			}
			else if( PossiblePushEntity2 != null )
			{
				mbEnablePush = true;
				mEntityToPush = PossiblePushEntity2;
				mdwPushDirection = dwPossiblePushDirection2;
				
				if( mEntityToPush.GetID() != 19 && mEntityToPush.GetID() != 24 )
				{
					mbAllowMoveBackwards = true;
				}
				else
				{
					mbAllowMoveBackwards = false;
				}
				
				mMap.GetGameDirector().AddGameEvent( 3 );
			}
		}
		
		// The button is only ever switched on here; nothing in this method hides it.
		if( mdwAiState == 0 && mbEnablePush == true )
		{
			mButton.SetDraw( true );
		}
		
		if( mButton.IsButtonPressed() == 0 )
		{
			mbDisablePushButton = false;
		}
		// Entering push needs a pressed button that has been released since the last one-shot
		// push; the substate starts at alignment.
		if( mdwAiState == 0 && mbEnablePush == true && mButton.IsButtonPressed() == 1 && mbDisablePushButton == false )
		{
			mdwAiState = 1;
			mdwAiSubState = 0;
		}
		
		// The push limit drops to 0 only while actually pushing with nonzero speed, and is 1
		// otherwise.
		if( mdwAiState == 1 && mdwAiSubState == 2 && mfSpeed != 0.0f )
		{
			mfPushLimit = 0.0f;
		}
		else
		{
			mfPushLimit = 1.0f;
		}
		
		// Check for pushing back
		if( mdwAiState == 1 && mdwAiSubState == 2 && mbMoveBackwards == true )
		{
			mEntityToPush.BuildMatrix();
			BuildMatrix();
			
			// Axis of travel: Z for north and south, X for east and west.
			int mdwPerpendicularAxis = 0;
			// North and south
			if( ( mdwPushDirection & 0x1 ) == 0 )
			{
				mdwPerpendicularAxis = 2;
			}
			// While pulling backwards the block is moved by the same distance the entity moved on
			// that axis, so it stays against the entity.
			mEntityToPush.Push( mdwPerpendicularAxis, mafMoved[ mdwPerpendicularAxis ], true );
			
			float f1 = 0.0f;
			
			switch( mdwPushDirection )
			{
				// North and west
				case 0:
				case 3:
					f1 = ( mEntityToPush.GetPosition( mdwPerpendicularAxis ) + mEntityToPush.GetSize()[ mdwPerpendicularAxis ] ) - mafPosition[ mdwPerpendicularAxis ];
					break;
				// South and east
				case 2:
				case 1:
					f1 = mEntityToPush.GetPosition( mdwPerpendicularAxis ) - ( mafPosition[ mdwPerpendicularAxis ] + mafSize[ mdwPerpendicularAxis ] );
					break;
			}
			
			// Movement speed follows the block's weight; a weight of 1.0 gives a magnitude of 0.5.
			mfJoystickMagnitude = mEntityToPush.GetPushWeight() * ( 1.0f / 2.0f );
		}
		
		// Climbing runs after the push logic, and since it acts only in state 0 it never fires
		// while pushing.
		UpdateClimbing();
		
		return bSuccess;
	}
	
	/**
	 * A nonzero leftover on a climbable axis starts a trial: undo this frame's move on the other
	 * axis, check full headroom straight up, rise, probe one unit forward in the leftover's sign,
	 * then drop to the surface below. Any failed step restores the position, and X is tried before
	 * Z.
	 */
	private void UpdateClimbing() throws Exception
	{
		if( mdwAiState == 0 )
		{
			boolean bClimbing = false;
			float[] afInitialPosition = new float[3];
			
			int i = 0;
			for( i = 0 ; i < 3 ; i++ )
			{
				afInitialPosition[ i ] = mafPosition[ i ];
			}
			if( mafRemainder[ 0 ] != 0.0f && ( mdwCollisionFlags & ECF_CAN_CLIMB_X ) != 0 )
			{
				// The Z movement of this frame is taken back during the X trial and put back on
				// every failing path.
				mafPosition[ 2 ] -= mafMoved[ 2 ];
				
				// Exact equality means the probe met nothing within the full climb height above
				// the entity.
				if( mMap.CheckEntityPathForObstruction( this, 1, mfMaxClimbHeight, true ) == mfMaxClimbHeight )
				{
					mafPosition[ 1 ] += mfMaxClimbHeight;
					float fAttemptStepIn = 1.0f;
					if( mafRemainder[ 0 ] < 0.0f )
					{
						fAttemptStepIn = -1.0f;
					}
					float fStepIn = mMap.CheckEntityPathForObstruction( this, 0, fAttemptStepIn, true );
					if( fStepIn == fAttemptStepIn )
					{
						mafPosition[ 0 ] += fStepIn;
						// The downward probe returns a negative distance that lands the entity on
						// top of whatever it stepped onto.
						mafPosition[ 1 ] += mMap.CheckEntityPathForObstruction( this, 1, -mfMaxClimbHeight, true );
						if( mafRemainder[ 0 ] > 0.0f )
						{
							// Faces the climb direction using the same convention as the push
							// directions: +X is 90 (east), -X is 270 (west).
							mfAngle = 90.0f;
						}
						else
						{
							mfAngle = 270.0f;
						}
						
						mfSpeed = 0.0f;
						bClimbing = true;
					}
					else
					{
						// Forward step blocked, so undo the rise and the Z correction.
						mafPosition[ 1 ] -= mfMaxClimbHeight;
						mafPosition[ 2 ] += mafMoved[ 2 ];
					}
				}
				else
				{
					mafPosition[ 2 ] += mafMoved[ 2 ];
				}
			}
			if( bClimbing == false )
			{
				if( mafRemainder[ 2 ] != 0.0f && ( mdwCollisionFlags & ECF_CAN_CLIMB_Z ) != 0 )
				{
					mafPosition[ 0 ] -= mafMoved[ 0 ];
					
					if( mMap.CheckEntityPathForObstruction( this, 1, mfMaxClimbHeight, true ) == mfMaxClimbHeight )
					{
						mafPosition[ 1 ] += mfMaxClimbHeight;
						float fAttemptStepIn = 1.0f;
						if( mafRemainder[ 2 ] < 0.0f )
						{
							fAttemptStepIn = -1.0f;
						}
						float fStepIn = mMap.CheckEntityPathForObstruction( this, 2, fAttemptStepIn, true );
						if( fStepIn == fAttemptStepIn )
						{
							mafPosition[ 2 ] += fStepIn;
							mafPosition[ 1 ] += mMap.CheckEntityPathForObstruction( this, 1, -mfMaxClimbHeight, true );
							if( mafRemainder[ 2 ] > 0.0f )
							{
								// +Z faces 180 (south), -Z faces 0 (north).
								mfAngle = 180.0f;
							}
							else
							{
								mfAngle = 0.0f;
							}
							
							mfSpeed = 0.0f;
							bClimbing = true;
						}
						else
						{
							mafPosition[ 1 ] -= mfMaxClimbHeight;
							mafPosition[ 0 ] += mafMoved[ 0 ];
						}
					}
					else
					{
						mafPosition[ 0 ] += mafMoved[ 0 ];
					}
				}
			}
			
			if( bClimbing == true )
			{
				mfJoystickAngle = -1.0f;
				
				// Remember where the climb ends and stay in place until the animation finishes
				for( i = 0 ; i < 3 ; i++ )
				{
					mafClimbPosition[ i ] = mafPosition[ i ];
					mafPosition[ i ] = afInitialPosition[ i ];
				}
				
				SetAnimationState( 11 );
				mdwNextAiState = mdwAiState;
				mdwAiState = 8;
			}
		}
	}
	
	public void ProcessMessage( Entity inMessenger, int inMsg, int[] inParam ) throws Exception
	{
		super.ProcessMessage( inMessenger, inMsg, inParam );
	}
	
	/**
	 * Clears invincibility and picks axes from the direction's low bit: north and south move along
	 * Z with X as the alignment axis, east and west the reverse. Releasing the button returns to
	 * idle from any substate.
	 */
	public void AIStateUserPush() throws Exception
	{
		mButton.SetDraw( true );
		mbInvincible = false;
		mbCollidable = true;
		mbTemporaryInvincibility = false;
		
		mEntityToPush.BuildMatrix();
		BuildMatrix();
		
		int dwPerpindicularAxis = 0;
		int dwParallelAxis = 2;
		
		// North and south
		if( ( mdwPushDirection & 0x1 ) == 0 )
		{
			dwPerpindicularAxis = 2;
			dwParallelAxis = 0;
		}
		
		if( mButton.IsButtonPressed() == 1 )
		{
			switch( mdwAiSubState )
			{
				case 0:
				{
					AISubStatePushAlign( dwPerpindicularAxis, dwParallelAxis );
					break;
				}
				case 1:
				{
					AISubStatePushFlush( dwPerpindicularAxis, dwParallelAxis );
					break;
				}
				case 2:
				{
					AISubStatePushPush( dwPerpindicularAxis, dwParallelAxis );
					break;
				}
			}
		}
		else
		{
			mdwAiState = 0;
		}
	}
	
	public void AISubStatePushAlign( int indwPerpindicularAxis, int indwParallelAxis ) throws Exception
	{
		// Signed offset between the block's centre and the entity's centre on the alignment axis.
		float fAlignDifference = mEntityToPush.GetCentre()[ indwParallelAxis ] - mafCentre[ indwParallelAxis ];
		
		int ie = 0;
		
		if( fAlignDifference > 1.0f )
		{
			ie++;
		}
		
		// The blocked test reads the flag at ECF_BLOCKED_X shifted by the axis index; moving stops
		// when that flag is set or the offset is within the dead zone.
		if( ( mdwCollisionFlags & ( ECF_BLOCKED_X << indwParallelAxis ) ) == 0 && ( fAlignDifference > DOCTOR_PUSH_ALIGN_THRESHOLD || fAlignDifference < -DOCTOR_PUSH_ALIGN_THRESHOLD ) )
		{
			int dwAlignDirection = 0;
			if( indwParallelAxis == 0 )
			{
				if( fAlignDifference < 0.0f )
				{
					dwAlignDirection = 3;
				}
				else if( fAlignDifference > 0.0f )
				{
					dwAlignDirection = 1;
				}
			}
			else if( indwParallelAxis == 2 )
			{
				if( fAlignDifference < 0.0f )
				{
					dwAlignDirection = 0;
				}
				else if( fAlignDifference > 0.0f )
				{
					dwAlignDirection = 2;
				}
			}
			
			// On X a negative offset walks west (270) and a positive one east (90); on Z negative
			// walks north (0) and positive south (180).
			mfJoystickAngle = dwAlignDirection * 90.0f;
			
			// Speed is 4 times the offset's size, clamped to 0.1..1; an offset of 0.1 gives 0.4,
			// and an offset of 0.5 gives 2, capped to 1.
			mfJoystickMagnitude = 4.0f * fAlignDifference;
			if( mfJoystickMagnitude < 0.0f )
			{
				mfJoystickMagnitude = -mfJoystickMagnitude;
			}
			if( mfJoystickMagnitude < 0.1f )
			{
				mfJoystickMagnitude = 0.1f;
			}
			if( mfJoystickMagnitude > 1.0f )
			{
				mfJoystickMagnitude = 1.0f;
			}
		}
		else
		{
			mfJoystickMagnitude = 0.0f;
			mafVelocity[ indwParallelAxis ] = 0.0f;
			// Velocity on the axis is zeroed and the remaining offset is applied directly, so
			// substate 1 starts exactly centred.
			Push( indwParallelAxis, fAlignDifference, false );
			mdwAiSubState = 1;
		}
	}
	
	public void AISubStatePushFlush( int indwPerpindicularAxis, int indwParallelAxis ) throws Exception
	{
		// Gap between facing sides: for north and west it is the block's far edge (position plus
		// size) minus the entity's position, and for south and east the block's position minus the
		// entity's far edge.
		float fFlushDifference = 0.0f;
		switch( mdwPushDirection )
		{
			// North and west
			case 0:
			case 3:
				fFlushDifference = ( mEntityToPush.GetPosition( indwPerpindicularAxis ) + mEntityToPush.GetSize()[ indwPerpindicularAxis ] ) - mafPosition[ indwPerpindicularAxis ];
				break;
			// South and east
			case 2:
			case 1:
				fFlushDifference = mEntityToPush.GetPosition( indwPerpindicularAxis ) - ( mafPosition[ indwPerpindicularAxis ] + mafSize[ indwPerpindicularAxis ] );
				break;
		}
		
		// The entity walks toward the block at 4 times the gap, clamped to 0.1..1, and moves to
		// substate 2 only once it is blocked on that axis.
		if( ( mdwCollisionFlags & ( ECF_BLOCKED_X << indwPerpindicularAxis ) ) == 0 )
		{
			mfJoystickAngle = mdwPushDirection * 90.0f;
			
			mfJoystickMagnitude = 4.0f * fFlushDifference;
			if( mfJoystickMagnitude < 0.0f )
			{
				mfJoystickMagnitude = -mfJoystickMagnitude;
			}
			if( mfJoystickMagnitude < 0.1f )
			{
				mfJoystickMagnitude = 0.1f;
			}
			if( mfJoystickMagnitude > 1.0f )
			{
				mfJoystickMagnitude = 1.0f;
			}
		}
		else
		{
			mdwAiSubState = 2;
		}
	}
	
	public void AISubStatePushPush( int indwPerpindicularAxis, int indwParallelAxis )
	{
		mbCollidable = true;
		
		mfJoystickAngle = mdwPushDirection * 90.0f;
		float fNewAngle = mJoystick.GetAngle();
		
		// Maps the stick angle to four directions by adding 45 and dividing by 90; 100 degrees
		// gives 145 / 90, truncated to 1 (east).
		int dwFourwayAngle = (int)( SCUtilities.FixAngleRangeDegrees( 45.0f + fNewAngle ) / 90.0f );
		
		if( ( mJoystick.GetDistance() ) > 0.0f )
		{
			// Check if moving in the opposite direction to the block
			if( ( ( dwFourwayAngle + 2 ) & 0x3 ) == mdwPushDirection )
			{
				if( mbAllowMoveBackwards == true )
				{
					mbMoveBackwards = true;
				
					// Stick distance times multiplier: below 0.2 is ignored, below 1 it is scaled
					// by 0.8 and capped at 0.5, and at 1 or more it is full; 0.5 becomes 0.4 and
					// 0.9 becomes 0.5.
					mfJoystickMagnitude = mJoystick.GetDistance() * mfJoystickMultiplier;
					if( mfJoystickMagnitude < 0.2f )
					{
						mfJoystickMagnitude = 0.0f;
					}
					else if( mfJoystickMagnitude < 1.0f )
					{
						mfJoystickMagnitude *= 0.8f;
						if( mfJoystickMagnitude > 0.5f )
						{
							mfJoystickMagnitude = 0.5f;
						}
					}
					else
					{
						mfJoystickMagnitude = 1.0f;
					}
				}
				else
				{
					mfJoystickMagnitude = 0.0f;
				}
			}
			else if( dwFourwayAngle == mdwPushDirection )
			{
				mfJoystickMagnitude = mJoystick.GetDistance() * mfJoystickMultiplier;
				if( mfJoystickMagnitude < 0.2f )
				{
					mfJoystickMagnitude = 0.0f;
				}
				else if( mfJoystickMagnitude < 1.0f )
				{
					mfJoystickMagnitude *= 0.8f;
					if( mfJoystickMagnitude > 0.5f )
					{
						mfJoystickMagnitude = 0.5f;
					}
				}
				else
				{
					mfJoystickMagnitude = 1.0f;
				}
			}
		}
		else
		{
			mfJoystickMagnitude = 0.0f;
		}
		
		// Type 19 and 24 blocks get a single push frame, then the entity returns to idle with the
		// button locked until it is released.
		if( mEntityToPush.GetID() == 19 || mEntityToPush.GetID() == 24 )
		{
			mdwAiState = 0;
			mdwAiSubState = 2;
			
			mfJoystickMagnitude = 0.0f;
			mbDisablePushButton = true;
		}
	}
	
	/**
	 * Holds the entity still every frame while an animation-driven state plays out, and acts only
	 * once the current animation has finished.
	 */
	public void AIStatePerformAction( int indwAiState ) throws Exception
	{
		mbInvincible = false;
		mbCollidable = true;
		mbTemporaryInvincibility = false;
		
		mfJoystickAngle = -1.0f;
		mfJoystickMagnitude = -1.0f;
		mfSpeed = 0.0f;
		
		if( mModelInstance.IsAnimFinished() == true )
		{
			switch( indwAiState )
			{
				// Climbing
				case 8:
				{
					int i = 0;
					for( i = 0 ; i < 3 ; i++ )
					{
						// Completes the climb by moving to the landing spot stored in
						// UpdateClimbing and resuming the saved state, then reports message 17 to
						// the game director.
						mafPosition[ i ] = mafClimbPosition[ i ];
					}
					
					SetAnimationState( 0 );
					mdwAiState = mdwNextAiState;
					
					mMap.GetGameDirector().ProcessEntityMessage( this, 17, null );
					break;
				}
				case 9:
				{
					SetAnimationState( 0 );
					mdwAiState = mdwNextAiState;
					break;
				}
				case 13:
				{
					// State 13 hands over to state 14 with animation 10 and a 2-second scene
					// timer.
					SetAnimationState( 10 );
					mfSceneTimer = 2.0f;
					mdwAiState = 14;
					break;
				}
			}
		}
	}
	
	protected void UpdateAnimation( float infDeltaTime ) throws Exception
	{
		super.UpdateAnimation( infDeltaTime );
		
		// Only the push state is handled here. With no drive it shows animation state 6 in
		// substate 2 and 0 otherwise; with drive it shows 7 when pulling back or 8 when pushing,
		// and 1 while aligning or closing the gap.
		switch( mdwAiState )
		{
			case 1:
			{
				if( mfJoystickMagnitude <= 0.0f )
				{
					if( mdwAiSubState == 2 )
					{
						SetAnimationState( 6 );
					}
					else
					{
						SetAnimationState( 0 );
					}
				}
				else
				{
					if( mfJoystickMagnitude < 1.0f )
					{
						if( mdwAiSubState == 2 )
						{
							if( mbMoveBackwards == true )
							{
								SetAnimationState( 7 );
							}
							else
							{
								SetAnimationState( 8 );
							}
						}
						else
						{
							SetAnimationState( 1 );
						}
					}
					else
					{
						if( mdwAiSubState == 2 )
						{
							if( mbMoveBackwards == true )
							{
								SetAnimationState( 7 );
							}
							else
							{
								SetAnimationState( 8 );
							}
						}
						else
						{
							SetAnimationState( 1 );
						}
					}
				}
				break;
			}
		}
	}
	
	/**
	 * Maps an animation state to a model animation index and its flags; only states 1 and 2 turn
	 * footsteps on, and an unlisted state just turns them off without changing the animation.
	 */
	protected void SetAnimationState( int indwAnimState ) throws Exception
	{
		mbFootstepsActive = false;
		switch( indwAnimState )
		{
			case 0:
			{
				SetAnimation( 2, true, false );
				break;
			}
			case 1:
			{
				SetAnimation( 0, true, false );
				mbFootstepsActive = true;
				break;
			}
			case 2:
			{
				SetAnimation( 1, true, false );
				mbFootstepsActive = true;
				break;
			}
			case 6:
			{
				SetAnimation( 7, false, false );
				break;
			}
			case 8:
			{
				SetAnimation( 8, true, false );
				break;
			}
			case 7:
			{
				SetAnimation( 9, true, false );
				break;
			}
			case 9:
			{
				SetAnimation( 3, false, false );
				break;
			}
			case 11:
			{
				SetAnimation( 6, false, true );
				break;
			}
		}
	}
}
