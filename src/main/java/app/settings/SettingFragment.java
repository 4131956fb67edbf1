package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Setting;
import com.fongmi.android.tv.ui.activity.MainActivity;
import com.o00.android.movie.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import app.bean.Config;
import app.config.SiteLoader;
import app.doh.DohEntry;
import app.notify.Notice;
import app.prefs.Prefs;
import app.ui.binding.SettingPageBinding;
import dialogs.InputDialog;
import events.ConfigEvent;

/**
 * The settings page of the main screen.
 */
public class SettingFragment extends Fragment {

    /** The rows of SettingActionListener 0 to 9, then its default row. */
    private static final int[] ACTION_ROWS = {R.id.level, R.id.kb, R.id.player, R.id.render, R.id.size, R.id.live, R.id.share, R.id.fallback, R.id.update, R.id.exit, R.id.liveHistory};

    /** The rows of SettingClickListener 0 to 9, then its default row. */
    private static final int[] CLICK_ROWS = {R.id.source, R.id.reload, R.id.unlock, R.id.decode, R.id.scale, R.id.doh, R.id.privacy, R.id.portal, R.id.refreshSource, R.id.select, R.id.sourceHistory};

    public SettingPageBinding binding;
    public String[] unlockOptions;
    public String[] decodeOptions;
    public String[] scaleOptions;
    public String[] kbOptions;
    public String[] playerOptions;
    public String[] renderOptions;
    public String[] sizeOptions;
    /** The type of the config that the open config dialog sets. */
    public int pendingMode;
    public AlertDialog policyDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = new SettingPageBinding(inflater.inflate(R.layout.fragment_setting, container, false));
        unlockOptions = getResources().getStringArray(R.array.show_options);
        // The kb setting uses the same show options as unlock, so both index one array.
        kbOptions = unlockOptions;
        decodeOptions = getResources().getStringArray(R.array.decode_options);
        scaleOptions = getResources().getStringArray(R.array.select_scale);
        playerOptions = getResources().getStringArray(R.array.player_options);
        renderOptions = getResources().getStringArray(R.array.render_options);
        sizeOptions = getResources().getStringArray(R.array.size_options);
        // Each saved setting indexes its array; a value outside the array's range throws here.
        binding.kbText.setText(kbOptions[Setting.getKb()]);
        binding.unlockText.setText(unlockOptions[Setting.getUnlock()]);
        binding.decodeText.setText(decodeOptions[Setting.getDecode()]);
        binding.scaleText.setText(scaleOptions[Setting.getScale()]);
        binding.playerText.setText(playerOptions[Setting.getPlayer()]);
        binding.renderText.setText(renderOptions[Setting.getRender()]);
        binding.sizeText.setText(sizeOptions[Setting.getSize()]);
        // Shows the saved DoH choice among the loaded config's servers.
        binding.doh.setText(getDohNames()[getDohIndex()]);
        // Listener k serves ACTION_ROWS[k], so the array order is the listener's numbering.
        for (int k = 0; k < ACTION_ROWS.length; k++) binding.root.findViewById(ACTION_ROWS[k]).setOnClickListener(new SettingActionListener(this, k));
        binding.root.findViewById(R.id.kbUrl).setOnClickListener(view -> editKbUrl());
        // Listener k serves CLICK_ROWS[k], so the array order is the listener's numbering.
        for (int k = 0; k < CLICK_ROWS.length; k++) binding.root.findViewById(CLICK_ROWS[k]).setOnClickListener(new SettingClickListener(this, k));
        return binding.root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started; being sticky, a ConfigEvent already posted arrives on
        // register.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Unregistered before the parent's onStop, the reverse of onStart.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /** The config URL the agreement hands on becomes the sites config while none is saved. */
    @Subscribe(sticky = true)
    public void onConfig(ConfigEvent event) {
        // Does nothing once a sites config is saved, so a handed URL never replaces the user's.
        if (!Config.current().getUrl().isEmpty()) return;
        // Forces the sites type, so setConfig loads the config at once.
        pendingMode = 0;
        // The handed URL is only saved if it isn't empty.
        setConfig(Config.create(event.url, 0));
    }

    /** The KB page's address, which the KB page loads. */
    private void editKbUrl() {
        // The KB address lives in its own store, "kbUrlFile", not in Prefs.
        SharedPreferences saved = requireContext().getSharedPreferences("kbUrlFile", Context.MODE_PRIVATE);
        new InputDialog(requireActivity(), R.string.setting_kbUrl, saved.getString("kbUrl", ""), text -> {
            saved.edit().putString("kbUrl", text).apply();
            // The pages are rebuilt so the KB page loads the new address.
            refreshPages(getContext());
        }).show();
    }

    public String[] getDohNames() {
        List<DohEntry> list = SiteLoader.Holder.INSTANCE.getDohList();
        String[] names = new String[list.size()];
        for (int i = 0; i < names.length; i++) names[i] = list.get(i).getName();
        return names;
    }

    /** The position of the saved DoH server in the list; the first while none matches. */
    public static int getDohIndex() {
        List<DohEntry> list = SiteLoader.Holder.INSTANCE.getDohList();
        String saved = Prefs.getString("doh", "");
        // Entries match by their JSON, the form saved under "doh"; with no match, index 0, the
        // system resolver.
        for (int i = 0; i < list.size(); i++) if (list.get(i).toString().equals(saved)) return i;
        return 0;
    }

    /** Rebuilds the main screen's KB and JS pages, which the kb and unlock settings show or leave out. */
    public void refreshPages(Context context) {
        ((MainActivity) context).initPage(1);
        ((MainActivity) context).initPage(0);
    }

    /** Saves a config the dialogs set; a new sites config is loaded at once. */
    public void setConfig(Config config) {
        // An empty URL is neither saved nor loaded.
        if (config.getUrl().isEmpty()) return;
        // Saved before loading, so it becomes the latest of its type even if loading fails.
        config.save();
        // Only a sites config loads here; the other types are only saved.
        if (pendingMode == 0) {
            // The progress dialog blocks the screen until ReloadCallback ends it.
            Notice.showProgress(getActivity());
            // Loads off the main thread; ReloadCallback hears the result on the main thread.
            SiteLoader.load(config, new ReloadCallback(this));
        }
    }
}
