package actions;

/**
 * A link the link dialog offers: its title, URL and kind (1 a stream).
 */
public final class LinkAction {

    public final String title;
    public final String url;
    /**
     * Set once at construction; the kind 1 marks a stream.
     */
    public final int kind;

    public LinkAction(String title, String url, int kind) {
        this.title = title;
        this.url = url;
        this.kind = kind;
    }
}
