// Stand-in for the barcode scanner's decode callback: decodes a camera frame with zxing and hands
// a found code to the capture manager on the main thread.
package com.journeyapps.barcodescanner;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import app.dispatch.TaskRunner;
import barcode.CapturedFrame;
import barcode.ScanResult;
import camera.FrameCallback;

public class DecodeCallback implements FrameCallback {

    public final CaptureManager manager;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public DecodeCallback(CaptureManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFrame(CapturedFrame frame) {
        CapturedFrame.Image image = frame.image;
        try {
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(image.data, image.width, image.height, 0, 0, image.width, image.height, false))));
            handler.post(new TaskRunner(this, new ScanResult(result, frame), 23));
        } catch (NotFoundException ignored) {
        }
    }
}
