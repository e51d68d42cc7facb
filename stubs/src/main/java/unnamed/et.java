// Stand-in for the game's packet buffer (not the real game): a netty buffer with the game's string
// form (a variable-length size, then UTF-8).
package unnamed;

import io.netty.buffer.ByteBuf;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class et
{
	private final ByteBuf buf;

	public et(ByteBuf buf)
	{
		this.buf = buf;
	}

	public int readInt()
	{
		return this.buf.readInt();
	}

	public boolean readBoolean()
	{
		return this.buf.readBoolean();
	}

	public void writeInt(int value)
	{
		this.buf.writeInt(value);
	}

	public void writeBoolean(boolean value)
	{
		this.buf.writeBoolean(value);
	}

	/**
	 * No 32767-byte limit here, unlike the game's buffer, which throws an IOException.
	 */
	public void a(String string) throws IOException
	{
		byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
		writeVarInt(bytes.length);
		this.buf.writeBytes(bytes);
	}

	/** Reads a string of at most maxLength characters. */
	public String c(int maxLength) throws IOException
	{
		int length = readVarInt();
		if (length < 0 || length > maxLength * 4)
		{
			throw new IOException("String too long: " + length + " bytes");
		}
		String string = this.buf.toString(this.buf.readerIndex(), length, StandardCharsets.UTF_8);
		this.buf.skipBytes(length);
		if (string.length() > maxLength)
		{
			throw new IOException("String too long: " + string.length() + " > " + maxLength);
		}
		return string;
	}

	private void writeVarInt(int value)
	{
		while ((value & ~0x7F) != 0)
		{
			this.buf.writeByte((value & 0x7F) | 0x80);
			value >>>= 7;
		}
		this.buf.writeByte(value);
	}

	/**
	 * Stops after five bytes without error; the game's buffer throws on a longer one.
	 */
	private int readVarInt()
	{
		int value = 0;
		int shift = 0;
		byte b;
		do
		{
			b = this.buf.readByte();
			value |= (b & 0x7F) << shift;
			shift += 7;
		} while ((b & 0x80) != 0 && shift < 35);
		return value;
	}
}
