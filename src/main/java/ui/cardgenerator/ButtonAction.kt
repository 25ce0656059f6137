/*
 * Provides static slots lambda0 through lambda23 for the card generator screens. Three of them,
 * lambda2, lambda4 and lambda7, hold the same dropdown arrow icon. Its null content description
 * adds nothing to accessibility output. Every other field holds the one shared
 * ContentNotInTree.INSTANCE, typed as Any.
 */
package ui.cardgenerator

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.compose.helpers.ContentNotInTree

/**
 * Bodies of CardComposables's and ComposableSingletons's fields; the first commit lacks them; members
 * nothing reads are ContentNotInTree.
 */
object ButtonAction {
    /**
     * An Any-typed entry has no composable signature, so a reader has to cast it before calling
     * it. The three icon fields are the only ones typed as composable functions.
     */
    @JvmField val lambda0: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda1: Any = ContentNotInTree.INSTANCE
    // Dropdown toggle of UserManagerSettingsSection (CardComposables.cardLambda21).
    @JvmField val lambda2: @Composable () -> Unit = { Icon(Icons.Default.ArrowDropDown, null) }
    @JvmField val lambda3: Any = ContentNotInTree.INSTANCE
    // Dropdown toggle of UserManagerSettingsSection (CardComposables.cardLambda23).
    @JvmField val lambda4: @Composable () -> Unit = { Icon(Icons.Default.ArrowDropDown, null) }
    @JvmField val lambda5: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda6: Any = ContentNotInTree.INSTANCE
    // Dropdown toggle of UserManagerSettingsSection (CardComposables.cardLambda26).
    @JvmField val lambda7: @Composable () -> Unit = { Icon(Icons.Default.ArrowDropDown, null) }
    @JvmField val lambda8: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda9: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda10: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda11: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda12: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda13: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda14: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda15: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda16: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda17: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda18: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda19: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda20: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda21: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda22: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda23: Any = ContentNotInTree.INSTANCE
}
