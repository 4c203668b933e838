package com.callaria.doctorwho.components;

import com.badlogic.gdx.Gdx;
import com.callaria.doctorwho.utilities.SCUtilities;

public class TextBox
{
	private static final int RED_SHIFT = 24;
	private static final int GREEN_SHIFT = 16;
	private static final int BLUE_SHIFT = 8;
	private static final int ALPHA_SHIFT = 0;
	
	public static final int TEXTBOX_ALIGNMENT_LEFT = 0;
	public static final int TEXTBOX_ALIGNMENT_CENTER = 1;
	public static final int TEXTBOX_ALIGNMENT_RIGHT = 2;
	
	private static final int MAX_ESTIMATED_LINE_LENGTH = 256;
	private static final int MAX_ESTIMATED_WORD_LENGTH = 64;
	
	private static final int LINE_COUNT_EXPAND_STEP = 8;
	private static final int BUFFER_EXPAND_STEP = 64;
	
	private Renderer	mRenderer;
	
	private char			mawAlphabet[];	// characters available, indices of sprites are those in this array
	private float			mfScaleFactor;
	private int				mdwDefaultSprite;	// sprite index to render if character not recognised
	private int				mdwMaxLines;	// can be expanded
	
	private String			mstrOriginal;
	
	private float			mfX;
	private float			mfY;
	private float			mfWidth;
	private float			mfHeight;
	
	private int				mdwDisplayLineCount;
	
	private float			mfFontHeight;
	private float			mfCharacterSpacing;
	
	private int[][]			maadwLines;
	private float[]			mafLineWidth;
	private int				mdwLineCount;
	
	private int				mdwColour;
	
	private int				mdwDisplayStartLine;
	private float			mfScrollY;
		
	private int				mdwAlignment;
	
	private boolean			mbChanged;
	
	// sprite sheet used for the characters
	private int				mCurrentSprite;
	
	private SpriteInstance	maSpriteInstance[];
	
	// if enabled then the lines are locked after the next call to Draw
	private boolean			mbLatentLockLines;
	// if enabled then the lines are not recalculated when the text changes
	private boolean			mbLockLines;
		
	public TextBox(Renderer inRenderer, char[] inawAlphabet, int indwMaxLines, int indwSpriteSheet )
	{
		mRenderer = inRenderer;
		mawAlphabet = inawAlphabet;
		
		mfScaleFactor = 1.0f;
		mdwDefaultSprite = 0;
		
		mdwMaxLines = indwMaxLines;
		
		mfY = 0.0f;
		mfX = 0.0f;
		mfWidth = Gdx.graphics.getWidth();
		mfHeight = Gdx.graphics.getHeight();
			
		System.out.println("TextBox() - got screen width of " + mfWidth + " and height of " + mfHeight );
		
		maadwLines = new int[mdwMaxLines][];
		mafLineWidth = new float[mdwMaxLines];
		mdwLineCount = 0;
		
		mfScrollY = 0.0f;
		// must initialise these, to be safe
		SetScale( 0.3f, 114.0f );
		
		mdwColour = 0xffffffff;
		mdwAlignment = TEXTBOX_ALIGNMENT_LEFT;
		
		mCurrentSprite = indwSpriteSheet;
		
		mbLatentLockLines = false;
		mbLockLines = false;
		mbChanged = false;
	}
		
	public void SetAreaWithiOSSpace( float infX, float infY, float infWidth, float infHeight )
	{
		int dwScreenWidth = SCUtilities.GetScreenWidth();
		int dwScreenHeight = SCUtilities.GetScreenHeight();
		
		// convert from 480 x 320 space
		float fX = (((float)infX) / 480.0f) * (float)dwScreenWidth;
		float fY = (((float)infY) / 320.0f) * (float)dwScreenHeight;
		
		float fWidth = (((float)infWidth) / 480.0f) * (float)dwScreenWidth;
		float fHeight = (((float)infHeight) / 320.0f) * (float)dwScreenHeight;
		
		// correct the offset for starting at the top (iOS space starts at bottom left)
		fY = ((float)dwScreenHeight) - fY - (fHeight / 2);
		
		SetArea(fX, fY, fWidth, fHeight );
	}
	
	public void SetArea( float infX, float infY, float infWidth, float infHeight )
	{
		float fDeviceScale = 1.0f;
		float fDeviceTranslateX = 0.0f;
		float fDeviceTranslateY = 0.0f;
		
		mfX = ((float)(infX)) * fDeviceScale + fDeviceTranslateX;
		mfY = ((float)(infY)) * fDeviceScale + fDeviceTranslateY;
		mfWidth = ((float)(infWidth)) * fDeviceScale;
		mfHeight = ((float)(infHeight)) * fDeviceScale;
		
		// With a zero font height the box shows one line, which avoids a division by zero.
		if( mfFontHeight != 0 )
			mdwDisplayLineCount = (int)(mfHeight / mfFontHeight );
		else
			mdwDisplayLineCount = 1;
		
		mbChanged = true;
	}
	
	public void SetAreaNoDeviceScale( float infX, float infY, float infWidth, float infHeight )
	{
		float fDeviceScale = 1.0f;
		float fDeviceTranslateX = 0.0f;
		float fDeviceTranslateY = 0.0f;
		
		mfX = ((float)(infX)) * fDeviceScale + fDeviceTranslateX;
		mfY = ((float)(infY)) * fDeviceScale + fDeviceTranslateY;
		mfWidth = ((float)(infWidth)) * fDeviceScale;
		mfHeight = ((float)(infHeight)) * fDeviceScale;
		
		if( mfFontHeight != 0 )
			mdwDisplayLineCount = (int)(mfHeight / mfFontHeight );
		else
			mdwDisplayLineCount = 1;
		
		mbChanged = true;
	}
	
	public void SetScale( float infScale, float infHeight )
	{
		float fDeviceScale = 1.0f;
		
		mfScaleFactor = infScale * fDeviceScale;
		
		// With the defaults 0.3 and 114, lines are 34.2 pixels tall and characters are spaced 3.42
		// pixels apart.
		mfFontHeight = (float)infHeight * mfScaleFactor;
		mfCharacterSpacing = (float)infHeight * 0.1f * mfScaleFactor;
			
		if( mfFontHeight != 0 )
			mdwDisplayLineCount = (int)(mfHeight / mfFontHeight );
		else
			mdwDisplayLineCount = 1;
		
		mbChanged = true;
	}
	
	public void SetColor( int indwColor )
	{
		mdwColour = indwColor;
	}
	
	public void SetAlignment( int indwAlignment )
	{
		mdwAlignment = indwAlignment;
	}
	
	public void SetString( String instrString )
	{
		mstrOriginal = instrString;
		
		mbChanged = true;
	}
	
	// locks the lines after the next call to "Draw"
	public void SetLatentLockLines( boolean inbValue )
	{
		mbLatentLockLines = inbValue;
	}
	
	public boolean NextPage()
	{
		boolean bResult = false;
		
		// Moves by a full page only while lines remain past the current page; otherwise the start
		// line is unchanged and false is returned.
		if( mdwDisplayStartLine < mdwLineCount - mdwDisplayLineCount )
		{
			mdwDisplayStartLine += mdwDisplayLineCount;
			bResult = true;
		}
		
		return bResult;
	}
	
	// returns true once the view has scrolled past the last line
	public boolean ScrollUp( float infAmount )
	{
		mfScrollY += infAmount;
		
		// Converts accumulated pixel scroll into whole lines; the remainder below one font height
		// stays in mfScrollY as a sub-line offset.
		while(mfScrollY >= mfFontHeight )
		{
			mdwDisplayStartLine++;
			
			mfScrollY -= mfFontHeight;
		}
		
		if( mdwDisplayStartLine >= mdwLineCount )
			return true;	
		else
			return false;
	}
	
	public void StartScrollAtBottom()
	{
		// Starts one page above the first line, so the text scrolls up from the bottom of the
		// area.
		mdwDisplayStartLine = -mdwDisplayLineCount;
		mfScrollY = mfFontHeight;
	}
	
	public void IncreaseMaxLines( int indwNewMax )
	{
		int aadwTemp[][] = maadwLines;
		float afTemp[] = mafLineWidth;
		
		mdwMaxLines = indwNewMax;
		
		maadwLines = new int[mdwMaxLines][];
		mafLineWidth = new float[mdwMaxLines];
		
		// Only the first mdwLineCount entries are copied; the rest of the larger arrays stay null
		// or zero.
		for( int i = 0; i < mdwLineCount; i++ )
		{
			maadwLines[i] = aadwTemp[i];
			mafLineWidth[i] = afTemp[i];
		}
	}
	
	public int GetSpriteForCharacter( char inwCharacter )
	{
		// Space maps to -2, which GetSpriteWidth and Draw treat as a blank gap.
		if( inwCharacter == ' ' )
			return -2;
					
		for( int i = 0; i < mawAlphabet.length; i++ )
		{
			if( mawAlphabet[i] == inwCharacter )
				return i;
		}
		
		// Characters not in the alphabet use the default sprite, and the terminator 0 maps there
		// too.
		return mdwDefaultSprite;
	}
	
	public float GetSpriteWidth( int indwSpriteIndex )
	{
		if( indwSpriteIndex == -2 )
			return (float)mfFontHeight * 0.5f;
		else
			return ((float)mRenderer.GetSpriteSheet(mCurrentSprite).GetSpriteWidth(indwSpriteIndex)) * mfScaleFactor + mfCharacterSpacing;
	}
	
	public float CalculateStringWidthOnScreen( int inadwSpriteIndex[], int indwLength )
	{
		float fLength = 0.0f;
		
		for( int i = 0; i < indwLength; i++ )
		{
			fLength += GetSpriteWidth(inadwSpriteIndex[i]); 
		}
		
		return fLength;
	}		
	
	public void FreeLines()
	{
		for( int i = 0; i < mdwLineCount; i++ )
			maadwLines[i] = null;
		
		mdwLineCount = 0;
	}
		
	// call this whenever lines have been changed
	public void CreateLines()
	{
		FreeLines();
		
		// start with estimated buffer sizes, they are expanded when needed
		int dwLineBufferSize;
		int dwWordBufferSize;
		
		dwLineBufferSize = MAX_ESTIMATED_LINE_LENGTH;
		dwWordBufferSize = MAX_ESTIMATED_WORD_LENGTH;
				
		int adwLineBuffer[] = new int[dwLineBufferSize];
		int adwWordBuffer[] = new int[dwWordBufferSize];
				
		int dwLineSprites = 0;
		int dwWordSprites = 0;
		
		int dwWordSprite = 0;
		char c;
		int p = 0;
		
		// Computed once per layout so a split word always leaves room for the trailing hyphen
		// sprite without going past the area width.
		float fMaxLineWithHyphen = mfWidth - GetSpriteWidth(GetSpriteForCharacter('-') );
		float fLineLength;
		float fWordLength;
			
		do
		{
			// Past the end of the string c stays 0, which the loop treats as the final word break
			// and as the exit condition.
			c = 0;
			try
			{
				if( mstrOriginal != null )
					c = mstrOriginal.charAt(p);
			}
			catch(StringIndexOutOfBoundsException ex)
			{
				// reading past the end gives the terminating 0
			}
			
			dwWordSprite = GetSpriteForCharacter(c);
			
			adwWordBuffer[dwWordSprites] = dwWordSprite;
			
			dwWordSprites++;
			// if there are more sprites than fit in the word buffer then expand it
			if( dwWordSprites >= dwWordBufferSize )
			{
				dwWordBufferSize += BUFFER_EXPAND_STEP;
				int adwTemp[] = new int[dwWordBufferSize];
				System.arraycopy(adwWordBuffer,0,adwTemp,0,adwWordBuffer.length);
				adwWordBuffer = adwTemp;
			}
							
			// Space, carriage return, newline and the terminator all end a word; only the space
			// stays in the word so its width counts toward the line.
			if( c == '\r' || c == '\n' ||  c == 0 || c == ' ' )
			{
				if( c == ' ' )
					;
				else
					dwWordSprites--;
									
				if( c == '\r' || c == '\n')
				{
					System.out.println( "" );
				}
					
				// if line fits then fill in more
				fLineLength = CalculateStringWidthOnScreen( adwLineBuffer, dwLineSprites );
				fWordLength = CalculateStringWidthOnScreen( adwWordBuffer, dwWordSprites );
								  						  						  
				// A word that fits is appended to the current line; otherwise the line is flushed,
				// or the word is split if it is wider than a full line.
				if( fLineLength + fWordLength <= mfWidth )
				{
					// add word to the end of the current line
					for( int i = 0; i < dwWordSprites; i++ )
					{
						adwLineBuffer[dwLineSprites] = adwWordBuffer[i];
													
						dwLineSprites++;
						// if there are more sprites than fit in the line buffer then expand it
						if( dwLineSprites >= dwLineBufferSize )
						{
							dwLineBufferSize += BUFFER_EXPAND_STEP;
							int adwTemp[] = new int[dwLineBufferSize];
							System.arraycopy(adwLineBuffer,0,adwTemp,0,adwLineBuffer.length);
							adwLineBuffer = adwTemp;	
						}
					}	
					
					dwWordSprites = 0;
				}
				else
				{
					// if the word is too long to fit on one line then split it
					if( fWordLength > fMaxLineWithHyphen )
					{
						int dwSplitLength = dwWordSprites;
						
						while( true )
						{
							// find out where to split it
							do
							{			
								dwSplitLength--;
							}
							while( ((CalculateStringWidthOnScreen( adwLineBuffer, dwLineSprites ) +
									CalculateStringWidthOnScreen( adwWordBuffer, dwSplitLength )) > fMaxLineWithHyphen ) &&
									dwSplitLength > 0);
							
							// add word to the end of the current line
							for( int i = 0; i <= dwSplitLength; i++ )
							{
								if( i < dwSplitLength )
									adwLineBuffer[dwLineSprites] = adwWordBuffer[i];
								else
									adwLineBuffer[dwLineSprites] = GetSpriteForCharacter('-');
									
								dwLineSprites++;
								// if there are more sprites than fit in the line buffer then expand it
								if( dwLineSprites >= dwLineBufferSize )
								{
									dwLineBufferSize += BUFFER_EXPAND_STEP;
									int adwTemp[] = new int[dwLineBufferSize];
									System.arraycopy(adwLineBuffer,0,adwTemp,0,adwLineBuffer.length);
									adwLineBuffer = adwTemp;	
								}
							}
							
							// store this one as a full line
							maadwLines[mdwLineCount] = new int[dwLineSprites + 1];		// plus one for EOL marker
							
							for( int j = 0; j < dwLineSprites; j++ )
								maadwLines[mdwLineCount][j] = adwLineBuffer[j];
							maadwLines[mdwLineCount][dwLineSprites] = -1;	// marker for end of line
							
							mafLineWidth[mdwLineCount] = CalculateStringWidthOnScreen( maadwLines[mdwLineCount], dwLineSprites );
												
							mdwLineCount++;
						
							// Grows the line table before the next store so
							// maadwLines[mdwLineCount] is always a valid slot.
							if( mdwLineCount == mdwMaxLines )
								IncreaseMaxLines(mdwMaxLines + LINE_COUNT_EXPAND_STEP);
												
							// move leftover word portion to start of word buffer
							dwLineSprites = 0;
							
							// Moves the unplaced tail of the word to the front of the buffer;
							// dwWordSprites then counts only that tail.
							for( int j = dwSplitLength; j < dwWordSprites; j++ )
							{
								adwWordBuffer[j - dwSplitLength] = adwWordBuffer[j];
							}
							
							dwWordSprites -= dwSplitLength;
							
							dwSplitLength = dwWordSprites;

							// there's still more?
							if( !(CalculateStringWidthOnScreen( adwWordBuffer, dwWordSprites ) > fMaxLineWithHyphen) )
								break;
						}
						
						// add last part of the word to the line buffer
						for( int i = 0; i < dwWordSprites; i++ )
						{
							adwLineBuffer[dwLineSprites] = adwWordBuffer[i];
										
							dwLineSprites++;
							// if there are more sprites than fit in the line buffer then expand it
							if( dwLineSprites >= dwLineBufferSize )
							{
								dwLineBufferSize += BUFFER_EXPAND_STEP;
								int adwTemp[] = new int[dwLineBufferSize];
								System.arraycopy(adwLineBuffer,0,adwTemp,0,adwLineBuffer.length);
								adwLineBuffer = adwTemp;	
							}
						}
						
						dwWordSprites = 0;
					}
					else
					{
						// store this one as a full line
						maadwLines[mdwLineCount] = new int[dwLineSprites + 1];		// plus one for EOL marker
						
						for( int i = 0; i < dwLineSprites; i++ )
							maadwLines[mdwLineCount][i] = adwLineBuffer[i];
						maadwLines[mdwLineCount][dwLineSprites] = -1;	// marker for end of line
						
						mafLineWidth[mdwLineCount] = CalculateStringWidthOnScreen( maadwLines[mdwLineCount], dwLineSprites );
						
						mdwLineCount++;
							
						if( mdwLineCount == mdwMaxLines )
							IncreaseMaxLines(mdwMaxLines + LINE_COUNT_EXPAND_STEP);
													
						// then store the word as a new line
						dwLineSprites = 0;
						for( int i = 0; i < dwWordSprites; i++ )
						{
							adwLineBuffer[dwLineSprites] = adwWordBuffer[i];
														
							dwLineSprites++;
							// if there are more sprites than fit in the line buffer then expand it
							if( dwLineSprites >= dwLineBufferSize )
							{
								dwLineBufferSize += BUFFER_EXPAND_STEP;
								int adwTemp[] = new int[dwLineBufferSize];
								System.arraycopy(adwLineBuffer,0,adwTemp,0,adwLineBuffer.length);
								adwLineBuffer = adwTemp;		
							}
						}
						
						dwWordSprites = 0;
					}
				}
			}
			
			// at end of line (check before incrementing pointer), store line even if it's not full
			if( c == '\r' || c == '\n' || c == 0 )
			{
				if( dwLineSprites > 0 )
				{
					maadwLines[mdwLineCount] = new int[dwLineSprites + 1];		// plus one for EOL marker
					
					for( int i = 0; i < dwLineSprites; i++ )
						maadwLines[mdwLineCount][i] = adwLineBuffer[i];
					maadwLines[mdwLineCount][dwLineSprites] = -1;	// marker for end of line
				
					mafLineWidth[mdwLineCount] = CalculateStringWidthOnScreen( maadwLines[mdwLineCount], dwLineSprites );
				
					mdwLineCount++;
			
					if( mdwLineCount == mdwMaxLines )
						IncreaseMaxLines(mdwMaxLines + LINE_COUNT_EXPAND_STEP);
					
					dwLineSprites = 0;
				}
			}
			
			p++;
		}
		while( c != 0 );
		
		// free memory
		adwLineBuffer = null;
		adwWordBuffer = null;
		
		// set display start line
		mdwDisplayStartLine = 0;
		
		// set this to prevent this happening unless changed again
		mbChanged = false;
		
		return;
	}
	
	public float GetAreaX()
	{
		return mfX;
	}
	
	public float GetAreaY()
	{
		return mfY;
	}
	
	public float GetAreaWidth()
	{
		return mfWidth;
	}
	
	public float GetAreaHeight()
	{
		return mfHeight;
	}
	
	public void Draw()
	{
		// Layout is rebuilt lazily here, so setters only mark mbChanged; a locked layout keeps the
		// old lines even after SetString.
		if( mbChanged && !mbLockLines )
			CreateLines();
				
		// just used once and turns off immediately
		if( mbLatentLockLines )
		{
			mbLockLines = true;
			mbLatentLockLines = false;
		}
					
		float cursor_x = mfX;
		// Lines are drawn downward from mfY, so the scroll offset moves all lines up.
		float cursor_y = mfY + mfScrollY;						 
		
		// if end is off the end of the page then limit it to end of line
		int dwEnd = mdwDisplayStartLine + mdwDisplayLineCount;
		if( dwEnd > mdwLineCount )
			dwEnd = mdwLineCount;
		
		// Negative start lines, as set by StartScrollAtBottom, are empty rows that only advance
		// the cursor.
		for( int line = mdwDisplayStartLine; line < dwEnd; line++ )
		{
			if( line >= 0 )
			{
				if( mdwAlignment == TEXTBOX_ALIGNMENT_CENTER )
					cursor_x += (mfWidth - (float)mafLineWidth[line]) * 0.5f;
				else if( mdwAlignment == TEXTBOX_ALIGNMENT_RIGHT )
				{
					cursor_x += mfWidth - (float)mafLineWidth[line];
				}
	
				int p = 0;
				while( maadwLines[line][p] != -1 )
				{ 
					int dwSpriteIndex = maadwLines[line][p];
					
					// -2 is the space marker; it draws no sprite but still advances the cursor by
					// half the font height.
					if( dwSpriteIndex != -2 )
					{
						SpriteInstance SpriteInst;
		        		SpriteInst = new SpriteInstance( 1, dwSpriteIndex, (int)cursor_x, (int)cursor_y, mfScaleFactor, mfScaleFactor, true );
		                SpriteInst.SetColour(mdwColour);
		                SpriteInst.SetBlendEnabled(true);
		        		mRenderer.AddSprite(SpriteInst);
					}
	
					cursor_x += GetSpriteWidth(dwSpriteIndex);
					p++;
				}
			}

			cursor_y -= mfFontHeight;

			cursor_x = mfX;
		}
	}

	public void SetScrollY( float infScrollY )
	{
		mfScrollY = infScrollY;
	}
	
	public void SetLockLines( boolean inbLockLines )
	{
		mbLockLines = inbLockLines;
	}
}
