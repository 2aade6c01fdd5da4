/*
 * Sorts the given list in place by natural order and then reverses it, so the largest items come
 * first; the same list object is returned.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

public class DescendingSorter implements Sorter {

    @Override
    @NonNull
    public List<SortableItem> sortDescending(@NonNull List<SortableItem> items) {
        // This mutates the caller's list, and all items must be mutually comparable.
        Collections.sort(items);
        Collections.reverse(items);
        return items;
    }
}
