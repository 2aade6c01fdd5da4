/*
 * Base class for loading indicators that subclasses draw in a square of size by size pixels. Each
 * part reads its scale and alpha from the public arrays at the same index, and other code may
 * change those arrays between draws.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

/** A loading indicator drawn in a square of the given size; each of its eight parts has a scale and an alpha. */
public abstract class Indicator {
    public final float[] scales = {1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f};
    public final int[] alphas = {255, 255, 255, 255, 255, 255, 255, 255};
    public int size;

    public abstract void draw(Canvas canvas, Paint paint);

    public float getSize() {
        return size;
    }

    public float getCenter() {
        // Float division keeps the half for an odd size, e.g. 45 gives 22.5.
        return size / 2f;
    }

    /**
     * The point at the given angle on the circle of the given radius around the centre of a square of the given size,
     * whose centre is at {@code center} on both axes.
     */
    public Point computeOffset(float size, float center, float radius, double angle) {
        // The angle is in radians. Canvas y grows downward, so a growing angle turns clockwise.
        // E.g. centre 50, radius 20 and angle π/2 give (50, 70).
        return new Point(center + radius * Math.cos(angle), center + radius * Math.sin(angle));
    }

    public static final class Point {
        public final double x;
        public final double y;

        public Point(double x, double y) {
            this.x = x;
            this.y = y;
        }
    }
}
