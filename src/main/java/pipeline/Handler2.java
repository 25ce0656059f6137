/*
 * Callback registry keyed by Key2. Callbacks are registered, unregistered or observed per key, and
 * transfer and refresh take keys together with a KSerializer value.
 */
package pipeline;

import composelambda.ValueCallback;

import pipeline.result.KSerializer;

import reflection.Key2;

public interface Handler2 {
    void register(Key2 namespacedKey, ValueCallback function);
    void unregister(Key2 namespacedKey, ValueCallback function);
    void observe(Key2 namespacedKey, ValueCallback consumer);
    void transfer(Key2 namespacedKey, Key2 namespacedKey2, KSerializer deviation);
    void refresh(Key2 namespacedKey, KSerializer deviation);
}
