package com.milevo.SKLEGIONZ;

import com.ixrorio.hsp.HSPConfiguration;
import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.HSPMessage;
import com.ixrorio.hsp.payment.core.PaymentService;
import com.milevo.SKLEGIONZUS.Main;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Test helper: starts Main as the launcher does and reads what the native game was told. */
public final class Game {
	/** Clears what outlives a test in the shared sandbox: the SDK, the market and the game's settings. */
	public static void reset() throws Exception {
		// Clearing the private singleton leaves the SDK uninitialised for the next test.
		Field instance = HSPCore.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		PaymentService.close();
		PaymentService.setPaid(false);
		HSPConfiguration.setMarketCode(null);
		HSPMessage.setPushNotification(true);
		// These system properties are JVM-wide and are read by the game, so they would carry over
		// into the next test.
		for (String key : new String[] {"game.alarm.time", "game.alarm.title", "game.alarm.message", "game.bgm"}) {
			System.clearProperty(key);
		}
	}

	public static Main start() throws Exception {
		reset();
		return Robolectric.buildActivity(Main.class).setup().get();
	}

	/** The calls that the native game has received, in order. */
	public static List<String> log() {
		// The native calls are logged under the tag "game".
		return log("game");
	}

	/** The lines logged under the tag, in order. */
	public static List<String> log(String tag) {
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			lines.add(item.msg);
		}
		return lines;
	}

	public static String last() {
		List<String> calls = log();
		// Null when the game has not been told anything.
		return calls.isEmpty() ? null : calls.get(calls.size() - 1);
	}

	/** The calls since the log was cleared, then clears it. */
	public static List<String> take() {
		List<String> calls = log();
		// This clears the lines for every tag, not only "game".
		ShadowLog.clear();
		return calls;
	}
}
