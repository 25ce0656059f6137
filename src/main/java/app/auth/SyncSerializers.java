package app.auth;

import pipeline.result.ValueSerializer;

/**
 * Returns the serializer instance this companion hands out.
 */
public final class SyncSerializers {

	public final ValueSerializer serializer() {
		MeSyncV2DataSerializer serializer = MeSyncV2DataSerializer.instance;
		return serializer;
	}
}
