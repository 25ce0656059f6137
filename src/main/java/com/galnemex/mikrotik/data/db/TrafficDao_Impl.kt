package com.galnemex.mikrotik.data.db

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

public class TrafficDao_Impl(
  private val __db: RoomDatabase,
) : TrafficDao {
  private val __insertAdapterOfTrafficSample: EntityInsertAdapter<TrafficSample> = object :
      EntityInsertAdapter<TrafficSample>() {
    // An id of 0 is stored as NULL so SQLite assigns a new row id.
    protected override fun createQuery(): String =
        "INSERT OR ABORT INTO `traffic_samples` (`id`,`router_id`,`interface_name`,`timestamp`,`rx_bits_per_second`,`tx_bits_per_second`) VALUES (nullif(?, 0),?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: TrafficSample) {
      statement.bindLong(1, entity.id)
      statement.bindText(2, entity.routerId)
      statement.bindText(3, entity.interfaceName)
      statement.bindLong(4, entity.timestampMillis)
      statement.bindLong(5, entity.rxBitsPerSecond)
      statement.bindLong(6, entity.txBitsPerSecond)
    }
  }

  override suspend fun insert(sample: TrafficSample): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfTrafficSample.insert(_connection, sample)
  }

  override suspend fun insertAll(samples: List<TrafficSample>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfTrafficSample.insert(_connection, samples)
  }

  override suspend fun getSamples(
    routerId: String,
    interfaceName: String,
    start: Long,
    end: Long,
  ): List<TrafficSample> = performSuspending(__db, true, false) { _connection ->
    runQuery(routerId, interfaceName, start, end, _connection)
  }

  override suspend fun getBuckets(
    routerId: String,
    interfaceName: String,
    start: Long,
    end: Long,
    bucketSize: Long,
  ): List<TrafficBucket> = performSuspending(__db, true, false) { _connection ->
    // Each bucket starts at a multiple of bucketSize and carries the average rates of its samples.
    val _sql: String = "SELECT (timestamp / ?) * ? AS bucket_start, CAST(AVG(rx_bits_per_second) AS INTEGER) AS rx_avg, CAST(AVG(tx_bits_per_second) AS INTEGER) AS tx_avg FROM traffic_samples WHERE router_id = ? AND interface_name = ? AND timestamp >= ? AND timestamp <= ? GROUP BY bucket_start ORDER BY bucket_start ASC"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.bindLong(1, bucketSize)
      _stmt.bindLong(2, bucketSize)
      _stmt.bindText(3, routerId)
      _stmt.bindText(4, interfaceName)
      _stmt.bindLong(5, start)
      _stmt.bindLong(6, end)
      val _result: MutableList<TrafficBucket> = ArrayList()
      while (_stmt.step()) {
        _result.add(TrafficBucket(_stmt.getLong(0), _stmt.getLong(1), _stmt.getLong(2)))
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  override suspend fun getLatestTimestamp(routerId: String, interfaceName: String): Long? =
      performSuspending(__db, true, false) { _connection ->
    // MAX over no rows gives one NULL row, returned as null.
    val _sql: String = "SELECT MAX(timestamp) FROM traffic_samples WHERE router_id = ? AND interface_name = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.bindText(1, routerId)
      _stmt.bindText(2, interfaceName)
      if (_stmt.step() && !_stmt.isNull(0)) _stmt.getLong(0) else null
    } finally {
      _stmt.close()
    }
  }

  override suspend fun deleteOlderThan(cutoff: Long): Unit = performSuspending(__db, false, true) { _connection ->
    // Strict comparison: a sample taken exactly at the cutoff is kept.
    val _sql: String = "DELETE FROM traffic_samples WHERE timestamp < ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.bindLong(1, cutoff)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    /** Samples of one router interface between start and end inclusive, oldest first. */
    @JvmStatic
    public fun runQuery(
      routerId: String,
      interfaceName: String,
      start: Long,
      end: Long,
      _connection: SQLiteConnection,
    ): List<TrafficSample> {
      val _sql: String = "SELECT * FROM traffic_samples WHERE router_id = ? AND interface_name = ? AND timestamp >= ? AND timestamp <= ? ORDER BY timestamp ASC"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, routerId)
        _stmt.bindText(2, interfaceName)
        _stmt.bindLong(3, start)
        _stmt.bindLong(4, end)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfRouterId: Int = getColumnIndexOrThrow(_stmt, "router_id")
        val _columnIndexOfInterfaceName: Int = getColumnIndexOrThrow(_stmt, "interface_name")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfRx: Int = getColumnIndexOrThrow(_stmt, "rx_bits_per_second")
        val _columnIndexOfTx: Int = getColumnIndexOrThrow(_stmt, "tx_bits_per_second")
        val _result: MutableList<TrafficSample> = ArrayList()
        while (_stmt.step()) {
          _result.add(
            TrafficSample(
              _stmt.getLong(_columnIndexOfId),
              _stmt.getText(_columnIndexOfRouterId),
              _stmt.getText(_columnIndexOfInterfaceName),
              _stmt.getLong(_columnIndexOfTimestamp),
              _stmt.getLong(_columnIndexOfRx),
              _stmt.getLong(_columnIndexOfTx),
            )
          )
        }
        return _result
      } finally {
        _stmt.close()
      }
    }
  }
}
