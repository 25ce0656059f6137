package app.ui.queue

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.AndroidMenu_androidKt
import androidx.compose.material3.IconButtonKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import app.icons.AppIcons
import app.compose.helpers.ComposeHelpers
import app.dashboard.ComposeContentLambda3
import app.navigation.UiHelpers
import app.network2.SimpleQueue
import app.ui.notificationsettings.StateSetterAction
import app.theme.LocalExtColors
import app.theme.ThemeColors
import com.galnemex.mikrotik.R

/**
 * Composable content of one queue card, taking a ColumnScope receiver: a header row (status dot,
 * name and target, menu), an upload/download stats row, and an optional comment line. Every text
 * and stat colour is scaled by alpha, so one value dims the whole card.
 */
class QueueCardContent2(
    @JvmField val item: SimpleQueue,
    @JvmField val alpha: Float,
    @JvmField val expanded: MutableState<Boolean>,
    @JvmField val onEditClick: () -> Unit,
    @JvmField val onDeleteClick: () -> Unit,
    @JvmField val onPauseClick: () -> Unit,
    @JvmField val uploadValue: String,
    @JvmField val uploadLimit: String,
    @JvmField val downloadValue: String,
    @JvmField val downloadLimit: String,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(
        scopeArg: Any?,
        composerArg: Any?,
        changedArg: Any?
    ): Any? {
        scopeArg as ColumnScope
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        // Bit 0 of changed says the call was forced and bit 4 that the ColumnScope argument is
        // unchanged. The group is skipped only when nothing forces it and the composer allows
        // skipping; otherwise the whole card is emitted again.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    -284192456,
                    changed,
                    -1,
                    "com.galnemex.mikrotik.ui.queue.QueueCard.<anonymous> (QueueScreen.kt:582)"
                )
            }
            val companion = Modifier.Companion
            val cardModifier = PaddingKt.padding_3ABfNKs(companion, Dp.constructor_impl(14f))
            val arrangement = Arrangement
            val top = arrangement.Top
            val alignments = Alignment.Companion
            val columnPolicy = ColumnKt.columnMeasurePolicy(top, alignments.Start, composer, 0)
            val columnKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val columnLocalMap = composer.currentCompositionLocalMap
            val columnMaterialized = ComposedModifierKt.materializeModifier(composer, cardModifier)
            val nodes = ComposeUiNode.Companion
            val columnConstructor = nodes.Constructor
            // Each layout node below follows the same order: check the applier, start a reusable
            // node, create it when inserting or reuse the existing one, then set measure policy,
            // locals, key hash and modifier. Changing that order for one node would misalign the
            // slot table for the next.
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(columnConstructor)
            } else {
                composer.useNode()
            }
            val columnUpdater = Updater.constructor_impl(composer)
            val columnSetKeyHash =
                ComposeHelpers.setMeasurePolicyAndLocals(nodes, columnUpdater, columnPolicy, columnUpdater, columnLocalMap)
            // The composite key hash is written only on first insertion or when the remembered
            // hash differs, so an unchanged card does not rewrite it on every recomposition.
            if (columnUpdater.inserting || columnUpdater.rememberedValue() != columnKeyHash) {
                ComposeHelpers.applyCompositeKeyHash(columnSetKeyHash, columnKeyHash, columnUpdater, columnKeyHash)
            }
            Updater.set_impl_2(columnUpdater, columnMaterialized, nodes.SetModifier)

            // Header row: status dot, name and target, menu
            val centerVertically = alignments.CenterVertically
            val headerModifier = SizeKt.`fillMaxWidth$default`(companion, 0.0f, 1, null)
            val headerPolicy = RowKt.rowMeasurePolicy(arrangement.Start, centerVertically, composer, 48)
            val headerKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val headerLocalMap = composer.currentCompositionLocalMap
            val headerMaterialized = ComposedModifierKt.materializeModifier(composer, headerModifier)
            val headerConstructor = nodes.Constructor
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(headerConstructor)
            } else {
                composer.useNode()
            }
            val headerUpdater = Updater.constructor_impl(composer)
            val headerSetKeyHash =
                ComposeHelpers.setMeasurePolicyAndLocals(nodes, headerUpdater, headerPolicy, headerUpdater, headerLocalMap)
            if (headerUpdater.inserting || headerUpdater.rememberedValue() != headerKeyHash) {
                ComposeHelpers.applyCompositeKeyHash(headerSetKeyHash, headerKeyHash, headerUpdater, headerKeyHash)
            }
            Updater.set_impl_2(headerUpdater, headerMaterialized, nodes.SetModifier)
            val rowScope = RowScopeInstance
            // The same 10 dp is used for the dot size, the gap after it, the gap above the stats
            // row and the spacing between the two stats.
            val spacing = 10f
            val dotModifier = ClipKt.clip(
                SizeKt.size_3ABfNKs(companion, Dp.constructor_impl(spacing)),
                RoundedCornerShapeKt.getCircleShape()
            )
            val item = this.item
            val disabled = item.disabled
            val comment = item.comment
            val dotColor: Long
            // Status precedence: disabled wins over invalid, and only a queue that is neither gets
            // the success colour from LocalExtColors.
            if (disabled) {
                composer.startReplaceGroup(-136434707)
                dotColor = UiHelpers.disabledColor(MaterialTheme, composer, MaterialTheme.`$stable`)
            } else if (item.invalid) {
                composer.startReplaceGroup(-136431678)
                dotColor = UiHelpers.errorColor(MaterialTheme, composer, MaterialTheme.`$stable`)
            } else {
                composer.startReplaceGroup(-136429526)
                // Only this branch closes its replace group here. The disabled and invalid
                // branches open a group and leave it open, so the group start/end counts differ by
                // branch.
                dotColor = (composer.consume(LocalExtColors) as ThemeColors).success
                composer.endReplaceGroup()
            }
            BoxKt.Box(BackgroundKt.`background_bw27NRU$default`(dotModifier, dotColor, null, 2, null), composer, 0)
            SpacerKt.Spacer(SizeKt.width_3ABfNKs(companion, Dp.constructor_impl(spacing)), composer, 6)

            // Weight 1 lets name and target take all width left after the dot, spacer and the 32
            // dp menu button. Their single-line ellipsis then truncates long values instead of
            // pushing the menu off the card.
            val infoModifier = RowScope.`weight$default`(rowScope, companion, 1.0f, false, 2, null)
            val infoPolicy = ColumnKt.columnMeasurePolicy(arrangement.Top, alignments.Start, composer, 0)
            val infoKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val infoLocalMap = composer.currentCompositionLocalMap
            val infoMaterialized = ComposedModifierKt.materializeModifier(composer, infoModifier)
            val infoConstructor = nodes.Constructor
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(infoConstructor)
            } else {
                composer.useNode()
            }
            val infoUpdater = Updater.constructor_impl(composer)
            val infoSetKeyHash =
                ComposeHelpers.setMeasurePolicyAndLocals(nodes, infoUpdater, infoPolicy, infoUpdater, infoLocalMap)
            if (infoUpdater.inserting || infoUpdater.rememberedValue() != infoKeyHash) {
                ComposeHelpers.applyCompositeKeyHash(infoSetKeyHash, infoKeyHash, infoUpdater, infoKeyHash)
            }
            Updater.set_impl_2(infoUpdater, infoMaterialized, nodes.SetModifier)
            val name = item.name
            // A null name or target shows an em dash, so the row keeps its height and layout when
            // either field is missing.
            val title = name ?: "\u2014"
            val theme = MaterialTheme
            val stable = MaterialTheme.`$stable`
            val titleSmall = theme.getTypography(composer, stable).titleSmall
            val bold = FontWeight.Companion.Bold
            val overflows = TextOverflow.Companion
            val ellipsis = overflows.getEllipsis_gIe3tQ8()
            val onSurface = theme.getColorScheme(composer, stable).getOnSurface_0d7_KjU()
            val alpha = this.alpha
            TextKt.Text__4IGK_g(
                title, null, Color.`copy_wmQWz5c$default`(onSurface, alpha, 0.0f, 0.0f, 0.0f, 14, null),
                0L, null, bold, null, 0L, null, null, 0L, ellipsis, false, 1, 0, null, titleSmall, composer,
                196608, 3120, 55258
            )
            val target = item.target
            val targetText = target ?: "\u2014"
            val labelSmall = theme.getTypography(composer, stable).labelSmall
            TextKt.Text__4IGK_g(
                targetText, null,
                Color.`copy_wmQWz5c$default`(
                    theme.getColorScheme(composer, stable).getOnSurfaceVariant_0d7_KjU(), alpha,
                    0.0f, 0.0f, 0.0f, 14, null
                ), 0L, null, null, null, 0L, null, null, 0L,
                overflows.getEllipsis_gIe3tQ8(), false, 1, 0, null, labelSmall, composer, 0, 3120, 55290
            )
            // Closes the name/target column. The following endNode calls close the menu box and
            // then the header row, in that order.
            composer.endNode()

            val menuPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignments.TopStart, false)
            val menuKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val menuLocalMap = composer.currentCompositionLocalMap
            val menuMaterialized = ComposedModifierKt.materializeModifier(composer, companion)
            val menuConstructor = nodes.Constructor
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(menuConstructor)
            } else {
                composer.useNode()
            }
            val menuUpdater = Updater.constructor_impl(composer)
            val menuSetKeyHash =
                ComposeHelpers.setMeasurePolicyAndLocals(nodes, menuUpdater, menuPolicy, menuUpdater, menuLocalMap)
            if (menuUpdater.inserting || menuUpdater.rememberedValue() != menuKeyHash) {
                ComposeHelpers.applyCompositeKeyHash(menuSetKeyHash, menuKeyHash, menuUpdater, menuKeyHash)
            }
            Updater.set_impl_2(menuUpdater, menuMaterialized, nodes.SetModifier)
            composer.startReplaceGroup(-2141712497)
            // The open and dismiss handlers are remembered, each in its own replace group, so the
            // same instance survives recomposition. Both write to the same expanded state, and the
            // codes 24 and 25 select which action StateSetterAction performs.
            var openAction = composer.rememberedValue()
            val composers = Composer.Companion
            val empty = composers.Empty
            val expanded = this.expanded
            if (openAction === empty) {
                openAction = StateSetterAction(expanded, 24)
                composer.updateRememberedValue(openAction)
            }
            val onOpen = openAction as () -> Unit
            composer.endReplaceGroup()
            IconButtonKt.IconButton(
                onOpen, SizeKt.size_3ABfNKs(companion, Dp.constructor_impl(32f)), false, null, null,
                QueueCardSingletons.menuIcon, composer, 196662, 28
            )
            // Read on every recomposition, so toggling expanded re-runs this lambda and shows or
            // hides the dropdown.
            val isExpanded: Boolean = expanded.value
            composer.startReplaceGroup(-2141704880)
            var dismissAction = composer.rememberedValue()
            if (dismissAction === composers.Empty) {
                dismissAction = StateSetterAction(expanded, 25)
                composer.updateRememberedValue(dismissAction)
            }
            val onDismiss = dismissAction as () -> Unit
            composer.endReplaceGroup()
            AndroidMenu_androidKt.DropdownMenu_IlH_yew(
                isExpanded, onDismiss, null, 0L, null, null, null, 0L, 0.0f, 0.0f,
                null,
                ComposableLambdaKt.rememberComposableLambda(
                    1467691252, true,
                    ComposeContentLambda3(onEditClick, onDeleteClick, this.onPauseClick, item, expanded, 11),
                    composer, 54
                ), composer, 48, 48, 2044
            )
            composer.endNode()
            composer.endNode()

            // Upload and download statistics
            SpacerKt.Spacer(SizeKt.height_3ABfNKs(companion, Dp.constructor_impl(spacing)), composer, 6)
            // Both stats use weight 1, so with the 10 dp spacing each gets half the remaining
            // width. For example, 300 dp of content width leaves 145 dp per stat.
            val statsModifier = SizeKt.`fillMaxWidth$default`(companion, 0.0f, 1, null)
            val statsPolicy = RowKt.rowMeasurePolicy(
                arrangement.spacedBy_0680j_4(Dp.constructor_impl(spacing)),
                alignments.Top, composer, 6
            )
            val statsKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val statsLocalMap = composer.currentCompositionLocalMap
            val statsMaterialized = ComposedModifierKt.materializeModifier(composer, statsModifier)
            val statsConstructor = nodes.Constructor
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(statsConstructor)
            } else {
                composer.useNode()
            }
            val statsUpdater = Updater.constructor_impl(composer)
            val statsSetKeyHash =
                ComposeHelpers.setMeasurePolicyAndLocals(nodes, statsUpdater, statsPolicy, statsUpdater, statsLocalMap)
            if (statsUpdater.inserting || statsUpdater.rememberedValue() != statsKeyHash) {
                ComposeHelpers.applyCompositeKeyHash(statsSetKeyHash, statsKeyHash, statsUpdater, statsKeyHash)
            }
            Updater.set_impl_2(statsUpdater, statsMaterialized, nodes.SetModifier)
            // Upload is coloured with the extended theme's info colour and download with the
            // Material tertiary colour, so the two stay distinct in either theme.
            val uploadLabel = StringResources_androidKt.stringResource(R.string.graph_upload, composer, 0)
            val uploadColor = (composer.consume(LocalExtColors) as ThemeColors).info
            val uploadIcon = AppIcons.uploadIcon()
            val uploadModifier = RowScope.`weight$default`(rowScope, companion, 1.0f, false, 2, null)
            QueueStat(uploadLabel, uploadValue, uploadLimit, uploadColor, uploadIcon, uploadModifier, alpha, composer, 0)
            val downloadLabel = StringResources_androidKt.stringResource(R.string.queue_16, composer, 0)
            val tertiary = theme.getColorScheme(composer, stable).getTertiary_0d7_KjU()
            val downloadIcon = AppIcons.downloadIcon()
            val downloadModifier = RowScope.`weight$default`(rowScope, companion, 1.0f, false, 2, null)
            QueueStat(downloadLabel, downloadValue, this.downloadLimit, tertiary, downloadIcon, downloadModifier, alpha, composer, 0)
            composer.endNode()

            // This replace group wraps the optional comment so it can appear or disappear without
            // shifting the slots of later content. endReplaceGroupAndNode closes it together with
            // the outer card column.
            composer.startReplaceGroup(-2134105465)
            // A null, empty or whitespace-only comment adds nothing, not even the spacer, so cards
            // without a comment keep their compact height.
            if (comment != null && !comment.isBlank()) {
                androidx.room.e1_2.n(6, companion, composer, 6)
                // The comment is prefixed with a speech-balloon emoji, written as a surrogate
                // pair, and kept to one ellipsised line.
                val commentText = "\ud83d\udcac " + comment
                val commentStyle = theme.getTypography(composer, stable).labelSmall
                TextKt.Text__4IGK_g(
                    commentText, null,
                    Color.`copy_wmQWz5c$default`(
                        theme.getColorScheme(composer, stable).getOnSurfaceVariant_0d7_KjU(), alpha,
                        0.0f, 0.0f, 0.0f, 14, null
                    ), 0L, null, null, null, 0L, null, null, 0L,
                    overflows.getEllipsis_gIe3tQ8(), false, 1, 0, null, commentStyle, composer, 0, 3120, 55290
                )
            }
            // Tracing ends only when endReplaceGroupAndNode returns true, which pairs it with the
            // traceEventStart guarded at the top.
            if (ComposeHelpers.endReplaceGroupAndNode(composer)) {
                ComposerKt.traceEventEnd()
            }
        }
        return Unit
    }
}
