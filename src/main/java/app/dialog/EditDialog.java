package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.fongmi.android.tv.db.AppDatabase;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.o00.android.movie.R;

import app.bean.Config;
import app.settings.SettingFragment;
import app.ui.binding.InputBinding;

/**
 * The config dialog: edits the URL of the config of its type.
 */
public class EditDialog extends DialogFragment {

    public final SettingFragment callback;
    public int type;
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
        View view = getLayoutInflater().inflate(R.layout.dialog_input, null);
        binding = new InputBinding((LinearLayout) view, view.findViewById(R.id.inputLayout), view.findViewById(R.id.input), 0);
        Config config = AppDatabase.get().getConfigDao().findLatest(type);
        url = config == null ? "" : config.getUrl();
        binding.inputText.setText(url);
        return new MaterialAlertDialogBuilder(requireActivity()).setTitle(getResources().getStringArray(R.array.config_types)[type])
                .setView(view).create();
    }
}
