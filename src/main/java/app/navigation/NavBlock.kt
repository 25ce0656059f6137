/*
 * Supplies the configuration lambdas used when building navigation routes, as one function class
 * whose integer index chooses which builder to configure and how. Indices 0 to 9 set up route
 * arguments, indices 10, 12, 14, 15 and the even ones from 18 to 28 set navigation options, and
 * the remaining indices configure a popUpTo step. Each options block pops back to a named route
 * and passes popUpTo a fresh NavBlock, whose index selects the nested block that makes the pop
 * inclusive. The caller must pass the builder type that matches the index, because invoke casts
 * without checking.
 */
package app.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.PopUpToBuilder

/**
 * The index is fixed at construction and is the only state, so one instance gives the same effect
 * each time it is invoked.
 */
class NavBlock(@JvmField val index: Int) : (Any?) -> Unit {
    override fun invoke(obj: Any?) {
        // A mismatched builder throws ClassCastException at the cast. Any index not listed here,
        // including 29 and negative values, falls to the else branch and is treated as a
        // PopUpToBuilder.
        when (index) {
            0 -> {
                invoke1(obj as NavArgumentBuilder)
            }
            1 -> {
                invoke2(obj as NavArgumentBuilder)
            }
            2 -> {
                invoke3(obj as NavArgumentBuilder)
            }
            3 -> {
                invoke4(obj as NavArgumentBuilder)
            }
            4 -> {
                invoke5(obj as NavArgumentBuilder)
            }
            5 -> {
                invoke6(obj as NavArgumentBuilder)
            }
            6 -> {
                invoke7(obj as NavArgumentBuilder)
            }
            7 -> {
                invoke8(obj as NavArgumentBuilder)
            }
            8 -> {
                invoke9(obj as NavArgumentBuilder)
            }
            9 -> {
                invoke10(obj as NavArgumentBuilder)
            }
            10 -> {
                invoke11(obj as NavOptionsBuilder)
            }
            11 -> {
                invoke12(obj as PopUpToBuilder)
            }
            12 -> {
                invoke13(obj as NavOptionsBuilder)
            }
            13 -> {
                invoke14(obj as PopUpToBuilder)
            }
            14 -> {
                invoke15(obj as NavOptionsBuilder)
            }
            15 -> {
                invoke16(obj as NavOptionsBuilder)
            }
            16 -> {
                invoke17(obj as PopUpToBuilder)
            }
            17 -> {
                invoke18(obj as PopUpToBuilder)
            }
            18 -> {
                invoke19(obj as NavOptionsBuilder)
            }
            19 -> {
                invoke20(obj as PopUpToBuilder)
            }
            20 -> {
                invoke21(obj as NavOptionsBuilder)
            }
            21 -> {
                invoke22(obj as PopUpToBuilder)
            }
            22 -> {
                invoke23(obj as NavOptionsBuilder)
            }
            23 -> {
                invoke24(obj as PopUpToBuilder)
            }
            24 -> {
                invoke25(obj as NavOptionsBuilder)
            }
            25 -> {
                invoke26(obj as PopUpToBuilder)
            }
            26 -> {
                invoke27(obj as NavOptionsBuilder)
            }
            27 -> {
                invoke28(obj as PopUpToBuilder)
            }
            28 -> {
                invoke29(obj as NavOptionsBuilder)
            }
            else -> {
                // Covers every index without its own case; among the call sites shown, that is
                // only 29.
                invoke33(obj as PopUpToBuilder)
            }
        }
    }

    /**
     * Makes the argument an optional string: it is nullable with a null default, so the route may
     * leave it out.
     */
    fun invoke1(navArgument: NavArgumentBuilder) {
        val navType = NavType.StringType
        navArgument.type = navType
        navArgument.nullable = true
        navArgument.defaultValue = null
    }

    fun invoke10(navArgument: NavArgumentBuilder) {
        val navType = NavType.StringType
        navArgument.type = navType
        navArgument.nullable = true
        navArgument.defaultValue = null
    }

    fun invoke11(navOptions: NavOptionsBuilder) {
        // The NavBlock(11) passed here dispatches to invoke12, which marks the pop as inclusive,
        // so splash itself is removed as well.
        navOptions.popUpTo("splash", NavBlock(11))
    }

    fun invoke12(popUpToBuilder: PopUpToBuilder) {
        popUpToBuilder.inclusive = true
    }

    fun invoke13(navOptions: NavOptionsBuilder) {
        navOptions.popUpTo("account_login", NavBlock(13))
        // Single top stops a second copy of the destination from being stacked when it is already
        // on top.
        navOptions.launchSingleTop = true
    }

    fun invoke14(popUpToBuilder: PopUpToBuilder) {
        popUpToBuilder.inclusive = true
    }

    fun invoke15(navOptions: NavOptionsBuilder) {
        // Index 17 dispatches to invoke18, which sets inclusive, so account_login is removed
        // together with everything above it.
        navOptions.popUpTo("account_login", NavBlock(17))
        navOptions.launchSingleTop = true
    }

    fun invoke16(navOptions: NavOptionsBuilder) {
        // NavBlock(16) reaches invoke17 through the dispatch, which gives an inclusive pop of
        // registration without single top.
        navOptions.popUpTo("registration", NavBlock(16))
    }

    fun invoke17(popUpToBuilder: PopUpToBuilder) {
        popUpToBuilder.inclusive = true
    }

    fun invoke18(popUpToBuilder: PopUpToBuilder) {
        popUpToBuilder.inclusive = true
    }

    fun invoke19(navOptions: NavOptionsBuilder) {
        // NavBlock(19) dispatches to invoke20 for an inclusive pop of card_generator.
        navOptions.popUpTo("card_generator", NavBlock(19))
    }

    fun invoke2(navArgument: NavArgumentBuilder) {
        // Unlike the string arguments, this one is not made nullable, and it defaults to false
        // when omitted.
        val navType = NavType.BoolType
        navArgument.type = navType
        navArgument.defaultValue = false
    }

    fun invoke20(popUpToBuilder: PopUpToBuilder) {
        popUpToBuilder.inclusive = true
    }

    fun invoke21(navOptions: NavOptionsBuilder) {
        // NavBlock(21) leads to invoke22, which makes the pop inclusive.
        navOptions.popUpTo("classic_templates", NavBlock(21))
        navOptions.launchSingleTop = true
    }

    fun invoke22(popUpToBuilder: PopUpToBuilder) {
        popUpToBuilder.inclusive = true
    }

    fun invoke23(navOptions: NavOptionsBuilder) {
        // NavBlock(23) leads to invoke24 for an inclusive pop.
        navOptions.popUpTo("card_generator_v7", NavBlock(23))
    }

    fun invoke24(popUpToBuilder: PopUpToBuilder) {
        popUpToBuilder.inclusive = true
    }

    fun invoke25(navOptions: NavOptionsBuilder) {
        // NavBlock(25) reaches invoke26; invoke29 performs the same inclusive pop to login with
        // single top, but through index 29.
        navOptions.popUpTo("login", NavBlock(25))
        navOptions.launchSingleTop = true
    }

    fun invoke26(popUpToBuilder: PopUpToBuilder) {
        popUpToBuilder.inclusive = true
    }

    fun invoke27(navOptions: NavOptionsBuilder) {
        // NavBlock(27) reaches invoke28, so dashboard is popped inclusively.
        navOptions.popUpTo("dashboard", NavBlock(27))
        navOptions.launchSingleTop = true
    }

    fun invoke28(popUpToBuilder: PopUpToBuilder) {
        popUpToBuilder.inclusive = true
    }

    fun invoke29(navOptions: NavOptionsBuilder) {
        // Index 29 has no case in invoke, so this NavBlock falls to the else branch, where
        // invoke33 sets inclusive.
        navOptions.popUpTo("login", NavBlock(29))
        navOptions.launchSingleTop = true
    }

    fun invoke3(navArgument: NavArgumentBuilder) {
        val navType = NavType.StringType
        navArgument.type = navType
        navArgument.nullable = true
        navArgument.defaultValue = null
    }

    fun invoke33(popUpToBuilder: PopUpToBuilder) {
        popUpToBuilder.inclusive = true
    }

    fun invoke4(navArgument: NavArgumentBuilder) {
        val navType = NavType.StringType
        navArgument.type = navType
        navArgument.nullable = true
        navArgument.defaultValue = null
    }

    fun invoke5(navArgument: NavArgumentBuilder) {
        val navType = NavType.StringType
        navArgument.type = navType
        navArgument.nullable = true
        navArgument.defaultValue = null
    }

    fun invoke6(navArgument: NavArgumentBuilder) {
        val navType = NavType.StringType
        navArgument.type = navType
        navArgument.nullable = true
        navArgument.defaultValue = null
    }

    fun invoke7(navArgument: NavArgumentBuilder) {
        val navType = NavType.StringType
        navArgument.type = navType
        navArgument.nullable = true
        navArgument.defaultValue = null
    }

    fun invoke8(navArgument: NavArgumentBuilder) {
        val navType = NavType.StringType
        navArgument.type = navType
        navArgument.nullable = true
        navArgument.defaultValue = null
    }

    fun invoke9(navArgument: NavArgumentBuilder) {
        val navType = NavType.StringType
        navArgument.type = navType
        navArgument.nullable = true
        navArgument.defaultValue = null
    }
}
