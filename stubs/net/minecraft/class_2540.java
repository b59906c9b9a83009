// Stand-in for Minecraft's PacketByteBuf over a java.nio buffer.
package net.minecraft;

import java.nio.ByteBuffer;

public class class_2540 {

    private final ByteBuffer buffer;

    public class_2540(ByteBuffer buffer) { this.buffer = buffer; }

    public class_2540 method_53002(int value) {
        buffer.putInt(value);
        return this;
    }

    public class_2540 method_52941(float value) {
        buffer.putFloat(value);
        return this;
    }

    /**
     * Reads share the writes' position, unlike Netty's two indices.
     */
    public int readInt() { return buffer.getInt(); }
    public float readFloat() { return buffer.getFloat(); }
}
