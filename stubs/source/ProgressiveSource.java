// Stand-in for the progressive media source: keeps the duration, seekability and liveness its
// period reports.
package source;

public final class ProgressiveSource {

    public long durationUs;
    public boolean seekable;
    public boolean live;

    public void onSourceInfoRefreshed(long durationUs, boolean seekable, boolean live) {
        this.durationUs = durationUs;
        this.seekable = seekable;
        this.live = live;
    }
}
