package com.fongmi.android.tv.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.o00.android.movie.R;

/**
 * Scans a QR code with the camera and hands back its text.
 */
public class ScanActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText(R.string.config_scan);
        setContentView(view);
    }
}
