/*
 * Builds one DAO implementation for an AppDatabase_Impl as a Function0, so building can wait until
 * invoke is called. Each call to invoke makes a new instance.
 */
package com.galnemex.mikrotik.data.db;

import kotlin.jvm.functions.Function0;

/** Creates the DAO chosen by {@code daoIndex} for the given database. */
public final class DatabaseDaoSupplier implements Function0 {
    /**
     * 0 gives Traffic, 1 CommandAudit, 2 Notification, 3 CustomNotification and 4 Customer; 5 or
     * any other value gives ManualTreeLinkDao_Impl.
     */
    public final int daoIndex;
    public final AppDatabase_Impl database;

    public DatabaseDaoSupplier(AppDatabase_Impl database, int daoIndex) {
        this.daoIndex = daoIndex;
        this.database = database;
    }

    @Override
    public final Object invoke() {
        switch (this.daoIndex) {
            case 0:
                return new TrafficDao_Impl(this.database);
            case 1:
                return new CommandAuditDao_Impl(this.database);
            case 2:
                return new NotificationDao_Impl(this.database);
            case 3:
                return new CustomNotificationDao_Impl(this.database);
            case 4:
                return new CustomerDao_Impl(this.database);
            default:
                return new ManualTreeLinkDao_Impl(this.database);
        }
    }
}
