// Stand-in for ZFileManager's video player (com.zp.z_file.ui): the player state the error listener reads.
package com.zp.z_file.ui;

public class ZFileVideoPlayer {
    public static int oOO0OO0;
}
