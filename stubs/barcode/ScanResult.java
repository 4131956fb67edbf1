// Stand-in for the barcode scanner's result: the decoded zxing result and the frame it came from.
package barcode;

import com.google.zxing.Result;

public final class ScanResult {

    public final Result result;
    public final CapturedFrame frame;

    public ScanResult(Result result, CapturedFrame frame) {
        this.result = result;
        this.frame = frame;
    }

    @Override
    public String toString() {
        return result.getText();
    }
}
