/*
 * Exposes contentB as a static field holding the shared ContentNotInTree instance, which Java can
 * read without going through the object.
 */
package app.ui.usermanager

import app.compose.helpers.ContentNotInTree

// Body of UserManagerComposables' field lambdaB; the first commit lacks it. Members nothing reads are
// ContentNotInTree.
object ExtraContent {
    @JvmField val contentB: Any = ContentNotInTree.INSTANCE
}
