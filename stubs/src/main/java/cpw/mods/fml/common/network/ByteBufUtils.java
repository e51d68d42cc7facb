// Stand-in for the mod loader's byte buffer helpers (not the real loader): UTF-8 strings with a
// variable-length size in front, and sizes up to 23 bits in two or three bytes.
package cpw.mods.fml.common.network;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

public class ByteBufUtils
{
	public static void writeUTF8String(ByteBuf to, String string)
	{
		byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
		writeVarInt(to, bytes.length);
		to.writeBytes(bytes);
	}

	public static String readUTF8String(ByteBuf from)
	{
		int length = readVarInt(from);
		String string = from.toString(from.readerIndex(), length, StandardCharsets.UTF_8);
		from.skipBytes(length);
		return string;
	}

	public static void writeVarShort(ByteBuf to, int value)
	{
		if (value < 0 || value > 0x7FFFFF)
		{
			throw new IllegalArgumentException("Value out of range: " + value);
		}
		int low = value & 0x7FFF;
		if (value > 0x7FFF)
		{
			to.writeShort(low | 0x8000);
			to.writeByte(value >> 15);
		} else
		{
			to.writeShort(low);
		}
	}

	public static int readVarShort(ByteBuf from)
	{
		int low = from.readUnsignedShort();
		if ((low & 0x8000) == 0)
		{
			return low;
		}
		return (low & 0x7FFF) | (from.readUnsignedByte() << 15);
	}

	private static void writeVarInt(ByteBuf to, int value)
	{
		while ((value & ~0x7F) != 0)
		{
			to.writeByte((value & 0x7F) | 0x80);
			value >>>= 7;
		}
		to.writeByte(value);
	}

	private static int readVarInt(ByteBuf from)
	{
		int value = 0;
		int shift = 0;
		byte b;
		do
		{
			b = from.readByte();
			value |= (b & 0x7F) << shift;
			shift += 7;
		} while ((b & 0x80) != 0);
		return value;
	}
}
