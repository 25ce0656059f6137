/*
 * Pairs an optional message string resource with a flag for whether the outcome is recoverable.
 */
package app.ui.subscribers

import androidx.annotation.StringRes

internal data class SubscriberOperationFeedback(
    @StringRes val messageRes: Int?,
    val recoverable: Boolean,
)
