/*
 * Unit-tests five small view helpers under Robolectric, each in isolation: the indicator against a
 * Canvas that records transforms, the slide-in animator by setting its fraction by hand, the video
 * error listener through Robolectric's captured log, the crop callback through the files it leaves
 * in the activity's cache directory, and the startup runnable through the view's state and
 * visibility.
 */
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

    @Test
    public void rotatingRectIndicatorDrawsEightRectsAroundTheCentre() {
        List<String> drawn = new ArrayList<>();
        // translate starts a new description, and scale and rotate append to it, so each recorded
        // rect carries exactly the transforms applied since the last translate.
        Canvas canvas = new Canvas() {
            String at;

            @Override
            public void translate(float dx, float dy) {
                at = Math.round(dx) + "," + Math.round(dy);
            }

            @Override
            public void scale(float sx, float sy) {
                at += " x" + sx;
            }

            @Override
            public void rotate(float degrees) {
                at += " " + degrees;
            }

            @Override
            public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
                drawn.add(at + " a" + paint.getAlpha() + " " + rect.left + ".." + rect.right);
            }
        };
        RotatingRectIndicator indicator = new RotatingRectIndicator();
        indicator.size = 100;
        // Only rect 2 gets a distinct scale and alpha, so its entry shows that each rect reads its
        // own slot.
        indicator.scales[2] = 0.5f;
        indicator.alphas[2] = 100;
        indicator.draw(canvas, new Paint());

        // Rects 10 wide on a circle of radius 100 / 2.5 - 10 around (50, 50), each turned 45 degrees on.
        assertEquals(8, drawn.size());
        assertEquals("80,50 x1.0 0.0 a255 -10.0..15.0", drawn.get(0));
        // Radius 30 at 45 degrees: 50 + 30 x 0.707 = 71.2, rounded to 71 on both axes; at 225
        // degrees, 50 - 21.2 = 28.8 gives 29.
        assertEquals("71,71 x1.0 45.0 a255 -10.0..15.0", drawn.get(1));
        assertEquals("50,80 x0.5 90.0 a100 -10.0..15.0", drawn.get(2));
        assertEquals("29,29 x1.0 225.0 a255 -10.0..15.0", drawn.get(5));
    }

    @Test
    public void slideInAnimatorMovesTheViewFromLeftOfItsRoot() {
        FrameLayout root = new FrameLayout(RuntimeEnvironment.getApplication());
        View view = new View(root.getContext());
        root.addView(view);
        // The child is never measured, so its own width stays 0 and the start offset of -300 can
        // only come from the root's 300 px width.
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
        // False tells the player the error was not handled.
        assertFalse(ZFileVideoErrorListener.INSTANCE.onError(null, 1, -1004));
        assertEquals("tag", ShadowLog.getLogsForTag("ZFileManager").get(0).msg);
    }

    @Test
    public void cropCallbackSavesTheCroppedBitmapThroughTheScanActivity() {
        ScanCameraActivity activity = Robolectric.buildActivity(ScanCameraActivity.class).create().get();
        File dir = activity.getCacheDir();
        ScanCropCallback callback = new ScanCropCallback(activity);

        // A null result and a result without a bitmap must both leave no .jpg in the cache
        // directory.
        callback.scanActivity(null);
        callback.scanActivity(new CropResult(null));
        assertEquals(0, dir.listFiles((d, name) -> name.endsWith(".jpg")).length);

        // Only a real bitmap is written, and the size check rules out an empty file.
        callback.scanActivity(new CropResult(Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888)));
        File[] saved = dir.listFiles((d, name) -> name.endsWith(".jpg"));
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }

    @Test
    public void startupRunnableFinishesTheStartupOnlyWhenReady() {
        ScannerStartupView view = new ScannerStartupView(RuntimeEnvironment.getApplication());
        view.setVisibility(View.INVISIBLE);
        // Not yet ready: the run sets state 3 and shows the view even though it started invisible.
        new StartupViewRunnable(view).run();
        assertEquals(3, view.state);
        assertEquals(View.VISIBLE, view.getVisibility());

        // After ready is set, the run finishes the startup by hiding the view entirely.
        view.ready = true;
        new StartupViewRunnable(view).run();
        assertEquals(View.GONE, view.getVisibility());
    }
}
