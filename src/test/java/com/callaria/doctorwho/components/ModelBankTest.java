package com.callaria.doctorwho.components;

import static org.junit.Assert.*;

import org.junit.Test;

import com.callaria.doctorwho.NoNativeGdx;
import com.callaria.doctorwho.data.ModelAssociation;
import com.callaria.doctorwho.data.ModelIdentifiers;
import com.callaria.doctorwho.data.SCModelData;

/** ModelBank loads one association's shipped model files with file access only (no GL). */
public class ModelBankTest
{
	@Test
	public void LoadsOneAssociation() throws Exception
	{
		NoNativeGdx.Install();
		ModelBank Bank = new ModelBank( 455, SCModelData.MODEL_FILES, SCModelData.ASSOCIATED_MODELS, false );

		assertTrue( Bank.LoadByAssociation( ModelAssociation.ASSOC_MARS ) );
		assertTrue( Bank.GetModel( ModelIdentifiers.MODEL_SILURIAN_BODY ).isLoaded() );
		assertTrue( Bank.GetModel( ModelIdentifiers.MODEL_SILURIAN_MASK ).meshes.length > 0 );
		// Models of associations not requested stay unloaded, so GetModel returns null for them.
		assertNull( Bank.GetModel( ModelIdentifiers.MODEL_CYBERMAN ) );

		// a request whose first models are loaded already goes on to the rest
		assertTrue( Bank.LoadByAssociation( ModelAssociation.ASSOC_MARS | ModelAssociation.ASSOC_FAMILY ) );
		// Association flags combine by OR; the Family models must load even though the Mars ones
		// were already in the bank.
		assertTrue( Bank.GetModel( ModelIdentifiers.MODEL_FAMILY_MRJONES ).isLoaded() );
	}
}
