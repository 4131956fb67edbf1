package models;

/**
 * A site of the loaded config: its key, name, API URL and player type (-1 leaves it to the
 * setting).
 */
public class Site {

    private String key;
    private String name;
    private String api;
    /**
     * -1 unless the config gives a type. The getters give empty text instead of null.
     */
    private int playerType = -1;

    public String getKey() {
        return key == null ? "" : key;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getApi() {
        return api == null ? "" : api;
    }

    public int getPlayerType() {
        return playerType;
    }
}
