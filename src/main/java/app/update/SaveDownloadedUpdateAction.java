/*
 * Moves an update from the active-download state to the downloaded state inside one
 * MutablePreferences edit. It writes the downloaded version code, name and APK path, and carries
 * the active mandatory flag across. It then removes every active_download_* key. The constructor
 * fixes the version and path, create binds them to the preferences being edited, and invoke runs
 * the body at once and returns Unit.
 */
package app.update;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SaveDownloadedUpdateAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * create sets this to the MutablePreferences being edited.
     */
    public Object mutablePreferences;
    public final int versionCode;
    public final String versionName;
    public final String apkPath;

    public SaveDownloadedUpdateAction(int versionCode, String versionName, String apkPath, Continuation continuation) {
        super(2, continuation);
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.apkPath = apkPath;
    }

    /**
     * Copies the captured version and path into a fresh instance bound to the preferences being
     * edited.
     */
    public final Continuation create(Object mutablePreferences, Continuation continuation) {
        String versionName = this.versionName;
        String apkPath = this.apkPath;
        SaveDownloadedUpdateAction saveDownloadedUpdateAction = new SaveDownloadedUpdateAction(this.versionCode, versionName, apkPath, continuation);
        saveDownloadedUpdateAction.mutablePreferences = mutablePreferences;
        return saveDownloadedUpdateAction;
    }

    public final Object invoke(Object mutablePreferences, Object continuation) {
        SaveDownloadedUpdateAction saveDownloadedUpdateAction = (SaveDownloadedUpdateAction) create((MutablePreferences) mutablePreferences, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        saveDownloadedUpdateAction.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object result) {
        CoroutineSingletons filter = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, this rethrows before any write.
        ResultKt.throwOnFailure(result);
        MutablePreferences preferences = (MutablePreferences) this.mutablePreferences;
        Preferences.Key key = UpdatePreferences.lastNotifiedVersionCodeKey;
        // The downloaded values come from the constructor, not from the active_download_* entries.
        preferences.set(UpdatePreferences.downloadedVersionCodeKey, new Integer(this.versionCode));
        preferences.set(UpdatePreferences.downloadedVersionNameKey, this.versionName);
        preferences.set(UpdatePreferences.downloadedApkPathKey, this.apkPath);
        Preferences.Key key2 = UpdatePreferences.downloadedMandatoryKey;
        Preferences.Key key3 = UpdatePreferences.activeDownloadMandatoryKey;
        // This is read before the active keys are removed below. If the flag is absent, the update
        // counts as mandatory; for example, no stored flag writes true.
        Boolean bool = (Boolean) preferences.get(key3);
        preferences.set(key2, Boolean.valueOf(bool != null ? bool.booleanValue() : true));
        // Clears the whole active group, the mandatory key included, which ends the in-progress
        // state.
        preferences.remove(UpdatePreferences.activeDownloadIdKey);
        preferences.remove(UpdatePreferences.activeDownloadVersionCodeKey);
        preferences.remove(UpdatePreferences.activeDownloadVersionNameKey);
        preferences.remove(UpdatePreferences.activeDownloadApkPathKey);
        preferences.remove(UpdatePreferences.activeDownloadChecksumKey);
        preferences.remove(key3);
        return Unit.INSTANCE;
    }
}
