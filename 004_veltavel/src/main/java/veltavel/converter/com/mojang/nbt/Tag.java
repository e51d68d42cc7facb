package veltavel.converter.com.mojang.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One named value of the binary tag format the world files are stored in: a type byte, the name
 * (in a compound) and the payload, all big-endian.
 */
public abstract class Tag
{
    public static final byte TAG_END = 0;
    public static final byte TAG_SHORT = 2;
    public static final byte TAG_BYTE_ARRAY = 7;
    public static final byte TAG_LIST = 9;
    public static final byte TAG_COMPOUND = 10;

    private String name = "";

    public String getName()
    {
        return name;
    }

    public Tag setName(String name)
    {
        this.name = name == null ? "" : name;
        return this;
    }

    public abstract byte getId();

    abstract void load(DataInput in) throws IOException;

    abstract void write(DataOutput out) throws IOException;

    /** The tags directly inside this one (compound entries, list elements). */
    protected List<Tag> getChildren()
    {
        return Collections.emptyList();
    }

    /**
     * Adds to result the tags inside this one that carry the given name; with recursive, the tags
     * inside those children are searched too, at any depth.
     */
    public void findAllChildrenByName(ArrayList<Tag> result, String name, boolean recursive)
    {
        for (Tag child : getChildren())
        {
            if (child.getName().equals(name))
            {
                result.add(child);
            }
            if (recursive)
            {
                child.findAllChildrenByName(result, name, true);
            }
        }
    }

    /** Reads a tag with its type and name, e.g. the root of a file. */
    public static Tag readNamedTag(DataInput in) throws IOException
    {
        byte type = in.readByte();
        if (type == TAG_END)
        {
            return null;
        }
        Tag tag = newTag(type);
        tag.setName(in.readUTF());
        tag.load(in);
        return tag;
    }

    public static void writeNamedTag(Tag tag, DataOutput out) throws IOException
    {
        out.writeByte(tag.getId());
        out.writeUTF(tag.getName());
        tag.write(out);
    }

    static Tag newTag(byte type) throws IOException
    {
        switch (type)
        {
            case TAG_SHORT:
                return new ShortTag();
            case TAG_BYTE_ARRAY:
                return new ByteArrayTag();
            case TAG_LIST:
                return new ListTag();
            case TAG_COMPOUND:
                return new CompoundTag();
            default:
                if (ValueTag.holds(type))
                {
                    return new ValueTag(type);
                }
                throw new IOException("Unknown tag type " + type);
        }
    }
}
