/*
 * Draws two search-aware settings rows: one that clears the cache and one that opens a share
 * chooser for reporting an issue. The clear row's label depends on cacheState, and the size is
 * preformatted by the caller. Both rows get the same query string from cacheSummary, and both
 * click handlers are wrapped in debounce.
 */
package app.settings

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import app.icons.AppIcons
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.dashboard.StateSyncAction
import com.galnemex.mikrotik.R

internal class CacheSettingsContent(
    private val cacheSize: String,
    private val cacheState: State<CacheState>,
    private val context: Context,
    private val cacheSummary: MutableState<String>,
    private val clearState: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke(): Unit {
        val reportSubject = stringResource(R.string.settings_report_issue_subject)
        // Clearing is checked before loading, so it wins when both flags are set.
        val cacheValue = when {
            cacheState.value.isClearing -> stringResource(R.string.settings_clear_cache_clearing)
            cacheState.value.isLoading -> stringResource(R.string.settings_clear_cache_measuring)
            else -> stringResource(R.string.settings_clear_cache_current_size, cacheSize)
        }
        Spacer(modifier = Modifier.height(8.dp))
        searchAwareSettingsRow(
            key = "settings_clear_cache",
            query = cacheSummary.value,
            onClick = debounce(remember(cacheState) { StateSyncAction(4, clearState, cacheState) as () -> Any? }),
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 12.dp),
        ) {
            CacheRowContent(cacheValue = cacheValue, state = cacheState)
        }
        HorizontalDivider(modifier = Modifier.padding(vertical = 4.dp))
        searchAwareSettingsRow(
            key = "settings_report_issue",
            query = cacheSummary.value,
            onClick = debounce(remember(reportSubject, context) {
                {
                    // The text/plain share carries only a subject, which also serves as the
                    // chooser title.
                    context.startActivity(
                        Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, reportSubject), reportSubject)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                }
            }),
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 12.dp),
        ) {
            // No content description is given because the text next to the icon already names the
            // row.
            Icon(AppIcons.infoIcon(), contentDescription = null, tint = MaterialTheme.colorScheme.primary)
            Spacer(modifier = Modifier.width(12.dp))
            Text(stringResource(R.string.settings_report_issue), style = MaterialTheme.typography.bodyMedium)
        }
    }
}
