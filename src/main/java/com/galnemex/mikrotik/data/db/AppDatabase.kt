/*
 * Defines the Room database over eight entity tables, builds it once per process and upgrades
 * older files through a chain of hand-written migrations from version 1 to 10. The first caller of
 * getInstance builds the database with every migration registered, and later callers get the
 * cached instance. When the file is opened, Room runs the needed migrations in version order and
 * then checks the resulting tables against the entity classes. Each SQL statement must therefore
 * produce exactly the columns, defaults and indices that the entities declare.
 */
package com.galnemex.mikrotik.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Raising version requires a Migration from the previous number to be registered in getInstance,
 * because the builder sets no destructive fallback; without one, Room fails to open an older
 * database.
 */
@Database(
    entities = [
        CommandAuditEntry::class,
        TrafficSample::class,
        NotificationEntry::class,
        CustomNotificationRule::class,
        CustomerProfile::class,
        CustomerLedgerEntry::class,
        AccountingSettings::class,
        ManualTreeLinkEntry::class,
    ],
    version = 10,
    exportSchema = true
)
/**
 * Registered on the database, so every enum column in the entities and DAOs goes through
 * AccountingConverters and is stored as its constant name.
 */
@TypeConverters(AccountingConverters::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun commandAuditDao(): CommandAuditDao
    abstract fun trafficDao(): TrafficDao
    abstract fun notificationDao(): NotificationDao
    abstract fun customNotificationDao(): CustomNotificationDao
    abstract fun customerDao(): CustomerDao
    abstract fun manualTreeLinkDao(): ManualTreeLinkDao

    companion object {
        @Volatile private var INSTANCE: AppDatabase? = null

        /**
         * Double-checked locking: the unlocked read returns at once after the first build, and the
         * second null check inside synchronized stops two threads that both passed the first check
         * from building two databases. applicationContext keeps the singleton from holding an
         * Activity.
         */
        fun getInstance(context: Context): AppDatabase =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "mikrotik_app.db"
                )
                    .addMigrations(
                        MIGRATION_1_2,
                        MIGRATION_2_3,
                        MIGRATION_3_4,
                        MIGRATION_4_5,
                        MIGRATION_5_6,
                        MIGRATION_6_7,
                        MIGRATION_7_8,
                        MIGRATION_8_9,
                        MIGRATION_9_10,
                    )
                    .build()
                    .also { INSTANCE = it }
            }

        /**
         * Creates the command audit table; its router_id column is added later, in migration 4 to
         * 5.
         */
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS command_audit_log (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, command TEXT NOT NULL, description TEXT NOT NULL, risk_level TEXT NOT NULL, timestamp INTEGER NOT NULL, success INTEGER NOT NULL, result_summary TEXT NOT NULL)"
                )
            }
        }

        /**
         * Creates the notification log with is_read defaulting to 0 and a single-column index on
         * each of router_id, category, timestamp and is_read, named in Room's
         * index_<table>_<column> pattern so schema validation matches.
         */
        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS notification_log (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, router_id TEXT NOT NULL, router_label TEXT NOT NULL, router_host TEXT NOT NULL, category TEXT NOT NULL, title TEXT NOT NULL, body TEXT NOT NULL, timestamp INTEGER NOT NULL, is_read INTEGER NOT NULL DEFAULT 0)"
                )
                database.execSQL("CREATE INDEX IF NOT EXISTS index_notification_log_router_id ON notification_log(router_id)")
                database.execSQL("CREATE INDEX IF NOT EXISTS index_notification_log_category ON notification_log(category)")
                database.execSQL("CREATE INDEX IF NOT EXISTS index_notification_log_timestamp ON notification_log(timestamp)")
                database.execSQL("CREATE INDEX IF NOT EXISTS index_notification_log_is_read ON notification_log(is_read)")
            }
        }

        /**
         * Both delivery flags default to 0, router_script_id may be NULL and deploy_type defaults
         * to the text 'script'.
         */
        private val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS custom_notification_rules (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, router_id TEXT NOT NULL, label TEXT NOT NULL, condition_script TEXT NOT NULL, message_template TEXT NOT NULL, is_enabled_app INTEGER NOT NULL DEFAULT 0, is_enabled_telegram INTEGER NOT NULL DEFAULT 0, router_script_id TEXT, deploy_type TEXT NOT NULL DEFAULT 'script', created_at INTEGER NOT NULL DEFAULT 0)"
                )
                database.execSQL("CREATE INDEX IF NOT EXISTS index_custom_notification_rules_router_id ON custom_notification_rules(router_id)")
                database.execSQL("CREATE INDEX IF NOT EXISTS index_custom_notification_rules_is_enabled_app ON custom_notification_rules(is_enabled_app)")
                database.execSQL("CREATE INDEX IF NOT EXISTS index_custom_notification_rules_is_enabled_telegram ON custom_notification_rules(is_enabled_telegram)")
            }
        }

        /**
         * SQLite needs a default when adding a NOT NULL column, so existing traffic samples and
         * audit entries receive router_id '' and match no real router. The old traffic index is
         * dropped and replaced by one led by router_id, so a query filtering on router, interface
         * and time can use it.
         */
        private val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE traffic_samples ADD COLUMN router_id TEXT NOT NULL DEFAULT ''")
                database.execSQL("DROP INDEX IF EXISTS index_traffic_samples_interface_name_timestamp")
                database.execSQL("CREATE INDEX IF NOT EXISTS index_traffic_samples_router_id_interface_name_timestamp ON traffic_samples(router_id, interface_name, timestamp)")
                database.execSQL("ALTER TABLE command_audit_log ADD COLUMN router_id TEXT NOT NULL DEFAULT ''")
                database.execSQL("CREATE INDEX IF NOT EXISTS index_command_audit_log_router_id_timestamp ON command_audit_log(router_id, timestamp)")
            }
        }

        /**
         * Creates customers and the earlier payment table, whose rows are deleted with their
         * customer through ON DELETE CASCADE; migration 7 to 8 copies payment_records into the
         * ledger and then drops it.
         */
        private val MIGRATION_5_6 = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS customers (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, name TEXT NOT NULL, phone TEXT NOT NULL DEFAULT '', address TEXT NOT NULL DEFAULT '', account_id TEXT NOT NULL DEFAULT '', notes TEXT NOT NULL DEFAULT '', created_at INTEGER NOT NULL DEFAULT 0, subscription_start_date INTEGER NOT NULL DEFAULT 0)"
                )
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS payment_records (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, customer_id INTEGER NOT NULL, amount REAL NOT NULL, currency TEXT NOT NULL DEFAULT 'USD', payment_date INTEGER NOT NULL DEFAULT 0, notes TEXT NOT NULL DEFAULT '', period_covered TEXT NOT NULL DEFAULT '', FOREIGN KEY(customer_id) REFERENCES customers(id) ON DELETE CASCADE)"
                )
                database.execSQL("CREATE INDEX IF NOT EXISTS index_payment_records_customer_id ON payment_records(customer_id)")
                database.execSQL("CREATE INDEX IF NOT EXISTS index_payment_records_payment_date ON payment_records(payment_date)")
            }
        }

        /**
         * The unique index allows one row per router_id, child_mac and child_serial, so a child
         * has at most one parent link per router; because child_serial defaults to '', rows
         * without a serial are unique by MAC alone.
         */
        private val MIGRATION_6_7 = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS manual_tree_links (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, router_id TEXT NOT NULL, parent_mac TEXT NOT NULL, parent_serial TEXT NOT NULL DEFAULT '', child_mac TEXT NOT NULL, child_serial TEXT NOT NULL DEFAULT '', created_at INTEGER NOT NULL DEFAULT 0)"
                )
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_manual_tree_links_router_id_child_mac_child_serial ON manual_tree_links(router_id, child_mac, child_serial)")
                database.execSQL("CREATE INDEX IF NOT EXISTS index_manual_tree_links_router_id_parent_mac_parent_serial ON manual_tree_links(router_id, parent_mac, parent_serial)")
            }
        }

        /**
         * Replaces the payment table with the ledger and creates the settings row. The steps must
         * stay in this order, because the ledger copy and the settings seed both read
         * payment_records before it is dropped at the end.
         */
        val MIGRATION_7_8 = object : Migration(7, 8) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // archived_at has no default, so every existing customer gets NULL.
                database.execSQL("ALTER TABLE customers ADD COLUMN archived_at INTEGER")
                database.execSQL(
                    "ALTER TABLE customers ADD COLUMN updated_at INTEGER NOT NULL DEFAULT 0"
                )
                // Backfills the new timestamp from created_at for existing rows; a customer whose
                // created_at is 0 keeps 0.
                database.execSQL(
                    "UPDATE customers SET updated_at = created_at WHERE updated_at = 0"
                )
                database.execSQL(
                    "CREATE INDEX IF NOT EXISTS index_customers_archived_at " +
                        "ON customers(archived_at)"
                )
                // amount_minor is nullable, and the customer link uses ON DELETE RESTRICT, so
                // unlike the old cascading payments, a customer that still has ledger entries
                // cannot be deleted while SQLite enforces foreign keys.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS customer_ledger_entries (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, customer_id INTEGER NOT NULL, amount_minor INTEGER, currency_label TEXT NOT NULL, currency_scale INTEGER NOT NULL, direction TEXT NOT NULL, entry_type TEXT NOT NULL, source_backend TEXT NOT NULL, source_operation_id TEXT, subscriber_username TEXT NOT NULL, profile_name TEXT NOT NULL, router_key TEXT NOT NULL, router_label TEXT NOT NULL, notes TEXT NOT NULL, period_covered TEXT NOT NULL, occurred_at INTEGER NOT NULL, created_at INTEGER NOT NULL, reversed_entry_id INTEGER, FOREIGN KEY(customer_id) REFERENCES customers(id) ON UPDATE NO ACTION ON DELETE RESTRICT)"
                )
                database.execSQL(
                    "CREATE INDEX IF NOT EXISTS " +
                        "index_customer_ledger_entries_customer_id " +
                        "ON customer_ledger_entries(customer_id)"
                )
                database.execSQL(
                    "CREATE INDEX IF NOT EXISTS " +
                        "index_customer_ledger_entries_occurred_at " +
                        "ON customer_ledger_entries(occurred_at)"
                )
                // SQLite treats NULLs as distinct in a unique index, so any number of entries may
                // lack source_operation_id, while each non-null value may appear once; copied
                // legacy rows get 'legacy-payment:' plus their id to stay unique.
                database.execSQL(
                    "CREATE UNIQUE INDEX IF NOT EXISTS " +
                        "index_customer_ledger_entries_source_operation_id ON " +
                        "customer_ledger_entries(source_operation_id)"
                )
                database.execSQL(
                    "CREATE INDEX IF NOT EXISTS " +
                        "index_customer_ledger_entries_reversed_entry_id ON " +
                        "customer_ledger_entries(reversed_entry_id)"
                )
                // Copies each payment under its original id as a CREDIT of type LEGACY_PAYMENT
                // from MANUAL; these strings must equal the enum constant names that
                // AccountingConverters reads back with valueOf. The amount becomes minor units at
                // scale 2 from its absolute value, so 12.5 gives 1250 and -7.256 gives 725.6,
                // rounded to 726. A blank currency becomes USD, and payment_date fills both
                // occurred_at and created_at.
                database.execSQL(
                    """
                    INSERT INTO customer_ledger_entries (
                        id, customer_id, amount_minor, currency_label, currency_scale,
                        direction, entry_type, source_backend, source_operation_id,
                        subscriber_username, profile_name, router_key, router_label,
                        notes, period_covered, occurred_at, created_at, reversed_entry_id
                    )
                    SELECT id, customer_id,
                           CAST(ROUND(ABS(amount) * 100.0) AS INTEGER),
                           CASE WHEN TRIM(currency) = '' THEN 'USD' ELSE TRIM(currency) END,
                           2,
                           'CREDIT',
                           'LEGACY_PAYMENT', 'MANUAL', 'legacy-payment:' || id,
                           '', '', '', '', notes, period_covered,
                           payment_date, payment_date, NULL
                    FROM payment_records
                    """.trimIndent()
                )
                // The columns match the AccountingSettings entity; id has no autoincrement, so the
                // seeded row keeps the fixed id 1.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS accounting_settings (" +
                        "id INTEGER NOT NULL PRIMARY KEY, " +
                        "currency_label TEXT NOT NULL, " +
                        "currency_scale INTEGER NOT NULL, " +
                        "updated_at INTEGER NOT NULL)"
                )
                // Seeds the settings row from the newest payment, with ties on payment_date going
                // to the higher id, and uses its trimmed currency or USD when that is blank. With
                // no payments, the SELECT returns no row and nothing is inserted.
                database.execSQL(
                    "INSERT OR IGNORE INTO accounting_settings(" +
                        "id, currency_label, currency_scale, updated_at)\n" +
                        "SELECT 1,\n" +
                        "       CASE WHEN TRIM(currency) = '' THEN 'USD' ELSE TRIM(currency) END,\n" +
                        "       2, payment_date\n" +
                        "FROM payment_records\n" +
                        "ORDER BY payment_date DESC, id DESC\n" +
                        "LIMIT 1"
                )
                // Covers the no-payments case: OR IGNORE skips this insert when the statement
                // above already created id 1; otherwise it writes the entity defaults with
                // updated_at 0.
                database.execSQL(
                    "INSERT OR IGNORE INTO accounting_settings(" +
                        "id, currency_label, currency_scale, updated_at) " +
                        "VALUES(1, 'USD', 2, 0)"
                )
                // Dropped only after both statements above have read from it.
                database.execSQL("DROP TABLE payment_records")
            }
        }

        /**
         * Adds device fields to customers; existing customers get is_auto_login_device 0, empty
         * strings for the text fields and device_backend 'LOCAL_HOTSPOT'.
         */
        val MIGRATION_8_9 = object : Migration(8, 9) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE customers ADD COLUMN " +
                        "is_auto_login_device INTEGER NOT NULL DEFAULT 0"
                )
                database.execSQL(
                    "ALTER TABLE customers ADD COLUMN device_mac TEXT NOT NULL DEFAULT ''"
                )
                database.execSQL(
                    "ALTER TABLE customers ADD COLUMN device_type TEXT NOT NULL DEFAULT ''"
                )
                database.execSQL(
                    "ALTER TABLE customers ADD COLUMN router_key TEXT NOT NULL DEFAULT ''"
                )
                database.execSQL(
                    "ALTER TABLE customers ADD COLUMN hotspot_server TEXT NOT NULL DEFAULT ''"
                )
                database.execSQL(
                    "ALTER TABLE customers ADD COLUMN device_backend " +
                        "TEXT NOT NULL DEFAULT 'LOCAL_HOTSPOT'"
                )
                database.execSQL(
                    "ALTER TABLE customers ADD COLUMN device_um_customer " +
                        "TEXT NOT NULL DEFAULT ''"
                )
                // The composite index on router_key, then device_mac, serves lookups that give
                // both columns or router_key alone.
                database.execSQL(
                    "CREATE INDEX IF NOT EXISTS " +
                        "index_customers_router_key_device_mac " +
                        "ON customers(router_key, device_mac)"
                )
            }
        }

        /**
         * Adds two more device text columns that default to '' and backfills one of them.
         */
        val MIGRATION_9_10 = object : Migration(9, 10) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE customers ADD COLUMN device_static_ip TEXT NOT NULL DEFAULT ''"
                )
                // This column must exist before the update below writes it. The update skips
                // entries with an empty router_label, sends ties on occurred_at to the higher id
                // and uses COALESCE to give '' to a customer with no matching entry. Customers
                // that are not auto-login devices keep the column default.
                database.execSQL(
                    "ALTER TABLE customers ADD COLUMN device_router_label TEXT NOT NULL DEFAULT ''"
                )
                // Fill the router label of auto-login devices from their latest ledger entry
                database.execSQL(
                    "UPDATE customers SET device_router_label = COALESCE((SELECT router_label FROM customer_ledger_entries WHERE customer_id = customers.id AND router_label != '' ORDER BY occurred_at DESC, id DESC LIMIT 1), '') WHERE is_auto_login_device = 1"
                )
            }
        }
    }
}
