/*
 * A started service that plays the raw tx sound. onCreate builds a ready MediaPlayer, each start
 * request calls start on it, and onDestroy, which runs when a caller such as StopAlarmListener
 * stops the service, stops the player and releases it. Binding is not offered, because onBind
 * returns null.
 */
package com.qualalor.haolan.util.AlarmClock;

import android.app.Service;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.qualalor.haolan.R;

public class PlayMusic extends Service{
	private MediaPlayer player;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onCreate() {
		// MediaPlayer.create returns a player that is already prepared, so onStart can call start
		// without calling prepare first.
		player = MediaPlayer.create(this, R.raw.tx);
		super.onCreate();
	}
	
	@Override
	public void onDestroy() {
		player.stop();
		player.release();
		super.onDestroy();
	}
	
	@Override
	public void onStart(Intent intent, int startId) {
		// The default onStartCommand sends every startService call here.
		player.start();
		super.onStart(intent, startId);
	}
	
	/** 
     * configures the mediaplayer to play back from a raw resource.
     * @param resources 
     * @param mediaPlayer   
     * @param raw 
     */ 
    private void setRawDataSource(Resources resources, MediaPlayer mediaPlayer, int raw) {   
        // The descriptor is closed only after the player has copied the offset and length it
        // needs.
        AssetFileDescriptor afd = resources.openRawResourceFd(raw);   
        if (afd != null) {   
            try {   
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd   
                        .getStartOffset(), afd.getLength());   
                afd.close();   
            } catch (Exception ex) {   
                ex.fillInStackTrace();   
            }   
        }   
    }  
}
