// Stand-in for the barcode scanner's source frame: the camera image, its format and rotation.
package barcode;

public final class CapturedFrame {

    public final Image image;
    public final int imageFormat;
    public final int rotation;

    public CapturedFrame(Image image, int imageFormat, int rotation) {
        this.image = image;
        this.imageFormat = imageFormat;
        this.rotation = rotation;
    }

    public static final class Image {
        public final byte[] data;
        public final int width;
        public final int height;

        public Image(byte[] data, int width, int height) {
            this.data = data;
            this.width = width;
            this.height = height;
        }
    }
}
