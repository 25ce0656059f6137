/*
 * Selects one of six behaviours by caseIndex, using two captured strings and one argument whose
 * type depends on the case. Cases 0 and 1 pass the router id, the second string and a
 * SQLiteConnection to DAO query helpers. Cases 2 and 3 are filters over AccessPointDevice, case 4
 * sets a semantics description, and any other index matches a UserManagerUser. Because invoke
 * returns Any, callers must cast the result to whatever their case produces.
 */
package com.galnemex.mikrotik.data.db

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import app.network2.UserManagerUser
import com.galnemex.mikrotik.data.model.AccessPointDevice
import androidx.sqlite.SQLiteConnection

public class FilterLambda(
    public open val caseIndex: Int,
    public open val captured1: String?,
    public open val captured2: String?,
) : (Any) -> Any {
    public override fun invoke(p: Any): Any =
        when (caseIndex) {
            0 -> {
                val routerId: String? = captured1
                val category: String = captured2!!
                NotificationDao_Impl.getByRouterAndCategoryQuery(routerId, category, p as SQLiteConnection)
            }
            1 -> {
                val routerId: String? = captured1
                val bucket: String = captured2!!
                TrafficDao_Impl.queryByRouterAndBucket(routerId, bucket, p as SQLiteConnection)
            }
            2 -> {
                val device: AccessPointDevice = p as AccessPointDevice
                // Every device passes when captured1 is non-blank or captured2 is blank. Otherwise
                // "__OTHER__" keeps devices whose type and vendor are both blank, and any other
                // value must match the type or the vendor, ignoring case. A null in either string
                // throws here.
                captured1!!.isNotBlank() || captured2!!.isBlank() || (
                    if (captured2 == "__OTHER__") {
                        device.effectiveType.isBlank() && device.vendor.isBlank()
                    } else {
                        device.effectiveType.equals(captured2, ignoreCase = true)
                            || device.vendor.equals(captured2, ignoreCase = true)
                    })
            }
            3 -> {
                val device: AccessPointDevice = p as AccessPointDevice
                // Uses the same bypass as case 2, then keeps devices that list captured2 among
                // their discovery methods, ignoring case.
                captured1!!.isNotBlank() || captured2!!.isBlank() || (device.discoveryMethods.any { it.equals(captured2, ignoreCase = true) })
            }
            4 -> {
                val receiver: SemanticsPropertyReceiver = p as SemanticsPropertyReceiver
                // Joins both strings with a comma and a space, and a null one prints as "null".
                receiver.contentDescription = "$captured1, $captured2"
                Unit
            }
            else -> {
                val device: UserManagerUser = p as UserManagerUser
                // The username must equal captured1, ignoring case. A null or blank captured2
                // skips the customer check; otherwise the customer must exactly equal the trimmed
                // captured2.
                device.username.equals(captured1, ignoreCase = true)
                    && (captured2.isNullOrBlank() || device.customer == captured2?.trim())
            }
        }
}
