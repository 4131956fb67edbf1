// Stand-in for the barcode scanner's capture manager: the activity it scans for (a), whether the
// scanned frame is saved with the result (d), and its close (a()).
package com.journeyapps.barcodescanner;

import android.app.Activity;

public class b_2 {

    public final Activity a;
    public boolean d;

    public b_2(Activity activity) {
        this.a = activity;
    }

    /** Closes the scan and its activity. */
    public void a() {
        a.finish();
    }
}
