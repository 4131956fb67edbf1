// Stand-in for the barcode scanner's preview callback: hears a camera frame.
package camera;

import barcode.CapturedFrame;

public interface FrameCallback {

    void onFrame(CapturedFrame frame);
}
