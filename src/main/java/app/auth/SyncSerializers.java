/*
 * Returns the singleton MeSyncV2DataSerializer from its only method, serializer().
 */
package app.auth;

import kotlinx.serialization.KSerializer;

public final class SyncSerializers {

	public final KSerializer serializer() {
		MeSyncV2DataSerializer serializer = MeSyncV2DataSerializer.INSTANCE;
		return serializer;
	}
}
