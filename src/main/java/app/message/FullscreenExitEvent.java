package app.message;

/**
 * Posted when the KB page leaves full screen; the full screen activity finishes on it.
 */
public final class FullscreenExitEvent {
}
