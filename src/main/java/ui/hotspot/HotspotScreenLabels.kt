/*
 * Supplies ready-made composable slot contents for the hotspot screens' top bars and buttons, read
 * statically through @JvmField. Each label resolves its text with stringResource during
 * composition, so it follows the current locale and configuration. Most fields are lambda
 * literals. The two bulk-delete labels point at the named singleton objects at the end of the
 * file, which add a three-argument invoke routed through ComposableBridge next to their composable
 * override. Several fields render identical text yet stay separate, so changing one screen's
 * button means editing only its own field.
 */
package ui.hotspot

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.compose.helpers.ComposableBridge
import app.icons.AppIcons
import com.galnemex.mikrotik.R

/*
 * Bodies of HotspotComposables's fields that screens read under names the holder lacked; the first
 * commit lacks them. Button slots get their label, the navigation slot the back icon.
 */
object HotspotScreenLabels {
    /**
     * The back icon carries the localized back action as its content description, so screen
     * readers announce it.
     */
    @JvmField val navigationIcon: @Composable () -> Unit = { Icon(AppIcons.backIcon(), stringResource(R.string.action_back)) }
    @JvmField val activeSessionsRefreshLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.refresh)) }
    @JvmField val bindingEditorCancelLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.cancel)) }
    @JvmField val cookiesDeleteLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.delete)) }
    @JvmField val profileEditorCancelLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.cancel)) }
    @JvmField val profilesDeleteLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.delete)) }
    // Read by BulkDeleteButtons through HotspotComposables, whose holder calls them as three-argument
    // functions: a lambda literal here would be a holder itself (arity 2) and fail that call.
    @JvmField val bulkDeleteConfirmLabel: @Composable RowScope.() -> Unit = BulkDeleteConfirmLabel
    @JvmField val bulkDeleteCancelLabel: @Composable RowScope.() -> Unit = BulkDeleteCancelLabel
    @JvmField val confirmButtonLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.action_confirm)) }
    // The dismiss buttons of HotspotScreen's dialogs (read by ui.diagnostics.ScreenLambda).
    @JvmField val firstDialogButton: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.cancel)) }
    @JvmField val secondDialogButton: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.cancel)) }
    @JvmField val thirdDialogButton: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.cancel)) }
    @JvmField val fourthDialogButton: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.cancel)) }
    @JvmField val fifthDialogButton: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.cancel)) }
    @JvmField val sixthDialogButton: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.cancel)) }
}

/**
 * Renders the delete text for the bulk-delete confirm button; being an object, it has exactly one
 * instance for the field above to hold.
 */
internal object BulkDeleteConfirmLabel : @Composable (RowScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable
    override fun invoke(p1: RowScope) { Text(stringResource(R.string.delete)) }
}

/**
 * Same shape as BulkDeleteConfirmLabel but renders the cancel text.
 */
internal object BulkDeleteCancelLabel : @Composable (RowScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable
    override fun invoke(p1: RowScope) { Text(stringResource(R.string.cancel)) }
}
