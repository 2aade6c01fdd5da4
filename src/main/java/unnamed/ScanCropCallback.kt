/*
 * Passes each crop result's bitmap to the activity's vm.bitmap2File, passing null when the crop
 * result itself is null.
 */
package unnamed

import com.base.image_crop.view.ImageCropView
import com.image.scanner.ScanCameraActivity

class ScanCropCallback (val activity: ScanCameraActivity): ImageCropView.OnCropListener {

    override fun scanActivity(info: CropResult?) {
            activity.vm.bitmap2File(info?.bitmap)
    }

}
