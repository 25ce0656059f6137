/*
 * Fills a column section of a diagnostic report. It shows three summary rows for the total,
 * running and disabled interface counts, then either an alert with one bullet per interface error
 * or an OK line when there are none. The class keeps the DiagnosticReport it was built with and
 * implements the composable ColumnScope lambda type. The Any-typed three-argument invoke forwards
 * generic calls to ComposableBridge. Colours are read during composition from LocalExtColors and
 * the Material colour scheme.
 */
package app.dashboard

import app.compose.helpers.ComposableBridge

import androidx.compose.runtime.currentComposer
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import app.theme.LocalExtColors
import app.network2.DiagnosticReport

class DiagnosticReportSection(
    val `$report`: DiagnosticReport
) : @Composable (ColumnScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable
    override fun invoke(
        `$this$DiagSection`: ColumnScope
    ) {
        val `$composer`: Composer = currentComposer
        val `$changed` = 0
        // $changed is 0, so 0 and 0x11 gives 0 rather than 0x10, and the section is always
        // emitted.
        if ((`$changed` and 0x11) == 0x10 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                402971956,
                `$changed`,
                -1,
                "com.galnemex.mikrotik.ui.dashboard.DiagnosticReportDialog.<anonymous>.<anonymous>.<anonymous> (DashboardDialogs.kt:2802)"
            )
        }
        // disabledCount is taken into a local once, then used both as the row's value text and to
        // pick that row's colour.
        val report = `$report`
        val intfTotal = report.totalInterfaces
        val errIntfs = report.interfaceErrors
        val disabledCount = report.disabledInterfaces

        // Summary section
        DiagRow(
            stringResource(R.string.dashboard_52),
            intfTotal.toString(),
        )
        DiagRow(
            stringResource(R.string.dashboard_81),
            report.runningInterfaces.toString(),
            LocalExtColors.current.success,
        )
        // The colour depends on the count: 0 passes null as the colour, while 2 passes the warning
        // colour.
        DiagRow(
            stringResource(R.string.dashboard_82),
            disabledCount.toString(),
            if (disabledCount > 0) LocalExtColors.current.warning else null,
        )

        // Interface errors if any
        if (errIntfs.isNotEmpty()) {
            // The 4 dp gap is added only on the error path, just before the alert.
            Spacer(Modifier.height(4.dp))
            DiagAlert(
                stringResource(R.string.dashboard_83)
            )
            // One bullet per interface line of the report (its name and error count), in the error
            // colour.
            errIntfs.forEach { err ->
                Text(
                    text = "• $err",
                    style = MaterialTheme.typography.labelSmall,
                    color = MaterialTheme.colorScheme.error,
                )
            }
        } else {
            DiagOk(stringResource(R.string.dashboard_84))
        }

        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
