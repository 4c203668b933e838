/*
 * A floor switch that, once a qualifying entity stands on it, fires an electric beam along its
 * facing direction. Each Update works out whether the switch has power and scans the map's entity
 * list for a box overlap to set the triggered flag. While active, it measures the free path ahead,
 * sends stun or deactivate messages to entities in line within that range, and activates adjacent
 * linked tiles. AddToRenderList draws the beam from the tile count stored by Update. SaveData and
 * LoadData persist the state in matching order.
 */
package com.callaria.doctorwho.components.entities;

import com.badlogic.gdx.graphics.GL10;
import com.callaria.doctorwho.components.RenderList;
import com.callaria.doctorwho.components.Renderer;
import com.callaria.doctorwho.components.map.Map;
import com.callaria.doctorwho.md5.MD5binInstance;
import com.callaria.doctorwho.userdata.DataFile;

import java.io.IOException;

public class ElectricSwitchEntity extends Entity
{
    /**
     * Kinds passed to SetupElecSwitch: the stun kind is always powered, while the deactivate kind
     * is powered only while the game director's circuit objective flag is set.
     */
    public static final int ELEC_SWITCH_STUN = 0;
    public static final int ELEC_SWITCH_DEACTIVATE = 1;

    /**
     * Set when triggered while powered and cleared only when no longer triggered. It drives the
     * beam, the sound and the lowered height.
     */
    private boolean mbActive;

    public final void SetActive(boolean inbValue) {
        mbActive = inbValue;
    }

    public final boolean IsActive() {
        return mbActive;
    }

    /**
     * These fields, along with the timer, state and previous-trigger fields below, are written and
     * read by SaveData and LoadData in a fixed order.
     */
    private int mdwFlag;
    private int mdwLogic;
    private int mdwMechanism;
    private int mdwKind;

    /**
     * True for the current Update when a qualifying entity's box overlaps the switch;
     * mbTriggeredPrev keeps the value from the previous Update.
     */
    private boolean mbTriggered;
    private boolean mbTriggeredPrev;

    private float mfTimer;
    private float mfTimerMax;
    private float mfBaseY;

    private int mdwAiState;
    private int mdwLogicState;
    private int mdwAnimationFrame;

    /**
     * Whole number of free tiles the beam spans, truncated from the obstruction distance;
     * AddToRenderList draws that many beam billboards.
     */
    private float mfActiveDistanceX;

    /**
     * 1 means powered and 0 means unpowered; it is recomputed at the start of every Update.
     */
    private int mdwPowered;

    /**
     * Latch so the sound starts once per activation and not every frame; it is cleared when the
     * switch goes inactive.
     */
    private boolean mbSoundPlaying;

    /**
     * Quadrant times 90 gives the angle; for example 3 gives 270, which mfAngle / 90 later maps
     * back to case 3.
     */
    public void SetRotation(int indwQuatrant)
    {
        this.SetAngle(indwQuatrant * 90);
    }

    @Override
    public void InitModel() throws Exception
    {
        int dwModelIdent = 0;

        // Slot 30 of the current theme's model list selects the switch model.
        dwModelIdent = mMap.GetTheme().GetFromModelList(30);

        mModelInstance = new MD5binInstance(mMap.GetModelBank().UsesJni());
        mModelInstance.Create(mMap.GetModelBank().GetModel(dwModelIdent));

        SetTexture(mMap.GetTextureBank().GetTexture(mMap.GetTheme().GetEntityTexture()), false);

        super.InitModel();
    }

    @Override
    public void Init(float in_x, float in_y, Map in_map) throws Exception
    {
        // The base Init runs first, so every field set below overrides the base defaults.
        super.Init(in_x,in_y, in_map);

        mdwId = 17;
        mdwType = ETYPE_ELEC_SWITCH;
        mMap = in_map;

        SetSize(1.0f, 1.0f, 1.0f);

        // The switch rests on the terrain height; mfBaseY is kept so Update can lower the switch
        // and later restore it.
        mafPosition[1] = mfBaseY = mMap.GetHeightAtPosition(in_x, in_y);

        mfPushWeight = 0.5f;
        mfPushLimit = 0.0f;

        mbActive = false;
        mdwMechanism = 0x0;
        mdwLogic = 0x0;

        mfTimerMax = 0.0f;
        mfTimer = 0.0f;

        mbCollidable = false;

        mdwCollideWithTypes = -38;

        mdwAiState = 0;
        mdwAnimationFrame = 0;

        // Powered by default until SetupElecSwitch or the first Update recomputes it.
        mdwPowered = 1;

        mbSoundPlaying = false;

        // Runs last because InitModel reads mMap, which is assigned above.
        InitModel();
    }

    /**
     * Stores the kind and applies the same power rule that Update repeats every frame; any unknown
     * kind is treated as powered.
     */
    public void SetupElecSwitch(int in_Kind){
        mdwKind = in_Kind;

        switch (mdwKind)
        {
            case ELEC_SWITCH_STUN:
                mdwPowered = 1;
                break;
            case ELEC_SWITCH_DEACTIVATE:
                if (mMap.GetGameDirector().GetObjectiveCircuit())
                {
                    mdwPowered = 1;
                }
                else
                {
                    mdwPowered = 0;
                }
                break;
            default:
                mdwPowered = 1;
        }
    }

    private void PlaySound()
    {
        if (!mbSoundPlaying)
        {
            mbSoundPlaying = true;
            mMap.GetGameDirector().GetSoundBank().PlaySound(3,1.0f);
        }
    }

    // Distance along the facing direction to an entity in the same row/column, or -1 if it is not in line
    private float GetDistanceFromEntity(Entity in_Entity)
    {
        // The angle divided by 90 and truncated picks the quadrant: 0 looks toward -Z, 1 toward
        // +X, 2 toward +Z and 3 toward -X. For example, a switch centred at (3.5, 5.5) facing 0
        // and an entity at (3.2, 2.5) share column 3, so the result is 3.0.
        switch ((int)(mfAngle / 90))
        {
            case 0:
                if (((int)mafCentre[0] == (int)in_Entity.GetCentre(0)) && ((int)mafCentre[2] > (int)in_Entity.GetCentre(2)))
                {
                    return mafCentre[2] - in_Entity.GetCentre(2);
                }
                break;
            case 1:
                if (((int)mafCentre[0] < (int)in_Entity.GetCentre(0)) && ((int)mafCentre[2] == (int)in_Entity.GetCentre(2)))
                {
                    return in_Entity.GetCentre(0) - mafCentre[0];
                }
                break;
            case 2:
                if (((int)mafCentre[0] == (int)in_Entity.GetCentre(0)) && ((int)mafCentre[2] < (int)in_Entity.GetCentre(2)))
                {
                    return in_Entity.GetCentre(2) - mafCentre[2];
                }
                break;
            case 3:
                if (((int)mafCentre[0] > (int)in_Entity.GetCentre(0)) && ((int)mafCentre[2] == (int)in_Entity.GetCentre(2)))
                {
                    return mafCentre[0] - in_Entity.GetCentre(0);
                }
                break;
        }
        return -1.0f;
    }

    @Override
    public void Update(float t) throws Exception
    {
        // The do-while reads e before any null test, so the map's entity list must not be empty.
        Entity e = mMap.GetEntityListBase();
        // Keeps last frame's state before clearing the flag for this frame's scan.
        mbTriggeredPrev = mbTriggered;
        mbTriggered = false;
        boolean stop = false;

        Entity TriggerEntity = null;

        // Stays 99 if the angle falls outside quadrants 0 to 3, because no path check is then
        // made.
        float ActiveBlockDistance = 99.0f;

        // mafCentre must be current before the collision and in-line tests read it.
        super.UpdateCentrePosition();

        // Recomputed every frame so a deactivate-kind switch follows changes to the circuit
        // objective.
        if(mdwKind == ELEC_SWITCH_DEACTIVATE)
        {
            if (mMap.GetGameDirector().GetObjectiveCircuit())
            {
                mdwPowered = 1;
            }
            else
            {
                mdwPowered = 0;
            }
        }
        else
        {
            mdwPowered = 1;
        }

        do
        {
            // Entities with type bit 1, 0x20 or 4 trigger the switch. The first overlap ends the
            // scan and is remembered, so that entity is excluded from the beam.
            if(((e.mdwType&1)!=0) || ((e.mdwType&0x20)!=0) || ((e.mdwType&4) != 0))
            {
                if(TestBoxCollisionWithEntity(e))
                {
                    mbTriggered = true;
                    TriggerEntity = e;
                    stop = true;
                }
            }

            e = e.GetNextEntityFromList();

        }while((e != null) && (stop != true));

        // Activation needs power, but deactivation needs only the trigger to leave, so an active
        // switch stays active while occupied even if power drops.
        if ((mbTriggered) && (!mbActive) && (mdwPowered == 1))
        {
            SetActive(true);

        }else if ((!mbTriggered) && (mbActive))
        {
            SetActive(false);
        }

        if (mbActive)
        {
            PlaySound();
            mdwCollideWithTypes = Integer.MIN_VALUE;
            // The path check runs with the height fixed at 0.5; afterwards the switch sits 0.08
            // below its base height for as long as it stays active.
            mafPosition[1] = 0.5f;

            // Axis 2 is Z and axis 0 is X, with a range of 6 whose sign matches the facing used by
            // GetDistanceFromEntity.
            switch ((int)(mfAngle / 90))
            {
                case 0:
                    ActiveBlockDistance = mMap.CheckEntityPathForObstruction(this, 2, -6.0f, true);
                    break;
                case 1:
                    ActiveBlockDistance = mMap.CheckEntityPathForObstruction(this, 0, 6.0f, true);
                    break;
                case 2:
                    ActiveBlockDistance = mMap.CheckEntityPathForObstruction(this, 2, 6.0f, true);
                    break;
                case 3:
                    ActiveBlockDistance = mMap.CheckEntityPathForObstruction(this, 0, -6.0f, true);
                    break;
            }

            // A negative result for a negative direction is made positive and then truncated; for
            // example, -3.7 becomes 3.7 and then 3 tiles.
            if (ActiveBlockDistance < 0)
            {
                ActiveBlockDistance = ActiveBlockDistance * -1f;
            }

            mfActiveDistanceX = (int)ActiveBlockDistance;

            mafPosition[1] = mfBaseY - 0.08f;

            e = mMap.GetEntityListBase();

            do
            {
                // This second pass walks the whole list without stopping early. A distance above 0
                // excludes the -1 returned for entities not in line, and the integer comparison
                // lets 3.9 count as in range for 3 tiles.
                if(((e.mdwType&1)!=0) || ((e.mdwType&4)!=0))
                {
                    e.UpdateCentrePosition();

                    float CurrentDistance = GetDistanceFromEntity(e);
                    if ((CurrentDistance > 0) && ((int)CurrentDistance <= (int)ActiveBlockDistance) && (e != TriggerEntity))
                    {
                        // Bit-1 entities always get message 0, and so does everything under a
                        // stun-kind switch. Otherwise, for example a bit-4 entity under a
                        // deactivate switch, the else branch sends message 13.
                        if(((e.mdwType&1)!=0) || (mdwKind == ELEC_SWITCH_STUN))
                        {
                            // stun
                            e.ProcessMessage(this, 0, null);
                        }
                        else if (((e.mdwType&4)!=0) || (mdwKind == ELEC_SWITCH_DEACTIVATE))
                        {
                            // deactivate
                            e.ProcessMessage(this, 13, null);
                        }
                    }
                }

                // Linked tiles with type bit 0x800 respond when in line at a truncated distance of
                // 0 or 1, which means any real distance below 2.
                if ((e.mdwType&0x800)!=0)
                {
                    e.UpdateCentrePosition();

                    float CurrentDistance = GetDistanceFromEntity(e);

                    if ((CurrentDistance >= 0) && ((int)CurrentDistance <= 1))
                    {
                        ElecLinkedEntity Temp_ElecLinked = (ElecLinkedEntity)e;
                        int Out_Direction = 0;

                        // Maps the facing quadrant to the value 4, 8, 1 or 2 that is passed to
                        // ActivateElecTile.
                        switch((int)mfAngle / 90)
                        {
                            case 0:
                                Out_Direction = 4;
                                break;
                            case 1:
                                Out_Direction = 8;
                                break;
                            case 2:
                                Out_Direction = 1;
                                break;
                            case 3:
                                Out_Direction = 2;
                                break;
                        }

                        Temp_ElecLinked.ActivateElecTile(Out_Direction);

                    }
                }
                e = e.GetNextEntityFromList();

            }while(e != null);

        }
        else
        {
            // When inactive, the switch returns to its base height and the sound latch is reset so
            // the next activation plays the sound again.
            mafPosition[1] = mfBaseY;

            if (mbSoundPlaying)
            {
                mbSoundPlaying = false;
            }
        }
    }

    /**
     * Delegates to the base Render and ignores t.
     */
    public void Render(GL10 inGL, float t)
    {
        super.Render(inGL);
    }

    @Override
    public void AddToRenderList(Renderer inRenderer, RenderList inRenderList)
    {
        super.AddToRenderList(inRenderer, inRenderList);

        if (mbActive)
        {
            // The beam starts at the switch centre, 0.01 above its base height.
            float afPos[] = {mafCentre[0], mfBaseY + 0.01f, mafCentre[2]};

            inRenderer.GetBillboardRenderList().AddXZBillboard(35, afPos, 1.0f, 1.0f, 0.5f, 1.0f, 0.5f, 1.0f);

            // The frame cycles through 0 to 6, giving beam billboards 16 to 22, and advances once
            // per AddToRenderList call.
            mdwAnimationFrame++;

            if (mdwAnimationFrame > 6)
            {
                mdwAnimationFrame = 0;
            }

            // One billboard is placed per tile, stepping one unit along the facing axis; for
            // example, 3 tiles at angle 90 lands at x+1, x+2 and x+3.
            switch ((int)(mfAngle / 90))
            {
                case 0:
                    for(int ElectricTiles = 0; ElectricTiles<(int)mfActiveDistanceX; ElectricTiles++)
                    {
                        afPos[2] = afPos[2] - 1.0f;
                        inRenderer.GetBillboardRenderList().AddXZBillboard(mdwAnimationFrame + 16, afPos, 1.0f, 1.0f, 0.5f, 0.5f, 0.5f, 0.5f);
                    }
                    break;
                case 1:
                    for(int ElectricTiles = 0; ElectricTiles<(int)mfActiveDistanceX; ElectricTiles++)
                    {
                        afPos[0] = afPos[0] + 1.0f;
                        inRenderer.GetBillboardRenderList().AddXZBillboard(mdwAnimationFrame + 16, afPos, 1.0f, 1.0f, 0.5f, 0.5f, 0.5f, 0.5f);
                    }
                    break;
                case 2:
                    for(int ElectricTiles = 0; ElectricTiles<(int)mfActiveDistanceX; ElectricTiles++)
                    {
                        afPos[2] = afPos[2] + 1.0f;
                        inRenderer.GetBillboardRenderList().AddXZBillboard(mdwAnimationFrame + 16, afPos, 1.0f, 1.0f, 0.5f, 0.5f, 0.5f, 0.5f);
                    }
                    break;
                case 3:
                    for(int ElectricTiles = 0; ElectricTiles<(int)mfActiveDistanceX; ElectricTiles++)
                    {
                        afPos[0] = afPos[0] - 1.0f;
                        inRenderer.GetBillboardRenderList().AddXZBillboard(mdwAnimationFrame + 16, afPos, 1.0f, 1.0f, 0.5f, 0.5f, 0.5f, 0.5f);
                    }
                    break;
            }

        }

        // When the base indicator value is positive, an upright billboard is drawn 0.6 above the
        // base height.
        if ((mdwIndicator > 0))
        {
            float afPos[] = {mafCentre[0], mfBaseY + 0.60f,mafCentre[2]};

            inRenderer.GetBillboardRenderList().AddXYBillboard(0, afPos, 1.0f, 1.0f, 0.7529412f, 0.0f, 0.0f, 1.0f );
        }

    }

    /**
     * The switch reacts to no messages.
     */
    @Override
    public void ProcessMessage(Entity inMessenger, int indwMsg, int inadwParam[]) throws Exception
    {
    }

    /**
     * Mechanism, kind, AI state and logic state are written as bytes. Types and order must match
     * LoadData exactly, and mdwPowered is not saved because Update recomputes it.
     */
    @Override
    public boolean SaveData(DataFile inDataFile) throws IOException
    {
        boolean bResult = false;

        // The result comes from the base data write only; failures in the field writes surface as
        // IOException.
        bResult = super.SaveDefaultData(inDataFile);

        inDataFile.WriteInt(mdwFlag);
        inDataFile.WriteInt(mdwLogic);
        inDataFile.WriteByte(mdwMechanism);
        inDataFile.WriteByte(mdwKind);
        inDataFile.WriteBoolean(mbActive);
        inDataFile.WriteBoolean(mbTriggered);
        inDataFile.WriteBoolean(mbTriggeredPrev);
        inDataFile.WriteFloat(mfTimer);
        inDataFile.WriteFloat(mfTimerMax);
        inDataFile.WriteFloat(mfBaseY);
        inDataFile.WriteByte(mdwAiState);
        inDataFile.WriteByte(mdwLogicState);
        inDataFile.WriteInt(mdwAnimationFrame);
        inDataFile.WriteFloat(mfActiveDistanceX);

        return bResult;
    }

    /**
     * Reads the same sequence and widths that SaveData writes.
     */
    @Override
    public boolean LoadData(DataFile inDataFile, Map inMap) throws IOException
    {
        boolean bResult = false;

        bResult = super.LoadDefaultData(inDataFile, inMap);

        mdwFlag = inDataFile.ReadInt();
        mdwLogic = inDataFile.ReadInt();
        mdwMechanism = inDataFile.ReadByte();
        mdwKind = inDataFile.ReadByte();
        mbActive = inDataFile.ReadBoolean();
        mbTriggered = inDataFile.ReadBoolean();
        mbTriggeredPrev = inDataFile.ReadBoolean();
        mfTimer = inDataFile.ReadFloat();
        mfTimerMax = inDataFile.ReadFloat();
        mfBaseY = inDataFile.ReadFloat();
        mdwAiState = inDataFile.ReadByte();
        mdwLogicState = inDataFile.ReadByte();
        mdwAnimationFrame = inDataFile.ReadInt();
        mfActiveDistanceX = inDataFile.ReadFloat();

        return bResult;
    }

    /**
     * Hibernate and Wake do nothing and return 0.
     */
    @Override
    public int Hibernate(){return 0;}

    @Override
    public int Wake(){return 0;}

}
