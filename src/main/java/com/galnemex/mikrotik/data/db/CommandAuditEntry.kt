/*
 * Defines one audit row per router command, holding its risk level, outcome and summary; an id of
 * 0 makes the insert generate a key, and timestamp defaults to creation time.
 */
package com.galnemex.mikrotik.data.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "command_audit_log")
data class CommandAuditEntry(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    @ColumnInfo(name = "router_id") val routerId: String = "",
    val command: String,
    val description: String,
    @ColumnInfo(name = "risk_level") val riskLevel: String,
    val timestamp: Long = System.currentTimeMillis(),
    val success: Boolean,
    @ColumnInfo(name = "result_summary") val resultSummary: String,
)
