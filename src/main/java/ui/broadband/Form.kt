/*
 * Collects static slots that Java readers look up by their numbered names. Most of them hold the
 * one shared ContentNotInTree.INSTANCE and are typed Any, so a reader gets that object and has to
 * know its real type. Only lambda27 and lambda41 hold composable bodies, each drawing a single
 * icon. Indexes 1, 2, 4, 10 and 28 are held in Helpers rather than here, and the numbering jumps
 * from 27 to 37.
 */
package ui.broadband

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.compose.helpers.ContentNotInTree
import app.icons.AppIcons
import com.galnemex.mikrotik.R

/**
 * Bodies of ComposableSingletons's fields; the first commit lacks them; members nothing reads are
 * ContentNotInTree.
 */
object Form {
    /**
     * Every Any-typed field here refers to the same object, so comparing any two of them by
     * reference gives equal.
     */
    @JvmField val lambda3: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda5: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda6: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda7: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda8: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda9: Any = ContentNotInTree.INSTANCE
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
    @JvmField val lambda24: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda25: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda26: Any = ContentNotInTree.INSTANCE
    // The search field's clear button (composable27, read by ButtonLambda).
    @JvmField val lambda27: @Composable () -> Unit = { Icon(AppIcons.clearIcon(), stringResource(R.string.action_clear_search)) }
    @JvmField val lambda37: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda38: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda39: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda40: Any = ContentNotInTree.INSTANCE
    // The dropdown toggle of SelectableTextField (composable41, read by vlan.ui.ComposeActionLambda).
    @JvmField val lambda41: @Composable () -> Unit = { Icon(Icons.Default.ArrowDropDown, null) }
    @JvmField val lambda42: Any = ContentNotInTree.INSTANCE
}
