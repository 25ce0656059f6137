/*
 * Replays one registrationField call, handing the captured label, callbacks, icons, input options
 * and flags back to that composable each time the lambda runs with a Composer.
 */
package ui.registration;

import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Restart lambda that calls registrationField again with the captured arguments. */
public final class TextFieldContent implements Function2 {
    /**
     * All fields are final and set once, so every restart passes exactly the arguments captured at
     * construction; changing one requires a new instance.
     */
    public final Function2 leadingIcon;
    public final int changedFlags;
    public final String label;
    public final KeyboardOptions keyboardOptions;
    public final String supportingText;
    public final Function1 valueChange;
    public final boolean singleLine;
    public final boolean enabled;
    public final int defaultFlags;
    public final Function2 trailingIcon;
    public final VisualTransformation visualTransformation;
    public final String placeholder;

    /**
     * Each of the twelve parameters is stored without checks, so null icons or texts reach
     * registrationField as they are.
     */
    public TextFieldContent(String label, Function1 valueChange, String placeholder, Function2 leadingIcon, Function2 trailingIcon, VisualTransformation visualTransformation, KeyboardOptions keyboardOptions, boolean enabled, boolean singleLine, String supportingText, int changedFlags, int defaultFlags) {
        this.label = label;
        this.valueChange = valueChange;
        this.placeholder = placeholder;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.visualTransformation = visualTransformation;
        this.keyboardOptions = keyboardOptions;
        this.enabled = enabled;
        this.singleLine = singleLine;
        this.supportingText = supportingText;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The stored changedFlags gets its lowest bit set and goes through updateChangedFlags,
        // while defaultFlags is forwarded as stored; the Integer argument is only null-checked.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        Function2 leadingIcon = this.leadingIcon;
        Function2 trailingIcon = this.trailingIcon;
        VisualTransformation visualTransformation = this.visualTransformation;
        KeyboardOptions keyboardOptions = this.keyboardOptions;
        boolean enabled = this.enabled;
        // Arguments follow the constructor's order, with the Composer and the two flag values
        // appended after supportingText, so a new parameter must keep both lists aligned.
        RegistrationScreenKt.registrationField(this.label, this.valueChange, this.placeholder, leadingIcon, trailingIcon, visualTransformation, keyboardOptions, enabled, this.singleLine, this.supportingText, composer, updateChangedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
