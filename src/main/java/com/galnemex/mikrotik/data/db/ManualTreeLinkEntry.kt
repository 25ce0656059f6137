package com.galnemex.mikrotik.data.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/** Manually assigned parent link for a device; parent and child are identified
 *  by MAC address and serial number. */
@Entity(
    tableName = "manual_tree_links",
    indices = [
        Index(value = ["router_id", "child_mac", "child_serial"], unique = true),
        Index(value = ["router_id", "parent_mac", "parent_serial"]),
    ],
)
/**
 * A child has at most one manual parent per router. Rows of a router are removed with
 * clearAllForRouter. The serial fields default to empty, so a link can be made from MAC addresses
 * alone.
 */
data class ManualTreeLinkEntry(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    @ColumnInfo(name = "router_id") val routerId: String,
    @ColumnInfo(name = "parent_mac") val parentMac: String,
    @ColumnInfo(name = "parent_serial") val parentSerial: String = "",
    @ColumnInfo(name = "child_mac") val childMac: String,
    @ColumnInfo(name = "child_serial") val childSerial: String = "",
    @ColumnInfo(name = "created_at") val createdAt: Long = System.currentTimeMillis(),
)
