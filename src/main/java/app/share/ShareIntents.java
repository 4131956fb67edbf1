package app.share;

import android.content.Intent;

/**
 * Finishes a share intent: one without a stream carries no clip data and grants no read access.
 */
public final class ShareIntents {

    public static void prepare(Intent intent) {
        // Without a stream there is no URI to read, so the clip data and the read grant both go.
        if (!intent.hasExtra(Intent.EXTRA_STREAM)) {
            intent.setClipData(null);
            intent.setFlags(intent.getFlags() & ~Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
    }
}
