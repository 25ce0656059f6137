/*
 * Every call casts its single argument to the type its kind expects, so passing the wrong type
 * throws ClassCastException. Then it either changes that builder in place and returns Unit, or
 * returns a derived value. Navigation-option kinds create a second instance as their popUpTo block
 * (0 uses 1, 13 uses 14, 20 uses 21, 22 uses 23), so each pair must keep matching numbers.
 */
package app.navigation

import android.content.Context
import android.content.ContextWrapper
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import com.galnemex.mikrotik.data.model.DiscoveredDevice
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import app.settings2.SavedRouter

/**
 * Small one-argument callbacks selected by [kind]: navigation options, screen transitions,
 * key selectors and steps through context, cause and destination chains.
 */
class NavActionLambda(
    @JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?) : Any? {
        when (kind) {
        0 -> {
            val navOptionsBuilder = p1 as NavOptionsBuilder
            // This pops the stack back to revenue_dashboard, and because kind 1 sets inclusive,
            // that destination is removed as well. launchSingleTop then keeps a second copy of the
            // target from stacking on top.
            navOptionsBuilder.popUpTo("revenue_dashboard", NavActionLambda(1) as PopUpToBuilder.() -> Unit)
            navOptionsBuilder.launchSingleTop = true
        }
        1 -> {
            val navGraphBuilder = p1 as PopUpToBuilder
            navGraphBuilder.inclusive = true
        }
        2 -> {
            val navGraphBuilder = p1 as PopUpToBuilder
            navGraphBuilder.inclusive = true
        }
        3 -> {
            val navGraphBuilder = p1 as PopUpToBuilder
            navGraphBuilder.inclusive = true
        }
        4 -> {
            val navGraphBuilder = p1 as PopUpToBuilder
            navGraphBuilder.inclusive = true
        }
        // Kinds 5 and 7 are the same 350 ms fade-in, and 6 and 8 the matching fade-out, so
        // entering and leaving screens take equally long.
        5 -> {
            return fadeIn(tween(350))
        }
        6 -> {
            return fadeOut(tween(350))
        }
        7 -> {
            return fadeIn(tween(350))
        }
        8 -> {
            return fadeOut(tween(350))
        }
        9 -> {
            val navGraphBuilder = p1 as PopUpToBuilder
            navGraphBuilder.inclusive = true
        }
        10 -> {
            val navGraphBuilder = p1 as PopUpToBuilder
            navGraphBuilder.inclusive = true
        }
        11 -> {
            val navGraphBuilder = p1 as PopUpToBuilder
            navGraphBuilder.inclusive = true
        }
        // Kinds 12 and 16 do nothing and, like 15, give Unit.
        12 -> {
        }
        13 -> {
            val navGraphBuilder = p1 as NavOptionsBuilder
            // Unlike 20 and 22, this pops to login inclusively but leaves launchSingleTop unset.
            navGraphBuilder.popUpTo("login", NavActionLambda(14) as PopUpToBuilder.() -> Unit)
        }
        14 -> {
            val navGraphBuilder = p1 as PopUpToBuilder
            navGraphBuilder.inclusive = true
        }
        15 -> {
            return Unit
        }
        16 -> {
        }
        17 -> {
            return (p1 as SavedRouter).id
        }
        18 -> {
            return (p1 as DiscoveredDevice).host
        }
        19 -> {
            // A device without a mac gives an empty string, so this selector never returns null.
            return (p1 as DiscoveredDevice).mac ?: ""
        }
        20 -> {
            val navOptionsBuilder2 = p1 as NavOptionsBuilder
            navOptionsBuilder2.popUpTo("login", NavActionLambda(21) as PopUpToBuilder.() -> Unit)
            navOptionsBuilder2.launchSingleTop = true
        }
        21 -> {
            val navGraphBuilder = p1 as PopUpToBuilder
            navGraphBuilder.inclusive = true
        }
        22 -> {
            val navOptionsBuilder2 = p1 as NavOptionsBuilder
            navOptionsBuilder2.popUpTo("login", NavActionLambda(23) as PopUpToBuilder.() -> Unit)
            navOptionsBuilder2.launchSingleTop = true
        }
        23 -> {
            val navGraphBuilder = p1 as PopUpToBuilder
            navGraphBuilder.inclusive = true
        }
        24 -> {
            // Gives null once the root cause is reached.
            return (p1 as Throwable).cause
        }
        25 -> {
            val context = p1 as Context
            // Unwraps one ContextWrapper layer. A context that is not a wrapper gives null, which
            // stops any further unwrapping.
            return if (context is ContextWrapper) context.baseContext else null
        }
        26 -> {
            val context = p1 as Context
            return if (context is ContextWrapper) context.baseContext else null
        }
        27 -> {
            // Builds a new NavControllerViewModel through a constructor that is not public, which
            // the suppressions allow. The argument is ignored.
            @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
            return androidx.navigation.NavControllerViewModel()
        }
        28 -> {
            // Gives null for a destination that has no route.
            return (p1 as NavDestination).route
        }
        else -> {
            val navDestination = p1 as NavDestination
            // A graph steps to its start destination; any other destination ends the chain
            return if (navDestination is NavGraph) {
                // findNode can itself give null when the start id is not in the graph.
                navDestination.findNode(navDestination.startDestinationId)
            } else null
        }
    }
        // Only the cases that change a builder reach this line.
        return Unit
    }

}
