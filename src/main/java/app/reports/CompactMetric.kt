/*
 * Shows one metric as a centered bold number above a single-line label, with 11dp padding added to
 * the given modifier. A null value renders as a dash instead of a number, and a label too long for
 * one line is cut with an ellipsis. The file annotations place these functions in the
 * UsageReportsScreenKt JVM facade class, which several files may contribute to.
 */
@file:JvmName("UsageReportsScreenKt")
@file:JvmMultifileClass

package app.reports

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

@Composable
internal fun CompactMetric(modifier: Modifier, label: String, value: Int?) {
    Column(modifier.padding(11.dp), Arrangement.Top, Alignment.CenterHorizontally) {
        Text(value?.toString() ?: "—", style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
        Text(label, style = MaterialTheme.typography.labelSmall, overflow = TextOverflow.Ellipsis, maxLines = 1)
    }
}
