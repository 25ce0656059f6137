/*
 * Restarts one of two empty-state composables with the exact arguments of an earlier call. The
 * constructor that is used fixes the variant: the Modifier-first one selects the
 * notification-center empty state, and the ImageVector-first one selects the shared empty-state
 * card. invoke ignores its second argument and forwards the stored modifier, icon, click handler,
 * three texts and flags unchanged. The only change is to the changed mask.
 */
package app.ui.notifications;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.ui.common.SharedUiComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableCallWrapper implements Function2 {
    public final ImageVector icon;
    public final Modifier modifier;
    public final Function0 onClick;
    public final String primaryText;
    public final String secondaryText;
    public final String tertiaryText;
    public final int variant;
    public final int defaultFlags;
    /**
     * Changed mask from the original call, reused when the call runs again.
     */
    public final int changedFlags;

    /**
     * Sets variant 0, which invoke routes to NotificationCenterComponents.EmptyNotificationsState.
     */
    public ComposableCallWrapper(Modifier modifier, ImageVector imageVector, String primaryText, String secondaryText, String tertiaryText, Function0 onClick, int changedFlags, int defaultFlags) {
        this.variant = 0;
        this.modifier = modifier;
        this.icon = imageVector;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Sets variant 1; every non-zero variant reaches SharedUiComponents.emptyStateCard.
     */
    public ComposableCallWrapper(ImageVector imageVector, String primaryText, String secondaryText, String tertiaryText, Function0 onClick, Modifier modifier, int changedFlags, int defaultFlags) {
        this.variant = 1;
        this.icon = imageVector;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                // Setting bit 0 before updateChangedFlags marks the repeated call as forced, so it
                // recomposes instead of skipping on unchanged arguments. For example, a stored
                // mask of 6 becomes 7.
                NotificationCenterComponents.EmptyNotificationsState(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags, composer, this.modifier, this.icon, this.onClick, this.primaryText, this.secondaryText, this.tertiaryText);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                // Same forced-flag handling as above, with the arguments passed in the same order
                // to the shared card.
                SharedUiComponents.emptyStateCard(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags, composer2, this.modifier, this.icon, this.onClick, this.primaryText, this.secondaryText, this.tertiaryText);
                return Unit.INSTANCE;
        }
    }
}
