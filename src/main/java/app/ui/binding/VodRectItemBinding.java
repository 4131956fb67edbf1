/*
 * Binds a rectangular video item from R.layout.adapter_vod_rect. inflate finds the image, name,
 * remark, site and year views and stops with an exception naming the first missing one. Otherwise
 * it builds a binding whose root is the inflated RelativeLayout. The id field comes from the
 * constructor; inflate passes 1, and getContainer returns container whatever the id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.o00.android.movie.R;

import androidx.viewbinding.ViewBinding;

public final class VodRectItemBinding implements ViewBinding {

    public final RelativeLayout container;

    public final ShapeableImageView imageView;

    public final TextView nameText;


    public final TextView remarkText;

    public final TextView siteText;

    public final TextView yearText;

    public final int id;

    public VodRectItemBinding(RelativeLayout relativeLayout, ShapeableImageView imageView, TextView nameText, TextView remarkText, TextView siteText, TextView yearText,int id)
    {
        this.id = id;
        this.container = relativeLayout;
        this.imageView = imageView;

        this.nameText = nameText;
        this.remarkText = remarkText;

        this.siteText = siteText;
        this.yearText = yearText;
    }

    public RelativeLayout getContainer(){
        // Case 0 and the default both return container, so id has no effect on what is returned
        // here.
        switch (id){
            case 0:
                return container;
            default:
                return container;
        }
    }

    @Override // ViewBinding
    public View getRoot() {
        return getContainer();
    }


    public static VodRectItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.adapter_vod_rect, viewGroup, false);

        // The local id is reassigned before each lookup, so if a lookup fails it still holds the
        // resource id of the view not found, which the final throw turns into a readable name.
        int id = R.id.image;
        ShapeableImageView imageView = (ShapeableImageView) view.findViewById(id);
        if (imageView != null) {

            id = R.id.name;
            TextView nameText = (TextView) view.findViewById(id);
            if (nameText != null) {

                id = R.id.remark;
                TextView remarkText = (TextView) view.findViewById(id);
                if (remarkText != null) {

                    id = R.id.site;
                    TextView siteText = (TextView) view.findViewById(id);
                    if (siteText != null) {

                        id = R.id.year;
                        TextView yearText = (TextView) view.findViewById(id);
                        if (yearText != null) {
                            // The trailing 1 sets the binding's id field. It is unrelated to the
                            // local id, which at this point holds R.id.year.
                            return new VodRectItemBinding((RelativeLayout) view,
                                    imageView,

                                    nameText, remarkText, siteText, yearText,1);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName makes the message show the
        // resource name rather than the number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

}
