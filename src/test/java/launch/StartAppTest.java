package launch;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvaria.base.CommonApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import unnamed.DefaultActivity;

/**
 * The start command: the backend stand-in starts, Robolectric creates the Application, then this opens the launcher activity (or the one named
 * by -Dstart.activity) and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        new BackendServer().start();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void appStartsAndOpensTheScreen() throws Exception {
        String name = System.getProperty("start.activity", DefaultActivity.class.getName());
        Activity activity = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(name)).setup().get();

        assertSame(RuntimeEnvironment.getApplication(), CommonApp.instance);
        assertTrue(activity.getWindow().getDecorView().isShown());
        System.out.println("Started " + CommonApp.instance.getClass().getName() + ", showing " + name + ":");
        print(activity.findViewById(android.R.id.content), "  ");
    }

    private static void print(View view, String indent) {
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
