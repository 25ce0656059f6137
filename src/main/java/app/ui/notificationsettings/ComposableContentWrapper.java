/*
 * Holds the arguments of one of three composable calls and replays that call when the Compose
 * runtime invokes it with a Composer, so a part of the UI can be redrawn. The op code picks the
 * target: 0 renders the full-screen empty view, 1 the adaptive top bar, and any other value the
 * section card. The fields are typed as Object so one class can carry each target's different
 * argument list, and each branch casts them back in its own order.
 */
package app.ui.notificationsettings;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.ui.common.AdaptiveAppTopBarKt;
import app.ui.common.AppSectionCard;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ComposableContentWrapper implements Function2 {
    public final int $opCode;
    public final Object modifier;
    public final Object title;
    public final Object icon;
    public final Object content;
    public final Object padding;
    public final Object actions;
    public final int changed;
    public final int changedFlags;

    /**
     * This typed constructor serves only the section card and fixes the op code at 2, which falls
     * to the default branch.
     */
    public ComposableContentWrapper(final Modifier modifier, final String title,

        final ImageVector icon, final Function2 content
        ,  final PaddingValues padding,

        final Function2 actions, int changed, int changedFlags) {
        this.$opCode = 2;
        this.modifier = modifier;
        this.title = title;
        this.icon = icon;
        this.content = content;
        this.padding = padding;
        this.actions = actions;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    /**
     * In this constructor a field's meaning depends on opCode, because cases 0 and 1 reuse the
     * slots; for the top bar, for example, title holds a Function2.
     */
    public ComposableContentWrapper(Object padding, Object icon, Object title, Object modifier,
            Object content, Object actions, int changed, int changedFlags, int opCode) {
        this.$opCode = opCode;
        this.padding = padding;
        this.icon = icon;
        this.title = title;
        this.modifier = modifier;
        this.content = content;
        this.actions = actions;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Each branch passes changed | 1 through updateChangedFlags, since bit 0 forces the
        // restarted call not to skip; changedFlags is passed on unchanged.
        switch ($opCode) {
            case 0:
                // For the empty view, the modifier and content slots carry strings and the actions
                // slot carries the click callback.
                NotificationSettingsScreenKt.fullScreenEmpty((PaddingValues) padding,
                        (ImageVector) icon,
                        (String) title,
                        (String) modifier,
                        (String) content,
                        (Function0) actions,
                        (Composer) obj,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1),
                        changedFlags);
                break;

            case 1:
                AdaptiveAppTopBarKt.AdaptiveAppTopBar(
                        (Function2) padding,
                        (Modifier) icon,
                        (Function2) title,
                        (Function3) modifier,
                        (WindowInsets) content,
                        (TopAppBarColors) actions,
                        (Composer) obj,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1),
                        changedFlags);
                break;

            default:
                AppSectionCard. SectionCard(
                        (Modifier)  modifier,
                        (String) title,
                        (ImageVector)  icon,
                        (Function2) content,
                        (PaddingValues) padding,
                        (Function2) actions,
                        (Composer) obj,
                        RecomposeScopeImplKt.updateChangedFlags( changed | 1),
                        changedFlags);
                break;
        }
        // The result is always Unit, and the second argument obj2 is ignored.
        return Unit.INSTANCE;
    }
}
