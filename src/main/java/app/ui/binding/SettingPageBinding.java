/*
 * Gathers the settings page's value texts from one inflated root so the screen can fill each
 * setting's current value without looking views up again.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.o00.android.movie.R;

/**
 * The settings page: the texts that show each setting's value.
 */
public final class SettingPageBinding implements ViewBinding {
    public final View root;
    public final TextView kbText;
    public final TextView playerText;
    public final TextView renderText;
    public final TextView sizeText;
    public final TextView unlockText;
    public final TextView decodeText;
    public final TextView scaleText;
    public final TextView doh;

    public SettingPageBinding(View root) {
        this.root = root;
        // Each field is looked up by id inside root, so root must come from a layout holding these
        // ids; findViewById gives null for any id that layout lacks.
        this.kbText = root.findViewById(R.id.kbText);
        this.playerText = root.findViewById(R.id.playerText);
        this.renderText = root.findViewById(R.id.renderText);
        this.sizeText = root.findViewById(R.id.sizeText);
        this.unlockText = root.findViewById(R.id.unlockText);
        this.decodeText = root.findViewById(R.id.decodeText);
        this.scaleText = root.findViewById(R.id.scaleText);
        // The field doh is read from the id dohText, whose name differs from the field's.
        this.doh = root.findViewById(R.id.dohText);
    }

    @Override // ViewBinding
    public View getRoot() {
        return root;
    }
}
