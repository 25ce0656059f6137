/*
 * Holds one shared instance of each small composable slot the VLAN screen draws, nearly all a
 * single Icon or Text, so callers hand over ready-made lambdas instead of building new ones on
 * every recomposition. Labels come either from string resources, which follow the device locale
 * when composed, or from fixed Arabic literals, which do not. The capitalized @JvmField properties
 * at the end expose the same instances again as plain fields for Java callers, and each must stay
 * below the value it copies.
 */
package vlan.ui

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import app.icons.AppIcons
import app.theme.LocalExtColors

import com.galnemex.mikrotik.R

/**
 * Fixed composable slot contents (icons, titles and field labels) used by the VLAN screen.
 */
object VlanScreenLambdas {

    /**
     * A null contentDescription marks the icon as decorative, so accessibility services skip it;
     * the same holds for every other icon here that passes null.
     */
    val vlanIcon: @Composable () -> Unit = {
        Icon(AppIcons.Cisco, contentDescription = null)
    }

    val refreshIcon: @Composable () -> Unit = {
        Icon(AppIcons.Refresh, contentDescription = stringResource(R.string.vlan_refresh))
    }

    val bulkAddIcon: @Composable () -> Unit = {
        Icon(AppIcons.ListPlus, contentDescription = stringResource(R.string.vlan_bulk_add))
    }

    /**
     * Draws the same icon as addIcon below; only the spoken description differs, taken from a
     * different string resource.
     */
    val addSingleIcon: @Composable () -> Unit = {
        Icon(AppIcons.add(), contentDescription = stringResource(R.string.vlan_add_single))
    }

    val addIcon: @Composable () -> Unit = {
        Icon(AppIcons.add(), contentDescription = stringResource(R.string.vlan_add))
    }

    /**
     * The description is a hard-coded literal, so it stays in Arabic whatever locale the string
     * resources resolve to.
     */
    val searchClearIcon: @Composable () -> Unit = {
        Icon(AppIcons.searchClear, contentDescription = "مسح البحث")
    }

    val filterFieldsLabel: @Composable () -> Unit = {
        Text(text = "الاسم، الرقم، المنفذ أو التعليق")
    }

    val clearFieldIcon: @Composable () -> Unit = {
        Icon(AppIcons.clearField, contentDescription = null)
    }

    val sessionExpiredTitle: @Composable () -> Unit = {
        Text(text = stringResource(R.string.session_expired_title))
    }

    /**
     * Reads its tint from the LocalExtColors composition local at call time, so the colour depends
     * on which provider encloses the caller.
     */
    val coloredIcon: @Composable () -> Unit = {
        Icon(AppIcons.Check, contentDescription = null, tint = LocalExtColors.current.accentPrimary30)
    }

    val vlanCreatedText: @Composable () -> Unit = {
        Text(text = "اكتمل إنشاء VLAN")
    }

    val localNoteLabel: @Composable () -> Unit = {
        Text(text = "الملاحظة المحلية")
    }

    val deleteConfirmTitle: @Composable () -> Unit = {
        Text(text = stringResource(R.string.vlan_delete_confirm_title))
    }

    val resetCountersLabel: @Composable () -> Unit = {
        Text(text = stringResource(R.string.vlan_reset_counters))
    }

    val sessionExpiredMessage: @Composable () -> Unit = {
        Text(text = stringResource(R.string.session_expired_message))
    }

    val localNoteIcon: @Composable () -> Unit = {
        Icon(AppIcons.Note, contentDescription = null)
    }

    val localNoteMenuLabel: @Composable () -> Unit = {
        Text(text = "ملاحظة محلية")
    }

    /**
     * Has the same content as editIcon further down, but the two are separate lambda instances.
     */
    val editMenuIcon: @Composable () -> Unit = {
        Icon(AppIcons.edit(), contentDescription = null)
    }

    val editTitle: @Composable () -> Unit = {
        Text(text = stringResource(R.string.vlan_edit_title))
    }

    val editIcon: @Composable () -> Unit = {
        Icon(AppIcons.edit(), contentDescription = null)
    }

    /**
     * Colours the button text with the theme's error colour, read from MaterialTheme when the slot
     * is composed.
     */
    val confirmDeleteButton: @Composable () -> Unit = {
        Text(text = stringResource(R.string.vlan_delete_confirm_btn), color = MaterialTheme.colorScheme.error)
    }

    val errorTintIcon: @Composable () -> Unit = {
        Icon(AppIcons.error(), contentDescription = null, tint = MaterialTheme.colorScheme.error)
    }

    val resetCountersQuestion: @Composable () -> Unit = {
        Text(text = "تصفير عدادات الحركة؟")
    }

    val vlanTitle: @Composable () -> Unit = {
        Text(text = stringResource(R.string.vlan_title))
    }

    val addSingleLabel: @Composable () -> Unit = {
        Text(text = stringResource(R.string.vlan_add_single))
    }

    val nameLabel: @Composable () -> Unit = {
        Text(text = stringResource(R.string.vlan_name))
    }

    val idLabel: @Composable () -> Unit = {
        Text(text = stringResource(R.string.vlan_id_label))
    }

    val commentLabel: @Composable () -> Unit = {
        Text(text = stringResource(R.string.vlan_comment))
    }

    /**
     * A fixed literal, unlike the neighbouring field labels, which all come from string resources.
     */
    val mtuLabel: @Composable () -> Unit = {
        Text(text = "MTU اختياري")
    }

    val ipSubnetLabel: @Composable () -> Unit = {
        Text(text = stringResource(R.string.vlan_ip_subnet))
    }
    /*
     * The names vlan.ui.ComposableSingletons reads, as fields Java sees; each is the slot above
     * that stands at the same place in the holder's order.
     */
    @JvmField val SessionExpiredTitle: @Composable () -> Unit = sessionExpiredTitle
    /**
     * Object properties initialise in declaration order, so these fields copy lambdas that are
     * already built; moving one above its source would leave that field null.
     */
    @JvmField val SessionExpiredMessage: @Composable () -> Unit = sessionExpiredMessage
    @JvmField val VlanTitle: @Composable () -> Unit = vlanTitle
    /**
     * PlainIcon holds vlanIcon, the slot that draws the Cisco icon.
     */
    @JvmField val PlainIcon: @Composable () -> Unit = vlanIcon
    @JvmField val RefreshIcon: @Composable () -> Unit = refreshIcon
    @JvmField val BulkAddIcon: @Composable () -> Unit = bulkAddIcon
    @JvmField val AddSingleIcon: @Composable () -> Unit = addSingleIcon
    @JvmField val AddIcon: @Composable () -> Unit = addIcon
    @JvmField val SearchClearIcon: @Composable () -> Unit = searchClearIcon
    @JvmField val FilterFieldsLabel: @Composable () -> Unit = filterFieldsLabel
    @JvmField val ClearFieldIcon: @Composable () -> Unit = clearFieldIcon
    @JvmField val ColoredIcon: @Composable () -> Unit = coloredIcon
    @JvmField val VlanCreatedText: @Composable () -> Unit = vlanCreatedText
    @JvmField val LocalNoteLabel: @Composable () -> Unit = localNoteLabel
    @JvmField val DeleteConfirmTitle: @Composable () -> Unit = deleteConfirmTitle
    /**
     * Despite its name, this field holds resetCountersLabel, which draws Text rather than an Icon.
     */
    @JvmField val ResetCountersIcon: @Composable () -> Unit = resetCountersLabel
    /**
     * Holds localNoteIcon, the note icon slot.
     */
    @JvmField val StatusIcon: @Composable () -> Unit = localNoteIcon
    /**
     * Holds localNoteMenuLabel, the menu text, not localNoteLabel.
     */
    @JvmField val LocalNoteHint: @Composable () -> Unit = localNoteMenuLabel
    @JvmField val EditIcon: @Composable () -> Unit = editMenuIcon
    @JvmField val EditTitle: @Composable () -> Unit = editTitle
    /**
     * EditIcon and EditIconAlt map to the two separately declared edit-icon slots, editMenuIcon
     * and editIcon.
     */
    @JvmField val EditIconAlt: @Composable () -> Unit = editIcon
    @JvmField val ConfirmDeleteButton: @Composable () -> Unit = confirmDeleteButton
    @JvmField val ErrorTintIcon: @Composable () -> Unit = errorTintIcon
    @JvmField val ResetCountersQuestion: @Composable () -> Unit = resetCountersQuestion
    @JvmField val AddSingleLabel: @Composable () -> Unit = addSingleLabel
    @JvmField val NameLabel: @Composable () -> Unit = nameLabel
    /**
     * The field name VlanIdLabel and its source idLabel differ, so search for both when renaming.
     */
    @JvmField val VlanIdLabel: @Composable () -> Unit = idLabel
    @JvmField val CommentLabel: @Composable () -> Unit = commentLabel
    @JvmField val MtuLabel: @Composable () -> Unit = mtuLabel
    /**
     * A new slot needs a lowercase value above and, if Java reads it, a matching field placed
     * after that value.
     */
    @JvmField val IpSubnetLabel: @Composable () -> Unit = ipSubnetLabel
}
