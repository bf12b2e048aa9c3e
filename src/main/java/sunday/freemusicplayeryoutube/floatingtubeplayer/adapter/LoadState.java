package sunday.freemusicplayeryoutube.floatingtubeplayer.adapter;

/**
 * State of a list's loading footer.
 */
public enum LoadState {
    LOADING, FAILED, NO_RESULT
}
