package unnamed;

/** Values used when writing to a Parcel. */
public final class ParcelConstants {
    public static final int VALUE = 0;
}
