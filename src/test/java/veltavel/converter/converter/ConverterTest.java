/*
 * Old-format worlds are built byte by byte from NBT tags, converted either by a server loading
 * them or by the converter run directly, and read back through the region reader to check the new
 * ids. The helpers share one layout: chunk builds the tag, writeRegion packs chunks into a region
 * file, readRegion and find pull tags back out, and Area reads a section's block ids. eduIds gives
 * the id mapping both paths are checked against.
 */
package veltavel.converter.converter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import veltavel.converter.com.mojang.nbt.ByteArrayTag;
import veltavel.converter.com.mojang.nbt.CompoundTag;
import veltavel.converter.com.mojang.nbt.ListTag;
import veltavel.converter.com.mojang.nbt.ShortTag;
import veltavel.converter.com.mojang.nbt.Tag;
import veltavel.converter.com.mojang.nbt.ValueTag;
import veltavel.server.ServerScript;

import net.minecraft.server.MinecraftServer;

/** An old-format world converted when the server loads it; the conversion's rules on a small world. */
public class ConverterTest
{
    /**
     * Each test gets a fresh folder, which is removed after it runs.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void serverConvertsAnOldFormatWorldWhenLoadingIt() throws Exception
    {
        ServerScript script = new ServerScript();
        File world = new File(script.base, "worlds/tmpworld");
        File region = new File(world, "region/r.0.0.mca");
        writeRegion(region, new int[] { 0 }, new CompoundTag[] { chunk(new int[] { 137, 3 }, 143) });
        // The settings file starts with no edu-world-format line; after loading it must hold 0.2.
        Files.write(new File(world, "EduWorldSettings.ini").toPath(), "spawn-location=0.64.0\n".getBytes("UTF-8"));

        // The input ends with stop, so the server shuts down once the world has loaded and been
        // converted.
        String out = script.run(MinecraftServer.class, "secret1\nstop\n", "nogui", "WORLD_TYPE_SAVED");

        assertTrue(out, out.contains("Conversion complete"));
        assertTrue(out, script.file("worlds/tmpworld/EduWorldSettings.ini").contains("edu-world-format=0.2"));
        Tag chunk = readRegion(region).get(0);
        Area area = new Area((CompoundTag) ((ListTag) find(chunk, "Sections").get(0)).get(0));
        assertEquals(3720, area.get(0).intValue());
        assertEquals(3, area.get(1).intValue());
        // A chest item with id 143 maps to 3720 + (143 − 137) = 3726.
        assertEquals(3726, ((ShortTag) find(chunk, "id").get(1)).data);
        assertTrue(new File(world, "region_eduf1_backup/r.0.0.mca").exists());

        // a backup that cannot be written stops the server before anything is converted
        ServerScript blocked = new ServerScript();
        world = new File(blocked.base, "worlds/tmpworld");
        region = new File(world, "region/r.0.0.mca");
        writeRegion(region, new int[] { 0 }, new CompoundTag[] { chunk(new int[] { 137, 3 }, 143) });
        Files.write(new File(world, "EduWorldSettings.ini").toPath(), "spawn-location=0.64.0\n".getBytes("UTF-8"));
        // A plain file sits where the backup folder must go, so the backup cannot be made.
        Files.write(new File(world, "region_eduf1_backup").toPath(), new byte[0]);
        byte[] before = Files.readAllBytes(region.toPath());
        out = blocked.run(MinecraftServer.class, "secret1\nstop\n", "nogui", "WORLD_TYPE_SAVED");
        assertTrue(out, !out.contains("Conversion complete"));
        // The region file is left byte for byte as it was.
        assertArrayEquals(before, Files.readAllBytes(region.toPath()));
    }

    /** The old edu ids 137..146 and their new ids 3720..3729, as the server's conversion uses them. */
    static HashMap<Integer, Integer> eduIds()
    {
        HashMap<Integer, Integer> ids = new HashMap<Integer, Integer>();
        for (int i = 137; i <= 146; i++)
        {
            // For example, 137 maps to 3720 and 146 to 3729, ten entries in all.
            ids.put(i, 3720 + i - 137);
        }
        return ids;
    }

    /** A chunk whose first section holds the given block ids from index 0 and a chest with the given item ids. */
    static CompoundTag chunk(int[] blocks, int... chestItems)
    {
        CompoundTag section = new CompoundTag();
        // NBT tag type 1 is a byte, so the section's Y is the byte 0.
        section.put("Y", new ValueTag((byte) 1, (byte) 0));
        // A section holds 16×16×16 = 4096 block ids of one byte each, plus 2048 bytes of metadata
        // nibbles.
        byte[] ids = new byte[4096];
        for (int i = 0; i < blocks.length; i++)
        {
            // Only the low 8 bits are stored, so 200 is kept as a negative byte that Area must
            // read back as 200.
            ids[i] = (byte) blocks[i];
        }
        section.put("Blocks", new ByteArrayTag(ids));
        section.put("Data", new ByteArrayTag(new byte[2048]));
        ListTag sections = new ListTag();
        sections.add(section);
        ListTag items = new ListTag();
        for (int id : chestItems)
        {
            CompoundTag item = new CompoundTag();
            item.put("id", new ShortTag((short) id));
            item.put("Count", new ValueTag((byte) 1, (byte) 1));
            items.add(item);
        }
        CompoundTag chest = new CompoundTag();
        chest.put("id", new ValueTag((byte) 8, "Chest"));
        chest.put("Items", items);
        ListTag tileEntities = new ListTag();
        tileEntities.add(chest);
        CompoundTag level = new CompoundTag();
        level.put("Sections", sections);
        level.put("TileEntities", tileEntities);
        CompoundTag root = new CompoundTag();
        root.put("Level", level);
        return root;
    }

    /** Writes a region file holding the chunks at the given slots (zlib-compressed). */
    static void writeRegion(File file, int[] slots, CompoundTag[] chunks) throws IOException
    {
        // Two 4096-byte header sectors: 1024 location entries, then 1024 timestamps, which stay
        // zero.
        ByteBuffer header = ByteBuffer.allocate(8192);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (int i = 0; i < slots.length; i++)
        {
            ByteArrayOutputStream compressed = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(new DeflaterOutputStream(compressed));
            Tag.writeNamedTag(chunks[i], out);
            out.close();
            byte[] data = compressed.toByteArray();
            // Five extra bytes are the length int and the compression byte, rounded up to whole
            // sectors: 1000 bytes of data gives (1005 + 4095) / 4096 = 1.
            int sectors = (data.length + 5 + 4095) / 4096;
            // The entry packs the sector offset into its upper three bytes and the sector count
            // into the low byte. Offsets start at 2, after the header; a second chunk written
            // after one sector of body gets offset 3.
            header.putInt(slots[i] * 4, ((2 + body.size() / 4096) << 8) | sectors);
            DataOutputStream chunk = new DataOutputStream(body);
            // The stored length counts the compression byte as well, hence the +1.
            chunk.writeInt(data.length + 1);
            // Compression type 2 is zlib, matching the DeflaterOutputStream used above.
            chunk.writeByte(2);
            chunk.write(data);
            // Padding to whole sectors keeps body.size() / 4096 exact for the next chunk's offset.
            chunk.write(new byte[sectors * 4096 - data.length - 5]);
        }
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), header.array());
        Files.write(file.toPath(), body.toByteArray(), java.nio.file.StandardOpenOption.APPEND);
    }

    /** The chunks of a region file, read through the region reader itself. */
    static ArrayList<Tag> readRegion(File file) throws IOException
    {
        final ArrayList<Tag> chunks = new ArrayList<Tag>();
        // The reader hands each chunk's tag to convertItems, which here only collects it.
        // convertArea does nothing, and the mapping is empty.
        new SubRegion(file)
        {
            @Override
            protected void convertItems(Tag data, HashMap<Integer, Integer> configuration)
            {
                chunks.add(data);
            }

            @Override
            protected void convertArea(Tag data, HashMap<Integer, Integer> configuration)
            {
            }
        }.convert(new HashMap<Integer, Integer>());
        return chunks;
    }

    static ArrayList<Tag> find(Tag tag, String name)
    {
        ArrayList<Tag> found = new ArrayList<Tag>();
        // The search reaches below the given tag, since a chunk's Sections sit under Level.
        tag.findAllChildrenByName(found, name, true);
        return found;
    }

    @Test
    public void convertsBlocksChestItemsAndPlayerItems() throws Exception
    {
        File world = folder.newFolder("world");
        File region = new File(world, "region/r.0.0.mca");
        // Two chunks, at slots 0 and 33. The first mixes mapped ids, unmapped ids and an id above
        // 127, and its chest holds two items; the second has no chest items.
        writeRegion(region, new int[] { 0, 33 }, new CompoundTag[] { chunk(new int[] { 137, 146, 1, 200 }, 139, 5), chunk(new int[] { 4, 140 }) });
        File unreadable = new File(world, "region/r.1.0.mca");
        byte[] garbage = "this is not a region file".getBytes("UTF-8");
        // A file that is not a region must be skipped and left unchanged.
        Files.write(unreadable.toPath(), garbage);
        CompoundTag player = new CompoundTag();
        ListTag inventory = new ListTag();
        CompoundTag stack = new CompoundTag();
        stack.put("id", new ShortTag((short) 145));
        inventory.add(stack);
        player.put("Inventory", inventory);
        File playerFile = new File(world, "players/bob.dat");
        playerFile.getParentFile().mkdirs();
        // Player data is gzip-compressed NBT, unlike the zlib chunks.
        try (DataOutputStream out = new DataOutputStream(new GZIPOutputStream(Files.newOutputStream(playerFile.toPath()))))
        {
            Tag.writeNamedTag(player, out);
        }

        new Converter(world).convert(eduIds());

        ArrayList<Tag> chunks = readRegion(region);
        assertEquals(2, chunks.size());
        Area first = new Area((CompoundTag) ((ListTag) find(chunks.get(0), "Sections").get(0)).get(0));
        assertEquals(3720, first.get(0).intValue());
        assertEquals(3729, first.get(1).intValue());
        assertEquals(1, first.get(2).intValue());
        assertEquals(200, first.get(3).intValue());
        // Mapped ids change (137 → 3720, 146 → 3729); ids outside the map, 1 and 200, and the
        // untouched index 4 keep their values.
        assertEquals(0, first.get(4).intValue());
        ArrayList<Tag> chestIds = find(find(chunks.get(0), "Items").get(0), "id");
        // Chest item 139 becomes 3722, and unmapped item 5 stays.
        assertEquals(3722, ((ShortTag) chestIds.get(0)).data);
        assertEquals(5, ((ShortTag) chestIds.get(1)).data);
        Area second = new Area((CompoundTag) ((ListTag) find(chunks.get(1), "Sections").get(0)).get(0));
        assertEquals(4, second.get(0).intValue());
        assertEquals(3723, second.get(1).intValue());

        Tag converted = Tag.readNamedTag(new DataInputStream(new GZIPInputStream(new ByteArrayInputStream(Files.readAllBytes(playerFile.toPath())))));
        // The inventory item 145 becomes 3720 + 8 = 3728.
        assertEquals(3728, ((ShortTag) find(converted, "id").get(0)).data);
        assertArrayEquals(garbage, Files.readAllBytes(unreadable.toPath()));
    }

    @Test
    public void sectionWithoutHighBitsGetsNoAddArray()
    {
        CompoundTag section = (CompoundTag) ((ListTag) find(chunk(new int[] { 137 }), "Sections").get(0)).get(0);
        Area area = new Area(section);
        // 255 fits in the 8-bit Blocks array, so no Add array is created.
        area.set(5, 255);
        assertNull(section.get("Add"));
        // 0xABC needs a high nibble, so Add is created to hold 0xA.
        area.set(6, 0xABC);
        assertEquals(0xABC, area.get(6).intValue());
        assertEquals(255, area.get(5).intValue());
        // Index 6 lives in Add byte 6 / 2 = 3, in its low nibble because the index is even.
        assertEquals(0xA, ((ByteArrayTag) section.get("Add")).data[3] & 0xF);
    }
}
