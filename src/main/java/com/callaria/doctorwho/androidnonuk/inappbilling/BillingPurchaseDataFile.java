/*
 * Keeps a private file of which products this device owns, as five slots each holding either -1 or
 * a hash of the product ID joined with a device-derived ID and a fixed suffix. Loading reads the
 * file, then clears any slot whose value matches neither -1 nor its expected hash. SavePurchase
 * updates one slot and rewrites the whole file. A persisted flag records whether a transaction
 * restore has completed, and the billing service is asked for one until it has.
 */
package com.callaria.doctorwho.androidnonuk.inappbilling;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.callaria.doctorwho.androidnonuk.inappbilling.Consts.PurchaseState;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class BillingPurchaseDataFile {

	public BillingPurchaseDataFile(Activity inActivity) throws Exception {
		UniqueDeviceID udid = new UniqueDeviceID(inActivity);
		mActivity = inActivity;
		mBillingService = null;
		mDeviceID = udid.GetUniqueDeviceID().toString();
		mAdditionalID = "Sausage";
		// All slots start at -1, meaning not owned, so a missing or outdated file leaves nothing
		// owned.
		mTable = new long[5];
		mTable[0] = -1;
		mTable[1] = -1;
		mTable[2] = -1;
		mTable[3] = -1;
		mTable[4] = -1;
		LoadPurchases();
	}

	public void SetBillingService(BillingService inBillingService) {
		mBillingService = inBillingService;
		// A fresh file, or one with another version, leaves this false, so a restore is requested;
		// SetTransactionsRestored later sets and saves it.
		if(mbTransactionsUpdated == false) {
			mBillingService.restoreTransactions();
		}
	}

	public void SetTransactionsRestored() {
		Log.i("", "Purchase transactions restored.");
		mbTransactionsUpdated = true;
		SaveTable();
	}

	public void SavePurchase(String inProductID, PurchaseState inPurchaseState) {
		if(inPurchaseState == PurchaseState.PURCHASED) {
			// The ID must be one GetTableIDFromProductID knows; any other yields -1, which is not
			// a valid index into mTable.
			int dwTableID = GetTableIDFromProductID(inProductID);

	    	String Data = inProductID + mDeviceID + mAdditionalID;
	    	long hash = FNV1aStringHash(Data);

	    	mTable[dwTableID] = hash;
		}
		else if(inPurchaseState == PurchaseState.REFUNDED) {
			int dwTableID = GetTableIDFromProductID(inProductID);
			mTable[dwTableID] = -1;
		}
		// Runs for every state, so a CANCELED response rewrites the file unchanged.
		SaveTable();
	}

	public String[] GetPurchases() {

		int dwNumPurchases;

		//count purchases
		dwNumPurchases = 0;
		for(int i = 0; i < 5; i++) {
			if(mTable[i] != -1)
				dwNumPurchases++;
		}

		// Stays null when no slot is owned, so callers get null rather than an empty array.
		String[] ProductIDs = null;
		if(dwNumPurchases > 0) {
			//fill in productIDs
			ProductIDs = new String[dwNumPurchases];
			int dwIterator = 0;
			for(int i = 0; i < 5; i++) {
				if(mTable[i] != -1) {
					ProductIDs[dwIterator] = GetProductIDFromTableID(i);
					dwIterator++;
				}
			}
		}
		return ProductIDs;
	}

	private int GetTableIDFromProductID(String inProductID) {
		if(inProductID.equals("com.callaria.doctorwho.androidnonuk.product_pack1"))
			return 0;
		if(inProductID.equals("com.callaria.doctorwho.androidnonuk.product_pack2"))
			return 1;
		if(inProductID.equals("com.callaria.doctorwho.androidnonuk.product_pack3"))
			return 2;
		// "none" matches here first, so slot 4 is never chosen from a product ID.
		if(inProductID.equals("none"))
			return 3;
		if(inProductID.equals("none"))
			return 4;

		return -1;
	}

	private String GetProductIDFromTableID(int inTableID) {
		if(inTableID == 0)
			return "com.callaria.doctorwho.androidnonuk.product_pack1";
		if(inTableID == 1)
			return "com.callaria.doctorwho.androidnonuk.product_pack2";
		if(inTableID == 2)
			return "com.callaria.doctorwho.androidnonuk.product_pack3";
		if(inTableID == 3)
			return "none";
		if(inTableID == 4)
			return "none";

		return "ERROR";
	}
	
	private void LoadPurchases() {
		ReadTable();
		ValidateTable();
	}

	private void ValidateTable() {
		for(int i=0; i < 5; i++) {
			String DataProductID = GetProductIDFromTableID(i);
	    	String Data = DataProductID + mDeviceID + mAdditionalID;
	    	long hash = FNV1aStringHash(Data);

	    	// The stored value must equal the hash recomputed from this device's ID. A value that
	    	// differs and is not -1 is cleared, and that change is written only by the next
	    	// SaveTable.
	    	if((mTable[i]) != hash) {
	    		if(mTable[i] != -1) {
		    		mTable[i] = -1; //local data must have been faked!
		    		Log.e("", "User is using a fake purchase data file!");
	    		}
	    	}
		}
	}

    private long FNV1aStringHash(String inString) {
		long lHash = 2166136261L;
		byte[] data = inString.getBytes();
	    // Starting from 2166136261, each byte multiplies the hash by 16777619 and then XORs in the
	    // byte. The long wraps on overflow, and because bytes are signed a negative byte flips all
	    // high bits; getBytes uses the platform default charset.
	    for (byte b : data) {
	    	lHash *= 16777619L;
	        lHash ^= b;
	      }
    	return lHash;
    }

	private void SaveTable() {
		try {
			String filename = "LocalPurchaseData.bin";
			FileOutputStream fos = mActivity.openFileOutput(filename, Context.MODE_PRIVATE);
			DataOutputStream os = new DataOutputStream(fos);

			// Layout is version int, restore flag, then five longs, and ReadTable must read them
			// in this same order.
			os.writeInt(mdwVersionNumber);
			os.writeBoolean(mbTransactionsUpdated);

			for(int i=0; i < 5; i++) {
				os.writeLong(mTable[i]);
			}

			os.close();

			Log.i("", "Purchase table saved.");
		} catch (Exception ex) {
			Log.e("", "Saving purchase table failed!");
		}
	}

	private void ReadTable() {
		try {
			String filename = "LocalPurchaseData.bin";

			FileInputStream fis = mActivity.openFileInput(filename);
		    DataInputStream is = new DataInputStream(fis);

		    int dwVersionNumber = is.readInt();
		    // On a version mismatch nothing more is read, so the table keeps its -1 defaults.
		    if(dwVersionNumber == mdwVersionNumber) {

			    mbTransactionsUpdated = is.readBoolean();

			    for(int i=0; i < 5; i++) {
					mTable[i] = is.readLong();
				}
		    }
		    //else... we will end up starting from scratch.

		    is.close();

		    Log.i("", "Purchase table loaded.");
		} catch (Exception ex) {
			Log.e("", "Loading purchase table failed!");
		}
	}

	String mDeviceID;
	String mAdditionalID;
	long[] mTable;
	Activity mActivity;
	BillingService mBillingService;
	int mdwVersionNumber = 2;
	boolean mbTransactionsUpdated = false;
}
