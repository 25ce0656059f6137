/*
 * Pure text helpers for file sizes and router timestamps, plus a small composable label and value
 * row for file details.
 */
package app.ui.files

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

/** A file size as B, KB, MB or GB with one decimal; an unknown size reads as "-". */
fun formatBytes(size: Long?): String {
    val bytes = size ?: return "-"
    // Sizes below 1024 stay in whole bytes with no decimal.
    if (bytes < 1024) return "$bytes B"
    val units = listOf("KB", "MB", "GB", "TB")
    var value = bytes / 1024.0
    var i = 0
    // Divides by 1024 until the value is below 1024 or the last unit is reached. For example,
    // 5,000,000 bytes gives 4882.8 KB, then 4.8 MB. Anything beyond the TB step stays in TB.
    while (value >= 1024 && i < units.size - 1) { value /= 1024; i++ }
    // Locale.ROOT keeps the decimal separator a dot whatever the device locale.
    return String.format(java.util.Locale.ROOT, "%.1f %s", value, units[i])
}

/**
 * A router file time for display: RouterOS 7 writes "2024-01-31 12:00:00", RouterOS 6
 * "jan/31/2024 12:00:00"; both are shown as day, month name, year and time.
 */
fun fileDateText(raw: String): String {
    val months = listOf("jan", "feb", "mar", "apr", "may", "jun", "jul", "aug", "sep", "oct", "nov", "dec")
    // Splits at the first space only. With no space, the time is empty.
    val (date, time) = raw.trim().split(' ', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
    val iso = Regex("(\\d{4})-(\\d{2})-(\\d{2})").matchEntire(date)
    // The second form is matched on lower case, so "JAN/31/2024" also matches and shows as "31 Jan
    // 2024".
    val old = Regex("([a-z]{3})/(\\d{2})/(\\d{4})").matchEntire(date.lowercase())
    val shown = when {
        iso != null -> {
            val (y, m, d) = iso.destructured
            "$d ${months.getOrNull(m.toInt() - 1)?.replaceFirstChar { it.uppercase() } ?: m} $y"
        }
        old != null -> {
            val (m, d, y) = old.destructured
            "$d ${m.replaceFirstChar { it.uppercase() }} $y"
        }
        else -> date
    }
    // Input that matches neither form comes back trimmed but otherwise unchanged.
    return if (time.isBlank()) shown else "$shown $time"
}

/** One label and value line of the file details. */
@Composable
fun detailRow(label: String, value: String) {
    Row(Modifier.fillMaxWidth()) {
        Text("$label: ", style = MaterialTheme.typography.labelSmall, fontWeight = FontWeight.SemiBold)
        Text(value, style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}
