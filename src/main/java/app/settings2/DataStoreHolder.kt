/*
 * Declares the manual_tree_links Preferences DataStore, created once per process through the
 * Context delegate.
 */
package app.settings2

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.manualTreeLinkDataStore: DataStore<Preferences> by preferencesDataStore(name = "manual_tree_links")
