/*
 * A single function object whose behaviour is picked by variant. Most variants return a copy of
 * CardManagementUiState with a few flags changed. Others build a horizontal slide-and-fade
 * transition, negate an offset, configure a navigation pop-up, mark a semantics heading, turn a
 * profile filter into a string, or map a File to its path. Each variant casts p1 to the type it
 * expects, so a wrong argument type raises ClassCastException. Several variants are identical
 * pairs: 0/15, 1/16, 2/17, 4/6, 5/7/10, 19/20/24 and 23/26.
 */
package app.ui.cardmanagement

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import app.network2.MultiLambda
import app.ui.common.ProfileFilterCount
import java.io.File
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder

class CardManagementStateLambda(private val variant: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any =
        when (variant) {
            0 -> (p1 as CardManagementUiState).copy(historySyncing = true)
            1 -> (p1 as CardManagementUiState).copy(historyLoaded = true)
            2 -> (p1 as CardManagementUiState).copy(historyLoaded = false)
            3 -> (p1 as CardManagementUiState).copy(confirmAction = null)
            // Starting a load also clears any earlier error.
            4 -> (p1 as CardManagementUiState).copy(autoDeleteLoading = true, error = null)
            5 -> (p1 as CardManagementUiState).copy(autoDeleteLoading = false)
            6 -> (p1 as CardManagementUiState).copy(autoDeleteLoading = true, error = null)
            7 -> (p1 as CardManagementUiState).copy(autoDeleteLoading = false)
            // Unlike 4 and 6, this keeps the current error.
            8 -> (p1 as CardManagementUiState).copy(autoDeleteLoading = true)
            // Besides stopping loading, resets autoDeleteOptions to a freshly built default
            // instance.
            9 -> {
                (p1 as CardManagementUiState).copy(
                    autoDeleteLoading = false,
                    autoDeleteOptions = CardManagementAutoDeleteOptions()
                )
            }
            10 -> (p1 as CardManagementUiState).copy(autoDeleteLoading = false)
            11 -> (p1 as CardManagementUiState).copy(expiredProfileBreakdownEnabled = true)
            12 -> (p1 as CardManagementUiState).copy(expiredProfileBreakdownEnabled = false)
            // Both log-loading flags always change together.
            13 -> (p1 as CardManagementUiState).copy(cardLogLoading = true, deletedCardLogLoading = true)
            14 -> (p1 as CardManagementUiState).copy(cardLogLoading = false, deletedCardLogLoading = false)
            15 -> (p1 as CardManagementUiState).copy(historySyncing = true)
            16 -> (p1 as CardManagementUiState).copy(historyLoaded = true)
            17 -> (p1 as CardManagementUiState).copy(historyLoaded = false)
            18 -> {
                // The cast is unchecked; the content state is an Int that is compared to choose
                // the direction.
                val scope = p1 as AnimatedContentTransitionScope<Int>
                // Forward moves (for example 1 to 2) enter with the MultiLambda(17) offset and
                // exit through variant 19. Backward moves (2 to 1) enter through variant 20 and
                // exit with MultiLambda(17). Each slide and fade lasts 300 ms.
                if (scope.targetState > scope.initialState) {
                    slideInHorizontally(tween(300), MultiLambda(17) as (Int) -> Int) + fadeIn(tween(300)) togetherWith
                        slideOutHorizontally(tween(300), CardManagementStateLambda(19) as (Int) -> Int) + fadeOut(tween(300))
                } else {
                    slideInHorizontally(tween(300), CardManagementStateLambda(20) as (Int) -> Int) + fadeIn(tween(300)) togetherWith
                        slideOutHorizontally(tween(300), MultiLambda(17) as (Int) -> Int) + fadeOut(tween(300))
                }
            }
            // Receives the full width and negates it, so 1080 becomes -1080, placing the content
            // one width to the left.
            19 -> {
                val i = p1 as Int
                -i
            }
            20 -> {
                val i = p1 as Int
                -i
            }
            // Pops the back stack up to "onboarding"; variant 22 makes it inclusive, so that
            // destination is removed too.
            21 -> {
                val builder = p1 as NavOptionsBuilder
                builder.popUpTo("onboarding", CardManagementStateLambda(22) as PopUpToBuilder.() -> Unit)
                Unit
            }
            22 -> {
                val builder = p1 as PopUpToBuilder
                builder.inclusive = true
                Unit
            }
            // Marks the node as a heading for accessibility services.
            23 -> {
                val builder = p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver
                builder.heading()
                Unit
            }
            24 -> {
                val i = p1 as Int
                -i
            }
            // A filter with a null name still yields a fixed non-null string beginning with a NUL
            // character.
            25 -> {
                val filter = p1 as ProfileFilterCount
                filter.name ?: "\u0000all"
            }
            26 -> {
                val builder = p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver
                builder.heading()
                Unit
            }
            // Variants 27 and 28 do nothing and return Unit.
            27 -> Unit
            28 -> Unit
            else -> (p1 as File).absolutePath
        }
}
