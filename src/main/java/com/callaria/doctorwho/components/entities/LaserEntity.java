package com.callaria.doctorwho.components.entities;

import com.badlogic.gdx.graphics.GL10;
import com.callaria.doctorwho.components.LaserRenderer;
import com.callaria.doctorwho.components.map.Map;
import com.callaria.doctorwho.userdata.DataFile;
import com.callaria.doctorwho.utilities.SCUtilities;

import java.io.IOException;

//////////////////////////////////////////////////////////////////////////////////////
//
//      LASERENTITY.JAVA
//
//      Laser entity which fires a beam and checks for collisions
//      along the path.
//
//////////////////////////////////////////////////////////////////////////////////////

public class LaserEntity extends Entity{

        //////////////////////////////////////////////////////////////////////////
        //      Class data.
        //////////////////////////////////////////////////////////////////////////

    // Laser Kind definitions.
    public static final int             KIND_CYBERMAN       = 0;
    public static final int             KIND_DALEK          = 1;
    public static final int             KIND_SILURIAN       = 2;

    // Variables.
    private int                     mdwKind             = KIND_CYBERMAN;

    private float[]             mafBeamVector       = new float[3];
    private float[]             mafEndPoint         = new float[3];
    private float[]             mafActiveStartPoint = new float[3];
    private float[]             mafActiveEndPoint   = new float[3];
    private float               mfBeamStart         = 0.0f;
    private float               mfBeamEnd           = 0.0f;
    private float               mfBeamLength        = 0.0f;
    private float               mfBeamSpeed         = 0.0f;
    private float               mfMaxBeamLength     = 0.0f;
    private float               mfTimer             = 0.0f;
    private float               mfTimerMax          = 0.0f;
    private float               mfTimerMaxInverse   = 0.0f;
    private float               mfTransition        = 0.0f;

    private float               mfFrameTimer        = 0.0f;
    private float               mfFrameTimerMax     = 0.0f;

    private int                 mdwActive           = 0;
    private boolean             mbOpen              = false;

    // Object containing all the beam parameters for rendering.
    private LaserRenderer       mLaserRenderer      = null;

        //////////////////////////////////////////////////////////////////////////
        //      Entity methods.
        //////////////////////////////////////////////////////////////////////////
    
        //  Init()
        //
        //  Initialise the generic data for this entity. Sets up initial position, direction, etc.
        public void Init(float infX, float infY, Map inMap) throws Exception {

                // Set the dwID.
                mdwId = 14;

                // Reference the map.
                mMap = inMap;

                // Call the main initialising function.
                super.Init(infX, infY, inMap);

                // No size.
                mafSize[0] = 0.0f;
                // Zero size together with not being collidable keeps the beam out of box-based
                // collision and pushing.
                mafSize[1] = 0.0f;
                mafSize[2] = 0.0f;

                // Nothing can push this entity.
                mfPushWeight = 0.0f;
                mfPushLimit = 0.0f;

                // Set the type.
                mdwType = ETYPE_EFFECT;
                mbCollidable = false;

                // This entity collides with nothing.
                mdwCollideWithTypes = 0;

                // Reset the timers.
                mafSize[0] = 0.0f;
                mfTimer = 0.0f;
                mfTimerMax = 0.0f;
                mfTimerMaxInverse = 0.0f;

                // Laser beam length.
                mfMaxBeamLength = 20.0f;

                // Laser not active.
                mdwActive = 0;
                // Starts closed and inactive, so Update and Render do nothing until StartBeam or
                // SetActive is called.
                mbOpen    = false;
        
                // This entity should not be saved with the level data.
                mbDontSave = true;
        
        }
        
        //      InitModel()
        //
        //      No model; only marks the entity as not saved.
        public void InitModel() throws Exception {

                // Clears save eligibility here as well, so a model re-initialisation also leaves
                // the laser out of level data.
                mbDontSave = true;
                
        }

        // SetupLaser()
        //
        //      Set up the Laserbeam renderer.
        public void SetupLaser(int indwKind) {
                
                // Set the type.
                mdwKind = indwKind;

                // Set up the laser renderer.
                mLaserRenderer = new LaserRenderer();
                // The kind selects matching entries from the two tables: kind 0 gives 2 and 5,
                // kind 1 gives 1 and 4, and kind 2 gives 3 and 6. Any value outside 0 to 2 throws
                // an out-of-bounds exception.
                mLaserRenderer.Initialise(mMap.GetTextureBank().GetSprite(30), (new int[] {2, 1, 3})[indwKind], (new int[] {5, 4, 6})[indwKind], mMap);

                // This entity should not be saved with the level data.
                mbDontSave = true;
        }

        // SetStartPoint()
        //
        //  inafStartPoint                              [I] -   Vector of the start point.
        public void SetStartPoint(float[] inafStartPoint) {

                // Set the position values.
                for(int i = 0; i < 3; i++) {
                        // The direction is taken from the currently stored end point, so
                        // SetEndPoint should run first or the vector will point at the old end
                        // point.
                        mafPosition[i] = inafStartPoint[i];
                        mafBeamVector[i] = mafEndPoint[i] - mafPosition[i];
                }

                // Get the length between the start and end points (scalar).
                mfBeamLength = SCUtilities.FloatArrayVectorMagnitude(mafBeamVector);

                // Convert the direction vector into a unit vector.
                SCUtilities.FloatArrayVectorNormalise(mafBeamVector);
        }

        // SetEndPoint()
        //
        //  inafEndPoint                                [I] - Vector of the end of the beam.
        public void SetEndPoint(float[] inafEndPoint) {

                // Set the position values.
            for(int i = 0; i < 3; i++) {
                mafEndPoint[i] = inafEndPoint[i];

                // Direction vector.
                mafBeamVector[i] = mafEndPoint[i] - mafPosition[i];
            }

            // Get the length between the start and end points (scalar).
            mfBeamLength = SCUtilities.FloatArrayVectorMagnitude(mafBeamVector);

            // Convert the direction vector into a unit vector.
            SCUtilities.FloatArrayVectorNormalise(mafBeamVector);
        }

        // CastEndPoint()
        //
        //  inafUnit                                    [I] -   Unit direction of the beam.
        //
        //  Cast a ray from the position along the direction and set the end point,
        //  capped at the maximum beam length.
        public void CastEndPoint(float[] inafUnit) {

                float               fDistance;
                boolean             bTriCollision;
                int                 i;
                float[]             afEndPoint  = new float[3];
                float[]             afPosUpScale = new float[3];
                
            // This is the ray limit in upscaled model units, far past the maximum beam length; the
            // result is capped again below.
            fDistance = 4000000.0f;

            // Increase each position by a factor of 100 to compensate for the model being upscaled.
            for(i = 0; i < 3; i++) {
                    // Geometry is hit-tested at 100 times world scale, so the position goes up by
                    // 100 here and the hit point comes back down by 0.01. For example, a world x
                    // of 1.5 is tested as 150.
                    afPosUpScale[i] = mafPosition[i] * 100;
                    // Stores the given direction as-is; it is not normalised here, so the caller
                    // must pass a unit vector or the beam lengths will be scaled.
                    mafBeamVector[i] = inafUnit[i];
            }
                
            // Raytrace against the render list geometry.
                bTriCollision = SCUtilities.CheckRayIntersection(mMap.GetRenderList(3), afPosUpScale, inafUnit, fDistance, afEndPoint);

            // Set the length of the laser beam to the collision point on the polygon.
                if(bTriCollision == true) {
                        mafEndPoint[0] = 0.01f * afEndPoint[0];
                        mafEndPoint[1] = 0.01f * afEndPoint[1];
                        mafEndPoint[2] = 0.01f * afEndPoint[2];

                } else {
                        for(i = 0; i < 3; i++) {
                                // When nothing is hit, the beam extends the full maximum length
                                // along the direction.
                                mafEndPoint[i] = mafPosition[i] + (inafUnit[i] * mfMaxBeamLength);
                        }
                }
            
            // Get the length of the line.
            mfBeamLength = (float)Math.sqrt(((mafEndPoint[0] - mafPosition[0]) * (mafEndPoint[0] - mafPosition[0]))
                                                                                        + ((mafEndPoint[1] - mafPosition[1]) * (mafEndPoint[1] - mafPosition[1]))
                                                                                        + ((mafEndPoint[2] - mafPosition[2]) * (mafEndPoint[2] - mafPosition[2])));

            // Check against the maximum length.
            if(mfBeamLength > mfMaxBeamLength) {
                    // A geometry hit farther away than the maximum length is pulled back to that
                    // length; e.g. a hit 30 units away with a 20 maximum ends the beam at 20.
                    mfBeamLength = mfMaxBeamLength;
                    
                    // Move the end point to the correct position.
                    for(i = 0; i < 3; i++) {
                            mafEndPoint[i] = mafPosition[i] + (inafUnit[i] * mfMaxBeamLength);
                    }
            }
        }

        // ResetBeam()
        //
        //  Reset beam to closed position
        public void ResetBeam() {

                mdwActive    = 0;
                mbOpen       = false;
                mfBeamStart  = 0.0f;
                mfBeamEnd    = 0.0f;
        }

        // StartBeam()
        //
        //  Start the beam.
        public void StartBeam(float infSpeed) {

                // Any positive value counts as active to Update, Render and IsActive.
                mdwActive   = 0xff;
                mbOpen    = true;
                mfBeamSpeed = infSpeed;

                // Positive speed: the beam grows from the start point.
                if(mfBeamSpeed >= 0.0f) {
                        // The beam grows from zero out to its length; UpdateBeam clamps the end so
                        // it cannot pass mfBeamLength.
                        mfBeamStart  = 0.0f;
                        mfBeamEnd    = 0.0f;

                // Negative speed: the beam starts at full length.
                } else {
                        mfBeamStart  = 0.0f;
                        // With a negative speed the end starts at full length and moves back
                        // toward the start over time.
                        mfBeamEnd    = mfBeamLength;
                }
        }

        // UpdateBeam()
        //
        //  Update the start and end parameters of the beam.
        public void UpdateBeam(float infDeltaTime) {

                // Update the end point.
                mfBeamEnd += (mfBeamSpeed * infDeltaTime);
                // Both limits are clamped, so with a negative speed the end stops at the start
                // point.
                if(mfBeamEnd > mfBeamLength)         mfBeamEnd = mfBeamLength;
                if(mfBeamEnd < 0.0f)                 mfBeamEnd = 0.0f;

                // If the beam is closed, update the start point as well.
                if(mbOpen == false) {
                        // Once the beam is closed, the start chases the end at the same speed, so
                        // the visible segment keeps its length while it retracts; when the start
                        // reaches the full length the beam ends.
                        mfBeamStart += (mfBeamSpeed * infDeltaTime);
                        if(mfBeamStart < 0.0f)               mfBeamStart = 0.0f;
                        if(mfBeamStart > mfBeamLength) {
                                mfBeamStart = mfBeamLength;
                                EndBeam();
                        } else if(mfBeamSpeed < 0.0f && mfBeamEnd <= mfBeamStart) {
                                EndBeam();
                        }
                }

                // Update the start and end vectors.
            for(int i = 0; i < 3; i++) {
                // The segment is worked out from the entity position along the unit beam vector,
                // so the start and end parameters are distances in world units.
                mafActiveStartPoint[i] = mafPosition[i] + (mfBeamStart * mafBeamVector[i]);
                mafActiveEndPoint[i] = mafPosition[i] + (mfBeamEnd * mafBeamVector[i]);
            }
        }

        // SetActive()
        //
        //      indwActive                                 [I] -   Active value.
        //
        //      Set the beam to be visible and attacking.
        public void SetActive(int indwActive) {
        
                mdwActive = indwActive;
        }

        // GetActive()
        //
        //      Returns the active value.
        public int GetActive() {
                return mdwActive;
        }

        // SetOpen()
        //
        //      inbOpen                                                    [I] -   open or closed?
        public void SetOpen(boolean inbOpen) {
                mbOpen = inbOpen;
        }
        
        // SetMaxBeamLength()
        //
        //      infMaxBeamLength                           [I] -   Length of the beam.
        //
        //      Set the maximum beam length.
        public void SetMaxBeamLength(float infMaxBeamLength) {
        
                mfMaxBeamLength = infMaxBeamLength;
        }
        
        // EndBeam()
        //
        //      Pack the beam up.
        public void EndBeam() {

                // Pack up the beam
                mdwActive = 0;
                mbOpen    = false;
        }

        // IsOpen()
        //
        //      Is the beam open?
        public boolean IsOpen() {
        
                return mbOpen;
        }
        
        // GetMaxBeamLength()
        //
        //      Report the max beam length.
        public float GetMaxBeamLength() {
        
                return mfMaxBeamLength;
        }
        
        //  Move()
        //
        //  infDelta                                    [I] -   Frame time interval.
        //
        //  The laser doesn't move.
        public void Move(float infDelta) throws Exception {
        }

        //  Update()
        //
        // infDelta                                     [I] - Time since last frame.
        //
        //  Update timer and laser parameters.
        public void Update(float infDelta) throws Exception {

                // If we're active, move the beam and check for collisions.
                if(mdwActive > 0) {
            
                    // Update the laser beam.
                    UpdateBeam(infDelta);
                                        
                        // Update the renderer parameters.
                        mLaserRenderer.Update(infDelta);

                        // Check this and other entities for collision.
                        Entity      entIt                   = mMap.GetEntityListBase();
                    // These buffers are allocated once per active frame and reused for every
                    // entity in the scan.
                    float[]     afIntersectionPosition  = new float[3];
                    float[]     afBoxEnd                = new float[3];

                    // Iterate the list.
                    while(entIt != null) {

                            // Check for player collision.
                            if(((entIt.GetType() & ETYPE_PLAYER) != 0)
                               || ((entIt.GetType() & ETYPE_OBJECTIVE) != 0)) {

                                    // Create end point.
                                    for(int i = 0; i < 3; i++) {
                                            // The box runs from the position to position plus
                                            // size, which treats the position as the minimum
                                            // corner rather than the centre.
                                            afBoxEnd[i] = entIt.GetPosition()[i] + entIt.GetSize()[i];
                                    }
                            
                                // Perform collision.
                                if(SCUtilities.CheckLineBox(entIt.GetPosition(), afBoxEnd, mafActiveStartPoint, mafActiveEndPoint, afIntersectionPosition)) {
                                    // Message 0 is sent once per frame for every overlapping
                                    // entity, for as long as the beam crosses it.
                                    entIt.ProcessMessage(this, 0, null);
                                }
                        }

                        // Iterate the loop.
                            entIt = entIt.GetNextEntityFromList();
                    }

                }
        }

        //  Render()
        //
        //  inGL                                        [I] -   GL object.
        //      
        //  Render this entity.
        public void Render(GL10 inGL) {

                // If we're active, render.
                if(mdwActive > 0) {
                        // Update positions from container.
                        mLaserRenderer.SetStartPoint(mafActiveStartPoint);
                        mLaserRenderer.SetEndPoint(mafActiveEndPoint);
                        
                        // Render this object.
                        mLaserRenderer.Render(inGL);
                }
        }

    // PrepareForRender()
    //
    //    Load the start and end line vectors into the renderer.
    public void PrepareForRender() {

        // Update positions from container.
        mLaserRenderer.SetStartPoint(mafActiveStartPoint);
        mLaserRenderer.SetEndPoint(mafActiveEndPoint);
    }

        // IsActive()
        //
        //      Returns whether active or not.
        public boolean IsActive() {
                return mdwActive > 0;
        }
        
        // GetLaserRenderer()
        //
        //      Return reference to the laser renderer.
        public LaserRenderer GetLaserRenderer() {
                return mLaserRenderer;
        }

        //  SaveData()
        //
        //  Save the data for this entity as arranged by
        //  the overall level data storage structure.
        public boolean SaveData(DataFile inDataFile) throws IOException {
        
                // Save the default entity data.
                return super.SaveDefaultData(inDataFile);
        }

        //  LoadData()
        //
        //  Load the data for this entity as arranged by
        //  the overall level data storage structure.
        public boolean LoadData(DataFile inDataFile, Map inMap) throws IOException {
                
                // Load the default entity data.
                return super.LoadDefaultData(inDataFile, inMap);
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
