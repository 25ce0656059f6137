/*
 * Configures one optional navigation text argument.
 */
package app.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * The builder of the optional text arguments of the route graph (app.ui.DispatchingLambda, kind 5):
 * 0 name, 1 addDevice, 2 hostPrefill, 3 mac, 4 interface, 5 notice, 6 and 7 returnTo,
 * 8 routerVersion, 9 startupError. Each is a nullable string that is absent by default.
 */
class NavArgumentSpec(private val kind: Int) : (NavArgumentBuilder) -> Unit {
    /**
     * With nullable set and a null default, a route string may leave the argument out, and the
     * destination then reads null.
     */
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.StringType
        builder.nullable = true
        builder.defaultValue = null
    }
}
