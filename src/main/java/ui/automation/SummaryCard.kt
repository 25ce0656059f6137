/*
 * Lays out a title and a body as two Text elements in a Column, with the title in semibold
 * titleSmall and the body in bodySmall. No container, background or width modifier is applied, so
 * its size comes from its content and the caller's layout.
 */
package ui.automation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * A titled block: its own inner Column, padded 14dp, with the title above the body.
 */
@Composable
fun SummaryCard(title: String, body: String) {
    Column(Modifier.padding(14.dp)) {
        Text(title, style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.SemiBold)
        Spacer(Modifier.height(4.dp))
        Text(body, style = MaterialTheme.typography.bodySmall)
    }
}
