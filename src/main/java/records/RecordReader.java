/*
 * Declares the read operations for a single record. Typed values are read by field index from a
 * SampleSeries or a FieldSchema, while messages and objects are read through a KSerializer. A
 * record can also be cleared, measured and asked for its schema.
 */
package records;

import diagnostics.SubscriberRepository;

import schema.SampleSeries;

import fields.FieldSchema;

import pipeline.result.KSerializer;

public interface RecordReader {
    public boolean readBoolean(SampleSeries obj, int i);

    public byte readByte(FieldSchema fieldSchema, int i);

    public char readChar(FieldSchema fieldSchema, int i);

    public double readDouble(SampleSeries obj, int i);

    public float readFloat(FieldSchema fieldSchema, int i);

    Object readMessage(SampleSeries msg, int fieldNumber, KSerializer serializer, Object field);

    /**
     * Nested values come back as a ValueReader, which can hand out a RecordReader again through
     * getNested.
     */
    public ValueReader readNested(FieldSchema fieldSchema, int i);

    public int readInt(SampleSeries obj, int i);

    Object readObject(SampleSeries msg, int fieldNumber, KSerializer serializer, Object defaultValue);

    public long readLong(SampleSeries obj, int i);

    public String readString(SampleSeries obj, int i);

    public short readShort(FieldSchema fieldSchema, int i);

    public void clearRecord(SampleSeries obj);

    public int getSerializedSize(SampleSeries obj);

    public SubscriberRepository getSchema();
}
