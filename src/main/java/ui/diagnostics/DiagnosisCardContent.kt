/*
 * Renders a diagnosis report as a card section: a bold heading, a coverage line, then one
 * two-column row per report item. Each item's English title is mapped to a localized label
 * resource. Its value passes through gdValue, which rewrites raw memory and storage byte counts as
 * MiB and, for Arabic, swaps a few English words and separators. DiagnosisCardContent calls both
 * helpers for each item and passes its locale on to gdValue.
 */
package ui.diagnostics

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.router.DiagnosisReport
import app.router.GeneralDiagnosticItem

import com.galnemex.mikrotik.R

import java.util.Locale

@Composable
internal fun ColumnScope.DiagnosisCardContent(report: app.router.DiagnosisReport, locale: Locale) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(
            text = stringResource(R.string.w3_general_report),
            style = MaterialTheme.typography.titleLarge,
            fontWeight = FontWeight.Bold,
        )
        Text(stringResource(R.string.w3_general_coverage, report.coverage, 9))
        // Items are drawn in list order; an empty list leaves only the heading and the coverage
        // line.
        report.items.forEach { item ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                // Label and value both take weight 1f, so each gets half the row width and wraps
                // inside its half. Top alignment keeps their first lines level when one of them
                // wraps.
                Text(
                    item.gdLabel(),
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.bodyMedium,
                )
                Text(
                    item.gdValue(locale),
                    modifier = Modifier.weight(1f),
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
}

/**
 * Titles are matched as exact, case-sensitive English strings, so a report title must use one of
 * these spellings to get its own label.
 */
private val GeneralDiagnosticItem.labelRes: Int
    get() = when (title) {
        "Architecture" -> R.string.w3_gd_architecture
        "CPU" -> R.string.w3_gd_cpu
        "CPU load" -> R.string.w3_gd_cpu_load
        "Memory free" -> R.string.w3_gd_memory
        "Storage free" -> R.string.w3_gd_storage
        "DNS servers" -> R.string.w3_gd_dns
        "IP addresses" -> R.string.w3_gd_ip_addresses
        "Address assignments" -> R.string.w3_gd_address_assignments
        "PPPoE servers" -> R.string.w3_gd_pppoe
        "Default routes" -> R.string.w3_gd_default_routes
        "Active default route" -> R.string.w3_gd_active_route
        "Interfaces" -> R.string.w3_gd_interfaces
        "Interface status" -> R.string.w3_gd_interface_status
        "RouterOS" -> R.string.w3_gd_ros
        "Board" -> R.string.w3_gd_board
        "DHCP servers" -> R.string.w3_gd_dhcp
        "Router" -> R.string.w3_gd_router
        "Uptime" -> R.string.w3_gd_uptime
        // Unmatched titles fall back to "Router".
        else -> R.string.w3_gd_router
    }

@Composable
private fun GeneralDiagnosticItem.gdLabel(): String = stringResource(labelRes)

/**
 * Memory and storage values reported as raw bytes, e.g. "123 bytes of 456 bytes".
 * The whole value must match.
 */
internal val CAPACITY = Regex("""^([0-9]+(?:\.[0-9]+)?) bytes of ([0-9]+(?:\.[0-9]+)?) bytes$""")

/**
 * Memory and storage capacities are shown in MiB. For the Arabic UI, a few
 * English words and separators in the other values are translated.
 */
internal fun GeneralDiagnosticItem.gdValue(locale: Locale): String {
    // Only the language code is checked, so any Arabic region, such as ar-EG, counts as Arabic.
    val isArabic = locale.language == "ar"
    // Replaces every occurrence of [old].
    fun String.w(old: String, new: String) = replace(old, new)
    // For example, "1048576 bytes of 2097152 bytes" becomes "1.0 / 2.0 MiB", with the decimal mark
    // taken from the device default locale rather than from the locale argument. A value that
    // doesn't match as a whole falls through to the steps below.
    if (title == "Memory free" || title == "Storage free") {
        val cap = CAPACITY.matchEntire(value)
        if (cap != null) {
            return "%.1f / %.1f MiB".format(
                Locale.getDefault(),
                cap.groupValues[1].toDouble() / 1_048_576.0,
                cap.groupValues[2].toDouble() / 1_048_576.0,
            )
        }
    }
    // Non-Arabic locales show every value other than converted capacities exactly as reported.
    if (!isArabic) return value
    // Replacements run left to right, and the " · " separator is swapped last. For example,
    // "ether1 running · ether2 down" becomes "ether1 يعمل، ether2 متوقف". Titles not listed here
    // keep the raw value.
    return when (title) {
        "DHCP servers" -> value.w(" enabled", " مفعّل").w(" on ", " على ").w(" · ", "، ")
        "PPPoE servers" -> value.w(" enabled", " مفعّل").w(" on ", " على ").w(" · ", "، ")
        "Active default route" -> value.w("distance", "المسافة").w(" · ", "، ")
        "Address assignments" -> value.w(" on ", " على ").w(" · ", "، ")
        "Interface status" ->
            value.w("running", "يعمل").w("disabled", "معطّل").w("down", "متوقف").w(" · ", "، ")
        else -> value
    }
}
