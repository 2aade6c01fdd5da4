/*
 * Takes the items and returns them as a list in descending order.
 */
package unnamed;

import java.util.List;

/** Puts a list of items in order. */
public interface Sorter {
    List<SortableItem> sortDescending(List<SortableItem> items);
}
