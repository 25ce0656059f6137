package app.support

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

/**
 * Entry of the support chat screen.
 */
object SupportUi {
    /**
     * The support portal with [category] preselected for a new thread; [onClose] leaves it.
     */
    @Composable
    fun supportPortal(category: String, onClose: () -> Unit) {
        val context = LocalContext.current
        val viewModel: SupportViewModel = viewModel(factory = remember(context) { AppViewModelFactory(context.applicationContext) })
        val uiState = viewModel.uiState.collectAsState()
        val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { }
        val draftState = remember { mutableStateOf("") }
        val imageState = remember { mutableStateOf(false) }
        LaunchedEffect(viewModel, category) {
            viewModel.setCategory(category)
            viewModel.loadInitial()
        }
        SupportPortalContent(
            context = context,
            permissionLauncher = permissionLauncher,
            viewModel = viewModel,
            uiState = uiState,
            onClose = onClose,
            draftState = draftState,
            canStart = uiState.value.ready || uiState.value.thread != null,
            imageState = imageState,
        )
    }
}

/**
 * One chat message: the user's own on the primary container, support's on the surface variant.
 */
@Composable
internal fun SupportMessageBubble(text: String, thread: SupportThread, isUser: Boolean, modifier: Modifier = Modifier) {
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(14.dp),
        color = if (isUser) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surfaceVariant,
    ) {
        Text(
            text,
            modifier = Modifier.widthIn(max = 320.dp).padding(horizontal = 12.dp, vertical = 8.dp),
            color = if (isUser) MaterialTheme.colorScheme.onPrimaryContainer else MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}
