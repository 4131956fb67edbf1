package events;

/**
 * The config URL that the main screen hands on once the user has agreed; posted sticky.
 */
public final class ConfigEvent {

    /**
     * Final, so every receiver reads the URL as it was posted.
     */
    public final String url;

    public ConfigEvent(String url) {
        this.url = url;
    }
}
