/*
 * Implements NotificationDao over the notification_log table using Room's SQLiteConnection
 * statement API. Reads return Flows from createFlow that watch notification_log, so each query
 * runs again and emits a fresh result whenever that table changes. Writes are suspending calls run
 * through performSuspending. Rows are mapped to NotificationEntry by looking up column names, and
 * is_read is stored as 0 or 1. The router-only and category-only queries and the category delete
 * live in companion helpers that take an open connection; the two queries share one row reader,
 * and every statement prepared here is closed in a finally block.
 */
package com.galnemex.mikrotik.data.db

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass
import androidx.room.util.getColumnIndexOrThrow

/**
 * Every query, Flow and write in this class runs against __db; the class keeps no other state.
 */
class NotificationDao_Impl(
    private val __db: RoomDatabase
) : NotificationDao {
    /**
     * nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new rowid; any non-zero id is
     * inserted as given. OR ABORT makes the insert fail with an error if that id already exists,
     * rather than replacing the row.
     */
    private val __insertAdapterOfNotificationEntry = object : EntityInsertAdapter<NotificationEntry>() {
        public override fun createQuery(): String =
            "INSERT OR ABORT INTO `notification_log` (`id`,`router_id`,`router_label`,`router_host`,`category`,`title`,`body`,`timestamp`,`is_read`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"

        // Bind positions 1 to 9 follow the column order in createQuery, so adding or moving a
        // column means changing both together.
        public override fun bind(
            statement: SQLiteStatement,
            entity: NotificationEntry
        ) {
            statement.bindLong(1, entity.id)
            statement.bindText(2, entity.routerId)
            statement.bindText(3, entity.routerLabel)
            statement.bindText(4, entity.routerHost)
            statement.bindText(5, entity.category)
            statement.bindText(6, entity.title)
            statement.bindText(7, entity.body)
            statement.bindLong(8, entity.timestamp)
            // SQLite has no boolean type, so isRead is written as 1 for true and 0 for false, the
            // same encoding the read paths and the UPDATE statements use.
            val _tmp: Int = if (entity.isRead) 1 else 0
            statement.bindLong(9, _tmp.toLong())
        }
    }

    /**
     * The two flags ask Room for a writable connection inside a transaction. The result is the
     * rowid of the new row, which is the generated id when entry.id was 0.
     */
    public override suspend fun insert(entry: NotificationEntry): Long = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfNotificationEntry.insertAndReturnId(_connection, entry)
    }

    /**
     * Emits the number of rows with is_read = 0 and emits again after any write to
     * notification_log, such as an insert, markAsRead or deleteAll.
     */
    public override fun getUnreadCount(): Flow<Int> {
        val _sql: String = "SELECT COUNT(*) FROM notification_log WHERE is_read = 0"
        return createFlow(__db, false, arrayOf("notification_log")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _result: Int
                // COUNT(*) always yields one row, so the else branch is only a fallback that
                // reports 0.
                if (_stmt.step()) {
                    val _tmp: Int = _stmt.getLong(0).toInt()
                    _result = _tmp
                } else {
                    _result = 0
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Lists every notification, newest first, because rows are ordered by timestamp descending.
     */
    public override fun getAll(): Flow<List<NotificationEntry>> {
        val _sql: String = "SELECT * FROM notification_log ORDER BY timestamp DESC"
        return createFlow(__db, false, arrayOf("notification_log")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Column positions are looked up by name once, before the loop, so the mapping
                // does not depend on the column order that SELECT * returns. getColumnIndexOrThrow
                // fails at once if the table lacks a column.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfRouterId: Int = getColumnIndexOrThrow(_stmt, "router_id")
                val _columnIndexOfRouterLabel: Int = getColumnIndexOrThrow(_stmt, "router_label")
                val _columnIndexOfRouterHost: Int = getColumnIndexOrThrow(_stmt, "router_host")
                val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfBody: Int = getColumnIndexOrThrow(_stmt, "body")
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _columnIndexOfIsRead: Int = getColumnIndexOrThrow(_stmt, "is_read")
                val _result: MutableList<NotificationEntry> = mutableListOf()
                while (_stmt.step()) {
                    val _item: NotificationEntry
                    val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
                    val _tmpRouterId: String = _stmt.getText(_columnIndexOfRouterId)
                    val _tmpRouterLabel: String = _stmt.getText(_columnIndexOfRouterLabel)
                    val _tmpRouterHost: String = _stmt.getText(_columnIndexOfRouterHost)
                    val _tmpCategory: String = _stmt.getText(_columnIndexOfCategory)
                    val _tmpTitle: String = _stmt.getText(_columnIndexOfTitle)
                    val _tmpBody: String = _stmt.getText(_columnIndexOfBody)
                    val _tmpTimestamp: Long = _stmt.getLong(_columnIndexOfTimestamp)
                    val _tmpIsRead: Boolean
                    // Any non-zero value reads as true, so 1 gives isRead = true and 0 gives
                    // false.
                    val _tmp: Int = _stmt.getLong(_columnIndexOfIsRead).toInt()
                    _tmpIsRead = _tmp != 0
                    _item = NotificationEntry(_tmpId, _tmpRouterId, _tmpRouterLabel, _tmpRouterHost, _tmpCategory, _tmpTitle, _tmpBody, _tmpTimestamp, _tmpIsRead)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * The query is delegated to a companion helper, so the same SQL can also run on a connection
     * the caller already holds.
     */
    public override fun getByRouter(routerId: String): Flow<List<NotificationEntry>> {
        return createFlow(__db, false, arrayOf("notification_log")) { _connection ->
            getByRouterOnConnection(_connection, routerId)
        }
    }

    public override fun getByCategory(category: String): Flow<List<NotificationEntry>> {
        return createFlow(__db, false, arrayOf("notification_log")) { _connection ->
            getByCategoryOnConnection(_connection, category)
        }
    }

    /**
     * Both filters must match exactly. When no row matches, the Flow emits an empty list rather
     * than nothing.
     */
    public override fun getByRouterAndCategory(routerId: String, category: String): Flow<List<NotificationEntry>> {
        val _sql: String = "SELECT * FROM notification_log WHERE router_id = ? AND category = ? ORDER BY timestamp DESC"
        return createFlow(__db, false, arrayOf("notification_log")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // routerId binds to the first placeholder and category to the second, matching
                // their order in the WHERE clause.
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, routerId)
                _argIndex = 2
                _stmt.bindText(_argIndex, category)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfRouterId: Int = getColumnIndexOrThrow(_stmt, "router_id")
                val _columnIndexOfRouterLabel: Int = getColumnIndexOrThrow(_stmt, "router_label")
                val _columnIndexOfRouterHost: Int = getColumnIndexOrThrow(_stmt, "router_host")
                val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfBody: Int = getColumnIndexOrThrow(_stmt, "body")
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _columnIndexOfIsRead: Int = getColumnIndexOrThrow(_stmt, "is_read")
                val _result: MutableList<NotificationEntry> = mutableListOf()
                while (_stmt.step()) {
                    val _item: NotificationEntry
                    val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
                    val _tmpRouterId: String = _stmt.getText(_columnIndexOfRouterId)
                    val _tmpRouterLabel: String = _stmt.getText(_columnIndexOfRouterLabel)
                    val _tmpRouterHost: String = _stmt.getText(_columnIndexOfRouterHost)
                    val _tmpCategory: String = _stmt.getText(_columnIndexOfCategory)
                    val _tmpTitle: String = _stmt.getText(_columnIndexOfTitle)
                    val _tmpBody: String = _stmt.getText(_columnIndexOfBody)
                    val _tmpTimestamp: Long = _stmt.getLong(_columnIndexOfTimestamp)
                    val _tmpIsRead: Boolean
                    val _tmp: Int = _stmt.getLong(_columnIndexOfIsRead).toInt()
                    _tmpIsRead = _tmp != 0
                    _item = NotificationEntry(_tmpId, _tmpRouterId, _tmpRouterLabel, _tmpRouterHost, _tmpCategory, _tmpTitle, _tmpBody, _tmpTimestamp, _tmpIsRead)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Sets is_read to 1 on the row with this id. An unknown id changes no rows and raises no
     * error, and calling it again on a row that is already read leaves it unchanged.
     */
    public override suspend fun markAsRead(id: Long): Unit = performSuspending(__db, false, true) { _connection ->
        val _sql: String = "UPDATE notification_log SET is_read = 1 WHERE id = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, id)
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    /**
     * Has no WHERE clause, so every row becomes read, and getUnreadCount then emits 0.
     */
    public override suspend fun markAllAsRead(): Unit = performSuspending(__db, false, true) { _connection ->
        val _sql: String = "UPDATE notification_log SET is_read = 1"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    /**
     * Removes at most one row, because id is the key that insert assigns. A missing id is silently
     * ignored.
     */
    public override suspend fun deleteById(id: Long): Unit = performSuspending(__db, false, true) { _connection ->
        val _sql: String = "DELETE FROM notification_log WHERE id = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, id)
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    /**
     * Empties the whole table; getAll and the filtered Flows then emit empty lists.
     */
    public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
        val _sql: String = "DELETE FROM notification_log"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    /**
     * The comparison is strict. With a cutoff of 1000, a row stamped 999 is deleted, while a row
     * stamped exactly 1000 is kept.
     */
    public override suspend fun deleteOlderThan(timestamp: Long): Unit = performSuspending(__db, false, true) { _connection ->
        val _sql: String = "DELETE FROM notification_log WHERE timestamp < ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, timestamp)
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    /**
     * Runs the companion helper inside the writable transaction that performSuspending opens.
     */
    public override suspend fun deleteByCategory(category: String): Unit = performSuspending(__db, false, true) { _connection ->
        deleteByCategoryOnConnection(_connection, category)
    }

    public companion object {
        /**
         * Returns an empty list because every column is stored directly as text or an integer,
         * with no type converter.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()

        /**
         * Neither this helper nor its sibling opens a transaction; each runs on whatever
         * connection the caller passes in.
         */
        internal fun getByRouterOnConnection(_connection: SQLiteConnection, routerId: String): List<NotificationEntry> = run {
            val _sql: String = "SELECT * FROM notification_log WHERE router_id = ? ORDER BY timestamp DESC"
            queryEntriesOnConnection(_connection, _sql, routerId)
        }

        internal fun getByCategoryOnConnection(_connection: SQLiteConnection, category: String): List<NotificationEntry> = run {
            val _sql: String = "SELECT * FROM notification_log WHERE category = ? ORDER BY timestamp DESC"
            queryEntriesOnConnection(_connection, _sql, category)
        }

        /**
         * Deletes every row whose category equals the argument. The comparison uses SQLite's
         * default text equality, so it is case-sensitive.
         */
        internal fun deleteByCategoryOnConnection(_connection: SQLiteConnection, category: String): Unit = run {
            val _sql: String = "DELETE FROM notification_log WHERE category = ?"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, category)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }

        /**
         * Shared reader for queries with exactly one text placeholder that select every column of
         * notification_log. The argument is bound to position 1, and an empty list is returned
         * when nothing matches.
         */
        private fun queryEntriesOnConnection(_connection: SQLiteConnection, _sql: String, _arg: String): List<NotificationEntry> = run {
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, _arg)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfRouterId: Int = getColumnIndexOrThrow(_stmt, "router_id")
                val _columnIndexOfRouterLabel: Int = getColumnIndexOrThrow(_stmt, "router_label")
                val _columnIndexOfRouterHost: Int = getColumnIndexOrThrow(_stmt, "router_host")
                val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfBody: Int = getColumnIndexOrThrow(_stmt, "body")
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _columnIndexOfIsRead: Int = getColumnIndexOrThrow(_stmt, "is_read")
                val _result: MutableList<NotificationEntry> = mutableListOf()
                // step() returns false after the last row, so the loop reads each matching row
                // once, in the order the SQL's ORDER BY gives.
                while (_stmt.step()) {
                    val _item: NotificationEntry
                    val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
                    val _tmpRouterId: String = _stmt.getText(_columnIndexOfRouterId)
                    val _tmpRouterLabel: String = _stmt.getText(_columnIndexOfRouterLabel)
                    val _tmpRouterHost: String = _stmt.getText(_columnIndexOfRouterHost)
                    val _tmpCategory: String = _stmt.getText(_columnIndexOfCategory)
                    val _tmpTitle: String = _stmt.getText(_columnIndexOfTitle)
                    val _tmpBody: String = _stmt.getText(_columnIndexOfBody)
                    val _tmpTimestamp: Long = _stmt.getLong(_columnIndexOfTimestamp)
                    val _tmpIsRead: Boolean
                    val _tmp: Int = _stmt.getLong(_columnIndexOfIsRead).toInt()
                    _tmpIsRead = _tmp != 0
                    _item = NotificationEntry(_tmpId, _tmpRouterId, _tmpRouterLabel, _tmpRouterHost, _tmpCategory, _tmpTitle, _tmpBody, _tmpTimestamp, _tmpIsRead)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }
}
