/*
 * Holds SlotInfo, a mutable pair of a source item's index in the load order and the statistics
 * type its loader reports.
 */
package unnamed;

/** Slots of a position's load: each source item is loaded in a slot. */
public class AdSlotConfig {
    /** The slot a loader fills: its place in the load order and the type its statistics carry. */
    public static class SlotInfo {
        public int loadIndex;
        public int statType;

        public SlotInfo(int loadIndex, int statType) {
            this.loadIndex = loadIndex;
            this.statType = statType;
        }
    }
}
