/*
 * Maps a menu item's index to a sort key, passes it to onSort, and then closes the menu through
 * onShowSortMenu(false). One class serves several screens. Indexes 0–3 use SortMode, 4–7 use
 * ClientSortKey, 9–13 use HostSortField and 15–18 use HostSortKey. Indexes 8, 14 and 19, and any
 * index above 19 or below 0, pass null instead. The callback attached to a given index therefore
 * has to accept the key type of that index's range, along with null.
 */
package app.ui.files;

import app.ui.bridge.HostSortKey;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ui.hotspot.ClientSortKey;
import ui.hotspot.HostSortField;

public final class SortMenuAction implements Function0 {
    public final Function1 onSort;
    public final Function1 onShowSortMenu;
    public final int index;

    /**
     * Index is fixed at construction, so each menu item gets its own instance.
     */
    public SortMenuAction(int i, Function1 onSort, Function1 onShowSortMenu) {
        this.index = i;
        this.onSort = onSort;
        this.onShowSortMenu = onShowSortMenu;
    }

    @Override
    public Object invoke() {
        // In every branch the sort is applied before the menu is closed. For example, index 10
        // sends HostSortField.MAC to onSort and then false to onShowSortMenu.
        switch (index) {
            // Indexes 0–3 are file sort modes: name, size, type and date.
            case 0:
                onSort.invoke(SortMode.NAME);
                onShowSortMenu.invoke(Boolean.FALSE);
                break;
            case 1:
                onSort.invoke(SortMode.SIZE);
                onShowSortMenu.invoke(Boolean.FALSE);
                break;
            case 2:
                onSort.invoke(SortMode.TYPE);
                onShowSortMenu.invoke(Boolean.FALSE);
                break;
            case 3:
                onSort.invoke(SortMode.DATE);
                onShowSortMenu.invoke(Boolean.FALSE);
                break;
            // Indexes 4–7 use ClientSortKey values.
            case 4:
                onSort.invoke(ClientSortKey.NAME);
                onShowSortMenu.invoke(Boolean.FALSE);
                break;
            case 5:
                onSort.invoke(ClientSortKey.DOWNLOAD);
                onShowSortMenu.invoke(Boolean.FALSE);
                break;
            case 6:
                onSort.invoke(ClientSortKey.UPLOAD);
                onShowSortMenu.invoke(Boolean.FALSE);
                break;
            case 7:
                onSort.invoke(ClientSortKey.UPTIME);
                onShowSortMenu.invoke(Boolean.FALSE);
                break;
            // Index 8 comes between the client and host ranges and passes null rather than a key.
            case 8:
                onSort.invoke(null);
                onShowSortMenu.invoke(Boolean.FALSE);
                break;
            // Indexes 9–13 use HostSortField: IP, MAC, download, upload and uptime.
            case 9:
                onSort.invoke(HostSortField.IP);
                onShowSortMenu.invoke(Boolean.FALSE);
                break;
            case 10:
                onSort.invoke(HostSortField.MAC);
                onShowSortMenu.invoke(Boolean.FALSE);
                break;
            case 11:
                onSort.invoke(HostSortField.DOWNLOAD);
                onShowSortMenu.invoke(Boolean.FALSE);
                break;
            case 12:
                onSort.invoke(HostSortField.UPLOAD);
                onShowSortMenu.invoke(Boolean.FALSE);
                break;
            case 13:
                onSort.invoke(HostSortField.UPTIME);
                onShowSortMenu.invoke(Boolean.FALSE);
                break;
            // Like 8 and 19, index 14 passes null as the sort key.
            case 14:
                onSort.invoke(null);
                onShowSortMenu.invoke(Boolean.FALSE);
                break;
            // Indexes 15–18 use HostSortKey: MAC, interface, bridge and age.
            case 15:
                onSort.invoke(HostSortKey.MAC);
                onShowSortMenu.invoke(Boolean.FALSE);
                break;
            case 16:
                onSort.invoke(HostSortKey.INTERFACE);
                onShowSortMenu.invoke(Boolean.FALSE);
                break;
            case 17:
                onSort.invoke(HostSortKey.BRIDGE);
                onShowSortMenu.invoke(Boolean.FALSE);
                break;
            case 18:
                onSort.invoke(HostSortKey.AGE);
                onShowSortMenu.invoke(Boolean.FALSE);
                break;
            case 19:
                onSort.invoke(null);
                onShowSortMenu.invoke(Boolean.FALSE);
                break;
            // Any index not listed, including negative ones, also passes null and still closes the
            // menu.
            default:
                onSort.invoke(null);
                onShowSortMenu.invoke(Boolean.FALSE);
                break;
        }
        return Unit.INSTANCE;
    }
}
