/*
 * Binds the device dialog layout. inflate builds the view tree from R.layout.dialog_device, finds
 * the recycler, refresh and scan views by id and fails if any is absent. It then passes them to a
 * constructor that only stores them alongside the LinearLayout root, which getRoot returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.o00.android.movie.R;

public final class DeviceDialogBinding implements ViewBinding {
    public final int id;
    public final LinearLayout rootView;
    public final ImageView refresh;
    public final RecyclerView recycler;
    public final ImageView scan;

    public DeviceDialogBinding(LinearLayout rootView, ImageView refresh, RecyclerView recycler, ImageView scan) {
        this.id = 0;
        this.rootView = rootView;
        this.refresh = refresh;
        this.recycler = recycler;
        this.scan = scan;
    }

    /**
     * Takes the same parameter types as the constructor above, with recycler and refresh swapped,
     * so the argument order picks the overload. This one records id 1, and it is the one inflate
     * calls.
     */
    public DeviceDialogBinding(LinearLayout rootView, RecyclerView recycler, ImageView refresh, ImageView scan) {
        this.id = 1;
        this.rootView = rootView;
        this.recycler = recycler;
        this.refresh = refresh;
        this.scan = scan;
    }

    @Override
    public View getRoot() {
        switch (id) {
            case 0:
                return rootView;
            default:
                return rootView;
        }
    }

    public static DeviceDialogBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the parent supplies only layout parameters and the caller
        // decides when to add the view.
        View view = inflater.inflate(R.layout.dialog_device, parent, false);
        RecyclerView recycler = (RecyclerView) view.findViewById(R.id.recycler);
        // The checks run in the order recycler, refresh, scan, so the exception names the first
        // view that is missing.
        if (recycler == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.recycler));
        }
        ImageView refresh = (ImageView) view.findViewById(R.id.refresh);
        if (refresh == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.refresh));
        }
        ImageView scan = (ImageView) view.findViewById(R.id.scan);
        if (scan == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.scan));
        }
        return new DeviceDialogBinding((LinearLayout) view, recycler, refresh, scan);
    }
}
