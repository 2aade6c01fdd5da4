/*
 * Media player error listener that only logs and returns false, which tells the player the error
 * was not handled, so its completion listener is called next.
 */
package unnamed;

import android.media.MediaPlayer;

public final class ZFileVideoErrorListener implements MediaPlayer.OnErrorListener {

    /**
     * Shared instance; the listener holds no state, so one object serves all players.
     */
    public static final ZFileVideoErrorListener INSTANCE = new ZFileVideoErrorListener();

    public ZFileVideoErrorListener() {
    }

    @Override
    public final boolean onError(MediaPlayer player, int what, int extra) {
        Logger.log("ZFileManager", "tag");
        return false;
    }
}
