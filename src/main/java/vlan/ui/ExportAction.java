/*
 * Click handler with two variants. Each clears the view model's form, reads the current clipboard
 * text and navigates with that text as the route. Kind 0 passes a ValidationRules built with 27,
 * and any other kind passes a DomainParser built with 6.
 */
package vlan.ui;

import app.routes.Clipboard;

import androidx.navigation.NavController;

import validation.ValidationRules;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ExportAction implements Function0 {
    public final int kind;
    public final VlanViewModel viewModel;
    public final NavController launcher;

    public ExportAction(VlanViewModel vlanViewModel, NavController navController, int kind) {
        this.kind = kind;
        this.viewModel = vlanViewModel;
        this.launcher = navController;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The form is cleared before navigation in both branches, so earlier input is gone
                // by the time the route is followed.
                this.viewModel.resetForm();
                String text = Clipboard.currentText(null);
                ValidationRules validationRules = new ValidationRules(27);
                this.launcher.navigate(text, validationRules);
                break;
            default:
                this.viewModel.resetForm();
                String text2 = Clipboard.currentText(null);
                DomainParser domainParser = new DomainParser(6);
                this.launcher.navigate(text2, domainParser);
                break;
        }
        return Unit.INSTANCE;
    }
}
