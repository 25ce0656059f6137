/*
 * Renders a MAC login diagnosis as one padded column with a bold title, the checked MAC and the
 * server name.
 */
package ui.diagnostics

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.router.MacLoginDiagnosis
import app.ui.common.SharedUiComponents.ltrText
import com.galnemex.mikrotik.R

@Composable
internal fun MacLoginReportPanelContent(
    value: MacLoginDiagnosis,
) {
    // Rows align to the start edge, which is the right side in a right-to-left layout.
    Column(
        modifier = Modifier.padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(stringResource(R.string.mac_check_title), fontWeight = FontWeight.Bold)
        ltrText(value.mac)
        // A blank or whitespace-only server shows a dash instead of empty text.
        Text(
            if (value.server.isBlank()) "—" else value.server,
        )
    }
}
