/*
 * Both accessors can throw RemoteException, as calls across a binder can.
 */
package unnamed;

import android.os.RemoteException;

/** A signing certificate: its bytes (wrapped) and their hash. */
public interface CertDataInterface {
    IObjectWrapper getWrappedBytes() throws RemoteException;

    int getHash() throws RemoteException;
}
