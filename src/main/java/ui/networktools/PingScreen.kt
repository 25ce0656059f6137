/*
 * Draws the ping route and the pieces it is built from. PingScreen collects the view model's state
 * and keeps a scroll position and a details flag. It hands these, with the view model, to
 * PingScreenBody, which supplies the Scaffold's content. The back arrow stops any run, adding an
 * interrupted line, before popping. Metric shows one counter tile, PingTerminal shows the output
 * with its action buttons, and copyAction wraps a clipboard copy as a click handler.
 */
package ui.networktools

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.icons.AppIcons
import app.ui.common.SharedUiComponents
import com.galnemex.mikrotik.R
import ui.accesspoints.ClipboardUtils

/** The network_ping route: the ping form, counters and output of [NetworkToolsViewModel]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PingScreen(navController: NavController, viewModel: NetworkToolsViewModel, contentPadding: PaddingValues) {
    // collectAsState yields a State holder rather than a value, so the body reads the latest state
    // when it recomposes.
    val uiState = viewModel.uiState.collectAsState()
    // The context is read here, during composition, because click handlers inside the body cannot
    // read composition locals themselves.
    val context = LocalContext.current
    val scrollState = rememberScrollState()
    // The flag survives recompositions only; it resets when the screen leaves composition.
    val showDetails = remember { mutableStateOf(false) }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.ping_title)) },
                navigationIcon = {
                    // Leaving the screen stops a running ping first.
                    IconButton(onClick = {
                        viewModel.stopPing(true)
                        SharedUiComponents.safePop(navController)
                    }) { Icon(AppIcons.ArrowBack, contentDescription = null) }
                }
            )
        },
        content = PingScreenBody(contentPadding, scrollState, viewModel, true, uiState, context, showDetails)
    )
}

/** One labelled value of the ping counters. */
@Composable
fun Metric(title: String, value: String, modifier: Modifier = Modifier) {
    // The caller's modifier goes on the Surface, so callers decide the tile's size, for example by
    // giving each tile a weight in a row.
    Surface(modifier = modifier, shape = RoundedCornerShape(12.dp), color = MaterialTheme.colorScheme.surfaceContainerLow) {
        Column(modifier = Modifier.padding(10.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(title, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
            // The value is forced left-to-right so that numbers with units, such as 12.3 ms or
            // 3/4, keep their order inside a right-to-left layout.
            Text(
                value,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleSmall.copy(textDirection = TextDirection.Ltr)
            )
        }
    }
}

/** The output lines of a run with export, report, copy and clear actions. */
@Composable
fun PingTerminal(
    state: NetworkToolState,
    onExport: () -> Unit,
    onReport: () -> Unit,
    onClear: () -> Unit,
    onCopy: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically) {
            // All four actions work on the output, so each is disabled while there are no lines.
            val hasOutput = state.lines.isNotEmpty()
            IconButton(onClick = onCopy, enabled = hasOutput) { Icon(AppIcons.ContentCopy, contentDescription = null) }
            IconButton(onClick = onExport, enabled = hasOutput) { Icon(AppIcons.exportIcon(), contentDescription = null) }
            IconButton(onClick = onReport, enabled = hasOutput) { Icon(AppIcons.reports(), contentDescription = null) }
            // Clear also waits until running is false, because clearOutput resets counters that an
            // active run is still adding to.
            IconButton(onClick = onClear, enabled = hasOutput && !state.running) { Icon(AppIcons.Delete, contentDescription = null) }
        }
        // Lets the user select and copy part of the output by hand.
        SelectionContainer {
            // The output uses monospace, left-to-right text at state.fontSize. heightIn keeps the
            // box at least 120 dp tall even when the output is empty.
            Text(
                text = state.output,
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 120.dp)
                    .background(MaterialTheme.colorScheme.surfaceContainerHighest, RoundedCornerShape(12.dp))
                    .padding(10.dp),
                fontFamily = FontFamily.Monospace,
                fontSize = state.fontSize.sp,
                style = MaterialTheme.typography.bodySmall.copy(textDirection = TextDirection.Ltr)
            )
        }
    }
}

/** Copies this text to the clipboard under [label]. */
internal fun String.copyAction(context: Context, label: String): () -> Unit = {
    ClipboardUtils.copyToClipboard(context, label, this)
}
