/*
 * STAND-IN for the OpenFeint achievements service's achievement, which cannot be had here: an unlock
 * is recorded by the OpenFeint stand-in and reported through the callback on the main thread.
 */
package com.openfeint.api.resource;

import android.os.Handler;
import android.os.Looper;

import com.openfeint.api.OpenFeint;

public class Achievement
{
	public abstract static class UnlockCB
	{
		public abstract void onSuccess(boolean newUnlock);

		public abstract void onFailure(String exceptionMessage);
	}

	public final String resourceID;

	public Achievement(String inResourceID)
	{
		resourceID = inResourceID;
	}

	public void unlock(final UnlockCB inCallback)
	{
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			public void run()
			{
				if (!OpenFeint.IsInitialised())
					inCallback.onFailure("OpenFeint is not initialised");
				else
					inCallback.onSuccess(OpenFeint.Unlock(resourceID));
			}
		});
	}
}
