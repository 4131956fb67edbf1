// Stand-in for the barcode scanner's capture manager: the activity it scans for, whether the
// scanned frame is saved with the result, and its close.
package com.journeyapps.barcodescanner;

import android.app.Activity;

public class CaptureManager {

    public final Activity activity;
    public boolean returnBarcodeImagePath;

    public CaptureManager(Activity activity) {
        this.activity = activity;
    }

    /** Closes the scan and its activity. */
    public void closeAndFinish() {
        // Finishes at once, unlike the library's, which pauses the camera and finishes only once
        // it has closed.
        activity.finish();
    }
}
