/*
 * Renders the scrollable body of the dialog that creates one hotspot card, reading every value it
 * shows from the DashboardUiState in form and handing each user edit to one of the supplied
 * callbacks instead of changing state itself. Sections run top to bottom: a gradient header, the
 * profile dropdown, an optional template picker, the username and password fields, two option
 * cards, the Cancel and Save row, then a result card once note is set and an error card when
 * hotspotSingleError is set. The single menuExpanded MutableState is passed to the profile field's
 * trailing icon, the dropdown's dismiss action and the profile menu items, so all three work on
 * one open or closed flag. While isHotspotSingleWorking is true, both the Save button and the
 * template picker are disabled.
 */
package app.dashboard

import app.compose.helpers.asSlot

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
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
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import app.ui.common.NotificationQueue
import app.icons.AppIcons
import app.ui.customers.LedgerPrefill
import app.theme.LocalExtColors

/**
 * This holds the state and callbacks for the single hotspot card dialog. Rendering reads from form
 * on each call, so the content follows the current DashboardUiState.
 */
class HotspotDialogContent(
    val router: InterfaceInfo?,
    val note: String?,
    val form: DashboardUiState,
    val onConfirm: (InterfaceInfo) -> Unit,
    val onHotspotChange: (String) -> Unit,
    val onSecondaryChange: (String) -> Unit,
    val menuExpanded: MutableState<Boolean>,
    val onProfileSelect: (String) -> Unit,
    val onEdit: (Boolean) -> Unit,
    val onDelete: (String) -> Unit,
    val onToggle: (String) -> Unit,
    val onAddressChange: (Boolean) -> Unit,
    val onLimitChange: (String) -> Unit,
    val onCommentChange: (String) -> Unit,
    val onCancel: () -> Unit,
    val onSave: () -> Unit,
    val previewBitmap: Bitmap?,
    val title: String?,
    val context: Context,
    val settings: NotificationQueue,
    val content: (String, String) -> Unit,
    val onRemove: (LedgerPrefill) -> Unit
) {
    /**
     * As an operator invoke with no parameters, an instance is called like a composable function,
     * and every value it draws comes from the constructor properties.
     */
    @Composable
    operator fun invoke() {
        // verticalScroll lets the column grow past the dialog's height, and spacedBy puts 14dp
        // between children only, so a section skipped by an if leaves no empty gap.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(14.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Header with gradient background
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(16.dp))
                    .background(
                        Brush.horizontalGradient(
                            listOf(
                                LocalExtColors.current.gradientStart,
                                LocalExtColors.current.gradientEnd
                            )
                        )
                    )
                    .padding(horizontal = 16.dp, vertical = 14.dp)
            ) {
                // Centering vertically lines the 22dp icon up with the middle of the titleMedium
                // text line.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // contentDescription is null because the title beside it already names the
                    // action; onPrimary matches the title's text color over the gradient.
                    Icon(
                        AppIcons.addCardIcon(),
                        contentDescription = null,
                        modifier = Modifier.size(22.dp),
                        tint = MaterialTheme.colorScheme.onPrimary
                    )
                    // Fixed 8dp gap between the icon and the title.
                    Spacer(Modifier.width(8.dp))
                    // The localized string gets a fixed suffix in parentheses that does not come
                    // from resources, so the suffix stays the same in every locale.
                    Text(
                        stringResource(R.string.dashboard_add_single_card) + " (\u0647\u0648\u062a\u0633\u0628\u0648\u062a)",
                        color = MaterialTheme.colorScheme.onPrimary,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleMedium
                    )
                }
            }

            // Profile picker: read-only field with a dropdown menu
            Box(modifier = Modifier.fillMaxWidth()) {
                // The shown profile name is read from form on each recomposition; this field never
                // changes it, because a new choice arrives only through onProfileSelect in the
                // menu below.
                val profile = form.hotspotSelectedProfileName
                // The 14dp rounding matches the username and password fields, so the three fields
                // look alike.
                val shape = RoundedCornerShape(14.dp)
                // readOnly plus a no-op onValueChange keeps typing from altering the value, and
                // remember keeps that lambda the same instance across recompositions; the trailing
                // icon receives the same menuExpanded state the DropdownMenu below reads.
                OutlinedTextField(
                    value = profile,
                    onValueChange = remember { { _: String -> } },
                    modifier = Modifier.fillMaxWidth(),
                    readOnly = true,
                    label = DashboardDialogSingletons.profileLabel as @Composable () -> Unit,
                    leadingIcon = DashboardDialogSingletons.profileLeadingIcon as @Composable () -> Unit,
                    trailingIcon = rememberComposableLambda(
                        -2017930370,
                        true,
                        MenuStateLambda(menuExpanded, 4)
                    ) as @Composable () -> Unit,
                    shape = shape
                )
                // The menu opens while menuExpanded.value is true, and a dismiss such as a tap
                // outside runs MutableStateToggleAction on that same state; it spans 80% of the
                // surrounding box, and its items get form, onProfileSelect and menuExpanded.
                DropdownMenu(
                    expanded = menuExpanded.value,
                    onDismissRequest = remember { MutableStateToggleAction(menuExpanded, 9) as () -> Unit },
                    modifier = Modifier.fillMaxWidth(0.8f),
                    content = rememberComposableLambda(
                        -499953904,
                        true,
                        ProfileMenuItems(form, onProfileSelect, menuExpanded)
                    ).asSlot<@Composable ColumnScope.() -> Unit>()
                )
            }

            // The template picker shows only while a matched template is known and no result note
            // exists. Once a note is set, the picker is removed so a created card's template can't
            // be changed afterwards. The enabled flag mirrors the Save button: it is off while
            // isHotspotSingleWorking is true.
            if (router != null && note == null) {
                // Passes router, the full template list and the currently selected template id
                // from form, plus onConfirm, whose InterfaceInfo parameter has the same type as
                // router.
                SingleCardTemplatePicker.Content(
                    router,
                    form.allCardTemplates,
                    form.hotspotSingleCardTemplateId,
                    !form.isHotspotSingleWorking,
                    onConfirm
                )
            }

            // A controlled field: the text comes from form and each keystroke goes to
            // onHotspotChange, so the screen shows the change only after the caller updates form;
            // singleLine stops Enter from adding a line.
            OutlinedTextField(
                value = form.hotspotSingleUsername,
                onValueChange = onHotspotChange,
                modifier = Modifier.fillMaxWidth(),
                label = DashboardDialogSingletons.usernameLabel as @Composable () -> Unit,
                leadingIcon = DashboardDialogSingletons.usernameLeadingIcon as @Composable () -> Unit,
                singleLine = true,
                shape = RoundedCornerShape(14.dp)
            )
            // Same controlled pattern as the username field, with edits sent to onSecondaryChange.
            OutlinedTextField(
                value = form.hotspotSinglePassword,
                onValueChange = onSecondaryChange,
                modifier = Modifier.fillMaxWidth(),
                label = DashboardDialogSingletons.passwordLabel as @Composable () -> Unit,
                leadingIcon = DashboardDialogSingletons.passwordLeadingIcon as @Composable () -> Unit,
                singleLine = true,
                shape = RoundedCornerShape(14.dp)
            )

            // HotspotOptionsCardContent gets form and the onEdit, onDelete and onToggle callbacks;
            // the container is surfaceVariant at 30% alpha so the card stays faint against the
            // dialog.
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.3f)
                ),
                content = rememberComposableLambda(
                    1478094592,
                    true,
                    HotspotOptionsCardContent(form, onEdit, onDelete, onToggle)
                ).asSlot<@Composable ColumnScope.() -> Unit>()
            )
            // Styled like the card above; HotspotDetailsCardContent gets form with
            // onAddressChange, onLimitChange and onCommentChange.
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.3f)
                ),
                content = rememberComposableLambda(
                    -1287557143,
                    true,
                    HotspotDetailsCardContent(form, onAddressChange, onLimitChange, onCommentChange)
                ).asSlot<@Composable ColumnScope.() -> Unit>()
            )

            // Each button has weight 1f, so they split the width left after the 8dp gap evenly: a
            // 300dp row gives each button 146dp.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Cancel has no enabled flag, so it stays usable while isHotspotSingleWorking is
                // true; its content is a shared singleton that does not depend on form.
                Button(
                    onClick = onCancel,
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.error,
                        contentColor = MaterialTheme.colorScheme.onError
                    ),
                    content = DashboardDialogSingletons.cancelButtonContent.asSlot<@Composable RowScope.() -> Unit>()
                )
                // Disabled while isHotspotSingleWorking is true, so a second tap cannot start
                // another save while one is running; SaveButtonContent receives form, so what it
                // shows can follow the current state.
                Button(
                    onClick = onSave,
                    modifier = Modifier.weight(1f),
                    enabled = !form.isHotspotSingleWorking,
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.primary
                    ),
                    content = rememberComposableLambda(
                        -1028261241,
                        true,
                        SaveButtonContent(form)
                    ).asSlot<@Composable RowScope.() -> Unit>()
                )
            }

            // This card needs a non-null note, the opposite of the template picker's condition, so
            // the picker and the result card are never on screen together.
            if (note != null) {
                // title.orEmpty() passes an empty string when title is null, and note is
                // smart-cast to non-null inside the if; previewBitmap may still be null when
                // forwarded.
                Card(
                    shape = RoundedCornerShape(16.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = MaterialTheme.colorScheme.primaryContainer
                    ),
                    content = rememberComposableLambda(
                        -770273310,
                        true,
                        AddHotspotCardContent(
                            previewBitmap,
                            form,
                            title.orEmpty(),
                            note,
                            context,
                            settings,
                            content,
                            onRemove
                        )
                    ).asSlot<@Composable ColumnScope.() -> Unit>()
                )
            }

            // A local val holds one read of the error, so the null check and the value given to
            // ErrorCardContent are the same object.
            val error = form.hotspotSingleError
            // This check does not depend on note, so the error card can appear together with the
            // result card and always comes after it.
            if (error != null) {
                // errorContainer sets this card apart from the primaryContainer result card above
                // it.
                Card(
                    shape = RoundedCornerShape(12.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = MaterialTheme.colorScheme.errorContainer
                    ),
                    content = rememberComposableLambda(
                        -1600561077,
                        true,
                        ErrorCardContent(error)
                    ).asSlot<@Composable ColumnScope.() -> Unit>()
                )
            }
        }
    }
}
