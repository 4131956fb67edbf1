package app.settings;

/**
 * Hears the refresh of the sites config (ConfigTask 2) for the settings page.
 */
public final class ConfigCallback extends ReloadCallback {

    public ConfigCallback(SettingFragment fragment) {
        // Adds nothing: the sites refresh is handled like any other reload.
        super(fragment);
    }
}
