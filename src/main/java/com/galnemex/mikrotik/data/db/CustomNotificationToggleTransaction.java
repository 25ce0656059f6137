/*
 * Wraps a flag change for one notification rule as a Function1 that takes an SQLiteConnection.
 * invoke passes enabled, ruleId and the connection to a static statement helper on
 * CustomNotificationDao_Impl and returns what that helper returns. No DAO instance is held.
 */
package com.galnemex.mikrotik.data.db;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

/** Toggles the app or Telegram flag of a notification rule, chosen by {@code actionId}. */
public final class CustomNotificationToggleTransaction implements Function1 {
    /**
     * 0 selects setAppEnabledStatement; any other value, not only 1, selects
     * setTelegramEnabledStatement.
     */
    public final int actionId;
    public final long ruleId;
    public final boolean enabled;

    public CustomNotificationToggleTransaction(long ruleId, boolean enabled, int actionId) {
        this.actionId = actionId;
        this.ruleId = ruleId;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.actionId) {
            case 0:
                {
                    long ruleId = this.ruleId;
                    SQLiteConnection _connection = (SQLiteConnection) obj;
                    // The helper takes enabled before ruleId, the reverse of the constructor
                    // order.
                    return CustomNotificationDao_Impl.setAppEnabledStatement(this.enabled, ruleId, _connection);
                }
            default:
                {
                    long ruleId = this.ruleId;
                    SQLiteConnection _connection = (SQLiteConnection) obj;
                    return CustomNotificationDao_Impl.setTelegramEnabledStatement(this.enabled, ruleId, _connection);
                }
        }
    }
}
