package events;

/**
 * A change of a screen's state: its type and the new state.
 */
public final class StateEvent {

    public final int type;
    public final int state;

    /**
     * Both values are fixed once made. What each number means rests with the sender.
     */
    public StateEvent(int type, int state) {
        this.type = type;
        this.state = state;
    }
}
