package com.milevo.SKLEGIONZ;

/**
 * The next background alarm, filled by native code (Legionz.nativeGetAlarm).
 */
public class AlarmParam {
	/**
	 * All fields stay at zero or null until native code fills them.
	 */
	public long time;
	public String title;
	public String message;

	public AlarmParam() {
	}
}
