/*
 * Base for helpers that lay out one section's items for a superslim LayoutManager: subclasses fill
 * upward or downward from an offset, measure a section's height and fill item ranges up to a
 * limit, all working from the shared SectionState and LayoutCache, and each placed item goes
 * through finishItem.
 */
package unnamed;

import android.view.View;

import com.tonicartos.superslim.LayoutManager;

/** Lays out the items of one section for the layout manager. */
public abstract class SectionHelperBase {
    protected final LayoutManager layoutManager;

    public SectionHelperBase(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public abstract int fillUp(int offset, View offsetChild, SectionState sectionState, LayoutCache cache);

    public abstract int fillDown(int offset, View offsetChild, SectionState sectionState, LayoutCache cache);

    public abstract int measureSectionHeight(int lastSectionId, SectionState sectionState, LayoutCache cache);

    public abstract int fillDownRange(int fillBottomLimit, int top, int startItem, SectionState sectionState,
            LayoutCache cache);

    public abstract int fillUpRange(int fillTopLimit, int bottom, int startItem, SectionState sectionState,
            LayoutCache cache);

    /** Adds a laid out item to the layout manager, first when going towards START, last otherwise. */
    protected final void finishItem(LayoutCache.CachedItem item, int position, LayoutManager.Direction direction,
            LayoutCache cache) {
        // The position's entry leaves the view cache before its view is attached; index 0 puts the
        // view before all children, -1 after them.
        cache.viewCache.remove(position);
        layoutManager.addView(item.view, direction == LayoutManager.Direction.START ? 0 : -1);
    }
}
