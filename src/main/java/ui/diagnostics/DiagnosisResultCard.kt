/*
 * Renders one diagnosis finding as a padded column of text: a title naming the check stage, the
 * finding's target when it has one, and a line naming its result status. Every label except the
 * target comes from string resources.
 */
package ui.diagnostics

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.router.DiagnosisFinding
import app.router.DiagnosisStage
import app.router.ErrorKind
import com.galnemex.mikrotik.R

@Composable
private fun ColumnScope.DiagnosisResultCard(
    result: DiagnosisFinding
) {
    Column(
        modifier = Modifier.padding(14.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Both when expressions have no else branch, so adding a DiagnosisStage or ErrorKind value
        // stops compilation until a matching string is mapped here.
        Text(
            text = when (result.stage) {
                DiagnosisStage.ROUTER -> stringResource(R.string.w3_router)
                DiagnosisStage.ROUTES -> stringResource(R.string.w3_routes)
                DiagnosisStage.GATEWAY -> stringResource(R.string.w3_gateway)
                DiagnosisStage.WAN -> stringResource(R.string.w3_wan)
                DiagnosisStage.INTERNET -> stringResource(R.string.w3_internet)
                DiagnosisStage.DNS -> stringResource(R.string.w3_dns)
            },
            style = MaterialTheme.typography.titleMedium,
        )
        // When the target is null the line is left out entirely, so the status sits directly under
        // the title.
        result.target?.let { Text(it) }
        // The status uses the default text style, so only the stage line carries the titleMedium
        // heading style.
        Text(
            text = when (result.status) {
                ErrorKind.VERIFIED -> stringResource(R.string.w3_verified)
                ErrorKind.FAILED -> stringResource(R.string.w3_failed)
                ErrorKind.UNKNOWN -> stringResource(R.string.w3_unknown)
                ErrorKind.TIMEOUT -> stringResource(R.string.w3_timeout)
                ErrorKind.UNSUPPORTED -> stringResource(R.string.w3_unsupported)
                ErrorKind.PERMISSION -> stringResource(R.string.w3_permission)
            },
        )
    }
}
