/*
 * Replays one of two composables with stored arguments behind a single Function2. Variant 0 calls
 * RogueDhcpScreenKt.TelegramCard and variant 1 calls TemplateGalleryScreenKt.TemplateActionsMenu.
 * The value and callback fields are loosely typed so both argument lists fit. Each constructor
 * fixes the variant, and invoke casts the fields back to what that constructor stored. Both
 * branches pass the stored changed flags, with bit 0 set, through updateChangedFlags.
 */
package app.ui.roguedhcp;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import ui.cardgenerator.TemplateGalleryScreenKt;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

public final class FormContent implements Function2 {
    // 0: Telegram card, 1: template actions menu
    public final int variant;
    public final boolean enabled;
    public final Function0 action;
    public final boolean active;
    /**
     * firstValue and secondValue are Strings in variant 0 and Function0 values in variant 1.
     */
    public final Object firstValue;
    public final Object secondValue;
    /**
     * The three callbacks are Function1 in variant 0 and Function0 in variant 1.
     */
    public final Function firstCallback;
    public final Function secondCallback;
    public final Function thirdCallback;
    public final int changed;

    /**
     * Template-menu constructor: the five function arguments after active are stored in the order
     * TemplateActionsMenu takes them.
     */
    public FormContent(boolean enabled, Function0 action, boolean active, Function0 firstValue, Function0 secondValue, Function0 firstCallback, Function0 secondCallback, Function0 thirdCallback, int changed) {
        this.variant = 1;
        this.enabled = enabled;
        this.action = action;
        this.active = active;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.thirdCallback = thirdCallback;
        this.changed = changed;
    }

    /**
     * Telegram card constructor: firstValue and secondValue are strings, the callbacks are Function1,
     * and the variant is 0.
     */
    public FormContent(boolean enabled, String str, String str2, boolean active, Function1 valueCallback, Function1 valueCallback2, Function1 valueCallback3, Function0 action, int changed) {
        this.variant = 0;
        this.enabled = enabled;
        this.firstValue = str;
        this.secondValue = str2;
        this.active = active;
        this.firstCallback = valueCallback;
        this.secondCallback = valueCallback2;
        this.thirdCallback = valueCallback3;
        this.action = action;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0: {
                // TelegramCard takes the two strings before active and the action last, unlike the
                // menu, which takes the action second.
                String first = (String) this.firstValue;
                String second = (String) this.secondValue;
                Function1 callback1 = (Function1) this.firstCallback;
                Function1 callback2 = (Function1) this.secondCallback;
                Function1 callback3 = (Function1) this.thirdCallback;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                RogueDhcpScreenKt.TelegramCard(this.enabled, first, second, this.active, callback1, callback2, callback3, this.action, composer, updateChangedFlags);
                break;
            }
            // Any variant other than 0 lands here, and only the template-menu constructor sets a
            // nonzero variant.
            default: {
                Function0 first = (Function0) this.firstValue;
                Function0 second = (Function0) this.secondValue;
                Function0 callback1 = (Function0) this.firstCallback;
                Function0 callback2 = (Function0) this.secondCallback;
                Function0 callback3 = (Function0) this.thirdCallback;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                TemplateGalleryScreenKt.TemplateActionsMenu(this.enabled, this.action, this.active, first, second, callback1, callback2, callback3, composer, updateChangedFlags);
                break;
            }
        }
        // Both branches break to this single return, which yields Unit.
        return Unit.INSTANCE;
    }
}
