/*
 * Draws eight rounded rectangles spaced evenly around the indicator's center, each rotated by its
 * own angular step and scaled and faded by per-index values from the scales and alphas arrays.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class RotatingRectIndicator extends Indicator {

    @Override
    public void draw(Canvas canvas, Paint paint) {
        float squareSize = this.getSize() / 10;
        // Step i sits at angle i·π/4, so the eight steps cover a full circle, and the rectangle is
        // rotated by the same 45·i degrees.
        for(int i = 0; i < 8; ++i) {
            // save and restore keep each rectangle's translate, scale and rotate from building up
            // over the following iterations.
            canvas.save();
            Indicator.Point p = this.computeOffset(this.getSize(),
                    this.getCenter(),
                    this.getSize() / 2.5f - squareSize,
                    Math.PI / 4 * i);
            canvas.translate((float)p.x, (float)p.y);
            canvas.scale(scales[i], scales[i]);
            canvas.rotate(45 * i);
            paint.setAlpha(alphas[i]);
            canvas.drawRoundRect(new RectF(-squareSize, -squareSize / 1.5f, squareSize * 1.5f, squareSize / 1.5f), 5f, 5f, paint);
            canvas.restore();
        }
    }
}
