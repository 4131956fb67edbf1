/*
 * Binds one video list item from R.layout.adapter_vod. inflate builds the view tree and looks up
 * the delete and image ShapeableImageViews and the name, remark and site TextViews. Only when all
 * five are found does it hand them, with the RelativeLayout root, to the constructor, which just
 * stores them. getRoot returns that root.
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

public final class VodItemBinding implements ViewBinding {
    public final RelativeLayout root;

    public final ShapeableImageView deleteButton;

    public final ShapeableImageView imageView;

    public final TextView nameText;


    public final TextView remarkText;

    public final TextView siteText;

    public VodItemBinding(RelativeLayout relativeLayout, ShapeableImageView deleteButton, ShapeableImageView imageView,
                           TextView nameText, TextView remarkText, TextView siteText) {
        this.root = relativeLayout;
        this.deleteButton = deleteButton;
        this.imageView = imageView;
        this.nameText = nameText;
        this.remarkText = remarkText;
        this.siteText = siteText;
    }

    @Override // ViewBinding
    public View getRoot() {
        return this.root;
    }

    public static VodItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.adapter_vod, viewGroup, false);
        // id always holds the resource id of the view being looked up, so when a lookup returns
        // null, the throw below names exactly that view.
        int id = R.id.delete;
        ShapeableImageView deleteButton = (ShapeableImageView) view.findViewById(id);
        // The checks nest in a fixed order: delete, image, name, remark, site. The first null
        // skips the rest; for example, a missing name view leaves id at R.id.name, and the
        // exception names it.
        if (deleteButton != null) {
            id = R.id.image;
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
                            // The cast requires the layout's root to be a RelativeLayout; any
                            // other root type raises ClassCastException here.
                            return new VodItemBinding((RelativeLayout) view, deleteButton, imageView, nameText, remarkText, siteText);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
