package ui.cardgenerator;

import com.galnemex.mikrotik.data.model.PrintConfig;

import app.network2.GeneratedUser2;
import app.network2.UserManagerProfile;

import flow.ReadOnlyStateFlow;

/**
 * Operations the card generator screen calls in response to user input; implementations hold the
 * screen state exposed through getState.
 */
public interface CardGeneratorPresenter {
    void showError(String message);
    void showWarning(String message);

    void setLoading(boolean loading);

    void setSaving(boolean saving);

    void reset();

    void showDialog(String title, String message);

    void onSelect(UserManagerProfile profile);

    void setTitle(String title);

    GeneratedUser2 getSettings();

    void setSubtitle(String subtitle);

    void setVisible(boolean visible);

    void dismiss();

    void refresh();

    void setName(String name);

    void setDescription(String description);

    void load();

    void prepare();

    void setEnabled(boolean enabled);

    void setChecked(boolean checked);

    ReadOnlyStateFlow getState();

    void setHost(String host);

    void setPassword(String password);

    void setUser(String user);

    void close();

    void confirm();

    PrintConfig getPrintConfig();

    void clear();

    void setQuery(String query);

    void setExpanded(boolean expanded);

    void setRunning(boolean running);

    void setSelected(boolean selected);

    void setLabel(String label);

    void retry();

    void setActive(boolean active);
}
