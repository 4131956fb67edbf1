package app.settings;

import app.notify.Notice;

/**
 * Ends the progress of a config reload from the settings page and shows the reloaded DoH choice;
 * an error is shown.
 */
public class ReloadCallback extends com.bumptech.glide.Callback {

    public final SettingFragment fragment;

    public ReloadCallback(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success() {
        Notice.dismissProgress();
        // The DoH list may change with the config, so the name is looked up again.
        fragment.binding.doh.setText(fragment.getDohNames()[fragment.getDohIndex()]);
    }

    @Override
    public void error(String error) {
        Notice.dismissProgress();
        // Shows the error's message as the toast text.
        Notice.show(error);
    }
}
