/*
 * Scan failures become ScanViewModel UI state, and recovery failures are passed to
 * RouterSyncManager.onRecoveryFailed. Two further helpers pick the active router and the
 * auto-login profiles for the current router session.
 */
package app.auth

import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.db.CustomerProfile
import app.mikrotik.api.ApiException
import app.router2.RouterSessionScope
import app.settings2.SavedRouter
import app.ui.composables.ScanViewModel
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.update

private suspend fun RouterSyncManager.handleRecoveryError(error: Throwable) {
   this.onRecoveryFailed(error);
}

internal suspend fun ScanViewModel.handleScanError(error: Throwable) {
   // Cancellation is rethrown so that the coroutine still stops instead of being reported as a
   // scan error.
   if (error is CancellationException) {
      throw error;
   } else if (error is ApiException) {
      // API failures are shown through the sessionExpired flag, so any earlier text error is cleared
      // first.
      mutableUiState.update { it.copy(error = null, sessionExpired = true) };
   } else {
      // Other failures show their own message, or the localized scan-failed string when the
      // message is null.
      val message: String = error.message ?: this.context.getString(R.string.error_scan_failed);

      mutableUiState.update { it.copy(error = message + " (v3.0.8)") };
   }
}

// Falls back to the first router when none is selected.
private fun selectRouter(routers: List<SavedRouter>, selected: SavedRouter?): Triple<List<SavedRouter>, SavedRouter?, String?> {
   val current: SavedRouter? = selected ?: routers.firstOrNull();
   return Triple(routers, current, if (current != null) current.id else null);
}

private fun combine(first: String, second: String): Pair<String, String> {
   return Pair(first, second);
}

private fun autoLoginProfiles(profiles: List<CustomerProfile>, current: RouterSessionScope?): List<CustomerProfile> {
   // A profile is kept only if it is an auto-login device, is not archived and matches the current
   // scope's key, so a null scope gives an empty list.
   return profiles.filter { profile ->
      profile.isAutoLoginDevice && profile.archivedAt == null && current != null
         && profile.routerKey == current.key
   };
}
