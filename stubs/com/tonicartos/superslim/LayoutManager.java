// Stand-in for SuperSLiM's LayoutManager (com.tonicartos.superslim): a RecyclerView.LayoutManager with the section
// layout params and layout directions the app's section helper uses.
package com.tonicartos.superslim;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Overrides no layout method, so RecyclerView's default onLayoutChildren places no children, while
 * SuperSLiM's manager lays items out by section.
 */
public class LayoutManager extends RecyclerView.LayoutManager {

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, false);
    }

    public enum Direction {
        START, END
    }

    public static class LayoutParams extends RecyclerView.LayoutParams {
        /** Whether the item is its section's header. */
        public boolean isHeader;
        private final int firstPosition;

        public LayoutParams(int width, int height, int firstPosition, boolean header) {
            super(width, height);
            this.firstPosition = firstPosition;
            this.isHeader = header;
        }

        /** The adapter position of the first item of this item's section. */
        public int getTestedFirstPosition() {
            return firstPosition;
        }
    }
}
