package ui.cardgenerator;

import android.content.Context;

import app.export.ApiClient;
import com.galnemex.mikrotik.data.model.CardTemplate;
import composelambda.ComposableFunction2;
import ui.accesspoints.CoroutineUtils;

/**
 * Suspend body that renders a preview image of a template for export.
 */
public final class TemplateExportCoroutine extends b8.j_2 implements ComposableFunction2 {
    public final Context context;
    public final boolean landscape;
    public final CardTemplate template;
    public final boolean includeImages;

    public TemplateExportCoroutine(Context context, boolean landscape, CardTemplate template, boolean includeImages, z7.c_2 continuation) {
        super(2, continuation);
        this.context = context;
        this.landscape = landscape;
        this.template = template;
        this.includeImages = includeImages;
    }

    @Override
    public final z7.c_2 create(Object value, z7.c_2 continuation) {
        // Each start gets a fresh instance bound to the new continuation, copying all captured
        // arguments.
        return new TemplateExportCoroutine(this.context, this.landscape, this.template, this.includeImages, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((TemplateExportCoroutine)this.create((v8.z_2)scope, (z7.c_2)continuation)).invokeSuspend(v7.y.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a8.a_2 coroutineSingletons = a8.a_2.COROUTINE_SUSPENDED;
        // Rethrows a failure delivered on resume before any work starts.
        CoroutineUtils.throwOnFailure(result);
        try {
            ApiClient apiClient = new ApiClient(this.context);
            boolean includeImages = this.includeImages;
            boolean landscape = this.landscape;
            CardTemplate cardTemplate = this.template;
            // Landscape uses the long sample card at width 1100; portrait uses the short one at
            // 800.
            return apiClient.renderPreview(cardTemplate, landscape ? CardSamples.longSampleCard(cardTemplate, includeImages) : CardSamples.shortSampleCard(cardTemplate, includeImages), landscape ? 1100 : 800);
        }
        catch (Exception exception) {
            return null;
        }
    }
}
