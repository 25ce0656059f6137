/*
 * Acts as a one-argument function whose behaviour is chosen by kind at construction. With kind 0
 * the argument must be a HotspotUser. Its details are formatted as text lines, copied to the
 * clipboard and confirmed with a short toast, and Unit is returned. With any other kind the
 * argument is a nullable Bundle of saved navigation state, which is written into the store of the
 * NavController found from the context, and that controller is returned.
 */
package ui.hotspot

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import app.network2.HotspotUser
import bundles.getBundleValue2
import bundles.getIntArrayValue2
import bundles.getParcelableArrayListValue
import bundles.getStringArrayListValue
import com.galnemex.mikrotik.R
import navhost.findNavController
import navigation.NavBackStackEntryState
import androidx.navigation.NavController
import ui.accesspoints.ClipboardUtils.Companion.copyToClipboard

/**
 * Because it implements a function type, callers can invoke it directly; the untyped argument
 * means a wrong argument type fails at the cast with ClassCastException.
 */
class UserCopyOrRestoreAction(
    private val context: Context,
    private val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val user = p1 as HotspotUser
                val text = buildString {
                    // Username, password and profile lines are always written, with an empty value
                    // when missing; server and comment lines appear only when present and not
                    // blank.
                    append("Username: ").append(user.name ?: "").append('\n')
                    append("Password: ").append(user.raw["password"] ?: "").append('\n')
                    append("Profile: ").append(user.profile ?: "").append('\n')
                    user.raw["server"]?.ifBlank { null }?.let { append("Server: ").append(it).append('\n') }
                    user.raw["comment"]?.ifBlank { null }?.let { append("Comment: ").append(it).append('\n') }
                }
                copyToClipboard(context, "Hotspot user", text)
                Toast.makeText(context, context.getString(R.string.copied_toast), Toast.LENGTH_SHORT).show()
            }
            else -> {
                // A null bundle skips every restoring step, and only the looked-up controller is
                // returned.
                val navState = p1 as Bundle?
                var navController: NavController = findNavController(context)
                if (navState != null) {
                    // Setting the class loader first lets the parcelable entries read below be
                    // unmarshalled with the app's classes.
                    navState.setClassLoader(navController.context.classLoader)
                }
                val navStore = navController.navigatorStore
                val value = navStore.backStackStates
                if (navState != null) {
                    // A key missing from the bundle sets the matching store field to null instead
                    // of keeping an earlier value.
                    navStore.navigatorState = if (navState.containsKey("android-support-nav:controller:navigatorState"))
                        getBundleValue2("android-support-nav:controller:navigatorState", navState) else null
                    navStore.backStackBundles = if (navState.containsKey("android-support-nav:controller:backStack")) {
                        val backStack = getParcelableArrayListValue(navState, "android-support-nav:controller:backStack", Bundle::class)
                        backStack.toTypedArray()
                    } else null
                    // Existing saved back-stack states are dropped first, so the map ends up
                    // holding only what this bundle lists.
                    value.clear()
                    val backStackDestIds = "android-support-nav:controller:backStackDestIds"
                    if (navState.containsKey(backStackDestIds) && navState.containsKey("android-support-nav:controller:backStackIds")) {
                        val destIds = getIntArrayValue2(backStackDestIds, navState)
                        val ids = getStringArrayListValue("android-support-nav:controller:backStackIds", navState)
                        // Destination ids and back-stack ids are paired by index, so ids needs at
                        // least as many entries as destIds; e.g. destIds [7, 9] with ids ["a",
                        // "b"] stores 7 to "a" and 9 to "b".
                        destIds.forEachIndexed { index, destId ->
                            val backStackId = ids[index] as String?
                            // an empty id is stored as no id
                            val stringToStore = if (backStackId != "") backStackId else null
                            navStore.labelsById[destId] = stringToStore
                        }
                    }
                    if (navState.containsKey("android-support-nav:controller:backStackStates")) {
                        val alStates = getStringArrayListValue("android-support-nav:controller:backStackStates", navState)
                        // Each listed uuid has its own key. A uuid whose key is absent is skipped,
                        // and each present list becomes a deque of entry states in the same order.
                        for (uuid in alStates) {
                            val str = "android-support-nav:controller:backStackStates:$uuid"
                            if (navState.containsKey(str)) {
                                val parcelableArrayList = getParcelableArrayListValue(navState, str, Bundle::class)
                                val arrayDeque = ArrayDeque<NavBackStackEntryState>(parcelableArrayList.size)
                                for (backStackState in parcelableArrayList) {
                                    arrayDeque.addLast(NavBackStackEntryState(backStackState as Bundle))
                                }
                                value.put(uuid, arrayDeque)
                            }
                        }
                    }
                }
                if (navState != null) {
                    val deepLinkHandled = "android-support-nav:controller:deepLinkHandled"
                    val didDeepLink = navState.getBoolean(deepLinkHandled, false)
                    // The two lookups with opposite defaults tell a stored false apart from a
                    // missing key. A missing key gives null and a stored value gives itself, so
                    // after the elvis deepLinkHandled equals the stored flag, or false when
                    // absent.
                    val handled: Boolean? = if (!didDeepLink && navState.getBoolean(deepLinkHandled, true)) null else didDeepLink
                    navController.deepLinkHandled = handled ?: false
                }
                navController
            }
        }
    }
}
