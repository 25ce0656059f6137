package com.galnemex.mikrotik.data.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import javax.annotation.processing.Generated
import kotlin.reflect.KClass

@Generated
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class AppDatabase_Impl : AppDatabase() {
  private val _trafficDao: Lazy<TrafficDao> = lazy {
    TrafficDao_Impl(this)
  }

  private val _commandAuditDao: Lazy<CommandAuditDao> = lazy {
    CommandAuditDao_Impl(this)
  }

  private val _notificationDao: Lazy<NotificationDao> = lazy {
    NotificationDao_Impl(this)
  }

  private val _customNotificationDao: Lazy<CustomNotificationDao> = lazy {
    CustomNotificationDao_Impl(this)
  }

  private val _customerDao: Lazy<CustomerDao> = lazy {
    CustomerDao_Impl(this)
  }

  private val _manualTreeLinkDao: Lazy<ManualTreeLinkDao> = lazy {
    ManualTreeLinkDao_Impl(this)
  }

  public override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(10,
        "de60f39bd3bec35492cc9bf7fe97fcdf", "b97e3dbe993d750f9c8c895826584a03") {
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `traffic_samples` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `router_id` TEXT NOT NULL DEFAULT '', `interface_name` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `rx_bits_per_second` INTEGER NOT NULL, `tx_bits_per_second` INTEGER NOT NULL)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_traffic_samples_router_id_interface_name_timestamp` ON `traffic_samples` (`router_id`, `interface_name`, `timestamp`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `command_audit_log` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `router_id` TEXT NOT NULL DEFAULT '', `command` TEXT NOT NULL, `description` TEXT NOT NULL, `risk_level` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `success` INTEGER NOT NULL, `result_summary` TEXT NOT NULL)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_command_audit_log_router_id_timestamp` ON `command_audit_log` (`router_id`, `timestamp`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `notification_log` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `router_id` TEXT NOT NULL, `router_label` TEXT NOT NULL, `router_host` TEXT NOT NULL, `category` TEXT NOT NULL, `title` TEXT NOT NULL, `body` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `is_read` INTEGER NOT NULL)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_notification_log_router_id` ON `notification_log` (`router_id`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_notification_log_category` ON `notification_log` (`category`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_notification_log_timestamp` ON `notification_log` (`timestamp`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_notification_log_is_read` ON `notification_log` (`is_read`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `custom_notification_rules` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `router_id` TEXT NOT NULL, `label` TEXT NOT NULL, `condition_script` TEXT NOT NULL, `message_template` TEXT NOT NULL, `is_enabled_app` INTEGER NOT NULL, `is_enabled_telegram` INTEGER NOT NULL, `router_script_id` TEXT, `deploy_type` TEXT NOT NULL, `created_at` INTEGER NOT NULL)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_custom_notification_rules_router_id` ON `custom_notification_rules` (`router_id`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_custom_notification_rules_is_enabled_app` ON `custom_notification_rules` (`is_enabled_app`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_custom_notification_rules_is_enabled_telegram` ON `custom_notification_rules` (`is_enabled_telegram`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `customers` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `phone` TEXT NOT NULL, `address` TEXT NOT NULL, `account_id` TEXT NOT NULL, `notes` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `subscription_start_date` INTEGER NOT NULL, `archived_at` INTEGER, `updated_at` INTEGER NOT NULL DEFAULT 0, `is_auto_login_device` INTEGER NOT NULL DEFAULT 0, `device_mac` TEXT NOT NULL DEFAULT '', `device_type` TEXT NOT NULL DEFAULT '', `router_key` TEXT NOT NULL DEFAULT '', `hotspot_server` TEXT NOT NULL DEFAULT '', `device_backend` TEXT NOT NULL DEFAULT 'LOCAL_HOTSPOT', `device_um_customer` TEXT NOT NULL DEFAULT '', `device_static_ip` TEXT NOT NULL DEFAULT '', `device_router_label` TEXT NOT NULL DEFAULT '')")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_customers_archived_at` ON `customers` (`archived_at`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_customers_router_key_device_mac` ON `customers` (`router_key`, `device_mac`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `customer_ledger_entries` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `customer_id` INTEGER NOT NULL, `amount_minor` INTEGER, `currency_label` TEXT NOT NULL, `currency_scale` INTEGER NOT NULL, `direction` TEXT NOT NULL, `entry_type` TEXT NOT NULL, `source_backend` TEXT NOT NULL, `source_operation_id` TEXT, `subscriber_username` TEXT NOT NULL, `profile_name` TEXT NOT NULL, `router_key` TEXT NOT NULL, `router_label` TEXT NOT NULL, `notes` TEXT NOT NULL, `period_covered` TEXT NOT NULL, `occurred_at` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `reversed_entry_id` INTEGER, FOREIGN KEY(`customer_id`) REFERENCES `customers`(`id`) ON UPDATE NO ACTION ON DELETE RESTRICT )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_customer_ledger_entries_customer_id` ON `customer_ledger_entries` (`customer_id`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_customer_ledger_entries_occurred_at` ON `customer_ledger_entries` (`occurred_at`)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_customer_ledger_entries_source_operation_id` ON `customer_ledger_entries` (`source_operation_id`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_customer_ledger_entries_reversed_entry_id` ON `customer_ledger_entries` (`reversed_entry_id`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `accounting_settings` (`id` INTEGER NOT NULL, `currency_label` TEXT NOT NULL, `currency_scale` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `manual_tree_links` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `router_id` TEXT NOT NULL, `parent_mac` TEXT NOT NULL, `parent_serial` TEXT NOT NULL, `child_mac` TEXT NOT NULL, `child_serial` TEXT NOT NULL, `created_at` INTEGER NOT NULL)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_manual_tree_links_router_id_child_mac_child_serial` ON `manual_tree_links` (`router_id`, `child_mac`, `child_serial`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_manual_tree_links_router_id_parent_mac_parent_serial` ON `manual_tree_links` (`router_id`, `parent_mac`, `parent_serial`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'de60f39bd3bec35492cc9bf7fe97fcdf')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `traffic_samples`")
        connection.execSQL("DROP TABLE IF EXISTS `command_audit_log`")
        connection.execSQL("DROP TABLE IF EXISTS `notification_log`")
        connection.execSQL("DROP TABLE IF EXISTS `custom_notification_rules`")
        connection.execSQL("DROP TABLE IF EXISTS `customers`")
        connection.execSQL("DROP TABLE IF EXISTS `customer_ledger_entries`")
        connection.execSQL("DROP TABLE IF EXISTS `accounting_settings`")
        connection.execSQL("DROP TABLE IF EXISTS `manual_tree_links`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        connection.execSQL("PRAGMA foreign_keys = ON")
        this@AppDatabase_Impl.internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsTrafficSamples: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsTrafficSamples.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrafficSamples.put("router_id", TableInfo.Column("router_id", "TEXT", true, 0,
            "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsTrafficSamples.put("interface_name", TableInfo.Column("interface_name", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrafficSamples.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrafficSamples.put("rx_bits_per_second", TableInfo.Column("rx_bits_per_second",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrafficSamples.put("tx_bits_per_second", TableInfo.Column("tx_bits_per_second",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTrafficSamples: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTrafficSamples: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesTrafficSamples.add(TableInfo.Index("index_traffic_samples_router_id_interface_name_timestamp",
            false, listOf("router_id", "interface_name", "timestamp"), listOf("ASC", "ASC", "ASC")))
        val _infoTrafficSamples: TableInfo = TableInfo("traffic_samples", _columnsTrafficSamples,
            _foreignKeysTrafficSamples, _indicesTrafficSamples)
        val _existingTrafficSamples: TableInfo = read(connection, "traffic_samples")
        if (!_infoTrafficSamples.equals(_existingTrafficSamples)) {
          return ValidationResult(false, """
              |traffic_samples(com.galnemex.mikrotik.data.db.TrafficSample).
              | Expected:
              |""".trimMargin() + _infoTrafficSamples + """
              |
              | Found:
              |""".trimMargin() + _existingTrafficSamples)
        }
        val _columnsCommandAuditLog: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCommandAuditLog.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCommandAuditLog.put("router_id", TableInfo.Column("router_id", "TEXT", true, 0,
            "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsCommandAuditLog.put("command", TableInfo.Column("command", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCommandAuditLog.put("description", TableInfo.Column("description", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCommandAuditLog.put("risk_level", TableInfo.Column("risk_level", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCommandAuditLog.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCommandAuditLog.put("success", TableInfo.Column("success", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCommandAuditLog.put("result_summary", TableInfo.Column("result_summary", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCommandAuditLog: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCommandAuditLog: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesCommandAuditLog.add(TableInfo.Index("index_command_audit_log_router_id_timestamp",
            false, listOf("router_id", "timestamp"), listOf("ASC", "ASC")))
        val _infoCommandAuditLog: TableInfo = TableInfo("command_audit_log",
            _columnsCommandAuditLog, _foreignKeysCommandAuditLog, _indicesCommandAuditLog)
        val _existingCommandAuditLog: TableInfo = read(connection, "command_audit_log")
        if (!_infoCommandAuditLog.equals(_existingCommandAuditLog)) {
          return ValidationResult(false, """
              |command_audit_log(com.galnemex.mikrotik.data.db.CommandAuditEntry).
              | Expected:
              |""".trimMargin() + _infoCommandAuditLog + """
              |
              | Found:
              |""".trimMargin() + _existingCommandAuditLog)
        }
        val _columnsNotificationLog: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsNotificationLog.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationLog.put("router_id", TableInfo.Column("router_id", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationLog.put("router_label", TableInfo.Column("router_label", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationLog.put("router_host", TableInfo.Column("router_host", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationLog.put("category", TableInfo.Column("category", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationLog.put("title", TableInfo.Column("title", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationLog.put("body", TableInfo.Column("body", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationLog.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationLog.put("is_read", TableInfo.Column("is_read", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysNotificationLog: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesNotificationLog: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesNotificationLog.add(TableInfo.Index("index_notification_log_router_id", false,
            listOf("router_id"), listOf("ASC")))
        _indicesNotificationLog.add(TableInfo.Index("index_notification_log_category", false,
            listOf("category"), listOf("ASC")))
        _indicesNotificationLog.add(TableInfo.Index("index_notification_log_timestamp", false,
            listOf("timestamp"), listOf("ASC")))
        _indicesNotificationLog.add(TableInfo.Index("index_notification_log_is_read", false,
            listOf("is_read"), listOf("ASC")))
        val _infoNotificationLog: TableInfo = TableInfo("notification_log", _columnsNotificationLog,
            _foreignKeysNotificationLog, _indicesNotificationLog)
        val _existingNotificationLog: TableInfo = read(connection, "notification_log")
        if (!_infoNotificationLog.equals(_existingNotificationLog)) {
          return ValidationResult(false, """
              |notification_log(com.galnemex.mikrotik.data.db.NotificationEntry).
              | Expected:
              |""".trimMargin() + _infoNotificationLog + """
              |
              | Found:
              |""".trimMargin() + _existingNotificationLog)
        }
        val _columnsCustomNotificationRules: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCustomNotificationRules.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomNotificationRules.put("router_id", TableInfo.Column("router_id", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomNotificationRules.put("label", TableInfo.Column("label", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomNotificationRules.put("condition_script", TableInfo.Column("condition_script",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomNotificationRules.put("message_template", TableInfo.Column("message_template",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomNotificationRules.put("is_enabled_app", TableInfo.Column("is_enabled_app",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomNotificationRules.put("is_enabled_telegram",
            TableInfo.Column("is_enabled_telegram", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomNotificationRules.put("router_script_id", TableInfo.Column("router_script_id",
            "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomNotificationRules.put("deploy_type", TableInfo.Column("deploy_type", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomNotificationRules.put("created_at", TableInfo.Column("created_at", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCustomNotificationRules: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCustomNotificationRules: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesCustomNotificationRules.add(TableInfo.Index("index_custom_notification_rules_router_id",
            false, listOf("router_id"), listOf("ASC")))
        _indicesCustomNotificationRules.add(TableInfo.Index("index_custom_notification_rules_is_enabled_app",
            false, listOf("is_enabled_app"), listOf("ASC")))
        _indicesCustomNotificationRules.add(TableInfo.Index("index_custom_notification_rules_is_enabled_telegram",
            false, listOf("is_enabled_telegram"), listOf("ASC")))
        val _infoCustomNotificationRules: TableInfo = TableInfo("custom_notification_rules",
            _columnsCustomNotificationRules, _foreignKeysCustomNotificationRules,
            _indicesCustomNotificationRules)
        val _existingCustomNotificationRules: TableInfo = read(connection,
            "custom_notification_rules")
        if (!_infoCustomNotificationRules.equals(_existingCustomNotificationRules)) {
          return ValidationResult(false, """
              |custom_notification_rules(com.galnemex.mikrotik.data.db.CustomNotificationRule).
              | Expected:
              |""".trimMargin() + _infoCustomNotificationRules + """
              |
              | Found:
              |""".trimMargin() + _existingCustomNotificationRules)
        }
        val _columnsCustomers: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCustomers.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomers.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomers.put("phone", TableInfo.Column("phone", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomers.put("address", TableInfo.Column("address", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomers.put("account_id", TableInfo.Column("account_id", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomers.put("notes", TableInfo.Column("notes", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomers.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomers.put("subscription_start_date", TableInfo.Column("subscription_start_date",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomers.put("archived_at", TableInfo.Column("archived_at", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomers.put("updated_at", TableInfo.Column("updated_at", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomers.put("is_auto_login_device", TableInfo.Column("is_auto_login_device",
            "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomers.put("device_mac", TableInfo.Column("device_mac", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomers.put("device_type", TableInfo.Column("device_type", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomers.put("router_key", TableInfo.Column("router_key", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomers.put("hotspot_server", TableInfo.Column("hotspot_server", "TEXT", true, 0,
            "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomers.put("device_backend", TableInfo.Column("device_backend", "TEXT", true, 0,
            "'LOCAL_HOTSPOT'", TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomers.put("device_um_customer", TableInfo.Column("device_um_customer", "TEXT",
            true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomers.put("device_static_ip", TableInfo.Column("device_static_ip", "TEXT",
            true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomers.put("device_router_label", TableInfo.Column("device_router_label", "TEXT",
            true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCustomers: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCustomers: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesCustomers.add(TableInfo.Index("index_customers_archived_at", false,
            listOf("archived_at"), listOf("ASC")))
        _indicesCustomers.add(TableInfo.Index("index_customers_router_key_device_mac", false,
            listOf("router_key", "device_mac"), listOf("ASC", "ASC")))
        val _infoCustomers: TableInfo = TableInfo("customers", _columnsCustomers,
            _foreignKeysCustomers, _indicesCustomers)
        val _existingCustomers: TableInfo = read(connection, "customers")
        if (!_infoCustomers.equals(_existingCustomers)) {
          return ValidationResult(false, """
              |customers(com.galnemex.mikrotik.data.db.CustomerProfile).
              | Expected:
              |""".trimMargin() + _infoCustomers + """
              |
              | Found:
              |""".trimMargin() + _existingCustomers)
        }
        val _columnsCustomerLedgerEntries: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCustomerLedgerEntries.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomerLedgerEntries.put("customer_id", TableInfo.Column("customer_id", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomerLedgerEntries.put("amount_minor", TableInfo.Column("amount_minor",
            "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomerLedgerEntries.put("currency_label", TableInfo.Column("currency_label",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomerLedgerEntries.put("currency_scale", TableInfo.Column("currency_scale",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomerLedgerEntries.put("direction", TableInfo.Column("direction", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomerLedgerEntries.put("entry_type", TableInfo.Column("entry_type", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomerLedgerEntries.put("source_backend", TableInfo.Column("source_backend",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomerLedgerEntries.put("source_operation_id",
            TableInfo.Column("source_operation_id", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomerLedgerEntries.put("subscriber_username",
            TableInfo.Column("subscriber_username", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomerLedgerEntries.put("profile_name", TableInfo.Column("profile_name", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomerLedgerEntries.put("router_key", TableInfo.Column("router_key", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomerLedgerEntries.put("router_label", TableInfo.Column("router_label", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomerLedgerEntries.put("notes", TableInfo.Column("notes", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomerLedgerEntries.put("period_covered", TableInfo.Column("period_covered",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomerLedgerEntries.put("occurred_at", TableInfo.Column("occurred_at", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomerLedgerEntries.put("created_at", TableInfo.Column("created_at", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomerLedgerEntries.put("reversed_entry_id",
            TableInfo.Column("reversed_entry_id", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCustomerLedgerEntries: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysCustomerLedgerEntries.add(TableInfo.ForeignKey("customers", "RESTRICT",
            "NO ACTION", listOf("customer_id"), listOf("id")))
        val _indicesCustomerLedgerEntries: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesCustomerLedgerEntries.add(TableInfo.Index("index_customer_ledger_entries_customer_id",
            false, listOf("customer_id"), listOf("ASC")))
        _indicesCustomerLedgerEntries.add(TableInfo.Index("index_customer_ledger_entries_occurred_at",
            false, listOf("occurred_at"), listOf("ASC")))
        _indicesCustomerLedgerEntries.add(TableInfo.Index("index_customer_ledger_entries_source_operation_id",
            true, listOf("source_operation_id"), listOf("ASC")))
        _indicesCustomerLedgerEntries.add(TableInfo.Index("index_customer_ledger_entries_reversed_entry_id",
            false, listOf("reversed_entry_id"), listOf("ASC")))
        val _infoCustomerLedgerEntries: TableInfo = TableInfo("customer_ledger_entries",
            _columnsCustomerLedgerEntries, _foreignKeysCustomerLedgerEntries,
            _indicesCustomerLedgerEntries)
        val _existingCustomerLedgerEntries: TableInfo = read(connection, "customer_ledger_entries")
        if (!_infoCustomerLedgerEntries.equals(_existingCustomerLedgerEntries)) {
          return ValidationResult(false, """
              |customer_ledger_entries(com.galnemex.mikrotik.data.db.CustomerLedgerEntry).
              | Expected:
              |""".trimMargin() + _infoCustomerLedgerEntries + """
              |
              | Found:
              |""".trimMargin() + _existingCustomerLedgerEntries)
        }
        val _columnsAccountingSettings: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAccountingSettings.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAccountingSettings.put("currency_label", TableInfo.Column("currency_label", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAccountingSettings.put("currency_scale", TableInfo.Column("currency_scale",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAccountingSettings.put("updated_at", TableInfo.Column("updated_at", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAccountingSettings: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAccountingSettings: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAccountingSettings: TableInfo = TableInfo("accounting_settings",
            _columnsAccountingSettings, _foreignKeysAccountingSettings, _indicesAccountingSettings)
        val _existingAccountingSettings: TableInfo = read(connection, "accounting_settings")
        if (!_infoAccountingSettings.equals(_existingAccountingSettings)) {
          return ValidationResult(false, """
              |accounting_settings(com.galnemex.mikrotik.data.db.AccountingSettings).
              | Expected:
              |""".trimMargin() + _infoAccountingSettings + """
              |
              | Found:
              |""".trimMargin() + _existingAccountingSettings)
        }
        val _columnsManualTreeLinks: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsManualTreeLinks.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsManualTreeLinks.put("router_id", TableInfo.Column("router_id", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsManualTreeLinks.put("parent_mac", TableInfo.Column("parent_mac", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsManualTreeLinks.put("parent_serial", TableInfo.Column("parent_serial", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsManualTreeLinks.put("child_mac", TableInfo.Column("child_mac", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsManualTreeLinks.put("child_serial", TableInfo.Column("child_serial", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsManualTreeLinks.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysManualTreeLinks: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesManualTreeLinks: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesManualTreeLinks.add(TableInfo.Index("index_manual_tree_links_router_id_child_mac_child_serial",
            true, listOf("router_id", "child_mac", "child_serial"), listOf("ASC", "ASC", "ASC")))
        _indicesManualTreeLinks.add(TableInfo.Index("index_manual_tree_links_router_id_parent_mac_parent_serial",
            false, listOf("router_id", "parent_mac", "parent_serial"), listOf("ASC", "ASC", "ASC")))
        val _infoManualTreeLinks: TableInfo = TableInfo("manual_tree_links", _columnsManualTreeLinks,
            _foreignKeysManualTreeLinks, _indicesManualTreeLinks)
        val _existingManualTreeLinks: TableInfo = read(connection, "manual_tree_links")
        if (!_infoManualTreeLinks.equals(_existingManualTreeLinks)) {
          return ValidationResult(false, """
              |manual_tree_links(com.galnemex.mikrotik.data.db.ManualTreeLinkEntry).
              | Expected:
              |""".trimMargin() + _infoManualTreeLinks + """
              |
              | Found:
              |""".trimMargin() + _existingManualTreeLinks)
        }
        return ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "traffic_samples",
        "command_audit_log", "notification_log", "custom_notification_rules", "customers",
        "customer_ledger_entries", "accounting_settings", "manual_tree_links")
  }

  public override fun clearAllTables() {
    super.performClear(true, "traffic_samples", "command_audit_log", "notification_log",
        "custom_notification_rules", "customer_ledger_entries", "customers", "accounting_settings",
        "manual_tree_links")
  }

  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(TrafficDao::class, TrafficDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CommandAuditDao::class, CommandAuditDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(NotificationDao::class, NotificationDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CustomNotificationDao::class,
        CustomNotificationDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CustomerDao::class, CustomerDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ManualTreeLinkDao::class, ManualTreeLinkDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun trafficDao(): TrafficDao = _trafficDao.value

  public override fun commandAuditDao(): CommandAuditDao = _commandAuditDao.value

  public override fun notificationDao(): NotificationDao = _notificationDao.value

  public override fun customNotificationDao(): CustomNotificationDao = _customNotificationDao.value

  public override fun customerDao(): CustomerDao = _customerDao.value

  public override fun manualTreeLinkDao(): ManualTreeLinkDao = _manualTreeLinkDao.value
}
