package app.ui.cardmanagement;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Callbacks and state source the card management screen uses. getState supplies the flow the UI
 * observes; the RouterOS v6 and v7 view models implement it against their User Manager.
 */
public interface CardManagementActions {
    StateFlow<CardManagementUiState> getState();

    /** Reloads the expired cards and the automatic deletion settings from the router. */
    void refresh();

    /** Limits the deletion to one profile; null means every profile. */
    void setFilter(String profile);

    /** Asks to confirm the deletion of the expired cards. */
    void confirmDelete();

    /** Runs the action waiting for confirmation. */
    void confirmPendingAction();

    void dismissDialog();

    void setAutoDelete(boolean enabled);

    void setInterval(String interval);

    /** Sets the daily start time, as HH:mm:ss. */
    void setStartTime(String time);

    void setShowIntervalPicker(boolean show);

    void applyState(AutoDeleteStep step, boolean enabled);

    /** Writes the automatic deletion script and scheduler to the router. */
    void saveAutoDeleteSettings();

    void clearMessage();

    void onSessionExpiredHandled();
}
