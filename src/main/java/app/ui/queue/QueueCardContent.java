/*
 * Composable content slots for a queue entry, chosen by the mode given at construction. Mode 0
 * shows an enable or disable action label, mode 1 shows the matching status icon, and any other
 * mode shows a formatted title containing the queue's name. Every branch reads the same
 * SimpleQueue, so its output follows the item's current disabled flag and name on each
 * recomposition. All branches share the same shape: a skip check, optional tracing, then a single
 * Text or Icon call.
 */
package app.ui.queue;

import app.compose.lowered.IconKt;
import app.compose.lowered.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;

import com.galnemex.mikrotik.R;

import app.navigation.UiHelpers;
import app.network2.SimpleQueue;

import app.icons.AppIcons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class QueueCardContent implements Function2 {
    public final int mode;
    public final SimpleQueue item;

    public QueueCardContent(SimpleQueue simpleQueue, int i) {
        this.mode = i;
        this.item = simpleQueue;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object p1) {
        Composer $composer = (Composer) composer;
        int dirty = ((Number) p1).intValue();
        switch (this.mode) {
            case 0:
                // The low two bits of the change flags equal 2 when the caller reports no changed
                // inputs. If the composer also allows skipping, the group is skipped and the
                // earlier output is kept; otherwise the content is emitted again.
                if ((dirty & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1884905252, dirty, -1, "com.galnemex.mikrotik.ui.queue.QueueCard.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (QueueScreen.kt:626)");
                    }
                    // A disabled queue gets the enable label, and an enabled one gets the disable
                    // label. Each choice passes its own group key to stringResourceAt, so the two
                    // lookups sit in different groups when the flag flips.
                    int groupKey = this.item.getDisabled() ? -1825421600 : -1825420191;
                    int resId = this.item.getDisabled() ? R.string.action_enable : R.string.action_disable;
                    TextKt.Text__4IGK_g(UiHelpers.stringResourceAt($composer, groupKey, resId, $composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 1:
                if ((dirty & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-225283519, dirty, -1, "com.galnemex.mikrotik.ui.queue.QueueCard.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (QueueScreen.kt:627)");
                    }
                    // The icon gets a null content description, so it supplies no text of its own
                    // to accessibility services.
                    ImageVector imageVector = this.item.getDisabled() ? AppIcons.disabledIcon() : AppIcons.enabledIcon();
                    IconKt.Icon_ww6aTOc(imageVector, null, null, 0L, $composer, 48, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                if ((dirty & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2119717285, dirty, -1, "com.galnemex.mikrotik.ui.queue.QueueScreen.<anonymous>.<anonymous> (QueueScreen.kt:259)");
                    }
                    String name = this.item.getName();
                    int tmp = R.string.queue_2;
                    // A null name falls back to an empty string, so the formatted title is still
                    // produced, with an empty placeholder, instead of receiving null.
                    String str = name != null ? name : "";
                    TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(tmp, new Object[]{str}, $composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
