// Stand-in for Minecraft (the host game): only what the mod calls. Packet buffer: bytes written
// at the end and read from the front. Codec values travel as JSON text here (NBT in the game).
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class class_2540 {
    private byte[] bytes = new byte[64];
    private int readerIndex;
    private int writerIndex;

    public <T> T method_49394(Codec<T> codec) {
        JsonElement json = JsonParser.parseString(method_19772());
        return codec.parse(JsonOps.INSTANCE, json).getOrThrow(false, message -> {
        });
    }

    public <T> void method_49395(Codec<T> codec, T value) {
        method_10814(codec.encodeStart(JsonOps.INSTANCE, value).getOrThrow(false, message -> {
        }).toString());
    }

    /** A string: its UTF-8 length as a var-int, then the bytes. */
    public class_2540 method_10814(String string) {
        byte[] utf8 = string.getBytes(StandardCharsets.UTF_8);
        writeVarInt(utf8.length);
        ensure(utf8.length);
        System.arraycopy(utf8, 0, bytes, writerIndex, utf8.length);
        writerIndex += utf8.length;
        return this;
    }

    public String method_19772() {
        int length = readVarInt();
        if (length < 0 || length > writerIndex - readerIndex) {
            throw new IndexOutOfBoundsException("String of " + length + " bytes, " + (writerIndex - readerIndex) + " readable");
        }
        String string = new String(bytes, readerIndex, length, StandardCharsets.UTF_8);
        readerIndex += length;
        return string;
    }

    /** Seven bits a byte, low bits first; the high bit says another byte follows. */
    private void writeVarInt(int value) {
        ensure(5);
        while ((value & ~0x7F) != 0) {
            bytes[writerIndex++] = (byte) (value & 0x7F | 0x80);
            value >>>= 7;
        }
        bytes[writerIndex++] = (byte) value;
    }

    private int readVarInt() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            if (readerIndex >= writerIndex || shift > 28) {
                throw new IndexOutOfBoundsException("Bad var-int at " + readerIndex);
            }
            byte b = bytes[readerIndex++];
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return value;
            }
        }
    }

    private void ensure(int more) {
        if (writerIndex + more > bytes.length) {
            bytes = Arrays.copyOf(bytes, Math.max(bytes.length * 2, writerIndex + more));
        }
    }
}
