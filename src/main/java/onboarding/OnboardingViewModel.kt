package onboarding

import androidx.lifecycle.ViewModel
import app.settings2.AppPreferences

/**
 * Gives the screen the preference store used to record completed onboarding.
 */
class OnboardingViewModel(appPreferenceStore: AppPreferences) : ViewModel() {
    val preferenceStore: AppPreferences = appPreferenceStore
}
