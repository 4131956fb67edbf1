/*
 * A Robolectric test with native graphics that builds MainActivity through its full setup and
 * walks the window's views. It prints the text of each shown, non-empty TextView, then does the
 * same for the newest dialog if one exists. It then lays the window out at 720 by 1280 pixels,
 * draws it into a bitmap and writes a PNG. A failure while drawing or saving is printed rather
 * than failing the test.
 */
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fongmi.android.tv.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/** Starts MainActivity, prints the texts of its window and of the dialog showing, and saves target/main.png where native graphics run. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View window = activity.getWindow().getDecorView();
        print(window);
        // getLatestDialog gives null when no dialog was shown, so the dialog's views are printed
        // only when one exists.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null) print(dialog.getWindow().getDecorView());
        try {
            // The exact 720 by 1280 measure and layout make the drawn views fill the bitmap of the
            // same size.
            window.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            window.layout(0, 0, 720, 1280);
            Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/main.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("saved target/main.png");
        } catch (Throwable e) {
            System.out.println("no picture: " + e);
        }
    }

    private static void print(View view) {
        // A view that is not shown is skipped together with all of its children, so hidden pages
        // print nothing.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
    }
}
