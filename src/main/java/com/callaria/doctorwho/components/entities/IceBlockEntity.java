package com.callaria.doctorwho.components.entities;

import com.badlogic.gdx.audio.Sound;
import com.callaria.doctorwho.components.map.Map;
import com.callaria.doctorwho.md5.MD5binInstance;
import com.callaria.doctorwho.userdata.DataFile;

import java.io.IOException;

//////////////////////////////////////////////////////////////////////////////////////
//
//  ICEBLOCKENTITY.JAVA
//
//  Ice block: slides along an axis when pushed until its path is obstructed.
//
//////////////////////////////////////////////////////////////////////////////////////

public class IceBlockEntity extends Entity {

    public static final float                        EFFECT_TIME                     = 0.1f;
    public static final float						 SOUND_LOOP_TIMER				 = 0.5f;

    //////////////////////////////////////////////////////////////////////////
    //  Class data.
    //////////////////////////////////////////////////////////////////////////

    // Variables.
    private float[]                                  mafInitPosition                 = new float[3];
    private boolean                                  mbPushed                        = false;
    private float                                    mfEffectTimer                   = 0.0f;
    private float									 mfSoundLoopTimer				 = 0.0f;

    //////////////////////////////////////////////////////////////////////////
    //  Entity methods.
    //////////////////////////////////////////////////////////////////////////

    //  Init()
    //
    //  inMap                                       [R] -   Reference to map object.
    //
    //  Initialise the generic data for this entity. Sets up initial position, direction, etc.
    public void Init(float infX, float infY, Map inMap) throws Exception {

        // Set the dwID.
        mdwId = 19;

        // Reference the map.
        mMap = inMap;

        // Call the main initialising function.
        super.Init(infX, infY, inMap);

        // Set de default size of the icecube entity type
        mafSize[0] = 1.0f;
        // Y size is never changed; Update only narrows X or Z to 0.8 for a single path check and
        // always sets them back to 1.0 afterwards.
        mafSize[1] = 1.0f;
        mafSize[2] = 1.0f;

        // Set the ability to be pushed
        mfPushWeight = 0.5f;
        mfPushLimit = 1.0f;

        // Set the type.
        mdwType = ETYPE_PUSHABLE;
        mbCollidable = true;

        // This entity can collide with any entity.
        mdwCollideWithTypes = -1;    // 0xFFFFFFFF signed.

        // Set collision buffer
        mfPathfinderTrim = 0.200f;

        // Save initial position
        for(int i = 0; i < 3; i++) {
            // The position is copied after super.Init has set mafPosition, so the saved start
            // point is the placed location.
            mafInitPosition[i] = mafPosition[i];
        }

        // Zeroing the timer here means the first pushed Update wraps it straight to EFFECT_TIME.
        mfEffectTimer = 0;

        // Initialise the model.
        InitModel();
    }

    //  InitModel()
    //
    //  Initialise the base entity render data, method
    //  of entity movement.
    public void InitModel() throws Exception {

        int dwModelIdent;

        // Get the model and texture we want to use.
        dwModelIdent = mMap.GetTheme().GetFromModelList(6);

        // Set the skin.
        SetTexture(mMap.GetTextureBank().GetTexture(mMap.GetTheme().GetEntityTexture()), false);

        // Create a new model instance.
        mModelInstance = new MD5binInstance(mMap.GetModelBank().UsesJni());

        // Set the base model.
        mModelInstance.Create(mMap.GetModelBank().GetModel(dwModelIdent));

        // We aren't animated.
        mbAnimated = false;

        // Initialise the base model.
        super.InitModel();

        // Reset here as well as in Init, so it also applies if InitModel is called again.
        mfSoundLoopTimer = 0.0f;
    }

    //  Push()
    //
    //  indwAxis                                    [I] -   Axis of the push (0 = X, 2 = Z).
    //  infDistance                                 [I] -   Push distance; its sign gives the direction.
    //  inbNudge                                    [I] -   Nudge flag (unused).
    //
    //  Return 0.0f.
    //
    //  Start the block sliding along the pushed axis.
    public float Push(int indwAxis, float infDistance, boolean inbNudge) throws Exception {

        // If we haven't been pushed yet.
        if(mbPushed == false) {

            // Set our velocity.
            switch(indwAxis) {

                // Moving left or right.
                case 0:
                    // Only the sign of the distance matters; the magnitude is ignored and speed is
                    // always 6 units per second.
                    if(infDistance < 0.0f) {

                        // Only axis 0 is written here, so any stale Z velocity stays as it was and
                        // falls back to the drift snap in Update.
                        mafVelocity[0] = -6.0f;
                        mfSpeed = 6.0f;
                        mfAngle = 270.0f;

                    } else {

                        mafVelocity[0] = 6.0f;
                        mfSpeed = 6.0f;
                        mfAngle = 90.0f;

                    }

                    // Axis values other than 0 or 2 set no velocity, but the pushed flag, sound
                    // and event below still fire.
                    break;

                // Moving up or down.
                case 2:
                    if(infDistance < 0.0f) {

                        mafVelocity[2] = -6.0f;
                        mfSpeed = 6.0f;
                        mfAngle = 0.0f;

                    } else {

                        mafVelocity[2] = 6.0f;
                        mfSpeed = 6.0f;
                        mfAngle = 180.0f;

                    }

                    break;

            }

            // Set pushed flag.
            mbPushed = true;

            // Sound and game event fire only on the first push of a slide, because later pushes
            // are ignored until the block stops.
            mMap.GetGameDirector().GetSoundBank().PlaySound(11, 1.0f);
            mMap.GetGameDirector().AddGameEvent(4);

        }

        // Always returns zero whether or not the push took effect.
        return 0.0f;
    }

    //  Update()
    //
    //  infDeltaTime                                [I] -   Time since last frame.
    //
    //  Update the movement of this entity.
    public void Update(float infDeltaTime) throws Exception {

        // Don't allow the ice block entity to drift.
        if ((mafVelocity[0] <= 0.000001f) && (mafVelocity[0] >= -0.000001f)) {
            // Snaps velocities within 1e-6 of zero to exactly zero, because the non-zero checks
            // below would otherwise treat tiny residual values as movement.
            mafVelocity[0] = 0.0f;
        }
        if ((mafVelocity[2] <= 0.000001f) && (mafVelocity[2] >= -0.000001f)) {
            mafVelocity[2] = 0.0f;
        }

        // If pushed...
        if(mbPushed) {

            // Tick the effect timer
            mfEffectTimer -= infDeltaTime;
            // Wraps the timer back into (0, EFFECT_TIME] however large the frame delta is, so one
            // long frame cannot leave it negative; e.g. at 0.02 with a 0.05 delta it goes to -0.03
            // and then back to 0.07.
            while(mfEffectTimer <= 0.0f) {
                mfEffectTimer += EFFECT_TIME;
            }

            // Moving along X
            if (mafVelocity[0] != 0.0f) {

                // Shrink the Z size
                mafSize[2] = 0.8f;
            }

            // Moving along Z
            if (mafVelocity[2] != 0.0f) {

                // Shrink the X size
                mafSize[0] = 0.8f;
            }

            // Collision distance.
            float fCollideDistance = 0.0f;

            // Check path for obstruction.
            if(mafVelocity[0] < 0.0f) {
                // The path checks run in this order, so if velocity ever had both X and Z set, the
                // Z result would replace the X result.
                fCollideDistance = mMap.CheckEntityPathForObstruction(this, 0, -2.0f, true);
            }
            if(mafVelocity[0] > 0.0f) {
                fCollideDistance = mMap.CheckEntityPathForObstruction(this, 0, 2.0f, true);
            }
            if(mafVelocity[2] < 0.0f) {
                fCollideDistance = mMap.CheckEntityPathForObstruction(this, 2, -2.0f, true);
            }
            if(mafVelocity[2] > 0.0f) {
                fCollideDistance = mMap.CheckEntityPathForObstruction(this, 2, 2.0f, true);
            }

            // No free distance along the path, so stop.
            if(fCollideDistance == 0.0f) {

                // Check for collision with a playable entity.
                Entity entIt = mMap.GetEntityListBase();
                boolean bStop = false;

                // Iterate through the list.
                while((entIt != null) && (bStop == false)) {

                    // Get the collide field of the entity.
                    if((entIt.GetType() & ETYPE_PLAYER) != 0) {

                        // If this is colliding and it is the right character, process the message.
                        if(entIt.TestBoxCollisionWithEntity(this)) {
                            // The cast relies on every entity with type bit 1 set being a
                            // PlayableEntity; the flag stops the scan at the first matching
                            // character-1 overlap, so only one message is sent per stop.
                            if(((PlayableEntity)entIt).GetCharacter() == 1) {
                                bStop = true;
                                entIt.ProcessMessage(this, 0, null);
                            }
                        }
                    }

                    // Get the next entity in the list.
                    entIt = entIt.GetNextEntityFromList();
                }

                // Reset velocity, we have stopped.
                mafVelocity[0] = 0.0f;
                // Clearing both velocity axes together with speed and the pushed flag lets a later
                // Push start a fresh slide from rest.
                mafVelocity[2] = 0.0f;
                mfSpeed = 0.0f;
                mbPushed = false;

                // Stops the slide sound that Push started, which uses the same sound index 11.
                Sound sound = mMap.GetGameDirector().GetSoundBank().GetSound(11);
                if (sound != null) {
                    sound.stop();
                }
            }

            // Restore X size
            mafSize[0] = 1.0f;

            // Restore Z size
            mafSize[2] = 1.0f;
        }

        // Move if we have any speed.
        if(mfSpeed != 0.0f) {

            // Update our centre.
            UpdateCentrePosition();

            // Process movement.
            Move(infDeltaTime);

            // Update our centre.
            UpdateCentrePosition();
        }

        // Call the Model update for this.
        super.Update(infDeltaTime);
    }

    //  SaveData()
    //
    //  Save the data for this entity as arranged by
    //  the overall level data storage structure.
    public boolean SaveData(DataFile inDataFile) throws IOException {

        // Save the default entity data.
        boolean bResult = super.SaveDefaultData(inDataFile);

        // Save initial position
        for(int i = 0; i < 3; i++) {
            // The write order here has to match LoadData exactly: default data, three
            // initial-position floats, the pushed flag, then the effect timer.
            inDataFile.WriteFloat(mafInitPosition[i]);
        }

        // Save Moved flag.
        inDataFile.WriteBoolean(mbPushed);

        // Save Effect Timer.
        inDataFile.WriteFloat(mfEffectTimer);

        return bResult;
    }

    //  LoadData()
    //
    //  Load the data for this entity as arranged by
    //  the overall level data storage structure.
    public boolean LoadData(DataFile inDataFile, Map inMap) throws IOException {

        // Load the default entity data.
        boolean bResult = super.LoadDefaultData(inDataFile, inMap);

        // Load initial position
        for(int i = 0; i < 3; i++) {
            // Reads back in the same order SaveData wrote it; velocity and speed are not stored
            // here, so a restored pushed block gets its movement only from whatever the default
            // data holds.
            mafInitPosition[i] = inDataFile.ReadFloat();
        }

        // Load Moved flag.
        mbPushed = inDataFile.ReadBoolean();

        // Load Effect Timer.
        mfEffectTimer = inDataFile.ReadFloat();

        return bResult;
    }

    //  Hibernate()
    //
    //  Do nothing extra in this case.
    public int Hibernate() {
        return 0;
    }

    //  Wake()
    //
    //  Do nothing extra in this case.
    public int Wake() {
        return 0;
    }

    //  ProcessMessage()
    //
    //  inMessenger                                 [I] -   Reference to the entity which is sending the message.
    //  indwMsg                                     [I] -   Message number.
    //  inadwParam                                  [I] -   Parameter table passed with the message.
    //
    //  Do nothing extra in this case.
    public void ProcessMessage(Entity inMessenger, int indwMsg, int[] inadwParam) throws Exception {
    }
}
