/*
 * Draws the navigation icon button for one of four screens, chosen by variant: the notification
 * center, the template gallery, card management or the PDF viewer. When visible is false, nothing
 * is drawn and no remembered slot is used. When it is true, a DashboardNavigationAction keyed on
 * the NavController is remembered, with a fixed action code per variant, and shown through
 * IconButton with static icon content. Variant 0 passes that action directly, and the other three
 * wrap it with SharedUiComponents.rememberDebouncedClick first.
 */
package app.ui.notifications;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.garlerex.DashboardNavigationAction;

import androidx.navigation.NavController;

import app.ui.cardmanagement.CardManagementComposables;

import app.ui.common.SharedUiComponents;

import app.ui.pdf.ComposableLambdaHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ui.cardgenerator.TemplateComposables;

public final class IconButtonContent implements Function2 {
    public final int variant;
    public final boolean visible;
    /**
     * Despite its name this is the NavController that the remembered DashboardNavigationAction
     * acts on.
     */
    public final NavController state;

    public IconButtonContent(boolean visible, NavController state, int variant) {
        this.variant = variant;
        this.visible = visible;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // Skips when the low two bits of the mask equal 2 and skipping is allowed, such as
                // 2 & 3 = 2. Otherwise the body runs.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1797131231, intValue, -1, "com.galnemex.mikrotik.ui.notificationcenter.NotificationCenterScreen.<anonymous>.<anonymous> (NotificationCenterScreen.kt:151)");
                    }
                    // The replace group sits inside this check, so its remembered slot exists only
                    // while the button is shown. When visibility flips back to true, the action is
                    // remembered afresh.
                    if (this.visible) {
                        composer.startReplaceGroup(-776496465);
                        NavController navController = this.state;
                        boolean changedInstance = composer.changedInstance(navController);
                        Object rememberedValue = composer.rememberedValue();
                        // Rebuilt only when a different NavController instance arrives or the slot
                        // is empty; otherwise the same onClick object is reused.
                        if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                            // Action code 9 is used for this screen; the other variants pass 17,
                            // 18 and 19.
                            rememberedValue = new DashboardNavigationAction(navController, 9);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        Function0 onClick = (Function0) rememberedValue;
                        composer.endReplaceGroup();
                        // Passed without debouncing, unlike the three other variants.
                        IconButtonKt.IconButton(onClick, null, false, null, null, (Function2) ComposableSingletons.iconButtonContent, composer, 196608, 30);
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if ((intValue2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-206105776, intValue2, -1, "com.galnemex.mikrotik.ui.cardgenerator.TemplateGalleryScreen.<anonymous>.<anonymous> (TemplateGalleryScreen.kt:230)");
                    }
                    if (this.visible) {
                        // Each branch uses its own group key, so the four variants keep separate
                        // remembered slots.
                        composer2.startReplaceGroup(-842657746);
                        NavController navController2 = this.state;
                        boolean changedInstance2 = composer2.changedInstance(navController2);
                        Object rememberedValue2 = composer2.rememberedValue();
                        if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                            rememberedValue2 = new DashboardNavigationAction(navController2, 17);
                            composer2.updateRememberedValue(rememberedValue2);
                        }
                        Function0 onClick2 = (Function0) rememberedValue2;
                        composer2.endReplaceGroup();
                        // The remembered action goes through rememberDebouncedClick, and
                        // IconButton receives the returned click handler.
                        IconButtonKt.IconButton(SharedUiComponents.rememberDebouncedClick(onClick2, composer2, 0), null, false, null, null, (Function2) TemplateComposables.templateLambda02, composer2, 196608, 30);
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Number) obj2).intValue();
                if ((intValue3 & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1339634041, intValue3, -1, "com.galnemex.mikrotik.ui.cardmanagement.CardManagementScreen.<anonymous>.<anonymous> (CardManagementScreen.kt:145)");
                    }
                    if (this.visible) {
                        composer3.startReplaceGroup(-1222346545);
                        NavController navController3 = this.state;
                        boolean changedInstance3 = composer3.changedInstance(navController3);
                        Object rememberedValue3 = composer3.rememberedValue();
                        if (changedInstance3 || rememberedValue3 == Composer.Companion.getEmpty()) {
                            // Same pattern, with action code 18 and the card-management summary
                            // content.
                            rememberedValue3 = new DashboardNavigationAction(navController3, 18);
                            composer3.updateRememberedValue(rememberedValue3);
                        }
                        Function0 onClick3 = (Function0) rememberedValue3;
                        composer3.endReplaceGroup();
                        // Wrapped with the debounced-click helper before reaching IconButton, as
                        // in the previous variant.
                        IconButtonKt.IconButton(SharedUiComponents.rememberDebouncedClick(onClick3, composer3, 0), null, false, null, null, (Function2) CardManagementComposables.summaryLambda, composer3, 196608, 30);
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Number) obj2).intValue();
                if ((intValue4 & 3) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1372840121, intValue4, -1, "com.galnemex.mikrotik.ui.pdf.PdfViewerScreen.<anonymous>.<anonymous>.<anonymous> (PdfViewerScreen.kt:205)");
                    }
                    if (this.visible) {
                        composer4.startReplaceGroup(-343335704);
                        NavController navController4 = this.state;
                        boolean changedInstance4 = composer4.changedInstance(navController4);
                        Object rememberedValue4 = composer4.rememberedValue();
                        if (changedInstance4 || rememberedValue4 == Composer.Companion.getEmpty()) {
                            // Same pattern, with action code 19 and the PDF viewer's archive
                            // content.
                            rememberedValue4 = new DashboardNavigationAction(navController4, 19);
                            composer4.updateRememberedValue(rememberedValue4);
                        }
                        Function0 onClick4 = (Function0) rememberedValue4;
                        composer4.endReplaceGroup();
                        // Also wrapped with rememberDebouncedClick before it reaches IconButton.
                        IconButtonKt.IconButton(SharedUiComponents.rememberDebouncedClick(onClick4, composer4, 0), null, false, null, null, (Function2) ComposableLambdaHolder.archiveLabelLambda, composer4, 196608, 30);
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
