/*
 * Builds one cell of a lazy grid of card templates. It looks up the template at the given index
 * and marks it selected when its id matches the selected id. It then hands the template, the
 * selected flag and seven actions to GalleryTemplateCard. Each action wraps some of the shared
 * edit states, the view model, the navigator, the coroutine scope or the permission launcher. Each
 * is remembered, so it is rebuilt only when its keys change.
 */
package ui.cardgenerator

import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.galnemex.mikrotik.data.model.CardTemplate
import kotlinx.coroutines.CoroutineScope
import navigation.AppNavigator
import app.ui.common.NotificationQueue
import app.ui.PermissionLauncher

internal class CardTemplateGridItem(
    private val cardTemplates: List<CardTemplate>,
    private val selectedTemplateId: String?,
    private val viewModel: TemplateEditorViewModel,
    private val navigator: AppNavigator,
    private val repository: CoroutineScope,
    private val context: Context,
    private val settingsStore: NotificationQueue,
    private val pendingState: MutableState<MutableSet<String>>,
    private val dialogState: MutableState<DialogState>,
    private val launcher: PermissionLauncher,
    private val nameEditState: MutableState<CardTemplate?>,
    private val durationEditState: MutableState<CardTemplate?>,
    private val priceEditState: MutableState<CardTemplate?>,
    private val dataEditState: MutableState<CardTemplate?>
) {

    @Composable
    operator fun invoke(lazyGridItemScope: LazyGridItemScope, index: Int) {
        // The index must lie within cardTemplates; an index out of range throws.
        val cardTemplate = cardTemplates[index]
        val selected = cardTemplate.id == selectedTemplateId
        // The name edit state feeds both this action and action2, while the duration, price and
        // data states each go into one action.
        val action = remember(cardTemplate) {
            SetStateAction(cardTemplate, nameEditState, 0)
        }
        val action2 = remember(viewModel, navigator, cardTemplate) {
            ActionWithStateAction(cardTemplate, viewModel, navigator, nameEditState, 0)
        }
        val action3 = remember(viewModel, cardTemplate) {
            TemplateSaveAction(viewModel, cardTemplate, 0)
        }
        val action4 = remember(cardTemplate) {
            SetStateAction(cardTemplate, durationEditState, 1)
        }
        val action5 = remember(repository, context, settingsStore, viewModel, cardTemplate) {
            StoragePermissionAction(repository, context, settingsStore, viewModel, cardTemplate, 0)
        }
        val action6 = remember(pendingState, repository, context, viewModel, dialogState, launcher, settingsStore, cardTemplate) {
            TemplateActionRunner(cardTemplate, repository, priceEditState, pendingState, context, viewModel, launcher, settingsStore, dialogState, 0)
        }
        val action7 = remember(cardTemplate) {
            SetStateAction(cardTemplate, dataEditState, 2)
        }
        // GalleryTemplateCard takes the actions by position, so their order here must match its
        // parameters.
        GalleryTemplateCard(cardTemplate, selected, action, action2, action3, action4, action5, action6, action7)
    }
}
