/*
 * Holds a fixed set of models, each with a file path and an association bit mask. Models are
 * loaded and disposed by mask rather than by index. LoadByAssociation loads every model whose mask
 * shares a bit with the request. ReleaseByAssociation disposes the loaded ones that match, apart
 * from bits covered by the retention mask. GetModel returns the current entry, or null if it is
 * out of range or released.
 */
package com.callaria.doctorwho.components;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g3d.loaders.md5bin.MD5Model;

public class ModelBank 
{
	private static final boolean DEBUG = true;
	private static final String  DEBUG_TAG = "com.callaria.doctorwho.components";
	
	private int						mdwNumModels;
	private boolean					mbUseJni;
	private String[] 				mstrModelFile;
	private MD5Model[]			   mModel;
	/**
	 * Per-model bit masks; a model can belong to several groups at once.
	 */
	private int[]						mdwAssociation;
	/**
	 * Bits set here are removed from every release request, so models in those groups stay loaded.
	 */
	private int							mdwRetention;
	
	//--------------------------------------------------------------------------

	public ModelBank( int indwSize, String[] instrModelFiles, int[] indwAssociation, boolean inbUseJni )
	{
		mdwNumModels = indwSize;
		mdwAssociation = indwAssociation;
		mdwRetention = 0;
		mstrModelFile = null;
		mModel = null;
		mbUseJni = false;
		
		// Store
		mstrModelFile = instrModelFiles;
		
		// Create model
		mModel = new MD5Model[indwSize];
		
		// Passed to each model's binary loader.
		mbUseJni = inbUseJni;
	}

	//--------------------------------------------------------------------------

	public boolean UsesJni()
	{
		return mbUseJni;
	}
	
	//--------------------------------------------------------------------------
	
	private boolean LoadModel( int indwIndex ) throws Exception
	{
		boolean bResult = false;

		// An already loaded model is skipped and reported as false; LoadByAssociation goes on
		// with the rest of the group.
		if( mModel[indwIndex] == null || !mModel[indwIndex].isLoaded() )
		{
			mModel[indwIndex] = new MD5Model();
			
			// Reads from an internal file. An exception from the read or the load goes up to the
			// caller, and any models loaded before it stay loaded.
			mModel[indwIndex].LoadFromBinary( Gdx.files.getFileHandle( mstrModelFile[indwIndex], Files.FileType.Internal ).read(), UsesJni() );

			log( "LoadModel() - loaded model at index " + indwIndex + " from file \"" + mstrModelFile[indwIndex] + "\"" );
			
			bResult = true;
		}
		
		return bResult;
	}
	
	//--------------------------------------------------------------------------

	public boolean LoadByAssociation( int indwAssociation ) throws Exception
	{
		for( int i = 0; i < mdwNumModels; i++ )
		{
			// Any shared bit is enough. Example: a model with mask 0b0110 loads for a request of
			// 0b0010 or 0b0100.
			if( ( mdwAssociation[i] & indwAssociation ) != 0 )
			{
				System.out.println( DEBUG_TAG + ".ModelBank.LoadByAssociation() - loading model " + i );
				// The result is not checked, and models already loaded are left as they are.
				LoadModel( i );
			}
		}
		
		return true;
	}

	//--------------------------------------------------------------------------
	
	public boolean ReleaseByAssociation( int indwAssociation )
	{
		int dwAssociation = indwAssociation;
		
		// Skew with global retention mask to prevent accidental release of necessary models
		dwAssociation &= ~mdwRetention;
		
		// Example: with retention 0b0100, a release of 0b0100 becomes 0 and frees nothing, while
		// 0b0010 still frees a model with mask 0b0110.
		for( int i = 0; i < mdwNumModels; i++ )
		{
			if( mModel[i] != null )
			{
				if( ( mdwAssociation[i] & dwAssociation ) != 0 )
				{
					// Entries that exist but report not loaded are left in the array.
					if( mModel[i].isLoaded() )
					{
						mModel[i].Dispose();
						
						// Clearing the entry makes GetModel return null and lets a later load
						// create a new instance.
						mModel[i] = null;
					}
				}
			}
		}
		
		return true;
	}

	//--------------------------------------------------------------------------

	public void SetGlobalRetention( int indwRetention )
	{
		mdwRetention = indwRetention;
	}
	
	//--------------------------------------------------------------------------
	
	public int GetGlobalRetention()
	{
		return mdwRetention;
	}
	
	//--------------------------------------------------------------------------
	
	public MD5Model GetModel( int indwIndex )
	{
		MD5Model Result = null;
		
		// A valid index still gives null for a model that has not been loaded or has been
		// released.
		if( indwIndex >= 0 && indwIndex < mdwNumModels )
		{
			Result = mModel[indwIndex];
		}

		return Result;
	}

	//--------------------------------------------------------------------------
	
	private void log( String instrMessage )
	{
		Gdx.app.log( DEBUG_TAG, instrMessage );
	}

	//--------------------------------------------------------------------------
}
