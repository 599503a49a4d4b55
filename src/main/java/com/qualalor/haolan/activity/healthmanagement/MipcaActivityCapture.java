package com.qualalor.haolan.activity.healthmanagement;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.CompoundButton;

import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseActivity;

import camera.CaptureManager;

/**
 * 扫一扫: reads a code on a medicine box through the camera (camera.CaptureManager), beeps, and
 * opens the add form of the family medicine chest with the text as the drug name ("result").
 * The close button goes back; the torch toggle switches the flash light.
 */
public class MipcaActivityCapture extends BaseActivity {

    private final Handler handler = new Handler(Looper.getMainLooper());

    private MediaPlayer beepPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        setTitleText("扫一扫");
        setLeft(0, R.drawable.news_back_normal);
        findViewById(R.id.capture_close).setOnClickListener(new CaptureCloseClickListener(this));
        ((CompoundButton) findViewById(R.id.capture_flashlight)).setOnCheckedChangeListener(new CaptureTorchToggleListener(this));
        beepPlayer = MediaPlayer.create(this, R.raw.tx);
        if (beepPlayer != null) {
            beepPlayer.setOnCompletionListener(new BeepReplayListener(this));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Decoding starts once the screen shows.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    handleDecode(CaptureManager.get().decode());
                }
            }
        });
    }

    /**
     * No text (nothing recognised) keeps the screen open with a tip.
     */
    void handleDecode(String result) {
        if (result == null || result.trim().length() == 0) {
            tip("未识别到条码，请对准药盒上的条码");
            return;
        }
        if (beepPlayer != null) {
            beepPlayer.start();
        }
        Intent intent = new Intent(this, HealthFamilyAddActivity_.class);
        intent.putExtra("tempValue", "0");
        intent.putExtra("userId", getIntent().getStringExtra("userId"));
        intent.putExtra("result", result.trim());
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        if (beepPlayer != null) {
            beepPlayer.release();
            beepPlayer = null;
        }
        super.onDestroy();
    }
}
