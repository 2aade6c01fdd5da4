/*
 * Lets one layout pass look up views by adapter position. A view already pulled from the recycler
 * into viewCache is preferred over asking the recycler again. Each instance carries the recycler,
 * state and layout direction of that pass.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tonicartos.superslim.LayoutManager;

/** The views of one layout pass: those taken from the recycler but not (yet) added are kept by position. */
public class LayoutCache {
    public final SparseArray<View> viewCache = new SparseArray<>();
    public final RecyclerView.Recycler recycler;
    public final RecyclerView.State state;
    public final boolean isRtl;

    public LayoutCache(RecyclerView.Recycler recycler, RecyclerView.State state, boolean isRtl) {
        this.recycler = recycler;
        this.state = state;
        this.isRtl = isRtl;
    }

    /** The item at the position, from the cache when it is there, else from the recycler. */
    public CachedItem getItem(int position) {
        View view = viewCache.get(position);
        // A cached view stays in viewCache. A caller that adds it must remove the entry itself, or
        // a later lookup returns the same view again.
        return new CachedItem(view != null ? view : recycler.getViewForPosition(position));
    }

    public static class CachedItem {
        public final View view;

        public CachedItem(View view) {
            this.view = view;
        }

        public LayoutManager.LayoutParams getLayoutParams() {
            // The cast expects the superslim LayoutManager's params; any other kind throws
            // ClassCastException.
            return (LayoutManager.LayoutParams) view.getLayoutParams();
        }
    }
}
