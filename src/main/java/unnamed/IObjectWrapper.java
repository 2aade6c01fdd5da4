package unnamed;

import android.os.IInterface;

/** An object passed through a binder. */
public interface IObjectWrapper extends IInterface {
}
