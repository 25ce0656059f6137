/*
 * Passes its backend, set and account-state loader unchanged to the y0_2 superclass and adds no
 * behaviour of its own.
 */
package app.probe;

import androidx.room.y0_2;

import diagnostics.Backend2;

import java.util.Set;

import ui.dialogs.AccountStateLoader;

public final class ProbeOpenHelper extends y0_2 {
    public ProbeOpenHelper(Backend2 backend2, Set set, AccountStateLoader accountStateLoader) {
        super(backend2, set, accountStateLoader);
    }
}
