/*
 * Packs one write for a notification rule as a Function1 over an SQLiteConnection, so the write
 * can run later once a connection is supplied. invoke reads actionId to pick a static helper on
 * CustomNotificationDao_Impl. It passes that helper the stored dao and rule plus the connection,
 * and returns the helper's result unchanged.
 */
package com.galnemex.mikrotik.data.db;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

/** Runs the rule write chosen by {@code actionId} for one notification rule. */
public final class CustomNotificationRuleTransaction implements Function1 {
    /**
     * 0 selects runUpdate and 1 selects runInsert; 2 or any other value falls to runDelete.
     */
    public final int actionId;
    public final CustomNotificationDao_Impl dao;
    public final CustomNotificationRule rule;

    public CustomNotificationRuleTransaction(CustomNotificationDao_Impl dao, CustomNotificationRule rule, int actionId) {
        this.actionId = actionId;
        this.dao = dao;
        this.rule = rule;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.actionId) {
            case 0:
                {
                    CustomNotificationRule entity = this.rule;
                    // The argument must be an SQLiteConnection; any other type throws
                    // ClassCastException at this cast.
                    SQLiteConnection _connection = (SQLiteConnection) obj;
                    return CustomNotificationDao_Impl.runUpdate(this.dao, entity, _connection);
                }
            case 1:
                {
                    CustomNotificationRule entity = this.rule;
                    SQLiteConnection _connection = (SQLiteConnection) obj;
                    return CustomNotificationDao_Impl.runInsert(this.dao, entity, _connection);
                }
            default:
                {
                    CustomNotificationRule entity = this.rule;
                    SQLiteConnection _connection = (SQLiteConnection) obj;
                    return CustomNotificationDao_Impl.runDelete(this.dao, entity, _connection);
                }
        }
    }
}
