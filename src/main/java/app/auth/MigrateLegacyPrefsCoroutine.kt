package app.auth

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.jvm.internal.Ref

// A plain legacy state with no cipher or IV stored yet is re-written once through writeSyncState.
private fun AccountSyncRepository.migrateLegacySyncState(prefs: MutablePreferences, migrated: Ref.BooleanRef) {
   val legacyState: String? = prefs[AccountSyncKeys.accountSyncStateKey];
   val cipher: Any? = prefs[AccountSyncKeys.accountSyncStateCipherKey];
   // The state counts as legacy only when both cipher and IV are missing; if either is present it
   // is read as already migrated.
   if (cipher == null && prefs[AccountSyncKeys.accountSyncStateIvKey] == null) {
      // Blank legacy values are skipped and migrated stays false, so nothing is rewritten.
      if (legacyState != null && !legacyState.isBlank()) {
         this.writeSyncState(prefs, this.decodeSyncState(legacyState));
         migrated.element = true;
      }
   } else {
      this.readSyncState(prefs);
   }
}
