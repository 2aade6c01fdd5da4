/*
 * Binder stub around a 25-byte certificate. The constructor checks the length and caches the
 * array's hash; equals compares that hash first and then the raw bytes fetched through the
 * interface; dispatchTransaction answers remote code 1 with the wrapped bytes and code 2 with the
 * hash. The bytes are read from the ByteCertData subclass's certBytes field, so an instance of any
 * other subclass fails that cast.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import java.util.Arrays;

public abstract class CertData extends InterfaceStub implements CertDataInterface {

    public static final int EMPTY_ID = 0;

    public final int cachedHash;

    public CertData(byte[] bytes) {
        super("com.google.android.gms.common.internal.ICertData");
        // Any length other than 25 throws IllegalArgumentException before the hash is computed.
        if (bytes.length != 25) {
            throw new IllegalArgumentException();
        }
        // The hash is computed once from the content; hashCode, getHash and transaction code 2 all
        // return this value.
        this.cachedHash = Arrays.hashCode(bytes);
    }

    @Override
    public final IObjectWrapper getWrappedBytes() {
        byte[] certBytes = ((ByteCertData) this).certBytes;
        return new ObjectWrapper<>(certBytes);
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        if (other != null && other instanceof CertDataInterface) {
            try {
                CertDataInterface otherCert = (CertDataInterface) other;
                int otherHash = otherCert.getHash();
                // Unequal hashes mean unequal bytes, so the cheaper comparison runs first and the
                // remote byte fetch is skipped.
                if (otherHash != this.cachedHash) {
                    return false;
                } else {
                    IObjectWrapper wrapper = otherCert.getWrappedBytes();
                    if (wrapper == null) {
                        return false;
                    } else {
                        byte[] otherBytes = (byte[]) ObjectWrapper.unwrap(wrapper);
                        byte[] ownBytes = ((ByteCertData) this).certBytes;
                        return Arrays.equals(ownBytes, otherBytes);
                    }
                }
            } catch (RemoteException ex) {
                // A RemoteException while querying the other object counts as not equal instead of
                // propagating.
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        int hash;
        switch (code) {
            case 1:
                IObjectWrapper wrapper = this.getWrappedBytes();
                reply.writeNoException();
                reply.writeStrongBinder((InterfaceStub) wrapper);
                break;
            case 2:
                hash = this.cachedHash;
                reply.writeNoException();
                reply.writeInt(hash);
                break;
            default:
                // Unknown codes return false without writing anything to reply; both known codes
                // write the no-exception header before the payload.
                return false;

        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.cachedHash;
    }

    @Override
    public final int getHash() {
        return this.cachedHash;
    }
}
