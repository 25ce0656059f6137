/*
 * Renders a scrollable form for adding one card: a gradient header with a back button, a read-only
 * template field with a dropdown, then a group dropdown or a notice when there are no groups.
 * Below come a template picker, a username field, password options, delete and generate buttons, a
 * preview and an error panel. Every value shown is read from card, and every edit leaves through a
 * callback, so the form changes only after the caller writes the result back into the state it
 * passes in. The picker appears only while target is set and note is null, and the preview only
 * when note is set, so the two never show together.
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
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import app.theme.LocalExtColors
import app.ui.common.NotificationQueue
import app.ui.customers.LedgerPrefill
import com.galnemex.mikrotik.R

/**
 * Stateless apart from menu flags: the template menu's open flag is owned by the caller through
 * menuExpanded, while the group menu's flag is created locally. context, navigator, preview,
 * content and onDone are used only to build the preview section, and onChange and onConfirm only
 * to build the password options.
 */
@Composable
internal fun AddSingleCardV7Content(
    card: DashboardUiState,
    target: InterfaceInfo?,
    note: String?,
    onSelect: (InterfaceInfo) -> Unit,
    onTextChange: (String) -> Unit,
    onBack: () -> Unit,
    menuExpanded: MutableState<Boolean>,
    onPickFirst: (String) -> Unit,
    onPickSecond: (String) -> Unit,
    onChange: (Boolean) -> Unit,
    onConfirm: (String) -> Unit,
    onDelete: () -> Unit,
    onSave: () -> Unit,
    preview: Bitmap?,
    context: Context,
    navigator: NotificationQueue,
    content: (String, String?) -> Unit,
    onDone: (LedgerPrefill) -> Unit
) {
    // Theme and extended colours are read once here so the sections below share them; the two
    // gradient ends come from LocalExtColors rather than the Material scheme.
    val themeColors = MaterialTheme.colorScheme
    val textColorValue = MaterialTheme.colorScheme.onSurface
    val gradientStartValue = LocalExtColors.current.gradientStart
    val gradientEndValue = LocalExtColors.current.gradientEnd

    // verticalScroll lets the whole form scroll when its sections are taller than the screen, and
    // spacedBy puts 14dp between every pair of sections, including ones that appear or disappear.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(14.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // ── العنوان ───────────────────────────────────────────────────────────
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(
                    Brush.horizontalGradient(
                        listOf(
                            gradientStartValue,
                            gradientEndValue
                        )
                    )
                )
                .padding(horizontal = 16.dp, vertical = 14.dp)
        ) {
            // SpaceBetween pushes the icon-and-title group to one end of the header and the back
            // button to the other.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The inner Row keeps the icon and the title vertically centred as one unit, with
                // 8dp between them.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        AppIcons.addCardIcon(),
                        contentDescription = null,
                        modifier = Modifier.size(22.dp),
                        tint = textColorValue
                    )
                    Spacer(Modifier.width(8.dp))
                    Text(
                        stringResource(R.string.dashboard_7),
                        color = textColorValue,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleMedium
                    )
                }
                // The back button hands the tap straight to onBack; nothing in this form is reset
                // or saved first.
                IconButton(onClick = onBack) {
                    Icon(
                        AppIcons.arrowForward(),
                        contentDescription = stringResource(R.string.back),
                        tint = MaterialTheme.colorScheme.onSurface
                    )
                }
            }
        }

        // ── القالب الأم ──────────────────────────────────────────────────────
        Box(modifier = Modifier.fillMaxWidth()) {
            // The field is read-only and its onValueChange does nothing, so typing cannot change
            // it; its text changes only when the caller updates v7SelectedProfileName after a menu
            // pick.
            OutlinedTextField(
                value = card.v7SelectedProfileName,
                onValueChange = { },
                modifier = Modifier.fillMaxWidth(),
                readOnly = true,
                label = { Text(stringResource(R.string.template_name)) },
                leadingIcon = {
                    Icon(AppIcons.tagIcon(), contentDescription = null)
                },
                trailingIcon = {
                    // يفتح قائمة القوالب لأن الحقل للقراءة فقط
                    IconButton(onClick = { menuExpanded.value = true }) {
                        // The arrow is the only way to open the template menu, since the read-only
                        // field itself does not react to taps.
                        Icon(AppIcons.keyboardArrowDown(), null)
                    }
                },
                singleLine = true,
                shape = RoundedCornerShape(14.dp)
            )

            // Opening and closing both write the caller's MutableState, so the caller decides
            // whether the menu survives leaving and re-entering this screen.
            DropdownMenu(
                expanded = menuExpanded.value,
                onDismissRequest = { menuExpanded.value = false }
            ) {
                // Each entry hands its template name to onPickFirst and closes the menu; the field
                // shows card.v7SelectedProfileName, so the chosen name appears only if the caller writes
                // it there.
                card.v7Profiles.forEach { group ->
                    DropdownMenuItem(
                        text = { Text(group) },
                        onClick = {
                            onPickFirst(group)
                            menuExpanded.value = false
                        }
                    )
                }
            }
        }

        // ── اختيار المجموعة (أو تنبيه عند غياب المجموعات) ───────────────────
        if (card.v7Groups.isNotEmpty()) {
            // Because this remember sits inside the branch, the flag exists only while groups are
            // present; if v7Groups becomes empty and later refills, the menu starts closed again.
            val groupMenuExpanded = remember { mutableStateOf(false) }

            Box(modifier = Modifier.fillMaxWidth()) {
                // isError marks the field whenever the selected group name is blank, for example a
                // name of three spaces, so the field stays flagged until a group from the menu is
                // written back into v7SelectedGroupName.
                OutlinedTextField(
                    value = card.v7SelectedGroupName,
                    onValueChange = { },
                    modifier = Modifier.fillMaxWidth(),
                    readOnly = true,
                    label = { Text(stringResource(R.string.choose_group)) },
                    leadingIcon = {
                        Icon(AppIcons.groupIcon(), contentDescription = null)
                    },
                    trailingIcon = {
                        IconButton(onClick = { groupMenuExpanded.value = true }) {
                            Icon(AppIcons.keyboardArrowDown(), null)
                        }
                    },
                    isError = card.v7SelectedGroupName.isBlank(),
                    singleLine = true,
                    shape = RoundedCornerShape(14.dp)
                )

                // This menu's open state is local to this branch, unlike the template menu above,
                // so the caller never sees or controls it.
                DropdownMenu(
                    expanded = groupMenuExpanded.value,
                    onDismissRequest = { groupMenuExpanded.value = false }
                ) {
                    // Each entry passes its group name to onPickSecond and then closes the menu;
                    // the field shows the new group only after the caller updates
                    // v7SelectedGroupName.
                    card.v7Groups.forEach { group ->
                        DropdownMenuItem(
                            text = { Text(group) },
                            onClick = {
                                onPickSecond(group)
                                groupMenuExpanded.value = false
                            }
                        )
                    }
                }
            }
        } else {
            // Shown instead of the group selector when v7Groups is empty, on a surfaceVariant
            // background at 60% opacity.
            Card(
                shape = RoundedCornerShape(14.dp),
                colors = CardDefaults.cardColors(
                    containerColor = themeColors.surfaceVariant.copy(alpha = 0.6f)
                )
            ) {
                // The 14dp padding and centred alignment keep the info icon level with the first
                // line of the notice text.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(14.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        AppIcons.infoIcon(),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = MaterialTheme.colorScheme.primary
                    )
                    Spacer(Modifier.width(8.dp))
                    Text(
                        text = stringResource(R.string.multiactive_requires_parent),
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            }
        }

        // ── قوالب الكروت ─────────────────────────────────────────────────────
        if (target != null && note == null) {
            // Shown only when a target is chosen and no preview note exists; enabled is the
            // inverse of isV7SingleCardWorking, so the template choice is locked while generation
            // runs and picks go to onSelect.
            SingleCardTemplatePicker.Content(
                selected = target,
                templates = card.allCardTemplates,
                selectedId = card.v7SingleCardTemplateId,
                enabled = !card.isV7SingleCardWorking,
                onSelect = onSelect
            )
        }

        // ── حقل اسم المستخدم ─────────────────────────────────────────────────
        OutlinedTextField(
            value = card.v7SingleUsername,
            onValueChange = onTextChange,
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.card_username)) },
            leadingIcon = {
                Icon(AppIcons.person(), contentDescription = null)
            },
            singleLine = true,
            shape = RoundedCornerShape(14.dp)
        )

        // ── خيارات كلمة المرور ───────────────────────────────────────────────
        Card(
            shape = RoundedCornerShape(14.dp),
            colors = CardDefaults.cardColors(
                containerColor = themeColors.surfaceVariant.copy(alpha = 0.55f)
            )
        ) {
            // The 8dp spacing separates the heading from the option controls that follow.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(14.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Text(
                    stringResource(R.string.card_password_option),
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.labelLarge
                )
                // Builds PasswordOptionCardContent from card and the two callbacks and calls its
                // invoke inside this Column's scope, so whatever it emits is laid out under the
                // heading.
                with(PasswordOptionCardContent(card, onChange, onConfirm)) { invoke() }
            }
        }

        // ── الأزرار ──────────────────────────────────────────────────────────
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Both buttons use weight 1f, so they split the row's width equally; delete calls
            // onDelete with the error colours of the theme.
            Button(
                onClick = onDelete,
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = themeColors.error,
                    contentColor = themeColors.onError
                )
            ) {
                Text(stringResource(R.string.delete))
            }

            // Disabled while isV7SingleCardWorking is true, so it cannot be pressed again until
            // the caller clears the flag; its label follows the same flag.
            Button(
                onClick = onSave,
                modifier = Modifier.weight(1f),
                enabled = !card.isV7SingleCardWorking,
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = themeColors.tertiary
                )
            ) {
                // The label switches between the generating and generate strings based only on
                // isV7SingleCardWorking, for example showing generating for as long as the flag
                // stays true.
                Text(
                    if (card.isV7SingleCardWorking)
                        stringResource(R.string.generating)
                    else
                        stringResource(R.string.generate)
                )
            }
        }

        // ── معاينة الكرت ─────────────────────────────────────────────────────
        if (note != null) {
            // The preview is shown only when note is non-null, which is also the condition that
            // hides the template picker above.
            Card(
                shape = RoundedCornerShape(16.dp),
                colors = CardDefaults.cardColors(
                    containerColor = themeColors.primaryContainer
                ),
            ) {
                // Builds SingleCardDialogContent with the preview bitmap, which may be null, plus
                // the state, note as title, context, navigator and the two callbacks, then calls
                // its invoke inside this card.
                with(SingleCardDialogContent(
                    bitmap = preview,
                    cardModel = card,
                    title = note,
                    context = context,
                    viewModel = navigator,
                    onDetails = content,
                    onAction = onDone
                )) { invoke() }
            }
        }

        // ── خطأ الإضافة ──────────────────────────────────────────────────────
        card.v7SingleCardError?.let { err ->
            Card(
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(
                    containerColor = themeColors.errorContainer
                )
            ) {
                // The error panel depends only on v7SingleCardError being non-null, so it can
                // appear together with the preview or the picker.
                Text(
                    text = err,
                    color = MaterialTheme.colorScheme.onErrorContainer,
                    style = MaterialTheme.typography.bodySmall,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(12.dp)
                )
            }
        }
    }
}
