/*
 * Draws one of three clickable buttons, chosen by a variant number, and each one forwards clicks
 * to a stored Function1. Variant 0 and every variant other than 1 build an IconButton with fixed
 * icon content; variant 1 builds a TextButton with fixed text content. Each branch skips when the
 * composer allows it. Otherwise it remembers a BooleanCallback that wraps the callback with a tag
 * set by the branch, keeps reusing that handler until the callback changes, and passes it to the
 * button as onClick.
 */
package ui.cardgenerator;

import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.ui.bridge.BooleanCallback;
import app.ui.cardmanagement.CardManagementComposables;
import app.ui.customers.CustomerComposables;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class IconButtonLambda implements Function2 {
    /**
     * Wrapped into the click handler in every branch; composer.changed compares it with the
     * previous composition to decide when that handler is rebuilt.
     */
    public final Function1 callback;
    /**
     * 0 builds an IconButton with TemplateGalleryComposables.filterIconContent, 1 builds a
     * TextButton with CardManagementComposables.textButtonContent, and any other value builds an
     * IconButton with CustomerComposables.iconContent.
     */
    public final int variant;

    public IconButtonLambda(Function1 callback, int variant) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.variant) {
            case 0:
                Composer $composer = (Composer) p0;
                int $changed = ((Number) p1).intValue();
                // Skips only when the low two bits of $changed equal 2 and the composer allows it;
                // the button then keeps the content from its previous composition.
                if ((($changed & 3) ^ 2) == 0 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(211695077, $changed, -1, "com.galnemex.mikrotik.ui.cardgenerator.GalleryFilters.<anonymous>.<anonymous> (TemplateGalleryScreen.kt:556)");
                    }
                    $composer.startReplaceGroup(-688691951);
                    Function1 valueCallback = this.callback;
                    // changed stores the callback in the slot table and returns true when it
                    // differs from the value stored in the last composition.
                    boolean zChanged = $composer.changed(valueCallback);
                    Object objRememberedValue = $composer.rememberedValue();
                    Object nodeFactory = objRememberedValue;
                    // A new BooleanCallback is made on first composition, when the slot is still
                    // empty, or when the callback changed. Otherwise the stored instance is
                    // reused, so the button receives the same onClick object across
                    // recompositions.
                    if (zChanged || objRememberedValue == Composer.Companion.getEmpty()) {
                        Function0 nodeFactory2 = new BooleanCallback(valueCallback, 15);
                        $composer.updateRememberedValue(nodeFactory2);
                        nodeFactory = nodeFactory2;
                    }
                    // Closing the group before IconButton keeps the remembered handler at a fixed
                    // slot position inside this group.
                    $composer.endReplaceGroup();
                    IconButtonKt.IconButton((Function0) nodeFactory, null, false, null, null, TemplateGalleryComposables.filterIconContent, $composer, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        // This break only leaves the case early when tracing is on; the break
                        // after the if leaves it when tracing is off, so both paths reach return
                        // Unit.
                        ComposerKt.traceEventEnd();
                        break;
                    }
                }
                break;
            case 1:
                Composer $composer2 = (Composer) p0;
                int $changed2 = ((Number) p1).intValue();
                if ((($changed2 & 3) ^ 2) == 0 && $composer2.getSkipping()) {
                    $composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1782627942, $changed2, -1, "com.galnemex.mikrotik.ui.cardmanagement.AutoDeleteSchedulerSection.<anonymous> (CardManagementScreen.kt:805)");
                    }
                    // The group has its own key, so the remembered handler of variant 1 never
                    // shares a slot with those of the other branches.
                    $composer2.startReplaceGroup(1580880913);
                    Function1 valueCallback2 = this.callback;
                    boolean zChanged2 = $composer2.changed(valueCallback2);
                    Object objRememberedValue2 = $composer2.rememberedValue();
                    Object nodeFactory3 = objRememberedValue2;
                    if (zChanged2 || objRememberedValue2 == Composer.Companion.getEmpty()) {
                        // Uses the same remember rule as variant 0 but tag 18, and the handler
                        // goes to a TextButton instead of an IconButton.
                        Function0 nodeFactory4 = new BooleanCallback(valueCallback2, 18);
                        $composer2.updateRememberedValue(nodeFactory4);
                        nodeFactory3 = nodeFactory4;
                    }
                    $composer2.endReplaceGroup();
                    ButtonKt.TextButton((Function0) nodeFactory3, null, false, null, null, null, null, null, null, CardManagementComposables.textButtonContent, $composer2, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                        break;
                    }
                }
                break;
            default:
                // The default branch serves every variant other than 0 and 1, including negative
                // values.
                Composer $composer3 = (Composer) p0;
                int $changed3 = ((Number) p1).intValue();
                if ((($changed3 & 3) ^ 2) == 0 && $composer3.getSkipping()) {
                    $composer3.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1955218186, $changed3, -1, "com.galnemex.mikrotik.ui.customers.AccountListPane.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CustomerManagementScreen.kt:480)");
                    }
                    $composer3.startReplaceGroup(-196632543);
                    Function1 valueCallback3 = this.callback;
                    boolean zChanged3 = $composer3.changed(valueCallback3);
                    Object objRememberedValue3 = $composer3.rememberedValue();
                    Object nodeFactory5 = objRememberedValue3;
                    if (zChanged3 || objRememberedValue3 == Composer.Companion.getEmpty()) {
                        // Tag 21 sets this handler apart from those of the other two branches,
                        // which wrap the same kind of callback.
                        Function0 nodeFactory6 = new BooleanCallback(valueCallback3, 21);
                        $composer3.updateRememberedValue(nodeFactory6);
                        nodeFactory5 = nodeFactory6;
                    }
                    $composer3.endReplaceGroup();
                    // Same call shape as variant 0; only the icon content differs, here
                    // CustomerComposables.iconContent.
                    IconButtonKt.IconButton((Function0) nodeFactory5, null, false, null, null, CustomerComposables.iconContent, $composer3, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                        break;
                    }
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
