package com.fongmi.android.tv.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.journeyapps.barcodescanner.b_2;
import com.journeyapps.barcodescanner.b_2$a;
import com.o00.android.movie.R;

import camera.CameraSession;

/**
 * Scans a QR code with the camera; its text goes back to the screen that asked, as SCAN_RESULT.
 */
public class ScanActivity extends AppCompatActivity {

    public final CameraSession camera = new CameraSession();
    public b_2 capture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText(R.string.config_scan);
        setContentView(view);
        capture = new b_2(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        camera.open = true;
        camera.requestPreview(new b_2$a(capture));
    }

    @Override
    protected void onPause() {
        camera.open = false;
        super.onPause();
    }
}
