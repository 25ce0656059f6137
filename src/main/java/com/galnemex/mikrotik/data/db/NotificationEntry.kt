package com.galnemex.mikrotik.data.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * One alert in the notification centre. id 0 means not yet stored; the insert turns it into a
 * generated key.
 */
@Entity(
    tableName = "notification_log",
    indices = [Index("router_id"), Index("category"), Index("timestamp"), Index("is_read")],
)
data class NotificationEntry(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    @ColumnInfo(name = "router_id") val routerId: String,
    @ColumnInfo(name = "router_label") val routerLabel: String,
    @ColumnInfo(name = "router_host") val routerHost: String,
    val category: String,
    val title: String,
    val body: String,
    val timestamp: Long = System.currentTimeMillis(),
    @ColumnInfo(name = "is_read") val isRead: Boolean = false,
)
