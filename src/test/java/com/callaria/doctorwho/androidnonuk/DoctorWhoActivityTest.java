/*
 * Drives DoctorWhoActivity under Robolectric. Start builds and sets up the activity with native
 * loading switched off and every media source reported as one second long. The tests check the
 * intro movie handing over to the libGDX view, the back button choosing between the prompt and
 * finishing, and achievements unlocked through the OpenFeint manager. Start is public so that the
 * billing test can boot the activity the same way.
 */
package com.callaria.doctorwho.androidnonuk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.badlogic.gdx.utils.GdxNativesLoader;
import com.callaria.doctorwho.DoctorWho;
import com.callaria.doctorwho.components.IOpenFeintManager;
import com.callaria.doctorwho.states.GameDirector;
import com.openfeint.api.OpenFeint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DoctorWhoActivityTest
{
	public static DoctorWhoActivity Start()
	{
		// This is set before setup so that starting libGDX does not try to load its native
		// libraries.
		GdxNativesLoader.disableNativesLoading = true;
		// MediaInfo(1000, 0) gives every data source a duration of 1000 ms and no preparation
		// delay, so the intro movie ends well within the two seconds idled in the first test.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		return Robolectric.buildActivity(DoctorWhoActivity.class).setup().get();
	}

	@Test
	public void StartPlaysTheMovieThenShowsTheGame()
	{
		DoctorWhoActivity activity = Start();
		assertTrue(OpenFeint.IsInitialised());
		assertTrue(activity.mBillingManager.RequestPipelineReadyForNewRequest());
		assertSame(activity.mMovieContainer, activity.mFrameLayout.getChildAt(0));
		assertTrue(activity.mMovieContainer.isPlaying());

		// Idling the main looper for two seconds runs past the one-second movie. Afterwards the
		// movie container must be gone and the game view must be the only child.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(1, activity.mFrameLayout.getChildCount());
		assertSame(activity.mLibGdxView, activity.mFrameLayout.getChildAt(0));
	}

	@Test
	public void BackShowsTheExitPromptOnlyWhenFlagged()
	{
		DoctorWhoActivity activity = Start();
		final boolean[] abAsked = { false };
		// The anonymous GameDirector only records that the exit prompt was requested.
		activity.mBackButtonManager.SetGameDirector(new GameDirector(null, null, null, null, null, null, null, null, null, null, 480, 320, null)
		{
			@Override
			public void DisplayExitPrompt()
			{
				abAsked[0] = true;
			}
		});
		activity.mBackButtonManager.SetShouldDisplayPrompt(true);
		// With the flag set, back asks for the prompt and the activity keeps running. With it
		// cleared, back finishes the activity.
		activity.onBackPressed();
		assertTrue(abAsked[0]);
		assertFalse(activity.isFinishing());

		activity.mBackButtonManager.SetShouldDisplayPrompt(false);
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void AchievementUnlocksItsMappedId()
	{
		DoctorWhoActivity activity = Start();
		IOpenFeintManager openFeint = ((DoctorWho)activity.getApplicationListener()).GetOpenFeintManager();
		openFeint.ActivateAchievement(IOpenFeintManager.OFAN_BLING);
		openFeint.ActivateAchievement(IOpenFeintManager.OFAN_COUNT);
		// idle runs whatever the two achievement calls left queued on the main looper before the
		// unlocked ids are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(OpenFeint.IsUnlocked("698682"));
		assertTrue(OpenFeint.IsUnlocked(" "));
	}
}
