/*
 * Stores the enabled flag under AppPreferences.apBrowserHttpAllowedKey. When the flag is false, it
 * also sets AppPreferences.apBrowserPreferredSchemeKey to "https". invoke copies the lambda
 * through create with the given MutablePreferences and runs the body straight away, with no
 * suspension point.
 */
package app.settings2;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class HttpsPreferenceUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean enabled;
    public Object preferences;

    public HttpsPreferenceUpdate(boolean enabled, Continuation completion) {
        super(2, completion);
        this.enabled = enabled;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> completion) {
        // Each call gets a fresh copy, so the captured flag is shared while the preferences field
        // belongs to that run alone.
        HttpsPreferenceUpdate httpsPreferenceUpdate = new HttpsPreferenceUpdate(this.enabled, completion);
        httpsPreferenceUpdate.preferences = value;
        return httpsPreferenceUpdate;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        HttpsPreferenceUpdate httpsPreferenceUpdate = (HttpsPreferenceUpdate) create((MutablePreferences) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        httpsPreferenceUpdate.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        Preferences.Key themeModeKey = AppPreferences.themeModeKey;
        Preferences.Key httpsEnabledKey = AppPreferences.apBrowserHttpAllowedKey;
        boolean z = this.enabled;
        mutablePreferences.set(httpsEnabledKey, Boolean.valueOf(z));
        // Only the false case writes the scheme, and with true the stored scheme is left as it
        // was. Example: enabled=false stores false and "https"; enabled=true stores just true.
        if (!z) {
            mutablePreferences.set(AppPreferences.apBrowserPreferredSchemeKey, "https");
        }
        return Unit.INSTANCE;
    }
}
