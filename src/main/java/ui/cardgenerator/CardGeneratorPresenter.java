package ui.cardgenerator;

import com.galnemex.mikrotik.data.model.PrintConfig;

import app.network2.GeneratedUser2;
import app.network2.UserManagerProfile;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Operations the card generator screen calls in response to user input; implementations hold the
 * screen state exposed through getState.
 */
public interface CardGeneratorPresenter {
    StateFlow<UiState> getState();

    /** Starts a generation run with the current form. */
    void refresh();

    /** Exports the last generated batch again. */
    void dismiss();

    /** Reloads profiles and groups from the router. */
    void reset();

    void retry();

    void setActive(boolean active);

    /** Rebuilds the preview cards from the current form. */
    void clear();

    /** Closes the result and preview messages. */
    void close();

    void onSelect(UserManagerProfile profile);

    /** Selects a profile by name, loading its details. */
    void setDescription(String profileName);

    void setGroupName(String name);

    /** Sets the customer the cards are created for. */
    void setLabel(String customer);

    void setPrefix(String prefix);

    void setUsernameLength(String value);

    void setPasswordLength(String value);

    void setQuantity(String value);

    void setNoPassword(boolean noPassword);

    void setNumbersOnly(boolean numbersOnly);

    void setNetworkName(String value);

    void setDuration(String value);

    void setPrice(String value);

    void setDataLimit(String value);

    void setShowNetworkName(boolean show);

    void setShowDuration(boolean show);

    void setShowPrice(boolean show);

    void setShowDataLimit(boolean show);

    void setShowQrCode(boolean show);

    /** Chooses the print template by name. */
    void selectTemplate(String name);

    void dismissInfo();

    void dismissResult();

    void dismissError();

    /** A sample user shaped like the cards the form would create, for previews. */
    GeneratedUser2 getSettings();

    PrintConfig getPrintConfig();

    /** Reports the end of the PDF export of the last batch; a blank message means success. */
    void showDialog(String message, String title);

    /** Shows the message as the form's error (ResetFlagAction's mode 0). */
    void showError(String message);
}
