/*
 * Screen the crash handler opens: it shows its layout and hands the restart and details buttons to
 * the shared click listeners, which do the restarting and the showing of the error.
 */
package com.fongmi.android.tv.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.o00.android.movie.R;

import app.ui.ControlClickListener;
import app.ui.DialogClickListener;

/**
 * Shown after the app crashed: restarts it or shows the error's details.
 */
public class CrashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crash);
        findViewById(R.id.restart).setOnClickListener(new ControlClickListener(this, 5));
        findViewById(R.id.details).setOnClickListener(new DialogClickListener(this, 6));
    }
}
