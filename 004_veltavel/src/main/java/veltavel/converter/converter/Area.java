package veltavel.converter.converter;

import veltavel.converter.com.mojang.nbt.ByteArrayTag;
import veltavel.converter.com.mojang.nbt.CompoundTag;

/**
 * The block ids of one chunk section (16x16x16): the low 8 bits in "Blocks", the high 4 bits in
 * "Add", two to a byte (even index in the low half). "Add" is made when an id above 255 is set.
 */
public class Area
{
    private final CompoundTag section;
    private final byte[] blocks;

    public Area(CompoundTag section)
    {
        this.section = section;
        this.blocks = ((ByteArrayTag) section.get("Blocks")).data;
    }

    public int length()
    {
        return blocks.length;
    }

    public Integer get(int index)
    {
        int id = blocks[index] & 0xFF;
        ByteArrayTag add = (ByteArrayTag) section.get("Add");
        if (add != null)
        {
            id |= ((add.data[index >> 1] >> ((index & 1) * 4)) & 0xF) << 8;
        }
        return id;
    }

    public void set(int index, int id)
    {
        blocks[index] = (byte) id;
        ByteArrayTag add = (ByteArrayTag) section.get("Add");
        if (add == null)
        {
            if (id >> 8 == 0)
            {
                return;
            }
            add = new ByteArrayTag(new byte[(blocks.length + 1) / 2]);
            section.put("Add", add);
        }
        int shift = (index & 1) * 4;
        add.data[index >> 1] = (byte) ((add.data[index >> 1] & ~(0xF << shift)) | (((id >> 8) & 0xF) << shift));
    }
}
