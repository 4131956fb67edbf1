package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.o00.android.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final LayoutInflater inflater = LayoutInflater.from(context);

    @Test
    public void inflateBindsEachViewOfTheLayout() {
        ViewGroup parent = new FrameLayout(context);
        VodItemBinding vod = VodItemBinding.inflate(inflater, parent);
        assertSame(vod.root, vod.getRoot());
        assertSame(vod.root.findViewById(R.id.delete), vod.deleteButton);
        assertSame(vod.root.findViewById(R.id.image), vod.imageView);
        assertSame(vod.root.findViewById(R.id.name), vod.nameText);
        assertSame(vod.root.findViewById(R.id.remark), vod.remarkText);
        assertSame(vod.root.findViewById(R.id.site), vod.siteText);
        assertEquals(0, parent.getChildCount());

        VodRectItemBinding rect = VodRectItemBinding.inflate(inflater, parent);
        assertSame(rect.container, rect.getRoot());
        assertSame(rect.container.findViewById(R.id.image), rect.imageView);
        assertSame(rect.container.findViewById(R.id.name), rect.nameText);
        assertSame(rect.container.findViewById(R.id.remark), rect.remarkText);
        assertSame(rect.container.findViewById(R.id.site), rect.siteText);
        assertSame(rect.container.findViewById(R.id.year), rect.yearText);

        DeviceDialogBinding device = DeviceDialogBinding.inflate(inflater, parent);
        assertSame(device.rootView, device.getRoot());
        assertSame(device.rootView.findViewById(R.id.recycler), device.recycler);
        assertSame(device.rootView.findViewById(R.id.refresh), device.refresh);
        assertSame(device.rootView.findViewById(R.id.scan), device.scan);
    }

    /** Inflates the real layouts, then takes the views with the given ids out of them. */
    private LayoutInflater without(int... ids) {
        return new LayoutInflater(inflater, context) {
            @Override
            public LayoutInflater cloneInContext(Context newContext) {
                return this;
            }

            @Override
            public View inflate(int resource, ViewGroup root, boolean attach) {
                View view = inflater.inflate(resource, root, attach);
                for (int id : ids) {
                    View child = view.findViewById(id);
                    ((ViewGroup) child.getParent()).removeView(child);
                }
                return view;
            }
        };
    }

    private static void assertMissing(String name, Runnable inflate) {
        try {
            inflate.run();
            fail();
        } catch (NullPointerException e) {
            assertEquals("Missing required view with ID: com.o00.android.movie:id/" + name, e.getMessage());
        }
    }

    @Test
    public void inflateNamesTheFirstMissingView() {
        assertMissing("name", () -> VodItemBinding.inflate(without(R.id.site, R.id.name), null));
        assertMissing("remark", () -> VodRectItemBinding.inflate(without(R.id.year, R.id.remark), null));
        assertMissing("refresh", () -> DeviceDialogBinding.inflate(without(R.id.scan, R.id.refresh), null));
    }
}
