/*
 * Holds one tile-based game map. It decodes level data into a grid of MapUnit cells, each with a
 * background element, an entity seed and a control code, plus tables of exit doors for each wall.
 * It builds the linked list of entities from those seeds and answers movement, overlap and
 * line-of-sight queries against both the tiles and the entities. The expected order is the
 * constructor, then Create (which allocates the door and indicator arrays), then one Init
 * overload, then InitializeEntities and AddStaticObjectsToRenderList; each frame, UpdateEntities
 * and Update drive the entities and the circuit board. The list head in mEntityList is shared
 * state that creation, CheckForEntitiesToRemove, LoadState and Release relink or unlink, and that
 * collision queries walk. Hibernate and SaveState write the script counters and entities to a
 * DataFile, and LoadState reads them back in the same order.
 */
package com.callaria.doctorwho.components.map;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.callaria.doctorwho.components.BillboardRenderList;
import com.callaria.doctorwho.components.CircuitBoard;
import com.callaria.doctorwho.components.GameScript;
import com.callaria.doctorwho.components.InitialisationElement;
import com.callaria.doctorwho.components.ModelBank;
import com.callaria.doctorwho.components.PerspectiveCameraInstance;
import com.callaria.doctorwho.components.RenderList;
import com.callaria.doctorwho.components.Renderer;
import com.callaria.doctorwho.components.TextureBank;
import com.callaria.doctorwho.components.entities.BreakableFloorEntity;
import com.callaria.doctorwho.components.entities.CollectableEntity;
import com.callaria.doctorwho.components.entities.CybermanEntity;
import com.callaria.doctorwho.components.entities.DalekEntity;
import com.callaria.doctorwho.components.entities.DoctorEntity;
import com.callaria.doctorwho.components.entities.DoorEntity;
import com.callaria.doctorwho.components.entities.ElecLinkedEntity;
import com.callaria.doctorwho.components.entities.ElectricSwitchEntity;
import com.callaria.doctorwho.components.entities.EnemyEntity;
import com.callaria.doctorwho.components.entities.Entity;
import com.callaria.doctorwho.components.entities.HoleEntity;
import com.callaria.doctorwho.components.entities.HumanEntity;
import com.callaria.doctorwho.components.entities.IceBlockEntity;
import com.callaria.doctorwho.components.entities.MagnetSwitchEntity;
import com.callaria.doctorwho.components.entities.MetalBlockEntity;
import com.callaria.doctorwho.components.entities.MovingPlatformEntity;
import com.callaria.doctorwho.components.entities.MovingWallEntity;
import com.callaria.doctorwho.components.entities.ObjectiveItemEntity;
import com.callaria.doctorwho.components.entities.PlayableEntity;
import com.callaria.doctorwho.components.entities.PortalEntity;
import com.callaria.doctorwho.components.entities.PushableBlockEntity;
import com.callaria.doctorwho.components.entities.SilurianEntity;
import com.callaria.doctorwho.components.entities.SpikeEntity;
import com.callaria.doctorwho.components.entities.SwitchEntity;
import com.callaria.doctorwho.components.entities.TardisEntity;
import com.callaria.doctorwho.components.map.loader.MapData;
import com.callaria.doctorwho.data.ControlElements;
import com.callaria.doctorwho.data.InitialisationElements;
import com.callaria.doctorwho.data.MapElements;
import com.callaria.doctorwho.states.GameDirector;
import com.callaria.doctorwho.userdata.DataFile;

import java.io.IOException;

/**
 * Coordinates follow one convention throughout: x is the column (0..width-1) and z is the row
 * (0..height-1), with units stored row-major at index width*z + x, and y is height. Physics
 * queries work in tile units, one unit per tile, while render matrices use 100 units per tile, so
 * a tile's centre is at (x*100+50, 0, z*100+50).
 */
public class Map {

    /**
     * Tag passed to Gdx.app.log by log(); it only labels the debug output.
     */
    private static final String DEBUG_TAG = "com.callaria.doctorwho.states.components.map.Map";
    private static final boolean DEBUG = true;

    // State
    public static final int STATE_NULL = 0;
    /**
     * Of these states, the code here sets STATE_NULL in the constructor and STATE_HIBERNATE in
     * Hibernate; every other value reaches mdwState only through SetState.
     */
    public static final int STATE_LOADED = 1;
    public static final int STATE_INITIALIZED = 2;

    public static final int STATE_ACTIVE = 3; // map state flag
    public static final int STATE_HIBERNATE = 4;

    /**
     * Size of the first dimension of every door array, indexed by NORTH_WALL..WEST_WALL (0..3).
     */
    public static final int NUM_WALLS = 4; // num of directions to a wall

    /**
     * Number of door slots in the level data, shared across all walls; six slots can be spread
     * over the four walls in any mix, so a single wall may hold up to six doors.
     */
    public static final int NUM_DOORS = 6; // num of doors on a map

    /**
     * Length of madwGameScriptCounter; SaveState writes exactly this many ints first, and
     * LoadState reads the same count back.
     */
    public static final int NUM_GS_COUNTERS = 8; // num of game script counters

    /**
     * Offset into the initialisation-element set where external door definitions start;
     * InitializeEntities looks up mInitSet[doorType + 88], so a door of type 3 uses element 91.
     */
    public static final int EXTERNAL_DOOR_IES_START = 88;

    /**
     * Bit 16 (value 65536) that GetDoor(int,int,boolean) ORs into its result for a door's lead
     * tile; the door index itself stays in the low bits, since it is below NUM_DOORS, and masking
     * this bit off recovers it.
     */
    public static final int DOOR_LEAD_MASK = 1 << 16;
    public static final int DOOR_LEAD_SHIFT = 16;

    // Door wall position.
    public static final int NORTH_WALL = 0;
    /**
     * These values index the door arrays and also pick the outer door's rotation in
     * InitializeEntities: north 0, east 1, south 2, west 3.
     */
    public static final int EAST_WALL = 1;
    public static final int SOUTH_WALL = 2;
    public static final int WEST_WALL = 3;

    public static final float DOORWAY_DEPTH = 2.0f;

    // Map dimensions.
    private int mdwWidth = 0;
    private int mdwHeight = 0;
    /**
     * Always width * height once a map is loaded; Clear and the tile loops iterate up to it, so
     * with the initial value of zero they do nothing.
     */
    private int mdwSize = 0;
    /**
     * Position of this map inside its episode; Hibernate puts it into the save file name.
     */
    private int mdwIndexInEpisode = 0;

    private int mdwEpisodeX = 0;
    private int mdwEpisodeY = 0;

    /**
     * Holds one of the STATE_ constants.
     */
    private int mdwState = 0;

    /**
     * Door count for each wall. Both Init overloads use it twice, first to size the arrays and
     * then as a write cursor while filling them, so after Init each entry equals the number of
     * doors on that wall.
     */
    private int[] madwDoorCount = null;
    /**
     * Rows are indexed by wall and columns by door; a wall without doors has a null row, so
     * per-door lookups must check GetDoorCount first. Positions are the door's lead tile along
     * that wall, and the door also covers the next tile.
     */
    private int[][] maadwDoorPosition = null;
    private int[][] maadwDoorType = null;
    /**
     * Neither Init overload writes destinations, so every entry stays -1 unless it is set through
     * the array that GetDoorDestinationArray returns.
     */
    private int[][] maadwDoorDestiniation = null;

    private float mfCameraRot = 0;

    // Map array.
    private MapUnit[] mUnit = null;

    // Map elements.
    private MapElement[] mSet = null;
    /**
     * The background codes index the theme's mSet, while entity codes index this table, shared by
     * all maps, and the external door lookup reads it at EXTERNAL_DOOR_IES_START onwards.
     */
    private InitialisationElement[] mInitSet = null;
    /**
     * Converts a stored control code (minus one) into the control value that InitializeEntities
     * reads, such as 8 for inverted or 9..20 for circuit links.
     */
    private short[] mwControlSet = null;

    // Current map theme.
    private MapTheme mTheme = null;

    // Model Bank Reference.
    private ModelBank mModelBank = null;
    private TextureBank mTextureBank = null;

    /**
     * The constructor allocates this array once and it is never replaced; LoadState overwrites its
     * elements in place, so any holder of this reference sees the restored values.
     */
    private int[] madwGameScriptCounter = null;

    // Map indicators, in a little 2D map form.
    private MapIndicator[] madwMapIndicator = null;
    /**
     * Number of valid entries in madwMapIndicator; the MapIndicator objects themselves are reused
     * and only this count is reset.
     */
    private int mdwIndicatorIndex = 0;

    /**
     * Head of a doubly linked entity list that the entities maintain through
     * AttachToListAfterEntity and RemoveFromList; the Map only keeps the head, so any code that
     * removes the first entity must update this field.
     */
    private Entity mEntityList = null;

    /**
     * Door entities for the outer doors, indexed like the door arrays. Both Init overloads
     * allocate this array.
     */
    private DoorEntity[][] maaDoorEntities = null;

    /**
     * Created in the constructor and handed to door entities in InitializeEntities; Update passes
     * it the entity list once per call.
     */
    private CircuitBoard mCircuitBoard = null;

    private PerspectiveCameraInstance mCamera = null;

    private Renderer mRenderer = null;

    private GameDirector mGameDirector = null;

    private GameScript mGameScript = null;

    /**
     * The file most recently opened by Hibernate; Hibernate closes and replaces it each time it
     * runs.
     */
    public DataFile mDataFile = null;

    /**
     * Capacity of the indicator array allocated in Create; AddIndicator refuses further entries
     * once the count reaches this value.
     */
    public static final int MAX_INDICATORS = 16;

    // Render list constants and references.
    public static final int NUM_RENDERLISTS = 4;
    /**
     * Flags accepted by GetRenderList; any other value maps to a null list, and the wrapper
     * methods then do nothing.
     */
    public static final int RENDERLIST_BASE = 0;
    public static final int RENDERLIST_UNLIT = 1;
    public static final int RENDERLIST_ADDITIVE = 2;
    public static final int RENDERLIST_MESH_BASE = 3;


    // Constructor sets up data structures for a map.
    //
    // in - inGameDirector, director of the game.
    // in - indwWidth, map width in tiles.
    // in - indwHeight, map height in tiles.
    // in - inTheme, theme of the map.
    // in - inModelBank, model bank in the game.
    // in - inTextureBank, texture bank in the game.
    // in - inCamera, Perspective camera used to render the scene.
    // in - inRenderer, Renderer currently used to render the scene.
    // in - inadwScript, Game script data used to compile map game script.
    public Map(GameDirector inGameDirector, int indwWidth, int indwHeight, MapTheme inTheme, ModelBank inModelBank,
            TextureBank inTextureBank, PerspectiveCameraInstance inCamera, Renderer inRenderer, int[] inadwScript) {
        mRenderer = inRenderer;

        // Width and height here are provisional: both Init overloads and GenerateTestMap overwrite
        // them from the level data.
        mdwWidth = indwWidth;
        mdwHeight = indwHeight;

        mGameDirector = inGameDirector;
        mDataFile = null;

        mdwState = STATE_NULL;

        mTheme = inTheme;

        // Element 0 of this set is what Clear puts on every tile, and background codes are decoded
        // against this array.
        mSet = mTheme.mSet;
        mInitSet = InitialisationElements.IES_InitElements;
        mwControlSet = ControlElements.CES_test;

        mModelBank = inModelBank;
        mTextureBank = inTextureBank;

        // One circuit board for each map; doors, spikes and walls created later share it by
        // reference.
        mCircuitBoard = new CircuitBoard(inGameDirector);
        mCamera = inCamera;

        // Game script
        madwGameScriptCounter = new int[NUM_GS_COUNTERS];

        // Java already zeroes new int arrays, so this loop only makes the starting counter values
        // explicit.
        for (int i = 0; i < NUM_GS_COUNTERS; i++) {
            madwGameScriptCounter[i] = 0;
        }

        // Construct the game script.
        mGameScript = new GameScript(mGameDirector);
        mGameScript.SetMap(this);
        mGameScript.Init(inadwScript, madwGameScriptCounter);
    }

    // Returns map width.
    public int GetWidth() {
        return mdwWidth;
    }

    // Returns map height.
    public int GetHeight() {
        return mdwHeight;
    }

    // Provides reference to game script.
    public GameScript GetGameScript() {
        return mGameScript;
    }

    // Returns index of this map in an episode
    public int GetIndexInEpisode() {
        return mdwIndexInEpisode;
    }

    public int GetDestination(int indwWall, int indwDoor) {
        // Walls without doors have a null row here, so the wall must have at least indwDoor+1
        // doors.
        return maadwDoorDestiniation[indwWall][indwDoor];
    }

    public PerspectiveCameraInstance GetCamera() {
        return mCamera;
    }

    // Returns current hibernation state of the map.
    public int GetState() {
        return mdwState;
    }

    // Sets current state of map.
    public void SetState(int indwState) {
        mdwState = indwState;
    }

    // Create data structures
    public void Create() {
        // Must run before either Init overload, which writes into madwDoorCount without allocating
        // it, and before any GetDoor or GetUnit call that reaches a wall.
        madwDoorCount = new int[NUM_WALLS];
        maadwDoorPosition = new int[NUM_WALLS][];
        maadwDoorType = new int[NUM_WALLS][];
        maadwDoorDestiniation = new int[NUM_WALLS][];

        int i;

        for (i = 0; i < NUM_WALLS; i++) {
            madwDoorCount[i] = 0;
            maadwDoorPosition[i] = null;
            maadwDoorType[i] = null;
            maadwDoorDestiniation[i] = null;
        }

        // Resetting the index and creating every MapIndicator up front lets AddIndicator fill
        // fields without allocating during play.
        mdwIndicatorIndex = 0;
        // The array is sized and its MapIndicator elements are created here. AddIndicator writes
        // through those elements.
        madwMapIndicator = new MapIndicator[MAX_INDICATORS];
        for (i = 0; i < MAX_INDICATORS; i++) {
            madwMapIndicator[i] = new MapIndicator();
        }
    }

    // Initialise the map from a data array.
    public int Init(int[] inadwData, int indwIndex, int indwNumber) {
        // Reads a flat int stream starting at indwIndex: width, height, a 14-int door block whose
        // first 12 ints are six (type, position) pairs, then width*height background codes,
        // 2*width*height entity codes as low/high pairs, and width*height control codes. Always
        // returns 0.
        int i, j;
        int dwIndex = indwIndex;

        int dwTile;

        // Store the width and height of the map.
        mdwIndexInEpisode = indwNumber;
        // The index advances as each value is consumed, so every later block's offset depends on
        // these two reads.
        mdwWidth = inadwData[dwIndex++];
        mdwHeight = inadwData[dwIndex++];
        // All three tile blocks below are this many entries long (entity data twice that); a 10x8
        // map reads 80 background, 160 entity and 80 control ints.
        mdwSize = mdwWidth * mdwHeight;

        // Allocate map array.
        mUnit = new MapUnit[mdwSize];

        // Clear the map to empty.
        Clear();

        // Clear door values.
        for (i = 0; i < NUM_WALLS; i++) {
            madwDoorCount[i] = 0;
        }

        // Count the number of doors in the level.
        for (i = 0; i < NUM_DOORS; i++) {

            // A slot whose two ints are both 0xFF is empty and skipped; any other slot is a door,
            // and the low three bits of its second int select the wall.
            if ((inadwData[dwIndex + (i * 2)] != 0xFF) || (inadwData[(dwIndex + (i * 2)) + 1] != 0xFF)) {
                // First pass: it only counts doors per wall so that the rows can be sized exactly
                // before any data is stored.
                madwDoorCount[inadwData[(dwIndex + (i * 2)) + 1] & 0x07]++;
            }
        }

        // Cleanup the door arrays.
        for (i = 0; i < NUM_WALLS; i++) {

            if (maadwDoorPosition[i] != null) {
                maadwDoorPosition[i] = null;
            }

            if (maadwDoorDestiniation[i] != null) {
                maadwDoorDestiniation[i] = null;
            }

            if (maadwDoorType[i] != null) {
                maadwDoorType[i] = null;
            }
        }

        // Allocated on every Init, so door entities from a previous load are dropped; its rows are
        // sized like the other door arrays.
        maaDoorEntities = new DoorEntity[NUM_WALLS][];

        // Set up the door arrays.
        for (i = 0; i < NUM_WALLS; i++) {

            // Rows are filled with -1 so a slot that the second pass never writes reads as "no
            // door"; walls without doors get null rows.
            if (madwDoorCount[i] > 0) {
                maadwDoorPosition[i] = new int[madwDoorCount[i]];
                maadwDoorDestiniation[i] = new int[madwDoorCount[i]];
                maadwDoorType[i] = new int[madwDoorCount[i]];
                maaDoorEntities[i] = new DoorEntity[madwDoorCount[i]];

                // Reset all elements.
                for (j = 0; j < madwDoorCount[i]; j++) {
                    maadwDoorPosition[i][j] = -1;
                    maadwDoorDestiniation[i][j] = -1;
                    maadwDoorType[i][j] = -1;
                }

            } else {
                maadwDoorPosition[i] = null;
                maadwDoorDestiniation[i] = null;
                maadwDoorType[i] = null;
            }
        }

        // Collect door data.
        for (i = 0; i < NUM_WALLS; i++) {
            // The counts are reset so the second pass can reuse them as write positions; by the
            // end they again hold the totals.
            madwDoorCount[i] = 0;
        }

        for (i = 0; i < NUM_DOORS; i++) {

            if ((inadwData[dwIndex + (i * 2)] != 0xFF) || (inadwData[(dwIndex + (i * 2)) + 1] != 0xFF)) {
                int dwDoorIndex = inadwData[(dwIndex + (i * 2)) + 1] & 0x07;

                // The second int packs the wall in bits 0-2 and the position in bits 3-7, and the
                // first int's low four bits give the door type. For example, a second int of 43
                // gives wall 43 & 7 = 3 (west) and position (43 >> 3) & 31 = 5.
                maadwDoorPosition[dwDoorIndex][madwDoorCount[dwDoorIndex]] = inadwData[(dwIndex + (i * 2)) + 1] >> 3 & 0x1F;
                maadwDoorType[dwDoorIndex][madwDoorCount[dwDoorIndex]] = inadwData[dwIndex + (i * 2)] & 0x0F;
                madwDoorCount[dwDoorIndex]++;
            }

        }

        // Skip past the door data block.
        dwIndex += 14;

        // Read background tile data.
        for (i = 0; i < mdwSize; i++) {
            // The read cursor now sits after width, height and the 14-int door block, that is at
            // indwIndex + 16.
            dwTile = inadwData[dwIndex++];

            // Stored codes are one-based, so 1 and 0 both decode to 0. The code then holds element
            // index times four plus rotation: a stored 10 becomes 9, giving mSet[2] with rotation
            // 1.
            if (dwTile > 0) {
                dwTile--;
            }

            mUnit[i].mMapElement = mSet[dwTile >> 2];
            mUnit[i].mwMapRotation = (short)(dwTile & 0x03);
        }

        // Read entity data (16 bit value, low byte first).
        for (i = 0; i < mdwSize; i++) {
            // Entity codes are 16-bit, stored low byte then high byte; both zero means an empty
            // tile.
            dwTile = inadwData[dwIndex++];
            int dwTileB = inadwData[dwIndex++];

            if ((dwTile == 0) && (dwTileB == 0)) {
                mUnit[i].mInitElement = null;
            } else {

                // Subtracting one from the 16-bit value borrows from the high byte when the low
                // byte is zero: low 0 and high 1 (256) become low 255 and high 0, so 255 selects
                // element 63 with rotation 3.
                if (--dwTile < 0) {
                    dwTile = 255;
                    dwTileB--;
                }

                mUnit[i].mInitElement = mInitSet[((dwTileB << 8) | dwTile) >> 2];
                mUnit[i].mwInitRotation = (short)(dwTile & 3);
            }
        }

        // Read control data.
        for (i = 0; i < mdwSize; i++) {
            // Control codes are one-based; zero marks a tile with no control, stored as -1, and
            // any other code is looked up in mwControlSet after subtracting one.
            dwTile = inadwData[dwIndex++];

            if (dwTile > 0) {
                dwTile--;
                mUnit[i].mwControlElement = mwControlSet[dwTile];
            } else {
                mUnit[i].mwControlElement = -1;
            }
        }

        // No failure path exists here; out-of-range data surfaces as Java array exceptions rather
        // than through this return value.
        return 0;
    }

    public void Init(MapData inData, int indwIndex, int indwNumber) throws Exception {

        // Unlike the int[] overload, this one also prepares the billboard list (with sprite 30),
        // the fade renderer and the additive object texture, so the renderer and texture bank must
        // already be set up.
        mRenderer.GetBillboardRenderList().Initialise(mTextureBank.GetSprite(30), this);
        mRenderer.GetFadeRenderer().Initialise(this);

        mRenderer.GetRenderListObjectAdditive().SetTexture(mTextureBank.GetTexture(mTheme.mdwAdditiveTexture));

        int i, j;

        int dwTile;

        // Store the width and height of the map.
        mdwIndexInEpisode = indwNumber;
        // MapData already holds decoded fields, so no bit unpacking or read cursor is needed here,
        // unlike the int[] overload.
        mdwWidth = inData.mdwMapWidth;
        mdwHeight = inData.mdwMapHeight;
        mdwSize = mdwWidth * mdwHeight;

        // Allocate map array.
        mUnit = new MapUnit[mdwSize];

        // Clear the map to empty.
        Clear();

        // Clear door values.
        for (i = 0; i < NUM_WALLS; i++) {
            madwDoorCount[i] = 0;
        }

        // Count the number of doors in the level.
        for (i = 0; i < NUM_DOORS; i++) {

            // Doors are marked active by a flag instead of the 0xFF sentinel, and mdwWall is taken
            // as the wall index directly.
            if (inData.maExitDoors[i].mbActive) {
                madwDoorCount[inData.maExitDoors[i].mdwWall]++;
            }
        }

        // Walls without doors keep a null row here, exactly as in the door arrays.
        maaDoorEntities = new DoorEntity[NUM_WALLS][];

        // Cleanup the door arrays.
        for (i = 0; i < NUM_WALLS; i++) {

            if (maadwDoorPosition[i] != null) {
                maadwDoorPosition[i] = null;
            }

            if (maadwDoorDestiniation[i] != null) {
                maadwDoorDestiniation[i] = null;
            }

            if (maadwDoorType[i] != null) {
                maadwDoorType[i] = null;
            }

            // A new array is created just above, so this explicit clear has the same effect as
            // Java's default null entries.
            maaDoorEntities[i] = null;
        }

        // Set up the door arrays.
        for (i = 0; i < NUM_WALLS; i++) {

            if (madwDoorCount[i] > 0) {
                maadwDoorPosition[i] = new int[madwDoorCount[i]];
                maadwDoorDestiniation[i] = new int[madwDoorCount[i]];
                maadwDoorType[i] = new int[madwDoorCount[i]];

                maaDoorEntities[i] = new DoorEntity[madwDoorCount[i]];

                // Reset all elements.
                for (j = 0; j < madwDoorCount[i]; j++) {
                    maadwDoorPosition[i][j] = -1;
                    maadwDoorDestiniation[i][j] = -1;
                    maadwDoorType[i][j] = -1;

                    maaDoorEntities[i][j] = null;
                }

            } else {
                maadwDoorPosition[i] = null;
                maadwDoorDestiniation[i] = null;
                maadwDoorType[i] = null;
            }
        }

        // Collect door data.
        for (i = 0; i < NUM_WALLS; i++) {
            madwDoorCount[i] = 0;
        }

        for (i = 0; i < NUM_DOORS; i++) {

            if (inData.maExitDoors[i].mbActive) {
                int dwDoorIndex = inData.maExitDoors[i].mdwWall;

                // Same two-pass scheme as the int[] overload: the counts were reset, and each
                // active door is written at its wall's current count, which then increments.
                maadwDoorPosition[dwDoorIndex][madwDoorCount[dwDoorIndex]] = inData.maExitDoors[i].mdwDoorPosition;
                maadwDoorType[dwDoorIndex][madwDoorCount[dwDoorIndex]] = inData.maExitDoors[i].mdwDoorColour;
                madwDoorCount[dwDoorIndex]++;
            }
        }

        // Read background tile data.
        for (i = 0; i < mdwSize; i++) {
            // The same one-based element*4 + rotation encoding as the int[] overload, one int per
            // tile.
            dwTile = inData.madwBackgroundData[i];

            if (dwTile > 0) {
                dwTile--;
            }

            mUnit[i].mMapElement = mSet[dwTile >> 2];
            mUnit[i].mwMapRotation = (short)(dwTile & 0x03);
        }

        // Read entity data.
        for (i = 0; i < mdwSize; i++) {
            // Entity codes arrive here as a single int per tile, so only one decrement is needed
            // before splitting into element index and rotation.
            dwTile = inData.madwEntityData[i];

            if (dwTile == 0) {
                mUnit[i].mInitElement = null;
            } else {

                dwTile--;

                mUnit[i].mInitElement = mInitSet[dwTile >> 2];
                mUnit[i].mwInitRotation = (short)(dwTile & 3);
            }
        }

        // Read control data.
        for (i = 0; i < mdwSize; i++) {
            // Zero means no control (-1); other codes are one-based indices into mwControlSet.
            dwTile = inData.madwControlData[i];

            if (dwTile > 0) {
                dwTile--;
                mUnit[i].mwControlElement = mwControlSet[dwTile];
            } else {
                mUnit[i].mwControlElement = -1;
            }
        }
    }

    // Clears map to standard stuff.
    public void Clear() {
        int i;

        // Creates a fresh MapUnit for each cell, replacing whatever was there, so it must run
        // after mUnit is allocated and before tile data is written. Unset tiles then keep mSet[0],
        // no entity and no control.
        for (i = 0; i < mdwSize; i++) {
            mUnit[i] = new MapUnit();
            mUnit[i].mMapElement = mSet[0];
            mUnit[i].mInitElement = null;
            mUnit[i].mwControlElement = -1;
        }
    }

    // Clears and de-allocates data structures.
    public void Release() {
        // Release current map theme.
        mTheme = null;

        // Release model bank pointer.
        mModelBank = null;

        // Free door arrays.
        madwDoorCount = null;
        // After this, GetDoor, GetUnit outside the map and the door getters can no longer be used,
        // because their arrays are gone.
        maadwDoorPosition = null;
        maadwDoorType = null;
        maadwDoorDestiniation = null;

        // Entities
        mdwIndicatorIndex = 0;
        madwMapIndicator = null;

        // The next link is read before each removal, so the walk continues whatever RemoveFromList
        // does to the removed entity's links. mEntityList itself is not cleared here.
        Entity CurrEnt = mEntityList;
        Entity NextEnt;

        while (CurrEnt != null) {
            NextEnt = CurrEnt.GetNextEntityFromList();
            CurrEnt.RemoveFromList();
            CurrEnt = NextEnt;
        }
    }

    // Returns the theme being used by the map.
    public MapTheme GetTheme() {
        return mTheme;
    }

    // Returns the model bank being used by the map.
    public ModelBank GetModelBank() {
        return mModelBank;
    }

    // Returns the texture bank being used by the map.
    public TextureBank GetTextureBank() {
        return mTextureBank;
    }

    // Returns the renderer's billboard renderlist.
    public BillboardRenderList GetBillboardRenderList() {
        return mRenderer.GetBillboardRenderList();
    }

    public Entity GetNewEntity(int indwType) {

        Entity newEntity = null;

        // Maps a type ID to a new, unconfigured entity. IDs 0, 2, 7, 13, 14, 16, 22, 26 and
        // anything above 29 return null, which InitializeEntities and LoadState both treat as
        // "create nothing".
        switch (indwType) {
        case 1: // doctor
            newEntity = new DoctorEntity();
            break;

        case 3: // cyberman
            newEntity = new CybermanEntity();
            break;

        case 4: // dalek
            newEntity = new DalekEntity();
            break;

        case 5: // silurian
            newEntity = new SilurianEntity();
            break;

        case 6:
            newEntity = new PushableBlockEntity();
            break;

        case 8: // switch
            newEntity = new SwitchEntity();
            break;

        case 9: // door
            newEntity = new DoorEntity();
            break;

        case 10:
            newEntity = new SpikeEntity();
            break;

        case 11:
            newEntity = new CollectableEntity();
            break;

        case 12:
            newEntity = new TardisEntity();
            break;

        case 15:
            newEntity = new MagnetSwitchEntity();
            break;

        case 17:
            newEntity = new ElectricSwitchEntity();
            break;

        case 18:
            newEntity = new MetalBlockEntity();
            break;

        case 19:
            newEntity = new IceBlockEntity();
            break;

        case 20:
            newEntity = new BreakableFloorEntity();
            break;

        case 21:
            newEntity = new MovingPlatformEntity();
            break;

        case 23:
            newEntity = new HoleEntity();
            break;

        case 24:
            newEntity = new ElecLinkedEntity();
            break;

        case 25:
            newEntity = new MovingWallEntity();
            break;

        case 27:
            newEntity = new PortalEntity();
            break;

        case 28:
            newEntity = new ObjectiveItemEntity();
            break;

        case 29:
            newEntity = new HumanEntity();
            break;

        // Returning null lets callers skip the tile or saved record instead of failing.
        default: // null or some sort of fault value, return Null
            break;
        }

        return newEntity;
    }

    public void SetEntityListBase(Entity inEntity) {
        // Sets the head only; it doesn't unlink or release an existing list.
        mEntityList = inEntity;
    }

    public Entity GetEntityListBase() {
        return mEntityList;
    }

    // Determines whether or not there is a door on a given wall at a given position.
    // The position may be the door's lead position or the one after it (doorway pos +1).
    // If it is the lead position and inbSetLeadBit is set, DOOR_LEAD_MASK
    // will be set in the result.
    public int GetDoor(int indwWall, int indwPos, boolean inbSetLeadBit) {
        // Returns the index of the first matching door on the wall, or -1. A door at position 4
        // answers positions 4 and 5: querying 4 with inbSetLeadBit gives index | 65536, and
        // querying 5 gives the plain index.
        int dwResult = -1;
        int i;

        for (i = 0; i < madwDoorCount[indwWall]; i++) {

            // If door position found on this wall.
            if (indwPos == maadwDoorPosition[indwWall][i]) {
                // The first match wins, so if a door's second tile equals the next door's lead
                // tile, the earlier door in the array is reported.
                dwResult = i;

                if (inbSetLeadBit) {
                    dwResult |= Map.DOOR_LEAD_MASK;
                }

                break;

            }

            // Door's truncation position found on this wall.
            else if (indwPos == (maadwDoorPosition[indwWall][i] + 1)) {
                // The second tile never carries the lead bit, so callers can tell the two tiles
                // apart through DOOR_LEAD_MASK.
                dwResult = i;
                break;
            }

        }

        return dwResult;
    }

    // Gets a map unit from map array.
    //
    // in - indwX, x coordinate of map unit requested.
    // in - indwY, y coordinate of map unit requested.
    public MapUnit GetUnit(int indwX, int indwY) {

        // Outside the grid, the tests run in the order x then y, so a diagonal position like (-1,
        // -1) is judged by the west wall at position -1. The returned MU_doorway and MU_void units
        // are shared objects, so callers must not modify them.
        if (indwX < 0) {
            return GetDoor(Map.WEST_WALL, indwY, false) >= 0 ? MapElements.MU_doorway : MapElements.MU_void;
        }

        else if (indwX >= mdwWidth) {
            return GetDoor(Map.EAST_WALL, indwY, false) >= 0 ? MapElements.MU_doorway : MapElements.MU_void;
        }

        else if (indwY < 0) {
            return GetDoor(Map.NORTH_WALL, indwX, false) >= 0 ? MapElements.MU_doorway : MapElements.MU_void;
        }

        else if (indwY >= mdwHeight) {
            return GetDoor(Map.SOUTH_WALL, indwX, false) >= 0 ? MapElements.MU_doorway : MapElements.MU_void;
        }

        else {
            // In-range coordinates index the row-major array directly; unit (3, 2) on a 10-wide
            // map is element 23.
            return mUnit[(mdwWidth * indwY) + indwX];
        }
    }

    // Returns door count of a wall.
    public int GetDoorCount(int indwWallIndex) {
        // Valid after Init; the value is the number of doors on that wall and is zero for walls
        // whose rows are null.
        return madwDoorCount[indwWallIndex];
    }

    // Returns map door destinations.
    public int[][] GetDoorDestinationArray() {
        // Returns the live array, so callers can write destinations into it; rows for walls
        // without doors are null.
        return maadwDoorDestiniation;
    }

    // Returns a reference to the map unit array.
    public MapUnit[] GetUnitArray() {
        return mUnit;
    }

    // Determines height at a location on the map (fX and fZ).
    public float GetHeightAtPosition(float infX, float infZ) {
        // Flooring instead of truncating keeps negative coordinates outside the grid: x = -0.3
        // floors to -1, which GetUnit turns into a west-wall lookup. The result is the top surface
        // of the element, its mfY plus its mfHeight.
        int dwUnitX = (int)Math.floor(infX);
        int dwUnitZ = (int)Math.floor(infZ);
        MapUnit mapUnit = GetUnit(dwUnitX, dwUnitZ);
        MapElement mapElement = mapUnit.mMapElement;

        return mapElement.mfY + mapElement.mfHeight;
    }

    // Initialise the entities from the map data.
    public void InitializeEntities() throws Exception {
        // Walks the grid row by row (i is z, j is x), creates an entity for each tile with an
        // entity seed, configures it from the element's parameters, rotation and control code, and
        // chains it into the entity list. It then creates one door entity for each outer door.
        int i;
        int j;
        int dwIndex = 0;
        int dwInitialRotation = 0;

        Entity EntTemp, EntPrev;
        // Linking starts after the current head, so if a list already exists, the new entities are
        // chained in directly after that head.
        EntPrev = GetEntityListBase();
        InitialisationElement InitElement;

        boolean bAddToList;

        // Add entities to list...
        for (i = 0; i < mdwHeight; i++) {

            for (j = 0; j < mdwWidth; j++) {
                bAddToList = true;
                // dwIndex advances exactly once per tile on every path, including the skip for
                // unknown types, so it stays equal to i*width + j.
                InitElement = mUnit[dwIndex].mInitElement;
                dwInitialRotation = mUnit[dwIndex].mwInitRotation;
                short wCtrlElement = mUnit[dwIndex].mwControlElement;

                if (InitElement == null) {
                    dwIndex++;
                }

                else {
                    EntTemp = GetNewEntity(InitElement.mdwType);

                    // An entity seed whose type GetNewEntity doesn't map is ignored, and the tile
                    // produces no entity.
                    if (EntTemp == null) {
                        dwIndex++;
                        continue;
                    }

                    // Init receives (x, z) as (column, row) before the type-specific setup, so the
                    // setup calls below can rely on the position being set.
                    EntTemp.Init(j, i, this);

                    // Only the types listed in the cases get extra setup; other created entities,
                    // such as pushable blocks, are still linked with just Init applied.
                    switch (InitElement.mdwType) {
                    case 3: // cyberman
                        CybermanEntity TempCyberman = (CybermanEntity)EntTemp;
                        TempCyberman.SetupCyberman(InitElement.madwParams[0], dwInitialRotation);

                        break;

                    case 4: // dalek
                        DalekEntity TempDalek = (DalekEntity)EntTemp;
                        TempDalek.SetupDalek(InitElement.madwParams[0], dwInitialRotation);

                        break;

                    case 5: // silurian
                        SilurianEntity TempSilurian = (SilurianEntity)EntTemp;
                        TempSilurian.SetupSilurian(InitElement.madwParams[0], dwInitialRotation);

                        break;

                    case 8: // switch
                        SwitchEntity TempSwitch = (SwitchEntity)EntTemp;
                        TempSwitch.SetupSwitch(InitElement.madwParams[0], InitElement.madwParams[1],
                                InitElement.madwParams[2], 0, InitElement.madwParams[3]);

                        break;

                    case 9: // door
                        DoorEntity TempDoor = (DoorEntity)EntTemp;

                        boolean bInvert = false;
                        int dwDoorCircuit = -1;

                        // Control codes decode as: 8 means inverted with no circuit, 9..14 mean
                        // circuits 0..5, and 15..20 mean inverted circuits 0..5. For example, a
                        // code of 17 gives an inverted door on circuit 2; any other code leaves
                        // circuit -1 and no inversion.
                        if (wCtrlElement == 8) {
                            bInvert = true;
                        }

                        else if ((wCtrlElement >= 9) && (wCtrlElement <= 14)) {
                            dwDoorCircuit = wCtrlElement - 9;
                        }

                        else if ((wCtrlElement >= 15) && (wCtrlElement <= 20)) {
                            bInvert = true;
                            dwDoorCircuit = wCtrlElement - 15;
                        }

                        // The rotation comes from the entity code's low two bits, and the circuit
                        // board is shared so that switches and doors on the same circuit index
                        // interact.
                        TempDoor.SetupDoor(InitElement.madwParams[1], dwInitialRotation, mCircuitBoard, dwDoorCircuit,
                                bInvert, InitElement.madwParams[2], InitElement.madwParams[3]);
                        break;

                    case 10: // spike
                        SpikeEntity tempSpike = (SpikeEntity)EntTemp;

                        // Spikes default to kind 1 on circuit 0 with no inversion; only a circuit
                        // code (9..20) switches them to kind 0, which is linked to a circuit.
                        int dwSpikeKind = 1;
                        int dwSpikeCircuit = 0;
                        bInvert = false;

                        if (wCtrlElement == 8) {
                            bInvert = true;
                        }

                        else if ((wCtrlElement >= 9) && (wCtrlElement <= 14)) {
                            dwSpikeKind = 0;
                            dwSpikeCircuit = wCtrlElement - 9;
                        }

                        else if ((wCtrlElement >= 15) && (wCtrlElement <= 20)) {
                            bInvert = true;
                            dwSpikeKind = 0;
                            dwSpikeCircuit = wCtrlElement - 15;
                        }

                        tempSpike.SetupSpike(dwSpikeKind, dwInitialRotation, dwSpikeCircuit, bInvert, 1.0f,
                                InitElement.madwParams[0]);
                        break;

                    case 11: // collectable
                        CollectableEntity TempCollectable = (CollectableEntity)EntTemp;
                        TempCollectable.SetupCollectable(InitElement.madwParams[0]);
                        break;

                    case 12: // tardis
                        TardisEntity tempTardis = (TardisEntity)EntTemp;
                        // The TARDIS always gets 0 as its first setup argument, and its position
                        // is then adjusted by FixPositionFor2x2 after setup.
                        tempTardis.SetupTardis(0, dwInitialRotation);
                        tempTardis.FixPositionFor2x2();
                        break;

                    case 15: // magnet switch
                        MagnetSwitchEntity TempMagSwitch = (MagnetSwitchEntity)EntTemp;
                        TempMagSwitch.SetRotation(dwInitialRotation);
                        break;

                    case 17: // electric switch
                        ElectricSwitchEntity TempElecSwitch = (ElectricSwitchEntity)EntTemp;
                        TempElecSwitch.SetRotation(dwInitialRotation);
                        TempElecSwitch.SetupElecSwitch(InitElement.madwParams[0]);
                        break;

                    case 21: // moving platform
                        MovingPlatformEntity TempPlatform = (MovingPlatformEntity)EntTemp;
                        TempPlatform.SetRotation(dwInitialRotation);
                        break;

                    case 24: // electrically linked entity
                        ElecLinkedEntity TempElecLink = (ElecLinkedEntity)EntTemp;
                        int Link_circuit = 0;

                        // Only codes 9..12 pick a circuit (0..3) for these entities; any other
                        // code, including 13..20, leaves circuit 0.
                        if (wCtrlElement > -1) {
                            if (wCtrlElement >= 9 && wCtrlElement <= 12) {
                                Link_circuit = wCtrlElement - 9;
                            }
                        }

                        TempElecLink.SetRotation(dwInitialRotation);
                        TempElecLink.SetupElecEntity(InitElement.madwParams[0], Link_circuit);

                        break;

                    case 25: // moving wall
                        MovingWallEntity TempMovingWall = (MovingWallEntity)EntTemp;

                        dwSpikeKind = 1;
                        int dwWallCircuit = 0;
                        bInvert = false;

                        if (wCtrlElement == 8) {
                            bInvert = true;
                        }

                        else if ((wCtrlElement >= 9) && (wCtrlElement <= 14)) {
                            dwSpikeKind = 0;
                            dwWallCircuit = wCtrlElement - 9;
                        }

                        else if ((wCtrlElement >= 15) && (wCtrlElement <= 20)) {
                            bInvert = true;
                            dwSpikeKind = 0;
                            dwWallCircuit = wCtrlElement - 15;
                        }

                        // Uses the same control decoding as spikes, reusing the spike variables
                        // for the wall's kind and inversion.
                        TempMovingWall.SetupWall(dwSpikeKind, dwInitialRotation, dwWallCircuit, bInvert,
                                InitElement.madwParams[0]);
                        // Increment the pointer.
                        if (EntPrev == null) {
                            // A moving wall links itself and then each block it owns immediately
                            // after it, so that the blocks follow the wall in list order.
                            SetEntityListBase(EntTemp);
                        }

                        else {
                            EntTemp.AttachToListAfterEntity(EntPrev);
                        }

                        EntPrev = EntTemp;

                        int CurrentBlock = 0;

                        // Go through and attach all blocks which belong to this wall.
                        while (CurrentBlock < TempMovingWall.GetNumberOfBlocks()) {
                            // Each block is attached after the previous link and becomes the new
                            // tail, keeping the wall's blocks in order.
                            TempMovingWall.GetBlockEntity(CurrentBlock).AttachToListAfterEntity(EntPrev);
                            EntPrev = TempMovingWall.GetBlockEntity(CurrentBlock);
                            CurrentBlock++;
                        }

                        // The wall is already linked above, so the generic link step is skipped;
                        // attaching it twice would corrupt the chain.
                        bAddToList = false;

                        break;

                    case 27: // portal
                        PortalEntity TempPortal = (PortalEntity)EntTemp;
                        TempPortal.SetPortal(InitElement.madwParams[0]);
                        break;

                    case 28: // objective item
                        ObjectiveItemEntity TempObjective = (ObjectiveItemEntity)EntTemp;
                        TempObjective.SetupObjective(InitElement.madwParams[0], dwInitialRotation);
                        break;

                    case 29: // human
                        HumanEntity TempFamiliar = (HumanEntity)EntTemp;
                        TempFamiliar.SetupFamily(InitElement.madwParams[0], dwInitialRotation,
                                InitElement.madwParams[1]);
                        break;

                    } // end: switch( InitElement.mdwType )

                    // Every other created entity is appended after EntPrev, or becomes the head
                    // when the list was empty.
                    if (bAddToList) {

                        // Increment the pointer.
                        if (EntPrev == null) {
                            SetEntityListBase(EntTemp);
                        }

                        else {
                            EntTemp.AttachToListAfterEntity(EntPrev);
                        }

                        EntPrev = EntTemp;

                    } // end: if(bAddToList)

                    dwIndex++;

                } // end: if( InitElement != null )

            } // end: for( j = 0; j < mdwWidth; j++ )

        } // end: for( i = 0; i < mdwHeight; i++ )

        // Init door entities.
        for (i = 0; i < NUM_WALLS; i++) {

            for (j = 0; j < madwDoorCount[i]; j++) {
                // The door's type selects an initialisation element at offset 88; a null entry
                // leaves that door without an entity.
                InitElement = mInitSet[maadwDoorType[i][j] + EXTERNAL_DOOR_IES_START];

                // Any door linked to a non-existing ies will not be activated.
                if (InitElement != null) {
                    // Create door entities.
                    EntTemp = GetNewEntity(9);

                    if (EntTemp != null) {

                        switch (i) {

                        case Map.NORTH_WALL:
                            // Outer doors sit just outside the grid: north at (position, -1), east
                            // at (width, position), south at (position + 1, height) and west at
                            // (-1, position + 1). North and east use the lead position, while
                            // south and west use the next tile.
                            EntTemp.Init(maadwDoorPosition[i][j], -1.0f, this);
                            dwInitialRotation = 0;
                            break;

                        case Map.EAST_WALL:
                            EntTemp.Init(mdwWidth, maadwDoorPosition[i][j], this);
                            dwInitialRotation = 1;
                            break;

                        case Map.SOUTH_WALL:
                            EntTemp.Init(maadwDoorPosition[i][j] + 1.0f, mdwHeight, this);
                            dwInitialRotation = 2;
                            break;

                        case Map.WEST_WALL:
                            EntTemp.Init(-1.0f, maadwDoorPosition[i][j] + 1.0f, this);
                            dwInitialRotation = 3;
                            break;

                        } // switch(i)

                        DoorEntity TempDoor = (DoorEntity)EntTemp;
                        maaDoorEntities[i][j] = TempDoor;

                        boolean bInvert = false;
                        // Outer doors take their circuit from parameter 0 of the element, not from
                        // a control code, and are never inverted.
                        TempDoor.SetupDoor(InitElement.madwParams[1], dwInitialRotation, mCircuitBoard,
                                InitElement.madwParams[0], bInvert, InitElement.madwParams[2], InitElement.madwParams[3]);

                        // Increment the pointer.
                        if (EntPrev == null) {
                            SetEntityListBase(EntTemp);
                        }

                        else {
                            EntTemp.AttachToListAfterEntity(EntPrev);
                        }

                        EntPrev = EntTemp;

                    } // end: if( EntTemp != null )

                } // end: if( InitElement != null )

                else {
                    // Keeps the door-entity slot explicit as null so that GetDoorEntity returns
                    // null for a door that has no element.
                    maaDoorEntities[i][j] = null;
                }

            } // end: for( j = 0; j < madwDoorCount[i]; j++ )

        } // end: for( i = 0; i < NUM_WALLS; i++ )
    }

    // Provides a reference to the circuit board.
    public CircuitBoard GetCircuitBoard() {
        return mCircuitBoard;
    }

    // Checks an entity's kinematic path for an obstruction.
    public float CheckEntityPathForObstruction(Entity inEntity, int indwAxis, float infDistance, boolean inbTest)
            throws Exception {

        // Returns how far the entity can actually move along one axis (0 for x, 1 for y, 2 for z),
        // starting from infDistance. It clamps the move in four stages: map bounds by boundary
        // profile, map tiles, and other entities (pushing them where allowed), then it sends bump,
        // landing and floor-kill messages. With inbTest true, it computes the distance without
        // pushing and without most flag changes.
        int i, j, k;
        float fDistance = infDistance, fOpposition = 0;
        // The two remaining axes, used for the overlap test against entities: axis 0 gives 1 and
        // 2, axis 1 gives 2 and 0, and axis 2 gives 0 and 1.
        int dwAxis2 = (indwAxis + 1) % 3, dwAxis3 = (indwAxis + 2) % 3;
        float[] afEntityPos, afEntitySize;
        afEntityPos = inEntity.GetPosition();
        afEntitySize = inEntity.GetSize();
        MapElement MapElmnt;
        boolean bSkip = false;
        Entity NextEntity;
        float fCompromise;
        float fDifference;
        float fDeficit;
        boolean bCanClimb = false;
        boolean bFloorKill = false;
        float fFloorKillDistance = 0.0f;

        // If kinematic path specifies movement.
        if (fDistance != 0.0f) {

            // Profile 1 lets the entity move up to two tiles beyond the map edge, and profile 2
            // keeps it inside the map. Any other profile skips this stage. The y axis in both
            // profiles is limited only to [-2, 10000].
            switch (inEntity.GetBoundaryProfile()) {
            case 1: // open boundary
                // Default values are set to anything outside the valid range
                // There will be no boundaries in the y dimension
                // so they should be defaulted to very high and low values
                float mfBoundaryMin = 0.0f, mfBoundaryMax = 0.0f;

                switch (indwAxis) {
                case 0:
                    mfBoundaryMin = -2.0f;
                    mfBoundaryMax = mdwWidth + 2.0f;
                    break;
                case 1:
                    mfBoundaryMin = -2.0f;
                    mfBoundaryMax = 10000.0f;
                    break;
                case 2:
                    mfBoundaryMin = -2.0f;
                    mfBoundaryMax = mdwHeight + 2.0f;
                    break;
                }

                if (fDistance > 0) {
                    // Clamps the far edge to the maximum. For a width of 10, profile 1 has a
                    // maximum of 12, so an entity at x = 11.5 with size 1 moving 0.8 would reach
                    // 13.3 and is cut to 0.5. The blocked flag for this axis is then set.
                    if (inEntity.GetPosition(indwAxis) + inEntity.GetSize(indwAxis) + fDistance > mfBoundaryMax) {
                        // Each axis has its own blocked bit, found by shifting the X flag by the
                        // axis index. These boundary clamps set it even when inbTest is true.
                        fDistance = mfBoundaryMax - (inEntity.GetPosition(indwAxis) + inEntity.GetSize(indwAxis));
                        inEntity.SetCollisionFlags(inEntity.GetCollisionFlags() | (Entity.ECF_BLOCKED_X << indwAxis));
                    }
                }

                if (fDistance < 0) {
                    if (inEntity.GetPosition(indwAxis) + fDistance < mfBoundaryMin) {
                        fDistance = mfBoundaryMin - inEntity.GetPosition(indwAxis);
                        inEntity.SetCollisionFlags(inEntity.GetCollisionFlags() | (Entity.ECF_BLOCKED_X << indwAxis));
                    }
                }
                break;

            case 2: // bounded by the map
                // Profile 2 reuses the profile-1 variables; here the x range is [0, width] and the
                // z range is [0, height], so the entity's whole box stays on the grid.
                mfBoundaryMin = 0.0f;
                mfBoundaryMax = 0.0f;

                switch (indwAxis) {
                case 0:
                    mfBoundaryMin = 0;
                    mfBoundaryMax = mdwWidth;
                    break;
                case 1:
                    mfBoundaryMin = -2.0f;
                    mfBoundaryMax = 10000.0f;
                    break;
                case 2:
                    mfBoundaryMin = 0;
                    mfBoundaryMax = mdwHeight;
                    break;
                }

                if (fDistance > 0.0f) {
                    if (inEntity.GetPosition(indwAxis) + inEntity.GetSize(indwAxis) + fDistance > mfBoundaryMax) {
                        fDistance = mfBoundaryMax - (inEntity.GetPosition(indwAxis) + inEntity.GetSize(indwAxis));
                        inEntity.SetCollisionFlags(inEntity.GetCollisionFlags() | (Entity.ECF_BLOCKED_X << indwAxis));
                    }
                }

                if (fDistance < 0.0f) {
                    if (inEntity.GetPosition(indwAxis) + fDistance < mfBoundaryMin) {
                        fDistance = mfBoundaryMin - inEntity.GetPosition(indwAxis);
                        inEntity.SetCollisionFlags(inEntity.GetCollisionFlags() | (Entity.ECF_BLOCKED_X << indwAxis));
                    }
                }
                break;
            }

            // Test collision direction against map.
            if ((inEntity.GetCollideWithTypes() & 0x80000000) != 0) {

                // Tile collision runs only for entities whose collide-with mask has the top bit
                // set; otherwise only the entity stage below applies.
                switch (indwAxis) {

                case 0: // X axis.

                    // Moving +x: it scans columns from the one containing the leading edge to the
                    // one it would reach, stopping at the first column with a solid element that
                    // overlaps the entity vertically, and takes that column's left edge as the
                    // obstruction.
                    if (fDistance > 1e-06f) {
                        fOpposition = 10000.0f;

                        // Worked example: x = 2.2, size 0.8, distance 0.5. The leading edge is 3.0
                        // and the target is 3.5, so only column 3 is scanned; if it is solid, the
                        // opposition is 3 and the distance becomes 3 - 3.0 = 0.
                        i = (int)Math.floor(afEntityPos[0] + afEntitySize[0]);
                        int dwXMax = (int)Math.floor(afEntityPos[0] + afEntitySize[0] + fDistance);

                        j = (int)Math.floor(afEntityPos[2]);
                        // Subtracting 0.001 stops an entity that ends exactly on a tile boundary
                        // from testing the next row; z = 1.0 with size 1.0 scans only row 1,
                        // because floor(1.999) is 1.
                        int dwZMax = (int)Math.floor(afEntityPos[2] + afEntitySize[2] - 0.001f);

                        for (; i <= dwXMax; i++) {

                            for (k = j; k <= dwZMax; k++) {
                                MapElmnt = GetUnit(i, k).mMapElement;

                                if ((MapElmnt.mbCollision == true)
                                        && (afEntityPos[1] < MapElmnt.mfY + MapElmnt.mfHeight)
                                        && (afEntityPos[1] + afEntitySize[1] > MapElmnt.mfY)) {
                                    // A solid tile counts only if the y spans overlap; an entity
                                    // standing entirely above or below the tile's vertical extent
                                    // passes.
                                    fOpposition = i;

                                    if (MapElmnt.mbClimbable == true) {
                                        bCanClimb = true;
                                    }

                                    bSkip = true;
                                }

                            }

                            // Columns are scanned nearest first, so the first solid column is the
                            // closest obstruction and the scan stops there.
                            if (bSkip == true) {
                                break;
                            }

                        }

                        // Compare entity max x extent with tile min x extent.
                        // If tile is within kinematic range and is closer than another obstruction, then set new constraint.
                        if (fOpposition < afEntityPos[0] + afEntitySize[0] + fDistance) {
                            // The new distance brings the leading edge flush with the tile. The
                            // climbable flag is raised only when the nearest obstruction is
                            // climbable and the call is not a test.
                            fDistance = fOpposition - (afEntityPos[0] + afEntitySize[0]);

                            if (inbTest == false) {
                                inEntity.SetCollisionFlags(inEntity.GetCollisionFlags() | (Entity.ECF_BLOCKED_X << indwAxis));

                                if (bCanClimb == true) {
                                    inEntity.SetCollisionFlags(inEntity.GetCollisionFlags() | (Entity.ECF_CAN_CLIMB_X << indwAxis));
                                }
                            }
                        }
                    }

                    else if (fDistance < -1e-06f) {
                        fOpposition = -10000.0f;

                        // Moving -x mirrors the above: it scans from the column of the trailing
                        // edge down to the column it would reach. For x = 2.2 and distance -0.5,
                        // columns 2 and 1 are scanned, and a solid column 1 gives opposition 2 and
                        // a distance of 2 - 2.2 = -0.2.
                        i = (int)Math.floor(afEntityPos[0]);
                        int dwXMax = (int)Math.floor(afEntityPos[0] + fDistance);

                        j = (int)Math.floor(afEntityPos[2]);
                        int dwZMax = (int)Math.floor(afEntityPos[2] + afEntitySize[2] - 0.001f);

                        for (; i >= dwXMax; i--) {

                            for (k = j; k <= dwZMax; k++) {
                                MapElmnt = GetUnit(i, k).mMapElement;

                                if ((MapElmnt.mbCollision == true)
                                        && (afEntityPos[1] < MapElmnt.mfY + MapElmnt.mfHeight)
                                        && (afEntityPos[1] + afEntitySize[1] > MapElmnt.mfY)) {
                                    // The obstruction is the right edge of the solid column (i +
                                    // 1), since the entity approaches from larger x.
                                    fOpposition = i + 1;
                                    bSkip = true;

                                    if (MapElmnt.mbClimbable == true) {
                                        bCanClimb = true;
                                    }
                                }

                            }

                            if (bSkip == true) {
                                break;
                            }

                        }

                        // Compare entity min x extent with tile max x extent.
                        // If tile is within kinematic range and is closer than another obstruction, then set new constraint.
                        if (fOpposition > afEntityPos[0] + fDistance) {
                            fDistance = fOpposition - afEntityPos[0];

                            if (inbTest == false) {
                                inEntity.SetCollisionFlags(inEntity.GetCollisionFlags() | (Entity.ECF_BLOCKED_X << indwAxis));

                                if (bCanClimb == true) {
                                    inEntity.SetCollisionFlags(inEntity.GetCollisionFlags() | (Entity.ECF_CAN_CLIMB_X << indwAxis));
                                }
                            }
                        }
                    }

                    else {
                        // Moves smaller than 1e-6 in either direction are treated as no move at
                        // all.
                        fDistance = 0.0f;
                    }

                    break;

                case 1: // Y axis.

                    // According to the y axis and assuming that there will be no doors on the floor or ceiling,
                    // it is safe to assume that no offsetting will take place in the plane y axis.
                    if (fDistance < -1e-06f) {
                        // Falling: any tile under the footprint whose top lies between the new and
                        // current feet height stops the fall on that top. Unlike x and z, all
                        // tiles are checked without an early break, so the highest crossed top in
                        // practice wins, because each match shortens fDistance.
                        j = (int)Math.floor(afEntityPos[2]);
                        int dwZMax = (int)Math.floor(afEntityPos[2] + afEntitySize[2] - 0.001f);
                        i = (int)Math.floor(afEntityPos[0]);
                        int dwXMax = (int)Math.floor(afEntityPos[0] + afEntitySize[0] - 0.001f);

                        for (; j <= dwZMax; j++) {

                            for (k = i; k <= dwXMax; k++) {
                                MapElmnt = GetUnit(k, j).mMapElement;

                                // Example: feet at y = 1.0 falling -0.6, over a tile top at 0.5:
                                // 0.5 <= 1.0 and 0.5 > 0.4, so the distance becomes -0.5 and the
                                // entity lands on the top.
                                if ((MapElmnt.mfY + MapElmnt.mfHeight <= afEntityPos[1])
                                        && (MapElmnt.mfY + MapElmnt.mfHeight > afEntityPos[1] + fDistance)) {
                                    fDistance = MapElmnt.mfY + MapElmnt.mfHeight - afEntityPos[1];

                                    if (inbTest == false) {
                                        inEntity.SetCollisionFlags(inEntity.GetCollisionFlags() | (Entity.ECF_BLOCKED_X << indwAxis));

                                        // Landing on an element of type 2 records a pending floor
                                        // kill with this distance; it is resolved after the entity
                                        // stage.
                                        if (MapElmnt.mwType == 2) {
                                            bFloorKill = true;
                                            fFloorKillDistance = fDistance;
                                        }
                                    }

                                }

                                else if (MapElmnt.mbFloor == true && afEntityPos[1] <= -fDistance) {
                                    // On a floor tile with no higher top, a fall that would pass y
                                    // = 0 is cut to land at 0: feet at 0.2 falling -0.5 give a
                                    // distance of -0.2.
                                    fDistance = -afEntityPos[1];

                                    if (inbTest == false) {
                                        inEntity.SetCollisionFlags(inEntity.GetCollisionFlags() | (Entity.ECF_BLOCKED_X << indwAxis));

                                        if (MapElmnt.mwType == 2) {
                                            bFloorKill = true;
                                            fFloorKillDistance = fDistance;
                                        }
                                    }
                                }

                            }

                        }

                    }

                    else if (fDistance > 1e-06f) {
                        // No offset occurs.
                        j = (int)(afEntityPos[2]);
                        // Rising: any tile whose bottom (mfY) lies between the current head height
                        // and the new one caps the rise so the head stops at that bottom.
                        int dwZMax = (int)(afEntityPos[2] + afEntitySize[2] - 0.001f);
                        i = (int)(afEntityPos[0]);
                        int dwXMax = (int)(afEntityPos[0] + afEntitySize[0] - 0.001f);

                        for (; j <= dwZMax; j++) {

                            for (k = i; k <= dwXMax; k++) {
                                MapElmnt = GetUnit(k, j).mMapElement;

                                if ((MapElmnt.mfY >= afEntityPos[1] + afEntitySize[1])
                                        && (MapElmnt.mfY < afEntityPos[1] + afEntitySize[1] + fDistance)) {
                                    // The distance shrinks to the gap between head and tile
                                    // bottom, and repeated matches keep the smallest gap.
                                    fDistance = MapElmnt.mfY - (afEntityPos[1] + afEntitySize[1]);

                                    if (inbTest == false) {
                                        inEntity.SetCollisionFlags(inEntity.GetCollisionFlags() | (Entity.ECF_BLOCKED_X << indwAxis));
                                    }
                                }

                            }

                        }
                    }

                    else {
                        fDistance = 0.0f;
                    }

                    break;

                case 2: // Z axis.

                    if (fDistance > 1e-06f) {
                        fOpposition = 10000.0f;

                        // Moving +z follows the same scheme as +x, with rows instead of columns
                        // and x as the cross axis; the leading edge is z + size.
                        j = (int)Math.floor(afEntityPos[2] + afEntitySize[2]);
                        int dwZMax = (int)Math.floor(afEntityPos[2] + afEntitySize[2] + fDistance);

                        i = (int)Math.floor(afEntityPos[0]);
                        int dwXMax = (int)Math.floor(afEntityPos[0] + afEntitySize[0] - 0.001f);

                        for (; j <= dwZMax; j++) {

                            for (k = i; k <= dwXMax; k++) {
                                MapElmnt = GetUnit(k, j).mMapElement;

                                if ((MapElmnt.mbCollision == true)
                                        && (afEntityPos[1] < MapElmnt.mfY + MapElmnt.mfHeight)
                                        && (afEntityPos[1] + afEntitySize[1] > MapElmnt.mfY)) {
                                    // The nearest solid row's top edge (row j) is the obstruction
                                    // for a +z move.
                                    fOpposition = j;
                                    bSkip = true;

                                    if (MapElmnt.mbClimbable == true) {
                                        bCanClimb = true;
                                    }

                                }
                            }

                            if (bSkip == true) {
                                break;
                            }

                        }

                        // Compare entity max z extent with tile min z extent.
                        // If tile is within kinematic range and is closer than another obstruction, then set new constraint.
                        if (fOpposition < afEntityPos[2] + afEntitySize[2] + fDistance) {
                            fDistance = fOpposition - (afEntityPos[2] + afEntitySize[2]);

                            // If we are not testing for obstruction, register with map for position correction...
                            if (inbTest == false) {
                                inEntity.SetCollisionFlags(inEntity.GetCollisionFlags() | (Entity.ECF_BLOCKED_X << indwAxis));

                                if (bCanClimb == true) {
                                    inEntity.SetCollisionFlags(inEntity.GetCollisionFlags() | (Entity.ECF_CAN_CLIMB_X << indwAxis));
                                }
                            }
                        }
                    }

                    else if (fDistance < -1e-06f) {
                        fOpposition = -10000.0f;

                        j = (int)Math.floor(afEntityPos[2]);
                        int dwZMax = (int)Math.floor(afEntityPos[2] + fDistance);

                        i = (int)Math.floor(afEntityPos[0]);
                        int dwXMax = (int)Math.floor(afEntityPos[0] + afEntitySize[0] - 0.001f);

                        for (; j >= dwZMax; j--) {

                            for (k = i; k <= dwXMax; k++) {
                                MapElmnt = GetUnit(k, j).mMapElement;

                                if ((MapElmnt.mbCollision == true)
                                        && (afEntityPos[1] < MapElmnt.mfY + MapElmnt.mfHeight)
                                        && (afEntityPos[1] + afEntitySize[1] > MapElmnt.mfY)) {
                                    // For -z the obstruction is the far edge of the solid row (j +
                                    // 1), mirroring the -x case.
                                    fOpposition = j + 1;
                                    bSkip = true;

                                    if (MapElmnt.mbClimbable == true) {
                                        bCanClimb = true;
                                    }
                                }

                            }

                            if (bSkip == true) {
                                break;
                            }

                        }

                        // Compare entity min z extent with tile max z extent.
                        // If tile is within kinematic range and is closer than another obstruction, then set new constraint.
                        if (fOpposition > afEntityPos[2] + fDistance) {
                            fDistance = fOpposition - afEntityPos[2];

                            if (inbTest == false) {
                                inEntity.SetCollisionFlags(inEntity.GetCollisionFlags() | (Entity.ECF_BLOCKED_X << indwAxis));

                                if (bCanClimb == true) {
                                    inEntity.SetCollisionFlags(inEntity.GetCollisionFlags() | (Entity.ECF_CAN_CLIMB_X << indwAxis));
                                }
                            }
                        }
                    }

                    else {
                        fDistance = 0.0f;
                    }

                    break;
                } // end: switch( indwAxis )

            }

            // Test against entity...
            Entity EntJoin = null;
            Entity EntBump = null;

            // Walks the whole entity list; every candidate can shorten fDistance further, so after
            // the loop the distance reflects the closest blocker among all of them.
            for (NextEntity = GetEntityListBase(); NextEntity != null; NextEntity = NextEntity
                    .GetNextEntityFromList()) {

                // A candidate counts only if it is another collidable entity of a type in the
                // mover's collide-with mask and its box overlaps the mover's box strictly on both
                // other axes; boxes that merely touch on those axes are ignored.
                if (NextEntity != inEntity && NextEntity.IsCollidable() == true
                        && ((NextEntity.GetType() & inEntity.GetCollideWithTypes()) != 0)
                        && (afEntityPos[dwAxis2] < NextEntity.GetPosition(dwAxis2) + NextEntity.GetSize(dwAxis2))
                        && (afEntityPos[dwAxis2] + afEntitySize[dwAxis2] > NextEntity.GetPosition(dwAxis2))
                        && (afEntityPos[dwAxis3] < NextEntity.GetPosition(dwAxis3) + NextEntity.GetSize(dwAxis3))
                        && (afEntityPos[dwAxis3] + afEntitySize[dwAxis3] > NextEntity.GetPosition(dwAxis3))) {

                    if (fDistance > 1e-06f) {

                        // Find difference between entities furthest extent's minimum with respect to this axis and the
                        // distance that we are trying to move.
                        // If the difference between entityB (NextEntity) and entityA (inEntity) is greater than zero
                        // but less than distance the entity wants to move
                        // then entityA is stuck behind entity and needs to either push it or stop.
                        fOpposition = NextEntity.GetPosition(indwAxis);
                        // The gap is the candidate's near face minus the mover's leading face; a
                        // gap slightly below zero (down to -0.001) still counts, so touching or
                        // nearly overlapping boxes block.
                        fDifference = (fOpposition) - (afEntityPos[indwAxis] + afEntitySize[indwAxis]);

                        // Example: a gap of 0.1 with a distance of 0.4 means the mover would
                        // penetrate by a deficit of 0.3, so it must either push the candidate or
                        // stop at the gap.
                        if (fDifference > -0.001f && fDifference < fDistance) {

                            // The deficit is how far the candidate would need to move to make room
                            // for the full requested distance.
                            fDeficit = fDistance - fDifference;

                            // Can entity be pushed? (ice blocks can only be pushed by the doctor)
                            if (inbTest == false && NextEntity.GetPushWeight() > inEntity.GetPushLimit()
                                    && (NextEntity.GetID() != 19 || inEntity.GetID() == 1)) {
                                // Push is requested with weight times deficit, and its return
                                // value is taken as how much extra room the push created. Ice
                                // blocks (ID 19) accept pushes only from the doctor (ID 1), and
                                // test calls never push.
                                fCompromise = NextEntity.Push(indwAxis, NextEntity.GetPushWeight() * fDeficit,
                                        true);
                            }

                            else {
                                fCompromise = 0.0f;
                            }

                            if (inbTest == false) {

                                // If push request fails.
                                if (fCompromise == 0.0f) {
                                    inEntity
                                            .SetCollisionFlags(inEntity.GetCollisionFlags() | (Entity.ECF_BLOCKED_X << indwAxis));
                                }

                                else {
                                    inEntity.SetCollisionFlags(inEntity.GetCollisionFlags() | Entity.ECF_PUSHING_X << indwAxis);
                                }
                            }

                            // The mover advances to the candidate's face plus whatever room the
                            // push made: with gap 0.1 and a push of 0.3, the distance stays 0.4;
                            // with a failed push, it drops to 0.1.
                            fDistance = fDifference + fCompromise;
                            // Only the last candidate that constrained the move is remembered, and
                            // it receives the bump message below.
                            EntBump = NextEntity;
                        }

                    }

                    else if (fDistance < -1e-06f) {

                        // Find difference between distance that we are trying to move with an entity's furthest
                        // extent's maximum with respect to this axis.
                        // If the difference between entityB (NextEntity) and entityA (inEntity) is less than zero
                        // but greater than distance the entity wants to move
                        // then entityA is stuck behind entity and needs to either push it or stop.
                        fOpposition = NextEntity.GetPosition(indwAxis) + NextEntity.GetSize(indwAxis);
                        // Moving negatively, the gap is the candidate's far face minus the mover's
                        // trailing face, so it is zero or negative when the candidate lies behind
                        // the direction of travel.
                        fDifference = fOpposition - afEntityPos[indwAxis];

                        // A gap of up to +0.001 still counts as contact; a gap more negative than
                        // the requested distance is out of reach and ignored.
                        if (fDifference <= 0.001f && fDifference > fDistance) {

                            fDeficit = fDistance - fDifference;
                            // Can entity be pushed? (ice blocks can only be pushed by the doctor)
                            if (inbTest == false && NextEntity.GetPushWeight() > inEntity.GetPushLimit()
                                    && (NextEntity.GetID() != 19 || inEntity.GetID() == 1)) {
                                fCompromise = NextEntity.Push(indwAxis, NextEntity.GetPushWeight() * fDeficit,
                                        true);
                            }

                            else {
                                fCompromise = 0.0f;
                            }

                            if (inbTest == false) {

                                // If push request fails.
                                if (fCompromise == 0.0f) {
                                    inEntity
                                            .SetCollisionFlags(inEntity.GetCollisionFlags() | (Entity.ECF_BLOCKED_X << indwAxis));
                                }

                                else {
                                    inEntity.SetCollisionFlags(inEntity.GetCollisionFlags() | Entity.ECF_PUSHING_X << indwAxis);
                                }
                            }

                            // Same result rule as the positive case: the face position plus any
                            // room gained by pushing.
                            fDistance = fDifference + fCompromise;

                            // A blocked downward y move means the mover has landed on this
                            // candidate, so it is kept as the entity to join rather than one to
                            // bump.
                            if (indwAxis == 1) {
                                EntJoin = NextEntity;
                            }

                            else {
                                EntBump = NextEntity;
                            }
                        }

                    }

                    else {
                        // If earlier stages reduced the move to near zero, any further overlapping
                        // candidate forces it to exactly zero.
                        fDistance = 0.0f;
                    }

                }

            }

            // Only real moves, not tests, attach the mover to the entity it landed on.
            if (EntJoin != null && inbTest == false) {
                inEntity.AttachToOverList(EntJoin);

                // Landing on an entity of type 0x200 sends message 0 to the entity.
                if ((EntJoin.GetType() & Entity.ETYPE_SPIKE) != 0) {
                    inEntity.ProcessMessage(null, 0, null);
                }
            }

            // A real move sends message 1 to the bumped entity with the mover as sender; a test
            // instead sends message 2 to the mover, naming the entity it would hit.
            if (EntBump != null) {
                if (inbTest == false) {
                    EntBump.ProcessMessage(inEntity, 1, null);
                }

                else {
                    inEntity.ProcessMessage(EntBump, 2, null);
                }
            }

            // The entity or entities that are approaching the kill square
            // will not die.
            // When they finally reach the square, they will die.
            if (bFloorKill == true) {

                // Both values are negative. The kill fires only if no entity stopped the fall
                // higher: a floor clamp of -0.3 followed by an entity clamp to -0.1 gives -0.3 >=
                // -0.1, which is false, so no message is sent.
                if (fFloorKillDistance >= fDistance) {
                    inEntity.ProcessMessage(null, 0, null);
                }
            }

        }

        // Moves of exactly zero skip every stage and return 0 unchanged.
        return fDistance;
    }

    // Tests whether or not a position for NextEntity makes it collide with the map.
    public boolean CheckEntityForMapCollision(Entity inEntity) {
        // Returns true if the entity's current box overlaps a solid tile (when its mask includes
        // map collision) or any entity whose type is in its collide-with mask. Tiles are checked
        // first and return immediately.
        MapElement MapElmnt;
        int i, j, k;
        float[] mafEntPos, mafEntSize;

        // Test incoming entity against map.
        if ((inEntity.GetCollideWithTypes() & 0x80000000) != 0) {
            mafEntPos = inEntity.GetPosition();
            mafEntSize = inEntity.GetSize();

            i = (int)Math.floor(mafEntPos[0]);
            // The 0.001 trim keeps a box ending exactly on a tile boundary from testing the next
            // tile, as in CheckEntityPathForObstruction.
            int dwXMax = (int)Math.floor(mafEntPos[0] + mafEntSize[0] - 0.001f);
            j = (int)Math.floor(mafEntPos[2]);
            int dwZMax = (int)Math.floor(mafEntPos[2] + mafEntSize[2] - 0.001f);

            for (; i <= dwXMax; i++) {
                for (k = j; k <= dwZMax; k++) {

                    MapElmnt = GetUnit(i, k).mMapElement;

                    // The overlap is strict on both ends of y, so resting exactly on a tile top
                    // does not count as a collision.
                    if ((MapElmnt.mbCollision == true) && (MapElmnt.mfY + MapElmnt.mfHeight > mafEntPos[1])
                            && (MapElmnt.mfY < mafEntPos[1] + mafEntSize[1])) {
                        return true;
                    }
                }
            }
        }

        // Test against all other entities for collision.
        Entity NextEntity = GetEntityListBase();
        boolean bCollided = false;

        while (NextEntity != null) {

            // Unlike the path check, this test ignores IsCollidable and leaves the box test to
            // TestBoxCollisionWithEntity.
            if (NextEntity != inEntity && ((inEntity.GetCollideWithTypes() & NextEntity.GetType()) != 0)) {

                if (inEntity.TestBoxCollisionWithEntity(NextEntity) == true) {
                    bCollided = true;
                    break;
                }
            }

            NextEntity = NextEntity.GetNextEntityFromList();
        }

        return bCollided;
    }

    // Checks for collision tiles along a grid traversed path.
    public boolean CheckLineForObstruction(float[] inafStart, float[] inafEnd) {

        // The start x coordinate should always be the smaller one.
        float fAngle;
        int dwIs, dwIe;
        int dwJs, dwJe;
        int i, j;
        int dwJdir;

        // Swapping the endpoints so that x increases lets the column loop always run upwards; the
        // arrays are swapped locally, not modified.
        if (inafStart[0] > inafEnd[0]) {
            final float[] temp = inafStart;
            inafStart = inafEnd;
            inafEnd = temp;
        }

        // Adding 1.5 pi to atan2(dx, dz) and negating the tangent gives dz/dx, the line's slope in
        // z per unit x. From (0.5, 0.5) to (2.5, 1.5), the gradient is 0.5.
        fAngle = (float)(Math.atan2(inafEnd[0] - inafStart[0], inafEnd[2] - inafStart[2]) + (float)(Math.PI * 1.5));
        final float fGradient = -(float)Math.tan(fAngle);
        dwIs = (int)Math.floor(inafStart[0]);
        dwIe = (int)Math.floor(inafEnd[0]);
        // The first column's row range starts at the start point's row, because each column begins
        // where the previous one ended.
        dwJe = (int)inafStart[2];

        MapUnit Mu;

        for (i = dwIs; i <= dwIe; i++) {
            // z = Start z + (dx * gradient)
            // dx = difference between start x and crossing x.
            dwJs = dwJe;
            // The row where the line leaves column i, at x = i + 1. In the example, column 0 ends
            // at row (int) 0.75 = 0, column 1 at (int) 1.25 = 1, and column 2 at (int) 1.75 = 1;
            // the clamps below stop it from passing the end row.
            dwJe = (int)(inafStart[2] + (((i + 1) - inafStart[0]) * fGradient));

            if (fGradient > 0 && dwJe > (int)inafEnd[2]) {
                dwJe = (int)inafEnd[2];
            }

            else if (fGradient < 0 && dwJe < (int)inafEnd[2]) {
                dwJe = (int)inafEnd[2];
            }

            dwJdir = dwJs < dwJe ? 1 : -1;

            // Visits every row from the entry row to the exit row inclusive, in either direction.
            // The example checks tiles (0,0), (1,0), (1,1) and (2,1), and the first element of
            // type 1 reports an obstruction.
            for (j = dwJs; j != dwJe + dwJdir; j += dwJdir) {
                // Cells outside the grid resolve through GetUnit to the shared doorway or void
                // units, so a line leaving the map is tested against those elements.
                Mu = GetUnit(i, j);

                // Obstructing tile found.
                if (Mu.mMapElement.mwType == 1) {
                    return true;
                }

            }

        }

        return false;
    }

    // Returns reference to specified renderlist.
    public RenderList GetRenderList(int indwFlag) {

        RenderList RL;

        // Resolves a RENDERLIST_ flag to the matching list from the renderer.
        switch (indwFlag) {

        case RENDERLIST_BASE:
            RL = mRenderer.GetRenderList();
            break;

        case RENDERLIST_UNLIT:
            RL = mRenderer.GetRenderListUnlit();
            break;

        case RENDERLIST_ADDITIVE:
            RL = mRenderer.GetRenderListAdditive();
            break;

        case RENDERLIST_MESH_BASE:
            RL = mRenderer.GetRenderListMesh();
            break;

        // An unknown flag yields null, which every wrapper below checks before use.
        default:
            RL = null;
            break;
        }

        return RL;
    }

    // Resets a renderlist.
    public void ResetRenderList(int indwRenderListId) {

        // Does nothing for an unknown flag.
        RenderList RL = GetRenderList(indwRenderListId);

        if (RL != null) {
            RL.Reset();
        }
    }

    // Adds a baseline model and texture pack to a renderlist.
    public void AddBaseModelandTextureToRenderList(int indwRenderListId, int indwModelIndex, Texture inTexture)
            throws Exception {

        RenderList RL = GetRenderList(indwRenderListId);

        // Adds nothing when the list, model index or texture is invalid, so a negative index marks
        // "no base model".
        if ((RL != null) && (indwModelIndex >= 0) && (inTexture != null)) {
            final Matrix4 Matrix = new Matrix4();
            Matrix.idt();

            // Places the model at the map centre in render units using integer halving; a width of
            // 15 gives 7 * 100 = 700, not 750.
            Matrix.setToTranslation((mdwWidth >> 1) * 100.0f, 0.0f, (mdwHeight >> 1) * 100.0f);

            // Matrix4.mul post-multiplies in place, so the -90 degree x rotation applies in the
            // model's own frame after the translation.
            Matrix.set(
                    Matrix.mul(new Matrix4().setToRotation(new Vector3(1.0f, 0.0f, 0.0f), -90.0f)));

            RL.AddModel(indwModelIndex, false, Matrix);
            RL.SetTexture(inTexture);
        }

    }

    // Sets a texture for a renderlist.
    public void SetRenderListTexture(int indwRenderListId, Texture inTexture) {

        RenderList RL = GetRenderList(indwRenderListId);

        if ((RL != null) && (inTexture != null)) {
            RL.SetTexture(inTexture);
        }

    }

    // Adds a model to a renderlist purely for use by the map.
    public void AddModelToRenderList(int indwRenderListId, int indwModelIndex, boolean inbAnimate, Matrix4 inMatrix)
            throws Exception {

        RenderList RL = GetRenderList(indwRenderListId);

        // A negative model index is skipped without adding anything.
        if ((RL != null) && (indwModelIndex >= 0)) {
            RL.AddModel(indwModelIndex, inbAnimate, inMatrix);
        }
    }

    // updates the models in a renderlist.
    public void UpdateRenderList(int indwRenderListId, float infDeltaTime) throws Exception {

        RenderList RL = GetRenderList(indwRenderListId);

        if (RL != null) {
            RL.UpdateModels(infDeltaTime);
        }
    }

    // Determines if static model has a standard model.
    private boolean DoesStaticModelHaveStandardModel(int indwModelIndex) {
        // A model index ID normally has a standard variant stored at ID, an unlit one after it and
        // an additive one after that. These three tables say which variants exist; for the indices
        // listed here, the standard variant is absent.
        boolean bResult = true;

        switch (indwModelIndex) {

        case 158:
        case 159:
        case 168:
        case 194:
        case 195:
        case 196:
        case 197:
        case 198:
        case 234:
        case 236:
        case 289:
        case 290:
        case 370:
        case 371:
        case 372:
        case 373:
            bResult = false;
            break;

        default:;
        }

        return bResult;
    }

    // Determines if static model has an unlit model.
    private boolean DoesStaticModelHaveUnlitModel(int indwModelIndex) {
        // Indices whose element has an unlit variant, placed after the standard one if that
        // exists.
        boolean bResult = false;

        switch (indwModelIndex) {

        case 34:
        case 39:
        case 102:
        case 108:
        case 110:
        case 114:
        case 120:
        case 158:
        case 159:
        case 168:
        case 194:
        case 195:
        case 196:
        case 197:
        case 198:
        case 234:
        case 236:
        case 247:
        case 289:
        case 290:
        case 370:
        case 371:
        case 372:
        case 373:
        case 412:
        case 415:
            bResult = true;
            break;

        default:;
        }

        return bResult;
    }

    // Determines if static model has an additive model.
    private boolean DoesStaticModelHaveAdditiveModel(int indwModelIndex) {
        // Indices with an additive variant, the last of the three. For 247, all three tables are
        // true, so the models used are 247 (standard), 248 (unlit) and 249 (additive); for 158,
        // only the unlit one exists, at 158 itself.
        boolean bResult = false;

        switch (indwModelIndex) {

        case 116:
        case 164:
        case 247:
        case 350:
        case 421:
            bResult = true;
            break;

        default:;
        }

        return bResult;
    }

    // Traverse the map and add all static objects to the renderlists.
    public void AddStaticObjectsToRenderList() throws Exception {

        // Sends all fixed geometry to the renderer's mesh lists in four passes: tile models and
        // floors, edges around pits, then wall pieces and doors along each of the four sides. One
        // Matrix instance is reset and rebuilt for each placement, which is why every placement
        // starts from idt or setToTranslation.
        int i, j;
        int dwTile;
        MapElement Element;
        MapUnit Unit;
        final Matrix4 Matrix = new Matrix4();

        // Place floor and detail models onto the based of the map, and add them to the renderlist.
        int dwIndex = 0;

        // Row-major walk, with i as z and j as x, matching the unit index kept in dwIndex.
        for (i = 0; i < mdwHeight; i++) {

            for (j = 0; j < mdwWidth; j++) {
                Unit = mUnit[dwIndex];
                Element = Unit.mMapElement;

                if (Element != null) {
                    int dwModelIndex = Element.mdwModelIndex;

                    if (dwModelIndex >= 0) {
                        Matrix.idt();

                        // setToTranslation resets the whole matrix, so this puts the tile's centre
                        // at 100 render units per tile, for example tile (2, 3) at (250, 0, 350).
                        Matrix.setToTranslation((j * 100.0f) + 50.0f, 0, (i * 100.0f) + 50.0f);

                        // Each rotation step is -90 degrees about y: rotation 1 turns the model
                        // -90 degrees, rotation 2 turns it -180 degrees.
                        Matrix.set(Matrix.mul(new Matrix4().setToRotation(new Vector3(0.0f, 1.0f, 0.0f),
                                Unit.mwMapRotation * -90)));

                        // mul updates Matrix in place, so this x rotation is applied even though
                        // its result isn't reassigned.
                        Matrix.mul(
                                new Matrix4().setToRotation(new Vector3(1.0f, 0.0f, 0.0f), -90.0f));
                        // dwTheID moves up once for each variant present, so the unlit and
                        // additive variants pick the next free indices after the ones already
                        // used.
                        int dwTheID = dwModelIndex;

                        // Standard Model
                        if (DoesStaticModelHaveStandardModel(dwModelIndex) == true) {
                            mRenderer.GetRenderListMesh().AddModel(dwTheID, false, Matrix);
                            log("Standard Model Added: " + dwModelIndex);
                            dwTheID++;
                        }

                        // Unlit Model
                        if (DoesStaticModelHaveUnlitModel(dwModelIndex) == true) {
                            mRenderer.GetRenderListMeshUnlit().AddModel(dwTheID, false, Matrix);
                            log("Unlit Model Added: " + dwModelIndex);
                            dwTheID++;
                        }

                        // Additive Model
                        if (DoesStaticModelHaveAdditiveModel(dwModelIndex) == true) {
                            mRenderer.GetRenderListMeshAdditive().AddModel(dwTheID, false, Matrix);
                            log("Additive Model Added: " + dwModelIndex);
                            dwTheID++;
                        }

                    }

                    // Place floor tile
                    if (Element.mbFloor == true) {
                        // Floor tiles get the theme's first model in addition to any element
                        // model, without the element's rotation.
                        Matrix.idt();

                        Matrix.setToTranslation((j * 100.0f) + 50.0f, 0, (i * 100.0f) + 50.0f);

                        Matrix.set(
                                Matrix.mul(new Matrix4().setToRotation(new Vector3(1.0f, 0.0f, 0.0f), -90.0f)));

                        // The floor model is added only to the standard mesh list, without variant
                        // checks.
                        int dwModelIdent = mTheme.madwModelList[0]; // floor model

                        mRenderer.GetRenderListMesh().AddModel(dwModelIdent, false, Matrix);
                    }

                }

                dwIndex++;
            }

        }

        int dwModelIndexA;
        int dwModelIdentifier;
        int dwPitPosX;
        int dwPitPosY;
        int dwCheckPitPos;
        MapElement checkMapElement;

        // Surround the pits with pit models.
        for (i = 0; i < mdwHeight; i++) {
            for (j = 0; j < mdwWidth; j++) {
                // Second pass: for each pit tile, identified by its element's model matching the
                // theme's model list entry 9, an edge model is added on each side whose neighbour
                // is not a pit or lies outside the map.
                dwTile = (i * mdwWidth) + j;
                Unit = mUnit[dwTile];
                Element = Unit.mMapElement;

                dwModelIndexA = Element.mdwModelIndex;
                // The pit model is fetched once per tile; if a neighbour lookup below is out of
                // range, dwModelIndexA keeps the pit's own model, so only the explicit bounds test
                // can force an edge.
                dwModelIdentifier = mTheme.GetFromModelList(9); // floor pit

                if (dwModelIndexA == dwModelIdentifier) {

                    // Test north of pit.
                    dwPitPosX = j;
                    dwPitPosY = i - 1;
                    dwCheckPitPos = (dwPitPosY * mdwWidth) + dwPitPosX;

                    // The flat-index check only prevents array overruns; row edges are handled by
                    // the coordinate tests in the following condition, since the flat index of j +
                    // 1 at the last column wraps to the next row.
                    if (dwCheckPitPos >= 0 && dwCheckPitPos < mdwWidth * mdwHeight) {
                        checkMapElement = mUnit[dwCheckPitPos].mMapElement;
                        dwModelIndexA = checkMapElement.mdwModelIndex;
                        dwModelIdentifier = mTheme.GetFromModelList(9);
                    }

                    // On row 0, the north neighbour is out of range, the model comparison sees the
                    // pit itself, and dwPitPosY < 0 forces the edge to be drawn.
                    if ((dwModelIndexA != dwModelIdentifier) || (dwPitPosY < 0)) {

                        Matrix.idt();

                        Matrix.setToTranslation((j * 100.0f) + 50.0f, 0.0f, (i * 100.0f) + 50.0f);

                        Matrix.set(Matrix.mul(
                                new Matrix4().setToRotation(new Vector3(1.0f, 0.0f, 0.0f), -90.0f)));

                        int dwModelIndex = mTheme.GetFromModelList(19); // pit north edge

                        int dwTheID = dwModelIndex;

                        // Standard Model
                        if (DoesStaticModelHaveStandardModel(dwModelIndex) == true) {
                            mRenderer.GetRenderListMesh().AddModel(dwTheID, false, Matrix);
                            dwTheID++;
                        }

                        // Unlit Model
                        if (DoesStaticModelHaveUnlitModel(dwModelIndex) == true) {
                            mRenderer.GetRenderListMeshUnlit().AddModel(dwTheID, false, Matrix);
                            dwTheID++;
                        }

                        // Additive Model
                        if (DoesStaticModelHaveAdditiveModel(dwModelIndex) == true) {
                            mRenderer.GetRenderListMeshAdditive().AddModel(dwTheID, false, Matrix);
                            dwTheID++;
                        }
                    }

                    // Test east of pit.
                    dwPitPosX = j + 1;
                    dwPitPosY = i;
                    dwCheckPitPos = (dwPitPosY * mdwWidth) + dwPitPosX;

                    // At j = width - 1, the index may still be in range but names the first tile
                    // of the next row, so the test on dwPitPosX below decides the edge there.
                    if (dwCheckPitPos >= 0 && dwCheckPitPos < mdwWidth * mdwHeight) {
                        checkMapElement = mUnit[dwCheckPitPos].mMapElement;
                        dwModelIndexA = checkMapElement.mdwModelIndex;
                        dwModelIdentifier = mTheme.GetFromModelList(9);
                    }
                    // Each edge model is placed at the pit tile's centre with no y rotation; the
                    // four theme entries 19..22 supply one model per side.
                    if ((dwModelIndexA != dwModelIdentifier) || (dwPitPosX >= mdwWidth)) {

                        Matrix.idt();

                        Matrix.setToTranslation((j * 100.0f) + 50.0f, 0.0f, (i * 100.0f) + 50.0f);

                        Matrix.set(Matrix.mul(
                                new Matrix4().setToRotation(new Vector3(1.0f, 0.0f, 0.0f), -90.0f)));

                        int dwModelIndex = mTheme.GetFromModelList(20); // pit east edge

                        int dwTheID = dwModelIndex;

                        // Standard Model
                        if (DoesStaticModelHaveStandardModel(dwModelIndex) == true) {
                            mRenderer.GetRenderListMesh().AddModel(dwTheID, false, Matrix);
                            dwTheID++;
                        }

                        // Unlit Model
                        if (DoesStaticModelHaveUnlitModel(dwModelIndex) == true) {
                            mRenderer.GetRenderListMeshUnlit().AddModel(dwTheID, false, Matrix);
                            dwTheID++;
                        }

                        // Additive Model
                        if (DoesStaticModelHaveAdditiveModel(dwModelIndex) == true) {
                            mRenderer.GetRenderListMeshAdditive().AddModel(dwTheID, false, Matrix);
                            dwTheID++;
                        }
                    }

                    // Test south of pit.
                    dwPitPosX = j;
                    dwPitPosY = i + 1;
                    dwCheckPitPos = (dwPitPosY * mdwWidth) + dwPitPosX;

                    if (dwCheckPitPos >= 0 && dwCheckPitPos < mdwWidth * mdwHeight) {
                        checkMapElement = mUnit[dwCheckPitPos].mMapElement;
                        dwModelIndexA = checkMapElement.mdwModelIndex;
                        dwModelIdentifier = mTheme.GetFromModelList(9);
                    }

                    // On the last row, the south neighbour index is past the array, so only
                    // dwPitPosY >= height triggers the edge.
                    if (dwModelIndexA != dwModelIdentifier || dwPitPosY >= mdwHeight) {

                        Matrix.idt();

                        Matrix.setToTranslation((j * 100.0f) + 50.0f, 0.0f, (i * 100.0f) + 50.0f);

                        Matrix.set(Matrix.mul(
                                new Matrix4().setToRotation(new Vector3(1.0f, 0.0f, 0.0f), -90.0f)));

                        int dwModelIndex = mTheme.GetFromModelList(21); // pit south edge

                        int dwTheID = dwModelIndex;

                        // Standard Model
                        if (DoesStaticModelHaveStandardModel(dwModelIndex) == true) {
                            mRenderer.GetRenderListMesh().AddModel(dwTheID, false, Matrix);
                            dwTheID++;
                        }

                        // Unlit Model
                        if (DoesStaticModelHaveUnlitModel(dwModelIndex) == true) {
                            mRenderer.GetRenderListMeshUnlit().AddModel(dwTheID, false, Matrix);
                            dwTheID++;
                        }

                        // Additive Model
                        if (DoesStaticModelHaveAdditiveModel(dwModelIndex) == true) {
                            mRenderer.GetRenderListMeshAdditive().AddModel(dwTheID, false, Matrix);
                            dwTheID++;
                        }
                    }

                    // Test west of pit.
                    dwPitPosX = j - 1;
                    dwPitPosY = i;
                    dwCheckPitPos = (dwPitPosY * mdwWidth) + dwPitPosX;

                    if (dwCheckPitPos >= 0 && dwCheckPitPos < mdwWidth * mdwHeight) {
                        checkMapElement = mUnit[dwCheckPitPos].mMapElement;
                        dwModelIndexA = checkMapElement.mdwModelIndex;
                        dwModelIdentifier = mTheme.GetFromModelList(9);
                    }

                    // At j = 0, the west index either goes negative on row 0 or wraps to the
                    // previous row's last tile, so dwPitPosX < 0 decides the edge.
                    if (dwModelIndexA != dwModelIdentifier || dwPitPosX < 0) {

                        Matrix.idt();

                        Matrix.setToTranslation((j * 100.0f) + 50.0f, 0.0f, (i * 100.0f) + 50.0f);

                        Matrix.set(Matrix.mul(
                                new Matrix4().setToRotation(new Vector3(1.0f, 0.0f, 0.0f), -90.0f)));

                        int dwModelIndex = mTheme.GetFromModelList(22); // pit west edge

                        int dwTheID = dwModelIndex;

                        // Standard Model
                        if (DoesStaticModelHaveStandardModel(dwModelIndex) == true) {
                            mRenderer.GetRenderListMesh().AddModel(dwTheID, false, Matrix);
                            dwTheID++;
                        }

                        // Unlit Model
                        if (DoesStaticModelHaveUnlitModel(dwModelIndex) == true) {
                            mRenderer.GetRenderListMeshUnlit().AddModel(dwTheID, false, Matrix);
                            dwTheID++;
                        }

                        // Additive Model
                        if (DoesStaticModelHaveAdditiveModel(dwModelIndex) == true) {
                            mRenderer.GetRenderListMeshAdditive().AddModel(dwTheID, false, Matrix);
                            dwTheID++;
                        }
                    }

                } // end: if the tile is a floor pit

            } // end: for( j = 0; j < mdwWidth; j++ )

        } // end: for( i = 0; i < mdwHeight; i++ )

        // Furnish the doors.
        new GetDoorOutput();
        // Each GetDoor call below returns a fresh GetDoorOutput, and a negative dwDoorHere means
        // no door at that position.
        GetDoorOutput doorOutput;

        // Furnish north wall.
        for (i = 0; i < mdwWidth; i++) {
            // The north wall walks columns; a two-tile door or standard wall piece covers two
            // columns, and a corner piece covers one.
            Matrix.idt();

            // North pieces sit half a tile outside the grid (z = -50) at the column centre,
            // unrotated about y.
            Matrix.setToTranslation((i * 100) + 50, 0.0f, -50);

            Matrix.set(Matrix.mul(new Matrix4().setToRotation(new Vector3(1.0f, 0.0f, 0.0f), -90.0f)));

            // The lead tile of a door places the door model; the door's second tile places
            // nothing, because the door piece already covers it.
            doorOutput = GetDoor(Map.NORTH_WALL, i);

            if (doorOutput.dwDoorHere >= 0) {

                // Example with width 6 and a door at 3: wall on columns 0-1, corner on 2 (next
                // column is a door), door on 3, nothing on 4, corner on 5 (last column).
                if (doorOutput.bLeadDoorTile) {

                    int dwModelIdent = mTheme.GetFromModelList(10); // wall door

                    int dwTheID = dwModelIdent;

                    // Standard Model
                    if (DoesStaticModelHaveStandardModel(dwModelIdent) == true) {
                        mRenderer.GetRenderListMesh().AddModel(dwTheID, false, Matrix);
                        dwTheID++;
                    }

                    // Unlit Model
                    if (DoesStaticModelHaveUnlitModel(dwModelIdent) == true) {
                        mRenderer.GetRenderListMeshUnlit().AddModel(dwTheID, false, Matrix);
                        dwTheID++;
                    }

                    // Additive Model
                    if (DoesStaticModelHaveAdditiveModel(dwModelIdent) == true) {
                        mRenderer.GetRenderListMeshAdditive().AddModel(dwTheID, false, Matrix);
                        dwTheID++;
                    }
                }

            }

            // Place a corner object or standard wall if it is not a doorway.
            else {
                // A standard wall needs two free columns, so it is used only when the next column
                // is not a door and this is not the last column.
                doorOutput = GetDoor(Map.NORTH_WALL, i + 1);

                // Place standard wall object.
                if (doorOutput.dwDoorHere < 0 && i != (mdwWidth - 1)) {
                    int dwModelIdent = mTheme.GetFromModelList(13); // standard wall

                    int dwTheID = dwModelIdent;

                    // Standard Model
                    if (DoesStaticModelHaveStandardModel(dwModelIdent) == true) {
                        mRenderer.GetRenderListMesh().AddModel(dwTheID, false, Matrix);
                        dwTheID++;
                    }

                    // Unlit Model
                    if (DoesStaticModelHaveUnlitModel(dwModelIdent) == true) {
                        mRenderer.GetRenderListMeshUnlit().AddModel(dwTheID, false, Matrix);
                        dwTheID++;
                    }

                    // Additive Model
                    if (DoesStaticModelHaveAdditiveModel(dwModelIdent) == true) {
                        mRenderer.GetRenderListMeshAdditive().AddModel(dwTheID, false, Matrix);
                        dwTheID++;
                    }

                    // Skips the second column that this standard wall piece covers; with width 6
                    // and no doors, pieces go on columns 0, 2 and 4.
                    i++;
                }

                // Place corner object.
                else {

                    // Single-column filler used next to a door or in the last column.
                    int dwModelIdent = mTheme.GetFromModelList(12); // wall corner

                    int dwTheID = dwModelIdent;

                    // Standard Model
                    if (DoesStaticModelHaveStandardModel(dwModelIdent) == true) {
                        mRenderer.GetRenderListMesh().AddModel(dwTheID, false, Matrix);
                        dwTheID++;
                    }

                    // Unlit Model
                    if (DoesStaticModelHaveUnlitModel(dwModelIdent) == true) {
                        mRenderer.GetRenderListMeshUnlit().AddModel(dwTheID, false, Matrix);
                        dwTheID++;
                    }

                    // Additive Model
                    if (DoesStaticModelHaveAdditiveModel(dwModelIdent) == true) {
                        mRenderer.GetRenderListMeshAdditive().AddModel(dwTheID, false, Matrix);
                        dwTheID++;
                    }

                } // end: else

            } // end:else
        }

        // Furnish south wall.
        for (i = 0; i < mdwWidth; i++) {
            Matrix.idt();

            // South pieces sit half a tile beyond the last row, rotated 180 degrees about y, with
            // the anchor one tile further along (i*100 + 150) than the single-tile corner's (i*100
            // + 50).
            Matrix.setToTranslation((i * 100) + 150, 0.0f, (mdwHeight * 100) + 50);

            Matrix.set(Matrix.mul(new Matrix4().setToRotation(new Vector3(0.0f, 1.0f, 0.0f), 180.0f)));

            Matrix.mul(
                    new Matrix4().setToRotation(new Vector3(1.0f, 0.0f, 0.0f), -90.0f));

            doorOutput = GetDoor(Map.SOUTH_WALL, i);

            if (doorOutput.dwDoorHere >= 0) {

                if (doorOutput.bLeadDoorTile) {

                    int dwModelIdent = mTheme.GetFromModelList(14); // south wall door

                    int dwTheID = dwModelIdent;

                    // Standard Model
                    if (DoesStaticModelHaveStandardModel(dwModelIdent) == true) {
                        mRenderer.GetRenderListMesh().AddModel(dwTheID, false, Matrix);
                        dwTheID++;
                    }

                    // Unlit Model
                    if (DoesStaticModelHaveUnlitModel(dwModelIdent) == true) {
                        mRenderer.GetRenderListMeshUnlit().AddModel(dwTheID, false, Matrix);
                        dwTheID++;
                    }

                    // Additive Model
                    if (DoesStaticModelHaveAdditiveModel(dwModelIdent) == true) {
                        mRenderer.GetRenderListMeshAdditive().AddModel(dwTheID, false, Matrix);
                        dwTheID++;
                    }
                }

            }

            // Place a corner object or standard wall if it is not a doorway.
            else {
                doorOutput = GetDoor(Map.SOUTH_WALL, i + 1);

                // Place standard wall object.
                if (doorOutput.dwDoorHere < 0 && i != (mdwWidth - 1)) {
                    int dwModelIdent = mTheme.GetFromModelList(16); // south standard wall

                    int dwTheID = dwModelIdent;

                    // Standard Model
                    if (DoesStaticModelHaveStandardModel(dwModelIdent) == true) {
                        mRenderer.GetRenderListMesh().AddModel(dwTheID, false, Matrix);
                        dwTheID++;
                    }

                    // Unlit Model
                    if (DoesStaticModelHaveUnlitModel(dwModelIdent) == true) {
                        mRenderer.GetRenderListMeshUnlit().AddModel(dwTheID, false, Matrix);
                        dwTheID++;
                    }

                    // Additive Model
                    if (DoesStaticModelHaveAdditiveModel(dwModelIdent) == true) {
                        mRenderer.GetRenderListMeshAdditive().AddModel(dwTheID, false, Matrix);
                        dwTheID++;
                    }

                    i++;
                }

                // Place corner object.
                else {
                    Matrix.idt();

                    // The corner rebuilds the matrix at the column's own centre, because the
                    // shared matrix was set up with the two-tile anchor.
                    Matrix.setToTranslation((i * 100) + 50, 0.0f, (mdwHeight * 100) + 50);

                    Matrix.set(Matrix.mul(new Matrix4().setToRotation(new Vector3(0.0f, 1.0f, 0.0f), 180.0f)));

                    Matrix.mul(
                            new Matrix4().setToRotation(new Vector3(1.0f, 0.0f, 0.0f), -90.0f));

                    int dwModelIdent = mTheme.GetFromModelList(15); // south wall corner

                    int dwTheID = dwModelIdent;

                    // Standard Model
                    if (DoesStaticModelHaveStandardModel(dwModelIdent) == true) {
                        mRenderer.GetRenderListMesh().AddModel(dwTheID, false, Matrix);
                        dwTheID++;
                    }

                    // Unlit Model
                    if (DoesStaticModelHaveUnlitModel(dwModelIdent) == true) {
                        mRenderer.GetRenderListMeshUnlit().AddModel(dwTheID, false, Matrix);
                        dwTheID++;
                    }

                    // Additive Model
                    if (DoesStaticModelHaveAdditiveModel(dwModelIdent) == true) {
                        mRenderer.GetRenderListMeshAdditive().AddModel(dwTheID, false, Matrix);
                        dwTheID++;
                    }
                }
            }
        }

        // Furnish west wall.
        for (i = 0; i < mdwHeight; i++) {
            Matrix.idt();

            // West pieces sit half a tile left of the grid, rotated 90 degrees about y; two-tile
            // pieces use z = i*100 + 150, while the corner uses z = i*100 + 50.
            Matrix.setToTranslation(-50, 0.0f, (i * 100) + 150);

            Matrix.set(Matrix.mul(new Matrix4().setToRotation(new Vector3(0.0f, 1.0f, 0.0f), 90.0f)));

            Matrix.set(
                    Matrix.mul(new Matrix4().setToRotation(new Vector3(1.0f, 0.0f, 0.0f), -90.0f)));

            doorOutput = GetDoor(Map.WEST_WALL, i);

            if (doorOutput.dwDoorHere >= 0) {

                if (doorOutput.bLeadDoorTile) {

                    int dwModelIdent = mTheme.GetFromModelList(10); // wall door

                    int dwTheID = dwModelIdent;

                    // Standard Model
                    if (DoesStaticModelHaveStandardModel(dwModelIdent) == true) {
                        mRenderer.GetRenderListMesh().AddModel(dwTheID, false, Matrix);
                        dwTheID++;
                    }

                    // Unlit Model
                    if (DoesStaticModelHaveUnlitModel(dwModelIdent) == true) {
                        mRenderer.GetRenderListMeshUnlit().AddModel(dwTheID, false, Matrix);
                        dwTheID++;
                    }

                    // Additive Model
                    if (DoesStaticModelHaveAdditiveModel(dwModelIdent) == true) {
                        mRenderer.GetRenderListMeshAdditive().AddModel(dwTheID, false, Matrix);
                        dwTheID++;
                    }
                }

            }

            // Place a corner object or standard wall if it is not a doorway.
            else {
                doorOutput = GetDoor(Map.WEST_WALL, i + 1);

                // Place standard wall object.
                if (doorOutput.dwDoorHere < 0 && i != (mdwHeight - 1)) {
                    int dwModelIdent = mTheme.GetFromModelList(13); // standard wall

                    int dwTheID = dwModelIdent;

                    // Standard Model
                    if (DoesStaticModelHaveStandardModel(dwModelIdent) == true) {
                        mRenderer.GetRenderListMesh().AddModel(dwTheID, false, Matrix);
                        dwTheID++;
                    }

                    // Unlit Model
                    if (DoesStaticModelHaveUnlitModel(dwModelIdent) == true) {
                        mRenderer.GetRenderListMeshUnlit().AddModel(dwTheID, false, Matrix);
                        dwTheID++;
                    }

                    // Additive Model
                    if (DoesStaticModelHaveAdditiveModel(dwModelIdent) == true) {
                        mRenderer.GetRenderListMeshAdditive().AddModel(dwTheID, false, Matrix);
                        dwTheID++;
                    }

                    i++;
                }

                // Place corner object.
                else {
                    Matrix.idt();

                    // As on the south wall, the corner rebuilds the matrix at the row's own
                    // centre.
                    Matrix.setToTranslation(-50, 0.0f, (i * 100) + 50);

                    Matrix.set(Matrix.mul(new Matrix4().setToRotation(new Vector3(0.0f, 1.0f, 0.0f), 90.0f)));

                    Matrix.set(
                            Matrix.mul(new Matrix4().setToRotation(new Vector3(1.0f, 0.0f, 0.0f), -90.0f)));

                    int dwModelIdent = mTheme.GetFromModelList(12); // wall corner

                    int dwTheID = dwModelIdent;

                    // Standard Model
                    if (DoesStaticModelHaveStandardModel(dwModelIdent) == true) {
                        mRenderer.GetRenderListMesh().AddModel(dwTheID, false, Matrix);
                        dwTheID++;
                    }

                    // Unlit Model
                    if (DoesStaticModelHaveUnlitModel(dwModelIdent) == true) {
                        mRenderer.GetRenderListMeshUnlit().AddModel(dwTheID, false, Matrix);
                        dwTheID++;
                    }

                    // Additive Model
                    if (DoesStaticModelHaveAdditiveModel(dwModelIdent) == true) {
                        mRenderer.GetRenderListMeshAdditive().AddModel(dwTheID, false, Matrix);
                        dwTheID++;
                    }
                }
            }
        }

        // Furnish east wall.
        for (i = 0; i < mdwHeight; i++) {
            Matrix.idt();

            // East pieces sit half a tile right of the grid at the row centre, rotated 270 degrees
            // about y; unlike south and west, every piece here, corners included, uses this same
            // anchor.
            Matrix.setToTranslation((mdwWidth * 100) + 50, 0.0f, (i * 100) + 50);

            Matrix.set(Matrix.mul(new Matrix4().setToRotation(new Vector3(0.0f, 1.0f, 0.0f), 270.0f)));

            Matrix.set(
                    Matrix.mul(new Matrix4().setToRotation(new Vector3(1.0f, 0.0f, 0.0f), -90.0f)));

            doorOutput = GetDoor(Map.EAST_WALL, i);

            if (doorOutput.dwDoorHere >= 0) {

                if (doorOutput.bLeadDoorTile) // if it's a leading door.
                {

                    int dwModelIdent = mTheme.GetFromModelList(10); // wall door

                    int dwTheID = dwModelIdent;

                    // Standard Model
                    if (DoesStaticModelHaveStandardModel(dwModelIdent) == true) {
                        mRenderer.GetRenderListMesh().AddModel(dwTheID, false, Matrix);
                        dwTheID++;
                    }

                    // Unlit Model
                    if (DoesStaticModelHaveUnlitModel(dwModelIdent) == true) {
                        mRenderer.GetRenderListMeshUnlit().AddModel(dwTheID, false, Matrix);
                        dwTheID++;
                    }

                    // Additive Model
                    if (DoesStaticModelHaveAdditiveModel(dwModelIdent) == true) {
                        mRenderer.GetRenderListMeshAdditive().AddModel(dwTheID, false, Matrix);
                        dwTheID++;
                    }
                }

            }

            // Place a corner object or standard wall if it is not a doorway.
            else {
                doorOutput = GetDoor(Map.EAST_WALL, i + 1);

                // Place standard wall object.
                if ((doorOutput.dwDoorHere < 0) && (i != (mdwHeight - 1))) {
                    int dwModelIdent = mTheme.GetFromModelList(13); // standard wall

                    int dwTheID = dwModelIdent;

                    // Standard Model
                    if (DoesStaticModelHaveStandardModel(dwModelIdent) == true) {
                        mRenderer.GetRenderListMesh().AddModel(dwTheID, false, Matrix);
                        dwTheID++;
                    }

                    // Unlit Model
                    if (DoesStaticModelHaveUnlitModel(dwModelIdent) == true) {
                        mRenderer.GetRenderListMeshUnlit().AddModel(dwTheID, false, Matrix);
                        dwTheID++;
                    }

                    // Additive Model
                    if (DoesStaticModelHaveAdditiveModel(dwModelIdent) == true) {
                        mRenderer.GetRenderListMeshAdditive().AddModel(dwTheID, false, Matrix);
                        dwTheID++;
                    }

                    i++;
                }

                // Place corner object.
                else {
                    // The east corner keeps the matrix built at the top of this iteration.
                    int dwModelIdent = mTheme.GetFromModelList(12); // wall corner

                    int dwTheID = dwModelIdent;

                    // Standard Model
                    if (DoesStaticModelHaveStandardModel(dwModelIdent) == true) {
                        mRenderer.GetRenderListMesh().AddModel(dwTheID, false, Matrix);
                        dwTheID++;
                    }

                    // Unlit Model
                    if (DoesStaticModelHaveUnlitModel(dwModelIdent) == true) {
                        mRenderer.GetRenderListMeshUnlit().AddModel(dwTheID, false, Matrix);
                        dwTheID++;
                    }

                    // Additive Model
                    if (DoesStaticModelHaveAdditiveModel(dwModelIdent) == true) {
                        mRenderer.GetRenderListMeshAdditive().AddModel(dwTheID, false, Matrix);
                        dwTheID++;
                    }
                }
            }
        }
    }

    public DoorEntity GetDoorEntity(int indwWall, int indwDoor) {
        // Walls without doors have null rows, and a slot holds null when the door's element was
        // missing.
        return maaDoorEntities[indwWall][indwDoor];
    }

    public void SetDoorEntity(int indwWall, int indwDoor, DoorEntity inDoor) {

        // Ignores writes before Init has allocated the array, and indexes beyond its
        // size.
        if (maaDoorEntities != null && indwWall < maaDoorEntities.length
                && indwDoor < maaDoorEntities[indwWall].length) {
            maaDoorEntities[indwWall][indwDoor] = inDoor;
        }

    }

    // Determines whether or not there is a door on a given wall at a given position.
    // The position may be the door's lead position or the one after it (doorway pos +1);
    // GetDoorOutput.bLeadDoorTile will be set accordingly.
    public GetDoorOutput GetDoor(int inWall, int inPos) {

        // Same matching rules and first-match order as GetDoor(int,int,boolean), but the lead-tile
        // status is reported as a flag instead of a mask bit.
        GetDoorOutput output = new GetDoorOutput();
        int i;

        // When no door matches, the fields keep the values GetDoorOutput starts with, and the wall
        // loops read a negative dwDoorHere as "no door".
        for (i = 0; i < madwDoorCount[inWall]; i++) {

            // If door position found on this wall.
            if (inPos == maadwDoorPosition[inWall][i]) {
                output.dwDoorHere = i;
                output.bLeadDoorTile = true;
                break;

            }

            // Door's truncation position found on this wall.
            else if (inPos == (maadwDoorPosition[inWall][i] + 1)) {
                output.dwDoorHere = i;
                output.bLeadDoorTile = false;
                break;
            }

        }

        return output;
    }

    // Called every frame to update map entities.
    public void UpdateEntities(float infDeltaTime) throws Exception {
        Entity NextEntity;

        // Reset object render list.
        mRenderer.GetRenderListCharacter().Reset();
        // Both entity render lists are rebuilt from scratch each frame, so every entity re-adds
        // itself below.
        mRenderer.GetRenderListObject().Reset();

        // Update entities.
        for (NextEntity = GetEntityListBase(); NextEntity != null; NextEntity = NextEntity.GetNextEntityFromList()) {
            // The order of calls matters for rendering: state update, the offset before rendering,
            // matrix build, then the offset after rendering, so the matrix sees the offset
            // position.
            NextEntity.Update(infDeltaTime);
            NextEntity.ApplyPreRenderPositionOffset();
            NextEntity.BuildMatrix();
            NextEntity.ApplyPostRenderPositionOffset();

            // Playable, enemy and human entities go to the character list; everything else goes to
            // the object list.
            if ((NextEntity instanceof PlayableEntity) || (NextEntity instanceof EnemyEntity)
                    || (NextEntity instanceof HumanEntity)) {
                NextEntity.AddToRenderList(mRenderer, mRenderer.GetRenderListCharacter());
            }

            else {
                NextEntity.AddToRenderList(mRenderer, mRenderer.GetRenderListObject());
            }

        }

        // Removal runs after the whole update pass, so no entity is unlinked while the loop is
        // still walking the list.
        CheckForEntitiesToRemove();

    }

    // Provides a reference to the map renderer.
    public Renderer GetRenderer() {
        return mRenderer;
    }

    public int[] GetGamescriptCounter() {
        return madwGameScriptCounter;
    }

    // Empties the indicator array.
    public void ClearIndicators() {
        mdwIndicatorIndex = 0;
    }

    // Add indicator to the list.
    public boolean AddIndicator(int indwX, int indwY, int indwIndicator) {

        boolean bAdded;

        // Returns false and stores nothing once the count reaches MAX_INDICATORS; the count resets
        // only through ClearIndicators or Create.
        if (mdwIndicatorIndex < MAX_INDICATORS) {
            madwMapIndicator[mdwIndicatorIndex].mdwX = indwX;
            madwMapIndicator[mdwIndicatorIndex].mdwY = indwY;
            madwMapIndicator[mdwIndicatorIndex].mdwType = indwIndicator;

            mdwIndicatorIndex++;
            bAdded = true;
        }

        // Attempt to add the indicator failed.
        else {
            bAdded = false;
        }

        return bAdded;
    }

    // Called every frame to update map entities. Only the specified entity types will be updated.
    public void UpdateEntities(float infDeltaTime, int indwMask) throws Exception {
        Entity NextEntity;

        // Reset object render list.
        mRenderer.GetRenderListCharacter().Reset();
        mRenderer.GetRenderListObject().Reset();
        // Unlike the unmasked overload, this one also resets the additive object list.
        mRenderer.GetRenderListObjectAdditive().Reset();

        // Update entities.
        for (NextEntity = GetEntityListBase(); NextEntity != null; NextEntity = NextEntity.GetNextEntityFromList()) {

            // Entities whose type bits match the mask advance by the real delta time; every other
            // entity still runs Update with 0, so it keeps its matrix and render entry without
            // advancing.
            if ((NextEntity.GetType() & indwMask) != 0) {
                NextEntity.Update(infDeltaTime);
            }

            else {
                NextEntity.Update(0.0f);
            }

            NextEntity.ApplyPreRenderPositionOffset();
            NextEntity.BuildMatrix();
            NextEntity.ApplyPostRenderPositionOffset();

            if ((NextEntity instanceof PlayableEntity) || (NextEntity instanceof EnemyEntity)
                    || (NextEntity instanceof HumanEntity)) {
                NextEntity.AddToRenderList(mRenderer, mRenderer.GetRenderListCharacter());
            }

            else {
                NextEntity.AddToRenderList(mRenderer, mRenderer.GetRenderListObject());
            }

        }

        CheckForEntitiesToRemove();
    }

    public void CheckForEntitiesToRemove() {
        // Walks the list once and unlinks each entity whose ShouldRemove is true.
        Entity entIt = GetEntityListBase();
        Entity entToRemove;

        while (entIt != null) {

            if (entIt.ShouldRemove()) {

                entToRemove = entIt;

                // The iterator moves past the entity before it is unlinked, so the walk never
                // follows links from a removed node.
                entIt = entIt.GetNextEntityFromList();

                // An entity with no previous link is treated as the head, so the head field moves
                // to its successor; otherwise mEntityList would still point at the removed entity.
                if (entToRemove.GetPrevEntityFromList() == null) {
                    mEntityList = entIt;
                }

                entToRemove.RemoveFromList();
            }

            else {
                entIt = entIt.GetNextEntityFromList();
            }

        }
    }

    // Update map array specific data.
    public void Update() {
        // The circuit board is given the current list head on each call.
        if (mCircuitBoard != null) {
            mCircuitBoard.Update(GetEntityListBase());
        }
    }

    // Provides a reference to the game director.
    public GameDirector GetGameDirector() {
        return mGameDirector;
    }

    // Called when the map hibernates (when it is left by the player)
    public void Hibernate() throws IOException {
        Entity Ent;

        // Each entity is put to sleep before saving; LoadState later calls Wake on each recreated
        // entity.
        for (Ent = GetEntityListBase(); Ent != null; Ent = Ent.GetNextEntityFromList()) {
            Ent.Hibernate();
        }

        // Construct file string
        if (mDataFile != null) {
            // Any file from an earlier hibernation is closed before a new one is opened.
            mDataFile.Close();
            mDataFile = null;
        }

        // One file per map per episode, named from the two indices: episode 2, map 5 gives
        // "mapsave_2_5.bin".
        mDataFile = new DataFile("mapsave_" + Integer.toString(mGameDirector.GetEpisodeIndex()) + "_"
                + Integer.toString(mdwIndexInEpisode) + ".bin");

        // Save game.
        SaveState(mDataFile);

        // The state changes only after the save returns; an IOException leaves the previous state
        // in place.
        mdwState = STATE_HIBERNATE; // switch to paused mode
    }

    // Called by Hibernate or the director to save game.
    public void SaveState(DataFile inDataFile) throws IOException {
        Entity Ent;

        // The record layout is NUM_GS_COUNTERS ints, then an (ID, entity data) pair for each saved
        // entity, then -1; LoadState reads the same sequence, so the order here must not change.
        Ent = GetEntityListBase();

        // Save the game script counters.
        for (int i = 0; i < NUM_GS_COUNTERS; i++) {
            inDataFile.WriteInt(madwGameScriptCounter[i]);
        }

        // Write all of the entities to the file, except the doctor (ID 1)
        // and entities marked as not to be saved.

        while (Ent != null) {

            // The doctor (ID 1) and entities flagged as not to be saved are left out, so LoadState
            // never recreates them from this file.
            if (Ent.GetDontSave() == false && Ent.GetID() != 1) // not dont save specified and not doctor.
            {
                log(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>Saving EntityID: " + Ent.GetID());
                inDataFile.WriteInt(Ent.GetID());
                // This will write the entities to the file.
                Ent.SaveData(inDataFile);
            }

            Ent = Ent.GetNextEntityFromList();
        }

        // Write a terminating ID to show end of entity storage.
        inDataFile.WriteInt(-1);
    } // end: SaveState()

    // Loads an entity list from a .bin file.
    public void LoadState(DataFile inDataFile) throws Exception {

        // Rebuilds the entity list from a file written by SaveState: counters first, then IDs and
        // entity data until -1.
        int dwId;
        // Destroy the existing entity list.
        mEntityList = null;

        // This loads the entities from the map file.
        Entity Ent = null, PrevEnt = null;

        // Restore the game script counters.
        for (int i = 0; i < NUM_GS_COUNTERS; i++) {
            // Counters are written into the existing array, keeping the reference shared with
            // other holders.
            madwGameScriptCounter[i] = inDataFile.ReadInt();
        }

        dwId = inDataFile.ReadInt();

        while (dwId != -1) {
            log(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>Loading EntityID: " + dwId);
            // An ID that GetNewEntity doesn't map creates nothing, and the loop takes the next int
            // as the following ID.
            Ent = GetNewEntity(dwId);

            if (Ent != null) {
                Ent.SetID(dwId);
                Ent.LoadData(inDataFile, this);

                // Set up the model after the data has been loaded.
                Ent.InitModel();

                // The order after LoadData is fixed: InitModel builds the model from the loaded
                // data, then Wake reverses the hibernation done in Hibernate.
                Ent.Wake();

                // Moving walls are linked together with their blocks, as in InitializeEntities, so
                // that the blocks follow their wall in the list.
                if (dwId == 25) { // moving wall
                    MovingWallEntity MoveWallEnt = (MovingWallEntity)Ent;

                    if (PrevEnt != null) {
                        Ent.AttachToListAfterEntity(PrevEnt);
                    }

                    else {
                        mEntityList = Ent;
                    }

                    PrevEnt = Ent;

                    int CurrentBlock = 0;

                    // Go through and attach all blocks which belong to this wall.
                    while (CurrentBlock < MoveWallEnt.GetNumberOfBlocks()) {
                        // Each block is appended after the previous link and becomes the new tail.
                        MoveWallEnt.GetBlockEntity(CurrentBlock).AttachToListAfterEntity(PrevEnt);
                        PrevEnt = MoveWallEnt.GetBlockEntity(CurrentBlock);
                        CurrentBlock++;
                    }

                }

                else {

                    if (PrevEnt != null) {
                        Ent.AttachToListAfterEntity(PrevEnt);
                    }
                    else {
                        mEntityList = Ent;
                    }

                    PrevEnt = Ent;
                }

            } // end: if( Ent != null )

            dwId = inDataFile.ReadInt();

        } // end: while( dwId != -1 )

    } // end: LoadState()

    // Creates a test map.
    public void GenerateTestMap() throws Exception {
        // Builds a 16x16 map with default tiles and sends it to the renderer. Create must have run
        // first, because the wall pass calls GetDoor, which reads madwDoorCount.
        mdwHeight = 16;
        mdwWidth = 16;
        mdwSize = mdwWidth * mdwHeight;

        // Allocate map array.
        mUnit = new MapUnit[mdwSize];

        // Clear below also creates a new MapUnit for every cell, replacing these units.
        for (int i = 0; i < mdwSize; i++) {
            mUnit[i] = new MapUnit();
        }

        // Clear the map to empty.
        Clear();

        // Render the map...
        AddStaticObjectsToRenderList();
    }

    // Write to android debug log.
    private void log(String instrMessage) {

        // DEBUG is a compile-time constant, so this test fixes whether log output is produced.
        if (DEBUG == true) {
            Gdx.app.log(DEBUG_TAG, instrMessage);
        }

    }

}
