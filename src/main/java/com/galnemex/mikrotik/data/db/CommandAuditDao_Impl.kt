/*
 * Reads and writes command audit rows in the command_audit_log table through Room. Each public
 * suspend method passes a lambda to performSuspending, which gets a SQLiteConnection and runs it
 * with read-only and transaction flags. Inserts go through an EntityInsertAdapter that holds the
 * INSERT SQL and binds the entity fields. The read and delete paths each prepare their own
 * statement, bind the argument, step it and close it in a finally block. Reads map rows back into
 * CommandAuditEntry by column name.
 */
package com.galnemex.mikrotik.data.db

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending

class CommandAuditDao_Impl(
  private val __db: RoomDatabase,
) : CommandAuditDao {
  private val __insertAdapterOfCommandAuditEntry: EntityInsertAdapter<CommandAuditEntry> = object :
      EntityInsertAdapter<CommandAuditEntry>() {
    // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new rowid. The default id of 0L
    // therefore gets a generated key. A nonzero id is stored as given, and OR ABORT fails the
    // insert if that key already exists.
    protected override fun createQuery(): String =
        "INSERT OR ABORT INTO `command_audit_log` (`id`,`router_id`,`command`,`description`,`risk_level`,`timestamp`,`success`,`result_summary`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

    // Positions 1 to 8 must follow the column order in createQuery; reordering one side alone
    // writes values into the wrong columns.
    protected override fun bind(statement: SQLiteStatement, entity: CommandAuditEntry) {
      statement.bindLong(1, entity.id)
      statement.bindText(2, entity.routerId)
      statement.bindText(3, entity.command)
      statement.bindText(4, entity.description)
      statement.bindText(5, entity.riskLevel)
      statement.bindLong(6, entity.timestamp)
      // The Boolean is stored as 1 or 0; getRecentUsing reads any nonzero value back as true.
      val _tmp: Int = if (entity.success) 1 else 0
      statement.bindLong(7, _tmp.toLong())
      statement.bindText(8, entity.resultSummary)
    }
  }

  override suspend fun insert(entry: CommandAuditEntry) {
    // Runs writable (false) inside a transaction (true), so a failed insert rolls back.
    return performSuspending(__db, false, true, { _connection: SQLiteConnection -> insertUsing(_connection, entry) })
  }

  /**
   * Runs read-only (true) without a transaction (false).
   */
  override suspend fun getRecent(routerId: String): List<CommandAuditEntry> = performSuspending(__db, true, false,
      { _connection: SQLiteConnection -> getRecentUsing(_connection, routerId) })

  override suspend fun deleteOlderThan(timestamp: Long): Unit = performSuspending(__db, false, true, { _connection: SQLiteConnection -> deleteOlderThanUsing(_connection, timestamp) })

  private fun insertUsing(
    _connection: SQLiteConnection,
    entry: CommandAuditEntry,
  ) {
    __insertAdapterOfCommandAuditEntry.insert(_connection, entry)
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    internal fun getRecentUsing(_connection: SQLiteConnection, routerId: String): List<CommandAuditEntry> {
      // Returns only this router's rows, newest first and at most 50. For example, 80 matching
      // rows yield the 50 latest.
      val _sql: String = "SELECT * FROM command_audit_log WHERE router_id = ? ORDER BY timestamp DESC LIMIT 50"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      val _argIndex: Int = 1
      try {
        _stmt.bindText(_argIndex, routerId)
        // Columns are looked up by name, so the column order of SELECT * does not matter; a
        // missing column throws.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfRouterId: Int = getColumnIndexOrThrow(_stmt, "router_id")
        val _columnIndexOfCommand: Int = getColumnIndexOrThrow(_stmt, "command")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfRiskLevel: Int = getColumnIndexOrThrow(_stmt, "risk_level")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfSuccess: Int = getColumnIndexOrThrow(_stmt, "success")
        val _columnIndexOfResultSummary: Int = getColumnIndexOrThrow(_stmt, "result_summary")
        val _result: MutableList<CommandAuditEntry> = ArrayList<CommandAuditEntry>()
        while (_stmt.step()) {
          val _item: CommandAuditEntry
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpRouterId: String
          _tmpRouterId = _stmt.getText(_columnIndexOfRouterId)
          val _tmpCommand: String
          _tmpCommand = _stmt.getText(_columnIndexOfCommand)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpRiskLevel: String
          _tmpRiskLevel = _stmt.getText(_columnIndexOfRiskLevel)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpSuccess: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfSuccess).toInt()
          // Any nonzero stored value counts as success, for example 2 becomes true.
          _tmpSuccess = _tmp != 0
          val _tmpResultSummary: String
          _tmpResultSummary = _stmt.getText(_columnIndexOfResultSummary)
          _item = CommandAuditEntry(_tmpId,_tmpRouterId,_tmpCommand,_tmpDescription,_tmpRiskLevel,_tmpTimestamp,_tmpSuccess,_tmpResultSummary)
          _result.add(_item)
        }
        return _result
      } finally {
        // Closing in finally releases the statement even when a bind or read throws.
        _stmt.close()
      }
    }

    private fun deleteOlderThanUsing(_connection: SQLiteConnection, timestamp: Long) {
      // The comparison is strict, so a row whose timestamp equals the argument is kept.
      val _sql: String = "DELETE FROM command_audit_log WHERE timestamp < ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      val _argIndex: Int = 1
      try {
        _stmt.bindLong(_argIndex, timestamp)
        // A single step executes the DELETE, since it returns no rows to iterate.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }
}
