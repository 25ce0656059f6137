package app.update;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import ui.accesspoints.CoroutineUtils;

/**
 * DataStore edit storing the version the user was last notified about, so the same version is not
 * announced twice.
 */
public final class SaveLastNotifiedVersionAction extends b8.j_2 implements j8.e_2 {
    public Object mutablePreferences;
    public final int versionCode;

    public SaveLastNotifiedVersionAction(int versionCode, z7.c_2 continuation) {
        super(2, continuation);
        this.versionCode = versionCode;
    }

    public final z7.c_2 create(Object mutablePreferences, z7.c_2 continuation) {
        SaveLastNotifiedVersionAction mutablePreferences2 = new SaveLastNotifiedVersionAction(this.versionCode, continuation);
        mutablePreferences2.mutablePreferences = mutablePreferences;
        return mutablePreferences2;
    }

    public final Object invoke(Object mutablePreferences, Object continuation) {
        SaveLastNotifiedVersionAction saveLastNotifiedVersionAction = (SaveLastNotifiedVersionAction) create((MutablePreferences) mutablePreferences, (z7.c_2) continuation);
        v7.y unit = v7.y.a;
        // Runs synchronously inside the edit block; Unit is returned directly.
        saveLastNotifiedVersionAction.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object result) {
        a8.a_2 filter = a8.a_2.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(result);
        MutablePreferences preferences = (MutablePreferences) this.mutablePreferences;
        Preferences.Key key = UpdatePreferences.lastNotifiedVersionCodeKey;
        // Overwrites any earlier value; no check is made that the new code is higher.
        preferences.set(UpdatePreferences.lastNotifiedVersionCodeKey, new Integer(this.versionCode));
        return v7.y.a;
    }
}
