/*
 * Re-runs one of nine composables, chosen by variant, with two captured values; it takes a
 * composer and a flags integer, the shape a recompose scope calls. Variants 0 to 4 open the
 * property panel for an image, QR code, decorative line, shape or badge element, together with its
 * change callback. Variant 5 shows the offline warning banner for a timestamp, 6 the notification
 * display mode picker, and 7 the expired card deletion section. Any other value shows the
 * onboarding screen. The captured values are cast in each branch, so a variant paired with values
 * of the wrong types fails with ClassCastException.
 */
package ui.cardgenerator;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.galnemex.mikrotik.data.model.CardElement;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.navigation.AppViewModelFactory;
import androidx.navigation.NavController;
import app.notification.DisplayMode;
import kotlin.Unit;
import app.ui.notificationsettings.NotificationSettingsScreenKt;
import app.ui.cardmanagement.CardManagementActions;
import app.ui.cardmanagement.CardManagementScreenKt;
import app.ui.cardmanagement.CardManagementUiState;
import onboarding.OnboardingScreenKt;
import kotlin.jvm.functions.Function1;

public final class ElementContentRenderer implements Function2 {
    /**
     * Flags from the original call. Every branch reuses these rather than the flags passed to
     * invoke.
     */
    public final int $$changed;
    public final int variant;
    /**
     * First captured value: the element for variants 0 to 4, a Long timestamp for 5, a DisplayMode
     * for 6, the card management UI state for 7 and a NavController otherwise.
     */
    public final Object element;
    /**
     * Despite its name, holds whatever second argument the chosen composable takes: a change
     * callback for 0 to 4, a manage-click callback for 5, a mode selection callback for 6, the
     * CardManagementActions for 7 and an AppViewModelFactory otherwise.
     */
    public final Object onDismiss;

    public ElementContentRenderer(int changed, int variant, Object obj, Object obj1) {
        this.variant = variant;
        this.element = obj;
        this.onDismiss = obj1;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object changed, Object obj1) {
        switch (this.variant) {
            case 0:
                final CardElement.ImageElement imageElement = (CardElement.ImageElement) this.element;
                final Function1 valueCallback = (Function1) this.onDismiss;
                Composer $composer = (Composer) changed;
                ((Integer) obj1).intValue();
                // The low bit is set in the stored flags so the target recomposes rather than
                // skips, and the result passes through updateChangedFlags before the call. Every
                // branch does the same, and the unboxed incoming integer is discarded.
                int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ElementPropertiesSheetKt.ImageProperties(imageElement, valueCallback, $composer, $dirty);
                break;
            case 1:
                final CardElement.QrCodeElement qrCodeElement = (CardElement.QrCodeElement) this.element;
                final Function1 valueCallback2 = (Function1) this.onDismiss;
                Composer $composer2 = (Composer) changed;
                ((Integer) obj1).intValue();
                int $dirty2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ElementPropertiesSheetKt.qrProperties(qrCodeElement, valueCallback2, $composer2, $dirty2);
                break;
            case 2:
                final CardElement.DecorativeLineElement decorativeLineElement = (CardElement.DecorativeLineElement) this.element;
                final Function1 valueCallback3 = (Function1) this.onDismiss;
                Composer $composer3 = (Composer) changed;
                ((Integer) obj1).intValue();
                int $dirty3 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ElementPropertiesSheetKt.lineProperties(decorativeLineElement, valueCallback3, $composer3, $dirty3);
                break;
            case 3:
                final CardElement.ShapeElement shapeElement = (CardElement.ShapeElement) this.element;
                final Function1 valueCallback4 = (Function1) this.onDismiss;
                Composer $composer4 = (Composer) changed;
                ((Integer) obj1).intValue();
                int $dirty4 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ElementPropertiesSheetKt.shapeProperties(shapeElement, valueCallback4, $composer4, $dirty4);
                break;
            case 4:
                final CardElement.BadgeElement badgeElement = (CardElement.BadgeElement) this.element;
                final Function1 valueCallback5 = (Function1) this.onDismiss;
                Composer $composer5 = (Composer) changed;
                ((Integer) obj1).intValue();
                int $dirty5 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ElementPropertiesSheetKt.BadgeProperties(badgeElement, valueCallback5, $composer5, $dirty5);
                break;
            case 5:
                // A timestamp paired with a no-argument callback, unlike the element branches,
                // whose callbacks take one argument.
                final Long timestamp = (Long) this.element;
                final Function0 onManageClick = (Function0) this.onDismiss;
                Composer $composer6 = (Composer) changed;
                ((Integer) obj1).intValue();
                int $dirty6 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                NotificationSettingsScreenKt.offlineWarningBanner(timestamp, onManageClick, $composer6, $dirty6);
                break;
            case 6:
                final DisplayMode selectedMode = (DisplayMode) this.element;
                final Function1 onModeSelected = (Function1) this.onDismiss;
                Composer $composer7 = (Composer) changed;
                ((Integer) obj1).intValue();
                int $dirty7 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                NotificationSettingsScreenKt.notificationDisplayModePicker(selectedMode, onModeSelected, $composer7, $dirty7);
                break;
            case 7:
                // The only branch whose second value is an actions object rather than a function.
                final CardManagementUiState uiState = (CardManagementUiState) this.element;
                final CardManagementActions actions = (CardManagementActions) this.onDismiss;
                Composer $composer8 = (Composer) changed;
                ((Integer) obj1).intValue();
                int $dirty8 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                CardManagementScreenKt.deleteExpiredCardsSection(uiState, actions, $composer8, $dirty8);
                break;
            // Reached by 8 and by any value outside 0 to 7, so an unknown variant renders
            // onboarding instead of failing.
            default:
                final NavController navController = (NavController) this.element;
                final AppViewModelFactory appViewModelFactory = (AppViewModelFactory) this.onDismiss;
                Composer $composer9 = (Composer) changed;
                ((Integer) obj1).intValue();
                int $dirty9 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                OnboardingScreenKt.OnboardingScreen(navController, appViewModelFactory, $composer9, $dirty9);
                break;
        }
        return Unit.INSTANCE;
    }
}
