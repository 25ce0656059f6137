/*
 * Holds three captured strings and picks one of two unrelated actions by caseIndex. Case 0 deletes
 * the manual tree link matching the router id, child MAC and child serial on the given
 * SQLiteConnection. Any other index takes a SavedRouter and returns a copy with its three map
 * fields replaced.
 */
package com.galnemex.mikrotik.data.db

import app.settings2.SavedRouter
import androidx.sqlite.SQLiteConnection

public class ManualTreeLambda(
    public open val caseIndex: Int,
    public open val captured1: String?,
    public open val captured2: String?,
    public open val captured3: String?,
) : (Any) -> Any {
    public override fun invoke(p: Any): Any =
        when (caseIndex) {
            0 -> {
                val routerId: String? = captured1
                val childMac: String = captured2!!
                val childSerial: String = captured3!!
                val _stmt = (p as SQLiteConnection).prepare("DELETE FROM manual_tree_links WHERE router_id = ? AND child_mac = ? AND child_serial = ?")
                try {
                    if (routerId == null) _stmt.bindNull(1) else _stmt.bindText(1, routerId)
                    _stmt.bindText(2, childMac)
                    _stmt.bindText(3, childSerial)
                    _stmt.step()
                } finally {
                    // Closing in finally releases the statement even when binding or stepping
                    // throws.
                    _stmt.close()
                }
                Unit
            }
            else -> {
                val entry: SavedRouter = p as SavedRouter
                // Null or blank captured strings become null in the copy, so they clear those
                // fields.
                entry.copy(
                    map1 = captured1?.takeIf { it.isNotBlank() },
                    map2 = captured2?.takeIf { it.isNotBlank() },
                    map3 = captured3?.takeIf { it.isNotBlank() },
                )
            }
        }
}
