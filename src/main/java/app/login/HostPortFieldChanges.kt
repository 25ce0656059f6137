/*
 * Extension functions and label getters for the login form's host and port fields; both edits go
 * through RouterLoginViewModel.updateForm. The labels are @Composable getters, so they can be read
 * only during composition. Char.isDigit also accepts non-ASCII digits. A pasted "80a8" becomes
 * "808", and input with no digits leaves the port empty.
 */
package app.login

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galnemex.mikrotik.R

// The host and port edits of the login screen and HostPortFields: a typed host
// drops the selected saved router, a typed port keeps its digits only.

/** A typed router address; the form no longer stands for the selected saved router. */
internal fun RouterLoginViewModel.onHostChange(value: String) =
    updateForm { it.copy(host = value, selectedRouterId = null) }

/** A typed port; anything but digits is dropped. */
internal fun RouterLoginViewModel.onPortChange(value: String) =
    updateForm { it.copy(port = value.filter(Char::isDigit)) }

/** The host field's label, the login screen's. */
internal val FIELD_HOST: String
    /**
     * Resolves the string resource each time it is read, rather than caching the text.
     */
    @Composable get() = stringResource(R.string.login_host_label)

/** The port field's label, the login screen's. */
internal val FIELD_PORT: String
    @Composable get() = stringResource(R.string.login_port_label)
