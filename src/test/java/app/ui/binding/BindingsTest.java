package app.ui.binding;

import static org.junit.Assert.*;

import android.content.Context;
import android.view.*;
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
        VodRectItemBinding rect = VodRectItemBinding.inflate(inflater, parent);
        DeviceDialogBinding device = DeviceDialogBinding.inflate(inflater, parent);
        assertEquals(0, parent.getChildCount());
        assertSame(vod.root, vod.getRoot());
        assertSame(rect.container, rect.getRoot());
        assertSame(device.rootView, device.getRoot());
        View[] views = {vod.deleteButton, vod.imageView, vod.nameText, vod.remarkText, vod.siteText, rect.imageView, rect.nameText, rect.remarkText,
                rect.siteText, rect.yearText, device.recycler, device.refresh, device.scan};
        int[] ids = {R.id.delete, R.id.image, R.id.name, R.id.remark, R.id.site, R.id.image, R.id.name, R.id.remark, R.id.site, R.id.year, R.id.recycler, R.id.refresh, R.id.scan};
        View[] roots = {vod.root, vod.root, vod.root, vod.root, vod.root, rect.container, rect.container, rect.container, rect.container, rect.container, device.rootView, device.rootView, device.rootView};
        for (int i = 0; i < ids.length; i++) assertSame(roots[i].findViewById(ids[i]), views[i]);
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
