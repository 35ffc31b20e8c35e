// Plain stand-in for Minecraft 1.20.1 (see README): the bytes of a packet, written and then read in order.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class FriendlyByteBuf {
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private int readerIndex;

    public void writeBoolean(boolean value) {
        written.write(value ? 1 : 0);
    }

    public boolean readBoolean() {
        return read(1)[0] != 0;
    }

    /**
     * Two-byte length where the game writes a VarInt; throws IllegalArgumentException, not
     * EncoderException.
     */
    public void m_130072_(String text, int maxLength) {
        if (text.length() > maxLength) {
            throw new IllegalArgumentException("String too big (was " + text.length() + " characters, max " + maxLength + ")");
        }
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        written.write(bytes.length >> 8);
        written.write(bytes.length);
        written.writeBytes(bytes);
    }

    public String m_130136_(int maxLength) {
        byte[] size = read(2);
        String text = new String(read((size[0] & 0xFF) << 8 | size[1] & 0xFF), StandardCharsets.UTF_8);
        if (text.length() > maxLength) {
            throw new IllegalArgumentException("The received string length is longer than maximum allowed (" + text.length() + " > " + maxLength + ")");
        }
        return text;
    }

    /**
     * Past the written bytes this gives zeros, where Netty throws.
     */
    private byte[] read(int count) {
        byte[] bytes = Arrays.copyOfRange(written.toByteArray(), readerIndex, readerIndex + count);
        readerIndex += count;
        return bytes;
    }
}
