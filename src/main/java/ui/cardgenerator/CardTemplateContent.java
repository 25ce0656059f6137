/*
 * Re-invokes TemplatePreviewCard with a fixed set of arguments captured at construction, so a
 * composition can call it again later through the two-argument Function2 form. Template, action,
 * modifier, the three booleans and both flag words are kept as final fields, so every rerun passes
 * the same values and draws the same card with the same options.
 */
package ui.cardgenerator;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.galnemex.mikrotik.data.model.CardTemplate;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class CardTemplateContent implements Function2 {
    public final int changedFlags;
    public final CardTemplate template;
    public final Function0 onAction;
    public final Modifier modifier;
    public final boolean selectable;
    public final boolean highlighted;
    public final boolean enabled;
    public final int extraFlags;

    public CardTemplateContent(CardTemplate template, Function0 onAction, Modifier modifier, boolean selectable, boolean highlighted, boolean enabled, int changedFlags, int extraFlags) {
        this.template = template;
        this.onAction = onAction;
        this.modifier = modifier;
        this.selectable = selectable;
        this.highlighted = highlighted;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        // The lowest bit is ORed into the stored flags before updateChangedFlags adjusts them. The
        // incoming changedArg is never read, so only the flags captured here reach
        // TemplatePreviewCard, and extraFlags is passed through untouched.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        TemplatePreviewCardsKt.TemplatePreviewCard(this.template, this.onAction, this.modifier, this.selectable, this.highlighted, this.enabled, composer, flags, this.extraFlags);
        return Unit.INSTANCE;
    }
}
