/*
 * Holds a LinearLayout container with a material TextInputLayout, its TextInputEditText and a
 * caller-chosen id. The container serves as the binding root through getContainer.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

public final class InputBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextInputLayout inputLayout;
    public final TextInputEditText input;

    public final int id;

    /**
     * The parameter named linearLayout becomes root, and inputText becomes input.
     */
    public InputBinding(LinearLayout linearLayout, TextInputLayout inputLayout, TextInputEditText inputText,int id) {
        this.id = id;
        this.root = linearLayout;
        this.inputLayout = inputLayout;
        this.input = inputText;
    }
    public LinearLayout getContainer(){
        // Any id, 0 or otherwise, yields the same root.
        switch (id){
            case 0:
                return root;
            default:
                return root;
        }
    }
    @Override // ViewBinding
    public View getRoot() {
        return getContainer();
    }
}
