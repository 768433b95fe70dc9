/* Stand-in of Minecraft's PacketByteBuf (class_2540): written bytes, or bytes to read in order. */
package net.minecraft;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class class_2540 {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);
    private final DataInputStream in;

    public class_2540() { this.in = null; }

    /**
     * Reads see only this data, never written bytes, and a buffer made empty cannot be read,
     * unlike Minecraft's.
     */
    public class_2540(byte[] data) { this.in = new DataInputStream(new ByteArrayInputStream(data)); }

    public byte[] toByteArray() { return bytes.toByteArray(); }

    private interface Io<T> { T run() throws IOException; }

    private <T> T io(Io<T> action) {
        try {
            return action.run();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Writes a four-byte length, not Minecraft's VarInt, then the UTF-8 bytes, with no length
     * limit checked.
     */
    public class_2540 method_10814(String value) {
        byte[] utf8 = value.getBytes(StandardCharsets.UTF_8);
        return io(() -> { out.writeInt(utf8.length); out.write(utf8); return this; });
    }

    public String method_19772() { return io(() -> new String(in.readNBytes(in.readInt()), StandardCharsets.UTF_8)); }

    public class_2540 method_53002(int value) { return io(() -> { out.writeInt(value); return this; }); }

    public int readInt() { return io(in::readInt); }

    public class_2540 method_52964(boolean value) { return io(() -> { out.writeBoolean(value); return this; }); }

    public boolean readBoolean() { return io(in::readBoolean); }

    public class_2540 method_52974(long value) { return io(() -> { out.writeLong(value); return this; }); }

    public long readLong() { return io(in::readLong); }

    public class_2540 method_10797(UUID value) {
        return io(() -> { out.writeLong(value.getMostSignificantBits()); out.writeLong(value.getLeastSignificantBits()); return this; });
    }

    public UUID method_10790() { return io(() -> new UUID(in.readLong(), in.readLong())); }
}
