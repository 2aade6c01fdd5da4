// Stand-in for Glide's ImageHeaderParser (com.bumptech.glide.load): the type the app's parser registry holds.
package com.bumptech.glide.load;

/**
 * Empty here; Glide's declares getType and getOrientation.
 */
public interface ImageHeaderParser {
}
