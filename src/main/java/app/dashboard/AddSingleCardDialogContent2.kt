/*
 * Renders the form for adding one card as a callable object: the constructor captures form state,
 * two menu-open flags and callbacks, and invoke() lays them out in a scrolling column. Values are
 * only read from formState, and each edit leaves through a callback, so the caller must update
 * formState before a change appears. The two MutableState flags are shared with
 * DropdownArrowButton and OptionMenuItems and are cleared here when a menu is dismissed.
 * isSingleCardWorking, infoText and singleCardError choose which controls are enabled and which
 * extra cards are shown.
 */
package app.dashboard

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import app.icons.AppIcons
import app.ui.common.NotificationQueue
import app.theme.LocalExtColors

/**
 * Holds no state of its own beyond these references, which are read only inside invoke(); because
 * options is a star-projected list, only its emptiness matters here, deciding whether the customer
 * field is free text or a menu.
 */
class AddSingleCardDialogContent2(
    val interfaceInfo: InterfaceInfo?,
    val infoText: String?,
    val formState: DashboardUiState,
    val onPrimaryChange: (Any?) -> Unit,
    val onSecondaryChange: (String) -> Unit,
    val menuExpanded: MutableState<Boolean>,
    val onFormItemSelected: (Any?) -> Unit,
    val options: List<*>,
    val onOptionSelected: (String) -> Unit,
    val optionsExpanded: MutableState<Boolean>,
    val onFieldAction: (Any?) -> Unit,
    val onFieldDismiss: (Any?) -> Unit,
    val onDismissClick: () -> Unit,
    val onConfirmClick: () -> Unit,
    val previewBitmap: Bitmap?,
    val context: Context,
    val actionHandler: NotificationQueue,
    val content: (Any?, Any?) -> Unit,
    val onActionResult: (Any?) -> Unit
) {

    /**
     * Declared as an operator so an instance can be called like a composable function, which means
     * it must be invoked from within a composition.
     */
    @Composable
    operator fun invoke() {
        // Read once so the template picker and the generate button agree on the busy state; the
        // cancel button ignores it, so the dialog can still be dismissed while work runs.
        val isWorking = formState.isSingleCardWorking
        Column(
            modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(14.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Header with gradient background
            Box(
                modifier = Modifier.fillMaxWidth().clip(
                    RoundedCornerShape(16.dp)
                ).background(
                    Brush.horizontalGradient(
                        listOf(
                            LocalExtColors.current.gradientStart,
                            LocalExtColors.current.gradientEnd
                        )
                    )
                ).padding(16.dp, 14.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Row(
                    modifier = Modifier,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = AppIcons.cardIcon(),
                        contentDescription = null,
                        modifier = Modifier.size(22.dp),
                        tint = MaterialTheme.colorScheme.onPrimary
                    )
                    Spacer(Modifier.width(8.dp))
                    Text(
                        text = stringResource(R.string.dashboard_add_single_card),
                        color = MaterialTheme.colorScheme.onPrimary,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleMedium
                    )
                }
            }
            // The Box stacks the dropdown over the read-only field, so the menu opens anchored to
            // the field it fills.
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                // The profile is read-only and can only change through the dropdown below; the
                // text field just displays the current choice.
                OutlinedTextField(
                    value = formState.selectedProfileName,
                    onValueChange = remember { { _: String -> } },
                    modifier = Modifier.fillMaxWidth(),
                    readOnly = true,
                    label = DashboardDialogSingletons.profileLabel,
                    leadingIcon = DashboardDialogSingletons.profileLeadingIcon,
                    trailingIcon = { DropdownArrowButton(menuExpanded) },
                    singleLine = true,
                    shape = RoundedCornerShape(14.dp)
                )
                // Dismissing by tapping outside clears the shared flag, and OptionMenuItems
                // receives the same flag, so the arrow button and the menu stay in step.
                DropdownMenu(
                    expanded = menuExpanded.value,
                    onDismissRequest = remember { { menuExpanded.value = false } }
                ) {
                    OptionMenuItems(formState.profiles, onFormItemSelected, menuExpanded)
                }
            }
            // The picker appears only while an interface is known and no result text exists; for
            // example, with interfaceInfo set and infoText non-null the picker is hidden and the
            // result card further down takes its place.
            if (interfaceInfo != null && infoText == null) {
                SingleCardTemplatePicker.Content(
                    selected = interfaceInfo,
                    templates = formState.allCardTemplates,
                    selectedId = formState.singleCardTemplateId,
                    enabled = !isWorking,
                    onSelect = onPrimaryChange
                )
            }
            // The customer field has two modes, chosen on every composition by whether options is
            // empty.
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                // With options available the field is read-only and filled from the menu
                OutlinedTextField(
                    value = formState.customer,
                    onValueChange = if (options.isEmpty()) {
                        // Typed text goes to the same onOptionSelected callback that the menu
                        // uses, so free entry and menu selection update the customer in the same
                        // way.
                        onOptionSelected
                    } else {
                        remember { { _: String -> } }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    readOnly = !options.isEmpty(),
                    label = SingleCardDialogLabels.customerLabel,
                    leadingIcon = SingleCardDialogLabels.customerLeadingIcon,
                    trailingIcon = if (!options.isEmpty()) {
                        { DropdownArrowButton(optionsExpanded) }
                    } else {
                        // Without options there is nothing to expand, so no arrow is drawn.
                        null
                    },
                    singleLine = true,
                    shape = RoundedCornerShape(14.dp)
                )
                // The menu is composed only when there are options to show; with three options the
                // field is read-only and the menu lists all three, while with none the field
                // accepts typing and no menu exists.
                if (!options.isEmpty()) {
                    DropdownMenu(
                        expanded = optionsExpanded.value,
                        onDismissRequest = remember { { optionsExpanded.value = false } }
                    ) {
                        OptionMenuItems(options, onOptionSelected, optionsExpanded)
                    }
                }
            }
            // The username is always editable, unlike the customer field, and reports every change
            // through onSecondaryChange.
            OutlinedTextField(
                value = formState.singleUsername,
                onValueChange = onSecondaryChange,
                modifier = Modifier.fillMaxWidth(),
                label = DashboardDialogSingletons.usernameLabel,
                leadingIcon = DashboardDialogSingletons.usernameLeadingIcon,
                singleLine = true,
                shape = RoundedCornerShape(14.dp)
            )
            // The translucent surfaceVariant container groups the password controls apart from the
            // plain text fields above.
            Card(
                shape = RoundedCornerShape(14.dp),
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.55f)
                )
            ) {
                // SinglePasswordOptions reads its values from formState and reports its enabled
                // toggle through onFieldAction and its text changes through onFieldDismiss.
                SinglePasswordOptions(
                    formState = formState,
                    onEnabledChange = onFieldAction,
                    onPasswordChange = onFieldDismiss
                )
            }
            // Both buttons take weight(1f), so they split the row width equally whatever their
            // labels.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // The cancel button has no enabled condition, so dismissal is possible in every
                // state.
                Button(
                    onClick = onDismissClick,
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.error,
                        contentColor = MaterialTheme.colorScheme.onError
                    ),
                    content = DashboardDialogSingletons.cancelButtonContent
                )
                // Disabled while isSingleCardWorking is true, so the request cannot be sent again
                // until the caller clears that flag.
                Button(
                    onClick = onConfirmClick,
                    modifier = Modifier.weight(1f),
                    enabled = !isWorking,
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.primary
                    )
                ) {
                    // The label is derived from formState.
                    SingleCardGenerateLabel(formState)
                }
            }
            // The result card appears only once infoText is set, which is also the condition that
            // hides the template picker.
            if (infoText != null) {
                Card(
                    shape = RoundedCornerShape(16.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = MaterialTheme.colorScheme.primaryContainer
                    )
                ) {
                    // The content object is built with the preview bitmap, the form state and the
                    // two result callbacks, then invoked at once with the Card's ColumnScope as
                    // its receiver.
                    AddSingleCardDialogContent(
                        bitmap = previewBitmap,
                        card = formState,
                        title = infoText,
                        context = context,
                        repository = actionHandler,
                        onAction = content,
                        onSecondaryAction = onActionResult
                    )(this)
                }
            }
            // Copied to a local so the null check below can smart-cast it, since a property read
            // from formState cannot be smart-cast directly.
            val singleCardError = formState.singleCardError
            if (singleCardError != null) {
                Card(
                    shape = RoundedCornerShape(12.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = MaterialTheme.colorScheme.errorContainer
                    )
                ) {
                    // Like the result card, the error row is an object that is constructed and
                    // then invoked with the Card's ColumnScope.
                    ErrorNoteCardRow(singleCardError)(this)
                }
            }
        }
    }

}
