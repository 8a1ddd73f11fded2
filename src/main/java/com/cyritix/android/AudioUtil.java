/*
 * Gives the music stream volume as a fraction of its maximum; for example, level 7 of 15 gives
 * about 0.467.
 */
package com.cyritix.android;

import android.content.Context;
import android.media.AudioManager;

public final class AudioUtil
{
    public static float GetAudioVolume(Context ctx)
    {
        AudioManager am = (AudioManager)ctx.getSystemService(Context.AUDIO_SERVICE); 
        int volumeLevel = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return (float)volumeLevel / maxVolume;
    }
}
