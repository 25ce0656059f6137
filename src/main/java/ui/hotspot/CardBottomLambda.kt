/*
 * One function object stands in for many small callbacks, and its integer id picks which body runs
 * on each call. Callers pass one untyped argument that must be the type the branch casts to, or
 * the cast throws ClassCastException. Branches fall into five groups: text formatting, key
 * extraction, navigation and JSON builder setup, one canvas drawing, and UiState updates that
 * return a changed copy. No state is kept between calls apart from the fixed id.
 */
package ui.hotspot

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import app.compose.helpers.ComposeHelpers
import app.fendevia.LoadStatus
import app.fendevia.UiState
import app.network2.ActiveSession
import app.network2.FilterOption
import app.network2.HotspotCookie
import app.network2.HotspotServer
import app.network2.HotspotUser
import app.network2.HotspotUserProfile
import app.network2.IpBinding2
import app.network2.TrafficInterface
import app.subscriber.SubscriberSummary
import app.ui.subscribers.toLogicInput
import formatting.TextFormatter
import kotlinx.serialization.json.JsonBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder

/**
 * The id is fixed at construction and is never checked against a range, so any id outside 0 to 28
 * runs the UiState fallback at the end of invoke.
 */
class CardBottomLambda(
    val id: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (id) {
            0 -> {
                return TextFormatter.format(p1 as String)
            }
            1 -> {
                return TextFormatter.format(p1 as String)
            }
            2 -> {
                // Branches 2 to 6 return the entity's id, or the hashCode as a String when id is
                // null, so equal objects with no id still give equal keys.
                val profile = p1 as HotspotUserProfile
                return profile.id ?: profile.hashCode().toString()
            }
            3 -> {
                val session = p1 as ActiveSession
                return session.id ?: session.hashCode().toString()
            }
            4 -> {
                val cookie = p1 as HotspotCookie
                return cookie.id ?: cookie.hashCode().toString()
            }
            5 -> {
                val binding = p1 as IpBinding2
                return binding.id ?: binding.hashCode().toString()
            }
            6 -> {
                val user = p1 as HotspotUser
                return user.id ?: user.hashCode().toString()
            }
            7 -> {
                val builder = p1 as NavOptionsBuilder
                // Branches 7, 19 and 21 are the same, and each builds a fresh instance whose id is
                // the next number (8, 20, 22). That instance sets inclusive, so the "login"
                // destination itself is popped too.
                builder.popUpTo("login", CardBottomLambda(8) as PopUpToBuilder.() -> Unit)
                // launchSingleTop avoids stacking a second copy of the destination when it is
                // already on top.
                builder.launchSingleTop = true
                return Unit
            }
            8 -> {
                (p1 as PopUpToBuilder).inclusive = true
                return Unit
            }
            9 -> {
                val server = p1 as HotspotServer
                // Unlike branches 2 to 6, a null id falls back to the server's name, not to a
                // hash.
                return server.id ?: server.name
            }
            10 -> {
                return (p1 as MatchResult).value
            }
            11 -> {
                return (p1 as SubscriberSummary).toLogicInput()
            }
            12 -> {
                p1 as String
                return Unit
            }
            13 -> {
                val entry = p1 as Map.Entry<*, *>
                val key = entry.key as String
                // Number.toInt truncates, so an entry "limit" to 2.7 yields "limit=2".
                return key + "=" + (entry.value as Number).toInt()
            }
            14 -> {
                (p1 as PopUpToBuilder).inclusive = true
                return Unit
            }
            15 -> {
                // Java's Formatter treats a negative Byte as unsigned, so 10 gives "0a" and -1
                // gives "ff", which is always two hex digits.
                return String.format("%02x", p1 as Byte)
            }
            16 -> {
                val builder = p1 as JsonBuilder
                // These two flags let parsing accept unknown keys and relaxed syntax instead of
                // throwing.
                builder.ignoreUnknownKeys = true
                builder.isLenient = true
                return Unit
            }
            17 -> {
                return String.format("%02x", p1 as Byte)
            }
            18 -> {
                return ((p1 as Pair<*, *>).first as FilterOption).name
            }
            19 -> {
                val builder = p1 as NavOptionsBuilder
                builder.popUpTo("login", CardBottomLambda(20) as PopUpToBuilder.() -> Unit)
                builder.launchSingleTop = true
                return Unit
            }
            20 -> {
                (p1 as PopUpToBuilder).inclusive = true
                return Unit
            }
            21 -> {
                val builder = p1 as NavOptionsBuilder
                builder.popUpTo("login", CardBottomLambda(22) as PopUpToBuilder.() -> Unit)
                builder.launchSingleTop = true
                return Unit
            }
            22 -> {
                (p1 as PopUpToBuilder).inclusive = true
                return Unit
            }
            23 -> {
                // Faint diagonal stripes plus a circle centred on the top-right corner
                val scope = p1 as DrawScope
                val strokeWidth = with(scope) { 1.dp.toPx() }
                val lineColor = Color.White.copy(alpha = 0.08f)
                for (i in 0 until 6) {
                    // Each stripe runs from the top edge down and to the left at 45 degrees,
                    // dropping one pixel per pixel across, so it ends a full height to the left.
                    val x = ComposeHelpers.stripePosition(i, 0.12f, 0.54f, scope.size.width)
                    scope.drawLine(
                        lineColor,
                        Offset(x, 0f),
                        Offset(x - scope.size.height, scope.size.height),
                        strokeWidth,
                    )
                }
                val circleColor = Color.White.copy(alpha = 0.05f)
                // The radius scales with the shorter side, so a 200 by 100 area gives 44 px.
                // Centred on the corner, only a quarter of the circle shows.
                val radius = 0.44f * scope.size.minDimension
                scope.drawCircle(circleColor, radius, Offset(scope.size.width, 0f))
                return Unit
            }
            24 -> {
                return (p1 as TrafficInterface).name
            }
            25 -> {
                // Branches 25 to 28 return a changed copy and leave the passed state unchanged.
                return (p1 as UiState).copy(showDetails = false)
            }
            26 -> {
                return (p1 as UiState).copy(showDialog = false)
            }
            27 -> {
                return (p1 as UiState).copy(isSaving = false)
            }
            28 -> {
                // Both fields change in one copy, so no state is ever produced that shows the
                // error while still loading.
                return (p1 as UiState).copy(loadStatus = LoadStatus.ERROR, isLoading = false)
            }
        }
        // This fallback serves id 29 and any other unmatched id.
        return (p1 as UiState).copy(showConfirmation = false)
    }
}
