/*
 * Starts Main as the launcher does and checks three things: the Cocos2dx GL view is the content's
 * first child, sound resumed, and one INSTALL_SHORTCUT broadcast named Legionz targets NA.Main.
 * Restarting the activity and building a second one must not send the shortcut again.
 */
package com.milevo.SKLEGIONZUS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import com.milevo.SKLEGIONZ.Game;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	@Test
	public void startsAndPutsItsShortcutOnTheHomeScreenOnce() throws Exception {
		// Clears the record, so Game.last() below reflects this activity's resume.
		Game.reset();
		ActivityController<Main> controller = Robolectric.buildActivity(Main.class).create().start().resume();
		ViewGroup content = controller.get().findViewById(android.R.id.content);
		// The view shown must be the very instance that getInstance() returns.
		assertSame(Cocos2dxGLSurfaceView.getInstance(), content.getChildAt(0));
		assertEquals("nativeSoundResume()", Game.last());

		Application app = RuntimeEnvironment.getApplication();
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		assertEquals(1, sent.size());
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", sent.get(0).getAction());
		Intent shortcut = sent.get(0).getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		assertEquals("com.milevo.SKLEGIONZ.NA.Main", shortcut.getComponent().getClassName());
		assertEquals("Legionz", sent.get(0).getStringExtra(Intent.EXTRA_SHORTCUT_NAME));

		// A stop and restart of the same activity, then a fresh one, leave the count at one, so
		// the shortcut is installed once per application.
		controller.pause().stop();
		controller.start().resume();
		Robolectric.buildActivity(Main.class).setup();
		assertEquals(1, shadowOf(app).getBroadcastIntents().size());
	}
}
