/*
 * Holds elements of one type that are written without names: a type byte, a 4-byte count, then
 * each element's payload. The element type comes from the stream on load, or from the most
 * recently added tag. An empty list keeps TAG_END.
 */
package veltavel.converter.com.mojang.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** A list of unnamed tags of one type, e.g. the sections of a chunk or the items of a chest. */
public class ListTag extends Tag
{
    private byte elementType = TAG_END;
    private final List<Tag> list = new ArrayList<Tag>();

    @Override
    public byte getId()
    {
        return TAG_LIST;
    }

    public int size()
    {
        return list.size();
    }

    public Tag get(int index)
    {
        return list.get(index);
    }

    public void add(Tag tag)
    {
        // The element type follows the latest tag added, so callers must keep every element the
        // same type.
        elementType = tag.getId();
        list.add(tag);
    }

    @Override
    protected List<Tag> getChildren()
    {
        // Returns the live list, unlike CompoundTag, which returns a copy.
        return list;
    }

    @Override
    void load(DataInput in) throws IOException
    {
        elementType = in.readByte();
        int size = in.readInt();
        list.clear();
        for (int i = 0; i < size; i++)
        {
            // newTag throws IOException for an unknown type byte. A list typed TAG_END with a
            // count above zero also ends in that throw.
            Tag tag = newTag(elementType);
            tag.load(in);
            list.add(tag);
        }
    }

    @Override
    void write(DataOutput out) throws IOException
    {
        out.writeByte(elementType);
        out.writeInt(list.size());
        for (Tag tag : list)
        {
            tag.write(out);
        }
    }
}
