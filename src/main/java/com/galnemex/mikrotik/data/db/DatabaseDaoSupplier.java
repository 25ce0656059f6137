package com.galnemex.mikrotik.data.db;

import kotlin.jvm.functions.Function0;

/** Creates the DAO chosen by {@code daoIndex} for the given database. */
public final class DatabaseDaoSupplier implements Function0 {
    public final int daoIndex;
    public final AppDatabase_Impl database;

    public DatabaseDaoSupplier(AppDatabase_Impl database, int daoIndex) {
        this.daoIndex = daoIndex;
        this.database = database;
    }

    @Override
    public final Object invoke() {
        // The index order must match the order the database passes; index 0 is the traffic DAO.
        switch (this.daoIndex) {
            case 0:
                return AppDatabase_Impl.createTrafficDao(this.database);
            case 1:
                return AppDatabase_Impl.createCommandAuditDao(this.database);
            case 2:
                return AppDatabase_Impl.createNotificationDao(this.database);
            case 3:
                return AppDatabase_Impl.createCustomNotificationDao(this.database);
            case 4:
                return AppDatabase_Impl.createCustomerDao(this.database);
            // Every index above 4 yields the manual tree link DAO, so a new DAO needs its own case
            // added before this.
            default:
                return AppDatabase_Impl.createManualTreeLinkDao(this.database);
        }
    }
}
