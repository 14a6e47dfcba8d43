package callbacks

import com.milerix.alldocument.presentation.file.ViewOtherFileActivity

/**
 * The office engine's page-to-picture hook for ViewOtherFileActivity (kind 16). The engine keeps it;
 * it renders no pictures, so it is never called back.
 */
class OfficePictureCallback(val activity: ViewOtherFileActivity, val kind: Int)
