/*
 * Checks the background alarm path under Robolectric. Pausing Main schedules an alarm from the
 * game.alarm.* system properties, and fire() replays the scheduled intent through AlarmService;
 * the tests then inspect the posted notification, the vibration, the toast and the AlarmPopup that
 * the service starts. Before each test, Game.reset clears the SDK singleton, the market code and
 * the properties, and then the properties are set for a 60-second alarm. Ringer mode and market
 * code are changed partway through a test and are read again by each later fire(), so the order of
 * steps inside a test matters.
 */
package com.cyritix.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.os.Vibrator;
import android.widget.TextView;

import com.ixrorio.hsp.HSPConfiguration;
import com.milevo.SKLEGIONZ.Game;
import com.milevo.SKLEGIONZ.R;
import com.milevo.SKLEGIONZUS.Main;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlarmTest {
	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * Robolectric's shadow of the alarm service records scheduled alarms rather than firing them,
	 * so the tests read the pending one back and fire it themselves.
	 */
	private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
	private final AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
	private ActivityController<Main> game;

	@Before
	public void startGame() throws Exception {
		// Game.reset runs between building and setting up the activity so that Main's onCreate
		// sees a fresh SDK. The alarm properties are set only after setup, because the tests
		// expect them to be read when the activity pauses.
		game = Robolectric.buildActivity(Main.class);
		Game.reset();
		game.setup();
		System.setProperty("game.alarm.time", "60000");
		System.setProperty("game.alarm.title", "Legionz");
		System.setProperty("game.alarm.message", "Your cards are ready");
	}

	/** Runs the service as the alarm would, with the intent that was scheduled. */
	private AlarmService fire() {
		// Takes the PendingIntent of the next scheduled alarm and recovers the Intent saved in it.
		// If nothing is scheduled, peekNextScheduledAlarm returns null and this line throws, which
		// is why callers pause the game first.
		Intent intent = shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent();
		AlarmService service = Robolectric.buildService(AlarmService.class, intent).create().get();
		// Building the service runs only onCreate, so onHandleIntent is called directly. Idling
		// the main looper afterwards lets work posted to the main thread run before the
		// assertions.
		service.onHandleIntent(intent);
		shadowOf(Looper.getMainLooper()).idle();
		return service;
	}

	private Notification notification() {
		List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
		// Fails unless exactly one notification is posted, which is why later tests cancel all
		// notifications before firing again.
		assertEquals(1, posted.size());
		return posted.get(0);
	}

	@Test
	public void alarmIsScheduledInTheBackgroundAndFires() {
		game.pause();
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.type);
		// The trigger time is relative to elapsed realtime: with the 60000 ms property the alarm
		// is due one minute after the current SystemClock.elapsedRealtime().
		assertEquals(SystemClock.elapsedRealtime() + 60000, alarm.triggerAtTime);

		AlarmService service = fire();
		Notification notification = notification();
		assertEquals("Legionz", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals(Main.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
		assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
		assertEquals("Your cards are ready", ShadowToast.getTextOfLatestToast());

		// The service itself is expected to start AlarmPopup. The popup is then built from that
		// same intent so that it receives the same message extra.
		Intent popupIntent = shadowOf(service).getNextStartedActivity();
		assertEquals(AlarmPopup.class.getName(), popupIntent.getComponent().getClassName());
		AlarmPopup popup = Robolectric.buildActivity(AlarmPopup.class, popupIntent).setup().get();
		assertEquals("Your cards are ready", ((TextView) popup.findViewById(R.id.popup_message)).getText().toString());
		popup.findViewById(R.id.popup_ok).performClick();
		// Pressing OK must launch the game's launcher activity by its class name and finish the
		// popup.
		assertEquals("com.milevo.SKLEGIONZ.LegionzNA", shadowOf(popup).getNextStartedActivity().getComponent().getClassName());
		assertTrue(popup.isFinishing());

		// Resuming the game must cancel the pending alarm, and after a further pause the earlier
		// notification is gone as well.
		game.resume();
		assertNull(alarms.peekNextScheduledAlarm());
		game.pause();
		assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
	}

	@Test
	public void popupCancelMovesTheTaskBack() {
		// The popup reads its message from the content extra, so it can be built here without the
		// service.
		Intent intent = new Intent(app, AlarmPopup.class).putExtra("content", "Your cards are ready");
		AlarmPopup popup = Robolectric.buildActivity(AlarmPopup.class, intent).setup().get();
		popup.findViewById(R.id.popup_cancel).performClick();
		// Unlike OK, Cancel starts no activity, but it still finishes the popup.
		assertNull(shadowOf(popup).getNextStartedActivity());
		assertTrue(popup.isFinishing());
	}

	@Test
	public void noAlarmWithoutOneFromTheGameOrWithTimeZero() {
		// A missing time and a time of 0 must both leave nothing scheduled.
		System.clearProperty("game.alarm.time");
		game.pause();
		assertNull(alarms.peekNextScheduledAlarm());
		game.resume();
		System.setProperty("game.alarm.time", "0");
		game.pause();
		assertNull(alarms.peekNextScheduledAlarm());
	}

	@Test
	public void aNewAlarmReplacesTheEarlierOne() {
		// A second registerAlarm replaces the first rather than adding to it, so one alarm
		// remains, due 2000 ms after now.
		AlarmService.registerAlarm(app, 1000, "a", "first");
		AlarmService.registerAlarm(app, 2000, "b", "second");
		assertEquals(1, alarms.getScheduledAlarms().size());
		assertEquals(SystemClock.elapsedRealtime() + 2000, alarms.peekNextScheduledAlarm().triggerAtTime);
	}

	@Test
	public void notificationSoundAndVibrationFollowTheRinger() {
		game.pause();
		fire();
		// In normal ringer mode the sound is the raw notification_sound resource, addressed by
		// package name and resource id.
		assertEquals("android.resource://com.milevo.SKLEGIONZUS/" + R.raw.notification_sound, String.valueOf(notification().sound));

		((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
		// Vibrate mode drops the sound and uses the pattern 500, 100, 500, 100, 500 ms.
		audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
		fire();
		assertNull(notification().sound);
		assertArrayEquals(new long[] {500, 100, 500, 100, 500}, notification().vibrate);

		((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
		((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).cancel();
		// Silent mode posts neither a sound nor a vibration pattern. The vibrator is cancelled
		// beforehand so that isVibrating reflects only this firing.
		audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
		fire();
		assertNull(notification().sound);
		assertNull(notification().vibrate);
		assertFalse(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
	}

	@Test
	public void notificationIconsFollowTheMarket() {
		game.pause();
		fire();
		assertEquals(com.ixrorio.hsp.R.drawable.icon, notification().getSmallIcon().getResId());
		assertNull(notification().getLargeIcon());

		((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
		// With market code KG the small icon switches to icon_noti and a large icon is added.
		// Game.reset sets the market code back to null for the next test.
		HSPConfiguration.setMarketCode("KG");
		fire();
		assertEquals(com.ixrorio.hsp.R.drawable.icon_noti, notification().getSmallIcon().getResId());
		assertTrue(notification().getLargeIcon() != null);
	}

	@Test
	public void alarmDataSurvivesAParcel() {
		// Round-trips AlarmData through a Parcel. The copy that is read back carries the title and
		// the content in both the notification fields and the popup fields, along with the toast,
		// the sound and the same vibration pattern.
		AlarmData data = new AlarmData("a.B", "title", "content");
		data.sound = 7;
		data.toastMessage = "toast";
		Parcel parcel = Parcel.obtain();
		data.writeToParcel(parcel, 0);
		// The position must be rewound to 0 before reading; otherwise createFromParcel would start
		// at the end of the written data.
		parcel.setDataPosition(0);
		AlarmData read = AlarmData.CREATOR.createFromParcel(parcel);
		assertEquals("a.B title content title content toast 7",
				read.activityName + " " + read.notiTitle + " " + read.notiContent + " " + read.popupTitle + " "
						+ read.popupMessage + " " + read.toastMessage + " " + read.sound);
		assertArrayEquals(data.vibrationPattern, read.vibrationPattern);
	}
}
