/*
 * Replays one of three composables with arguments captured at construction, so a recompose scope
 * can call it again with a composer and a change mask. The kind field picks the target: 0 draws
 * UserManagerScreenKt.StyledField, 1 draws UserManagerV7ScreenKt.styledField, and any other value
 * draws AppDesignSystemKt.AppCompactCard. The generic first, second, third and lambda fields hold
 * different types per kind, and invoke casts them back, so the constructor used must match the
 * kind.
 */
package app.ui.usermanager;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import app.ui.common.AppDesignSystemKt;
import app.ui.usermanager2.UserManagerV7ScreenKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Function;
import kotlin.Unit;

public final class DelegatingComposable implements Function2 {
	/**
	 * Chooses the branch in invoke; the card constructor fixes it to 2, and the field constructor
	 * takes it from its last argument.
	 */
	public final int kind;
	public final Object first;
	public final Object second;
	public final boolean selected;
	public final boolean enabled;
	public final Function lambda;
	public final Object third;
	/**
	 * Change mask of the original call; invoke sets its lowest bit before passing it through
	 * updateChangedFlags.
	 */
	public final int changed;
	public final int extraChanged;

    /**
     * Card form: first is the Modifier, second the PaddingValues, lambda the Function0 and third
     * the Function3, as the default branch reads them back.
     */
    public DelegatingComposable(Modifier modifier, PaddingValues paddingValues, boolean z, boolean z2, Function0 nodeFactory, Function3 composableFunction3, int i, int i2) {
        this.kind = 2;
        this.first = modifier;
        this.second = paddingValues;
        this.selected = z;
        this.enabled = z2;
        this.lambda = nodeFactory;
        this.third = composableFunction3;
        this.changed = i;
        this.extraChanged = i2;
    }

    /**
     * Field form: first and second are the two strings, lambda the value callback and third the
     * image vector, matching the casts in branches 0 and 1.
     */
    public DelegatingComposable(String str, Function1 valueCallback, String str2, ImageVector imageVector, boolean z, boolean z2, int i, int i2, int i3) {
        this.kind = i3;
        this.first = str;
        this.lambda = valueCallback;
        this.second = str2;
        this.third = imageVector;
        this.selected = z;
        this.enabled = z2;
        this.changed = i;
        this.extraChanged = i2;
    }

    @Override
    public final Object invoke(Object composer, Object obj) {
        switch (kind) {
            case 0: {
                String str = (String) this.first;
                Function1 valueCallback = (Function1) this.lambda;
                String str2 = (String) this.second;
                ImageVector imageVector = (ImageVector) this.third;
                Composer composer2 = (Composer) composer;
                ((Number) obj).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                UserManagerScreenKt.StyledField(str, valueCallback, str2, imageVector, this.selected, this.enabled, composer2, updateChangedFlags, this.extraChanged);
                return Unit.INSTANCE;
            }
            case 1: {
                String str3 = (String) this.first;
                Function1 valueCallback2 = (Function1) this.lambda;
                String str4 = (String) this.second;
                ImageVector imageVector2 = (ImageVector) this.third;
                Composer composer3 = (Composer) composer;
                ((Number) obj).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                UserManagerV7ScreenKt.styledField(str3, valueCallback2, str4, imageVector2, this.selected, this.enabled, composer3, updateChangedFlags2, this.extraChanged);
                return Unit.INSTANCE;
            }
            default: {
                Modifier modifier = (Modifier) this.first;
                PaddingValues paddingValues = (PaddingValues) this.second;
                Function0 nodeFactory = (Function0) this.lambda;
                Function3 composableFunction3 = (Function3) this.third;
                Composer composer4 = (Composer) composer;
                ((Number) obj).intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AppDesignSystemKt.AppCompactCard(modifier, paddingValues, this.selected, this.enabled, nodeFactory, composableFunction3, composer4, updateChangedFlags3, this.extraChanged);
                return Unit.INSTANCE;
            }
        }
    }
}
