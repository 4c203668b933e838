package com.callaria.doctorwho.states;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.callaria.doctorwho.DoctorWho;
import com.callaria.doctorwho.components.BackButtonManager;
import com.callaria.doctorwho.components.CameraNode;
import com.callaria.doctorwho.components.ModelBank;
import com.callaria.doctorwho.components.PerspectiveCameraInstance;
import com.callaria.doctorwho.components.Renderer;
import com.callaria.doctorwho.components.SoundBank;
import com.callaria.doctorwho.components.SoundStopper;
import com.callaria.doctorwho.components.StringBank;
import com.callaria.doctorwho.components.TextureBank;
import com.callaria.doctorwho.components.map.Light;
import com.callaria.doctorwho.components.map.LightDescription;
import com.callaria.doctorwho.components.map.LightEnvironment;
import com.callaria.doctorwho.data.MapElements;
import com.callaria.doctorwho.data.SCModelData;
import com.callaria.doctorwho.data.SoundFiles;
import com.callaria.doctorwho.inappbilling.IBillingManager;
import com.callaria.doctorwho.inappbilling.PurchaseManager;
import com.callaria.doctorwho.userdata.DataFile;
import com.callaria.doctorwho.userdata.GameProfile;
import com.callaria.doctorwho.userdata.MasterProfile;

import java.io.DataInputStream;
import java.io.IOException;

/***************************************************
* Game screen. Contains all game loop elements
****************************************************/

public class Game implements Screen
{
	private final static String MASTER_PROFILE_FILENAME = "mp.bin";
	public final static String GAME_PROFILE_FILENAME = "gp";
	public final static String QUICKPLAY_PROFILE_FILENAME = "qp";
	public final static String PROFILE_EXTENSION = ".bin";

	private static final String DEBUG_TAG = "com.callaria.doctorwho.states.Game";
	private final static boolean DEBUG = true;
	
	public final static int INIT_STATE_BLANK_FRAME		= 0;
	public final static int INIT_STATE_PURCHASE_MANAGER	= 1;
	public final static int INIT_STATE_LOAD_PROFILES	= 2;
	public final static int INIT_STATE_CREATE_CAMERA	= 3;
	public final static int INIT_STATE_CREATE_BANKS		= 4;
	public final static int INIT_STATE_CREATE_RENDERLISTS = 5;
	public final static int INIT_STATE_LIGHTING			= 6;
	public final static int INIT_STATE_CREATE_TOUCH_MONITORS = 7;
	public final static int INIT_STATE_CREATE_DIRECTORS	= 8;
	public final static int INIT_STATE_CREATE_TIME_TUNNEL = 9;	
	public final static int INIT_STATE_FINISHED_INIT	= 10;

	
	//Reference to the parent Doctor Who
	private DoctorWho                mParentClass;
	
	//Pointer to the camera
	private PerspectiveCameraInstance	mCamera;
	private	CameraNode					mCameraNode;
	
	//Game state components
	private SoundBank				mSoundBank = null;
	private ModelBank				mModelBank = null;
	private TextureBank				mTextureBank = null;
	private StringBank				mStringBank = null;
		
	
	private Director[]							mDirectorArray;	
	private Director							mCurrentDirector;
	
	private int									mCurrentDirectorIndex;
	
	private int									mdwLoadStage;
	
	private Renderer							mRenderer;
	
	private MasterProfile						mMasterProfile;
	private GameProfile[]						maGameProfiles;
	
	private char[]								mawAlphabet;
	
	private PurchaseManager						mPurchaseManager;

	
	//////////////////////////////////////////////
	// Constructor
	//////////////////////////////////////////////
	public Game(DoctorWho inParent)
	{
		//Keep a copy of our parent base class
		mParentClass = inParent;
	
		//Clear ourselves to null
		mCamera = null;
		mCameraNode = null;		
		
		mSoundBank = null;		
		mModelBank = null;	
		mTextureBank = null;	
		mStringBank = null;
		
		mDirectorArray = null;
		mCurrentDirector = null;
		mCurrentDirectorIndex = 0;
		mRenderer = null;
		
		mMasterProfile = null;
		maGameProfiles = null; 
		
		mawAlphabet = null;
		
		mPurchaseManager = null;
	}


	private void Init()
	{
		try
		{
			//Initialise our loading stage id
			mdwLoadStage = INIT_STATE_BLANK_FRAME;			
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}		
	}

	public void MasterInit() throws Exception
	{		
		switch (mdwLoadStage)
		{
			case INIT_STATE_BLANK_FRAME:
			{				
				break;
			}
			case INIT_STATE_PURCHASE_MANAGER:
			{
				//Init the in app billing manager
				InitPurchaseManager();
				break;
			}
			case INIT_STATE_LOAD_PROFILES:
			{
				//Init the profiles
				InitStateLoadProfiles();
				break;			
			}
			case INIT_STATE_CREATE_CAMERA:
			{				
				//Create the camera
				InitStateCreateCamera();
				break;
			}
			case INIT_STATE_CREATE_BANKS:
			{	
				//Create the model, texture, string and sound banks and load the font alphabet
				InitStateCreateBanks();
								
				break;				
			}
			case INIT_STATE_LIGHTING:
			{
				//Generate fixed light environments for the game
				InitStateLighting();
				break;
			}
			case INIT_STATE_CREATE_RENDERLISTS:
			{
				//Create the render lists
				InitStateCreateRenderLists();				
				break;
			}
			case INIT_STATE_CREATE_DIRECTORS:
			{
				//Create the directors
				InitStateCreateDirectors();			
				break;
			}
			// The time tunnel stage is last before INIT_STATE_FINISHED_INIT; after it the counter
			// reaches 10, render() stops calling MasterInit and the game loop starts.
			case INIT_STATE_CREATE_TIME_TUNNEL:
			{
				//Create a map time tunnel
				InitStateCreateTimeTunnel();
			}
		}
			
		// Each render call runs exactly one stage and then advances, so loading is spread over
		// frames and a blank frame is drawn before any work starts. Stages run in numeric order,
		// so lighting (6) runs after render lists (5) even though its case is listed first. If a
		// stage throws, render() catches the exception and the stage counter has not yet been
		// incremented, so the same stage is retried on the next frame.
		mdwLoadStage++;	
		
	}
	

 ///////////////////////////////////////////////////////////////
	//Profiles
	//////////////////////////////////////////////////////////////

	private boolean LoadMasterProfile() throws Exception
	{
		boolean bLoadSuccess = false;
		try
		{
			DataFile File = new DataFile(MASTER_PROFILE_FILENAME);
			// A missing file shows up as GdxRuntimeException and is reported as false. Other
			// exceptions propagate to the caller.
			mMasterProfile.LoadData(File);
			File.Close();
			bLoadSuccess = true;
		}
		catch ( GdxRuntimeException err )
		{
			//File does not yet exist
		}
		return(bLoadSuccess);
	}

	private boolean SaveMasterProfile() throws Exception
	{
		boolean bSaveSuccess = false;

		//Set the sound levels to match these files
		mMasterProfile.SetSoundVolume(0.5f);
		mMasterProfile.SetMusicVolume(0.5f);

		try
		{
			DataFile File = new DataFile(MASTER_PROFILE_FILENAME);
			mMasterProfile.SaveData(File);
			File.Close();
			bSaveSuccess = true;
		}
		catch ( GdxRuntimeException err )
		{
			//Create the file if it hasn't been created yet
			FileHandle hFile = Gdx.files.getFileHandle(MASTER_PROFILE_FILENAME, Files.FileType.External);
			hFile.write(false).close();
			
			DataFile File = new DataFile(MASTER_PROFILE_FILENAME);
			mMasterProfile.SaveData(File);
			File.Close();
			bSaveSuccess = false;
		}
		return(bSaveSuccess);
	}

	private boolean LoadGameProfile(int indwIndex) throws IOException
	{
		boolean bLoadSuccess = false;
		try
		{
			// Profile files are named gp0.bin through gp5.bin. The index is not checked, so a
			// value outside 0 to 5 from a message throws ArrayIndexOutOfBoundsException.
			DataFile File = new DataFile(GAME_PROFILE_FILENAME + (indwIndex) + PROFILE_EXTENSION);
			maGameProfiles[indwIndex].LoadData(File);
			File.Close();
			bLoadSuccess = true;
		}
		catch ( GdxRuntimeException err )
		{
			//File does not yet exist
		}
		return(bLoadSuccess);
	}

	private boolean SaveGameProfile(int indwIndex) throws IOException
	{
		boolean bSaveSuccess = false;
		try
		{
			DataFile File = new DataFile(GAME_PROFILE_FILENAME + (indwIndex) + PROFILE_EXTENSION);
			maGameProfiles[indwIndex].SaveData(File);
			File.Close();
			bSaveSuccess = true;
		}
		catch ( GdxRuntimeException err )
		{
			//Create the file if it hasn't been created yet
			FileHandle hFile = Gdx.files.getFileHandle(GAME_PROFILE_FILENAME + (indwIndex) + PROFILE_EXTENSION, Files.FileType.External);
			hFile.write(false).close();
			
			DataFile File = new DataFile(GAME_PROFILE_FILENAME + (indwIndex) + PROFILE_EXTENSION);
			maGameProfiles[indwIndex].SaveData(File);
			File.Close();
			bSaveSuccess = false;
		}
		return(bSaveSuccess);
	}

	private void InitStateLoadProfiles() throws Exception
	{		
		//Create the master profile data
		mMasterProfile = new MasterProfile();
		
		//Load or create the master profile
		if ( LoadMasterProfile() == false )
		{
			// When the master profile cannot be loaded, it is saved instead, which creates the
			// file with default data.
			SaveMasterProfile();
		}
		
		//Create and load the data for each game save profile
		maGameProfiles = new GameProfile[6];
		for (int i=0; i<6; i++)
		{
			//Create the profile data
			maGameProfiles[i] = new GameProfile(mMasterProfile);
			
			//Load or create the profile file
			if ( LoadGameProfile(i) == false )
			{
				SaveGameProfile(i);
			}
		}
		
		//Set primary profile if none has been set already
		if (mMasterProfile.GetPrimaryGameProfile() < 0)
		{
			for (int i=0; i<6; i++)
			{
				if (maGameProfiles[i].mbUsed)
				{
					mMasterProfile.SetPrimaryGameProfile(i);
					break;
				}
			}
		}
	}
 
	/////////////////////////////////////////////////////////
	//Renderer & render lists
	////////////////////////////////////////////////////////

	
	private void InitStateCreateRenderLists() throws Exception
	{	
		//Create the render lists from the loaded models
		mRenderer = new Renderer();	
		mRenderer.Initialise(this, mModelBank);
	}	


	//////////////////////////////////////////////////////
	//Camera
	//////////////////////////////////////////////////////
	
	public PerspectiveCameraInstance SetupGameCamera()
	{
		// Setup order matters: the camera must exist before the pan settings and the node are
		// applied, and the node must be attached before LookAtCameraNode is called.
		CreateCamera(800.0f, 140.0f, 2400.0f, 45.0f, 100.0f, 4500.0f);
		InitCameraPan(800.0f,1400.0f,2400.0f,0.0f,0.25f,0.0f,0.25f);
		
		CreateCameraNode(800.0f, -600.0f, -200.0f);
		mCamera.AttachNode(mCameraNode);
		mCamera.LookAtCameraNode();
		
		return(mCamera);
	}
	
	public PerspectiveCameraInstance SetupFrontendCamera()
	{
		CreateCamera(0.0f, 6950.389f, 3450.049f, 60.0f, 1.0f, 15000.0f);
		InitCameraPan(0.0f,6950.389f,3450.049f,0.0f,0.25f,0.0f,0.25f);
		
		CreateCameraNode(0.000f, 6950.389f, -4167.049f);
		mCamera.AttachNode(mCameraNode);
		mCamera.LookAtCameraNode();		

		return(mCamera);	
	}	
	
	private void InitStateCreateCamera()
	{
		SetupFrontendCamera();		
	}
	
	
	private void LoadAlphabetFile(String instrAlphabetFile) throws IOException
	{
		int dwCount;
		
		// Internal files are read-only assets bundled with the application.
		FileHandle hFile = Gdx.files.getFileHandle(instrAlphabetFile, Files.FileType.Internal);
		
		dwCount = (int)hFile.length();
		DataInputStream dis = new DataInputStream( hFile.read() );
		
		//Allocate an array of chars to store the character indexs
		mawAlphabet = new char[(dwCount>>1)-1];
		
		//Read the char data into our char array
		for (int i=0; i<mawAlphabet.length; i++)
		{
			mawAlphabet[i] = dis.readChar();
		}
	}
	
	
	private void InitStateCreateBanks() throws Exception
	{
		boolean bUseJni = true;
		
		// JNI model loading is used only when running on Android.
		if ( Gdx.app.getType() != Application.ApplicationType.Android )
		{
			bUseJni = false;
		}
		
		//Create the model bank with the model files 
		log("Creating model bank...");
		mModelBank = new ModelBank(455, SCModelData.MODEL_FILES, SCModelData.ASSOCIATED_MODELS, bUseJni);
		
		//Create the texture bank with the texture files 
		log("Creating Texture Bank...");
		mTextureBank = new TextureBank();
		mTextureBank.Initialise(34, SCModelData.TEXTURE_FILES, SCModelData.TEXTURE_DATA_FILES, SCModelData.ASSOCIATION_TEXTURES);	
		
		//Create and load the string bank (with English default language)
		log("Creating String Bank...");
		mStringBank = new StringBank();
		mStringBank.CreateAndLoadText("data/text/en", 0);	
		
		//Load font alphabet
		log("Loading font alphabet...");
		LoadAlphabetFile("data/font/font.alphabet");
		
		//Start loading the sound files
		log("Creating Sound Bank");
		mSoundBank = new SoundBank(78, 26, SoundFiles.SOUND_EFFECT_FILENAMES, SoundFiles.MUSIC_FILENAMES, SoundFiles.SOUND_EFFECT_ASSOCIATIONS, SoundFiles.MUSIC_ASSOCIATIONS);
		mSoundBank.Init();
		mParentClass.GetSoundStopper().SetSoundBank(mSoundBank);
	}	
	
	
	/**
	 * Directors need the renderer, camera, banks, profiles and alphabet, so this stage must stay
	 * after every stage that creates them. Index 0 is the game director and index 1 is the front
	 * end director; several message handlers cast index 0 to GameDirector, so that slot must keep
	 * holding one.
	 */
	private void InitStateCreateDirectors() throws Exception 
	{
		//Create the main director array
		mDirectorArray = new Director[2];
		
		//Create the front end director
		mDirectorArray[1] = new FrontEndDirector(this, mRenderer, mawAlphabet, mMasterProfile, maGameProfiles, mTextureBank, mModelBank, mSoundBank, mStringBank);
		
		//Create the game director
		mDirectorArray[0] = new GameDirector(mRenderer, mCamera, 
				mModelBank, mTextureBank, mParentClass.GetTouchManager(), mStringBank, mSoundBank, this, mMasterProfile, maGameProfiles, Gdx.app.getGraphics().getWidth(), Gdx.app.getGraphics().getHeight(), mawAlphabet);		
		//Set the initial map source
		((GameDirector)mDirectorArray[0]).SetMapSource(0);
		
		//No director is current yet
		mCurrentDirectorIndex=-1;
		mCurrentDirector = null;
		
		//Give the back button manager access to the game director
		mParentClass.GetBackButtonManager().SetGameDirector((GameDirector)mDirectorArray[0]);
		
		//Activate the front end director
		SetActiveDirector(1, 6);			
	}
	
	private void InitStateCreateTimeTunnel()
	{
	}
	
	
	private void InitStateLighting()
	{
		//Loop for each environment
		for (int i=0; i<9; i++)
		{
			//Get the environment and description pointers
			LightEnvironment le = MapElements.all_light_environments[i];
			LightDescription[] ld = MapElements.all_light_descriptions[i];
			
			//If the array has not yet been filled
			if (le.maLightArray == null)
			{
				//Generate lights from light descriptions
				le.maLightArray = LightFromLightDescription(ld,le.mdwLightCount);
			}
		}
	}
	
	
	private Light[] LightFromLightDescription(LightDescription[] inDesc, int indwCount)
	{
		Matrix4 mat = new Matrix4();
		Vector3 x_axis = new Vector3(1,0,0);
		Vector3 y_axis = new Vector3(0,1,0);
		Vector3 z_axis = new Vector3(0,0,1);
		Vector3 res = new Vector3(0,0,1);
		
		//Loop for each light description
		Light[] temp = new Light[indwCount];
		for (int i=0; i<indwCount; i++)
		{
			temp[i] = new Light();
			
			//Scale positions into world units
			temp[i].mafPosition = new float[4];
			// Description positions are multiplied by 100 to get world units.
			temp[i].mafPosition[0] = inDesc[i].mafPosition[0] * 100.0f;
			temp[i].mafPosition[1] = inDesc[i].mafPosition[1] * 100.0f;
			temp[i].mafPosition[2] = inDesc[i].mafPosition[2] * 100.0f;
			
			//w component marks positional (1) or directional (0) lights
			if ( inDesc[i].mbPositional )
			{
				temp[i].mafPosition[3] = 1.0f;
			}
			else
			{
				temp[i].mafPosition[3] = 0.0f;
			}
			
			Matrix4 tempMatrix = new Matrix4();
			// The rotation is built as Z, then X, then Y, and applied to (0,0,1) for each light.
			mat.setToRotation(z_axis, inDesc[i].mafRotation[2]);
			mat.mul(tempMatrix.setToRotation(x_axis, inDesc[i].mafRotation[0]));
			mat.mul(tempMatrix.setToRotation(y_axis, inDesc[i].mafRotation[1]));
			res.set(0, 0, 1);
			res.mul(mat);
			
			temp[i].mafDirection = new float[4];
			//Direction from the rotated vector
			temp[i].mafDirection[0] = res.x;
			temp[i].mafDirection[1] = res.y;
			temp[i].mafDirection[2] = res.z;
			temp[i].mafDirection[3] = 0.0f;
			
			//Specular and ambient generated automatically			
			temp[i].mafAmbient = new float[4];
			temp[i].mafAmbient[0] = temp[i].mafAmbient[1] = temp[i].mafAmbient[2] = 0.0f;
			temp[i].mafAmbient[3] = 1.0f;
			
			temp[i].mafSpecular = new float[4];
			temp[i].mafSpecular[0] = temp[i].mafSpecular[1] = temp[i].mafSpecular[2] = temp[i].mafSpecular[3] = 0;
			
			//Diffuse from colour scaled by intensity, clamped to [0,1]
			for (int j=0; j<3; j++)
			{
				// Diffuse colour is colour times intensity, clamped to the range 0 to 1. For
				// example, 0.8 × 2 = 1.6, which becomes 1.0.
				temp[i].mafDiffuse[j] = inDesc[i].mafColor[j] * inDesc[i].mfIntensity;
				
				if (temp[i].mafDiffuse[j] > 1.0)
				{
					temp[i].mafDiffuse[j] = 1.0f;
				}
				else if (temp[i].mafDiffuse[j] < 0.0)
				{
					temp[i].mafDiffuse[j] = 0.0f;
				}
			}					
			temp[i].mafDiffuse[3] = 1.0f;
			
			temp[i].mfConstantAttenuation = 0.0f;
			// Attenuation uses the range in world units. For example, a range of 5 gives 500, so
			// linear attenuation is 0.002 and quadratic attenuation is 0.00002. A range or
			// intensity of 0 gives infinite values.
			temp[i].mfLinearAttenuation = 1.0f/(inDesc[i].mfRange*100.0f);
			temp[i].mfQuadraticAttenuation = 0.01f/(inDesc[i].mfRange*100.0f);
			
			temp[i].mfSpotLightCutOff = inDesc[i].mfSpotAngle;			
			temp[i].mfSpotLightExponent = 1.0f/inDesc[i].mfIntensity;
		}
		
		return(temp);
	}
	
	
	public void InitPurchaseManager()
	{
		mPurchaseManager = new PurchaseManager();
		mPurchaseManager.Initialise(GetBillingManager());
	}
	
	
	public void SetActiveDirector(int indwDirectorIndex, int indwMsg)
	{
		//Prevent an out of range error
		if ( ( indwDirectorIndex >= 2 ) || ( indwDirectorIndex < 0) )
		{
			return;
		}
		
		//Kill the old director's screen elements
		if (mCurrentDirector != null)
		{
			// The outgoing director is told which director comes next and why, before the new
			// director begins.
			mCurrentDirector.Resign(indwDirectorIndex, indwMsg);
		}
		
		//Begin the new director's sequence and overwrite pointers
		//Update the current director pointer
		mCurrentDirector = mDirectorArray[indwDirectorIndex];
		// Begin receives the index of the director that was current before the switch, so the
		// index is updated only after this call.
		mCurrentDirector.Begin(mCurrentDirectorIndex, indwMsg);
		mCurrentDirectorIndex = indwDirectorIndex;
	}	
	
	
	//Create a new camera
	public void CreateCamera(float infPosX, float infPosY, float infPosZ, float infFOV, float infNear, float infFar) 
	{
		//If the camera is being recreated, destroy the current one
		if (mCamera != null)
		{
			//Unload the current camera
			mCamera.Destroy();
			mCamera=null;			
		}
				
		//Create the camera and force the frustum differentials
		mCamera = new PerspectiveCameraInstance();
	
		//Perform other initial setup
		//Initial position
		mCamera.getPosition().set(infPosX, infPosY, infPosZ);
		//Frustum differentiators		
		mCamera.setFov(infFOV);	
		mCamera.setNear(infNear);
		mCamera.setFar(infFar);
		
		//Set the viewport
		mCamera.setViewport(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());		
	}
	
	//Public function to start/end pans along the current keyframe animation
	public void InitCameraPan(float infTargetX, float infTargetY, float infTargetZ, float infStartDelta, float infDeltaIncrement, float infNodeDelta, float infNodeDeltaIncr)
	{
		mCamera.SetTarget(infTargetX, infTargetY, infTargetZ);
		mCamera.SetTargetDelta(infStartDelta);
		mCamera.SetTargetDeltaIncr(infDeltaIncrement);
		mCamera.SetNodeDelta(infNodeDelta);
		mCamera.SetNodeDeltaIncr(infNodeDeltaIncr);			
	}
	
	//Create a new camera node
	public void CreateCameraNode(float infPosX, float infPosY, float infPosZ)
	{
		//If the camera node is being recreated, destroy the current one
		if (mCameraNode != null)
		{
			//Unload the current camera node
			mCameraNode.Destroy();
			mCameraNode=null;			
		}
				
		//Create the camera node with the passed initial position
		mCameraNode = new CameraNode(infPosX, infPosY, infPosZ);
	}
	
	//Public function to start/end pans along the current keyframe animation
	public void InitCameraNodePan(float infTargetX, float infTargetY, float infTargetZ, float infStartDelta, float infDeltaIncrement)
	{
		// A null camera or node is only logged here, and the following line then throws
		// NullPointerException.
		if ( (mCamera==null) || (mCameraNode==null) )
		{
			log("InitCameraNodePan() - Error: NULL OBJECT - mCamera:" + mCamera + ", mCameraNode:" + mCameraNode);
		}
		mCameraNode.SetTarget(infTargetX, infTargetY, infTargetZ);
		mCameraNode.SetTargetDelta(infStartDelta);
		mCameraNode.SetTargetDeltaIncr(infDeltaIncrement);			
	}	
		
	public DoctorWho GetParentClass()
	{
		return(mParentClass);
	}

	private void UpdateTouches()
	{
		if (mCurrentDirector != null)
		{
			mCurrentDirector.UpdateTouches();
		}
	}
	
	public Director GetDirector()
	{
		return(mCurrentDirector);
	}
	
	public Director GetDirector(int indwIndex)
	{
		return(mDirectorArray[indwIndex]);
	}
	
	///////////////////////////////////////////////////////////
	//Game Cycle Functions
	///////////////////////////////////////////////////////////
	
	@Override
	public void render(float delta)
	{	
		try
		{	
			// The billing manager is updated every frame, during loading as well as during play.
			mParentClass.GetBillingManager().Update(delta);
	
			if ( mdwLoadStage != INIT_STATE_FINISHED_INIT )
			{				
				try
				{
					MasterInit();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				
				log("Completed loading stage, next state is " + mdwLoadStage);
				
				// While loading, only the buffers are cleared, so each loading frame shows a blank
				// screen.
				Gdx.graphics.getGL10().glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);				
			}
			else
			{
				
				//Update the touch monitor
				UpdateTouches();

				//Update the current director and process any returned messages
				mCurrentDirector.Update(delta);
				//Process the game message queue provided by the current director
				ProcessGameMessages(mCurrentDirector);
		
				//Get the GL10 instance for use in various render processes
				GL10 gl = Gdx.graphics.getGL10();
				
				//Clear the colour and depth buffers
				gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
	
				//Render the scene
				mRenderer.Render(gl, mCamera);
		
				//Update the sound bank
				mSoundBank.Update(delta);
				
				//Update the current sound album
				mSoundBank.UpdateAlbum(delta);												
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}	
	
	
	void ProcessGameMessages(Director inDirector) throws Exception
	{
		// The queue is read from index 0 up to the count written this frame; more than 64 entries
		// is treated as an overflow and nothing is processed. Message parameters are read from the
		// same stream, so each case must consume exactly as many values as its message was written
		// with, or every later message is misread.
		int dwEnd = inDirector.GetGameMsgIndex();
		if (dwEnd > 64)
		{
			throw(new Exception("Oh noes! message buffer overflow!"));	
		}
		
		inDirector.ResetMessageIndex();
		while (inDirector.GetGameMsgIndex() < dwEnd)
		{
			switch(inDirector.GetGameMsgAndIncriment())
			{
				//Messages with no parameters and no action
				case 0:
				case 17:
				case 33:
				case 34:
				case 35:
					break;
			
				//Load texture
				case 1:
					mTextureBank.LoadTexture(inDirector.GetGameMsgAndIncriment());
					break;
					
				//Release texture
				case 2:
					mTextureBank.ReleaseTexture(inDirector.GetGameMsgAndIncriment());
					break;
					
				//Load associated textures
				case 3:
					mTextureBank.LoadByAssociation(inDirector.GetGameMsgAndIncriment());
					break;
					
				//Release associated textures
				case 4:
					mTextureBank.ReleaseByAssociation(inDirector.GetGameMsgAndIncriment());
					break;
					
				//Release textures not associated with the given association
				case 5:
					mTextureBank.ReleaseByDisassociation(inDirector.GetGameMsgAndIncriment());
					break;					

				//Set renderer status
				case 6:
					mRenderer.SetStatus(inDirector.GetGameMsgAndIncriment());
					break;
					
				//Change director
				case 7:
					// The arguments are evaluated left to right, so the first value read is the
					// director index and the second is the message.
					SetActiveDirector(inDirector.GetGameMsgAndIncriment(), inDirector.GetGameMsgAndIncriment());
					break;
					
				//Single player mode
				case 8:
					((GameDirector)mDirectorArray[0]).SetPlayMode(0);
					break;
					
				//Two player mode
				case 9:
					((GameDirector)mDirectorArray[0]).SetPlayMode(1);
					break;
					
				//Set series index
				case 10:
					((GameDirector)mDirectorArray[0]).SetSeriesIndex(inDirector.GetGameMsgAndIncriment());
					break;					

				//Set episode index
				case 11:
					((GameDirector)mDirectorArray[0]).SetEpisodeIndex(inDirector.GetGameMsgAndIncriment());
					break;
					
				//Messages whose single parameter is consumed and ignored
				case 13:
				case 15:
				case 16:
				{
					inDirector.GetGameMsgAndIncriment();
					break;
				}
				//Set materialisation material
				case 14:
					mRenderer.SetMaterializationMaterial(inDirector.GetGameMsgAndIncriment());
					break;
					
				//Message whose two parameters are consumed and ignored
				case 18:
				{
					inDirector.GetGameMsgAndIncriment();
					inDirector.GetGameMsgAndIncriment();
					break;
				}
				case 19:
					InitialiseOpenFeint();
					break;
					
				case 20:
					OpenOpenFeint(); 
					break;
					
				case 21:
					ActivateAchievement(inDirector.GetGameMsgAndIncriment());
					break;
					
				case 22:
				{
					//Load master profile
					LoadMasterProfile();							
					break;
				}
				case 23:
				{
					//Save master profile
					SaveMasterProfile();
					break;
				}
				case 24:
				{
					//Load active profile game
					LoadGameProfile(mMasterProfile.GetActiveGameProfile());
					break;
				}
				case 25:
				{
					//Save active profile game
					SaveGameProfile(mMasterProfile.GetActiveGameProfile());
					break;
				}
				case 26:
				{
					//Load primary profile game
					LoadGameProfile(mMasterProfile.GetPrimaryGameProfile());
					break;
				}
				case 27:
				{
					//Save primary profile game
					SaveGameProfile(mMasterProfile.GetPrimaryGameProfile());
					break;
				}
				case 28:
				{
					//Load master profile
					LoadMasterProfile();
			
					//Load all gameprofiles
					for (int i=0; i<6; i++)
					{
						LoadGameProfile(i);
					}
					break;
				}
				case 29:
				{
					//Save master profile
					SaveMasterProfile();
					
					//Save all gameprofiles
					for (int i=0; i<6; i++)
					{
						SaveGameProfile(i);
					}
					break;
				}
				case 30:
				{
					//Load the indexed game profile
					LoadGameProfile(inDirector.GetGameMsgAndIncriment());
					break;
				}
				case 31:
				{
					//Save the indexed game profile
					SaveGameProfile(inDirector.GetGameMsgAndIncriment());
					break;
				}
				case 32:
				{
					int dwBlendType = inDirector.GetGameMsgAndIncriment();
					int dwBlendSrc = inDirector.GetGameMsgAndIncriment();
					
					mRenderer.SetGUIBlendMode(dwBlendType, dwBlendSrc);
					
					break;
				}

				default:
					// Setting the end to the current read index ends the loop. Any messages left
					// after the unknown one are dropped.
					dwEnd = inDirector.GetGameMsgIndex();//Unknown message, stop processing the queue
					break;				
			}
		}

		// Resetting the index afterwards leaves the director's queue empty for the next frame.
		inDirector.ResetMessageIndex();		
	}	
	
	public void InitialiseOpenFeint()
	{
	}
	
	public void OpenOpenFeint()
	{
		mParentClass.GetOpenFeintManager().Open();
	}
	
	public void ActivateAchievement(int indwAchievement)
	{
		mParentClass.GetOpenFeintManager().ActivateAchievement(indwAchievement);
	}
	
	public IBillingManager GetBillingManager()
	{
		return(mParentClass.GetBillingManager());
	}
	
	
	@Override
	public void resize(int width, int height)
	{
	}
	
	@Override
	public void show()
	{
		// show resets loading to the first stage, so showing the screen again reruns every stage
		// and creates the banks and directors again.
		Init();
	}
	@Override
	public void hide()
	{
		
	}
	@Override
	public void pause()
	{
		
	}
	@Override
	public void resume()
	{
		
	}
	@Override
	public void dispose()
	{
		
	}	

	
	private void log(String instrMessage)
	{
		if ( DEBUG == true )
		{
			Gdx.app.log(DEBUG_TAG, instrMessage);
		}	
	}
	
	private void PrintMemory(String instrMessage)
	{
		String strFreeHeap, strTotalHeap;

		//Memory
		strTotalHeap = Long.toString(Runtime.getRuntime().totalMemory());
		strFreeHeap = Long.toString(Runtime.getRuntime().freeMemory());
		
		Gdx.app.log(DEBUG_TAG, instrMessage + " - " + strFreeHeap + " / " + strTotalHeap);
	}
	
	public PurchaseManager GetPurchaseManager()
	{
		return(mPurchaseManager);
	}
	
	public SoundStopper GetSoundStopper()
	{
		return(mParentClass.GetSoundStopper());
	}
	
	public BackButtonManager GetBackButtonManager()
	{
		return(mParentClass.GetBackButtonManager());
	}
}
