/*
 * Two Compose savers, one plain and one list-based, each built from a StateSaverFactory save step
 * and a SaverMapper restore step told apart by their int arguments.
 */
package ui.registration;

import app.dashboard.SaverMapper;

import androidx.compose.runtime.saveable.ListSaverKt;
import androidx.compose.runtime.saveable.Saver;
import androidx.compose.runtime.saveable.SaverKt;

public abstract class AuthStateSavers {
    public static final Saver authStateSaver = SaverKt.Saver(new StateSaverFactory(0), new SaverMapper(26));
    public static final Saver authStateListSaver = ListSaverKt.listSaver(new StateSaverFactory(1), new SaverMapper(27));
}
