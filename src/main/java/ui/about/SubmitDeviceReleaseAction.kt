/*
 * Acts as a no-argument click handler that checks the entered e-mail before sending. On a
 * non-blank address it starts WireGuardSetupJob in the given scope. The job gets the shared state
 * holders and the device and version strings.
 */
package ui.about

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.galnemex.mikrotik.GalnemexApplication
import ui.registration.WireGuardSetupJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SubmitDeviceReleaseAction(
  private val pendingEmail: MutableState<Any?>,
  private val invalidEmailText: MutableState<Any?>,
  private val emailPending: MutableState<Any?>,
  private val schedulePending: MutableState<Any?>,
  private val schedulePendingLabel: MutableState<Any?>,
  private val schedulePendingDates: State<Any?>,
  private val app: GalnemexApplication,
  private val deviceLabel: String,
  private val deviceToken: String,
  private val versionName: String,
  private val versionCode: String,
  private val scope: CoroutineScope
) : () -> Unit {
  /**
   * pendingEmail must hold a String, or the cast throws. isBlank treats whitespace-only input such
   * as "  " as empty.
   */
  override fun invoke() {
    // A blank e-mail only shows the message; otherwise the request is sent in the background.
    if ((pendingEmail.value as String).isBlank()) {
      // The message shown for a blank e-mail is the deviceLabel string passed to the constructor.
      invalidEmailText.value = deviceLabel
    } else {
      // launch returns at once and the job runs in scope. This method does not read emailPending,
      // so each call with a non-blank e-mail starts another job.
      scope.launch(
        block = WireGuardSetupJob(
          deviceToken,
          app,
          versionName,
          versionCode,
          emailPending,
          schedulePending,
          invalidEmailText,
          schedulePendingDates,
          pendingEmail,
          schedulePendingLabel
        )
      )
    }
  }
}
