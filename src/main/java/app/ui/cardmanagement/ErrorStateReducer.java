package app.ui.cardmanagement;

import kotlin.jvm.functions.Function1;

/**
 * Reducer that writes the error message into CardManagementUiState; every variant uses the same mask.
 */
public final class ErrorStateReducer implements Function1 {

    public final int variant;

    public final Throwable error;

    public ErrorStateReducer(Throwable error, int variant) {
        this.variant = variant;
        this.error = error;
    }

    // Copies the UI state with the error message set; every variant keeps all other fields.
    @Override
    public final Object invoke(Object obj) {
        int variant = this.variant;
        CardManagementUiState state = (CardManagementUiState) obj;
        // All variants set the same message. Every variant uses mask -134217729, which clears only
        // the bit of the message slot, so that field takes the new value and every other field is
        // kept from state.
        switch (variant) {
            case 0:
                // The message may be null when the throwable has none.
                return CardManagementUiState.copy$default(state, null, 0L, null, 0, null, false, false, 0, null, 0L, false, false, false, null, 0L, false, false, false, false, false, null, null, false, false, null, null, null, this.error.getMessage(), false, -134217729, 2);
            case 1:
                return CardManagementUiState.copy$default(state, null, 0L, null, 0, null, false, false, 0, null, 0L, false, false, false, null, 0L, false, false, false, false, false, null, null, false, false, null, null, null, this.error.getMessage(), false, -134217729, 2);
            case 2:
                return CardManagementUiState.copy$default(state, null, 0L, null, 0, null, false, false, 0, null, 0L, false, false, false, null, 0L, false, false, false, false, false, null, null, false, false, null, null, null, this.error.getMessage(), false, -134217729, 2);
            case 3:
                return CardManagementUiState.copy$default(state, null, 0L, null, 0, null, false, false, 0, null, 0L, false, false, false, null, 0L, false, false, false, false, false, null, null, false, false, null, null, null, this.error.getMessage(), false, -134217729, 2);
            case 4:
                return CardManagementUiState.copy$default(state, null, 0L, null, 0, null, false, false, 0, null, 0L, false, false, false, null, 0L, false, false, false, false, false, null, null, false, false, null, null, null, this.error.getMessage(), false, -134217729, 2);
            default:
                return CardManagementUiState.copy$default(state, null, 0L, null, 0, null, false, false, 0, null, 0L, false, false, false, null, 0L, false, false, false, false, false, null, null, false, false, null, null, null, this.error.getMessage(), false, -134217729, 2);
        }
    }
}
