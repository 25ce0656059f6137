/*
 * Writes the given text to AppPreferences.appLanguageKey within a preferences edit. Each run goes
 * through a copy made by create that holds the text and the MutablePreferences, and the text is
 * written as given, with no blank check and no key removal.
 */
package app.settings2;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class SetStringEdit extends SuspendLambda implements Function2<Object, Object, Object> {
    public SetStringEdit(String str, Continuation continuation) {
        super(2, continuation);
        this.text = str;
    }

    @Override
    public final Object invoke(Object mutablePreferences, Object continuation) {
        SetStringEdit setStringEdit = (SetStringEdit) create(mutablePreferences, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        setStringEdit.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        SetStringEdit setStringEdit = new SetStringEdit(this.text, completion);
        setStringEdit.value = value;
        return setStringEdit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Kotlin's own Result check rethrows a failed resume value before anything is written.
        ResultKt.throwOnFailure($result);
        Preferences.Key rootKey = AppPreferences.themeModeKey;
        ((MutablePreferences) this.value).set(AppPreferences.appLanguageKey, this.text);
        return Unit.INSTANCE;
    }

    public Object value;
    public final String text;
}
