/*
 * Draws a diagnostic report's hardware figures as label and value rows, with a coloured progress
 * bar under CPU, RAM and storage. Temperature and voltage rows are always drawn and fall back to
 * the same placeholder string when their value is null. The CPU row needs a non-null load, and the
 * RAM and storage rows need a positive total. Each bar's colour comes from three bands whose
 * thresholds differ per metric.
 */
package app.dashboard

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.network2.DiagnosticReport
import app.theme.LocalExtColors
import com.galnemex.mikrotik.R

/** A byte count in B/KB/MB/GB with one decimal, as the diagnostic rows show it. */
private fun formatBytesCompact(bytes: Long): String = CardShareUtils.formatNullableBytes(bytes)

/**
 * Composable ColumnScope content built around one DiagnosticReport; the scope parameter is not
 * used.
 */
internal class DiagnosticSectionContent3(
    private val report: DiagnosticReport
) : @Composable (ColumnScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable
    override fun invoke(
        `$this$DiagSection`: ColumnScope
    ) {
        val cpuLoad = report.cpuLoad
        if (cpuLoad != null) {
            // This one integer drives the percentage text, the colour band and the bar alike.
            val cpuLoadInt = cpuLoad.toInt()
            DiagRow(
                title = stringResource(R.string.dashboard_70),
                value = "$cpuLoadInt%"
            )
            // Bar colour moves from normal to warning to error as usage rises
            val colorExt = LocalExtColors.current
            // The comparisons are strict, so exactly 80 is still a warning and exactly 50 is still
            // a success.
            val cpuColor = when {
                cpuLoadInt > 80 -> MaterialTheme.colorScheme.error
                cpuLoadInt > 50 -> colorExt.warning
                else -> colorExt.success
            }
            LinearProgressIndicator(
                progress = PercentageProvider(cpuLoadInt, 3),
                modifier = (Modifier.fillMaxWidth().height(6f.dp).clip(RoundedCornerShape(3f.dp))),
                color = cpuColor
            )
        }
        val temperature = report.temperature
        val temperatureString = stringResource(R.string.dashboard_71)
        // Only temperature gets a unit appended; the voltage below is shown exactly as the report
        // gives it.
        val formattedTemp = if (temperature != null) (temperature + "°C") else temperatureString
        DiagRow(title = stringResource(R.string.label_temp), value = formattedTemp)
        val voltage = report.voltage
        val voltageString = stringResource(R.string.dashboard_71)
        DiagRow(
            title = stringResource(R.string.dashboard_72),
            value = (voltage ?: voltageString)
        )
        val totalRam = report.totalRam
        val freeRam = report.freeRam
        // A positive total guards the division below. A null free value counts as 0, so used
        // equals total and the row reads 100%.
        if (totalRam != null && totalRam > 0L) {
            val usedRam = totalRam - (freeRam ?: 0L)
            // The float result is truncated. For example, a total of 1024 with 256 free gives 768
            // used and 75%, which is a warning because it is above 60.
            val ramPercent = (usedRam.toFloat() / totalRam * 100).toInt()
            val usedStr = formatBytesCompact(usedRam)
            val totalStr = formatBytesCompact(totalRam)
            DiagRow(
                title = stringResource(R.string.dashboard_73),
                value = "$usedStr / $totalStr ($ramPercent%)"
            )
            val colorExt2 = LocalExtColors.current
            val ramColor = when {
                ramPercent > 85 -> MaterialTheme.colorScheme.error
                ramPercent > 60 -> colorExt2.warning
                else -> colorExt2.success
            }
            LinearProgressIndicator(
                progress = PercentageProvider(ramPercent, 4),
                modifier = (Modifier.fillMaxWidth().height(6f.dp).clip(RoundedCornerShape(3f.dp))),
                color = ramColor
            )
        }
        val totalHdd = report.totalHdd
        val freeHdd = report.freeHdd
        // Storage uses the same steps as RAM but with bands at 70 and 90. So 88% is a warning
        // here, while 88% RAM is an error.
        if (totalHdd != null && totalHdd > 0L) {
            val usedHdd = totalHdd - (freeHdd ?: 0L)
            val hddPercent = (usedHdd.toFloat() / totalHdd * 100).toInt()
            val usedStr2 = formatBytesCompact(usedHdd)
            val totalStr2 = formatBytesCompact(totalHdd)
            DiagRow(
                title = stringResource(R.string.label_storage),
                value = "$usedStr2 / $totalStr2 ($hddPercent%)"
            )
            val colorExt3 = LocalExtColors.current
            val hddColor = when {
                hddPercent > 90 -> MaterialTheme.colorScheme.error
                hddPercent > 70 -> colorExt3.warning
                else -> colorExt3.success
            }
            LinearProgressIndicator(
                progress = PercentageProvider(hddPercent, 5),
                modifier = (Modifier.fillMaxWidth().height(6f.dp).clip(RoundedCornerShape(3f.dp))),
                color = hddColor
            )
        }
    }
}
