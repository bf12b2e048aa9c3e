package sunday.freemusicplayeryoutube.floatingtubeplayer.adapter;

/**
 * Click on an item of the Charts lists; the item is passed as it is held by the adapter.
 */
public interface IHotItemListener {
    void onItemClick(Object item);
}
