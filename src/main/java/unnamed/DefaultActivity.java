package unnamed;

import android.app.Activity;

/** The launcher and home activity. */
public class DefaultActivity extends Activity {
}
