/*
 * Passes the certificate bytes to CertData and also keeps them in its own public field.
 */
package unnamed;

/** Certificate data held as its bytes. */
public final class ByteCertData extends CertData {
    public final byte[] certBytes;

    public ByteCertData(byte[] certBytes) {
        super(certBytes);
        this.certBytes = certBytes;
    }
}
