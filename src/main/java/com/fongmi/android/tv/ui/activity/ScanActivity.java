/*
 * Shows a text label while a CaptureManager decodes camera frames through a DecodeCallback. The
 * camera session's open flag is set before each preview request in onResume and cleared in
 * onPause, so preview requests follow the screen's resume and pause cycle.
 */
package com.fongmi.android.tv.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecodeCallback;
import com.o00.android.movie.R;

import camera.CameraSession;

/**
 * Scans a QR code with the camera; its text goes back to the screen that asked, as SCAN_RESULT.
 */
public class ScanActivity extends AppCompatActivity {

    public final CameraSession camera = new CameraSession();
    public CaptureManager capture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText(R.string.config_scan);
        setContentView(view);
        // capture is created here, before onResume wraps it in a DecodeCallback.
        capture = new CaptureManager(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        camera.open = true;
        camera.requestPreview(new DecodeCallback(capture));
    }

    @Override
    protected void onPause() {
        // The flag is cleared before the superclass pause runs.
        camera.open = false;
        super.onPause();
    }
}
