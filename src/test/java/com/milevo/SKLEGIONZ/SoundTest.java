/*
 * Runs the game's Main activity under Robolectric and reads the native sound calls that Game
 * records to check three things: sound resumes only with a normal ringer and the keyguard not in
 * restricted input mode, volume keys re-check this, and the market code picks the shortcut target.
 * Each test starts from Game.reset() and a fully set up activity. The helpers drain the record
 * before acting, so each list they return holds only the calls from that step.
 */
package com.milevo.SKLEGIONZ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;

import com.ixrorio.hsp.HSPConfiguration;
import com.milevo.SKLEGIONZUS.Main;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SoundTest {
	/**
	 * JUnit builds a new instance for each test, so these services come from that test's
	 * application.
	 */
	private final Context app = RuntimeEnvironment.getApplication();
	private final AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
	private final KeyguardManager keyguard = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
	private ActivityController<Main> game;

	@Before
	public void startGame() throws Exception {
		// Clears the record before setup, so the activity's own resume is the latest call the
		// first test sees.
		Game.reset();
		game = Robolectric.buildActivity(Main.class).setup();
	}

	/**
	 * Pauses, changes the ringer and keyguard, then resumes. For example, RINGER_MODE_SILENT with
	 * an unlocked screen returns ["nativeSoundPause()"], since resume still reports a call.
	 */
	private List<String> resumeWith(int ringerMode, boolean locked) {
		game.pause();
		audio.setRingerMode(ringerMode);
		shadowOf(keyguard).setinRestrictedInputMode(locked);
		// Throws away what the pause recorded, so the returned list holds only what resume did.
		Game.take();
		game.resume();
		return Game.take();
	}

	/**
	 * Calls onKeyDown directly rather than dispatching the event. The list it returns holds
	 * whatever was recorded since the last take.
	 */
	private List<String> press(int keyCode) {
		game.get().onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		return Game.take();
	}

	@Test
	public void soundPlaysOnlyWithNormalRingerAndUnlockedScreen() {
		// setup() ran resume with the default ringer and an unlocked screen, and that resumed
		// sound.
		assertEquals("nativeSoundResume()", Game.last());
		Game.take();
		game.pause();
		assertEquals("nativeSoundPause()", Game.take().get(0));

		assertEquals(Arrays.asList("nativeSoundResume()"), resumeWith(AudioManager.RINGER_MODE_NORMAL, false));
		assertEquals(Arrays.asList("nativeSoundPause()"), resumeWith(AudioManager.RINGER_MODE_VIBRATE, false));
		assertEquals(Arrays.asList("nativeSoundPause()"), resumeWith(AudioManager.RINGER_MODE_SILENT, false));
		// A normal ringer is not enough: a locked screen also leads to a pause.
		assertEquals(Arrays.asList("nativeSoundPause()"), resumeWith(AudioManager.RINGER_MODE_NORMAL, true));
	}

	@Test
	public void volumeKeysWorkTheSoundOutAgain() {
		resumeWith(AudioManager.RINGER_MODE_VIBRATE, false);
		// While vibrating, volume down records nothing.
		assertEquals(Collections.emptyList(), press(KeyEvent.KEYCODE_VOLUME_DOWN));
		// Volume up resumes sound even though the ringer is still vibrate.
		assertEquals(Arrays.asList("nativeSoundResume()"), press(KeyEvent.KEYCODE_VOLUME_UP));

		// The ringer changes with no pause or resume, so only the next key press can react to it.
		audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
		assertEquals(Arrays.asList("nativeSoundResume()"), press(KeyEvent.KEYCODE_VOLUME_DOWN));

		resumeWith(AudioManager.RINGER_MODE_NORMAL, true);
		assertEquals(Arrays.asList("nativeSoundPause()"), press(KeyEvent.KEYCODE_VOLUME_UP));
		// Keys other than volume record no sound call.
		assertEquals(Collections.emptyList(), press(KeyEvent.KEYCODE_HOME));
	}

	@Test
	public void marketKgMakesNoShortcutAndKnUsesNa() {
		HSPConfiguration.setMarketCode("KG");
		// Drops the broadcasts sent by the activity from @Before, so only this activity's
		// broadcasts count.
		shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
		Robolectric.buildActivity(com.milevo.SKLEGIONZ.KG.Main.class).setup();
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());

		HSPConfiguration.setMarketCode("KN");
		// The record is not cleared here, so get(0) below is this activity's broadcast only
		// because KG just sent none.
		Robolectric.buildActivity(com.milevo.SKLEGIONZ.NA.Main.class).setup();
		Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
		Intent shortcut = sent.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		assertEquals("com.milevo.SKLEGIONZ.NA.Main", shortcut.getComponent().getClassName());
		// With market code KN, the app code comes out as NA.
		assertEquals("NA", Legionz.getMarketAppCode(app));
	}
}
