package com.callaria.doctorwho.components;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.callaria.doctorwho.components.input.TouchManager;
import com.callaria.doctorwho.utilities.SCUtilities;

public class TouchKeyboard
{
    public static final int NUM_KEYS = 40;
    public static final int MAX_INPUT_SIZE = 256;
    public static final int NUM_KEYBOARD_SHIFT_STATES = 2;

    public static final int TKB_KEY_TYPE_CHARACTER = 0;
    public static final int TKB_KEY_TYPE_SHIFT = 1;
    public static final int TKB_KEY_TYPE_BACKSPACE = 2;
    public static final int TKB_KEY_TYPE_ENTER = 3;

    // The shift key's value is the shift state it switches to.
    public static final char TKB_VALUES_UNSHIFTED[] = {'1', '2', '3', '4', '5', '6', '7', '8', '9', '0', 'q', 'w', 'e', 'r', 't', 'y', 'u', 'i', 'o', 'p', 'a', 's', 'd', 'f', 'g', 'h', 'j', 'k', 'l', 'z', 'x', 'c', 'v', 'b', 'n', 'm', ' ', '\0', '\0', '\u0001'};
    public static final char TKB_VALUES_SHIFTED[] = {'1', '2', '3', '4', '5', '6', '7', '8', '9', '0', 'Q', 'W', 'E', 'R', 'T', 'Y', 'U', 'I', 'O', 'P', 'A', 'S', 'D', 'F', 'G', 'H', 'J', 'K', 'L', 'Z', 'X', 'C', 'V', 'B', 'N', 'M', ' ', '\0', '\0', '\0'};
    public static final char TKB_VALUES[][] = {TKB_VALUES_UNSHIFTED, TKB_VALUES_SHIFTED};
    public static final int TKB_TYPES[] = {TKB_KEY_TYPE_CHARACTER, TKB_KEY_TYPE_CHARACTER, TKB_KEY_TYPE_CHARACTER, TKB_KEY_TYPE_CHARACTER, TKB_KEY_TYPE_CHARACTER, TKB_KEY_TYPE_CHARACTER, TKB_KEY_TYPE_CHARACTER, TKB_KEY_TYPE_CHARACTER, TKB_KEY_TYPE_CHARACTER, TKB_KEY_TYPE_CHARACTER,
	                                           TKB_KEY_TYPE_CHARACTER, TKB_KEY_TYPE_CHARACTER, TKB_KEY_TYPE_CHARACTER, TKB_KEY_TYPE_CHARACTER, TKB_KEY_TYPE_CHARACTER, TKB_KEY_TYPE_CHARACTER, TKB_KEY_TYPE_CHARACTER, TKB_KEY_TYPE_CHARACTER, TKB_KEY_TYPE_CHARACTER, TKB_KEY_TYPE_CHARACTER,
	                                           TKB_KEY_TYPE_CHARACTER, TKB_KEY_TYPE_CHARACTER, TKB_KEY_TYPE_CHARACTER, TKB_KEY_TYPE_CHARACTER, TKB_KEY_TYPE_CHARACTER, TKB_KEY_TYPE_CHARACTER, TKB_KEY_TYPE_CHARACTER, TKB_KEY_TYPE_CHARACTER, TKB_KEY_TYPE_CHARACTER, TKB_KEY_TYPE_CHARACTER,
	                                           TKB_KEY_TYPE_CHARACTER, TKB_KEY_TYPE_CHARACTER, TKB_KEY_TYPE_CHARACTER, TKB_KEY_TYPE_CHARACTER, TKB_KEY_TYPE_CHARACTER, TKB_KEY_TYPE_CHARACTER, TKB_KEY_TYPE_CHARACTER,
	                                           TKB_KEY_TYPE_BACKSPACE, TKB_KEY_TYPE_ENTER, TKB_KEY_TYPE_SHIFT};

    private Renderer mRenderer;
    
    private int mdwSpriteTex;
    private int mdwFontTex;
    private int mdwSpriteIndex;
    private TouchManager mTouchManager;

    private TouchKeyboardKey mKeys[];
    private int mdwKeyCount;
    private TextBox mdwTextBoxInput;

    private int mdwShiftState;
    
    private char mabyAlphabet[];

    private float mfX;
    private float mfY;
    private float mfScale;
    private float mfDeviceScale;
    private float mfDeviceScaleInv;
    private float mfBaseFontScale;
    private float mfFontHeight;

    private boolean mbActive;
    private boolean mbScaleTouches;

    private boolean mbRedrawText;
    private int mdwTextRLInstance;

    private boolean mbRedrawSprites;

    private String mInputString;
    private int mdwInputIndex;

    private boolean mbEnterPressed;

    private int madwTouchMonitors[];
    private SpriteInstance mSpriteInstances[];

    private Sprite[] mSpriteList;

    public TouchKeyboard( int adwTouchMonitors[], TouchManager inTM, Sprite[] inSprites, char[] inAlphabet, Renderer inRenderer, int indwSpriteTex, int indwFontTex,
	                 int indwSpriteIndex, int indwKeyTypes[], char[][] indwKeyValues, int indwKeyCount, float infBaseFontScale, float infFontHeight, float infDeviceScale,
	                 boolean inbScaleTouches )
    {
	mbActive = false;

	mdwSpriteTex = 0;
	mdwFontTex = 0;
	mdwSpriteIndex = 0;

	mRenderer = null;

	mSpriteList = null;
	mabyAlphabet = null;
	
	mKeys = null;
	mdwKeyCount = 0;
	mdwTextBoxInput = null;
	mdwShiftState = 0;

	mbEnterPressed = false;

	mInputString = null;
	mdwInputIndex = 0;

	mfX = 0.0f;
	mfY = 0.0f;
	mfScale = 0.0f;
	
	mfDeviceScale = 0;
	mfDeviceScaleInv = 0.0f;

	mfBaseFontScale = 0.0f;
	mfFontHeight = 0.0f;

	mbScaleTouches = false;

	mbRedrawText = false;
	mdwTextRLInstance = 0;

	mbRedrawSprites = false;

	madwTouchMonitors = null;

	mTouchManager = null;

	mSpriteInstances = null;

	mdwKeyCount = indwKeyCount;

	mSpriteList = inSprites;

	mabyAlphabet = inAlphabet;

	mRenderer = inRenderer;

	madwTouchMonitors = adwTouchMonitors;

	mTouchManager = inTM;

	mdwSpriteTex = indwSpriteTex;
	mdwFontTex = indwFontTex;
	mdwSpriteIndex = indwSpriteIndex;

	mdwShiftState = 0;

	mfX = 0.0f;
	mfY = 0.0f;

	mfDeviceScale = infDeviceScale;
	mfDeviceScaleInv = 1.0f / mfDeviceScale;

	mfScale = 1.0f;
	mfBaseFontScale = infBaseFontScale;
	mfFontHeight = infFontHeight;

	mbScaleTouches = inbScaleTouches;

	ClearInputString();

	mKeys = new TouchKeyboardKey[mdwKeyCount];

	for ( int i = 0; i < mdwKeyCount; i++ )
	{
	    mKeys[i] = new TouchKeyboardKey();

	    mKeys[i].mText = new TextBox( mRenderer, mabyAlphabet, 1, mdwFontTex );

	    mKeys[i].mdwSprite = mdwSpriteIndex + i;

	    mKeys[i].mfScale = 1.0f;

	    TextureAtlas.AtlasRegion sprite = mSpriteList[mdwSpriteTex].GetSpriteTextureRegion(mdwSpriteIndex + i);

	    // Keyboard touch monitors start at offset 23.
	    mKeys[i].mTouchMonitor = mTouchManager.GetTouchMonitor( madwTouchMonitors[i + 23] );

	    if ( mbScaleTouches )
	    {
		int dwX = (int)(sprite.offsetX * mfScale * mfDeviceScaleInv);
		int dwY = (int)(SCUtilities.GetScreenHeight() - sprite.offsetY * mfScale * mfDeviceScaleInv - sprite.packedHeight * mfScale * mfDeviceScaleInv);
		int dwWidth = (int)(sprite.packedWidth * mfScale * mfDeviceScaleInv);
		int dwHeight = (int)(sprite.packedHeight * mfScale * mfDeviceScaleInv);

		mKeys[i].mTouchMonitor.SetZone( dwY, dwX, dwHeight, dwWidth, false );
		mKeys[i].mTouchMonitor.SetOneTouch( true );
	    }

	    else
	    {
		int dwX = (int)(sprite.offsetX * mfScale);
		int dwY = (int)(SCUtilities.GetScreenHeight() - sprite.offsetY * mfScale - sprite.packedHeight);
		int dwWidth = (int)(sprite.packedWidth * mfScale);
		int dwHeight = (int)(sprite.packedHeight * mfScale);

		mKeys[i].mTouchMonitor.SetZone( dwY, dwX, dwHeight, dwWidth, false );
		mKeys[i].mTouchMonitor.SetOneTouch( true );
	    }

	    mKeys[i].mText.SetAreaNoDeviceScale( sprite.offsetX * mfScale * mfDeviceScale, sprite.offsetY * mfScale * mfDeviceScale, sprite.packedWidth * mfScale * mfDeviceScale, sprite.packedHeight * mfScale * mfDeviceScale );

	    mKeys[i].mText.SetScale( mfBaseFontScale, mfFontHeight );
	    mKeys[i].mText.SetColor( 255 );
	    mKeys[i].mText.SetAlignment( 1 );

	    mKeys[i].mdwType = indwKeyTypes[i];

	    for ( int j = 0; j < NUM_KEYBOARD_SHIFT_STATES; j++ )
	    {
		mKeys[i].mdwValue[j] = indwKeyValues[j][i];
	    }

	    mKeys[i].mString = new String( new char[] { mKeys[i].mdwValue[mdwShiftState] } );
	    mKeys[i].mText.SetString( mKeys[i].mString );
	}

	mdwTextBoxInput = new TextBox( mRenderer, mabyAlphabet, 1, mdwFontTex );
	mdwTextBoxInput.SetString( mInputString );
	mdwTextBoxInput.SetArea( 0.0f, 40.0f, 480.0f, 64.0f );
	mdwTextBoxInput.SetScale( 0.3f, 114.0f );
	mdwTextBoxInput.SetColor( 0xffffffff );
	mdwTextBoxInput.SetAlignment( 1 );

	mbRedrawText = false;
	mbRedrawSprites = false;

	mbEnterPressed = false;

	HideKeyboard();

	mSpriteInstances = new SpriteInstance[mdwKeyCount];
    }

    public void ShowKeyboard()
    {
	for ( int i = 0; i < mdwKeyCount; i++ )
	{
	    mKeys[i].mfScale = 1.0f;
	}

	RebuildText();
	RebuildSprites();

	mbActive = true;

	mbEnterPressed = false;
    }

    public void HideKeyboard()
    {
	mbActive = false;

	mbEnterPressed = false;
    }

    public void Update( float infDeltaTime )
    {
	if ( mbActive )
	{
	    for ( int i = 0; i < mdwKeyCount; i++ )
	    {
		// If touched:
		if ( mKeys[i].mTouchMonitor.GetTouchIndex() >= 0 && mKeys[i].mTouchMonitor.GetFlags() == 4 )
		{
		    System.out.println(mKeys[i].mTouchMonitor.GetFlags());
		    switch ( mKeys[i].mdwType )
		    {
		        case TKB_KEY_TYPE_CHARACTER:
			    AddCharacterToInputString( mKeys[i].mdwValue[mdwShiftState] );

			    mbRedrawText = true;

			    break;

		        case TKB_KEY_TYPE_SHIFT:
			    mdwShiftState = mKeys[i].mdwValue[mdwShiftState];
			    UpdateKeyStrings();

			    mbRedrawText = true;

			    break;

		        case TKB_KEY_TYPE_BACKSPACE:
			    RemoveCharacterFromInputString();

			    mbRedrawText = true;

			    break;

		        case TKB_KEY_TYPE_ENTER:
			    mbEnterPressed = true;

			    mbRedrawText = true;

			    break;
		    }

		    mKeys[i].mfScale = 2.0f;
		}

		if ( mKeys[i].mfScale > 1.0f )
		{
		    mbRedrawSprites = true;
		    mbRedrawText = true;

		    mKeys[i].mfScale -= 5.0f * infDeltaTime;

		    if ( mKeys[i].mfScale < 1.0f )
		    {
			mKeys[i].mfScale = 1.0f;
		    }
		}
	    }

	    if ( mbRedrawSprites )
	    {
		RebuildSprites();

		mbRedrawSprites = false;
	    }

	    if ( mbRedrawText )
	    {
		RebuildText();

		mbRedrawText = false;
	    }

	    DrawSprites();
	    DrawText();
	}
    }

    public void DrawSprites()
    {
	for ( int i = 0; i < mdwKeyCount; i++ )
	{
	    mRenderer.AddSprite( mSpriteInstances[i] );
	}
    }

    public void DrawText()
    {
	for ( int i = 0; i < mdwKeyCount; i++ )
	{
	    mKeys[i].mText.Draw();
	}
    }

    public void UpdateKeyStrings()
    {
	for ( int i = 0; i < mdwKeyCount; i++ )
	{
	    if ( mKeys[i].mdwType == TKB_KEY_TYPE_CHARACTER )
	    {
		mKeys[i].mString = new String( new char[] { mKeys[i].mdwValue[mdwShiftState] } );
	    }

	    else
	    {
		mKeys[i].mString = "";
	    }

	    mKeys[i].mText.SetString( mKeys[i].mString );
	}
    }

    public void RebuildSprites()
    {
	for ( int i = 0; i < mdwKeyCount; i++ )
	{
	    mSpriteInstances[i] = new SpriteInstance( mdwSpriteTex, mKeys[i].mdwSprite, GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA, true, mKeys[i].mfScale, mKeys[i].mfScale );
	}
    }

    public void RebuildText()
    {
	UpdateKeyStrings();
    }

    public void AddCharacterToInputString( char inbyKey )
    {
	if ( mInputString.length() < MAX_INPUT_SIZE )
	{
	    mInputString += inbyKey;
	}
    }

    public void RemoveCharacterFromInputString()
    {
	if ( mInputString.length() > 0 )
	{
	    mInputString = mInputString.substring( 0, mInputString.length() - 1 );
	}
    }

    public void ClearInputString()
    {
	mInputString = "";
    }

    public void SetInputString( String inStr )
    {
	mInputString = inStr;
    }

    public String GetInputString()
    {
	return mInputString;
    }

    public boolean IsEnterPressed()
    {
	return mbEnterPressed;
    }

    public void ClearEnterPressed()
    {
	mbEnterPressed = false;
    }
}
