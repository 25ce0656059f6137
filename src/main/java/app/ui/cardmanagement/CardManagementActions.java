package app.ui.cardmanagement;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Callbacks and state source the card management screen uses. getState supplies the flow the UI
 * observes.
 */
public interface CardManagementActions {
    void onValueChange(String value);

    void applyState(CardData cardData, boolean enabled);

    void cancelEdit();

    void clearLogs();

    void confirmDelete();

    void dismissDialog();

    StateFlow getState();

    void loadOptions();

    void onDelete();

    void onRetry();

    void onSave();

    void openEditor();

    void refresh();

    void resetDefaults();

    void saveChanges();

    /**
     * index selects which tab is shown.
     */
    void selectTab(int index);

    void setAutoDelete(boolean enabled);

    void setCardNumber(String value);

    void setFilter(String value);

    void showMessage(String message);
}
