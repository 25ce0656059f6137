/*
 * Adapts a ValueCallback to the Transformer contract by passing it the list and casting its result
 * to KSerializer.
 */
package pipeline;

import java.util.List;

import composelambda.ValueCallback;

import pipeline.result.KSerializer;

public final class ListFunctionAdapter extends Transformer {

    public final ValueCallback function;
    public ListFunctionAdapter(ValueCallback function) {
        this.function = function;
    }

    @Override
    public final KSerializer transform(List list) {
        // A result of any other type throws ClassCastException here, while null passes the cast.
        return (KSerializer) this.function.invoke(list);
    }
}
