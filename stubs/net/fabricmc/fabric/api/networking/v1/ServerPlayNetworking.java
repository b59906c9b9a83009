// Stand-in for Fabric API's ServerPlayNetworking: writes a payload with its codec, reads it back, and hands it to the client.
package net.fabricmc.fabric.api.networking.v1;

import java.nio.ByteBuffer;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public final class ServerPlayNetworking {

    public static void send(class_3222 player, class_8710 payload) {
        player.payloads.add(payload);
        deliver(payload);
    }

    @SuppressWarnings("unchecked")
    private static <T extends class_8710> void deliver(T payload) {
        class_8710.class_9154<T> id = (class_8710.class_9154<T>) payload.method_56479();
        class_9139<? super class_2540, T> codec = PayloadTypeRegistry.playS2C().codec(id);
        // Fixed 1024 bytes: larger payloads throw here; Minecraft's buffer grows.
        ByteBuffer wire = ByteBuffer.allocate(1024);
        codec.encode(new class_2540(wire), payload);
        ClientPlayNetworking.receive(id, codec.decode(new class_2540(wire.flip())));
    }
}
