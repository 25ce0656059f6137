/*
 * Composable body for one PPP secret card, run with a ColumnScope, a Composer and a changed mask.
 * It builds a padded outer column. The column holds a header row (optional checkbox, a weighted
 * text column with the name, badge and service/profile line, then a switch and an expand icon), an
 * optional address line and an animated details section. Layout nodes open with startReusableNode
 * and close with endNode in reverse order. Each optional piece sits in its own replace group, so
 * slot positions stay stable whether or not it is emitted.
 */
package ui.broadband

import android.content.Context

import androidx.compose.animation.AnimatedVisibilityKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CheckboxKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.SwitchKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import app.callbacks.BoundCallback
import app.compose.helpers.ComposeHelpers
import app.network2.PppSecret
import app.ui.common.ConnectionStatusBadge
import app.ui.common.NotificationQueue
import app.ui.common.SharedUiComponents
import app.icons.AppIcons
import com.galnemex.mikrotik.R

/**
 * Captured card inputs. expanded picks the collapse or expand icon and shows the details.
 * selectionMode hides the icon and details and disables the switch. query must be non-blank for
 * the checkbox to appear. readOnly turns the switch off and gives the badge null.
 */
class SecretCardContent(
    val secret: PppSecret,
    val expanded: Boolean,
    val selectionMode: Boolean,
    val query: String,
    val checked: Boolean,
    val onCheckedChange: Function1<*, *>,
    val readOnly: Boolean,
    val onSwitchChange: Function1<*, *>,
    val state: UiState,
    val context: Context,
    val actions: NotificationQueue,
    val onEdit: Function1<*, *>,
    val onDelete: Function1<*, *>
) : Function3<Any?, Any?, Any?, Any> {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any {
        val scope: ColumnScope = p1 as ColumnScope
        val composer: Composer = p2 as Composer
        val changedFlags: Int = (p3 as Number).toInt()
        // The body is skipped only when the 16 bit is set, the 1 bit is clear and the composer is
        // skipping. For example, a mask of 16 skips, while 17 or 0 runs.
        if ((changedFlags and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-737743677, changedFlags, -1,
                    "com.galnemex.mikrotik.ui.broadband.SecretsTab.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BroadbandScreen.kt:507)")
            }
            val companion = Modifier.Companion
            // The outer column gets 14 dp padding on every side and places its children 6 dp apart
            // vertically.
            val modifier = PaddingKt.padding_3ABfNKs(companion, 14.dp)
            val arrangement = Arrangement.INSTANCE
            val vertical = arrangement.spacedBy_0680j_4(6.dp)
            val name = secret.name
            val alignment = Alignment.Companion
            // Outer column
            val policy = ColumnKt.columnMeasurePolicy(vertical, alignment.Start, composer, 6)
            val keyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val localMap = composer.currentCompositionLocalMap
            val materialized = ComposedModifierKt.materializeModifier(composer, modifier)
            val node = ComposeUiNode.Companion
            val constructor = node.Constructor
            // Every layout node here repeats this pattern. On first insertion a node is created,
            // and on recomposition the existing node is reused. The measure policy and modifier
            // are then set. The composite key hash is written only while inserting or when the
            // remembered value differs from the current hash.
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val columnUpdater = Updater.constructor_impl(composer)
            val setKeyHash = ComposeHelpers.setMeasurePolicy(node, columnUpdater, policy, columnUpdater, localMap)
            if (columnUpdater.inserting || columnUpdater.rememberedValue() != keyHash) {
                ComposeHelpers.setCompositeKeyHash(setKeyHash, keyHash, columnUpdater, keyHash)
            }
            Updater.set_impl_2(columnUpdater, materialized, node.SetModifier)
            val columnScope = ColumnScopeInstance.INSTANCE
            // Header row
            val rowModifier = SizeKt.`fillMaxWidth$default`(companion, 0.0f, 1, null)
            // The header row pushes its children to the two ends with SpaceBetween and centers
            // them vertically.
            val rowPolicy = RowKt.rowMeasurePolicy(arrangement.SpaceBetween, alignment.CenterVertically, composer, 54)
            val rowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val rowLocalMap = composer.currentCompositionLocalMap
            val rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier)
            val rowConstructor = node.Constructor
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(rowConstructor)
            } else {
                composer.useNode()
            }
            val rowUpdater = Updater.constructor_impl(composer)
            val setRowKeyHash = ComposeHelpers.setMeasurePolicy(node, rowUpdater, rowPolicy, rowUpdater, rowLocalMap)
            if (rowUpdater.inserting || rowUpdater.rememberedValue() != rowKeyHash) {
                ComposeHelpers.setCompositeKeyHash(setRowKeyHash, rowKeyHash, rowUpdater, rowKeyHash)
            }
            Updater.set_impl_2(rowUpdater, rowMaterialized, node.SetModifier)
            val rowScope = RowScopeInstance.INSTANCE
            // This group wraps the optional checkbox and spacer, so their presence or absence does
            // not shift the slots of the content that follows.
            composer.startReplaceGroup(1463377233)
            if (selectionMode) {
                // The checkbox appears only when selectionMode is on and query has a
                // non-whitespace character. For example, a query of "  " hides it even in
                // selection mode.
                if (!query.isBlank()) {
                    composer.startReplaceGroup(1463380828)
                    // The BoundCallback is rebuilt only when onCheckedChange or query changed or
                    // nothing was stored yet. Otherwise the stored instance is handed to Checkbox
                    // again.
                    val checkChanged = composer.changed(onCheckedChange) or composer.changed(query)
                    var checkCallback = composer.rememberedValue()
                    if (checkChanged || checkCallback == Composer.Empty) {
                        checkCallback = BoundCallback(9, onCheckedChange, query)
                        composer.updateRememberedValue(checkCallback)
                    }
                    val onCheck = checkCallback as Function1<*, *>
                    composer.endReplaceGroup()
                    val checkboxModifier = SizeKt.size_3ABfNKs(companion, 24.dp)
                    CheckboxKt.Checkbox(checked, onCheck, checkboxModifier, false, null, null, composer, 384, 56)
                    SpacerKt.Spacer(SizeKt.width_3ABfNKs(companion, 8.dp), composer, 6)
                }
            }
            composer.endReplaceGroup()
            // Text column
            val weightModifier = RowScope.`weight$default`(rowScope, companion, 1.0f, false, 2, null)
            val textPolicy = ColumnKt.columnMeasurePolicy(arrangement.Top, alignment.Start, composer, 0)
            val textKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val textLocalMap = composer.currentCompositionLocalMap
            val textMaterialized = ComposedModifierKt.materializeModifier(composer, weightModifier)
            val textConstructor = node.Constructor
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(textConstructor)
            } else {
                composer.useNode()
            }
            val textUpdater = Updater.constructor_impl(composer)
            val setTextKeyHash = ComposeHelpers.setMeasurePolicy(node, textUpdater, textPolicy, textUpdater, textLocalMap)
            if (textUpdater.inserting || textUpdater.rememberedValue() != textKeyHash) {
                ComposeHelpers.setCompositeKeyHash(setTextKeyHash, textKeyHash, textUpdater, textKeyHash)
            }
            Updater.set_impl_2(textUpdater, textMaterialized, node.SetModifier)
            // Title row
            val titlePolicy = RowKt.rowMeasurePolicy(arrangement.spacedBy(8.dp), alignment.CenterVertically, composer, 54)
            val titleKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val titleLocalMap = composer.currentCompositionLocalMap
            val titleMaterialized = ComposedModifierKt.materializeModifier(composer, companion)
            val titleConstructor = node.Constructor
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(titleConstructor)
            } else {
                composer.useNode()
            }
            val titleUpdater = Updater.constructor_impl(composer)
            val setTitleKeyHash = ComposeHelpers.setMeasurePolicy(node, titleUpdater, titlePolicy, titleUpdater, titleLocalMap)
            if (titleUpdater.inserting || titleUpdater.rememberedValue() != titleKeyHash) {
                ComposeHelpers.setCompositeKeyHash(setTitleKeyHash, titleKeyHash, titleUpdater, titleKeyHash)
            }
            Updater.set_impl_2(titleUpdater, titleMaterialized, node.SetModifier)
            val remoteAddress = secret.remoteAddress
            val localAddress = secret.localAddress
            // A null name is shown as "-". The raw name, possibly null, is still used for the
            // badge lookup.
            val title = name ?: "-"
            val theme = MaterialTheme.INSTANCE
            val themeStable = MaterialTheme.`$stable`
            val titleSmall = theme.getTypography(composer, themeStable).titleSmall
            TextKt.Text__4IGK_g(title, null, 0L, 0L, null, FontWeight.Bold, null, 0L, null, null, 0L,
                TextOverflow.Ellipsis, false, 1, 0, null, titleSmall, composer, 196608, 3120, 55262)
            // The badge receives null when readOnly is true. Otherwise it receives whether
            // state.activeNames contains name, which is a lookup of null when the name is missing.
            ConnectionStatusBadge.show(if (readOnly) null else state.activeNames.contains(name), null, false, composer, 0)
            // This closes the title row, so the service/profile text below becomes the second
            // child of the text column.
            composer.endNode()
            // Missing service or profile become "-". For example, a null service with profile "p"
            // formats the resource with ("-", "p").
            val service = secret.service ?: "-"
            val profile = secret.profile
            val serviceProfile = StringResources_androidKt.stringResource(R.string.broadband_service_profile,
                arrayOf<Any>(service, profile ?: "-"), composer, 0)
            val bodySmall = theme.getTypography(composer, themeStable).bodySmall
            TextKt.Text__4IGK_g(serviceProfile, null, theme.getColorScheme(composer, themeStable).onSurfaceVariant, 0L, null,
                null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodySmall, composer, 0, 0, 65530)
            // This closes the text column, so the switch and icon that follow are siblings of it
            // in the header row.
            composer.endNode()
            val enabledState = !readOnly
            composer.startReplaceGroup(1463432346)
            // The switch callback is rebuilt when onSwitchChange changes or when secret is a
            // different instance (changedInstance compares by identity).
            val switchChanged = composer.changed(onSwitchChange) or composer.changedInstance(secret)
            var switchCallback = composer.rememberedValue()
            if (switchChanged || switchCallback == Composer.Empty) {
                switchCallback = BoundCallback(10, onSwitchChange, secret)
                composer.updateRememberedValue(switchCallback)
            }
            val onSwitch = switchCallback as Function1<*, *>
            composer.endReplaceGroup()
            // The switch is checked when readOnly is false. It is enabled only when the secret has
            // an id and selectionMode is off. Only two switch colors are overridden, from the
            // theme's secondary and surfaceVariant; the zeros keep the defaults.
            SwitchKt.Switch(enabledState, onSwitch, null, null, secret.id != null && !selectionMode,
                SwitchDefaults.INSTANCE.colors_V1nXRL4(0L, theme.getColorScheme(composer, themeStable).secondary,
                    0L, 0L, 0L, theme.getColorScheme(composer, themeStable).surfaceVariant, 0L, 0L, 0L, 0L, 0L, 0L,
                    0L, 0L, 0L, 0L, composer, 0, SwitchDefaults.`$stable` shl 18, 65501), null, composer, 0, 76)
            composer.startReplaceGroup(1463447092)
            // In selection mode no icon is drawn. Otherwise expanded shows the collapse icon and
            // not expanded shows the expand icon.
            if (!selectionMode) {
                IconKt.Icon_ww6aTOc(if (expanded) AppIcons.collapseIcon() else AppIcons.expandIcon(), null,
                    SizeKt.size_3ABfNKs(companion, 18.dp), 0L, composer, 432, 8)
            }
            composer.endReplaceGroup()
            // This closes the header row. The address line and details below go back into the
            // outer column.
            composer.endNode()
            composer.startReplaceGroup(473330537)
            // The address line appears when either address has non-whitespace text, and a null
            // side prints "-". For example, a null local address with a set remote address formats
            // as ("-", remote).
            if (localAddress != null && !localAddress.isBlank() || remoteAddress != null && !remoteAddress.isBlank()) {
                SharedUiComponents.ltrText(StringResources_androidKt.stringResource(R.string.broadband_local_remote,
                    arrayOf<Any>(localAddress ?: "-", remoteAddress ?: "-"), composer, 0), null,
                    theme.getTypography(composer, themeStable).bodySmall,
                    theme.getColorScheme(composer, themeStable).onSurfaceVariant, null, null, 0, 0, null,
                    composer, 0, 498)
            }
            composer.endReplaceGroup()
            // Details show only when expanded is true and selectionMode is false. The
            // SecretDetailsContent lambda is remembered under a fixed key and receives readOnly,
            // context, secret, actions, state and the edit and delete callbacks.
            AnimatedVisibilityKt.AnimatedVisibility(columnScope, expanded && !selectionMode, null, null, null, null,
                ComposableLambdaKt.rememberComposableLambda(-1603052271, true,
                    SecretDetailsContent(readOnly, context, secret, actions, state, onEdit, onDelete),
                    composer, 54), composer, 1572870, 30)
            // This closes the outer column opened first, balancing the startReusableNode calls.
            composer.endNode()
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
        return Unit
    }
}
