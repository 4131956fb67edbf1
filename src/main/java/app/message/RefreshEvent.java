package app.message;

/**
 * Asks the screens that show the given kind of data to reload it.
 */
public final class RefreshEvent {

    public final int type;

    public RefreshEvent(int type) {
        this.type = type;
    }
}
