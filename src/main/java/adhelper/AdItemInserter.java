package adhelper;

import java.util.List;

/**
 * Puts an ad placeholder into a list: the first at firstPosition, then one after every
 * itemsBetween items, at most maxAds, and only among the items (never after the last one).
 */
public class AdItemInserter<T> {

    private final int firstPosition;
    private final int itemsBetween;
    private final int maxAds;

    public AdItemInserter(int firstPosition, int itemsBetween, int maxAds) {
        this.firstPosition = firstPosition;
        this.itemsBetween = itemsBetween;
        this.maxAds = maxAds;
    }

    public void insert(List<T> items, T ad) {
        int position = firstPosition;
        for (int ads = 0; ads < maxAds && position < items.size(); ads++) {
            items.add(position, ad);
            position += itemsBetween + 1;
        }
    }
}
