// Stand-in for Minecraft (the host game): only what the mod calls. Packet buffer: a netty byte
// buffer, bytes written at the end and read from the front. Codec values and NBT travel as JSON
// text here (NBT in the game).
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;
import io.netty.buffer.UnpooledByteBufAllocator;
import io.netty.buffer.UnpooledHeapByteBuf;

import java.nio.charset.StandardCharsets;

public class class_2540 extends UnpooledHeapByteBuf {
    public class_2540() {
        super(UnpooledByteBufAllocator.DEFAULT, 64, Integer.MAX_VALUE);
    }

    public <T> T method_49394(Codec<T> codec) {
        JsonElement json = JsonParser.parseString(method_19772());
        return codec.parse(JsonOps.INSTANCE, json).getOrThrow(false, message -> {
        });
    }

    public <T> void method_49395(Codec<T> codec, T value) {
        method_10814(codec.encodeStart(JsonOps.INSTANCE, value).getOrThrow(false, message -> {
        }).toString());
    }

    /** A compound, or none. */
    public class_2540 method_10794(class_2487 nbt) {
        writeBoolean(nbt != null);
        return nbt == null ? this : method_10814(nbt.toJson().toString());
    }

    public class_2487 method_10798() {
        return readBoolean() ? class_2487.fromJson(JsonParser.parseString(method_19772()).getAsJsonObject()) : null;
    }

    /** A string: its UTF-8 length as a var-int, then the bytes. */
    public class_2540 method_10814(String string) {
        byte[] utf8 = string.getBytes(StandardCharsets.UTF_8);
        method_10804(utf8.length);
        writeBytes(utf8);
        return this;
    }

    public String method_19772() {
        int length = method_10816();
        if (length < 0 || length > readableBytes()) {
            throw new IndexOutOfBoundsException("String of " + length + " bytes, " + readableBytes() + " readable");
        }
        String string = toString(readerIndex(), length, StandardCharsets.UTF_8);
        skipBytes(length);
        return string;
    }

    /** Seven bits a byte, low bits first; the high bit says another byte follows. */
    public class_2540 method_10804(int value) {
        while ((value & ~0x7F) != 0) {
            writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        writeByte(value);
        return this;
    }

    public int method_10816() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            if (!isReadable() || shift > 28) throw new IndexOutOfBoundsException("Bad var-int at " + readerIndex());
            byte b = readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
    }
}
