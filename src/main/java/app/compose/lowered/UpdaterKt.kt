/*
 * Updates a node property from Java only when its value changes.
 */
@file:JvmName("UpdaterKt")

package app.compose.lowered

import androidx.compose.runtime.Composer

// Java name for Updater's set-impl: stores the value in the composer's slot and applies the
// block to the node when it is new or changed, as Updater.set does.

@JvmName("set_impl_2")
fun <T, V> loweredUpdaterSet(composer: Composer, value: V, block: T.(V) -> Unit) {
    // While inserting, the node is new, so block always runs. Otherwise it runs only when the
    // stored value is unequal.
    if (composer.inserting || composer.rememberedValue() != value) {
        composer.updateRememberedValue(value)
        // Queues block to run on the current node with the value.
        composer.apply(value, block)
    }
}
