package app.support

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.LaunchedEffect
import androidx.core.content.ContextCompat
import com.galnemex.mikrotik.R
import androidx.activity.compose.ManagedActivityResultLauncher
import app.icons.AppIcons

/**
 * Support chat screen. Which parts show depends on SupportState: the message list and composer
 * only appear once a thread exists. Image picking is left to the caller through imageState.
 */
@Composable
fun SupportPortalContent(
    context: Context,
    permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    viewModel: SupportViewModel,
    uiState: State<SupportState>,
    onClose: () -> Unit,
    draftState: MutableState<String>,
    canStart: Boolean,
    imageState: MutableState<Boolean>,
) {
    // Read once so the whole composition uses one consistent snapshot of the state.
    val state = uiState.value
    // imePadding lifts the composer above the soft keyboard. safeDrawingPadding keeps content
    // clear of the system bars and cutouts.
    Column(
        Modifier
            .fillMaxSize()
            .safeDrawingPadding()
            .imePadding()
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp)
        ) {
            TextButton(onClick = onClose) { Text(stringResource(R.string.common_close)) }
            Column(
                Modifier
                    .weight(1f)
                    .padding(8.dp)
            ) {
                Text(
                    stringResource(R.string.support_title),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleLarge
                )
            }
            // Disabled during loading or busy work, so a manual refresh never overlaps a request
            // already running.
            TextButton(
                enabled = !state.loading && !state.busy,
                onClick = viewModel::refreshNow
            ) { Text(stringResource(R.string.common_refresh)) }
        }

        if (state.loading) {
            LinearProgressIndicator(Modifier.fillMaxWidth())
        }

        // A non-null error is shown above the thread through the same label mapping as the
        // category chips.
        state.error?.let {
            Surface(color = MaterialTheme.colorScheme.errorContainer) {
                Text(
                    localizedSupportText(it),
                    color = MaterialTheme.colorScheme.onErrorContainer,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(12.dp)
                )
            }
        }

        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices never show
        // the prompt. The check runs on each recomposition, so the button disappears once a
        // recomposition happens after the grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            TextButton(onClick = { permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS) }) {
                Text(stringResource(R.string.support_permission))
            }
        }

        if (state.thread != null) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp)
            ) {
                // Only known status strings map to a label. Any other value, including an empty
                // one, shows the support_all label.
                Text(
                    stringResource(
                        when (state.thread.status) {
                            "waiting_admin" -> R.string.support_waiting_admin
                            "waiting_user" -> R.string.support_waiting_user
                            "closed" -> R.string.support_closed
                            "unread" -> R.string.support_filter_unread

                            else -> R.string.support_all
                        }
                    ),
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.labelMedium
                )
            }

            val listState = rememberLazyListState()
            val threadId = state.thread.id
            // Keyed on threadId, so switching threads resets the marker and the new thread scrolls
            // to its last message.
            var lastMessage by remember(threadId) { mutableStateOf<SupportMessage?>(null) }
            val lastSeq = state.messages.lastOrNull()?.seq
            // Scroll to the newest message whenever a new one arrives.
            LaunchedEffect(lastSeq) {
                // Reads uiState.value when the effect runs rather than the captured state, so the
                // scroll targets the list as it is at that moment, not as it was when the effect
                // was keyed.
                val messages = uiState.value.messages
                // An empty list does nothing and leaves the marker as it was.
                val last = messages.lastOrNull() ?: return@LaunchedEffect
                // The effect is keyed on the last seq, and this equality check skips the scroll
                // when the effect restarts but the newest message is unchanged.
                if (lastMessage != last) {
                    listState.animateScrollToItem(messages.lastIndex)
                    lastMessage = last
                }
            }

            // weight(1f) gives the list all height left over, so the divider and composer stay
            // pinned to the bottom.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                LazyColumn(
                    state = listState,
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(12.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // seq is the item key, so it must be unique within the list. LazyColumn
                    // rejects duplicate keys, and stable keys keep item positions across updates.
                    items(state.messages, key = { it.seq }) { message ->
                        SupportMessageBubble(
                            text = message.text,
                            thread = state.thread,
                            isUser = message.sender == "user",
                            modifier = Modifier.fillParentMaxWidth()
                        )
                    }
                }
                // The placeholder is drawn over the empty LazyColumn inside the Box. canStart
                // picks the compact row or the larger centered card.
                if (state.messages.isEmpty()) {
                    if (canStart) {
                        Row(
                            modifier = Modifier
                                .align(Alignment.Center)
                                .padding(horizontal = 20.dp, vertical = 4.dp),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(AppIcons.supportIcon(), null, Modifier.size(22.dp), tint = MaterialTheme.colorScheme.primary)
                            Spacer(Modifier.width(10.dp))
                            Text(
                                stringResource(R.string.support_start),
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                fontWeight = FontWeight.SemiBold,
                                style = MaterialTheme.typography.bodyMedium
                            )
                        }
                    } else {
                        Column(
                            Modifier
                                .align(Alignment.Center)
                                .padding(horizontal = 24.dp, vertical = 16.dp),
                            horizontalAlignment = Alignment.CenterHorizontally,
                            verticalArrangement = Arrangement.Center
                        ) {
                            Surface(
                                shape = RoundedCornerShape(24.dp),
                                color = MaterialTheme.colorScheme.primaryContainer
                            ) {
                                Icon(
                                    AppIcons.supportIcon(),
                                    null,
                                    Modifier
                                        .padding(16.dp)
                                        .size(40.dp),
                                    tint = MaterialTheme.colorScheme.primary
                                )
                            }
                            Spacer(Modifier.height(12.dp))
                            Text(
                                stringResource(R.string.support_start),
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                fontWeight = FontWeight.SemiBold,
                                style = MaterialTheme.typography.bodyLarge
                            )
                        }
                    }
                }
            }

            HorizontalDivider()
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(10.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                // Shown while a message is waiting to be delivered. During that time the inputs
                // above the send button are disabled.
                if (state.pending) {
                    Text(
                        stringResource(R.string.support_pending),
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.primary
                    )
                }
                Row(
                    modifier = Modifier
                        .horizontalScroll(rememberScrollState()),
                    horizontalArrangement = Arrangement.spacedBy(6.dp)
                ) {
                    // Category chips are locked while a send is pending or the model is busy, so
                    // the category cannot change mid-request.
                    SupportViewModel.categories.forEach { value ->
                        FilterChip(
                            selected = state.category == value,
                            enabled = !state.pending && !state.busy,
                            onClick = { viewModel.setCategory(value) },
                            label = { Text(localizedSupportText(value)) }
                        )
                    }
                }
                // Shown only when an image is attached. Removing it is blocked while pending or
                // busy.
                if (state.imageReady) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            stringResource(R.string.support_image_ready),
                            modifier = Modifier.weight(1f),
                            style = MaterialTheme.typography.bodySmall
                        )
                        TextButton(
                            onClick = viewModel::removeImage,
                            enabled = !state.pending && !state.busy
                        ) {
                            Text(stringResource(R.string.common_remove))
                        }
                    }
                }
                // The field shows state.text only. Typed input is visible only after the view
                // model writes it back into the state.
                OutlinedTextField(
                    value = state.text,
                    onValueChange = viewModel::text,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !state.pending && !state.busy,
                    label = { Text(stringResource(R.string.support_text)) },
                    supportingText = { Text(stringResource(R.string.support_text)) },
                    maxLines = 4,
                    minLines = 1
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = androidx.compose.ui.Alignment.Top
                ) {
                    // Flips a flag owned by the caller. This screen does not read imageState; it
                    // only reads state.imageReady.
                    OutlinedButton(
                        enabled = !state.pending && !state.busy,
                        onClick = { imageState.value = !imageState.value }
                    ) {
                        Text(stringResource(R.string.support_image))
                    }
                    // Only busy blocks sending, not pending. It needs either text that is not
                    // whitespace-only or an attached image. For example, "  " with no image leaves
                    // the button disabled.
                    Button(
                        modifier = Modifier.weight(1f),
                        enabled = !state.busy && (state.text.isNotBlank() || state.imageReady),
                        onClick = viewModel::send
                    ) {
                        Text(stringResource(R.string.support_send))
                    }
                }
            }
        } else {
            // With no thread, this takes up the remaining height so the header stays at the top.
            Spacer(Modifier.weight(1f))
        }
    }
}

/**
 * Unknown values are shown as the raw string. "waiting_user" is not listed here, so it is shown as
 * is.
 */
@Composable
private fun localizedSupportText(value: String): String =
    when (value) {
        "unread" -> stringResource(R.string.support_filter_unread)
        "waiting_admin" -> stringResource(R.string.support_filter_waiting)
        "closed" -> stringResource(R.string.support_filter_closed)
        else -> value
    }
