package com.callaria.doctorwho.androidnonuk.inappbilling;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.UUID;

/**
 * Builds a stable UUID for this device. The same input string always gives the same name-based
 * UUID.
 */
public class UniqueDeviceID {

	public UniqueDeviceID(Context context) throws Exception {
		String tmDevice;
		String androidId;

		String playbookID = "98sd6f98sfd79sfs6df9s8f98"; //this is used instead if no other ID can be obtained.

		// The Android ID (8 byte number)
		androidId = Settings.Secure.getString(
				context.getContentResolver(), 
				android.provider.Settings.Secure.ANDROID_ID);
		
		// Falls back to the telephony device ID when the Android ID is null or equals the listed
		// value.
		if ((androidId == null) || (androidId.equals("9774d56d682e549c"))) {

			try {
				// Method in the Telephony Manager to get a unique Device ID
				// IMEI - International Mobile Equipment ID
				final TelephonyManager tm = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);
				tmDevice = tm.getDeviceId();
				if (tmDevice == null) {
					tmDevice = playbookID;
				}
			} catch (Exception ex) {
				tmDevice = playbookID;
			}

		} else {
			tmDevice = androidId;
		}
		
		mUuid = UUID.nameUUIDFromBytes(tmDevice.getBytes("utf8"));
	}

	public UUID GetUniqueDeviceID() {
		return mUuid;
	}

	protected UUID mUuid;
}
