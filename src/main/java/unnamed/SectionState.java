/*
 * The numbers a section helper reads and writes while laying out one section: its first position,
 * heights, margins and the left edges for both text directions.
 */
package unnamed;

/** What a section helper knows of the section it lays out. */
public class SectionState {
    /** The adapter position of the section's first item (its header). */
    public int sectionId;
    public int maxHeight;
    public int targetHeight;
    public int leftMargin;
    public int rightMargin;
    /** The left edge of the section's items in a left-to-right and in a right-to-left layout. */
    public int ltrLeft;
    public int rtlLeft;
}
