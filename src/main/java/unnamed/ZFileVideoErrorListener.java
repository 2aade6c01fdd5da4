package unnamed;

import android.media.MediaPlayer;

import com.zp.z_file.ui.ZFileVideoPlayer;

public final class ZFileVideoErrorListener implements MediaPlayer.OnErrorListener {

    public static final ZFileVideoErrorListener INSTANCE = new ZFileVideoErrorListener();

    public ZFileVideoErrorListener() {
    }

    @Override
    public final boolean onError(MediaPlayer player, int what, int extra) {
        int playerValue = ZFileVideoPlayer.oOO0OO0;
        Logger.log("ZFileManager", "tag");
        return false;
    }
}
