package onboarding

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModel
import app.settings2.AppPreferences

/**
 * Gives the screen the preference store used to record completed onboarding.
 */
class OnboardingViewModel(appPreferenceStore: AppPreferences) : ViewModel() {
    val preferenceStore: AppPreferences = appPreferenceStore
}

/** Records that onboarding was completed (or skipped), so it is not shown again. */
@Suppress("UNCHECKED_CAST")
suspend fun AppPreferences.setHasSeenOnboarding(done: Boolean) {
    (dataStore as DataStore<Preferences>).edit { it[AppPreferences.onboardingDoneKey] = done }
}
