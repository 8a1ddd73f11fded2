/*
 * Covers the screens Main opens over the game: the web overlay from displayWebView, the
 * NotiBrowser notice page and the LzMoviePlayer video activity. Game.start() gives each test a
 * fresh Main. notice() and movie() start a screen through Main and then build the started activity
 * from the intent Main produced, so the extras arrive as they would on a device. The volume checks
 * depend on the ringer mode, the music stream and the game.bgm property, which Game.reset clears.
 */
package com.milevo.SKLEGIONZ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.VideoView;

import com.milevo.SKLEGIONZUS.Main;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class ScreenTest {
	private Main game;

	@Before
	public void startGame() throws Exception {
		game = Game.start();
	}

	private boolean back() {
		// Sends the back key to Main and returns whether Main consumed it.
		return game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void overlayLoadsGoesBackAndCloses() {
		// The last two arguments label the close and back buttons, which appear as button2 and
		// button1.
		game.displayWebView(0, 0, 320, 480, "Close", "Back");
		game.updateURL("http://localhost:8080/event");
		WebView web = game.findViewById(R.id.webView1);
		assertEquals("http://localhost:8080/event", shadowOf(web).getLastLoadedUrl());
		assertEquals("Back", ((Button) game.findViewById(R.id.button1)).getText().toString());
		assertEquals("Close", ((Button) game.findViewById(R.id.button2)).getText().toString());

		game.findViewById(R.id.button2).performClick();
		// Closing removes the overlay's views from the activity, so the web view can no longer be
		// found.
		assertNull(game.findViewById(R.id.webView1));
	}

	@Test
	public void showingAgainReplacesTheOpenOverlay() {
		game.displayWebView(0, 0, 320, 480, "Close", "Back");
		// A second call replaces the open overlay rather than stacking a new one, so a single
		// close removes it all.
		game.displayWebView(0, 0, 320, 480, "Shut", "Back");
		assertEquals("Shut", ((Button) game.findViewById(R.id.button2)).getText().toString());
		game.findViewById(R.id.button2).performClick();
		assertNull(game.findViewById(R.id.webView1));
	}

	@Test
	public void backStepsBackThenClosesAtTheFirstPage() {
		game.displayWebView(0, 0, 320, 480, "Close", "Back");
		game.updateURL("http://localhost:8080/a");
		game.updateURL("http://localhost:8080/b");
		WebView web = game.findViewById(R.id.webView1);
		// History entries are pushed into the shadow WebView so that the page has somewhere to go
		// back to.
		shadowOf(web).pushEntryToHistory("http://localhost:8080/a");
		shadowOf(web).pushEntryToHistory("http://localhost:8080/b");
		// Back with history steps the page back and is consumed. Escape is consumed too and closes
		// the overlay.
		assertTrue(back());
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		assertTrue(game.onKeyDown(KeyEvent.KEYCODE_ESCAPE, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ESCAPE)));
		assertNull(game.findViewById(R.id.webView1));

		game.displayWebView(0, 0, 320, 480, "Close", "Back");
		game.updateURL("http://localhost:8080/a");
		// The back button on a page with no history closes the overlay.
		game.findViewById(R.id.button1).performClick();
		assertNull(game.findViewById(R.id.webView1));
	}

	private NotiBrowser notice(boolean exceptOneDay, String done) {
		// Passing exceptOneDay as true hides the one-day checkbox and false shows it, as the two
		// notice tests check.
		game.createNotiWebview("http://localhost:8080/n.png", "http://localhost:8080/n", "n1", "Not today", done, exceptOneDay);
		Intent intent = shadowOf(game).getNextStartedActivity();
		return Robolectric.buildActivity(NotiBrowser.class, intent).setup().get();
	}

	@Test
	public void noticeShowsTheImageAndReportsTheCheckbox() {
		NotiBrowser page = notice(false, "OK");
		String html = shadowOf((WebView) page.findViewById(R.id.notiWebView)).getLastLoadDataWithBaseURL().data;
		// The page is loaded as HTML, with the image wrapped in a link to the target URL.
		assertTrue(html.contains("<a href=\"http://localhost:8080/n\"><img src=\"http://localhost:8080/n.png\""));
		CheckBox oneDay = page.findViewById(R.id.notiWebView_OneDayCheckBox);
		assertEquals(View.VISIBLE, oneDay.getVisibility());
		assertEquals("Not today", oneDay.getText().toString());
		// Ticking the box and pressing OK reports the notice id and true to the game and finishes
		// the page.
		oneDay.performClick();
		page.findViewById(R.id.notiWebView_OKBtn).performClick();
		assertEquals("nativeCloseNotiWeb(n1, true)", Game.last());
		assertTrue(page.isFinishing());
	}

	@Test
	public void noticeWithoutTheCheckboxClosesOnBack() {
		NotiBrowser page = notice(true, null);
		assertEquals(View.INVISIBLE, page.findViewById(R.id.notiWebView_OneDayCheckBox).getVisibility());
		// A null done label leaves the OK button's text empty.
		assertEquals("", ((Button) page.findViewById(R.id.notiWebView_OKBtn)).getText().toString());
		Game.take();
		assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals("nativeCloseNotiWeb(n1, false)", Game.take().get(0));
		assertTrue(page.isFinishing());

		// Without an image URL, the HTML carries the text null as the image source rather than
		// failing.
		Intent noUrl = new Intent().putExtra("id", "n2");
		page = Robolectric.buildActivity(NotiBrowser.class, noUrl).setup().get();
		assertTrue(shadowOf((WebView) page.findViewById(R.id.notiWebView)).getLastLoadDataWithBaseURL().data.contains("src=\"null\""));
	}

	private ActivityController<LzMoviePlayer> movie(boolean intro) {
		if (intro) {
			// introToast plays the bundled raw toast clip in the vvf view, while introMovie plays
			// the given path in vv.
			game.introToast();
		} else {
			game.introMovie("/sdcard/legionz/opening.mp4");
		}
		return Robolectric.buildActivity(LzMoviePlayer.class, shadowOf(game).getNextStartedActivity()).setup();
	}

	@Test
	public void introPlaysTheClipAndTouchDoesNotSkipIt() {
		LzMoviePlayer player = movie(true).get();
		VideoView video = player.findViewById(R.id.vvf);
		assertNull(player.findViewById(R.id.vv));
		assertEquals("android.resource://com.milevo.SKLEGIONZUS/raw/toast", shadowOf(video).getVideoURIString());
		assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
		// The intro ignores touch, and it consumes back without finishing.
		video.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertFalse(player.isFinishing());
		assertTrue(player.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(player.isFinishing());
	}

	@Test
	public void movieClosesOnTouchAndOnCompletionRestoringTheVolume() {
		LzMoviePlayer player = movie(false).get();
		VideoView video = player.findViewById(R.id.vv);
		assertEquals("/sdcard/legionz/opening.mp4", shadowOf(video).getVideoURIString());
		// A touch closes an ordinary movie.
		video.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertTrue(player.isFinishing());

		AudioManager audio = (AudioManager) game.getSystemService(Context.AUDIO_SERVICE);
		// Music is set to half its maximum so that the volume expected after completion is that
		// ratio.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2, 0);
		player = movie(false).get();
		video = player.findViewById(R.id.vv);
		MediaPlayer mp = new MediaPlayer();
		mp.setVolume(0.9f, 0.9f);
		// In normal ringer mode with music on, preparing leaves the player at the 0.9 it was set
		// to.
		shadowOf(video).getOnPreparedListener().onPrepared(mp);
		assertEquals(0.9f, shadowOf(mp).getLeftVolume(), 0.001f);
		// On completion the player's volume becomes the music volume over the maximum, and the
		// activity finishes.
		shadowOf(video).getOnCompletionListener().onCompletion(mp);
		assertEquals((float) audio.getStreamVolume(AudioManager.STREAM_MUSIC) / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
				shadowOf(mp).getLeftVolume(), 0.001f);
		assertTrue(player.isFinishing());
	}

	@Test
	public void pauseAndResumeRewindThreeSecondsNotBelowZero() {
		ActivityController<LzMoviePlayer> player = movie(false);
		VideoView video = player.get().findViewById(R.id.vv);
		// Each pause and resume rewinds by 3000 ms: 7500 becomes 4500, while 2000 would become
		// -1000 and is held at 0.
		video.seekTo(7500);
		player.pause().resume();
		assertEquals(4500, video.getCurrentPosition());
		video.seekTo(2000);
		player.pause().resume();
		assertEquals(0, video.getCurrentPosition());
	}

	/**
	 * Builds a movie and returns the volume its prepared listener leaves on a player that was set
	 * to full volume.
	 */
	private float preparedVolume() {
		LzMoviePlayer player = movie(false).get();
		MediaPlayer mp = new MediaPlayer();
		mp.setVolume(1f, 1f);
		shadowOf((VideoView) player.findViewById(R.id.vv)).getOnPreparedListener().onPrepared(mp);
		return shadowOf(mp).getLeftVolume();
	}

	@Test
	public void mutedByRingerOrByTheGamesMusicSetting() {
		AudioManager audio = (AudioManager) game.getSystemService(Context.AUDIO_SERVICE);
		assertEquals(1f, preparedVolume(), 0f);
		// Vibrate ringer mode mutes the movie, and so does game.bgm set to false, even with the
		// ringer back to normal.
		audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
		assertEquals(0f, preparedVolume(), 0f);
		audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
		System.setProperty("game.bgm", "false");
		assertEquals(0f, preparedVolume(), 0f);
	}
}
