package unnamed;

/** Options handed through a decode or transcode. */
public final class Options {
}
