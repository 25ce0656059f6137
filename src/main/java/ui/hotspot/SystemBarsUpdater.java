/*
 * Runs one of three small UI side effects, chosen by variant: raising a boolean state flag,
 * setting the light or dark appearance of the system bars, or setting whether a card generator
 * presenter is active. The untyped target is cast per variant, so it must be a MutableState, a
 * MainActivity or a CardGeneratorPresenter to match.
 */
package ui.hotspot;

import android.app.Activity;
import android.view.Window;

import androidx.compose.runtime.MutableState;
import androidx.core.view.WindowInsetsControllerCompat;

import com.galnemex.mikrotik.MainActivity;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import ui.cardgenerator.CardGeneratorPresenter;

public final class SystemBarsUpdater implements Function0 {
    // Selects which action invoke() performs.
    public final int variant;
    public final Object target;
    public final boolean value;

    /**
     * The caller supplies the variant and must pass a target of the matching type.
     */
    public SystemBarsUpdater(int i, boolean z, Object obj) {
        this.variant = i;
        this.target = obj;
        this.value = z;
    }

    public SystemBarsUpdater(MutableState mutableState, boolean z) {
        this.variant = 0;
        this.value = z;
        this.target = mutableState;
    }

    @Override
    public Object invoke() {
        WindowInsetsControllerCompat insetsController;
        switch (this.variant) {
            case 0:
                MutableState mutableState = (MutableState) this.target;
                // Only a true value writes, so this can set the flag but never clear it.
                if (this.value) {
                    mutableState.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            case 1:
                Activity activity = (MainActivity) this.target;
                Window window = activity.getWindow();
                // The compat controller picks the implementation matching the running SDK level.
                insetsController = new WindowInsetsControllerCompat(window, activity.getWindow().getDecorView());
                // Inverts the value: true turns off light-bar appearance so the bars show light
                // icons, and false turns it on for dark icons.
                boolean z = true ^ this.value;
                insetsController.setAppearanceLightStatusBars(z);
                insetsController.setAppearanceLightNavigationBars(z);
                return Unit.INSTANCE;
            default:
                ((CardGeneratorPresenter) this.target).setActive(this.value);
                return Unit.INSTANCE;
        }
    }
}
