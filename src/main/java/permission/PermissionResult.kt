package permission

/**
 * The answer for one runtime permission.
 */
data class PermissionResult(
    val permission: String,
    val isGranted: Boolean,
    val shouldShowRationale: Boolean,
)
