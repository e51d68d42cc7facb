/*
 * Wraps one signed 16-bit value, read and written as two big-endian bytes through DataInput and
 * DataOutput.
 */
package veltavel.converter.com.mojang.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/** A 16-bit value, e.g. an item id. */
public class ShortTag extends Tag
{
    public short data;

    public ShortTag()
    {
    }

    public ShortTag(short data)
    {
        this.data = data;
    }

    @Override
    public byte getId()
    {
        return TAG_SHORT;
    }

    @Override
    void load(DataInput in) throws IOException
    {
        // Two bytes of 0xFF read back as -1, because the value is signed.
        data = in.readShort();
    }

    @Override
    void write(DataOutput out) throws IOException
    {
        out.writeShort(data);
    }
}
