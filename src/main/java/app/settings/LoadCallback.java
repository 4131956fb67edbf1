package app.settings;

/**
 * Hears the reload of the kept config (TaskRunner 17) for the settings page.
 */
public final class LoadCallback extends ReloadCallback {

    public LoadCallback(SettingFragment fragment) {
        // Adds nothing: the kept config's reload is handled like any other reload.
        super(fragment);
    }
}
