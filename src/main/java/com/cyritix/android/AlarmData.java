/*
 * Parcelable record of one alarm's texts, sound and vibration. writeToParcel and the private
 * parcel constructor must keep the same field order.
 */
package com.cyritix.android;

import android.os.Parcel;
import android.os.Parcelable;

public class AlarmData implements Parcelable
{
	public static final Parcelable.Creator<AlarmData> CREATOR = new Parcelable.Creator<AlarmData>() {

		@Override
		public AlarmData createFromParcel(Parcel in) {
			return new AlarmData(in);
		}

		@Override
		public AlarmData[] newArray(int size) {
			return new AlarmData[size];
		}
	};
	
	public String activityName;
	public String notiTitle;
	public String notiContent;
	public String popupTitle;
	public String popupMessage;
	public String toastMessage;
	
	/**
	 * -1 means no sound; registerAlarm replaces it with a raw resource id.
	 */
	public int sound = -1;
	public long[] vibrationPattern = { 500, 100, 500 };
	
	private AlarmData(Parcel in)
	{
		// Exactly six strings are read, in the order writeToParcel writes them, so adding or
		// reordering a field means changing both methods.
		String[] strArray = new String[6];
		in.readStringArray(strArray);

		activityName = strArray[0];
		notiTitle = strArray[1];
		notiContent = strArray[2];
		popupTitle = strArray[3];
		popupMessage = strArray[4];
		toastMessage = strArray[5];

		sound = in.readInt();
		
		// The length is written ahead of the longs so the array can be sized before readLongArray
		// fills it.
		int vibPatternLength = in.readInt();
		vibrationPattern = new long[vibPatternLength];
		in.readLongArray(vibrationPattern);
	}
	
	/**
	 * toastMessage stays null and sound stays -1 until the caller sets them.
	 */
	public AlarmData(String activityName, String title, String content)
	{
		this.activityName = activityName;
		notiTitle = title;
		notiContent = content;
		popupTitle = title;
		popupMessage = content;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags)
	{
		out.writeStringArray(new String[] { activityName, notiTitle, notiContent, popupTitle, popupMessage, toastMessage });
		out.writeInt(sound);
		out.writeInt(vibrationPattern.length);
		out.writeLongArray(vibrationPattern);
	}
}
