/*
 * Records a chosen device type with its vendor, source, confidence and detection time.
 */
package app.network2

import com.galnemex.mikrotik.data.model.DeviceTypeSource

data class SelectedType(
    val label: String,
    val vendor: String,
    val source: DeviceTypeSource,
    val confidence: Int,
    val detectedAt: Long
)
