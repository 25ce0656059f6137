/*
 * A suspend block that takes a MutablePreferences and stores a JSON string with the payload's
 * ciphertext and IV. The string goes under the key that store.undoKey makes from the name and
 * source summary. create binds a fresh copy to the preferences and invoke runs it immediately,
 * returning Unit. Any throwable raised while building or storing the JSON is rethrown unwrapped
 * through sneakyThrow.
 */
package app.subscriber;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import org.json.JSONObject;

import app.validation.EncryptedPayload;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import ui.accesspoints.CoroutineUtils;

// Writes the encrypted payload as JSON under the source's preference key.
public final class CipherPreferenceWriter
        extends SuspendLambda
        implements Function2<Object, Object, Object> {
    public final SubscriberStore store;

    public final String name;
    public final SubscriberSummary source;
    public final EncryptedPayload payload;

    public Object prefs;

    public CipherPreferenceWriter(
            SubscriberStore store, String name, SubscriberSummary source, EncryptedPayload payload, Continuation continuation) {
        super(2, continuation);
        this.store = store;
        this.name = name;
        this.source = source;
        this.payload = payload;
    }

    @Override
    public final Continuation create(Object prefs, Continuation continuation) {
        String name = this.name;
        SubscriberSummary source = this.source;
        EncryptedPayload payload = this.payload;
        CipherPreferenceWriter writer = new CipherPreferenceWriter(
                this.store, name, source, payload, continuation);
        writer.prefs = prefs;
        return writer;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        CipherPreferenceWriter writer = (CipherPreferenceWriter) create((MutablePreferences) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        writer.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            CoroutineUtils.throwOnFailure(object);
            MutablePreferences mutablePreferences = (MutablePreferences) this.prefs;
            // This is the same undoKey call that CipherPreferenceRemover uses, so a later removal
            // given a matching summary and name hits this entry.
            Preferences.Key key = this.store.undoKey(this.name, this.source);
            JSONObject json = new JSONObject();
            json.put("cipher", this.payload.getCiphertext());
            json.put("iv", this.payload.getIv());
            // The stored value is a single string with two fields, "cipher" and "iv". A reader
            // must parse it as JSON and read both keys back.
            mutablePreferences.set(key, json.toString());
            return Unit.INSTANCE;
        } catch (Throwable th) {
            // JSONObject.put declares the checked JSONException, and invokeSuspend declares none.
            // Routing through sneakyThrow lets the exception escape as is.
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so it never fails and the original throwable is
        // thrown unchanged. The RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
