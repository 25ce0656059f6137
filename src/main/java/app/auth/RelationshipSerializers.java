package app.auth;

import pipeline.result.ValueSerializer;

/**
 * Returns the serializer instance this companion hands out.
 */
public final class RelationshipSerializers {
	public final ValueSerializer serializer() {
		return VerifyDataSerializer.instance;
	}
}
