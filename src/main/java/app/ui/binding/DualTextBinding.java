/*
 * Holds two TextViews and a caller-chosen id, and uses the primary TextView itself as the binding
 * root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class DualTextBinding implements ViewBinding {
    public final TextView primaryText;
    public final TextView secondaryText;

    public final int id;

    public DualTextBinding(TextView primaryText, TextView secondaryText,int id) {
        this.id = id;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    public TextView getPrimaryText(){
        // Cases 0 to 4 and any other id, such as -1, all return primaryText, so secondaryText is
        // never the root and is reached only through its field.
        switch (id){
            case 0:
               return primaryText;
            case 1:
                return primaryText;
            case 2:
                return primaryText;
            case 3:
                return primaryText;
            case 4:
                return primaryText;
        }
        return primaryText;
    }

    @Override // ViewBinding
    public View getRoot() {
        return getPrimaryText();
    }
}
