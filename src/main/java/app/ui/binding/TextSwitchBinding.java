/*
 * Holds two TextViews and a caller-chosen id, and makes the primary TextView the binding root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TextSwitchBinding implements ViewBinding {
    public final TextView primaryText;
    public final TextView secondaryText;


    public final int id;

    public TextSwitchBinding(TextView primaryText, TextView secondaryText,int id) {
        this.id = id;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    public TextView getPrimaryText(){
        // Cases 0 to 3 and every other id return primaryText, so, for example, id 9 yields the
        // same root as id 0.
        switch (id){
            case 0:
                return primaryText;
            case 1:
                return primaryText;
            case 2:
                return primaryText;
            case 3:
                return primaryText;
        }
        return primaryText;
    }

    @Override // ViewBinding
    public View getRoot() {
        return getPrimaryText();
    }
}
