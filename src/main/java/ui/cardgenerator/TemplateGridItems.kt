/*
 * Renders one cell of the template gallery grid by looking up the template at index and wiring a
 * GalleryTemplateCard to the screen's shared state. Each card action becomes a remembered lambda.
 * Depending on the action, it writes one of the hoisted MutableState holders, sets the view
 * model's template, navigates, or launches an export coroutine. The remember keys keep each lambda
 * identical across recompositions until its template or a listed dependency changes.
 */
package ui.cardgenerator

import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.ui.PermissionLauncher
import com.galnemex.mikrotik.data.model.CardTemplate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
@Suppress("LongParameterList", "LongMethod")
private fun LazyGridItemScope.TemplateGridItems(
    index: Int,
    orderedTemplates: List<CardTemplate>,
    selectedTemplateId: String,
    viewModel: CardGeneratorViewModel,
    navController: NavController,
    scope: CoroutineScope,
    context: Context,
    snackbarHostState: SnackbarHostState,
    showSpeedCalculator: MutableState<Boolean>,
    deleteTarget: MutableState<CardTemplate?>,
    exportDownloadLauncher: PermissionLauncher,
    editTarget: MutableState<CardTemplate?>,
    previewTargetState: MutableState<CardTemplate?>,
    expandedMenuId: MutableState<String?>,
) {
    // index must lie within orderedTemplates, or this lookup throws.
    val t = orderedTemplates[index]
    // Selection is matched by id, so only the cell whose template id equals selectedTemplateId is
    // passed as selected.
    val isV3Selected = t.id == selectedTemplateId
    val onCardClick = remember(t) {
        { editTarget.value = t; Unit }
    }
    // Editing first makes this template the current one in the view model, so the gallery route
    // opens on it.
    val onEdit = remember(viewModel, navController, t) {
        { viewModel.setCardTemplate(t); navController.navigate(Routes.GALLERY) }
    }
    val onSelect = remember(viewModel, t) {
        { viewModel.setCardTemplate(t); Unit }
    }
    val onPreview = remember(t) {
        { previewTargetState.value = t; Unit }
    }
    val onExportToDownloads = remember(scope, context, snackbarHostState, viewModel, t) {
        {
            scope.launch {
                // The exported data comes from the view model's template looked up by nameEn, not
                // from the list item itself.
                val result = CardGeneratorExport.exportTemplateJsonToDownloads(context, viewModel.getTemplate(t.nameEn))
                // On success the snackbar shows the returned value; on failure it shows the
                // exception's message.
                snackbarHostState.showSnackbar(result.getOrElse { it.message ?: "Exported" })
            }
            Unit
        }
    }
    val onMenuAction = remember(
        showSpeedCalculator, scope, context, viewModel, deleteTarget, exportDownloadLauncher, snackbarHostState, t,
    ) {
        {
            // The open menu is cleared before the template is handed to deleteTarget.
            expandedMenuId.value = null
            deleteTarget.value = t
        }
    }
    GalleryTemplateCard(
        template = t,
        isV3Selected = isV3Selected,
        onCardClick = onCardClick,
        onEdit = onEdit,
        onSelect = onSelect,
        onPreview = onPreview,
        onExportToDownloads = onExportToDownloads,
        onMenuAction = onMenuAction,
    )
}
