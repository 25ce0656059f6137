/*
 * Failed load state holding a reason and an optional cause.
 */
package ui.cardgenerator

import state.LoadState

data class LoadFailure(
    val reason: String,
    val cause: Throwable?,
) : LoadState() {
    override fun toString(): String = "Failure(reason=$reason, cause=$cause)"
}
