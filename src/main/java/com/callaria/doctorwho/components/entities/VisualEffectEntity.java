package com.callaria.doctorwho.components.entities;

import com.callaria.doctorwho.components.RenderList;
import com.callaria.doctorwho.components.Renderer;
import com.callaria.doctorwho.components.map.Map;
import com.callaria.doctorwho.userdata.DataFile;
import com.callaria.doctorwho.utilities.SCUtilities;

import java.io.IOException;

public class VisualEffectEntity extends Entity{

  public static final int ORB = 0;
  public static final int ELECTRICITY = 1;
  public static final int BOUNCING_SPARK = 2;
  
  public static final int RISING_DUST = 3;
  public static final int RISING_ICE = 4;
  public static final int RISING_SMOKE = 5;
  public static final int RISING_EXPLOSION = 6;
  public static final int RISING_STEAM = 7;
  public static final int REGENERATION = 8;
  public static final int FIRE = 9;
  public static final int TORCH = 10;
  public static final int FIRE_BARRIER = 11;
  public static final int STEAM_BARRIER = 12;
  
  private int mdwKind = ORB;
  private int mdwBillboardCount = 0;
    
  private float mfTimer = 0f;
  private float mfTimerMax = 0f;
  private float mfTimerMaxInverse = 0f;

  private float mfTransition = 0f;
  
  private float mfFrameTimer = 0f;
  private float mfFrameTimerMax = 0f;
  private float mfFrameTimerMaxInverse = 0f;
  private int mdwFrame = 0;
  private int mdwMaxFrames = 0;
  
  private boolean mbRemovable = true;

  /**
   * mMap is assigned before the base Init and is used later by SetupVisualEffect for TORCH sizing.
   * mbDontSave keeps these short-lived effects out of saves.
   */
  public void Init(float infX, float infY, Map inMap) throws Exception{
    
    // Set the ID.
    mdwId = 13;
    
    // Set the map.
    mMap = inMap;
    
    // Initialise the base object.
    super.Init(infX, infY, inMap);
        
    // Set the size.
    mafSize[0] = 1f;
    mafSize[1] = 1f;
    mafSize[2] = 1f;

    // Set the push weight and limit.
    mfPushWeight = 0f;
    mfPushLimit = 0f;
    
    // Set the type.
    mdwType = ETYPE_EFFECT;
    
    // Set collision flag.
    mbCollidable = false;
    
    // Set the types against which it can collide.
    mdwCollideWithTypes = 0x00000000;        
    
    // Set the billboard count.
    mdwBillboardCount = 0;
    
    // Set the life timer.
    mfTimer = 0f;
    mfTimerMax = 0f;
    mfTimerMaxInverse = 0f;
        
    // Don't save this entity.
    mbDontSave = true;
    
  }

  /**
   * Configures lifetime, size, velocity, collision and animation for one kind. It must run after
   * Init because it overrides the defaults set there. An unknown kind keeps those defaults and a
   * single frame.
   */
  public void SetupVisualEffect(int indwKind) throws Exception{

    // Set the visual effect kind.
    mdwKind = indwKind;
    
    // Initialise the frame animation.
    mdwFrame = 0;
    // A single frame is the default, so the frame wrap in Update always has a positive bound.
    mdwMaxFrames = 1;
    
    // Parse the settings for this entity.
    switch(mdwKind){
      default: break;
      case ORB:{
        // Set the lifetime.
        mfTimer = 0f;
        mfTimerMax = 1f;
        
        // Set collisions.
        mdwCollideWithTypes = 0x00000000;
        
        // Set the velocity.
        mafVelocity[1] = 2f;
        break;
      }
      case ELECTRICITY:{
        // Set the lifetime.
        mfTimer = 0f;
        mfTimerMax = 2f;
        
        // Set the frame timer.
        mfFrameTimer = 0f;
        mfFrameTimerMax = 0.1f;
        
        // Set collisions.
        mdwCollideWithTypes = 0x00000000;
        
        // Set the velocity.
        mafVelocity[1] = 0f;
        
        // Load the frames.
        mdwFrame = 0;
        mdwMaxFrames = 7;
        
        // Set the position.
        mafPosition[1] = 1f;
        break;
      }
      case BOUNCING_SPARK:{
        // Set the size.
        mafSize[0] = 0.1f;
        mafSize[1] = 0.1f;
        mafSize[2] = 0.1f;

        // Set the angle.
        mfAngle = SCUtilities.GetRandomLimit(0xffff) % 360;
        
        // Set the speed.
        mfSpeed = 0.01f * (float)SCUtilities.GetRandomLimit(0xff);
        CalcVelocity();
                
        // Set the y velocity.
        mafVelocity[1] = 0.01f * (float)SCUtilities.GetRandomLimit(0x3ff);
        
        // Set the lifetime.
        mfTimer = 0f;
        mfTimerMax = 1f;

        // Set the frame timer.
        mfFrameTimer = 0f;
        mfFrameTimerMax = 0.1f;
                
        // Set collisions.
        mdwCollideWithTypes = 0x80000000;
        break;
      }
        
      case RISING_DUST:{
        // Set the size.
        mafSize[0] = 0.1f;
        mafSize[1] = 0.1f;
        mafSize[2] = 0.1f;

        // Set the velocity.
        mafVelocity[0] = 0f;
        mafVelocity[1] = 0.002f * (float)SCUtilities.GetRandomLimit(0xff);
        mafVelocity[2] = 0f;
        
        // Set the lifetime.
        mfTimer = 0f;
        mfTimerMax = 0.5f;

        // Set the frame timer.
        mfFrameTimer = 0f;
        mfFrameTimerMax = 0.1f;
                
        // Set collisions.
        mdwCollideWithTypes = 0x00000000;
        break;
      }        
      case RISING_ICE:{
        // Set the size.
        mafSize[0] = 0.1f;
        mafSize[1] = 0.1f;
        mafSize[2] = 0.1f;

        // Set the velocity.
        mafVelocity[0] = 0f;
        mafVelocity[1] = 0.002f * (float)SCUtilities.GetRandomLimit(0xff);
        mafVelocity[2] = 0f;
        
        // Set the lifetime.
        mfTimer = 0f;
        mfTimerMax = 0.5f;

        // Set the frame timer.
        mfFrameTimer = 0f;
        mfFrameTimerMax = 0.1f;
                
        // Set collisions.
        mdwCollideWithTypes = 0x00000000;
        break;
      }        
      case RISING_SMOKE:{
        // Set the size.
        mafSize[0] = 0.1f;
        mafSize[1] = 0.1f;
        mafSize[2] = 0.1f;

        // Set the velocity.
        mafVelocity[0] = 0f;
        mafVelocity[1] = 0.004f * (float)SCUtilities.GetRandomLimit(0xff);
        mafVelocity[2] = 0f;
        
        // Set the lifetime.
        mfTimer = 0f;
        mfTimerMax = 1f;

        // Set the frame timer.
        mfFrameTimer = 0f;
        mfFrameTimerMax = 0.1f;
                
        // Set collisions.
        mdwCollideWithTypes = 0x00000000;
        break;
      }        
      case RISING_EXPLOSION:{
        // Set the size.
        mafSize[0] = 0.1f;
        mafSize[1] = 0.1f;
        mafSize[2] = 0.1f;

        // Set the velocity.
        mafVelocity[0] = 0f;
        mafVelocity[1] = 0.001f * (float)SCUtilities.GetRandomLimit(0xff);
        mafVelocity[2] = 0f;
        
        // Set the lifetime.
        mfTimer = 0f;
        mfTimerMax = 2.5f;

        // Set the frame timer.
        mfFrameTimer = 0f;
        mfFrameTimerMax = 0.1f;
                
        // Set collisions.
        mdwCollideWithTypes = 0x00000000;
        break;
      }        
      case RISING_STEAM:{
        // Set the size.
        mafSize[0] = 0.1f;
        mafSize[1] = 0.1f;
        mafSize[2] = 0.1f;

        // Set the velocity.
        mafVelocity[0] = 0f;
        mafVelocity[1] = 0.003f * (float)SCUtilities.GetRandomLimit(0xff);
        mafVelocity[2] = 0f;
        
        // Set the lifetime.
        mfTimer = 0f;
        mfTimerMax = 0.7f;

        // Set the frame timer.
        mfFrameTimer = 0f;
        mfFrameTimerMax = 0.1f;
                
        // Set collisions.
        mdwCollideWithTypes = 0x00000000;
        break;
      }         
      case REGENERATION:{
        // Set the size.
        mafSize[0] = 0.1f;
        mafSize[1] = 0.1f;
        mafSize[2] = 0.1f;

        // Set the lifetime.
        mfTimer = 0f;
        mfTimerMax = 0.7f;

        // Set the frame timer.
        mfFrameTimer = 0f;
        mfFrameTimerMax = 0.1f;
                
        // Set collisions.
        mdwCollideWithTypes = 0x00000000;
        break;
      }
      case FIRE:{
        // Set the size.
        mafSize[0] = 1f;
        mafSize[1] = 1f;
        mafSize[2] = 1f;

        // Set the position.
        mafPosition[1] = 1f;
        
        // Set the lifetime.
        mfTimer = 0f;
        mfTimerMax = 2f;

        // Set the frame timer.
        mfFrameTimer = 0f;
        mfFrameTimerMax = 0.2f;
                
        // Set collisions.
        mdwCollideWithTypes = 0x00000000;
        
        // Set the number of frames.
        mdwMaxFrames = 6;
        // A random start frame keeps several fires from animating in lockstep.
        mdwFrame = SCUtilities.GetRandomLimit(mdwMaxFrames);
        
        // Don't allow this entity to be removed (used for burning objects).
        mbRemovable = false;
        break;
      }
      case TORCH:{
        // Set the size.
        switch(mMap.GetTheme().mdwAssociation){
          default: break;
          case 2:{
            mafSize[0] = 1f;
            mafSize[1] = 3.2f;
            mafSize[2] = 1f;    
 
            break;
          }
          
          case 1024:{
            mafSize[0] = 1f;
            mafSize[1] = 3.96f;
            mafSize[2] = 1f;    
            break;
          }
        }
        
        // Set the lifetime.
        mfTimer = 0f;
        mfTimerMax = 2f;

        // Set the frame timer.
        mfFrameTimer = 0f;
        mfFrameTimerMax = 0.2f;
                
        // Set collisions.
        mdwCollideWithTypes = 0x00000000;
        break;
      }         
      case FIRE_BARRIER:{
        // Set the size.
        mafSize[0] = 0.5f;
        mafSize[1] = 0.5f;
        mafSize[2] = 0.5f;

        // Set the velocity.
        mafVelocity[0] = 0.002f * (float)((int)SCUtilities.GetRandomLimit(0xff));
        mafVelocity[1] = 3f;
        mafVelocity[2] = 0.002f * (float)((int)SCUtilities.GetRandomLimit(0xff));
        
        // Set the lifetime.
        mfTimer = 0f;
        mfTimerMax = 0.7f;

        // Set the frame timer.
        mfFrameTimer = 0f;
        mfFrameTimerMax = 0.1f;
                
        // Set collisions.
        mdwCollideWithTypes = 0x00000000;
        break;
      }
      case STEAM_BARRIER:{
        // Set the size.
        mafSize[0] = 0.5f;
        mafSize[1] = 0.5f;
        mafSize[2] = 0.5f;

        // Set the velocity.
        mafVelocity[0] = 0.003f * (float)((int)SCUtilities.GetRandomLimit(0xff));
        mafVelocity[1] = 3f;
        mafVelocity[2] = 0.003f * (float)((int)SCUtilities.GetRandomLimit(0xff));
        
        // Set the lifetime.
        mfTimer = 0f;
        mfTimerMax = 0.7f;

        // Set the frame timer.
        mfFrameTimer = 0f;
        mfFrameTimerMax = 0.1f;
                
        // Set collisions.
        mdwCollideWithTypes = 0x00000000;
        break;
      }
    }
    
    // Calculate the lifetime.
    if(mfTimerMax != 0f)mfTimerMaxInverse = 1f / mfTimerMax;
    
    // Calculate the frame timer stuff.
    if(mfFrameTimerMax != 0f)mfFrameTimerMaxInverse = 1f / mfFrameTimerMax;
        
    // Initialise the model.
    InitModel();
    
    // Don't save this object.
    mbDontSave = true;
  }

  public void InitModel() throws Exception{
    
    
    
    // Don't save this model.
    mbDontSave = true;


  }
  
  /**
   * Moves freely unless collision types are set. When they are, each axis is clipped by the map's
   * obstruction check one axis at a time, and the unmoved part is kept in mafRemainder.
   */
  public void Move(float infDelta) throws Exception{
  
    // Parse each axis.
    if(mdwCollideWithTypes != 0){
      for(int i = 0; i < 3; i++){
        float fTemp = mafVelocity[i] * infDelta;
        
        // Enact the displacement.
        float fDisplace = (float)mMap.CheckEntityPathForObstruction(this, i, fTemp, false);
        
        // Add the displacement.
        mafPosition[i] += fDisplace;
                
        // Set what we moved.
        mafMoved[i] = fDisplace;
        
        // Set the remainder.
        mafRemainder[i] = fTemp - fDisplace;
      }
    } else{
      for(int i = 0; i < 3; i++){
        // Enact the displacement.
        float fDisplace = mafVelocity[i] * infDelta;
        
        // Add the displacement.
        mafPosition[i] += fDisplace;
        
        // Set what we moved.
        mafMoved[i] = fDisplace;
        
        // Set the remainder to zero.
        mafRemainder[i] = 0f;
      }      
    }
            
  }
  
  /**
   * Advances the life timer, the frame animation, the spark bounce and then the position, in that
   * order. The transition is computed after the timer is clamped, so it never exceeds 1 once the
   * life ends.
   */
  public void Update(float infDelta) throws Exception{
    
    // Update the timer.
    mfTimer += infDelta;
    // The timer is clamped at its maximum so the transition holds at exactly 1. Only removable
    // entities are flagged for removal. FIRE clears mbRemovable, so it stays alive at full
    // transition indefinitely.
    if(mfTimer >= mfTimerMax){
      mfTimer = mfTimerMax;
      if(mbRemovable)mbToBeRemoved = true;
    }

    // Update the frame timer (kinds without a frame timer don't animate).
    mfFrameTimer += infDelta;
    // The loop, rather than a single if, consumes several frame periods when one delta spans more
    // than one, keeping the animation in step. The mfFrameTimerMax > 0 guard stops an endless loop
    // for kinds that never set a frame timer, such as ORB and any unknown kind.
    while(mfFrameTimerMax > 0f && mfFrameTimer >= mfFrameTimerMax){
      mfFrameTimer -= mfFrameTimerMax;
      mdwFrame++;
      // The frame wraps to 0. For example, ELECTRICITY with 7 frames cycles 0..6 every 0.7
      // seconds.
      if(mdwFrame >= mdwMaxFrames)mdwFrame = 0;
    }
    
    // Parse the settings for this entity.
    switch(mdwKind){
      default: break;
      case BOUNCING_SPARK:{
        // Gravity pulls the spark down at 10 units per second squared, applied before the bounce
        // check. A bounce therefore reflects the velocity that already includes this step's pull.
        mafVelocity[1] -= 10f * infDelta; 
        for(int i = 0; i < 3; i++){
          // The collision flags hold one bit per axis starting at 0x200, so x is 0x200, y is 0x400
          // and z is 0x800. A hit on an axis reverses that axis and keeps 60% of its speed; for
          // example, a y velocity of -5 becomes 3.
          if((mdwCollisionFlags & (ECF_BLOCKED_X << i)) != 0){
            mafVelocity[i] *= -0.6f;
          }
        }
        // Flags are cleared after use so one collision produces one bounce, not a reversal on
        // every later update.
        mdwCollisionFlags = 0;
        break;
      }
    }
        
    // Update the transition.
    mfTransition = mfTimer * mfTimerMaxInverse;
    
    // Move this entity.
    Move(infDelta);
  }
  
  /**
   * Returns the centre of the footprint in x and z, at the entity's base height, as a new array
   * the caller may modify.
   */
  public float[] CalcBillboardPosition(){
    float[] afPos = { mafPosition[0] + (mafSize[0] * 0.5f),
                      mafPosition[1],
                      mafPosition[2] + (mafSize[2] * 0.5f)};
    return afPos;
  }
  
  public void AddToRenderList(Renderer inRenderer, RenderList inRenderList){
    
    // Get the position.
    float[] afPos = CalcBillboardPosition();
    
    // Set the original scalar.
    float fScalar = 1f;
    
    // Calculate the colour level based off of the transition.
    float fColourLevel = 1f - mfTransition;
    
    // Parse the settings for this entity.
    switch(mdwKind){
      case ELECTRICITY:{
        // ELECTRICITY uses billboard indices 16..22 across its 7 frames and is twice as tall as it
        // is wide.
        inRenderer.GetBillboardRenderList().AddSphericalBillboard(  16 + mdwFrame,
                                                                    afPos,
                                                                    fScalar,
                                                                    2f * fScalar,
                                                                    fColourLevel,
                                                                    fColourLevel,
                                                                    fColourLevel,
                                                                    1f);          
        break;
      }
      case BOUNCING_SPARK:{
        inRenderer.GetBillboardRenderList().AddSphericalBillboard(  35,
                                                                    afPos,
                                                                    fScalar,
                                                                    fScalar,
                                                                    fColourLevel,
                                                                    fColourLevel,
                                                                    fColourLevel,
                                                                    1f);          
        break;
      }
      case REGENERATION:{
        inRenderer.GetBillboardRenderList().AddSphericalBillboard(  35,
                                                                    afPos,
                                                                    fScalar,
                                                                    fScalar,
                                                                    fColourLevel,
                                                                    fColourLevel * 0.5f,
                                                                    0f,
                                                                    1f);          
        break;
      }
      // FIRE overwrites mfTransition with the phase within the current frame, from 0 to 1, instead
      // of life progress. Update recomputes mfTransition before the next draw, so the overwrite
      // lasts only for this call.
      case FIRE:{
        
        // Recalculate the lifetime.
        mfTransition = mfFrameTimer * mfFrameTimerMaxInverse;
        fColourLevel = 1f - mfTransition;

        // Two frames are cross-faded. The next frame fades in as the current one fades out; at
        // phase 0.25 the current frame is drawn at 0.75 and the next at 0.25.
        float fColourLevel2 = 1f - fColourLevel;                
        
        int dwFrame2 = mdwFrame + 1;
        // The next frame wraps to 0 after the last, so with 6 frames, frame 5 blends into frame 0.
        // The indices drawn are 23..28.
        if(dwFrame2 >= mdwMaxFrames)dwFrame2 = 0;
        
        // Set the scalar.
        fScalar = 2f + (0.5f * mfTransition);
        
        // Set the billboard height to half the scalar.
        afPos[1] = (0.5f * fScalar);
        
        // Move the billboard back by half the scalar.
        afPos[0] -= (0.5f * fScalar);
        
        // Draw this colour.
        inRenderer.GetBillboardRenderList().AddSphericalBillboard(  23 + dwFrame2,
                                                                    afPos,
                                                                    fScalar,
                                                                    fScalar,
                                                                    fColourLevel2,
                                                                    fColourLevel2,
                                                                    fColourLevel2,
                                                                    1f);        
        
        // Set the scalar.
        fScalar = 2.5f + (0.5f * mfTransition);
        
        // Set the billboard height to half the scalar.
        afPos = CalcBillboardPosition();
        // The height is set absolutely to half the scalar, not added to mafPosition[1], so the
        // flames sit at world height 0.5*scalar whatever the entity's own y. The position is
        // recomputed first because afPos was shifted for the first layer.
        afPos[1] = (0.5f * fScalar);
        
        // Move the billboard back by half the scalar.
        afPos[0] -= (0.5f * fScalar);
        
        // Move the billboard forward by a percentage.
        afPos[2] -= 0.05f;
        
        // Draw this colour.
        inRenderer.GetBillboardRenderList().AddSphericalBillboard(  23 + mdwFrame,
                                                                    afPos,
                                                                    fScalar,
                                                                    fScalar,
                                                                    fColourLevel,
                                                                    fColourLevel,
                                                                    fColourLevel,
                                                                    1f);                
        break;
      }
      case TORCH:{        
        break;
      }
      case FIRE_BARRIER:{
        // Barriers grow from 0.2 to 1.2 over their life while fading to 0.
        fScalar = 0.2f + mfTransition;            
        inRenderer.GetBillboardRenderList().AddSphericalBillboard(  29,
                                                                    afPos,
                                                                    fScalar,
                                                                    fScalar,
                                                                    fColourLevel,
                                                                    fColourLevel,
                                                                    fColourLevel,
                                                                    1f);                
        break;
      }
      case STEAM_BARRIER:{
        fScalar = 0.2f + mfTransition;            
        inRenderer.GetBillboardRenderList().AddSphericalBillboard(  47,
                                                                    afPos,
                                                                    fScalar,
                                                                    fScalar,
                                                                    fColourLevel,
                                                                    fColourLevel,
                                                                    fColourLevel,
                                                                    1f);                
        break;
      }
    }
  }
  
  public void SetVelocity(float infX, float infY, float infZ){
    mafVelocity[0] = infX;
    mafVelocity[1] = infY;
    mafVelocity[2] = infZ;
  }

  public int Hibernate(){
    return 0;
  }
  
  public int Wake(){
    return 0;
  }
  
  public void ProcessMessage(Entity inMessenger, int indwMsg, int[] inadwParam) throws Exception{

  }
  
  /**
   * Fields are written in a fixed order that LoadData must read back identically. The frame index,
   * frame count and removable flag are not stored.
   */
  public boolean SaveData(DataFile inDataFile) throws IOException{
    boolean bSuccess = super.SaveDefaultData(inDataFile);
    // The kind is written with WriteByte, so kind values must fit that width to survive a save and
    // load.
    inDataFile.WriteByte(mdwKind);
    inDataFile.WriteFloat(mfTimer);
    inDataFile.WriteFloat(mfTimerMax);
    inDataFile.WriteFloat(mfTimerMaxInverse);
    inDataFile.WriteFloat(mfTransition);
    inDataFile.WriteFloat(mfFrameTimer);
    inDataFile.WriteFloat(mfFrameTimerMax);
    inDataFile.WriteFloat(mfFrameTimerMaxInverse);
    return bSuccess;
  }
  
  public boolean LoadData(DataFile inDataFile, Map inMap) throws IOException{
    boolean bSuccess = super.LoadDefaultData(inDataFile, inMap);
    mdwKind = inDataFile.ReadByte();
    mfTimer = inDataFile.ReadFloat();
    mfTimerMax = inDataFile.ReadFloat();
    mfTimerMaxInverse = inDataFile.ReadFloat();
    mfTransition = inDataFile.ReadFloat();
    mfFrameTimer = inDataFile.ReadFloat();
    mfFrameTimerMax = inDataFile.ReadFloat();
    mfFrameTimerMaxInverse = inDataFile.ReadFloat();
    return bSuccess;
  }
}
