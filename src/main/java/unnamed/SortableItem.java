package unnamed;

/** An item that a Sorter can put in order. */
public interface SortableItem extends Comparable<SortableItem> {
}
