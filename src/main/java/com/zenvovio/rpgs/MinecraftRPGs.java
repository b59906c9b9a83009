/*
 * Common entry point: registers sounds, particles, entity types and items, then the two
 * server-to-client payload types, then the server packet handlers, and finally logs how many
 * launcher tiers exist.
 */
package com.zenvovio.rpgs;

import com.zenvovio.rpgs.network.ModPackets;
import com.zenvovio.rpgs.registry.ModEntityTypes;
import com.zenvovio.rpgs.registry.ModItems;
import com.zenvovio.rpgs.registry.ModParticles;
import com.zenvovio.rpgs.registry.ModSounds;
import com.zenvovio.rpgs.util.LauncherTier;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MinecraftRPGs implements ModInitializer {

	public static final String MOD_ID = "rpgs";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("[MinecraftRPGs] Initializing – Lock and load!");

		// Register all mod content
		ModSounds.register();
		ModParticles.register();
		ModEntityTypes.register();
		ModItems.register();

		// Register network payloads
		PayloadTypeRegistry.playS2C().register(ModPackets.ExplosionShakePayload.ID, ModPackets.ExplosionShakePayload.CODEC);
		// The client's receivers in MinecraftRPGsClient listen on these two payload IDs.
		PayloadTypeRegistry.playS2C().register(ModPackets.FireFeedbackPayload.ID,   ModPackets.FireFeedbackPayload.CODEC);
		ModPackets.registerServerPackets();

		LOGGER.info("[MinecraftRPGs] All systems armed. {} launchers ready.", LauncherTier.values().length);
	}
}
