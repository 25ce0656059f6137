/*
 * Lazy-list item content for PPP secrets. For the secret at the given index it works out
 * selection, disabled and active flags. It picks the card container color from them and wraps a
 * full-width, size-animating Card in combinedClickable with two remembered callbacks. The card
 * body is delegated to SecretCardContent. Callbacks are rebuilt only when their captured values
 * change, and the whole body can be skipped through the changed mask.
 */
package ui.broadband

import app.dashboard.ActionLambda

import android.content.Context

import androidx.compose.animation.AnimationModifierKt
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CardKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ui.hotspot.ClientClickAction
import app.compose.groups.ComposeGroups
import app.network2.PppSecret
import app.ui.common.NotificationQueue

import kotlin.jvm.internal.Lambda

class SecretsListItem(
    val secrets: List<PppSecret>,
    val state: UiState,
    val selectedName: String?,
    val onSelect: Function1<*, *>,
    val expanded: Boolean,
    val onLongPress: Function1<*, *>,
    val onToggle: Function1<*, *>,
    val context: Context,
    val actions: NotificationQueue,
    val onEditClick: Function1<*, *>,
    val onDeleteClick: Function1<*, *>
) : Lambda<Any>(4), Function4<Any?, Any?, Any?, Any?, Any> {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?
    ): Any {
        val scope: LazyItemScope = p1 as LazyItemScope
        val index: Int = (p2 as Number).toInt()
        val composer: Composer = p3 as Composer
        val changedFlags: Int = (p4 as Number).toInt()
        var dirty: Int
        // When the caller supplies no state for the scope bits, the composer decides: 4 if the
        // scope changed, 2 if not. The index bits are filled the same way with 32 or 16.
        if ((changedFlags and 6) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or changedFlags
        } else {
            dirty = changedFlags
        }
        if ((changedFlags and 48) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Skipping needs the 2, 16 and 128 bits set and the 1 bit clear. For example, changedFlags
        // 0 with scope and index unchanged gives dirty 18, and 18 and 147 is 18, not 146, so the
        // body runs.
        if ((dirty and 147) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-632812321, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)")
            }
            // index must lie within secrets, or the list access throws.
            val secret = secrets[index]
            composer.startReplaceGroup(1837049211)
            // A null id becomes "", which fails the non-blank test, so such a secret is never
            // active. It counts as selected only if selectedIds contains "".
            val name2 = secret.id ?: ""
            val isSelected = state.selectedIds.contains(name2)
            val isDisabled = secret.disabled == true
            val isActive = !name2.isBlank() && selectedName == name2
            val defaults = CardDefaults.INSTANCE
            val containerColor: Long
            // Selection wins over disabled: a secret that is both selected and disabled gets
            // secondaryContainer. A secret that is only disabled gets errorContainer, and any
            // other gets primaryContainer. Each branch has its own replace group key.
            if (isSelected) {
                composer.startReplaceGroup(197812379)
                containerColor = MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.`$stable`)
                    .getSecondaryContainer_0d7_KjU()
                composer.endReplaceGroup()
            } else if (isDisabled) {
                composer.startReplaceGroup(197815095)
                containerColor = MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.`$stable`)
                    .getErrorContainer_0d7_KjU()
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(197817561)
                containerColor = MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.`$stable`)
                    .getPrimaryContainer_0d7_KjU()
                composer.endReplaceGroup()
            }
            val cardStable = CardDefaults.`$stable`
            val colors = defaults.cardColors_ro_MJ88(containerColor, 0L, 0L, 0L, composer, cardStable shl 12, 14)
            val elevation = defaults.cardElevation_aqJV_2Y(2.dp, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, composer,
                cardStable shl 18 or 6, 62)
            val shape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(14.dp)
            val animateContentSize: Modifier = AnimationModifierKt.`animateContentSize$default`(
                SizeKt.`fillMaxWidth$default`(Modifier.Companion, 0.0f, 1, null), null, null, 3, null)
            composer.startReplaceGroup(197835572)
            // Both click callbacks are remembered and rebuilt only when their captured inputs
            // change. The second also depends on expanded and onLongPress.
            val clickChanged = composer.changed(name2) or composer.changed(onSelect)
            var f = composer.rememberedValue()
            if (clickChanged || f == Composer.Empty) {
                f = ActionLambda(name2, onSelect)
                composer.updateRememberedValue(f)
            }
            val lambda = f as Function0<*>
            val longClickChanged = ComposeGroups.changedInGroup(expanded, composer, 197828483) or
                composer.changed(name2) or composer.changed(onSelect) or composer.changed(onLongPress)
            var f2 = composer.rememberedValue()
            if (longClickChanged || f2 == Composer.Empty) {
                val longClick = ClientClickAction(expanded, name2, onSelect, onLongPress, 1)
                composer.updateRememberedValue(longClick)
                f2 = longClick
            }
            val longLambda = f2 as Function0<*>
            composer.endReplaceGroup()
            val clickable = ClickableKt.`combinedClickable_cJG_KMw$default`(animateContentSize, false, null, null, null,
                lambda, null, longLambda, 47, null)
            // Arguments go to SecretCardContent by position. Its expanded receives isActive and
            // its selectionMode receives this item's expanded flag. query receives the id, checked
            // receives isSelected, onCheckedChange receives onSelect, readOnly receives isDisabled
            // and onSwitchChange receives onToggle.
            CardKt.Card(clickable, shape, colors, elevation, null,
                ComposableLambdaKt.rememberComposableLambda(-737743677, true,
                    SecretCardContent(secret, isActive, expanded, name2, isSelected, onSelect, isDisabled, onToggle, state, context, actions, onEditClick, onDeleteClick),
                    composer, 54), composer, 196608, 16)
            composer.endReplaceGroup()
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
        return Unit
    }
}
