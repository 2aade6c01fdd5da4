package unnamed;

import android.view.View;

import com.tonicartos.superslim.LayoutManager;

/**
 * Linear layout helper for the items of a section.
 */
public class SectionLayoutHelper extends SectionHelperBase {

    /**
     * Constructor.
     *
     * @param lm The layout manager the layout helper is working on.
     */
    public SectionLayoutHelper(LayoutManager lm) {
        super(lm);
    }

    /**
     * Fills upwards starting with the item above {@code offsetChild}.
     */
    @Override
    public int fillUp(int offset, View offsetChild, SectionState sectionState, LayoutCache cache) {
        int offsetChildPosition = layoutManager.getPosition(offsetChild);
        int offsetChildTopEdge = layoutManager.getDecoratedTop(offsetChild);
        return fillUpRange(
                offset, offsetChildTopEdge, offsetChildPosition - 1, sectionState, cache);
    }

    /**
     * Fills downwards starting with the item below {@code offsetChild}.
     */
    @Override
    public int fillDown(int offset, View offsetChild, SectionState sectionState, LayoutCache cache) {
        int offsetChildPosition = layoutManager.getPosition(offsetChild);
        int offsetChildBottomEdge = layoutManager.getDecoratedBottom(offsetChild);

        return fillDownRange(
                offset, offsetChildBottomEdge, offsetChildPosition + 1, sectionState, cache);
    }

    /**
     * Measures the section's items following the first position until either the section's maximum
     * height or {@code lastSectionId} is reached. Measured views are put into the view cache.
     *
     * @param sectionState  State for the section.
     * @param cache        The cache for the current layout pass.
     * @param lastSectionId The first position outside of the measured range.
     * @return 0 if the final height is equal to maxHeight, 1 if its larger and -i if its less
     * by i pixels.
     */
    @Override
    public int measureSectionHeight(
            int lastSectionId, SectionState sectionState, LayoutCache cache
    ) {
        int sum = 0;
        int maxHeight = sectionState.maxHeight;
        int index = sectionState.sectionId + 1;
        while (sum < maxHeight && (index < lastSectionId)) {
            LayoutCache.CachedItem item = cache.getItem(index);

            layoutManager.measureChildWithMargins(
                    item.view, sectionState.leftMargin + sectionState.rightMargin, 0);
            sum += layoutManager.getDecoratedMeasuredHeight(item.view);
            cache.viewCache.put(index, item.view);
            index++;
        }

        if (sum == maxHeight) {
            return 0;
        }
        return sum > maxHeight ? 1 : sum - maxHeight;
    }

    @Override
    public int fillDownRange(
            int fillBottomLimit, int top, int startItem,
            SectionState sectionState, LayoutCache cache
    ) {
        // Fill down through the section from the bottom most child.
        int bottom = top;
        int itemPosition = startItem;
        final int itemCount = cache.state.getItemCount();
        while (itemPosition < itemCount && bottom < fillBottomLimit) {
            LayoutCache.CachedItem item = cache.getItem(itemPosition);

            LayoutManager.LayoutParams lp = item.getLayoutParams();
            if (lp.getTestedFirstPosition() != sectionState.sectionId) {
                // Break if we've reached next section.
                cache.viewCache.put(itemPosition, item.view);
                break;
            }

            layoutManager.measureChildWithMargins(
                    item.view, sectionState.leftMargin + sectionState.rightMargin, 0);
            bottom = layoutItem(item, bottom, LayoutManager.Direction.END, sectionState, cache);
            finishItem(item, itemPosition, LayoutManager.Direction.END, cache);
            itemPosition++;
        }
        return bottom;
    }

    @Override
    public int fillUpRange(
            int fillTopLimit, int bottom, int startItem,
            SectionState sectionState, LayoutCache cache
    ) {
        int top = bottom;
        int itemPosition = startItem;

        // Applies when the first attached child, after any headers, belongs to another section.
        boolean hideHeader = false;
        for (int i = 0; i < cache.state.getItemCount(); i++) {
            View child = layoutManager.getChildAt(i);
            if (child == null) {
                hideHeader = false;
                break;
            }
            LayoutManager.LayoutParams childParams = (LayoutManager.LayoutParams) child.getLayoutParams();
            if (childParams.getTestedFirstPosition() != sectionState.sectionId) {
                hideHeader = true;
                break;
            }
            if (!childParams.isHeader) {
                hideHeader = false;
                break;
            }
        }

        int targetTop = top;
        int extraSpaceAboveHeader = 0;
        int anchorPosition = -1;
        if (hideHeader) {
            // Measure upwards until the section's target height is reached.
            int sum = 0;
            for (int index = itemPosition; index >= 0; index--) {
                LayoutCache.CachedItem item = cache.getItem(index);

                // Put the view back in the cache right away.
                cache.viewCache.put(index, item.view);

                LayoutManager.LayoutParams lp = item.getLayoutParams();
                if (lp.getTestedFirstPosition() != sectionState.sectionId) {

                    // we've reached the next section so lets stop
                    break;
                } else if (lp.isHeader) {
                    // headers are skipped
                    continue;
                }

                layoutManager.measureChildWithMargins(
                        item.view, sectionState.leftMargin + sectionState.rightMargin, 0);
                sum += layoutManager.getDecoratedMeasuredHeight(item.view);
                anchorPosition = index;

                if (sum >= sectionState.targetHeight) {
                    break;
                }
            }

            // If the measured items do not reach the target height, shift targetTop by the difference.
            if (sum < sectionState.targetHeight) {
                extraSpaceAboveHeader = sum - sectionState.targetHeight;
                targetTop += extraSpaceAboveHeader;
            }
        }

        // Fill up through the section from the bottom most child.
        while (itemPosition >= 0 && (targetTop - extraSpaceAboveHeader) > fillTopLimit) {
            LayoutCache.CachedItem item = cache.getItem(itemPosition);

            LayoutManager.LayoutParams lp = item.getLayoutParams();
            if (lp.isHeader) {
                cache.viewCache.put(itemPosition, item.view);
                break;
            } else if (lp.getTestedFirstPosition() != sectionState.sectionId) {
                // Rerecycle the item and break if we've reached next section.
                cache.viewCache.put(itemPosition, item.view);
                break;
            }

            if (!hideHeader || itemPosition < anchorPosition) {
                layoutManager.measureChildWithMargins(item.view,
                        sectionState.leftMargin + sectionState.rightMargin,
                        0);
            } else {
                // Already measured above, so take it out of the view cache.
                cache.viewCache.remove(itemPosition);
            }
            targetTop = layoutItem(item, targetTop, LayoutManager.Direction.START, sectionState, cache);
            finishItem(item, itemPosition, LayoutManager.Direction.START, cache);
            itemPosition--;
        }
        return targetTop;
    }

    /**
     * Layout a single item below or above the given edge.
     *
     * @param item         The item to layout.
     * @param tangent      The edge to lay out from: the item's top when going towards END, its
     *                     bottom otherwise.
     * @param direction    The direction of layout.
     * @param sectionState Loaded state data.
     * @param cache        Extra layout data.
     * @return The item's decorated bottom when going towards END, its decorated top otherwise.
     */
    public final int layoutItem(
            LayoutCache.CachedItem item,
            final int tangent,
            LayoutManager.Direction direction,
            SectionState sectionState, LayoutCache cache
    ) {
        final int height = layoutManager.getDecoratedMeasuredHeight(item.view);
        final int width = layoutManager.getDecoratedMeasuredWidth(item.view);

        final int left = cache.isRtl ? sectionState.rtlLeft : sectionState.ltrLeft;
        final int right = left + width;
        int top;
        int bottom;
        if (direction == LayoutManager.Direction.END) {
            top = tangent;
            bottom = top + height;
        } else {
            bottom = tangent;
            top = bottom - height;
        }
        layoutManager.layoutDecorated(item.view, left, top, right, bottom);
        return direction == LayoutManager.Direction.END
                ? layoutManager.getDecoratedBottom(item.view)
                : layoutManager.getDecoratedTop(item.view);
    }
}
