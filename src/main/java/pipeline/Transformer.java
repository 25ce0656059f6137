/*
 * Abstract step that turns a list into a KSerializer. ListFunctionAdapter hands that work to a
 * callback.
 */
package pipeline;

import java.util.List;

import pipeline.result.KSerializer;

public abstract class Transformer {

    public abstract KSerializer transform(List list);
}
