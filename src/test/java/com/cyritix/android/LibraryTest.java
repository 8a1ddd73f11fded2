/*
 * Exercises ActivityUtil, AudioUtil, AndroidNotifier and PausableSurfaceView against a plain
 * Robolectric Activity, and checks their effects through Robolectric shadows of the system
 * services. Each test gets a fresh activity from the field initialisers, and notifications are
 * counted through the NotificationManager field.
 */
package com.cyritix.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowKeyguardManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);

	@Test
	public void activityUtil() {
		List<String> names = new ArrayList<String>();
		for (ActivityInfo info : ActivityUtil.getActivityList(activity)) {
			names.add(info.name);
		}
		// Only Main is expected in the activity list, named by its full class name.
		assertEquals(List.of("com.milevo.SKLEGIONZUS.Main"), names);

		ActivityUtil.unlockKeyguard(activity);
		// unlockKeyguard works through the window flag. unlockKeyguardService is expected to leave
		// a KeyguardManager lock disabled, which is read here from a newly taken lock.
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD) != 0);
		KeyguardManager keyguard = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
		ActivityUtil.unlockKeyguardService(activity);
		assertFalse(((ShadowKeyguardManager.ShadowKeyguardLock) Shadow.extract(keyguard.newKeyguardLock("check"))).isEnabled());

		new AndroidNotifier(activity).showNotification("t", "c", null, null, -1, Activity.class);
		ActivityUtil.cancelNotification(activity);
		assertEquals(0, shadowOf(notifications).size());

		// terminateApp first sends the user home and then, after a delay, kills the package's
		// background processes. Nothing is recorded at 2999 ms; the package appears once the
		// 3000th ms is idled.
		ActivityUtil.terminateApp(activity);
		assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
		ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2999));
		assertEquals(null, shadowOf(am).getBackgroundPackage());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		assertEquals("com.milevo.SKLEGIONZUS", shadowOf(am).getBackgroundPackage());
	}

	@Test
	public void volumeRatio() {
		AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		// With a maximum of 15 and a music volume of 6, the ratio is 6 / 15 = 0.4.
		shadowOf(audio).setStreamMaxVolume(15);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 6, 0);
		assertEquals(0.4f, AudioUtil.GetAudioVolume(activity), 0.0001f);
	}

	/** Robolectric's GLSurfaceView runs no GL thread (its onPause does nothing): only the kept context is seen. */
	@Test
	public void surfaceKeepsItsContextOnPause() {
		PausableSurfaceView view = new PausableSurfaceView(activity);
		view.setCocos2dxRenderer(new GLSurfaceView.Renderer() {
			public void onSurfaceCreated(GL10 gl, EGLConfig config) {}
			public void onSurfaceChanged(GL10 gl, int width, int height) {}
			public void onDrawFrame(GL10 gl) {}
		});
		// Only the flag can be checked here. onPause must still complete without error once a
		// renderer is set.
		assertTrue(view.getPreserveEGLContextOnPause());
		view.onPause();
	}

	@Test
	public void notifierDialogsAndRemoval() {
		AndroidNotifier notifier = new AndroidNotifier(activity);
		// The neutral button closes the plain alert dialog. The main looper is idled so that the
		// dismissal runs before isShowing is read.
		notifier.openAlertDialog("Legionz", "Update ready", 0, "OK", null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Update ready", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());

		notifier.openSystemAlertDialog("Legionz", "Maintenance", 0, "OK", null);
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// openSystemAlertDialog differs from the plain dialog in its window type,
		// TYPE_SYSTEM_ALERT, and it stays showing.
		assertEquals(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT, dialog.getWindow().getAttributes().type);

		notifier.showNotification("t", "c", null, null, -1, Activity.class);
		// removeNotification and cancelNotification with the notifier's own hashCode both remove
		// the notification just shown, so showNotification posts it under that hash code.
		notifier.removeNotification();
		assertEquals(0, shadowOf(notifications).size());
		notifier.showNotification("t", "c", null, null, -1, Activity.class);
		notifier.cancelNotification(notifier.hashCode());
		assertEquals(0, shadowOf(notifications).size());
	}
}
