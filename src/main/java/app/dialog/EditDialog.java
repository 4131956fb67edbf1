/*
 * A dialog fragment for the URL of one config type. On creation it fills the field with the URL
 * used last for that type, offers every saved URL of the type through a popup icon and adds a
 * clear icon, plus scan, file and confirm buttons. A file pick or scan comes back through
 * onActivityResult into the field. Cancel and confirm(false) both run DialogClickHandler with 2,
 * while confirm(true) runs it with 1.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.fongmi.android.tv.db.AppDatabase;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.o00.android.movie.R;

import java.util.ArrayList;
import java.util.List;

import app.bean.Config;
import app.listeners.DialogClickHandler;
import app.settings.SettingFragment;
import app.ui.ControlClickListener;
import app.ui.DialogClickListener;
import app.ui.binding.InputBinding;
import dialog.DocumentPicker;
import textfield.ClearIconDelegate;
import textfield.PopupIconDelegate;

/**
 * The config dialog: edits the URL of the config of its type, picked from the saved ones, scanned
 * or chosen as a file.
 */
public class EditDialog extends DialogFragment {

    public final SettingFragment callback;
    /**
     * Must be set before show: it selects the saved configs and indexes config_types for the
     * title.
     */
    public int type;
    /**
     * The URL put into the field at creation; it stays empty when no config of the type is saved.
     */
    public String url;
    public InputBinding binding;

    public EditDialog(SettingFragment callback) {
        this.callback = callback;
    }

    public void show() {
        show(callback.getChildFragmentManager(), null);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.dialog_config, null);
        binding = new InputBinding((LinearLayout) view, view.findViewById(R.id.inputLayout), view.findViewById(R.id.input), 0);
        Config config = AppDatabase.get().getConfigDao().findLatest(type);
        url = config == null ? "" : config.getUrl();
        binding.input.setText(url);
        List<String> saved = new ArrayList<>();
        for (Config item : AppDatabase.get().getConfigDao().findByType(type)) saved.add(item.getUrl());
        new ClearIconDelegate(binding.inputLayout);
        new PopupIconDelegate(binding.inputLayout, saved);
        view.findViewById(R.id.scan).setOnClickListener(new ControlClickListener(this, 8));
        view.findViewById(R.id.file).setOnClickListener(button -> new DocumentPicker(this).show());
        view.findViewById(R.id.confirm).setOnClickListener(new DialogClickListener(this, 9));
        // The title is config_types[type], so a type beyond that array throws here.
        return new MaterialAlertDialogBuilder(requireActivity()).setTitle(getResources().getStringArray(R.array.config_types)[type])
                .setView(view).setNegativeButton(R.string.dialog_negative, new DialogClickHandler(this, 2)).create();
    }

    /** Sets the URL as the config of the dialog's type (DialogClickHandler 1), or only closes. */
    public void confirm(boolean apply) {
        // Calls the handler directly as if the positive button were pressed on the current dialog;
        // with apply false it takes the same path as the negative button.
        new DialogClickHandler(this, apply ? 1 : 2).onClick(getDialog(), Dialog.BUTTON_POSITIVE);
    }

    /** A chosen file's address (request 9999) or a scanned text goes in the field. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode 9999 means a file pick, whose data URI string goes in, and any other code is
        // read as a scan result extra. A null data, as from a cancelled pick, leaves the field as
        // it was.
        if (data != null) binding.input.setText(requestCode == 9999 ? data.getDataString() : data.getStringExtra("SCAN_RESULT"));
    }
}
