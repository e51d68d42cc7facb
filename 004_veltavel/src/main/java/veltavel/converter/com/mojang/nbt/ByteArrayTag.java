/*
 * Stores a length-prefixed byte array. load reads a 4-byte length and then exactly that many
 * bytes, and write emits the same layout, so a loaded tag writes back byte for byte.
 */
package veltavel.converter.com.mojang.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/** An array of bytes, e.g. the block ids of a chunk section. */
public class ByteArrayTag extends Tag
{
    public byte[] data;

    public ByteArrayTag()
    {
    }

    public ByteArrayTag(byte[] data)
    {
        this.data = data;
    }

    @Override
    public byte getId()
    {
        return TAG_BYTE_ARRAY;
    }

    @Override
    void load(DataInput in) throws IOException
    {
        // A negative length in the stream makes the array creation throw
        // NegativeArraySizeException.
        data = new byte[in.readInt()];
        in.readFully(data);
    }

    @Override
    void write(DataOutput out) throws IOException
    {
        out.writeInt(data.length);
        out.write(data);
    }
}
