/*
 * Combines the answers of one multi-permission request into a single callback.
 */
package permission

/**
 * Shared by the permissions of one request: results gathers every answer, and once it holds total
 * of them onResult gets whether all were granted and the denied ones.
 */
class PermissionResultCollector(
    private val results: MutableList<PermissionResult>,
    private val total: Int,
    private val onResult: (allGranted: Boolean, deniedPermissions: List<String>) -> Unit,
) {
    fun onPermissionResult(result: PermissionResult) {
        results.add(result)
        // The check is equality rather than at-least, so onResult fires once. With total 2 and one
        // denial, the second answer gives onResult(false, [denied]). With total 0 it never fires.
        if (results.size == total) {
            val denied = results.filter { !it.isGranted }.map { it.permission }
            onResult(denied.isEmpty(), denied)
        }
    }
}
