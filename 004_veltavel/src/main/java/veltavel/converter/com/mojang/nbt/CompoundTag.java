/*
 * Keeps named child tags in a LinkedHashMap, so writing reproduces the read or insertion order.
 * load reads named tags until readNamedTag returns null at an end byte. write emits each child and
 * then that end byte.
 */
package veltavel.converter.com.mojang.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Named tags in the order they were read or put, ended by an end tag in the file. */
public class CompoundTag extends Tag
{
    private final Map<String, Tag> tags = new LinkedHashMap<String, Tag>();

    @Override
    public byte getId()
    {
        return TAG_COMPOUND;
    }

    public Tag get(String name)
    {
        return tags.get(name);
    }

    public void put(String name, Tag tag)
    {
        // The stored tag takes the key as its name, so the name written out always matches the
        // lookup key.
        tags.put(name, tag.setName(name));
    }

    @Override
    protected List<Tag> getChildren()
    {
        // Returns a copy, so callers cannot change the map through it.
        return new ArrayList<Tag>(tags.values());
    }

    @Override
    void load(DataInput in) throws IOException
    {
        // Cleared first so that reloading keeps no old entries. A name repeated in the stream
        // keeps its first position but holds the later tag.
        tags.clear();
        Tag tag;
        while ((tag = readNamedTag(in)) != null)
        {
            tags.put(tag.getName(), tag);
        }
    }

    @Override
    void write(DataOutput out) throws IOException
    {
        for (Tag tag : tags.values())
        {
            writeNamedTag(tag, out);
        }
        out.writeByte(TAG_END);
    }
}
