/*
 * Records an in-progress download in a DataStore MutablePreferences: its id, version code and
 * name, APK path, mandatory flag and an optional SHA-256 checksum. The constructor captures these
 * values. create copies them, together with the preferences being edited, into a fresh instance.
 * invoke then runs invokeSuspend at once and returns Unit. Every active_download_* key ends up
 * either set or removed, so no value from an earlier download can remain beside the new ones.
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

public final class SaveActiveDownloadAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * create sets this to the MutablePreferences being edited, and invokeSuspend reads it once.
     */
    public Object mutablePreferences;
    public final long downloadId;
    public final int versionCode;
    public final String versionName;
    public final String apkPath;
    public final boolean mandatory;
    public final String checksum;

    /**
     * Arity 2 covers the (preferences, continuation) pair. The other values are fixed per
     * instance, and create carries them over.
     */
    public SaveActiveDownloadAction(long downloadId, int versionCode, String versionName, String apkPath, boolean mandatory, String checksum, Continuation continuation) {
        super(2, continuation);
        this.downloadId = downloadId;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.apkPath = apkPath;
        this.mandatory = mandatory;
        this.checksum = checksum;
    }

    /**
     * Builds a fresh instance with the same captured values, bound to the preferences to edit.
     */
    public final Continuation create(Object mutablePreferences, Continuation continuation) {
        boolean mandatory = this.mandatory;
        String checksum = this.checksum;
        SaveActiveDownloadAction saveActiveDownloadAction = new SaveActiveDownloadAction(this.downloadId, this.versionCode, this.versionName, this.apkPath, mandatory, checksum, continuation);
        saveActiveDownloadAction.mutablePreferences = mutablePreferences;
        return saveActiveDownloadAction;
    }

    /**
     * The body never suspends, so it finishes here and invoke returns Unit whatever it yields.
     */
    public final Object invoke(Object mutablePreferences, Object continuation) {
        SaveActiveDownloadAction saveActiveDownloadAction = (SaveActiveDownloadAction) create((MutablePreferences) mutablePreferences, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        saveActiveDownloadAction.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object result) {
        CoroutineSingletons filter = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, this rethrows before any write.
        ResultKt.throwOnFailure(result);
        MutablePreferences preferences = (MutablePreferences) this.mutablePreferences;
        Preferences.Key key = UpdatePreferences.lastNotifiedVersionCodeKey;
        // The primitives are boxed to match the long and int keys.
        preferences.set(UpdatePreferences.activeDownloadIdKey, new Long(this.downloadId));
        preferences.set(UpdatePreferences.activeDownloadVersionCodeKey, new Integer(this.versionCode));
        preferences.set(UpdatePreferences.activeDownloadVersionNameKey, this.versionName);
        preferences.set(UpdatePreferences.activeDownloadApkPathKey, this.apkPath);
        preferences.set(UpdatePreferences.activeDownloadMandatoryKey, this.mandatory);
        String checksum = this.checksum;
        // A null checksum deletes any stored checksum, so a value from an earlier download cannot
        // stay paired with this one.
        if (checksum != null) {
            preferences.set(UpdatePreferences.activeDownloadChecksumKey, checksum);
        } else {
            preferences.remove(UpdatePreferences.activeDownloadChecksumKey);
        }
        return Unit.INSTANCE;
    }
}
