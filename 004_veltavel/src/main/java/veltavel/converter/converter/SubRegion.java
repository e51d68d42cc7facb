/*
 * Rebuilds a region file chunk by chunk. Each chunk with a non-zero location is decompressed,
 * passed to convertArea and then convertItems, and recompressed with its own compression type. The
 * chunks are packed one after another from sector 2, in table order, into an in-memory body. The
 * new header and body are written to a ".converting" file beside the original, which is then moved
 * over it, so the original is replaced only after the whole new file has been written.
 */
package veltavel.converter.converter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.InflaterInputStream;

import veltavel.converter.com.mojang.nbt.Tag;

/**
 * One region file (32x32 chunks): a table of 1024 chunk locations (sector offset in 3 bytes,
 * sector count in 1) and 1024 time stamps, then the chunks in 4096-byte sectors, each a length,
 * a compression type (1 gzip, 2 zlib) and the compressed tag data. convert() refuses a file
 * shorter than its header (IOException, the file left as it was), reads each chunk,
 * lets the subclass change its data and writes the file anew.
 */
public abstract class SubRegion
{
    /**
     * One sector; the header takes two of them, locations first and then time stamps.
     */
    private static final int SECTOR = 4096;

    protected final File regionFile;

    public SubRegion(File regionFile)
    {
        this.regionFile = regionFile;
    }

    /**
     * Both hooks change the chunk's tags in place. For each chunk, convertArea runs before
     * convertItems.
     */
    protected abstract void convertItems(Tag data, HashMap<Integer, Integer> configuration);

    protected abstract void convertArea(Tag data, HashMap<Integer, Integer> configuration);

    public void convert(HashMap<Integer, Integer> configuration) throws IOException
    {
        ByteBuffer in = ByteBuffer.wrap(Files.readAllBytes(regionFile.toPath()));
        if (in.capacity() < 2 * SECTOR)
        {
            throw new IOException("no region header (" + in.capacity() + " bytes)");
        }
        ByteArrayOutputStream chunks = new ByteArrayOutputStream();
        // The new header starts all zero, so a chunk missing from the old file stays missing.
        ByteBuffer header = ByteBuffer.allocate(2 * SECTOR);
        // Sectors 0 and 1 hold the header, so the first chunk goes to sector 2.
        int sector = 2;
        for (int i = 0; i < 1024; i++)
        {
            int location = in.getInt(i * 4);
            if (location == 0)
            {
                continue;
            }
            // The upper 3 bytes give the sector offset. The low byte, the old sector count, is not
            // used, since the chunk's own length is read instead. For example, 0x00000502 gives
            // offset 5, which is byte 20480.
            in.position((location >>> 8) * SECTOR);
            int length = in.getInt();
            byte compression = in.get();
            // The stored length includes the compression byte, hence length - 1 data bytes.
            byte[] compressed = new byte[length - 1];
            in.get(compressed);

            Tag data = Tag.readNamedTag(new DataInputStream(decompress(compression, compressed)));
            convertArea(data, configuration);
            convertItems(data, configuration);

            ByteArrayOutputStream written = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(compress(compression, written));
            Tag.writeNamedTag(data, out);
            out.close();
            byte[] bytes = written.toByteArray();

            // Counts 4 length bytes, 1 compression byte and the data, rounded up to whole sectors.
            // For example, 10000 data bytes give (10005 + 4095) / 4096 = 3 sectors, padded with
            // 12288 - 10005 = 2283 zero bytes.
            int sectors = (bytes.length + 5 + SECTOR - 1) / SECTOR;
            DataOutputStream chunk = new DataOutputStream(chunks);
            chunk.writeInt(bytes.length + 1);
            chunk.writeByte(compression);
            chunk.write(bytes);
            chunk.write(new byte[sectors * SECTOR - bytes.length - 5]);
            header.putInt(i * 4, (sector << 8) | sectors);
            // The chunk's time stamp is copied unchanged.
            header.putInt(SECTOR + i * 4, in.getInt(SECTOR + i * 4));
            sector += sectors;
        }
        File converted = new File(regionFile.getPath() + ".converting");
        try (OutputStream out = Files.newOutputStream(converted.toPath()))
        {
            out.write(header.array());
            chunks.writeTo(out);
        }
        // REPLACE_EXISTING lets the finished file overwrite the original.
        Files.move(converted.toPath(), regionFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    static InputStream decompress(byte compression, byte[] data) throws IOException
    {
        InputStream in = new ByteArrayInputStream(data);
        // Any compression value other than 1 is read as zlib.
        return compression == 1 ? new GZIPInputStream(in) : new InflaterInputStream(in);
    }

    static OutputStream compress(byte compression, OutputStream out) throws IOException
    {
        return compression == 1 ? new GZIPOutputStream(out) : new DeflaterOutputStream(out);
    }
}
