/*
 * A Binder that registers itself as the local implementation of one descriptor. Incoming user
 * transactions are checked against that descriptor and then passed to dispatchTransaction, which
 * subclasses override.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** A local binder for one interface: calls for it are handed to dispatchTransaction. */
public class InterfaceStub extends Binder implements IInterface {

    public InterfaceStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above LAST_CALL_TRANSACTION, such as interface queries and dumps, are left to
        // Binder.
        if (code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        // Throws SecurityException when the caller wrote a different interface token into the
        // parcel.
        data.enforceInterface(getInterfaceDescriptor());
        return dispatchTransaction(code, data, reply, flags);
    }

    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // By default nothing is handled, so every code reports false to the caller.
        return false;
    }
}
