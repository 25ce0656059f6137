package app.mikrotik.operation;

public final class SerializerHolder {

    /**
     * Always returns the single shared serializer for stored operation records.
     */
    public final f9.a_2 serializer() {
        return StoredOperationRecordSerializer.INSTANCE;
    }
}
