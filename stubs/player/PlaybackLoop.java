// Stand-in for the media engine's playback loop: only the state update it reports to the player.
package player;

public final class PlaybackLoop {

    public static final class StateUpdate {
        public final PlayerCore.State state;
        public int acks;
        public boolean hasDiscontinuity;
        public int discontinuityReason;
        public boolean hasPlayWhenReadyReason;
        public int playWhenReadyReason;

        public StateUpdate(PlayerCore.State state) {
            this.state = state;
        }
    }
}
