/*
 * Room data access for the manual_tree_links table, where each row ties a parent device to a child
 * device, both identified by MAC and serial, under one router id. Writes go through
 * performSuspending on a writable connection inside a transaction. Reads are exposed as a Flow
 * that reruns its query whenever the table changes. The companion's connection-level helpers hold
 * the actual SQL for clearing and reading, so the instance methods only open the connection and
 * delegate.
 */
package com.galnemex.mikrotik.data.db

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class ManualTreeLinkDao_Impl(
  __db: RoomDatabase,
) : ManualTreeLinkDao {
  /**
   * One database handle, shared by every method for connections, transactions and invalidation
   * tracking.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by every insertLink call.
   */
  private val __insertAdapterOfManualTreeLinkEntry: EntityInsertAdapter<ManualTreeLinkEntry>

  init {
    this.__db = __db
    // The statement is INSERT OR REPLACE, so a row that conflicts with an existing one, for
    // example on id, overwrites it rather than raising an error.
    __insertAdapterOfManualTreeLinkEntry = object : EntityInsertAdapter<ManualTreeLinkEntry>() {
      // Bind positions 1 to 7 follow the column list in createQuery; the two must be reordered
      // together.
      protected override fun bind(statement: SQLiteStatement, `entity`: ManualTreeLinkEntry) {
        statement.bindLong(1, `entity`.id)
        statement.bindText(2, `entity`.routerId)
        statement.bindText(3, `entity`.parentMac)
        statement.bindText(4, `entity`.parentSerial)
        statement.bindText(5, `entity`.childMac)
        statement.bindText(6, `entity`.childSerial)
        statement.bindLong(7, `entity`.createdAt)
      }

      // An id of 0 is stored as NULL so SQLite assigns a new row id
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `manual_tree_links` (`id`,`router_id`,`parent_mac`,`parent_serial`,`child_mac`,`child_serial`,`created_at`) VALUES (nullif(?, 0),?,?,?,?,?,?)"
    }
  }

  /**
   * The adapter prepares createQuery, binds the entry and steps it on a writable connection inside
   * a transaction.
   */
  override suspend fun insertLink(entry: ManualTreeLinkEntry): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfManualTreeLinkEntry.insert(_connection, entry)
  }

  /**
   * Matches the child on both MAC and serial within one router and ignores the parent columns. A
   * call that matches nothing deletes nothing and raises no error.
   */
  override suspend fun deleteLink(
    routerId: String,
    childMac: String,
    childSerial: String,
  ) {
      val _sql: String = "DELETE FROM manual_tree_links WHERE router_id = ? AND child_mac = ? AND child_serial = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, routerId)
        _stmt.bindText(2, childMac)
        _stmt.bindText(3, childSerial)
        // A single step runs the DELETE, which returns no rows.
        _stmt.step()
      } finally {
        // Closing in finally releases the statement even when binding or stepping throws.
        _stmt.close()
      }
    }
  }

  /**
   * Delegates to the companion, so the same delete can also run on a connection that is already
   * open.
   */
  override suspend fun clearAllForRouter(routerId: String) {
    return performSuspending(__db, false, true) { _connection ->
      clearAllForRouterOnConnection(_connection, routerId)
    }
  }

  override fun getLinksForRouter(routerId: String): Flow<List<ManualTreeLinkEntry>> {
    // The false flag means no transaction. The query runs once when collection starts and again
    // each time manual_tree_links is invalidated.
    return createFlow(__db, false, arrayOf("manual_tree_links")) { _connection ->
      getLinksForRouterOnConnection(_connection, routerId)
    }
  }

  public companion object {
    /**
     * Every column is a Long or a String, so no type converters are needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    internal fun clearAllForRouterOnConnection(_connection: SQLiteConnection, routerId: String): Unit = run {
      val _sql: String = "DELETE FROM manual_tree_links WHERE router_id = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, routerId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    internal fun getLinksForRouterOnConnection(_connection: SQLiteConnection, routerId: String): List<ManualTreeLinkEntry> = run {
      val _sql: String = "SELECT * FROM manual_tree_links WHERE router_id = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, routerId)
        // Indexes are looked up by column name, so the order of SELECT * does not matter. A
        // missing column throws.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfRouterId: Int = getColumnIndexOrThrow(_stmt, "router_id")
        val _columnIndexOfParentMac: Int = getColumnIndexOrThrow(_stmt, "parent_mac")
        val _columnIndexOfParentSerial: Int = getColumnIndexOrThrow(_stmt, "parent_serial")
        val _columnIndexOfChildMac: Int = getColumnIndexOrThrow(_stmt, "child_mac")
        val _columnIndexOfChildSerial: Int = getColumnIndexOrThrow(_stmt, "child_serial")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _result: ArrayList<ManualTreeLinkEntry> = ArrayList()
        // Returns false after the last row. A router with no links yields an empty list.
        while (_stmt.step()) {
          val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
          val _tmpRouterId: String = _stmt.getText(_columnIndexOfRouterId)
          val _tmpParentMac: String = _stmt.getText(_columnIndexOfParentMac)
          val _tmpParentSerial: String = _stmt.getText(_columnIndexOfParentSerial)
          val _tmpChildMac: String = _stmt.getText(_columnIndexOfChildMac)
          val _tmpChildSerial: String = _stmt.getText(_columnIndexOfChildSerial)
          val _tmpCreatedAt: Long = _stmt.getLong(_columnIndexOfCreatedAt)
          _result.add(
            ManualTreeLinkEntry(
              _tmpId,
              _tmpRouterId,
              _tmpParentMac,
              _tmpParentSerial,
              _tmpChildMac,
              _tmpChildSerial,
              _tmpCreatedAt
            )
          )
        }
        // The list is the value of run and is returned after the finally block closes the
        // statement.
        _result
      } finally {
        _stmt.close()
      }
    }
  }
}
