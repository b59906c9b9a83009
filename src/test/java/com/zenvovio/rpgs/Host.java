package com.zenvovio.rpgs;

import com.zenvovio.rpgs.mixin.client.CameraMixin;

import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4184;
import net.minecraft.class_638;

/**
 * Plays the loader's part once per test run (both entrypoints, the client mixin), then lays out
 * fresh stand-in worlds: a stone floor whose top is y = 64, a server player and the client's player
 * at the origin, looking along +z.
 */
final class Host {

    static {
        new MinecraftRPGs().onInitialize();
        new MinecraftRPGsClient().onInitializeClient();
        class_4184.MIXINS.add(CameraMixin.class);
    }

    final class_3218 server = new class_3218();
    final class_638 clientWorld = new class_638();
    final class_3222 player = new class_3222(server);
    final class_1657 clientPlayer = new class_1657(clientWorld);
    final class_310 client = class_310.method_1551();

    Host() {
        for (int x = -16; x <= 16; x++) {
            for (int z = -16; z <= 48; z++) {
                server.blocks.put(new class_2338(x, 63, z), class_2246.field_10340);
                clientWorld.blocks.put(new class_2338(x, 63, z), class_2246.field_10340);
            }
        }
        for (class_1657 p : new class_1657[] {player, clientPlayer}) {
            p.method_5814(0.5, 64, 0.5);
            p.method_36457(5f);
            p.method_37908().method_8649(p);
        }
        client.field_1687 = clientWorld;
        client.field_1724 = clientPlayer;
    }

    /** Puts the stack in the slot of both players' inventories. */
    Host give(int slot, class_1792 item, int count) {
        player.method_31548().method_5447(slot, new class_1799(item, count));
        clientPlayer.method_31548().method_5447(slot, new class_1799(item, count));
        return this;
    }
}
