package sunday.freemusicplayeryoutube.floatingtubeplayer.adapter.listener;

import sunday.freemusicplayeryoutube.floatingtubeplayer.adapter.LoadState;

/**
 * Clicks on a list row of type T and on the loading footer.
 */
public interface ItemListener<T> {
    void onItemClick(T data);

    void onMoreItemClick(T data);

    /**
     * isFavor is the new state of the heart.
     */
    void onFavoriteClick(boolean isFavor, T data);

    void onLoadingClick(LoadState loadState);
}
