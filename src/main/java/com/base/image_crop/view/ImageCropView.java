/*
 * Declares the callback through which the crop view hands each CropResult onward.
 */
package com.base.image_crop.view;

import unnamed.CropResult;

/** The image crop view; its listener is told each crop's result. */
public class ImageCropView {

    public interface OnCropListener {
        void scanActivity(CropResult info);
    }
}
