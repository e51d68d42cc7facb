/*
 * Round-trips each listed message class through a Netty buffer and checks it comes back unchanged.
 * A fresh instance has each of its own non-static fields set to a value drawn from the field's
 * type and position. It is written with toBytes, and a second fresh instance reads the same buffer
 * with fromBytes. The test then demands that the buffer is fully consumed and that every field
 * matches.
 */
package veltavel.forgemod.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import cpw.mods.fml.common.network.simpleimpl.IMessage;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;

import org.junit.Test;

/** Each message read back with fromBytes from what toBytes wrote has the values it was sent with, in their fields. */
public class MessageBytesTest
{
    @Test
    public void messagesReadBackWhatTheyWrite() throws Exception
    {
        // Each class needs a no-argument constructor that newInstance can call; a field of a type
        // not handled below keeps its default in both instances.
        Class<?>[] messages = { EduAssignmentMessage.class, EduAssignmentUtilMessage.class, EduDialogMessage.class, EduQuizMessage.class,
                EduRandomClientMessage.class, EduRandomServerMessage.class, EduServerStatesMessage.class, EduTextureMessage.class };
        for (Class<?> type : messages)
        {
            IMessage sent = (IMessage) type.newInstance();
            // i numbers every field from 1 in declaration order, whatever its type, so values
            // differ between fields: a third field that is an int gets 3000.
            int i = 0;
            for (Field field : fields(type))
            {
                i++;
                if (field.getType() == String.class)
                {
                    // The accented letter makes the text non-ASCII, so the check covers characters
                    // that take more than one byte.
                    field.set(sent, field.getName() + " \u00e9");
                } else if (field.getType() == int.class)
                {
                    field.setInt(sent, i * 1000);
                } else if (field.getType() == boolean.class)
                {
                    // Parity of the set bits of i: i=1 and i=2 give true, i=3 gives false, so
                    // booleans are not all the same.
                    field.setBoolean(sent, Integer.bitCount(i) % 2 == 1);
                } else if (field.getType() == byte[].class)
                {
                    // Only the last of 28000 bytes is non-zero, so a cut-short or padded array
                    // fails the comparison.
                    byte[] data = new byte[28000];
                    data[27999] = (byte) i;
                    field.set(sent, data);
                }
            }
            ByteBuf buffer = Unpooled.buffer();
            sent.toBytes(buffer);
            IMessage received = (IMessage) type.newInstance();
            received.fromBytes(buffer);
            // Zero readable bytes means fromBytes consumed exactly what toBytes wrote, no more and
            // no less.
            assertEquals(type.getSimpleName() + " left bytes unread", 0, buffer.readableBytes());
            for (Field field : fields(type))
            {
                if (field.getType() == byte[].class)
                {
                    // Arrays are compared element by element, since equals on arrays compares
                    // identity.
                    assertArrayEquals(type.getSimpleName() + "." + field.getName(), (byte[]) field.get(sent), (byte[]) field.get(received));
                } else
                {
                    assertEquals(type.getSimpleName() + "." + field.getName(), field.get(sent), field.get(received));
                }
            }
        }
    }

    private static Field[] fields(Class<?> type)
    {
        // getDeclaredFields gives only this class's own fields; static ones are dropped because
        // both instances share them, so setting one would prove nothing.
        Field[] fields = Arrays.stream(type.getDeclaredFields()).filter(f -> !Modifier.isStatic(f.getModifiers())).toArray(Field[]::new);
        // Lets private fields be set and read by both loops.
        AccessibleObject.setAccessible(fields, true);
        return fields;
    }
}
