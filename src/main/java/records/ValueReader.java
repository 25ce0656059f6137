/*
 * Reads one current value in typed forms and reports whether it is a default. withRecord rebinds
 * the reader to another record, and getNested descends into a nested RecordReader.
 */
package records;

import schema.SampleSeries;

import pipeline.result.KSerializer;

public interface ValueReader {
    public boolean getBoolean();

    public byte getByte();

    public char getChar();

    public double getDouble();

    public float getFloat();

    public int getSize();

    public String getString();

    public boolean isDefault();

    public ValueReader withRecord(SampleSeries obj);

    Object getValue(KSerializer serializer);

    RecordReader getNested(SampleSeries msg);

    int getIndex(SampleSeries message);

    long getLong();

    public short getShort();
}
