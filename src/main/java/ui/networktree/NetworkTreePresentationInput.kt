/*
 * Groups build, scan, query and error status with total and rendered device counts for
 * presentation.
 */
package ui.networktree

data class NetworkTreePresentationInput(
    val hasBuildResult: Boolean,
    val totalDeviceCount: Int,
    val renderedDeviceCount: Int,
    val isScanning: Boolean,
    val isQueryingHierarchy: Boolean,
    val errorMessage: String?,
)
