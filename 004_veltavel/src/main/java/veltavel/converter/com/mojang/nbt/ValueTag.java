/*
 * One class covers several simple tag types, chosen by the type byte given at construction. data
 * holds a boxed number, a String or an int[]. holds decides which type bytes newTag sends here,
 * and load and write switch on that same byte.
 */
package veltavel.converter.com.mojang.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * The tag types the converter reads and writes back unchanged: byte (1), int (3), long (4),
 * float (5), double (6), string (8) and int array (11).
 */
public class ValueTag extends Tag
{
    private final byte type;
    public Object data;

    public ValueTag(byte type)
    {
        this.type = type;
    }

    public ValueTag(byte type, Object data)
    {
        this.type = type;
        this.data = data;
    }

    static boolean holds(byte type)
    {
        // Accepts 1, 3 to 6, 8 and 11. Types 2, 7, 9 and 10 have their own classes and 0 ends a
        // compound, so none of those are handled here.
        return type == 1 || (type >= 3 && type <= 6) || type == 8 || type == 11;
    }

    @Override
    public byte getId()
    {
        return type;
    }

    @Override
    void load(DataInput in) throws IOException
    {
        switch (type)
        {
            case 1: data = in.readByte(); break;
            case 3: data = in.readInt(); break;
            case 4: data = in.readLong(); break;
            case 5: data = in.readFloat(); break;
            case 6: data = in.readDouble(); break;
            case 8: data = in.readUTF(); break;
            // Reached for type 11: a 4-byte count, then that many 4-byte ints.
            default:
                int[] values = new int[in.readInt()];
                for (int i = 0; i < values.length; i++)
                {
                    values[i] = in.readInt();
                }
                data = values;
        }
    }

    @Override
    void write(DataOutput out) throws IOException
    {
        switch (type)
        {
            // The casts require data to match the type, for example a Byte for type 1. A mismatch
            // throws ClassCastException, and a null data throws NullPointerException.
            case 1: out.writeByte((Byte) data); break;
            case 3: out.writeInt((Integer) data); break;
            case 4: out.writeLong((Long) data); break;
            case 5: out.writeFloat((Float) data); break;
            case 6: out.writeDouble((Double) data); break;
            case 8: out.writeUTF((String) data); break;
            default:
                // The count comes first, mirroring load, so an array of 3 ints takes 4 + 12 = 16
                // bytes.
                int[] values = (int[]) data;
                out.writeInt(values.length);
                for (int value : values)
                {
                    out.writeInt(value);
                }
        }
    }
}
