/*
 * Keeps a fixed-size bank of textures, each loaded on demand from a file path, or through a Sprite
 * when the slot also has a data file, and records per slot a loaded flag and the pixel size.
 * Initialise must run before the other methods, since it allocates the per-slot arrays and keeps
 * the file and association arrays it is given. Each slot carries an association bit mask, and
 * LoadByAssociation and both release methods pick slots by ANDing it with a request, while the
 * global retention mask keeps its bits from being released. SetTexture binds a slot only when it
 * differs from the one recorded as active, and ReleaseTexture clears that record when it disposes
 * the active slot.
 */
package com.callaria.doctorwho.components;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;

public class TextureBank
{
	private Texture			maTextures[];
	private Sprite			maSprites[];
	private int				madwTextureSpriteCount[];
	private String			mastrTextureFiles[];
	private String			mastrTextureDataFiles[];
	private int				madwAssociation[];
	private boolean			mabLoaded[];
	private int				madwWidth[];
	private int				madwHeight[];
	private int				mdwGlobalRetention;
	private int				mdwSize;
	
	private int				mdwActive;
	
	public TextureBank()
	{
		maTextures = null;
		maSprites = null;
		madwTextureSpriteCount = null;
		mastrTextureFiles = null;
		mastrTextureDataFiles = null;
		madwAssociation = null;
		mabLoaded = null;
		madwWidth = null;
		madwHeight = null;
		mdwGlobalRetention = 0;
		mdwSize = 0;
		mdwActive = 0;
	}
	
	public void Initialise( int indwSize, String instrTextureFiles[], String instrTextureDataFiles[], int inadwAssociation[] )
	{
		mdwSize = indwSize;
		maTextures = new Texture[mdwSize];
		maSprites = new Sprite[mdwSize];
		madwTextureSpriteCount = new int[mdwSize];
		mabLoaded = new boolean[mdwSize];
		madwWidth = new int[mdwSize];
		madwHeight = new int[mdwSize];
		
		mastrTextureFiles = instrTextureFiles;
		mastrTextureDataFiles = instrTextureDataFiles;
		madwAssociation = inadwAssociation;
		
		mdwGlobalRetention = 0;
		
		for( int i = 0; i < mdwSize; i++ )
		{
			maTextures[i] = null;
			maSprites[i] = null;
			madwTextureSpriteCount[i] = 0;
			mabLoaded[i] = false;
			madwWidth[i] = 0;
			madwHeight[i] = 0;
		}
		
		// -1 marks no bound texture, so the first SetTexture call with a valid index binds.
		mdwActive = -1;
	}
	
	public boolean LoadTexture( int indwTextureIndex ) throws Exception
	{
		// A slot that is already loaded returns false, so the result tells whether this call did
		// the loading.
		if( !mabLoaded[indwTextureIndex] )
		{
			// With no data file the image becomes a plain linearly filtered texture; otherwise the
			// Sprite loads image and data together and the bank reuses the sprite's texture.
			if( mastrTextureDataFiles[indwTextureIndex] == null )
			{
				maTextures[indwTextureIndex]  = new Texture(Gdx.app.getFiles().getFileHandle(mastrTextureFiles[indwTextureIndex], Files.FileType.Internal), false );
				maTextures[indwTextureIndex].setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear );
			}	
			else
			{
				maSprites[indwTextureIndex] = new Sprite();
				maSprites[indwTextureIndex].Load( "", mastrTextureFiles[indwTextureIndex], mastrTextureDataFiles[indwTextureIndex], false, false );
			
				maTextures[indwTextureIndex] = maSprites[indwTextureIndex].GetTexture();
			}

			if( maTextures[indwTextureIndex] != null || maSprites[indwTextureIndex] != null )
			{
				madwWidth[indwTextureIndex] = maTextures[indwTextureIndex].getWidth();
				madwHeight[indwTextureIndex] = maTextures[indwTextureIndex].getHeight();
					
				mabLoaded[indwTextureIndex] = true;
			
				System.out.println( "com.callaria.doctorwho.components.LoadTexture() - Loaded texture from file \"" + mastrTextureFiles[indwTextureIndex] + "\"" );
			
				return true;
			}
		}
		
		return false;
	}
	
	public void LoadAlphabet( int indwTextureIndex )
	{
				
	}
	
	/**
	 * Returns the loaded flag, not whether a bind took place.
	 */
	public boolean SetTexture( int indwTextureIndex )
	{
		if( indwTextureIndex != mdwActive )
		{
			maTextures[indwTextureIndex].bind();
				
			mdwActive = indwTextureIndex;
		}
		
		return mabLoaded[indwTextureIndex];
	}
	
	public boolean ReleaseTexture( int indwTextureIndex )
	{
		boolean bResult;
		
		// Releasing a slot that is not loaded does nothing and returns false.
		if( mabLoaded[indwTextureIndex] )
		{
			maTextures[indwTextureIndex].dispose();
			if( mdwActive == indwTextureIndex )
				mdwActive = -1;
			
			mabLoaded[indwTextureIndex] = false;
			
			System.out.println("ReleaseTexture() - released texture " + indwTextureIndex );
			
			bResult = true;
		}
		else
			bResult = false;
		
		return bResult;				
	}
	
	public void LoadByAssociation( int indwAssociation ) throws Exception
	{
		for( int i = 0; i < mdwSize; i++ )
		{
			// Any shared bit selects a slot, e.g. slot mask 0b0110 with request 0b0010 is loaded;
			// loaded slots are skipped inside LoadTexture.
			if( (madwAssociation[i] & indwAssociation) != 0 )
				LoadTexture(i);
		}
	}
	
	public void ReleaseByAssociation( int indwAssociation ) throws Exception
	{
		// Globally retained bits are taken out of the release mask, so matching textures are kept.
		int dwMask = indwAssociation & ~mdwGlobalRetention;
		
		for( int i = 0; i < mdwSize; i++ )
		{
			// E.g. request 0b11 with retention 0b10 gives mask 0b01, so a slot associated only
			// with 0b10 stays loaded.
			if( (madwAssociation[i] & dwMask) != 0 && mabLoaded[i] )
			{
				ReleaseTexture(i);
			}
		}		
	}
	
	public boolean ReleaseByDisassociation( int indwAssociation )
	{
		// A slot is released when it shares no bit with the request or the retention mask, e.g.
		// request 0b001 and retention 0b010 release a 0b100 slot but keep a 0b010 slot.
		int dwMask = indwAssociation | mdwGlobalRetention;
		
		for( int i = 0; i < mdwSize; i++ )
		{
			if( (madwAssociation[i] & dwMask) == 0 && mabLoaded[i] )
			{
				ReleaseTexture(i);
			}
		}
		
		return true;
	}
	
	public void SetGlobalRetention( int indwAssociation )
	{
		mdwGlobalRetention = indwAssociation;
	}
	
	public int GetGlobalRetention()
	{
		return mdwGlobalRetention;
	}
	
	public Texture GetTexture( int indwTextureIndex )
	{
		// An index outside 0 to size minus one gives null rather than an exception.
		if( indwTextureIndex < mdwSize && indwTextureIndex >= 0 )
			return maTextures[indwTextureIndex];
		else
			return null;
	}
	
	public Sprite GetSprite( int indwTextureIndex )
	{
		// Slots loaded without a data file have no Sprite, so they also give null.
		if( indwTextureIndex < mdwSize && indwTextureIndex >= 0 && maSprites[indwTextureIndex] != null )
			return maSprites[indwTextureIndex];
		else
			return null;
	}
}
