/*
 * Supplies one composable body that draws one of two unrelated pieces of UI, depending on which
 * constructor built it. The first constructor stores a router list, the selected id, a status
 * store, a selection callback and the menu's open state. From these, invoke emits one dropdown
 * item per router, with a favourite star, a host:port line, a status badge, a leading status icon
 * and a Selected marker. The second constructor stores context, navigation and three mutable
 * flags, and invoke hands them to an account layout as two separate content lambdas. Both forms
 * share the expanded flag and the menuExpanded state.
 */
package app.dashboard

import app.compose.helpers.ComposableBridge

import android.content.Context
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.settings2.SavedRouter
import app.theme.LocalExtColors
import androidx.navigation.NavController

/**
 * Implements a composable that takes one untyped argument, which invoke never reads; all data
 * comes from the fields.
 */
class DetailsMenuContent : @Composable (Any) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    // 0: router entries of the dropdown menu, 1: account hub list item
    private val kind: Int
    /**
     * Router-menu form: sets kind 0 and every field the router branch reads, leaving context, the
     * launch flags and navController null.
     */
    constructor(routers: List<app.settings2.SavedRouter>, selectedRouterId: String?, statusStore: app.ui.common.RouterStatusStore, expanded: Boolean, onSelect: (SavedRouter) -> Unit, menuExpanded: androidx.compose.runtime.MutableState<Boolean>) {
        kind = 0
        this.routers = routers
        this.selectedRouterId = selectedRouterId
        this.statusStore = statusStore
        this.expanded = expanded
        this.onSelect = onSelect
        this.menuExpanded = menuExpanded
    }

    /**
     * Account-hub form: sets kind 1; routers, selectedRouterId, statusStore and onSelect stay
     * null, so this instance must only take the account branch.
     */
    constructor(
        expanded: Boolean,
        context: Context,
        menuExpanded: androidx.compose.runtime.MutableState<Boolean>,
        launchStateLoading: androidx.compose.runtime.MutableState<Boolean>,
        launchStateError: androidx.compose.runtime.MutableState<Boolean>,
        navController: NavController
    ) {
        kind = 1
        this.expanded = expanded
        this.context = context
        this.menuExpanded = menuExpanded
        this.launchStateLoading = launchStateLoading
        this.launchStateError = launchStateError
        this.navController = navController
    }

    /**
     * Fields are nullable because each constructor fills only its own group; the !! reads in the
     * router branch hold because the kind-0 constructor sets all of them from non-null parameters.
     */
    private var routers: List<app.settings2.SavedRouter>? = null
    private var selectedRouterId: String? = null
    private var statusStore: app.ui.common.RouterStatusStore? = null
    /**
     * Read by both branches: the router branch checks it in onClick, and the account branch passes
     * it to the layout.
     */
    private var expanded: Boolean = false
    private var onSelect: ((SavedRouter) -> Unit)? = null

    /**
     * Owned by the caller; writing false here is how a router click closes the surrounding menu.
     */
    private var menuExpanded: androidx.compose.runtime.MutableState<Boolean>? = null

    private var context: Context? = null
    private var launchStateLoading: androidx.compose.runtime.MutableState<Boolean>? = null
    private var launchStateError: androidx.compose.runtime.MutableState<Boolean>? = null
    private var navController: NavController? = null

    @Composable
    override fun invoke(scope: Any) {
        // Any kind other than 0 renders the account layout; the two constructors only ever set 0
        // or 1.
        when (kind) {
            0 -> {
                // Fields are copied to locals once before the loop, so every item and its click
                // lambda use the same list, store and callback.
                val routerList = this.routers!!
                val selectedId = this.selectedRouterId
                val store = this.statusStore
                val onRouterSelected = this.onSelect
                routerList.forEach { router ->
            val selected = router.id == selectedId
            // Looked up per router on each composition; the one result drives the badge colour,
            // the badge label and the leading icon together.
            val status = store!!.statusOf(router.id)

            // The when must cover every RouterStatus value, so a new status fails to compile here
            // until it gets a colour; OFFLINE uses a fixed colour rather than a theme one.
            val statusColor: Color = when (status) {
                app.network2.RouterStatus.ONLINE -> MaterialTheme.colorScheme.onSurfaceVariant
                app.network2.RouterStatus.OFFLINE -> Color(0xFF8B1E24)
                app.network2.RouterStatus.REFRESHING -> LocalExtColors.current.warning
            }

            DropdownMenuItem(
                text = {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // weight(1f) gives the name column all the width the badge does not need,
                        // keeping the badge at the row's end.
                        Column(modifier = Modifier.weight(1f)) {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                // The star and its 6dp gap appear only for favourites, so
                                // non-favourite names start flush left.
                                if (router.favorite) {
                                    Icon(
                                        painter = androidx.compose.ui.res.painterResource(id = com.galnemex.mikrotik.R.drawable.ic_round_star_24),
                                        contentDescription = null,
                                        modifier = Modifier.size(16.dp),
                                        tint = LocalExtColors.current.warning
                                    )
                                    Spacer(modifier = Modifier.width(6.dp))
                                }
                                Text(router.name)
                            }
                            // For host "r1" and port 22, this shows "r1:22".
                            Text(
                                text = "${router.host}:${router.port}",
                                color = MaterialTheme.colorScheme.onSurfaceVariant
                            )
                        }

                        // The badge text and its border share statusColor, so text and outline
                        // always match the status.
                        val badgeLabel = app.ui.common.RouterStatusStore.labelFor(status)

                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(10.dp))
                                .border(1.dp, statusColor, RoundedCornerShape(10.dp))
                                .padding(horizontal = 10.dp, vertical = 4.dp)
                        ) {
                            Text(text = badgeLabel, color = statusColor)
                        }
                    }
                },
                onClick = {
                    if (selected && expanded) {
                        // Tapping the current router while expanded only closes the menu and skips
                        // onSelect; with selected true and expanded false, the click falls to the
                        // else branch and selects the router again.
                        menuExpanded!!.value = false
                    } else {
                        // The callback runs before the menu closes, within the same click.
                        onRouterSelected!!(router)
                        menuExpanded!!.value = false
                    }
                },
                leadingIcon = {
                    when (status) {
                        // Online routers get a more-vert icon tinted with the online colour.
                        app.network2.RouterStatus.ONLINE -> {
                            Icon(
                                painter = androidx.compose.ui.res.painterResource(id = com.galnemex.mikrotik.R.drawable.ic_round_more_vert_24),
                                contentDescription = null,
                                modifier = Modifier.size(20.dp),
                                tint = statusColor
                            )
                        }

                        app.network2.RouterStatus.OFFLINE, app.network2.RouterStatus.REFRESHING -> {
                            CircularProgressIndicator(
                                modifier = Modifier.size(16.dp),
                                strokeWidth = 2.dp,
                                color = statusColor
                            )
                        }
                    }
                },
                trailingIcon = {
                    if (selected) {
                        // Only the selected router shows this label; the others get a zero-height
                        // spacer, so the trailing slot stays filled but shows nothing.
                        Text("Selected", color = MaterialTheme.colorScheme.primary)
                    } else {
                        Spacer(modifier = Modifier.height(0.dp))
                    }
                }
            )
                }
            }

            else -> app.settings2.ResponsiveAccountPair(
                expanded = this.expanded,
                prefsContent = firewall.ScreenContentLambda(this.context, this.menuExpanded, this.launchStateLoading, this.launchStateError, 4),
                routersContent = app.settings.ScreenContentLambdas(this.navController, 3)
            )
        }
    }
}
