package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.FrameLayout;

import com.image.scanner.ScanCameraActivity;
import com.lorvaria.home.activity.view.ScannerStartupView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ViewPiecesTest {

    /** A canvas that notes where each round rect goes and how it is drawn. */
    private static class RecordingCanvas extends Canvas {
        final List<float[]> drawn = new ArrayList<>();
        float x, y, scale, degrees;

        @Override
        public void translate(float dx, float dy) {
            x = dx;
            y = dy;
        }

        @Override
        public void scale(float sx, float sy) {
            scale = sx;
        }

        @Override
        public void rotate(float degrees) {
            this.degrees = degrees;
        }

        @Override
        public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
            drawn.add(new float[]{x, y, scale, degrees, paint.getAlpha(), rect.left, rect.right});
        }
    }

    @Test
    public void rotatingRectIndicatorDrawsEightRectsAroundTheCentre() {
        RotatingRectIndicator indicator = new RotatingRectIndicator();
        indicator.size = 100;
        for (int i = 0; i < 8; i++) {
            indicator.scales[i] = 0.3f + i * 0.1f;
            indicator.alphas[i] = 100 + i;
        }
        RecordingCanvas canvas = new RecordingCanvas();
        indicator.draw(canvas, new Paint());

        assertEquals(8, canvas.drawn.size());
        // Rects of side size / 10 on a circle of radius 100 / 2.5 - 10 around (50, 50), each turned 45 degrees on.
        for (int i = 0; i < 8; i++) {
            float[] d = canvas.drawn.get(i);
            assertEquals(50 + 30 * Math.cos(Math.PI / 4 * i), d[0], 1e-3);
            assertEquals(50 + 30 * Math.sin(Math.PI / 4 * i), d[1], 1e-3);
            assertEquals(indicator.scales[i], d[2], 0f);
            assertEquals(45f * i, d[3], 0f);
            assertEquals(100 + i, d[4], 0f);
            assertEquals(-10f, d[5], 0f);
            assertEquals(15f, d[6], 0f);
        }
    }

    @Test
    public void slideInAnimatorMovesTheViewFromLeftOfItsRoot() {
        FrameLayout root = new FrameLayout(RuntimeEnvironment.getApplication());
        View view = new View(root.getContext());
        root.addView(view);
        root.layout(0, 0, 300, 100);

        Animator[] animators = new SlideInFromLeftAnimator().createAnimators(view);
        assertEquals(1, animators.length);
        ObjectAnimator animator = (ObjectAnimator) animators[0];
        animator.setCurrentFraction(0f);
        assertEquals(-300f, view.getTranslationX(), 0f);
        animator.setCurrentFraction(1f);
        assertEquals(0f, view.getTranslationX(), 0f);
    }

    @Test
    public void videoErrorListenerLogsAndLeavesTheErrorUnhandled() {
        assertFalse(ZFileVideoErrorListener.INSTANCE.onError(null, 1, -1004));
        assertEquals("tag", ShadowLog.getLogsForTag("ZFileManager").get(0).msg);
    }

    @Test
    public void cropCallbackSavesTheCroppedBitmapThroughTheScanActivity() {
        ScanCameraActivity activity = Robolectric.buildActivity(ScanCameraActivity.class).create().get();
        File dir = activity.getCacheDir();
        ScanCropCallback callback = new ScanCropCallback(activity);

        callback.scanActivity(null);
        callback.scanActivity(new CropResult(null));
        assertEquals(0, dir.listFiles((d, name) -> name.endsWith(".jpg")).length);

        callback.scanActivity(new CropResult(Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888)));
        File[] saved = dir.listFiles((d, name) -> name.endsWith(".jpg"));
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }

    @Test
    public void startupRunnableFinishesTheStartupOnlyWhenReady() {
        ScannerStartupView view = new ScannerStartupView(RuntimeEnvironment.getApplication());
        view.setVisibility(View.INVISIBLE);
        new StartupViewRunnable(view).run();
        assertEquals(3, view.state);
        assertEquals(View.VISIBLE, view.getVisibility());

        view.ready = true;
        new StartupViewRunnable(view).run();
        assertEquals(View.GONE, view.getVisibility());
    }
}
