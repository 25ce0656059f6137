/*
 * Implements the data-access interface for notification rules over Room, mapping each
 * CustomNotificationRule to a row of the custom_notification_rules table and back. Single-entity
 * writes go through three prepared adapters built once per instance: insert, update and delete.
 * Queries and the column-level setters go through companion helpers that prepare SQL on a
 * connection Room lends them. Suspend methods run their work through performSuspending, and the
 * list queries return Flows from createFlow that re-run whenever that table changes. Booleans are
 * stored as 1 or 0, and router_script_id is the only column that may be NULL.
 */
package com.galnemex.mikrotik.data.db

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Holds the RoomDatabase that every call uses for connections and table-change tracking; the
 * adapter fields below are created with the instance and reused by every write.
 */
class CustomNotificationDao_Impl(
    private val __db: RoomDatabase,
) : CustomNotificationDao {
  /**
   * Binds all ten columns in table order, so a change to the entity's fields must be matched here,
   * in the update adapter and in the three row readers.
   */
  private val __insertAdapterOfCustomNotificationRule: EntityInsertAdapter<CustomNotificationRule> =
      object : EntityInsertAdapter<CustomNotificationRule>() {
        // nullif(?, 0) writes NULL instead of an id of 0, so a new rule carrying id 0 does not
        // store 0 as its key; OR REPLACE makes an insert that clashes with an existing row on a
        // unique key such as id overwrite that row instead of failing.
        protected override fun createQuery(): String = "INSERT OR REPLACE INTO `custom_notification_rules` (`id`,`router_id`,`label`,`condition_script`,`message_template`,`is_enabled_app`,`is_enabled_telegram`,`router_script_id`,`deploy_type`,`created_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"

        protected override fun bind(statement: SQLiteStatement, entity: CustomNotificationRule) {
          statement.bindLong(1, entity.id)
          statement.bindText(2, entity.routerId)
          statement.bindText(3, entity.label)
          statement.bindText(4, entity.conditionScript)
          statement.bindText(5, entity.messageTemplate)
          // SQLite has no boolean type, so true is stored as 1 and false as 0; the readers turn
          // any nonzero value back into true.
          val _tmp: Int = if (entity.isEnabledApp) 1 else 0
          statement.bindLong(6, _tmp.toLong())
          val _tmp_1: Int = if (entity.isEnabledTelegram) 1 else 0
          statement.bindLong(7, _tmp_1.toLong())
          // Read into a local once so the null check and the bind see the same value; a null
          // script id must go through bindNull because bindText takes a non-null String.
          val _tmpRouterScriptId: String? = entity.routerScriptId
          if (_tmpRouterScriptId == null) {
            statement.bindNull(8)
          } else {
            statement.bindText(8, _tmpRouterScriptId)
          }
          statement.bindText(9, entity.deployType)
          statement.bindLong(10, entity.createdAt)
        }
      }

  /**
   * Deletes by primary key alone; every other field of the passed rule is ignored, so a copy with
   * only the right id removes the same row.
   */
  private val __deleteAdapterOfCustomNotificationRule: EntityDeleteOrUpdateAdapter<CustomNotificationRule> =
      object : EntityDeleteOrUpdateAdapter<CustomNotificationRule>() {
        protected override fun createQuery(): String = "DELETE FROM `custom_notification_rules` WHERE `id` = ?"

        // Binds only the id to the single placeholder in the WHERE clause.
        protected override fun bind(statement: SQLiteStatement, entity: CustomNotificationRule) {
          statement.bindLong(1, entity.id)
        }
      }

  private val __updateAdapterOfCustomNotificationRule: EntityDeleteOrUpdateAdapter<CustomNotificationRule> =
      object : EntityDeleteOrUpdateAdapter<CustomNotificationRule>() {
        // OR ABORT stops this statement on a constraint violation and rolls back its change; an id
        // with no matching row updates nothing and raises no error.
        protected override fun createQuery(): String = "UPDATE OR ABORT `custom_notification_rules` SET `id` = ?,`router_id` = ?,`label` = ?,`condition_script` = ?,`message_template` = ?,`is_enabled_app` = ?,`is_enabled_telegram` = ?,`router_script_id` = ?,`deploy_type` = ?,`created_at` = ? WHERE `id` = ?"

        protected override fun bind(statement: SQLiteStatement, entity: CustomNotificationRule) {
          // The id is bound twice, as the new value at position 1 and as the match key at position
          // 11, so an update never moves a row to another id.
          statement.bindLong(1, entity.id)
          statement.bindText(2, entity.routerId)
          statement.bindText(3, entity.label)
          statement.bindText(4, entity.conditionScript)
          statement.bindText(5, entity.messageTemplate)
          val _tmp: Int = if (entity.isEnabledApp) 1 else 0
          statement.bindLong(6, _tmp.toLong())
          val _tmp_1: Int = if (entity.isEnabledTelegram) 1 else 0
          statement.bindLong(7, _tmp_1.toLong())
          val _tmpRouterScriptId: String? = entity.routerScriptId
          if (_tmpRouterScriptId == null) {
            statement.bindNull(8)
          } else {
            statement.bindText(8, _tmpRouterScriptId)
          }
          statement.bindText(9, entity.deployType)
          statement.bindLong(10, entity.createdAt)
          statement.bindLong(11, entity.id)
        }
      }

  /**
   * Runs the insert as a write inside a transaction and returns the row id SQLite reports for it,
   * so a rule inserted with id 0 comes back with the id the database assigned.
   */
  public override suspend fun insert(rule: CustomNotificationRule): Long = performSuspending(__db, false, true) { _connection ->
    insertOnConnection(this, rule, _connection)
  }

  /**
   * The number of rows changed is dropped, so callers cannot tell from this method whether the
   * rule existed.
   */
  public override suspend fun update(rule: CustomNotificationRule) {
    performSuspending(__db, false, true) { _connection ->
      updateOnConnection(this, rule, _connection)
    }
  }

  /**
   * Like update, completes quietly when no row has the rule's id.
   */
  public override suspend fun delete(rule: CustomNotificationRule) {
    performSuspending(__db, false, true) { _connection ->
      deleteOnConnection(this, rule, _connection)
    }
  }

  /**
   * Read-only and outside a transaction; the id is bound as a parameter, not spliced into the SQL
   * text.
   */
  public override suspend fun getById(id: Long): CustomNotificationRule? = performSuspending(__db, true, false) { _connection ->
    getByIdOnConnection("SELECT * FROM custom_notification_rules WHERE id = ?", id, _connection)
  }

  /**
   * The Flow watches the whole custom_notification_rules table, so any insert, update or delete
   * re-runs the query and emits a full new list, newest created_at first.
   */
  public override fun getAll(): Flow<List<CustomNotificationRule>> {
    return createFlow(__db, false, arrayOf("custom_notification_rules")) { _connection ->
      getAllOnConnection("SELECT * FROM custom_notification_rules ORDER BY created_at DESC", _connection)
    }
  }

  /**
   * Re-queries on a change to any row of the table, including rows of other routers, and may emit
   * a list equal to the previous one.
   */
  public override fun getByRouter(routerId: String): Flow<List<CustomNotificationRule>> {
    return createFlow(__db, false, arrayOf("custom_notification_rules")) { _connection ->
      getByRouterOnConnection(routerId, _connection)
    }
  }

  /**
   * Changes just the is_enabled_app column, so a caller holding an older copy of the rule does not
   * overwrite other fields.
   */
  public override suspend fun setAppEnabled(id: Long, enabled: Boolean) {
    performSuspending(__db, false, true) { _connection ->
      setAppEnabledOnConnection("UPDATE custom_notification_rules SET is_enabled_app = ? WHERE id = ?", enabled, id, _connection)
    }
  }

  /**
   * Same pattern as setAppEnabled, applied to the is_enabled_telegram column.
   */
  public override suspend fun setTelegramEnabled(id: Long, enabled: Boolean) {
    performSuspending(__db, false, true) { _connection ->
      setTelegramEnabledOnConnection("UPDATE custom_notification_rules SET is_enabled_telegram = ? WHERE id = ?", enabled, id, _connection)
    }
  }

  /**
   * Passing null clears the stored script id, since the helper binds SQL NULL for it.
   */
  public override suspend fun setRouterScriptId(id: Long, routerScriptId: String?) {
    performSuspending(__db, false, true) { _connection ->
      setRouterScriptIdOnConnection("UPDATE custom_notification_rules SET router_script_id = ? WHERE id = ?", routerScriptId, id, _connection)
    }
  }

  /**
   * Removes every rule whose router_id matches; a router with no rules leaves the table unchanged.
   */
  public override suspend fun deleteByRouter(routerId: String) {
    performSuspending(__db, false, true) { _connection ->
      deleteByRouterOnConnection(routerId, _connection)
    }
  }

  public companion object {
    /**
     * Empty because every column maps to a Long, String or Boolean that the binders handle
     * directly, so no type converter is needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    /**
     * The companion has no instance of its own, so the DAO is passed in as _this to reach its
     * adapters.
     */
    private fun insertOnConnection(
      _this: CustomNotificationDao_Impl,
      rule: CustomNotificationRule,
      __connection: SQLiteConnection,
    ): Long = _this.__insertAdapterOfCustomNotificationRule.insertAndReturnId(__connection, rule)

    /**
     * handle binds the rule into the prepared UPDATE and runs it on the connection the caller
     * already holds.
     */
    private fun updateOnConnection(
      _this: CustomNotificationDao_Impl,
      rule: CustomNotificationRule,
      __connection: SQLiteConnection,
    ) {
      _this.__updateAdapterOfCustomNotificationRule.handle(__connection, rule)
    }

    /**
     * Same pattern as the update helper, using the delete adapter.
     */
    private fun deleteOnConnection(
      _this: CustomNotificationDao_Impl,
      rule: CustomNotificationRule,
      __connection: SQLiteConnection,
    ) {
      _this.__deleteAdapterOfCustomNotificationRule.handle(__connection, rule)
    }

    /**
     * The statement is closed by use even when reading a column throws.
     */
    private fun getByIdOnConnection(
      sql: String,
      id: Long,
      __connection: SQLiteConnection,
    ): CustomNotificationRule? = __connection.prepare(sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      // Indices are resolved by name from the SELECT * result, so column order in the table does
      // not matter, but a missing column throws here before any row is read.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfRouterId: Int = getColumnIndexOrThrow(_stmt, "router_id")
      val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
      val _columnIndexOfConditionScript: Int = getColumnIndexOrThrow(_stmt, "condition_script")
      val _columnIndexOfMessageTemplate: Int = getColumnIndexOrThrow(_stmt, "message_template")
      val _columnIndexOfIsEnabledApp: Int = getColumnIndexOrThrow(_stmt, "is_enabled_app")
      val _columnIndexOfIsEnabledTelegram: Int = getColumnIndexOrThrow(_stmt, "is_enabled_telegram")
      val _columnIndexOfRouterScriptId: Int = getColumnIndexOrThrow(_stmt, "router_script_id")
      val _columnIndexOfDeployType: Int = getColumnIndexOrThrow(_stmt, "deploy_type")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
      val _result: CustomNotificationRule?
      if (_stmt.step()) {
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpRouterId: String
        _tmpRouterId = _stmt.getText(_columnIndexOfRouterId)
        val _tmpLabel: String
        _tmpLabel = _stmt.getText(_columnIndexOfLabel)
        val _tmpConditionScript: String
        _tmpConditionScript = _stmt.getText(_columnIndexOfConditionScript)
        val _tmpMessageTemplate: String
        _tmpMessageTemplate = _stmt.getText(_columnIndexOfMessageTemplate)
        val _tmpIsEnabledApp: Boolean
        val _tmp: Int
        // Read as Long and narrowed to Int before the zero test; for example a stored 1 becomes
        // true and 0 becomes false.
        _tmp = _stmt.getLong(_columnIndexOfIsEnabledApp).toInt()
        _tmpIsEnabledApp = _tmp != 0
        val _tmpIsEnabledTelegram: Boolean
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfIsEnabledTelegram).toInt()
        _tmpIsEnabledTelegram = _tmp_1 != 0
        val _tmpRouterScriptId: String?
        if (_stmt.isNull(_columnIndexOfRouterScriptId)) {
          _tmpRouterScriptId = null
        } else {
          _tmpRouterScriptId = _stmt.getText(_columnIndexOfRouterScriptId)
        }
        val _tmpDeployType: String
        _tmpDeployType = _stmt.getText(_columnIndexOfDeployType)
        val _tmpCreatedAt: Long
        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
        _result = CustomNotificationRule(_tmpId,_tmpRouterId,_tmpLabel,_tmpConditionScript,_tmpMessageTemplate,_tmpIsEnabledApp,_tmpIsEnabledTelegram,_tmpRouterScriptId,_tmpDeployType,_tmpCreatedAt)
      } else {
        _result = null
      }
      _result
    }

    /**
     * Shared by getAll; builds the list row by row and returns an empty list, not null, when the
     * table has no rows.
     */
    private fun getAllOnConnection(sql: String, __connection: SQLiteConnection): List<CustomNotificationRule> = __connection.prepare(sql).use { _stmt ->
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfRouterId: Int = getColumnIndexOrThrow(_stmt, "router_id")
      val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
      val _columnIndexOfConditionScript: Int = getColumnIndexOrThrow(_stmt, "condition_script")
      val _columnIndexOfMessageTemplate: Int = getColumnIndexOrThrow(_stmt, "message_template")
      val _columnIndexOfIsEnabledApp: Int = getColumnIndexOrThrow(_stmt, "is_enabled_app")
      val _columnIndexOfIsEnabledTelegram: Int = getColumnIndexOrThrow(_stmt, "is_enabled_telegram")
      val _columnIndexOfRouterScriptId: Int = getColumnIndexOrThrow(_stmt, "router_script_id")
      val _columnIndexOfDeployType: Int = getColumnIndexOrThrow(_stmt, "deploy_type")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
      val _result: MutableList<CustomNotificationRule> = mutableListOf()
      // step() returns false after the last row, so the loop body runs once per row in the order
      // the SQL sorted them.
      while (_stmt.step()) {
        val _item: CustomNotificationRule
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpRouterId: String
        _tmpRouterId = _stmt.getText(_columnIndexOfRouterId)
        val _tmpLabel: String
        _tmpLabel = _stmt.getText(_columnIndexOfLabel)
        val _tmpConditionScript: String
        _tmpConditionScript = _stmt.getText(_columnIndexOfConditionScript)
        val _tmpMessageTemplate: String
        _tmpMessageTemplate = _stmt.getText(_columnIndexOfMessageTemplate)
        val _tmpIsEnabledApp: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfIsEnabledApp).toInt()
        _tmpIsEnabledApp = _tmp != 0
        val _tmpIsEnabledTelegram: Boolean
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfIsEnabledTelegram).toInt()
        _tmpIsEnabledTelegram = _tmp_1 != 0
        val _tmpRouterScriptId: String?
        if (_stmt.isNull(_columnIndexOfRouterScriptId)) {
          _tmpRouterScriptId = null
        } else {
          _tmpRouterScriptId = _stmt.getText(_columnIndexOfRouterScriptId)
        }
        val _tmpDeployType: String
        _tmpDeployType = _stmt.getText(_columnIndexOfDeployType)
        val _tmpCreatedAt: Long
        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
        _item = CustomNotificationRule(_tmpId,_tmpRouterId,_tmpLabel,_tmpConditionScript,_tmpMessageTemplate,_tmpIsEnabledApp,_tmpIsEnabledTelegram,_tmpRouterScriptId,_tmpDeployType,_tmpCreatedAt)
        _result.add(_item)
      }
      _result
    }

    /**
     * Entry point used by the Flow in getByRouter; it fixes the SQL, which filters on router_id
     * and sorts newest first.
     */
    internal fun getByRouterOnConnection(routerId: String, __connection: SQLiteConnection): List<CustomNotificationRule> =
      getByRouterOnConnection("SELECT * FROM custom_notification_rules WHERE router_id = ? ORDER BY created_at DESC", routerId, __connection)

    /**
     * Same row mapping as getAllOnConnection, with the router id bound to the single placeholder.
     */
    private fun getByRouterOnConnection(
      sql: String,
      routerId: String,
      __connection: SQLiteConnection,
    ): List<CustomNotificationRule> = __connection.prepare(sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, routerId)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfRouterId: Int = getColumnIndexOrThrow(_stmt, "router_id")
      val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
      val _columnIndexOfConditionScript: Int = getColumnIndexOrThrow(_stmt, "condition_script")
      val _columnIndexOfMessageTemplate: Int = getColumnIndexOrThrow(_stmt, "message_template")
      val _columnIndexOfIsEnabledApp: Int = getColumnIndexOrThrow(_stmt, "is_enabled_app")
      val _columnIndexOfIsEnabledTelegram: Int = getColumnIndexOrThrow(_stmt, "is_enabled_telegram")
      val _columnIndexOfRouterScriptId: Int = getColumnIndexOrThrow(_stmt, "router_script_id")
      val _columnIndexOfDeployType: Int = getColumnIndexOrThrow(_stmt, "deploy_type")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
      val _result: MutableList<CustomNotificationRule> = mutableListOf()
      while (_stmt.step()) {
        val _item: CustomNotificationRule
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpRouterId: String
        _tmpRouterId = _stmt.getText(_columnIndexOfRouterId)
        val _tmpLabel: String
        _tmpLabel = _stmt.getText(_columnIndexOfLabel)
        val _tmpConditionScript: String
        _tmpConditionScript = _stmt.getText(_columnIndexOfConditionScript)
        val _tmpMessageTemplate: String
        _tmpMessageTemplate = _stmt.getText(_columnIndexOfMessageTemplate)
        val _tmpIsEnabledApp: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfIsEnabledApp).toInt()
        _tmpIsEnabledApp = _tmp != 0
        val _tmpIsEnabledTelegram: Boolean
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfIsEnabledTelegram).toInt()
        _tmpIsEnabledTelegram = _tmp_1 != 0
        val _tmpRouterScriptId: String?
        if (_stmt.isNull(_columnIndexOfRouterScriptId)) {
          _tmpRouterScriptId = null
        } else {
          _tmpRouterScriptId = _stmt.getText(_columnIndexOfRouterScriptId)
        }
        val _tmpDeployType: String
        _tmpDeployType = _stmt.getText(_columnIndexOfDeployType)
        val _tmpCreatedAt: Long
        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
        _item = CustomNotificationRule(_tmpId,_tmpRouterId,_tmpLabel,_tmpConditionScript,_tmpMessageTemplate,_tmpIsEnabledApp,_tmpIsEnabledTelegram,_tmpRouterScriptId,_tmpDeployType,_tmpCreatedAt)
        _result.add(_item)
      }
      _result
    }

    /**
     * Binds the flag as 1 or 0 at position 1 and the id at position 2, matching the placeholder
     * order in the UPDATE text.
     */
    private fun setAppEnabledOnConnection(
      sql: String,
      enabled: Boolean,
      id: Long,
      __connection: SQLiteConnection,
    ) {
      __connection.prepare(sql).use { _stmt ->
        var _argIndex: Int = 1
        val _tmp: Int = if (enabled) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, id)
        // A single step() runs the UPDATE; the statement returns no rows, so the result is not
        // read.
        _stmt.step()
      }
    }

    private fun setTelegramEnabledOnConnection(
      sql: String,
      enabled: Boolean,
      id: Long,
      __connection: SQLiteConnection,
    ) {
      __connection.prepare(sql).use { _stmt ->
        var _argIndex: Int = 1
        val _tmp: Int = if (enabled) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      }
    }

    /**
     * Same shape as the flag setters, except that the first argument may be null.
     */
    private fun setRouterScriptIdOnConnection(
      sql: String,
      routerScriptId: String?,
      id: Long,
      __connection: SQLiteConnection,
    ) {
      __connection.prepare(sql).use { _stmt ->
        var _argIndex: Int = 1
        // A null script id is bound with bindNull so the column is stored as SQL NULL and reads
        // back as null.
        if (routerScriptId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, routerScriptId)
        }
        _argIndex = 2
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      }
    }

    /**
     * Entry point used by deleteByRouter; it fixes the DELETE text and hands off to the private
     * overload below.
     */
    internal fun deleteByRouterOnConnection(routerId: String, __connection: SQLiteConnection): Unit =
      deleteByRouterOnConnection("DELETE FROM custom_notification_rules WHERE router_id = ?", routerId, __connection)

    private fun deleteByRouterOnConnection(
      sql: String,
      routerId: String,
      __connection: SQLiteConnection,
    ) {
      // One step() runs the DELETE over every matching row; use closes the statement afterwards.
      __connection.prepare(sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, routerId)
        _stmt.step()
      }
    }
  }
}
