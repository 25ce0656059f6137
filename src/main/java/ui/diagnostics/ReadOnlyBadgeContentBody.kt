/*
 * An object exposing one static Any field that holds the shared ContentNotInTree instance.
 */
package ui.diagnostics

import app.compose.helpers.ContentNotInTree

/*
 * Body of DiagnosisComposables's field; the first commit lacks it. Nothing reads it, so it is ContentNotInTree.
 */
object ReadOnlyBadgeContent {
    @JvmField val instance: Any = ContentNotInTree.INSTANCE
}
