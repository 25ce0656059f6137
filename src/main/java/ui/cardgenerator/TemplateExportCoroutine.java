/*
 * Renders a preview of a card template through ApiClient inside a coroutine, choosing a long or
 * short sample card and a width from the landscape flag. create copies the four captured values
 * into a new instance bound to the given continuation, and invoke builds that fresh instance and
 * runs its body at once, so each launch works on its own copy. The body has no suspension point,
 * so it returns renderPreview's result directly, or null when any exception occurs.
 */
package ui.cardgenerator;

import android.content.Context;

import app.export.ApiClient;
import com.galnemex.mikrotik.data.model.CardTemplate;
import kotlin.jvm.functions.Function2;
import ui.accesspoints.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class TemplateExportCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final boolean landscape;
    public final CardTemplate template;
    public final boolean includeImages;

    public TemplateExportCoroutine(Context context, boolean landscape, CardTemplate template, boolean includeImages, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.landscape = landscape;
        this.template = template;
        this.includeImages = includeImages;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new TemplateExportCoroutine(this.context, this.landscape, this.template, this.includeImages, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((TemplateExportCoroutine)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The resume result is passed to CoroutineUtils.throwOnFailure before the ApiClient is
        // created, so that check comes ahead of any rendering work.
        CoroutineUtils.throwOnFailure(result);
        try {
            ApiClient apiClient = new ApiClient(this.context);
            boolean includeImages = this.includeImages;
            boolean landscape = this.landscape;
            CardTemplate cardTemplate = this.template;
            // Example: with landscape true the sample is longSampleCard(template, includeImages)
            // and the width argument is 1100; with landscape false it is shortSampleCard(template,
            // includeImages) and 800.
            return apiClient.renderPreview(cardTemplate, landscape ? CardSamples.longSampleCard(cardTemplate, includeImages) : CardSamples.shortSampleCard(cardTemplate, includeImages), landscape ? 1100 : 800);
        }
        catch (Exception exception) {
            return null;
        }
    }
}
