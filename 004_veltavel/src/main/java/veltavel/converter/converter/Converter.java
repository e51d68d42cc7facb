/*
 * Converts region files before player files, handing the same id map to every file. Each file is
 * handled inside its own try, so an IOException or RuntimeException is printed to standard error
 * and the loop carries on with the next file. convertPlayer reads a whole player file into memory,
 * changes its item ids in place in the tag tree, and writes the recompressed tags back through the
 * same open handle.
 */
package veltavel.converter.converter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import veltavel.converter.com.mojang.nbt.ShortTag;
import veltavel.converter.com.mojang.nbt.Tag;

/**
 * Converts a world folder from old to new block and item ids: every region file (.mca) of the
 * world and of its other dimensions (DIM* folders) through RegionAnvil, and the items of every
 * player file (.dat, gzip-compressed tags) in players/ and playerdata/. A file that fails is
 * reported and left as it was.
 */
public class Converter
{
    private final File worldDir;

    public Converter(File worldDir)
    {
        this.worldDir = worldDir;
    }

    public void convert(HashMap<Integer, Integer> configuration)
    {
        // The main region folder is listed first, so it is converted before any dimension. A
        // missing folder does no harm, because listFiles then gives an empty array.
        ArrayList<File> regionFolders = new ArrayList<File>();
        regionFolders.add(new File(worldDir, "region"));
        // This is null when worldDir is not a readable folder, and then only the main region
        // folder is tried.
        File[] dimensions = worldDir.listFiles();
        if (dimensions != null)
        {
            for (File dimension : dimensions)
            {
                // Any entry whose name starts with "DIM" counts, whether it is a file or a folder.
                // A file gives a region path that lists nothing.
                if (dimension.getName().startsWith("DIM"))
                {
                    regionFolders.add(new File(dimension, "region"));
                }
            }
        }
        for (File folder : regionFolders)
        {
            for (File file : listFiles(folder, ".mca"))
            {
                try
                {
                    new RegionAnvil(file).convert(configuration);
                } catch (IOException | RuntimeException e)
                {
                    System.err.println("Could not convert region " + file + ": " + e);
                }
            }
        }
        for (String folder : new String[] { "players", "playerdata" })
        {
            for (File file : listFiles(new File(worldDir, folder), ".dat"))
            {
                try
                {
                    convertPlayer(file, configuration);
                } catch (IOException | RuntimeException e)
                {
                    System.err.println("Could not convert player " + file + ": " + e);
                }
            }
        }
    }

    /**
     * folder.listFiles returns null for a missing or unreadable folder. The empty array lets
     * callers loop without a check. The extension match is case-sensitive, so ".MCA" files are
     * skipped.
     */
    private static File[] listFiles(File folder, String extension)
    {
        File[] files = folder.listFiles((dir, name) -> name.endsWith(extension));
        return files == null ? new File[0] : files;
    }

    /** The ids of the items in the player's inventory and ender chest. */
    private static void convertPlayer(File playerFile, HashMap<Integer, Integer> configuration) throws IOException
    {
        try (PlayerFile file = new PlayerFile(playerFile, "rw"))
        {
            // The whole file is read at once, so the gzip data is decoded from memory and the same
            // handle can rewrite the file afterwards.
            byte[] bytes = new byte[(int) file.length()];
            file.readFully(bytes);
            Tag data = Tag.readNamedTag(new DataInputStream(new GZIPInputStream(new ByteArrayInputStream(bytes))));

            for (String listName : new String[] { "Inventory", "EnderItems" })
            {
                ArrayList<Tag> lists = new ArrayList<Tag>();
                data.findAllChildrenByName(lists, listName, false);
                for (Tag list : lists)
                {
                    ArrayList<Tag> ids = new ArrayList<Tag>();
                    list.findAllChildrenByName(ids, "id", true);
                    for (Tag id : ids)
                    {
                        // Only ShortTag ids are mapped. An id of any other tag type, or a value
                        // with no entry in the configuration, stays as it is. For example, with
                        // {256 -> 3000}, a ShortTag id of 256 becomes 3000.
                        Integer toValue = id instanceof ShortTag ? configuration.get((int) ((ShortTag) id).data) : null;
                        // shortValue keeps only the low 16 bits, so a target of 40000 is stored as
                        // -25536.
                        if (toValue != null)
                        {
                            ((ShortTag) id).data = toValue.shortValue();
                        }
                    }
                }
            }

            // The tags are compressed into memory first, so the file is touched only once the new
            // bytes are complete.
            ByteArrayOutputStream written = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(new GZIPOutputStream(written));
            Tag.writeNamedTag(data, out);
            // Closing writes the gzip trailer; without it, written would lack the end of the
            // stream.
            out.close();
            file.seek(0);
            file.write(written.toByteArray());
            // This cuts off the old tail when the new data is shorter. If the old file had 900
            // bytes and the new one has 850, the last 50 old bytes would otherwise stay.
            file.setLength(written.size());
        }
    }
}
