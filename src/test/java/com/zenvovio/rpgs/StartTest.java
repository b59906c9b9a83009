/*
 * Checks what start-up has registered once Host.scene() has run from the static block. One test
 * reads registry entry maps, the combat tab's event and the server-to-client codecs. The other
 * asks the client-side registries for the rocket renderer, the particle factories and the payload
 * receivers.
 */
package com.zenvovio.rpgs;

import static org.junit.jupiter.api.Assertions.*;

import com.zenvovio.rpgs.network.ModPackets;
import com.zenvovio.rpgs.registry.ModEntityTypes;
import com.zenvovio.rpgs.registry.ModItems;
import com.zenvovio.rpgs.registry.ModParticles;

import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_2960;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class StartTest {

    static { Host.scene(); }

    @Test
    void commonStartRegistersContentTabAndPayloads() {
        // Counts every entry in this registry, whatever its namespace, so any other registration
        // there changes the expected 13.
        assertEquals(13, class_7923.field_41172.entries.size());
        assertEquals(6, class_7923.field_41180.entries.keySet().stream().filter(id -> id.namespace().equals("rpgs")).count());
        assertSame(ModEntityTypes.ROCKET, class_7923.field_41177.method_10223(class_2960.method_60655("rpgs", "rocket")));
        // Entry maps keep insertion order, so this also fixes the order in which the six items are
        // registered.
        assertEquals(List.of("m1_launcher", "rpg_7", "titan_launcher", "destroyer_launcher", "neon_launcher", "rocket_ammo"),
                class_7923.field_41178.entries.keySet().stream().map(class_2960::path).toList());

        FabricItemGroupEntries combat = new FabricItemGroupEntries();
        // Firing the combat tab's event on an empty entries list collects what every listener
        // adds, in listener order.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).invoker().modifyEntries(combat);
        assertEquals(List.of(ModItems.M1_LAUNCHER, ModItems.RPG_7, ModItems.TITAN_LAUNCHER, ModItems.DESTROYER,
                ModItems.NEON_LAUNCHER, ModItems.ROCKET_AMMO), combat.items);

        assertSame(ModPackets.FireFeedbackPayload.CODEC, PayloadTypeRegistry.playS2C().codec(ModPackets.FireFeedbackPayload.ID));
        assertSame(ModPackets.ExplosionShakePayload.CODEC, PayloadTypeRegistry.playS2C().codec(ModPackets.ExplosionShakePayload.ID));
    }

    @Test
    void clientStartRegistersRendererFactoriesAndReceivers() {
        // With no factory registered, create throws a NullPointerException instead of failing this
        // assertion.
        assertNotNull(EntityRendererRegistry.create(ModEntityTypes.ROCKET));
        for (var type : class_7923.field_41180.entries.values()) {
            assertNotNull(ParticleFactoryRegistry.getInstance().factory(type));
        }
        // Receivers are stored only when absent, so false proves start-up registered one; the
        // empty handler is discarded.
        assertFalse(ClientPlayNetworking.registerGlobalReceiver(ModPackets.FireFeedbackPayload.ID, (p, c) -> {}));
        assertFalse(ClientPlayNetworking.registerGlobalReceiver(ModPackets.ExplosionShakePayload.ID, (p, c) -> {}));
    }
}
