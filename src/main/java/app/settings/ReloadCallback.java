package app.settings;

import app.notify.Notice;

/**
 * Ends the progress of a config reload from the settings page and shows the reloaded DoH choice;
 * an error is shown.
 */
public class ReloadCallback extends com.bumptech.glide.e_2 {

    public final SettingFragment fragment;

    public ReloadCallback(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void F() {
        Notice.dismissProgress();
        fragment.binding.doh.setText(fragment.getDohNames()[fragment.getDohIndex()]);
    }

    @Override
    public void l(String error) {
        Notice.dismissProgress();
        Notice.show(error);
    }
}
