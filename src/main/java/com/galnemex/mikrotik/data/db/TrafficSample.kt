package com.galnemex.mikrotik.data.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/** One traffic reading of a router interface, in bits per second. */
@Entity(
    tableName = "traffic_samples",
    indices = [Index(value = ["router_id", "interface_name", "timestamp"])],
)
data class TrafficSample(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    @ColumnInfo(name = "router_id", defaultValue = "''") val routerId: String = "",
    @ColumnInfo(name = "interface_name") val interfaceName: String,
    @ColumnInfo(name = "timestamp") val timestampMillis: Long,
    @ColumnInfo(name = "rx_bits_per_second") val rxBitsPerSecond: Long,
    @ColumnInfo(name = "tx_bits_per_second") val txBitsPerSecond: Long,
)

/** Average rates of the samples in one time bucket that starts at [timestamp]. */
data class TrafficBucket(
    val timestamp: Long,
    val rxBitsPerSecond: Long,
    val txBitsPerSecond: Long,
)
