/*
 * Drives SectionLayoutHelper inside a real RecyclerView layout pass under Robolectric and checks
 * both the values its fill and measure methods return and where the children end up. layOut gives
 * each test's pass a fresh helper and LayoutCache from inside onLayoutChildren, so all calls in
 * one pass share that cache and attach to the same list. SectionAdapter supplies six 100 px rows
 * in two sections, and section() builds the SectionState each call needs; its 5 px margins explain
 * every left of 5 and right of 195.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tonicartos.superslim.LayoutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SectionLayoutHelperTest {

    /** Two sections of three items 100 px high: 0 (header), 1, 2 and 3 (header), 4, 5. */
    private static class SectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new View(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Every row is 100 px high; the third argument rounds the position down to a multiple
            // of 3 (4 gives 3, 2 gives 0), the same numbers passed as section ids below, and the
            // flag is true only for 0 and 3.
            holder.itemView.setLayoutParams(new LayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 100, position / 3 * 3, position % 3 == 0));
        }

        @Override
        public int getItemCount() {
            return 6;
        }
    }

    private interface Pass {
        void run(SectionLayoutHelper helper, LayoutCache cache);
    }

    /** Lays out a 200 x 1000 list with the pass; returns "position:left,top,right,bottom" of each child. */
    private static List<String> layOut(Pass pass) {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        LayoutManager lm = new LayoutManager() {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                // Scrapping first means the children read back after layout are only those the
                // pass attached.
                detachAndScrapAttachedViews(recycler);
                pass.run(new SectionLayoutHelper(this), new LayoutCache(recycler, state, false));
            }
        };
        list.setLayoutManager(lm);
        list.setAdapter(new SectionAdapter());
        // Exact 200 x 1000 specs fix the list size, and layout() then runs onLayoutChildren and
        // with it the pass.
        list.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 200, 1000);
        List<String> children = new ArrayList<>();
        // Children are read in child index order; the expected lists put the upward fill's rows
        // ahead of the downward fills' rows even in the test where the upward fill runs last.
        for (int i = 0; i < lm.getChildCount(); i++) {
            View child = lm.getChildAt(i);
            children.add(lm.getPosition(child) + ":" + child.getLeft() + "," + child.getTop() + ","
                    + child.getRight() + "," + child.getBottom());
        }
        return children;
    }

    private static SectionState section(int sectionId) {
        SectionState state = new SectionState();
        state.sectionId = sectionId;
        state.leftMargin = 5;
        state.rightMargin = 5;
        state.ltrLeft = 5;
        return state;
    }

    @Test
    public void laysSectionItemsUpAndDownWithinLimitsToTheNextSectionAndMeasuresAgainstMaxHeight() {
        // Results go into an array because the lambda can only capture effectively final locals.
        int[] r = new int[7];
        List<String> children = layOut((helper, cache) -> {
            SectionState first = section(0);
            first.maxHeight = 200;
            r[0] = helper.measureSectionHeight(3, first, cache);
            first.maxHeight = 150;
            r[1] = helper.measureSectionHeight(3, first, cache);
            first.maxHeight = 500;
            r[2] = helper.measureSectionHeight(3, first, cache);
            // From 500 upward with limit 0: row 5 lands at 400..500, row 4 at 300..400, and header
            // 3 is not laid out, so the returned top is 300.
            r[3] = helper.fillUpRange(0, 500, 5, section(3), cache);
            r[4] = helper.fillDownRange(1000, 0, 1, first, cache);
        });
        // Up from 5 stops at section 3's header, down from 1 stops at the next section.
        assertEquals("0 1 -300 300 200", r[0] + " " + r[1] + " " + r[2] + " " + r[3] + " " + r[4]);
        assertEquals(List.of("4:5,300,195,400", "5:5,400,195,500", "1:5,0,195,100", "2:5,100,195,200"), children);

        children = layOut((helper, cache) -> {
            // With the limit at 450, row 5 at 400..500 already passes it, so the fill stops after
            // one row and returns 400; the downward fill likewise stops after row 1 at 0..100 once
            // past 50.
            r[5] = helper.fillUpRange(450, 500, 5, section(3), cache);
            r[6] = helper.fillDownRange(50, 0, 1, section(0), cache);
        });
        assertEquals("400 100", r[5] + " " + r[6]);
        assertEquals(List.of("5:5,400,195,500", "1:5,0,195,100"), children);
    }

    @Test
    public void fillUpMeasuresToTheTargetHeightWhenTheAttachedHeaderIsFollowedByAnotherSection() {
        int[] top = new int[1];
        List<String> children = layOut((helper, cache) -> {
            // Two downward fills attach header 3 at 0..100 and row 1 at 100..200, each stopped by
            // its limit after one row.
            helper.fillDownRange(100, 0, 3, section(3), cache);
            helper.fillDownRange(200, 100, 1, section(0), cache);
            SectionState last = section(3);
            last.targetHeight = 300;
            // 900 - 300 = 600: the returned top sits a full targetHeight above the start edge.
            top[0] = helper.fillUpRange(0, 900, 5, last, cache);
        });
        // Items 4 and 5 measure 200 px, 100 short of the target, so they are laid out 100 px higher.
        assertEquals(600, top[0]);
        assertEquals(List.of("4:5,600,195,700", "5:5,700,195,800", "3:5,0,195,100", "1:5,100,195,200"), children);
    }
}
