/*
 * Read-only view of an access point's scale, property map and details.
 */
package ui.accesspoints;

import java.util.Map;

public interface AccessPointUiState {
    float getScale();

    Map getProperties();

    AccessPointDetails getDetails();
}
