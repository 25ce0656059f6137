/*
 * Shows live progress of the first upgrade phase inside a card. A spinner, the phase message, an
 * animated bar and a percentage all come from UiState. Below them are four step lines whose done
 * and active flags are worked out from the current SubStep and the per-step done flags. The
 * function extends ColumnScope, so it can only be called from inside a Column-like parent. It
 * holds no state except the bar animation, and it recomposes when the state object changes.
 */
package ui.upgrade

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.galnemex.mikrotik.R

@Composable
fun ColumnScope.Phase1RunningSection(state: UiState) {
    Card {
        Column(
            modifier            = Modifier.padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CircularProgressIndicator(
                modifier    = Modifier.size(56.dp),
                strokeWidth = 5.dp,
                color       = MaterialTheme.colorScheme.primary,
                strokeCap   = StrokeCap.Round
            )
            Text(
                text       = state.phase1Message,
                style      = MaterialTheme.typography.titleSmall,
                fontWeight = FontWeight.Bold,
                textAlign  = TextAlign.Center
            )
            // Smooths jumps in phase1Progress, so the bar glides to each new value instead of
            // snapping. The label only names the animation for tooling.
            val animProgress by animateFloatAsState(
                targetValue = state.phase1Progress,
                label       = "phase1_progress"
            )
            // The progress is passed as a lambda, so the changing animated value is read by the
            // indicator itself rather than passed as a fixed number. The clip rounds the 8 dp bar
            // to match its rounded stroke caps.
            LinearProgressIndicator(
                progress    = { animProgress },
                modifier    = Modifier
                    .fillMaxWidth()
                    .height(8.dp)
                    .clip(RoundedCornerShape(4.dp)),
                color        = MaterialTheme.colorScheme.primary,
                trackColor   = MaterialTheme.colorScheme.surfaceVariant,
                strokeCap    = StrokeCap.Round
            )
            // This uses the raw state value rather than animProgress, so the number changes at
            // once while the bar is still catching up. toInt truncates: 0.456 gives 45.6, which
            // shows as "45%", and 0.999 shows as "99%".
            Text(
                text       = "${(state.phase1Progress * 100).toInt()}%",
                style      = MaterialTheme.typography.labelLarge,
                fontWeight = FontWeight.Bold,
                color      = MaterialTheme.colorScheme.primary
            )
            HorizontalDivider(modifier = Modifier.padding(vertical = 4.dp))
            // Sub-step indicators
            val sub = state.currentSubStep
            stepIndicator(stringResource(R.string.upgrade_step_backup),           state.systemBackupDone,   sub == SubStep.SYSTEM_BACKUP     && !state.systemBackupDone)
            // Only the user-manager step passes a fourth argument, umBackupSkipped, so it is the
            // one step that can be shown as skipped.
            stepIndicator(stringResource(R.string.upgrade_step_um),               state.umBackupDone, sub == SubStep.UM_BACKUP         && !state.umBackupDone,            state.umBackupSkipped)
            stepIndicator(stringResource(R.string.upgrade_step_config),           state.configExportDone,   sub == SubStep.CONFIG_EXPORT     && !state.configExportDone)
            stepIndicator(stringResource(R.string.upgrade_step_download_backups), state.backupsDownloaded,  sub == SubStep.DOWNLOAD_TO_PHONE && !state.backupsDownloaded)
        }
    }
}
