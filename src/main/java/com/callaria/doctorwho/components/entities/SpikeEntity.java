package com.callaria.doctorwho.components.entities;

import com.badlogic.gdx.graphics.GL10;
import com.callaria.doctorwho.components.CircuitBoard;
import com.callaria.doctorwho.components.RenderList;
import com.callaria.doctorwho.components.Renderer;
import com.callaria.doctorwho.components.map.Map;
import com.callaria.doctorwho.md5.MD5binInstance;
import com.callaria.doctorwho.userdata.DataFile;

import java.io.IOException;

/**
 * Spike trap.
 */
public class SpikeEntity extends Entity
{
	public static final int KIND_FLOOR_CIRCUIT = 0;
	public static final int KIND_FLOOR_TIMER = 1;
	public static final int KIND_FLOOR_TIMER_CIRCUIT = 2; /* Timer spikes that only run while the circuit is live */
	private int mdwMechanism = 0;
	private int mdwKind = KIND_FLOOR_CIRCUIT;
	private int mdwModifier = 0;
	private int mdwCircuit = 0; /* The circuit number this spike responds to */
	private CircuitBoard mCircuitBoard = null;
	private boolean mbOpen = false;
	private boolean mbInvertCircuit = false; /* True if the spikes should open when no circuit live */
	private int mdwRotation = 0;
	private float mfOpenSpeed = 0.0f;
	private float mfOpenPosition = 0.0f;
	private float mfClosedPosition = 0.0f;
	private float mfTimer = 0.0f;
	private float mfTimerMax = 0.0f;

	public static final int SPIKE_EMISSION_NONE = -1; /* No emission. */
	public static final int SPIKE_EMISSION_STEAM = 0;
	public static final int SPIKE_EMISSION_FIRE = 1;
	public static final int SPIKE_EMISSION_LASERGATE = 2;
	private int mdwEmissionType = 0; /* One of SPIKE_EMISSION_* */
	private float mfEmissionTimer = 0.0f;
	private float mfEmissionTimerMax = 0.0f;
	private int mdwEmissionFrame = 0; /* Texture frame of emitted laser */

	public static final int AIS_CLOSE = 0;
	public static final int AIS_OPEN = 1;
	private int mdwAiState = AIS_CLOSE;
	private int mdwLogicState = 0;

	private int mdwOffSound = 0; /* Sound played when the spikes open */
	private int mdwOnSound = 0; /* Sound played when the spikes close */


	/**
	 * Entity initialiser.
	 */
	public void Init(float infX, float infY, Map inMap) throws Exception
	{
		// These fields are set before super.Init, and the flags below are set after it so they
		// override any base defaults.
		mdwId = 10;
		mMap = inMap;

		/* Carry out default initialisation */
		super.Init(infX, infY, inMap);

		/* Set the size */
		mafSize[0] = 1.0f;
		mafSize[1] = 0.5f;
		mafSize[2] = 1.0f;

		/* Set some defaults. */
		mfPushWeight = 0.0f;
		mfPushLimit = 0.0f;
		mbOpen = false;
		mbInvertCircuit = false;
		mdwType = ETYPE_SPIKE;
		mbCollidable = true;
		mdwCollideWithTypes = 39;
		mdwKind = KIND_FLOOR_CIRCUIT;
		mdwEmissionType = SPIKE_EMISSION_NONE;
		mdwAiState = AIS_CLOSE;

		mfTimer = 0.0f;
		mfTimerMax = 0.0f;

		/* Default sounds */
		mdwOffSound = 9; /* Sound played when the spikes open */
		mdwOnSound = 10; /* Sound played when the spikes close */
	}


	/**
	 * Entity model initialiser.
	 */
	public void InitModel() throws Exception
	{
		int ModelIdent = -1;

		/* Set properties based on what theme the map uses. */
		switch (mMap.GetTheme().mdwAssociation)
		{
			case 8:
				mdwEmissionType = SPIKE_EMISSION_STEAM;
				mfEmissionTimer = 0.0f;
				mfEmissionTimerMax = 0.25f;
				mfOpenPosition = -0.6f;
				mfClosedPosition = -0.4f;
			break;

			case 64:
			case 4096:
				if (mdwModifier == 1)
				{
					mdwEmissionType = SPIKE_EMISSION_LASERGATE;
					mfEmissionTimer = 0.0f;
					mfEmissionTimerMax = 0.05f;
					mfOpenPosition = -0.6f;
					mfClosedPosition = -0.4f;

					/* Determine the laser frame. */
					mdwEmissionFrame = (int)Math.floor(mafPosition[0]) + (int)Math.floor(mafPosition[2]);
					if (mdwEmissionFrame < 0) mdwEmissionFrame = -mdwEmissionFrame;
					mdwEmissionFrame = mdwEmissionFrame & 3;
					mdwEmissionFrame = 10 + mdwEmissionFrame;
				}
				else
				{
					/* Set the model. */
					mdwEmissionType = SPIKE_EMISSION_NONE;
					ModelIdent = mMap.GetTheme().GetFromModelList(5);
				}
			break;

			case 2048:
				mdwEmissionType = SPIKE_EMISSION_FIRE;
				mfEmissionTimer = 0.0f;
				mfEmissionTimerMax = 0.15f;
				mfOpenPosition = -0.6f;
				mfClosedPosition = -0.4f;
			break;

			default:
				/* Set the model. */
				mdwEmissionType = SPIKE_EMISSION_NONE;
				ModelIdent = mMap.GetTheme().GetFromModelList(5);
			break;
		}

		// Themes with an emission (steam, fire, laser gate) load no model, so the base model
		// initialisation is skipped for them.
		if (ModelIdent >= 0)
		{
			mModelInstance = new MD5binInstance(mMap.GetModelBank().UsesJni());
			mModelInstance.Create(mMap.GetModelBank().GetModel(ModelIdent));

			/* Carry out default initialisation */
			super.InitModel();
		}

		/* Set sounds. */
		SetSounds();
	}


	/**
	 * Sets up the spike trap.
	 */
	public void SetupSpike(	int indwKind,
							int indwRotation,
							int indwCircuit,
							boolean inbInvert,
							float infParam,
							int indwModifier) throws Exception
	{
		mdwCircuit = indwCircuit;
		mbInvertCircuit = inbInvert;
		mfOpenSpeed = infParam;
		mdwKind = indwKind;
		mdwModifier = indwModifier;

		/* Set the spikes according to their kind. */
		switch (mdwKind)
		{
			/* Floor spikes */
			case KIND_FLOOR_CIRCUIT:
			case KIND_FLOOR_TIMER:
			case KIND_FLOOR_TIMER_CIRCUIT:
				// Timer kinds get a 2-second half period. A circuit-only kind keeps the mfTimerMax
				// it already had.
				if (mdwKind == KIND_FLOOR_TIMER || mdwKind == KIND_FLOOR_TIMER_CIRCUIT)
					mfTimerMax = 2.0f;
				mafSize[0] = 1.0f;
				mfOpenPosition = -0.6f;
				mfClosedPosition = -0.0f;
			break;
		}

		mafSize[2] = 1.0f;


		/* Set rotation. */
		mdwRotation = indwRotation;
		// Rotations 1 and 3 swap the x and z extents. Rotations 2 and 3 shift the origin back
		// along the axis so the footprint covers the same tiles. With a 1x1 footprint this shift
		// is zero.
		switch (indwRotation)
		{
			case 1:
			{
				float temp = mafSize[0];
				mafSize[0] = mafSize[2];
				mafSize[2] = temp;
				break;
			}

			case 2:
				mafPosition[0] -= mafSize[0] - 1.0f;
			break;

			case 3:
			{
				float temp = mafSize[0];
				mafSize[0] = mafSize[2];
				mafSize[2] = temp;
				mafPosition[2] -= mafSize[2] - 1.0f;
				break;
			}
		}

		// Rotation 0..3 becomes 0, 90, 180 or 270 degrees. LoadData rebuilds mdwRotation from this
		// angle.
		mfAngle = indwRotation * 90.0f;

		/* Set initial position. */
		if (mbOpen == true)
			mafPosition[1] = mfOpenPosition;
		else
			mafPosition[1] = mfClosedPosition;

		/* Compile the model. */
		InitModel();
	}


	/**
	 * Forces open or closed.
	 */
	public void ForceOpen(boolean inbOpen)
	{
		mbOpen = inbOpen;

		if (mbOpen == true)
			mafPosition[1] = mfOpenPosition;
		else
			mafPosition[1] = mfClosedPosition;
	}


	/**
	 * Updates the SpikeEntity.
	 */
	public void Update(float infDelta) throws Exception
	{
		float fTargetPosition;

		/* Update the position. */
		UpdateCentrePosition();

		/* Trigger action based on kind. */
		switch (mdwKind)
		{
			case KIND_FLOOR_CIRCUIT:
				/* Only act on this type of circuit. */
				if (mdwCircuit < 4)
				{
					if (mbInvertCircuit == true)
						mbOpen = !(mMap.GetCircuitBoard().IsLive(mdwCircuit));
					else
						mbOpen = mMap.GetCircuitBoard().IsLive(mdwCircuit);
				}

				/* Respond to a global circuit. */
				else if (mdwCircuit >= 4 && mdwCircuit < 6)
					mbOpen = mMap.GetGameDirector().GetGlobalCircuit(mdwCircuit - 4);
			break;

			case KIND_FLOOR_TIMER_CIRCUIT:
				// While the circuit is dead the timer stays where it is and the spikes are held
				// closed. When the circuit comes back, counting resumes from the stored time.
				if (mMap.GetCircuitBoard().IsLive(mdwCircuit))
				{
					mfTimer -= infDelta;
					// Both timer kinds toggle once per elapsed period, and the loop catches up
					// when delta is larger than the period. mfTimerMax must be above zero here, or
					// this loop never ends. SetupSpike sets it to 2.0 for these kinds.
					while (mfTimer < 0.0)
					{
						/* Set next state. */
						mbOpen = !mbOpen;
						mfTimer += mfTimerMax;
					}
				}
				else
					mbOpen = false;
			break;

			case KIND_FLOOR_TIMER:
				/* Just wait for timer to hit zero, then alternate. */
				mfTimer -= infDelta;
				while (mfTimer < 0.0)
				{
					/* Set next state. */
					mbOpen = !mbOpen;
					mfTimer += mfTimerMax;
				}
			break;
		}

		/* Update the AI. */
		if (mbOpen == true)
		{
			// Only one spike sound plays per frame across all traps, so many traps switching
			// together make a single sound. This relies on the director clearing the flag each
			// frame.
			if (mdwAiState != AIS_OPEN && !mMap.GetGameDirector().GetSpikesPlayedThisFrame())
			{
				mMap.GetGameDirector().GetSoundBank().PlaySound(mdwOffSound, 1.0f);
				mMap.GetGameDirector().SetSpikesPlayedThisFrame(true);
			}
			mdwAiState = AIS_OPEN;
		}
		else
		{
			if (mdwAiState != AIS_CLOSE && !mMap.GetGameDirector().GetSpikesPlayedThisFrame())
			{
				mMap.GetGameDirector().GetSoundBank().PlaySound(mdwOnSound, 1.0f);
				mMap.GetGameDirector().SetSpikesPlayedThisFrame(true);
			}
			mdwAiState = AIS_CLOSE;
		}

		/* Move the spikes in / out. */
		if (mbOpen == true)
		{
			/* Set target position. */
			fTargetPosition = mfOpenPosition;
		}
		else
		{
			/* Set target position. */
			fTargetPosition = mfClosedPosition;

			/* Trigger emission. */
			if (mdwEmissionType >= 0)
			{
				if (mdwEmissionType == SPIKE_EMISSION_LASERGATE)
				{
					mfEmissionTimer -= infDelta;

					// A loop, not an if, so a long frame still advances one frame for every period
					// that passed. The animation wraps from 13 back to 10, matching the range set
					// in InitModel.
					while (mfEmissionTimer < 0.0)
					{
						mfEmissionTimer += mfEmissionTimerMax;
						mdwEmissionFrame++;
						if (mdwEmissionFrame > 13)
							mdwEmissionFrame = 10;
					}
				}
				else
				{
					mfEmissionTimer -= infDelta;
					// Each elapsed period spawns a pair of effects, one at the corner and one half
					// a tile in on x and z. A long delta can spawn several pairs in one update.
					while (mfEmissionTimer < 0.0f)
					{
						mfEmissionTimer += mfEmissionTimerMax;

						/* Create a visual effect. */
						VisualEffectEntity temp_ve = new VisualEffectEntity();
						temp_ve.Init(mafCentre[0], mafCentre[2], mMap);
						temp_ve.SetPosition(mafPosition[0], mafPosition[1], mafPosition[2]);
						temp_ve.AttachToListAfterEntity(this);

						/* Set kind based on emission type. */
						switch (mdwEmissionType)
						{
							case SPIKE_EMISSION_STEAM:
								temp_ve.SetupVisualEffect(12);
							break;

							case SPIKE_EMISSION_FIRE:
								temp_ve.SetupVisualEffect(11);
							break;
						}

						/* Second effect. */
						temp_ve = new VisualEffectEntity();
						temp_ve.Init(mafCentre[0], mafCentre[2], mMap);
						temp_ve.SetPosition(mafPosition[0] + 0.5f, mafPosition[1], mafPosition[2] + 0.5f);
						temp_ve.AttachToListAfterEntity(this);

						/* Set kind based on emission type. */
						switch (mdwEmissionType)
						{
							case SPIKE_EMISSION_STEAM:
								temp_ve.SetupVisualEffect(12);
							break;

							case SPIKE_EMISSION_FIRE:
								temp_ve.SetupVisualEffect(11);
							break;
						}
					}
				}
			}
		}

		/* Move the spikes. */
		float fDistanceToMove = 0.0f;
		// Moves toward the target by at most mfOpenSpeed * delta and clamps so it never
		// overshoots. Example: speed 2, delta 0.1, from -0.6 toward 0.0 moves 0.2 per update and
		// reaches 0.0 after three updates.
		if (mafPosition[1] < fTargetPosition)
		{
			fDistanceToMove = mfOpenSpeed * infDelta;

			if (mafPosition[1] + fDistanceToMove >= fTargetPosition)
				fDistanceToMove = fTargetPosition - mafPosition[1];
		}
		else if (mafPosition[1] > fTargetPosition)
		{
			fDistanceToMove = -(mfOpenSpeed * infDelta);

			if (mafPosition[1] + fDistanceToMove <= fTargetPosition)
				fDistanceToMove = fTargetPosition - mafPosition[1];
		}
		if (fDistanceToMove != 0.0)
			Push(1, fDistanceToMove, false);
	}


	/**
	 * Pathfinder response state.
	 */
	public int RespondToPathFinder()
	{
		// Closed spikes return 1 to the pathfinder and open spikes return 3.
		if (mbOpen == false)
			return 1;
		else
			return 3;
	}


	/**
	 * SpikeEntity rendering function.
	 */
	public void Render(GL10 inGL)
	{
	}


	/**
	 * SpikeEntity render list function.
	 */
	public void AddToRenderList(Renderer inRenderer, RenderList inRenderList)
	{
		/* Add the standard model. */
		super.AddToRenderList(inRenderer, inRenderList);

		/* Add emitting texture. */
		if (mdwEmissionType == SPIKE_EMISSION_NONE)
			super.AddToRenderList(inRenderer, inRenderList);
		else
		{
			if (mdwEmissionType == SPIKE_EMISSION_LASERGATE && mbOpen == false)
			{
				float[] afPosition = { mafCentre[0], 1.3f, mafCentre[2] };

				/* Add billboard based on orientation. */
				switch (mdwRotation)
				{
					case 0:
					case 2:
						inRenderer.GetBillboardRenderList().AddYZBillboard(
								mdwEmissionFrame, afPosition, 1.0f, 1.0f);
					break;

					case 1:
					case 3:
						inRenderer.GetBillboardRenderList().AddXYBillboard(
								mdwEmissionFrame, afPosition, 1.0f, 1.0f);
					break;
				}

			}
		}
	}


	/**
	 * Sets sounds, based on kind and emission type. */
	public void SetSounds()
	{
		/* Set sounds depending on emission type. */
		switch (mdwEmissionType)
		{
			case SPIKE_EMISSION_NONE:
				if (mdwKind == KIND_FLOOR_CIRCUIT)
				{
					mdwOnSound = 8;
					mdwOffSound = 7;
				}
				else
				{
					mdwOnSound = 10;
					mdwOffSound = 9;
				}
			break;

			case SPIKE_EMISSION_STEAM:
				if (mdwKind == KIND_FLOOR_CIRCUIT)
				{
					mdwOnSound = 37;
					mdwOffSound = 37;
				}
				else
				{
					mdwOnSound = 38;
					mdwOffSound = 38;
				}
			break;

			case SPIKE_EMISSION_FIRE:
				if (mdwKind == KIND_FLOOR_CIRCUIT)
				{
					mdwOnSound = 39;
					mdwOffSound = 39;
				}
				else
				{
					mdwOnSound = 40;
					mdwOffSound = 40;
				}
			break;

			case SPIKE_EMISSION_LASERGATE:
				if (mdwKind == KIND_FLOOR_CIRCUIT)
				{
					mdwOnSound = 35;
					mdwOffSound = 35;
				}
				else
				{
					mdwOnSound = 36;
					mdwOffSound = 36;
				}
			break;
		}
	}


	/**
	 * For saving game progress.
	 */
	public boolean SaveData(DataFile inDataFile) throws IOException
	{
		boolean bResult = true;

		/* Save all the default data. */
		bResult = super.SaveDefaultData(inDataFile);

		/* Write the data particular to this entity kind. */
		inDataFile.WriteByte(mdwKind);
		inDataFile.WriteInt(mdwModifier);
		inDataFile.WriteByte(mdwCircuit);
		inDataFile.WriteBoolean(mbOpen);
		inDataFile.WriteBoolean(mbInvertCircuit);
		inDataFile.WriteFloat(mfOpenSpeed);
		inDataFile.WriteFloat(mfOpenPosition);
		inDataFile.WriteFloat(mfClosedPosition);
		inDataFile.WriteFloat(mfTimer);
		inDataFile.WriteFloat(mfTimerMax);
		inDataFile.WriteInt(mdwEmissionType);
		inDataFile.WriteFloat(mfEmissionTimer);
		inDataFile.WriteFloat(mfEmissionTimerMax);
		inDataFile.WriteInt(mdwEmissionFrame);
		inDataFile.WriteByte(mdwAiState);
		inDataFile.WriteByte(mdwLogicState);

		return bResult;
	}


	/**
	 * For loading game progress.
	 */
	public boolean LoadData(DataFile inDataFile, Map inMap) throws IOException
	{
		boolean bResult = true;

		/* Load all the default data. */
		bResult = super.LoadDefaultData(inDataFile, inMap);

		/* Read the data particular to this entity kind. */
		mdwKind = inDataFile.ReadByte();
		mdwModifier = inDataFile.ReadInt();
		// Rotation is rebuilt from the angle restored by LoadDefaultData, so this line must come
		// after that call.
		mdwRotation = (int)(mfAngle / 90.0f);
		mdwCircuit = inDataFile.ReadByte();
		mbOpen = inDataFile.ReadBoolean();
		mbInvertCircuit = inDataFile.ReadBoolean();
		mfOpenSpeed = inDataFile.ReadFloat();
		mfOpenPosition = inDataFile.ReadFloat();
		mfClosedPosition = inDataFile.ReadFloat();
		mfTimer = inDataFile.ReadFloat();
		mfTimerMax = inDataFile.ReadFloat();
		mdwEmissionType = inDataFile.ReadInt();
		mfEmissionTimer = inDataFile.ReadFloat();
		mfEmissionTimerMax = inDataFile.ReadFloat();
		mdwEmissionFrame = inDataFile.ReadInt();
		mdwAiState = inDataFile.ReadByte();
		mdwLogicState = inDataFile.ReadByte();

		return bResult;
	}


	/**
	 * Hibernates this kind of entity.
	 */
	public int Hibernate()
	{
		/* Stub - The default will do here. */
		return 0;
	}


	/**
	 * Wakes this kind of entity.
	 */
	public int Wake()
	{
		/* Stub - The default will do here. */
		return 0;
	}


	/**
	 * Responds to a message passed this entity's way.
	 */
	public void ProcessMessage(Entity inMessenger, int indwMsg, int[] inadwParam) throws Exception
	{
		switch (indwMsg)
		{
			case 1:
				/* Active emitters. */
				if (mdwEmissionType >= 0 && mbOpen == false)
				{
					/* Pass a message back to the triggering entity. */
					if (inMessenger != null && (inMessenger.GetType() & ETYPE_PLAYER) != 0 )
						inMessenger.ProcessMessage(this, 0, null);
				}
			break;
		}
	}


}
