/*
 * Closes a dialog and then navigates, as a no-argument click handler holding a NavController and
 * the dialog's MutableState. Every branch first hands false to the dialog state, either directly
 * or through a helper from another screen, and only then navigates. The variant chosen at
 * construction selects which route or helper is used.
 */
package ui.hotspot;

import androidx.compose.runtime.MutableState;
import app.navigation.NavBlock;
import app.ui.common.SharedUiComponents;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.navigation.NavController;
import ui.cardgenerator.AdvancedTemplateEditorScreenKt;
import ui.cardgenerator.CardGeneratorScreenKt;
import ui.upgrade.RouterOsUpgradeScreenKt;

public final class DialogDismissAction implements Function0<Unit> {

    public final int variant;

    public final NavController navController;

    public final MutableState dialogState;

    public DialogDismissAction(NavController navController, MutableState mutableState, int i) {
        this.variant = i;
        this.navController = navController;
        this.dialogState = mutableState;
    }

    @Override
    public final Unit invoke() {
        switch (this.variant) {
            case 0:
                this.dialogState.setValue(false);
                // Variant 0 goes to the "hotspot_servers" route with no extra options block.
                this.navController.navigate("hotspot_servers");
                break;
            case 1:
                this.dialogState.setValue(false);
                // Variants 1, 3 and 5 and above hand the controller to
                // SharedUiComponents.clearIfPresent instead of naming a route.
                SharedUiComponents.clearIfPresent(this.navController);
                break;
            case 2:
                this.dialogState.setValue(false);
                NavBlock action = new NavBlock(18);
                // Variants 2 and 4 both open "hotspot_card_generator". They differ only in the
                // integer given to NavBlock, 18 here and 22 below, which is passed to navigate
                // alongside the route.
                this.navController.navigate("hotspot_card_generator", action);
                break;
            case 3:
                this.dialogState.setValue(false);
                SharedUiComponents.clearIfPresent(this.navController);
                break;
            case 4:
                this.dialogState.setValue(false);
                NavBlock action2 = new NavBlock(22);
                this.navController.navigate("hotspot_card_generator", action2);
                break;
            case 5:
                // Variant 5, variant 6 and any higher value close the dialog through setter
                // helpers from other screens rather than calling setValue here.
                RouterOsUpgradeScreenKt.setStateValue(this.dialogState, false);
                SharedUiComponents.clearIfPresent(this.navController);
                break;
            case 6:
                AdvancedTemplateEditorScreenKt.updateFlagState(this.dialogState, false);
                SharedUiComponents.clearIfPresent(this.navController);
                break;
            default:
                CardGeneratorScreenKt.setStateValue(this.dialogState, false);
                SharedUiComponents.clearIfPresent(this.navController);
                break;
        }
        return Unit.INSTANCE;
    }
}
