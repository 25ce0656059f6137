/*
 * Declares a Context-scoped preferences DataStore stored under the name "bridge_port_names".
 */
@file:JvmName("BridgePortNames")

package app.settings2

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

val Context.bridgePortNameDataStore by preferencesDataStore(name = "bridge_port_names")
