/*
 * Packs one of three view actions into a no-argument callback over shared width, height, scale and
 * offset states. Variant 0 zooms in by a factor of 1.2, variant 1 zooms out by 0.8333333, and any
 * other value fits the bounds into the view with fitViewToBounds. Both zoom variants pass
 * everything to updateViewTransform with the factor as the last argument, and the transform itself
 * is computed there.
 */
package ui.networktree;

import androidx.compose.runtime.MutableFloatState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateAnimationAction implements Function0 {
    public final int variant;
    /**
     * Bounds and margin are fixed at construction and passed to whichever helper the chosen branch
     * calls.
     */
    public final float boundsWidth;
    public final float boundsHeight;
    public final float margin;
    public final MutableFloatState widthState;
    public final MutableFloatState heightState;
    public final MutableFloatState scaleState;
    public final MutableFloatState offsetXState;
    public final MutableFloatState offsetYState;

    public StateAnimationAction(float boundsWidth, float boundsHeight, float margin, MutableFloatState widthState, MutableFloatState heightState, MutableFloatState scaleState, MutableFloatState offsetXState, MutableFloatState offsetYState) {
        // This constructor always produces the fit action, because 2 falls through to the default
        // branch.
        this.variant = 2;
        this.boundsWidth = boundsWidth;
        this.boundsHeight = boundsHeight;
        this.margin = margin;
        this.widthState = widthState;
        this.heightState = heightState;
        this.scaleState = scaleState;
        this.offsetXState = offsetXState;
        this.offsetYState = offsetYState;
    }

    /**
     * General constructor with the states first and the variant chosen by the caller: 0 and 1 give
     * the zoom steps, and any other value gives the fit.
     */
    public StateAnimationAction(MutableFloatState widthState, MutableFloatState heightState, MutableFloatState scaleState, MutableFloatState offsetXState, MutableFloatState offsetYState, float boundsWidth, float boundsHeight, float margin, int variant) {
        this.variant = variant;
        this.widthState = widthState;
        this.heightState = heightState;
        this.scaleState = scaleState;
        this.offsetXState = offsetXState;
        this.offsetYState = offsetYState;
        this.boundsWidth = boundsWidth;
        this.boundsHeight = boundsHeight;
        this.margin = margin;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                // Zoom in.
                MutableFloatState widthState = this.widthState;
                MutableFloatState heightState = this.heightState;
                MutableFloatState scaleState = this.scaleState;
                MutableFloatState offsetXState = this.offsetXState;
                MutableFloatState offsetYState = this.offsetYState;
                float boundsWidth = this.boundsWidth;
                float boundsHeight = this.boundsHeight;
                float margin = this.margin;
                NetworkTreeScreenV2Kt.updateViewTransform(widthState, heightState, scaleState, offsetXState, offsetYState, boundsWidth, boundsHeight, margin, 1.2f);
                break;
            }
            case 1: {
                // Zoom out by the inverse factor.
                MutableFloatState widthState = this.widthState;
                MutableFloatState heightState = this.heightState;
                MutableFloatState scaleState = this.scaleState;
                MutableFloatState offsetXState = this.offsetXState;
                MutableFloatState offsetYState = this.offsetYState;
                float boundsWidth = this.boundsWidth;
                float boundsHeight = this.boundsHeight;
                float margin = this.margin;
                // 0.8333333 is 1 / 1.2 to float precision, so a zoom in followed by a zoom out
                // asks for a combined factor of about 1.
                NetworkTreeScreenV2Kt.updateViewTransform(widthState, heightState, scaleState, offsetXState, offsetYState, boundsWidth, boundsHeight, margin, 0.8333333f);
                break;
            }
            default: {
                MutableFloatState widthState = this.widthState;
                MutableFloatState heightState = this.heightState;
                MutableFloatState scaleState = this.scaleState;
                MutableFloatState offsetXState = this.offsetXState;
                MutableFloatState offsetYState = this.offsetYState;
                float boundsWidth = this.boundsWidth;
                float boundsHeight = this.boundsHeight;
                float margin = this.margin;
                // Argument order differs from updateViewTransform: here the bounds and margin come
                // first and the five states follow.
                NetworkTreeScreenV2Kt.fitViewToBounds(boundsWidth, boundsHeight, margin, widthState, heightState, scaleState, offsetXState, offsetYState);
                break;
            }
        }
        // Every branch breaks out to this single Unit return, which satisfies Function0.
        return Unit.INSTANCE;
    }
}
