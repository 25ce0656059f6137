/*
 * Maps customer profiles, their ledger entries and a single accounting-settings row between Kotlin
 * objects and three SQLite tables held by a RoomDatabase. Each write goes through one of the
 * adapters built once in init, which pair an SQL statement with a bind method that fills its
 * numbered parameters, and runs via performSuspending as a read-write transaction. One-shot reads
 * run read-only and outside a transaction. The observe methods wrap their query in createFlow, so
 * a fresh list is emitted whenever the watched table changes. Enum fields of ledger entries go
 * through one shared AccountingConverters instance as text in both directions, and money stays in
 * integer minor units per currency label and scale.
 */
package com.galnemex.mikrotik.data.db

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Implements CustomerDao on top of the given database. No method keeps a connection between calls:
 * each one borrows a connection from __db inside performSuspending or createFlow and prepares its
 * statements there. The adapters and the converter are set once during construction and never
 * reassigned, so the only state the methods share is that fixed set of objects.
 */
@Suppress("UNCHECKED_CAST")
class CustomerDao_Impl(
  private val __db: RoomDatabase,
) : CustomerDao {
  /**
   * Writes new customers with INSERT OR ABORT. If a row breaks a constraint, for example an id
   * that already exists, the statement fails and throws, and the enclosing transaction is rolled
   * back. The existing row is never overwritten.
   */
  private val __insertAdapterOfCustomerProfile: EntityInsertAdapter<CustomerProfile>

  /**
   * Writes new ledger entries with INSERT OR IGNORE. A row that breaks a constraint is skipped
   * instead of raising an error, so the call can finish without adding anything. Callers must not
   * assume that a returned id always belongs to a freshly written row.
   */
  private val __insertAdapterOfCustomerLedgerEntry: EntityInsertAdapter<CustomerLedgerEntry>

  /**
   * Writes the settings row with INSERT OR REPLACE. A row whose key matches an existing one
   * deletes that row and puts the new values in its place, so saving twice leaves one row, not
   * two.
   */
  private val __insertAdapterOfAccountingSettings: EntityInsertAdapter<AccountingSettings>

  /**
   * Rewrites every customer column for the row whose id matches the entity's id. This is the only
   * adapter that changes the phone, address, device and other profile fields after creation.
   */
  private val __updateAdapterOfCustomerProfile: EntityDeleteOrUpdateAdapter<CustomerProfile>

  /**
   * Rewrites every ledger-entry column for the row whose id matches the entity's id. It uses the
   * same converter calls as the insert adapter, so enums are stored as the same text either way.
   */
  private val __updateAdapterOfCustomerLedgerEntry: EntityDeleteOrUpdateAdapter<CustomerLedgerEntry>

  /**
   * Shared by both ledger adapters and by every ledger read. It turns LedgerDirection,
   * LedgerEntryType and LedgerSourceBackend into text for binding, and the stored text back into
   * those types when rows are read. The summary queries compare the direction text directly with
   * the literals DEBIT and CREDIT.
   */
  private val __accountingConverters: AccountingConverters = AccountingConverters()

  /**
   * Builds all five adapters before any DAO method can run. They are anonymous subclasses, so each
   * one carries its own SQL text and its own parameter order. Each bind method must keep its
   * positions in step with the column list in its createQuery string.
   */
  init {
    // The VALUES list wraps the first parameter in nullif(?, 0). An entity with id 0 therefore
    // inserts NULL as the id and leaves the key for the database to assign, while any other id,
    // such as 42, is inserted exactly as given.
    this.__insertAdapterOfCustomerProfile = object : EntityInsertAdapter<CustomerProfile>() {
      public override fun createQuery(): String =
          "INSERT OR ABORT INTO `customers` (`id`,`name`,`phone`,`address`,`account_id`,`notes`,`created_at`,`subscription_start_date`,`archived_at`,`updated_at`,`is_auto_login_device`,`device_mac`,`device_type`,`router_key`,`hotspot_server`,`device_backend`,`device_um_customer`,`device_static_ip`,`device_router_label`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Fills parameters 1 to 19 in the same order as the column list. Adding, removing or moving
      // a column means changing both the SQL and this method, because a mismatch stores values in
      // the wrong columns or leaves a parameter unbound.
      public override fun bind(statement: SQLiteStatement, entity: CustomerProfile) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.phone)
        statement.bindText(4, entity.address)
        statement.bindText(5, entity.accountId)
        statement.bindText(6, entity.notes)
        statement.bindLong(7, entity.createdAt)
        statement.bindLong(8, entity.subscriptionStartDate)
        // A null archivedAt is written as SQL NULL. That is what the active-customer query filters
        // on and what the all-customers ordering puts first. Any non-null value marks the customer
        // as archived.
        val _tmpArchivedAt: Long? = entity.archivedAt
        if (_tmpArchivedAt == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmpArchivedAt)
        }
        statement.bindLong(10, entity.updatedAt)
        // The boolean is stored as an integer: true becomes 1 and false becomes 0. The read paths
        // treat every non-zero value as true, so a stored 2 would also read back as true.
        val _tmp: Int = if (entity.isAutoLoginDevice) 1 else 0
        statement.bindLong(11, _tmp.toLong())
        statement.bindText(12, entity.deviceMac)
        statement.bindText(13, entity.deviceType)
        statement.bindText(14, entity.routerKey)
        statement.bindText(15, entity.hotspotServer)
        statement.bindText(16, entity.deviceBackend)
        statement.bindText(17, entity.deviceUmCustomer)
        statement.bindText(18, entity.deviceStaticIp)
        statement.bindText(19, entity.deviceRouterLabel)
      }
    }
    // The nullif(?, 0) on the id works the same as for customers: id 0 asks the database for a
    // key. Because the verb is OR IGNORE, a clash on any constraint leaves the table unchanged and
    // raises no error.
    this.__insertAdapterOfCustomerLedgerEntry = object : EntityInsertAdapter<CustomerLedgerEntry>() {
      public override fun createQuery(): String =
          "INSERT OR IGNORE INTO `customer_ledger_entries` (`id`,`customer_id`,`amount_minor`,`currency_label`,`currency_scale`,`direction`,`entry_type`,`source_backend`,`source_operation_id`,`subscriber_username`,`profile_name`,`router_key`,`router_label`,`notes`,`period_covered`,`occurred_at`,`created_at`,`reversed_entry_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Binds 18 parameters in the order of the column list. Three fields are nullable
      // (amountMinor, sourceOperationId and reversedEntryId) and are bound as SQL NULL when
      // absent. The three enum fields are bound as converter text.
      public override fun bind(statement: SQLiteStatement, entity: CustomerLedgerEntry) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.customerId)
        // A null amount is stored as NULL rather than 0. Both summary queries drop such rows with
        // amount_minor IS NOT NULL, so these entries add nothing to the totals and are not counted
        // in entry_count.
        val _tmpAmountMinor: Long? = entity.amountMinor
        if (_tmpAmountMinor == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpAmountMinor)
        }
        statement.bindText(4, entity.currencyLabel)
        statement.bindLong(5, entity.currencyScale.toLong())
        // Direction, entry type and source backend are written as whatever text the converter
        // returns. The balance queries depend on the direction text being exactly DEBIT or CREDIT,
        // so changing the converter's output changes every total.
        statement.bindText(6, __accountingConverters.ledgerDirection(entity.direction))
        statement.bindText(7, __accountingConverters.ledgerEntryType(entity.entryType))
        statement.bindText(8, __accountingConverters.ledgerSourceBackend(entity.sourceBackend))
        // A missing source operation id is stored as NULL. Since getLedgerEntryBySourceOperationId
        // compares with = and a non-null string, a NULL row can never be found by that lookup.
        val _tmpSourceOperationId: String? = entity.sourceOperationId
        if (_tmpSourceOperationId == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpSourceOperationId)
        }
        statement.bindText(10, entity.subscriberUsername)
        statement.bindText(11, entity.profileName)
        statement.bindText(12, entity.routerKey)
        statement.bindText(13, entity.routerLabel)
        statement.bindText(14, entity.notes)
        statement.bindText(15, entity.periodCovered)
        statement.bindLong(16, entity.occurredAt)
        statement.bindLong(17, entity.createdAt)
        // A null reversedEntryId is written as NULL. Otherwise the entry's id is stored as a plain
        // number here, and this code does not check that such a row exists.
        val _tmpReversedEntryId: Long? = entity.reversedEntryId
        if (_tmpReversedEntryId == null) {
          statement.bindNull(18)
        } else {
          statement.bindLong(18, _tmpReversedEntryId)
        }
      }
    }
    // No nullif wrapper is used here, so the id is inserted exactly as given. Both settings reads
    // only look at id 1, so a row saved with any other id is stored but never returned by them.
    this.__insertAdapterOfAccountingSettings = object : EntityInsertAdapter<AccountingSettings>() {
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `accounting_settings` (`id`,`currency_label`,`currency_scale`,`updated_at`) VALUES (?,?,?,?)"

      public override fun bind(statement: SQLiteStatement, entity: AccountingSettings) {
        // The Int id and scale are widened to Long for binding. Reading them back narrows them
        // with toInt, which round-trips any value that fits in an Int.
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.currencyLabel)
        statement.bindLong(3, entity.currencyScale.toLong())
        statement.bindLong(4, entity.updatedAt)
      }
    }
    // The statement sets id to a parameter and also matches WHERE id on a parameter. Both are
    // bound from the same entity.id, so the key stays as it is and only the other columns change.
    this.__updateAdapterOfCustomerProfile = object : EntityDeleteOrUpdateAdapter<CustomerProfile>() {
      public override fun createQuery(): String =
          "UPDATE OR ABORT `customers` SET `id` = ?,`name` = ?,`phone` = ?,`address` = ?,`account_id` = ?,`notes` = ?,`created_at` = ?,`subscription_start_date` = ?,`archived_at` = ?,`updated_at` = ?,`is_auto_login_device` = ?,`device_mac` = ?,`device_type` = ?,`router_key` = ?,`hotspot_server` = ?,`device_backend` = ?,`device_um_customer` = ?,`device_static_ip` = ?,`device_router_label` = ? WHERE `id` = ?"

      // Binds the same 19 values as the insert adapter, then binds the id a second time as
      // parameter 20 for the WHERE clause. If the id matches no row, nothing is updated and no
      // error is raised.
      public override fun bind(statement: SQLiteStatement, entity: CustomerProfile) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.phone)
        statement.bindText(4, entity.address)
        statement.bindText(5, entity.accountId)
        statement.bindText(6, entity.notes)
        statement.bindLong(7, entity.createdAt)
        statement.bindLong(8, entity.subscriptionStartDate)
        val _tmpArchivedAt: Long? = entity.archivedAt
        if (_tmpArchivedAt == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmpArchivedAt)
        }
        statement.bindLong(10, entity.updatedAt)
        val _tmp: Int = if (entity.isAutoLoginDevice) 1 else 0
        statement.bindLong(11, _tmp.toLong())
        statement.bindText(12, entity.deviceMac)
        statement.bindText(13, entity.deviceType)
        statement.bindText(14, entity.routerKey)
        statement.bindText(15, entity.hotspotServer)
        statement.bindText(16, entity.deviceBackend)
        statement.bindText(17, entity.deviceUmCustomer)
        statement.bindText(18, entity.deviceStaticIp)
        statement.bindText(19, entity.deviceRouterLabel)
        // Parameter 20 is the WHERE key. Dropping it would leave the clause unbound, and binding a
        // different value would update some other row.
        statement.bindLong(20, entity.id)
      }
    }
    // Mirrors the ledger insert adapter's columns but uses UPDATE OR ABORT. A constraint clash
    // during the update fails the statement instead of being ignored, which differs from how
    // inserts of the same table behave.
    this.__updateAdapterOfCustomerLedgerEntry = object : EntityDeleteOrUpdateAdapter<CustomerLedgerEntry>() {
      public override fun createQuery(): String =
          "UPDATE OR ABORT `customer_ledger_entries` SET `id` = ?,`customer_id` = ?,`amount_minor` = ?,`currency_label` = ?,`currency_scale` = ?,`direction` = ?,`entry_type` = ?,`source_backend` = ?,`source_operation_id` = ?,`subscriber_username` = ?,`profile_name` = ?,`router_key` = ?,`router_label` = ?,`notes` = ?,`period_covered` = ?,`occurred_at` = ?,`created_at` = ?,`reversed_entry_id` = ? WHERE `id` = ?"

      // Binds the same 18 values as the ledger insert, with the same null handling and converter
      // calls, and adds the id as parameter 19 for the WHERE clause.
      public override fun bind(statement: SQLiteStatement, entity: CustomerLedgerEntry) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.customerId)
        val _tmpAmountMinor: Long? = entity.amountMinor
        if (_tmpAmountMinor == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpAmountMinor)
        }
        statement.bindText(4, entity.currencyLabel)
        statement.bindLong(5, entity.currencyScale.toLong())
        statement.bindText(6, __accountingConverters.ledgerDirection(entity.direction))
        statement.bindText(7, __accountingConverters.ledgerEntryType(entity.entryType))
        statement.bindText(8, __accountingConverters.ledgerSourceBackend(entity.sourceBackend))
        val _tmpSourceOperationId: String? = entity.sourceOperationId
        if (_tmpSourceOperationId == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpSourceOperationId)
        }
        statement.bindText(10, entity.subscriberUsername)
        statement.bindText(11, entity.profileName)
        statement.bindText(12, entity.routerKey)
        statement.bindText(13, entity.routerLabel)
        statement.bindText(14, entity.notes)
        statement.bindText(15, entity.periodCovered)
        statement.bindLong(16, entity.occurredAt)
        statement.bindLong(17, entity.createdAt)
        val _tmpReversedEntryId: Long? = entity.reversedEntryId
        if (_tmpReversedEntryId == null) {
          statement.bindNull(18)
        } else {
          statement.bindLong(18, _tmpReversedEntryId)
        }
        // The WHERE key is the entity's own id. For example, an entry with id 7 rewrites only row
        // 7.
        statement.bindLong(19, entity.id)
      }
    }
  }

  /**
   * Runs the insert in a read-write transaction and returns the id the adapter reports. For a
   * profile passed in with id 0, that is the key the database assigned. A clash on a constraint
   * throws instead of returning a value.
   */
  public override suspend fun insertCustomer(profile: CustomerProfile): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfCustomerProfile.insertAndReturnId(_connection, profile)
    _result
  }

  /**
   * Rewrites the full customer row in a read-write transaction. Every column is overwritten from
   * the passed object, so the caller must hand in a complete, current profile. Otherwise fields
   * such as archivedAt or createdAt are replaced by whatever the object holds.
   */
  public override suspend fun updateCustomer(profile: CustomerProfile): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfCustomerProfile.handle(_connection, profile)
  }

  /**
   * Marks one customer as archived by setting archived_at without touching the other profile
   * columns. The same time value fills both archived_at and updated_at.
   */
  public override suspend fun archiveCustomer(
    customerId: Long,
    updatedAt: Long,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE customers SET archived_at = ?, updated_at = ? WHERE id = ?"
    // The use block closes the prepared statement after the block ends, including when step
    // throws.
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // updatedAt is bound twice. For updatedAt 5000 and customerId 3, row 3 ends up with
      // archived_at 5000 and updated_at 5000, which moves it out of the active list and behind the
      // active customers in the full list.
      _stmt.bindLong(_argIndex, updatedAt)
      _argIndex = 2
      _stmt.bindLong(_argIndex, updatedAt)
      _argIndex = 3
      _stmt.bindLong(_argIndex, customerId)
      // A single step runs the update. The number of changed rows is not checked, so an unknown
      // customerId finishes quietly with no effect.
      _stmt.step()
    }
  }

  /**
   * Clears archived_at so the customer counts as active again, and stamps updated_at with the
   * given time. As with archiving, an unknown id changes nothing and raises no error.
   */
  public override suspend fun restoreCustomer(customerId: Long, updatedAt: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE customers SET archived_at = NULL, updated_at = ? WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, updatedAt)
      _argIndex = 2
      _stmt.bindLong(_argIndex, customerId)
      _stmt.step()
    }
  }

  /**
   * Returns the id reported by the OR IGNORE insert. When a constraint clash makes the database
   * skip the row, no new entry exists, so the caller should not treat the result as the id of a
   * new row without checking.
   */
  public override suspend fun insertLedgerEntry(entry: CustomerLedgerEntry): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfCustomerLedgerEntry.insertAndReturnId(_connection, entry)
    _result
  }

  /**
   * Rewrites every column of the matching ledger entry inside a read-write transaction. The whole
   * entity is written, so fields left stale in the passed object overwrite stored values.
   */
  public override suspend fun updateLedgerEntry(entry: CustomerLedgerEntry): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfCustomerLedgerEntry.handle(_connection, entry)
  }

  /**
   * Uses insert instead of insertAndReturnId, so no id comes back. With OR REPLACE, saving
   * settings with id 1 both creates the row the first time and replaces it afterwards, which is
   * the row both settings reads return.
   */
  public override suspend fun saveAccountingSettings(settings: AccountingSettings): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfAccountingSettings.insert(_connection, settings)
  }

  /**
   * Emits every customer, active and archived, each time the customers table changes. Ledger or
   * settings writes do not trigger a new emission.
   */
  public override fun observeAllCustomers(): Flow<List<CustomerProfile>> {
    // archived_at IS NOT NULL evaluates to 0 for active rows and 1 for archived ones, so active
    // customers come first and each group is sorted by name. For example, active "bob" is listed
    // before archived "Alice". NOCASE folds only ASCII letters, so accented names sort by their
    // raw characters.
    val _sql: String = "SELECT * FROM customers ORDER BY archived_at IS NOT NULL, name COLLATE NOCASE ASC"
    // The second argument passes false, so the query does not run inside a transaction. Only the
    // customers table is watched, and a write to it through this database makes the block run
    // again and emit a new list.
    return createFlow(__db, false, arrayOf("customers")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        // Columns are looked up by name because SELECT * returns them in table order rather than
        // in a fixed order written here. A renamed or missing column makes getColumnIndexOrThrow
        // throw instead of reading the wrong field.
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
        val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
        val _columnIndexOfAccountId: Int = getColumnIndexOrThrow(_stmt, "account_id")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfSubscriptionStartDate: Int = getColumnIndexOrThrow(_stmt,
            "subscription_start_date")
        val _columnIndexOfArchivedAt: Int = getColumnIndexOrThrow(_stmt, "archived_at")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfIsAutoLoginDevice: Int = getColumnIndexOrThrow(_stmt,
            "is_auto_login_device")
        val _columnIndexOfDeviceMac: Int = getColumnIndexOrThrow(_stmt, "device_mac")
        val _columnIndexOfDeviceType: Int = getColumnIndexOrThrow(_stmt, "device_type")
        val _columnIndexOfRouterKey: Int = getColumnIndexOrThrow(_stmt, "router_key")
        val _columnIndexOfHotspotServer: Int = getColumnIndexOrThrow(_stmt, "hotspot_server")
        val _columnIndexOfDeviceBackend: Int = getColumnIndexOrThrow(_stmt, "device_backend")
        val _columnIndexOfDeviceUmCustomer: Int = getColumnIndexOrThrow(_stmt, "device_um_customer")
        val _columnIndexOfDeviceStaticIp: Int = getColumnIndexOrThrow(_stmt, "device_static_ip")
        val _columnIndexOfDeviceRouterLabel: Int = getColumnIndexOrThrow(_stmt, "device_router_label")
        // A new list is built on every emission, so collectors get a fresh list each time and
        // never share one that is later changed.
        val _result: MutableList<CustomerProfile> = mutableListOf()
        // step advances one row per loop and returns false after the last row. An empty table
        // therefore yields an empty list rather than null.
        while (_stmt.step()) {
          val _item: CustomerProfile
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpPhone: String
          _tmpPhone = _stmt.getText(_columnIndexOfPhone)
          val _tmpAddress: String
          _tmpAddress = _stmt.getText(_columnIndexOfAddress)
          val _tmpAccountId: String
          _tmpAccountId = _stmt.getText(_columnIndexOfAccountId)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpSubscriptionStartDate: Long
          _tmpSubscriptionStartDate = _stmt.getLong(_columnIndexOfSubscriptionStartDate)
          // archived_at is the only nullable customer column read here. isNull is checked first so
          // that an active customer reads back as null rather than as a number.
          val _tmpArchivedAt: Long?
          if (_stmt.isNull(_columnIndexOfArchivedAt)) {
            _tmpArchivedAt = null
          } else {
            _tmpArchivedAt = _stmt.getLong(_columnIndexOfArchivedAt)
          }
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpIsAutoLoginDevice: Boolean
          val _tmp: Int
          // The stored integer becomes a Boolean by comparing it with 0. This matches the 1-or-0
          // encoding used by both customer adapters.
          _tmp = _stmt.getLong(_columnIndexOfIsAutoLoginDevice).toInt()
          _tmpIsAutoLoginDevice = _tmp != 0
          val _tmpDeviceMac: String
          _tmpDeviceMac = _stmt.getText(_columnIndexOfDeviceMac)
          val _tmpDeviceType: String
          _tmpDeviceType = _stmt.getText(_columnIndexOfDeviceType)
          val _tmpRouterKey: String
          _tmpRouterKey = _stmt.getText(_columnIndexOfRouterKey)
          val _tmpHotspotServer: String
          _tmpHotspotServer = _stmt.getText(_columnIndexOfHotspotServer)
          val _tmpDeviceBackend: String
          _tmpDeviceBackend = _stmt.getText(_columnIndexOfDeviceBackend)
          val _tmpDeviceUmCustomer: String
          _tmpDeviceUmCustomer = _stmt.getText(_columnIndexOfDeviceUmCustomer)
          val _tmpDeviceStaticIp: String
          _tmpDeviceStaticIp = _stmt.getText(_columnIndexOfDeviceStaticIp)
          val _tmpDeviceRouterLabel: String
          _tmpDeviceRouterLabel = _stmt.getText(_columnIndexOfDeviceRouterLabel)
          _item =
              CustomerProfile(_tmpId,_tmpName,_tmpPhone,_tmpAddress,_tmpAccountId,_tmpNotes,_tmpCreatedAt,_tmpSubscriptionStartDate,_tmpArchivedAt,_tmpUpdatedAt,_tmpIsAutoLoginDevice,_tmpDeviceMac,_tmpDeviceType,_tmpRouterKey,_tmpHotspotServer,_tmpDeviceBackend,_tmpDeviceUmCustomer,_tmpDeviceStaticIp,_tmpDeviceRouterLabel)
          _result.add(_item)
        }
        _result
      }
    }
  }

  /**
   * Emits only customers whose archived_at is NULL, in name order. It watches the same table as
   * observeAllCustomers, so archiving or restoring a customer removes it from or adds it back to
   * this list on the next emission.
   */
  public override fun observeActiveCustomers(): Flow<List<CustomerProfile>> {
    // Unlike the all-customers query there is no archived group to place, so the order is by name
    // alone. NOCASE makes "alice" and "Alice" sort as equal.
    val _sql: String = "SELECT * FROM customers WHERE archived_at IS NULL ORDER BY name COLLATE NOCASE ASC"
    return createFlow(__db, false, arrayOf("customers")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
        val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
        val _columnIndexOfAccountId: Int = getColumnIndexOrThrow(_stmt, "account_id")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfSubscriptionStartDate: Int = getColumnIndexOrThrow(_stmt,
            "subscription_start_date")
        val _columnIndexOfArchivedAt: Int = getColumnIndexOrThrow(_stmt, "archived_at")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfIsAutoLoginDevice: Int = getColumnIndexOrThrow(_stmt,
            "is_auto_login_device")
        val _columnIndexOfDeviceMac: Int = getColumnIndexOrThrow(_stmt, "device_mac")
        val _columnIndexOfDeviceType: Int = getColumnIndexOrThrow(_stmt, "device_type")
        val _columnIndexOfRouterKey: Int = getColumnIndexOrThrow(_stmt, "router_key")
        val _columnIndexOfHotspotServer: Int = getColumnIndexOrThrow(_stmt, "hotspot_server")
        val _columnIndexOfDeviceBackend: Int = getColumnIndexOrThrow(_stmt, "device_backend")
        val _columnIndexOfDeviceUmCustomer: Int = getColumnIndexOrThrow(_stmt, "device_um_customer")
        val _columnIndexOfDeviceStaticIp: Int = getColumnIndexOrThrow(_stmt, "device_static_ip")
        val _columnIndexOfDeviceRouterLabel: Int = getColumnIndexOrThrow(_stmt, "device_router_label")
        val _result: MutableList<CustomerProfile> = mutableListOf()
        while (_stmt.step()) {
          val _item: CustomerProfile
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpPhone: String
          _tmpPhone = _stmt.getText(_columnIndexOfPhone)
          val _tmpAddress: String
          _tmpAddress = _stmt.getText(_columnIndexOfAddress)
          val _tmpAccountId: String
          _tmpAccountId = _stmt.getText(_columnIndexOfAccountId)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpSubscriptionStartDate: Long
          _tmpSubscriptionStartDate = _stmt.getLong(_columnIndexOfSubscriptionStartDate)
          val _tmpArchivedAt: Long?
          if (_stmt.isNull(_columnIndexOfArchivedAt)) {
            _tmpArchivedAt = null
          } else {
            _tmpArchivedAt = _stmt.getLong(_columnIndexOfArchivedAt)
          }
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpIsAutoLoginDevice: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsAutoLoginDevice).toInt()
          _tmpIsAutoLoginDevice = _tmp != 0
          val _tmpDeviceMac: String
          _tmpDeviceMac = _stmt.getText(_columnIndexOfDeviceMac)
          val _tmpDeviceType: String
          _tmpDeviceType = _stmt.getText(_columnIndexOfDeviceType)
          val _tmpRouterKey: String
          _tmpRouterKey = _stmt.getText(_columnIndexOfRouterKey)
          val _tmpHotspotServer: String
          _tmpHotspotServer = _stmt.getText(_columnIndexOfHotspotServer)
          val _tmpDeviceBackend: String
          _tmpDeviceBackend = _stmt.getText(_columnIndexOfDeviceBackend)
          val _tmpDeviceUmCustomer: String
          _tmpDeviceUmCustomer = _stmt.getText(_columnIndexOfDeviceUmCustomer)
          val _tmpDeviceStaticIp: String
          _tmpDeviceStaticIp = _stmt.getText(_columnIndexOfDeviceStaticIp)
          val _tmpDeviceRouterLabel: String
          _tmpDeviceRouterLabel = _stmt.getText(_columnIndexOfDeviceRouterLabel)
          _item =
              CustomerProfile(_tmpId,_tmpName,_tmpPhone,_tmpAddress,_tmpAccountId,_tmpNotes,_tmpCreatedAt,_tmpSubscriptionStartDate,_tmpArchivedAt,_tmpUpdatedAt,_tmpIsAutoLoginDevice,_tmpDeviceMac,_tmpDeviceType,_tmpRouterKey,_tmpHotspotServer,_tmpDeviceBackend,_tmpDeviceUmCustomer,_tmpDeviceStaticIp,_tmpDeviceRouterLabel)
          _result.add(_item)
        }
        _result
      }
    }
  }

  /**
   * Emits the ledger of one customer, re-queried whenever customer_ledger_entries changes. A
   * change to any customer's entries, not only this one's, triggers a new query.
   */
  public override fun observeLedgerEntries(customerId: Long): Flow<List<CustomerLedgerEntry>> {
    // Newest entries come first by occurred_at, and id breaks ties. With entries 4 and 9 both at
    // occurred_at 100, entry 9 is listed before entry 4.
    val _sql: String = "SELECT * FROM customer_ledger_entries WHERE customer_id = ? ORDER BY occurred_at DESC, id DESC"
    // Only the ledger table is watched, so deleting or archiving the customer row alone does not
    // re-emit this list.
    return createFlow(__db, false, arrayOf("customer_ledger_entries")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        // The customer id is bound before the column lookups. The query has one parameter, which
        // is why only index 1 is used.
        _stmt.bindLong(_argIndex, customerId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCustomerId: Int = getColumnIndexOrThrow(_stmt, "customer_id")
        val _columnIndexOfAmountMinor: Int = getColumnIndexOrThrow(_stmt, "amount_minor")
        val _columnIndexOfCurrencyLabel: Int = getColumnIndexOrThrow(_stmt, "currency_label")
        val _columnIndexOfCurrencyScale: Int = getColumnIndexOrThrow(_stmt, "currency_scale")
        val _columnIndexOfDirection: Int = getColumnIndexOrThrow(_stmt, "direction")
        val _columnIndexOfEntryType: Int = getColumnIndexOrThrow(_stmt, "entry_type")
        val _columnIndexOfSourceBackend: Int = getColumnIndexOrThrow(_stmt, "source_backend")
        val _columnIndexOfSourceOperationId: Int = getColumnIndexOrThrow(_stmt, "source_operation_id")
        val _columnIndexOfSubscriberUsername: Int = getColumnIndexOrThrow(_stmt, "subscriber_username")
        val _columnIndexOfProfileName: Int = getColumnIndexOrThrow(_stmt, "profile_name")
        val _columnIndexOfRouterKey: Int = getColumnIndexOrThrow(_stmt, "router_key")
        val _columnIndexOfRouterLabel: Int = getColumnIndexOrThrow(_stmt, "router_label")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfPeriodCovered: Int = getColumnIndexOrThrow(_stmt, "period_covered")
        val _columnIndexOfOccurredAt: Int = getColumnIndexOrThrow(_stmt, "occurred_at")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfReversedEntryId: Int = getColumnIndexOrThrow(_stmt, "reversed_entry_id")
        val _result: MutableList<CustomerLedgerEntry> = mutableListOf()
        while (_stmt.step()) {
          val _item: CustomerLedgerEntry
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCustomerId: Long
          _tmpCustomerId = _stmt.getLong(_columnIndexOfCustomerId)
          val _tmpAmountMinor: Long?
          if (_stmt.isNull(_columnIndexOfAmountMinor)) {
            _tmpAmountMinor = null
          } else {
            _tmpAmountMinor = _stmt.getLong(_columnIndexOfAmountMinor)
          }
          val _tmpCurrencyLabel: String
          _tmpCurrencyLabel = _stmt.getText(_columnIndexOfCurrencyLabel)
          val _tmpCurrencyScale: Int
          // The scale is stored as a 64-bit value and narrowed with toInt. A value written through
          // the adapters, which came from an Int, comes back unchanged.
          _tmpCurrencyScale = _stmt.getLong(_columnIndexOfCurrencyScale).toInt()
          val _tmpDirection: LedgerDirection
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfDirection)
          // The stored text goes back through the same converter used when binding, so the text
          // written and the enum read back stay paired as long as the converter is consistent both
          // ways.
          _tmpDirection = __accountingConverters.ledgerDirection(_tmp)
          val _tmpEntryType: LedgerEntryType
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfEntryType)
          _tmpEntryType = __accountingConverters.ledgerEntryType(_tmp_1)
          val _tmpSourceBackend: LedgerSourceBackend
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfSourceBackend)
          _tmpSourceBackend = __accountingConverters.ledgerSourceBackend(_tmp_2)
          val _tmpSourceOperationId: String?
          if (_stmt.isNull(_columnIndexOfSourceOperationId)) {
            _tmpSourceOperationId = null
          } else {
            _tmpSourceOperationId = _stmt.getText(_columnIndexOfSourceOperationId)
          }
          val _tmpSubscriberUsername: String
          _tmpSubscriberUsername = _stmt.getText(_columnIndexOfSubscriberUsername)
          val _tmpProfileName: String
          _tmpProfileName = _stmt.getText(_columnIndexOfProfileName)
          val _tmpRouterKey: String
          _tmpRouterKey = _stmt.getText(_columnIndexOfRouterKey)
          val _tmpRouterLabel: String
          _tmpRouterLabel = _stmt.getText(_columnIndexOfRouterLabel)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpPeriodCovered: String
          _tmpPeriodCovered = _stmt.getText(_columnIndexOfPeriodCovered)
          val _tmpOccurredAt: Long
          _tmpOccurredAt = _stmt.getLong(_columnIndexOfOccurredAt)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpReversedEntryId: Long?
          if (_stmt.isNull(_columnIndexOfReversedEntryId)) {
            _tmpReversedEntryId = null
          } else {
            _tmpReversedEntryId = _stmt.getLong(_columnIndexOfReversedEntryId)
          }
          _item =
              CustomerLedgerEntry(_tmpId,_tmpCustomerId,_tmpAmountMinor,_tmpCurrencyLabel,_tmpCurrencyScale,_tmpDirection,_tmpEntryType,_tmpSourceBackend,_tmpSourceOperationId,_tmpSubscriberUsername,_tmpProfileName,_tmpRouterKey,_tmpRouterLabel,_tmpNotes,_tmpPeriodCovered,_tmpOccurredAt,_tmpCreatedAt,_tmpReversedEntryId)
          _result.add(_item)
        }
        _result
      }
    }
  }

  /**
   * Emits every ledger entry across all customers, newest first with id as the tie-breaker, and
   * re-runs on any ledger change. Each row is built the same way as in observeLedgerEntries.
   */
  public override fun observeAllLedgerEntries(): Flow<List<CustomerLedgerEntry>> {
    val _sql: String = "SELECT * FROM customer_ledger_entries ORDER BY occurred_at DESC, id DESC"
    return createFlow(__db, false, arrayOf("customer_ledger_entries")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCustomerId: Int = getColumnIndexOrThrow(_stmt, "customer_id")
        val _columnIndexOfAmountMinor: Int = getColumnIndexOrThrow(_stmt, "amount_minor")
        val _columnIndexOfCurrencyLabel: Int = getColumnIndexOrThrow(_stmt, "currency_label")
        val _columnIndexOfCurrencyScale: Int = getColumnIndexOrThrow(_stmt, "currency_scale")
        val _columnIndexOfDirection: Int = getColumnIndexOrThrow(_stmt, "direction")
        val _columnIndexOfEntryType: Int = getColumnIndexOrThrow(_stmt, "entry_type")
        val _columnIndexOfSourceBackend: Int = getColumnIndexOrThrow(_stmt, "source_backend")
        val _columnIndexOfSourceOperationId: Int = getColumnIndexOrThrow(_stmt, "source_operation_id")
        val _columnIndexOfSubscriberUsername: Int = getColumnIndexOrThrow(_stmt, "subscriber_username")
        val _columnIndexOfProfileName: Int = getColumnIndexOrThrow(_stmt, "profile_name")
        val _columnIndexOfRouterKey: Int = getColumnIndexOrThrow(_stmt, "router_key")
        val _columnIndexOfRouterLabel: Int = getColumnIndexOrThrow(_stmt, "router_label")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfPeriodCovered: Int = getColumnIndexOrThrow(_stmt, "period_covered")
        val _columnIndexOfOccurredAt: Int = getColumnIndexOrThrow(_stmt, "occurred_at")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfReversedEntryId: Int = getColumnIndexOrThrow(_stmt, "reversed_entry_id")
        val _result: MutableList<CustomerLedgerEntry> = mutableListOf()
        while (_stmt.step()) {
          val _item: CustomerLedgerEntry
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCustomerId: Long
          _tmpCustomerId = _stmt.getLong(_columnIndexOfCustomerId)
          val _tmpAmountMinor: Long?
          if (_stmt.isNull(_columnIndexOfAmountMinor)) {
            _tmpAmountMinor = null
          } else {
            _tmpAmountMinor = _stmt.getLong(_columnIndexOfAmountMinor)
          }
          val _tmpCurrencyLabel: String
          _tmpCurrencyLabel = _stmt.getText(_columnIndexOfCurrencyLabel)
          val _tmpCurrencyScale: Int
          _tmpCurrencyScale = _stmt.getLong(_columnIndexOfCurrencyScale).toInt()
          val _tmpDirection: LedgerDirection
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfDirection)
          _tmpDirection = __accountingConverters.ledgerDirection(_tmp)
          val _tmpEntryType: LedgerEntryType
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfEntryType)
          _tmpEntryType = __accountingConverters.ledgerEntryType(_tmp_1)
          val _tmpSourceBackend: LedgerSourceBackend
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfSourceBackend)
          _tmpSourceBackend = __accountingConverters.ledgerSourceBackend(_tmp_2)
          val _tmpSourceOperationId: String?
          if (_stmt.isNull(_columnIndexOfSourceOperationId)) {
            _tmpSourceOperationId = null
          } else {
            _tmpSourceOperationId = _stmt.getText(_columnIndexOfSourceOperationId)
          }
          val _tmpSubscriberUsername: String
          _tmpSubscriberUsername = _stmt.getText(_columnIndexOfSubscriberUsername)
          val _tmpProfileName: String
          _tmpProfileName = _stmt.getText(_columnIndexOfProfileName)
          val _tmpRouterKey: String
          _tmpRouterKey = _stmt.getText(_columnIndexOfRouterKey)
          val _tmpRouterLabel: String
          _tmpRouterLabel = _stmt.getText(_columnIndexOfRouterLabel)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpPeriodCovered: String
          _tmpPeriodCovered = _stmt.getText(_columnIndexOfPeriodCovered)
          val _tmpOccurredAt: Long
          _tmpOccurredAt = _stmt.getLong(_columnIndexOfOccurredAt)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpReversedEntryId: Long?
          if (_stmt.isNull(_columnIndexOfReversedEntryId)) {
            _tmpReversedEntryId = null
          } else {
            _tmpReversedEntryId = _stmt.getLong(_columnIndexOfReversedEntryId)
          }
          _item =
              CustomerLedgerEntry(_tmpId,_tmpCustomerId,_tmpAmountMinor,_tmpCurrencyLabel,_tmpCurrencyScale,_tmpDirection,_tmpEntryType,_tmpSourceBackend,_tmpSourceOperationId,_tmpSubscriberUsername,_tmpProfileName,_tmpRouterKey,_tmpRouterLabel,_tmpNotes,_tmpPeriodCovered,_tmpOccurredAt,_tmpCreatedAt,_tmpReversedEntryId)
          _result.add(_item)
        }
        _result
      }
    }
  }

  /**
   * Emits one summary row per currency label and scale for a single customer, built by SQL
   * aggregation rather than by summing in Kotlin. It re-runs whenever any ledger entry changes.
   */
  public override fun observeCustomerLedgerSummaries(customerId: Long): Flow<List<CurrencyLedgerSummary>> {
    // Per group, debit_minor sums DEBIT amounts, credit_minor sums CREDIT amounts, and
    // balance_minor adds DEBIT amounts while subtracting every other row. For example, debits of
    // 500 and 200 plus a credit of 300 give debit 700, credit 300, balance 400 and entry_count 3.
    // Rows with a null amount are excluded first, and COALESCE turns an all-NULL sum into 0.
    val _sql: String = """
        |
        |        SELECT currency_label, currency_scale,
        |               COALESCE(SUM(CASE WHEN direction = 'DEBIT' THEN amount_minor ELSE 0 END), 0) AS debit_minor,
        |               COALESCE(SUM(CASE WHEN direction = 'CREDIT' THEN amount_minor ELSE 0 END), 0) AS credit_minor,
        |               COALESCE(SUM(CASE WHEN direction = 'DEBIT' THEN amount_minor ELSE -amount_minor END), 0) AS balance_minor,
        |               COUNT(*) AS entry_count
        |        FROM customer_ledger_entries
        |        WHERE customer_id = ? AND amount_minor IS NOT NULL
        |        GROUP BY currency_label, currency_scale
        |        ORDER BY currency_label COLLATE NOCASE
        |        
        """.trimMargin()
    // The ledger table is the only one watched, so changing the accounting settings alone does not
    // produce a new summary.
    return createFlow(__db, false, arrayOf("customer_ledger_entries")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, customerId)
        val _result: MutableList<CurrencyLedgerSummary> = mutableListOf()
        while (_stmt.step()) {
          val _item: CurrencyLedgerSummary
          val _tmpCurrencyLabel: String
          // These values are read by position, 0 to 5, following the SELECT list: label, scale,
          // debit, credit, balance, count. Reordering or adding a selected expression shifts these
          // indexes, since no name lookup is done.
          _tmpCurrencyLabel = _stmt.getText(0)
          val _tmpCurrencyScale: Int
          _tmpCurrencyScale = _stmt.getLong(1).toInt()
          val _tmpDebitMinor: Long
          _tmpDebitMinor = _stmt.getLong(2)
          val _tmpCreditMinor: Long
          _tmpCreditMinor = _stmt.getLong(3)
          val _tmpBalanceMinor: Long
          _tmpBalanceMinor = _stmt.getLong(4)
          val _tmpEntryCount: Int
          _tmpEntryCount = _stmt.getLong(5).toInt()
          _item =
              CurrencyLedgerSummary(_tmpCurrencyLabel,_tmpCurrencyScale,_tmpDebitMinor,_tmpCreditMinor,_tmpBalanceMinor,_tmpEntryCount)
          _result.add(_item)
        }
        _result
      }
    }
  }

  /**
   * Emits the same per-currency totals as observeCustomerLedgerSummaries but over every customer's
   * entries. There is no parameter to bind.
   */
  public override fun observeLedgerSummaries(): Flow<List<CurrencyLedgerSummary>> {
    // The GROUP BY covers both label and scale, so entries with the same label but different
    // scales, for example scale 2 and scale 0, produce two separate rows and their minor units are
    // never added together.
    val _sql: String = """
        |
        |        SELECT currency_label, currency_scale,
        |               COALESCE(SUM(CASE WHEN direction = 'DEBIT' THEN amount_minor ELSE 0 END), 0) AS debit_minor,
        |               COALESCE(SUM(CASE WHEN direction = 'CREDIT' THEN amount_minor ELSE 0 END), 0) AS credit_minor,
        |               COALESCE(SUM(CASE WHEN direction = 'DEBIT' THEN amount_minor ELSE -amount_minor END), 0) AS balance_minor,
        |               COUNT(*) AS entry_count
        |        FROM customer_ledger_entries
        |        WHERE amount_minor IS NOT NULL
        |        GROUP BY currency_label, currency_scale
        |        ORDER BY currency_label COLLATE NOCASE
        |        
        """.trimMargin()
    return createFlow(__db, false, arrayOf("customer_ledger_entries")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _result: MutableList<CurrencyLedgerSummary> = mutableListOf()
        while (_stmt.step()) {
          val _item: CurrencyLedgerSummary
          val _tmpCurrencyLabel: String
          _tmpCurrencyLabel = _stmt.getText(0)
          val _tmpCurrencyScale: Int
          _tmpCurrencyScale = _stmt.getLong(1).toInt()
          val _tmpDebitMinor: Long
          _tmpDebitMinor = _stmt.getLong(2)
          val _tmpCreditMinor: Long
          _tmpCreditMinor = _stmt.getLong(3)
          val _tmpBalanceMinor: Long
          _tmpBalanceMinor = _stmt.getLong(4)
          val _tmpEntryCount: Int
          _tmpEntryCount = _stmt.getLong(5).toInt()
          _item =
              CurrencyLedgerSummary(_tmpCurrencyLabel,_tmpCurrencyScale,_tmpDebitMinor,_tmpCreditMinor,_tmpBalanceMinor,_tmpEntryCount)
          _result.add(_item)
        }
        _result
      }
    }
  }

  /**
   * Emits the settings row with id 1, or null when it has not been saved yet. It re-runs whenever
   * accounting_settings changes, for example after saveAccountingSettings.
   */
  public override fun observeAccountingSettings(): Flow<AccountingSettings?> {
    // Only id 1 is ever read. This matches settings saved with id 1, and LIMIT 1 stops after the
    // first match.
    val _sql: String = "SELECT * FROM accounting_settings WHERE id = 1 LIMIT 1"
    return createFlow(__db, false, arrayOf("accounting_settings")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCurrencyLabel: Int = getColumnIndexOrThrow(_stmt, "currency_label")
        val _columnIndexOfCurrencyScale: Int = getColumnIndexOrThrow(_stmt, "currency_scale")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        // The result stays null when step finds no row, so an empty table yields null rather than
        // an exception.
        val _result: AccountingSettings?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpCurrencyLabel: String
          _tmpCurrencyLabel = _stmt.getText(_columnIndexOfCurrencyLabel)
          val _tmpCurrencyScale: Int
          _tmpCurrencyScale = _stmt.getLong(_columnIndexOfCurrencyScale).toInt()
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          _result =
              AccountingSettings(_tmpId,_tmpCurrencyLabel,_tmpCurrencyScale,_tmpUpdatedAt)
        } else {
          _result = null
        }
        _result
      }
    }
  }

  /**
   * Reads one customer once, in read-only mode and outside a transaction. It returns null when no
   * row has that id, including archived customers that are still present.
   */
  public override suspend fun getCustomer(customerId: Long): CustomerProfile? {
    val _sql: String = "SELECT * FROM customers WHERE id = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, customerId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
        val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
        val _columnIndexOfAccountId: Int = getColumnIndexOrThrow(_stmt, "account_id")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfSubscriptionStartDate: Int = getColumnIndexOrThrow(_stmt,
            "subscription_start_date")
        val _columnIndexOfArchivedAt: Int = getColumnIndexOrThrow(_stmt, "archived_at")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfIsAutoLoginDevice: Int = getColumnIndexOrThrow(_stmt,
            "is_auto_login_device")
        val _columnIndexOfDeviceMac: Int = getColumnIndexOrThrow(_stmt, "device_mac")
        val _columnIndexOfDeviceType: Int = getColumnIndexOrThrow(_stmt, "device_type")
        val _columnIndexOfRouterKey: Int = getColumnIndexOrThrow(_stmt, "router_key")
        val _columnIndexOfHotspotServer: Int = getColumnIndexOrThrow(_stmt, "hotspot_server")
        val _columnIndexOfDeviceBackend: Int = getColumnIndexOrThrow(_stmt, "device_backend")
        val _columnIndexOfDeviceUmCustomer: Int = getColumnIndexOrThrow(_stmt, "device_um_customer")
        val _columnIndexOfDeviceStaticIp: Int = getColumnIndexOrThrow(_stmt, "device_static_ip")
        val _columnIndexOfDeviceRouterLabel: Int = getColumnIndexOrThrow(_stmt, "device_router_label")
        // A single step decides the result: a row builds a CustomerProfile, and no row leaves the
        // result null.
        val _result: CustomerProfile?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpPhone: String
          _tmpPhone = _stmt.getText(_columnIndexOfPhone)
          val _tmpAddress: String
          _tmpAddress = _stmt.getText(_columnIndexOfAddress)
          val _tmpAccountId: String
          _tmpAccountId = _stmt.getText(_columnIndexOfAccountId)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpSubscriptionStartDate: Long
          _tmpSubscriptionStartDate = _stmt.getLong(_columnIndexOfSubscriptionStartDate)
          val _tmpArchivedAt: Long?
          if (_stmt.isNull(_columnIndexOfArchivedAt)) {
            _tmpArchivedAt = null
          } else {
            _tmpArchivedAt = _stmt.getLong(_columnIndexOfArchivedAt)
          }
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpIsAutoLoginDevice: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsAutoLoginDevice).toInt()
          _tmpIsAutoLoginDevice = _tmp != 0
          val _tmpDeviceMac: String
          _tmpDeviceMac = _stmt.getText(_columnIndexOfDeviceMac)
          val _tmpDeviceType: String
          _tmpDeviceType = _stmt.getText(_columnIndexOfDeviceType)
          val _tmpRouterKey: String
          _tmpRouterKey = _stmt.getText(_columnIndexOfRouterKey)
          val _tmpHotspotServer: String
          _tmpHotspotServer = _stmt.getText(_columnIndexOfHotspotServer)
          val _tmpDeviceBackend: String
          _tmpDeviceBackend = _stmt.getText(_columnIndexOfDeviceBackend)
          val _tmpDeviceUmCustomer: String
          _tmpDeviceUmCustomer = _stmt.getText(_columnIndexOfDeviceUmCustomer)
          val _tmpDeviceStaticIp: String
          _tmpDeviceStaticIp = _stmt.getText(_columnIndexOfDeviceStaticIp)
          val _tmpDeviceRouterLabel: String
          _tmpDeviceRouterLabel = _stmt.getText(_columnIndexOfDeviceRouterLabel)
          _result =
              CustomerProfile(_tmpId,_tmpName,_tmpPhone,_tmpAddress,_tmpAccountId,_tmpNotes,_tmpCreatedAt,_tmpSubscriptionStartDate,_tmpArchivedAt,_tmpUpdatedAt,_tmpIsAutoLoginDevice,_tmpDeviceMac,_tmpDeviceType,_tmpRouterKey,_tmpHotspotServer,_tmpDeviceBackend,_tmpDeviceUmCustomer,_tmpDeviceStaticIp,_tmpDeviceRouterLabel)
        } else {
          _result = null
        }
        _result
      }
    }
  }

  /**
   * Looks up one ledger entry by its key in a read-only call. It returns null when the id does not
   * exist, including for a reversedEntryId that points at a missing row.
   */
  public override suspend fun getLedgerEntry(id: Long): CustomerLedgerEntry? {
    val _sql: String = "SELECT * FROM customer_ledger_entries WHERE id = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCustomerId: Int = getColumnIndexOrThrow(_stmt, "customer_id")
        val _columnIndexOfAmountMinor: Int = getColumnIndexOrThrow(_stmt, "amount_minor")
        val _columnIndexOfCurrencyLabel: Int = getColumnIndexOrThrow(_stmt, "currency_label")
        val _columnIndexOfCurrencyScale: Int = getColumnIndexOrThrow(_stmt, "currency_scale")
        val _columnIndexOfDirection: Int = getColumnIndexOrThrow(_stmt, "direction")
        val _columnIndexOfEntryType: Int = getColumnIndexOrThrow(_stmt, "entry_type")
        val _columnIndexOfSourceBackend: Int = getColumnIndexOrThrow(_stmt, "source_backend")
        val _columnIndexOfSourceOperationId: Int = getColumnIndexOrThrow(_stmt,
            "source_operation_id")
        val _columnIndexOfSubscriberUsername: Int = getColumnIndexOrThrow(_stmt,
            "subscriber_username")
        val _columnIndexOfProfileName: Int = getColumnIndexOrThrow(_stmt, "profile_name")
        val _columnIndexOfRouterKey: Int = getColumnIndexOrThrow(_stmt, "router_key")
        val _columnIndexOfRouterLabel: Int = getColumnIndexOrThrow(_stmt, "router_label")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfPeriodCovered: Int = getColumnIndexOrThrow(_stmt, "period_covered")
        val _columnIndexOfOccurredAt: Int = getColumnIndexOrThrow(_stmt, "occurred_at")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfReversedEntryId: Int = getColumnIndexOrThrow(_stmt, "reversed_entry_id")
        // As with customers, one step decides between an entry and null. The lookup is by primary
        // id, so at most one row can match.
        val _result: CustomerLedgerEntry?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCustomerId: Long
          _tmpCustomerId = _stmt.getLong(_columnIndexOfCustomerId)
          val _tmpAmountMinor: Long?
          if (_stmt.isNull(_columnIndexOfAmountMinor)) {
            _tmpAmountMinor = null
          } else {
            _tmpAmountMinor = _stmt.getLong(_columnIndexOfAmountMinor)
          }
          val _tmpCurrencyLabel: String
          _tmpCurrencyLabel = _stmt.getText(_columnIndexOfCurrencyLabel)
          val _tmpCurrencyScale: Int
          _tmpCurrencyScale = _stmt.getLong(_columnIndexOfCurrencyScale).toInt()
          val _tmpDirection: LedgerDirection
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfDirection)
          _tmpDirection = __accountingConverters.ledgerDirection(_tmp)
          val _tmpEntryType: LedgerEntryType
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfEntryType)
          _tmpEntryType = __accountingConverters.ledgerEntryType(_tmp_1)
          val _tmpSourceBackend: LedgerSourceBackend
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfSourceBackend)
          _tmpSourceBackend = __accountingConverters.ledgerSourceBackend(_tmp_2)
          val _tmpSourceOperationId: String?
          if (_stmt.isNull(_columnIndexOfSourceOperationId)) {
            _tmpSourceOperationId = null
          } else {
            _tmpSourceOperationId = _stmt.getText(_columnIndexOfSourceOperationId)
          }
          val _tmpSubscriberUsername: String
          _tmpSubscriberUsername = _stmt.getText(_columnIndexOfSubscriberUsername)
          val _tmpProfileName: String
          _tmpProfileName = _stmt.getText(_columnIndexOfProfileName)
          val _tmpRouterKey: String
          _tmpRouterKey = _stmt.getText(_columnIndexOfRouterKey)
          val _tmpRouterLabel: String
          _tmpRouterLabel = _stmt.getText(_columnIndexOfRouterLabel)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpPeriodCovered: String
          _tmpPeriodCovered = _stmt.getText(_columnIndexOfPeriodCovered)
          val _tmpOccurredAt: Long
          _tmpOccurredAt = _stmt.getLong(_columnIndexOfOccurredAt)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpReversedEntryId: Long?
          if (_stmt.isNull(_columnIndexOfReversedEntryId)) {
            _tmpReversedEntryId = null
          } else {
            _tmpReversedEntryId = _stmt.getLong(_columnIndexOfReversedEntryId)
          }
          _result =
              CustomerLedgerEntry(_tmpId,_tmpCustomerId,_tmpAmountMinor,_tmpCurrencyLabel,_tmpCurrencyScale,_tmpDirection,_tmpEntryType,_tmpSourceBackend,_tmpSourceOperationId,_tmpSubscriberUsername,_tmpProfileName,_tmpRouterKey,_tmpRouterLabel,_tmpNotes,_tmpPeriodCovered,_tmpOccurredAt,_tmpCreatedAt,_tmpReversedEntryId)
        } else {
          _result = null
        }
        _result
      }
    }
  }

  /**
   * Finds an entry by its source_operation_id. This is one way for a caller to check whether an
   * operation was already recorded before inserting it again.
   */
  public override suspend fun getLedgerEntryBySourceOperationId(sourceOperationId: String): CustomerLedgerEntry? {
    // There is no ORDER BY, so if several entries share the same source_operation_id, SQLite may
    // return any one of them.
    val _sql: String = "SELECT * FROM customer_ledger_entries WHERE source_operation_id = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        // The argument is bound as text and compared with =, so only exact, case-sensitive matches
        // are found and rows with a NULL source_operation_id never match.
        _stmt.bindText(_argIndex, sourceOperationId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCustomerId: Int = getColumnIndexOrThrow(_stmt, "customer_id")
        val _columnIndexOfAmountMinor: Int = getColumnIndexOrThrow(_stmt, "amount_minor")
        val _columnIndexOfCurrencyLabel: Int = getColumnIndexOrThrow(_stmt, "currency_label")
        val _columnIndexOfCurrencyScale: Int = getColumnIndexOrThrow(_stmt, "currency_scale")
        val _columnIndexOfDirection: Int = getColumnIndexOrThrow(_stmt, "direction")
        val _columnIndexOfEntryType: Int = getColumnIndexOrThrow(_stmt, "entry_type")
        val _columnIndexOfSourceBackend: Int = getColumnIndexOrThrow(_stmt, "source_backend")
        val _columnIndexOfSourceOperationId: Int = getColumnIndexOrThrow(_stmt,
            "source_operation_id")
        val _columnIndexOfSubscriberUsername: Int = getColumnIndexOrThrow(_stmt,
            "subscriber_username")
        val _columnIndexOfProfileName: Int = getColumnIndexOrThrow(_stmt, "profile_name")
        val _columnIndexOfRouterKey: Int = getColumnIndexOrThrow(_stmt, "router_key")
        val _columnIndexOfRouterLabel: Int = getColumnIndexOrThrow(_stmt, "router_label")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfPeriodCovered: Int = getColumnIndexOrThrow(_stmt, "period_covered")
        val _columnIndexOfOccurredAt: Int = getColumnIndexOrThrow(_stmt, "occurred_at")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfReversedEntryId: Int = getColumnIndexOrThrow(_stmt, "reversed_entry_id")
        val _result: CustomerLedgerEntry?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCustomerId: Long
          _tmpCustomerId = _stmt.getLong(_columnIndexOfCustomerId)
          val _tmpAmountMinor: Long?
          if (_stmt.isNull(_columnIndexOfAmountMinor)) {
            _tmpAmountMinor = null
          } else {
            _tmpAmountMinor = _stmt.getLong(_columnIndexOfAmountMinor)
          }
          val _tmpCurrencyLabel: String
          _tmpCurrencyLabel = _stmt.getText(_columnIndexOfCurrencyLabel)
          val _tmpCurrencyScale: Int
          _tmpCurrencyScale = _stmt.getLong(_columnIndexOfCurrencyScale).toInt()
          val _tmpDirection: LedgerDirection
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfDirection)
          _tmpDirection = __accountingConverters.ledgerDirection(_tmp)
          val _tmpEntryType: LedgerEntryType
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfEntryType)
          _tmpEntryType = __accountingConverters.ledgerEntryType(_tmp_1)
          val _tmpSourceBackend: LedgerSourceBackend
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfSourceBackend)
          _tmpSourceBackend = __accountingConverters.ledgerSourceBackend(_tmp_2)
          val _tmpSourceOperationId: String?
          if (_stmt.isNull(_columnIndexOfSourceOperationId)) {
            _tmpSourceOperationId = null
          } else {
            _tmpSourceOperationId = _stmt.getText(_columnIndexOfSourceOperationId)
          }
          val _tmpSubscriberUsername: String
          _tmpSubscriberUsername = _stmt.getText(_columnIndexOfSubscriberUsername)
          val _tmpProfileName: String
          _tmpProfileName = _stmt.getText(_columnIndexOfProfileName)
          val _tmpRouterKey: String
          _tmpRouterKey = _stmt.getText(_columnIndexOfRouterKey)
          val _tmpRouterLabel: String
          _tmpRouterLabel = _stmt.getText(_columnIndexOfRouterLabel)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpPeriodCovered: String
          _tmpPeriodCovered = _stmt.getText(_columnIndexOfPeriodCovered)
          val _tmpOccurredAt: Long
          _tmpOccurredAt = _stmt.getLong(_columnIndexOfOccurredAt)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpReversedEntryId: Long?
          if (_stmt.isNull(_columnIndexOfReversedEntryId)) {
            _tmpReversedEntryId = null
          } else {
            _tmpReversedEntryId = _stmt.getLong(_columnIndexOfReversedEntryId)
          }
          _result =
              CustomerLedgerEntry(_tmpId,_tmpCustomerId,_tmpAmountMinor,_tmpCurrencyLabel,_tmpCurrencyScale,_tmpDirection,_tmpEntryType,_tmpSourceBackend,_tmpSourceOperationId,_tmpSubscriberUsername,_tmpProfileName,_tmpRouterKey,_tmpRouterLabel,_tmpNotes,_tmpPeriodCovered,_tmpOccurredAt,_tmpCreatedAt,_tmpReversedEntryId)
        } else {
          _result = null
        }
        _result
      }
    }
  }

  /**
   * Reads the settings row with id 1 once, read-only. It returns null when nothing has been saved
   * yet, so callers must supply their own default in that case.
   */
  public override suspend fun getAccountingSettings(): AccountingSettings? {
    val _sql: String = "SELECT * FROM accounting_settings WHERE id = 1 LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCurrencyLabel: Int = getColumnIndexOrThrow(_stmt, "currency_label")
        val _columnIndexOfCurrencyScale: Int = getColumnIndexOrThrow(_stmt, "currency_scale")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        // The same step-then-null pattern as observeAccountingSettings, but run once instead of
        // being re-run on changes.
        val _result: AccountingSettings?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpCurrencyLabel: String
          _tmpCurrencyLabel = _stmt.getText(_columnIndexOfCurrencyLabel)
          val _tmpCurrencyScale: Int
          _tmpCurrencyScale = _stmt.getLong(_columnIndexOfCurrencyScale).toInt()
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          _result =
              AccountingSettings(_tmpId,_tmpCurrencyLabel,_tmpCurrencyScale,_tmpUpdatedAt)
        } else {
          _result = null
        }
        _result
      }
    }
  }

  /**
   * Reports which converters must be supplied from outside when the database is built.
   */
  public companion object {
    /**
     * The list is empty because the only converter used, AccountingConverters, is created directly
     * in this class's field.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
