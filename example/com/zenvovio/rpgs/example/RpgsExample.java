/*
 * Loads the mod by reading fabric.mod.json from the classpath and building its entrypoint classes
 * by reflection, then sets up two matching worlds, one for the server and one for the client, each
 * with its own player. give, click and tick keep the two sides in step. click runs the held item's
 * method_7836 on the client side and then on the server side. tick advances the server, copies
 * each new non-player server entity into the client world through the tracked map, removes a
 * client copy once its server entity is gone, ticks the client, and then copies the server
 * inventory over the client's. main calls load before it looks up a launcher, then fires one tier
 * from start to finish and prints what each world recorded.
 */
package com.zenvovio.rpgs.example;

import com.zenvovio.rpgs.entity.RocketEntity;
import com.zenvovio.rpgs.registry.ModEntityTypes;
import com.zenvovio.rpgs.registry.ModItems;
import com.zenvovio.rpgs.render.CameraShakeHandler;
import com.zenvovio.rpgs.util.LauncherTier;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2400;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_638;
import net.minecraft.class_7923;

/**
 * Plays the host's part for the mod: loads it as Fabric Loader does, then lays out a server world
 * and the client's world, each with a stone floor (top at y = 64) and a player at the origin looking
 * along +z, and runs clicks and ticks the way Minecraft does.
 *
 * Run: mvn -q compile exec:java -Dexec.args=NEON   (M1, RPG7, TITAN, DESTROYER or NEON)
 */
public class RpgsExample {

    // ── Loader ───────────────────────────────────────────────────────────────

    /** Calls the entrypoints named in fabric.mod.json, main then client, and applies the client mixins. */
    public static void load() throws Exception {
        // The descriptor is read as UTF-8 text, and values pulls the entrypoint class names out of
        // it with regular expressions.
        String mod = resource("fabric.mod.json");
        // Every main entrypoint runs before any client one. A listed class that does not implement
        // the cast interface fails with ClassCastException.
        for (String main : values(mod, "main")) ((ModInitializer) instance(main)).onInitialize();
        for (String client : values(mod, "client")) ((ClientModInitializer) instance(client)).onInitializeClient();
        // Each "mixins" entry names a second JSON resource. Only its "package" and "client" keys
        // are read, and each client name is joined to the package to give a class added to
        // class_4184.MIXINS.
        for (String config : values(mod, "mixins")) {
            String json = resource(config);
            // If the config has no "package" key, values returns an empty list and get(0) throws
            // IndexOutOfBoundsException.
            String pkg = values(json, "package").get(0);
            for (String mixin : values(json, "client")) class_4184.MIXINS.add(Class.forName(pkg + "." + mixin));
        }
    }

    private static String resource(String name) throws IOException {
        // A missing resource gives a null stream, and readAllBytes then throws
        // NullPointerException.
        try (InputStream in = RpgsExample.class.getClassLoader().getResourceAsStream(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    // The string, or the strings of the array, that a JSON key holds
    private static List<String> values(String json, String key) {
        // Matches the key in quotes, a colon with optional whitespace, and then either a bracketed
        // array up to the first ']' or a single quoted string. Only the first match in the whole
        // text is used, at whatever depth it sits. For example, "main": ["a.B", "c.D"] gives [a.B,
        // c.D], and "package": "x.y" gives [x.y].
        var m = Pattern.compile("\"" + key + "\"\\s*:\\s*(\\[[^\\]]*]|\"[^\"]*\")").matcher(json);
        // An absent key gives an empty list, so the caller's loop runs zero times.
        if (!m.find()) return List.of();
        // Every quoted run inside the matched value becomes one element. toList returns an
        // unmodifiable list.
        return Pattern.compile("\"([^\"]*)\"").matcher(m.group(1)).results().map(r -> r.group(1)).toList();
    }

    private static Object instance(String className) throws ReflectiveOperationException {
        // The class needs a no-argument constructor. Lookup and construction failures surface as
        // ReflectiveOperationException.
        return Class.forName(className).getDeclaredConstructor().newInstance();
    }

    // ── Scene ────────────────────────────────────────────────────────────────

    public final class_3218 server = new class_3218();
    /**
     * The client world and client player are separate objects from their server counterparts. They
     * only agree because the constructor and tick copy state across.
     */
    public final class_638 clientWorld = new class_638();
    public final class_3222 player = new class_3222(server);
    public final class_1657 clientPlayer = new class_1657(clientWorld);
    public final class_310 client = class_310.method_1551();
    /** Server entity → its copy in the client world. */
    public final Map<class_1297, class_1297> tracked = new HashMap<>();

    /**
     * Lays 33 × 65 = 2145 floor cells (x from -16 to 16, z from -16 to 48) in each world, so a
     * shot along +z has 48 blocks of floor ahead.
     */
    public RpgsExample() {
        for (int x = -16; x <= 16; x++) {
            for (int z = -16; z <= 48; z++) {
                // Each world has its own block map, and tick never copies blocks. Blocks broken or
                // set on fire on the server stay unchanged on the client.
                server.blocks.put(new class_2338(x, 63, z), class_2246.field_10340);
                clientWorld.blocks.put(new class_2338(x, 63, z), class_2246.field_10340);
            }
        }
        // Both players get the same position and the same method_36457 value, so aim on the client
        // and aim on the server start out identical.
        for (class_1657 p : List.of(player, clientPlayer)) {
            // The 0.5 offsets centre the player on block (0, 0).
            p.method_5814(0.5, 64, 0.5);
            // ClientTest expects camera.getPitch to read back this 5f once no shake is active.
            p.method_36457(5f);
            // Adding the players to the worlds makes the server player the first entry of
            // server.entities. This is why tests take a freshly fired rocket from index 1, and why
            // tick skips class_1657 when tracking.
            p.method_37908().method_8649(p);
        }
        // Code that reaches the world or player through client sees the client-side objects of
        // this scene.
        client.field_1687 = clientWorld;
        client.field_1724 = clientPlayer;
    }

    /** Puts the stack in a slot of the server player's inventory and the client's. */
    public RpgsExample give(int slot, class_1792 item, int count) {
        // Each side gets its own new stack, so the two inventories never share a class_1799.
        // Whatever was in the slot is replaced.
        player.method_31548().method_5447(slot, new class_1799(item, count));
        clientPlayer.method_31548().method_5447(slot, new class_1799(item, count));
        return this;
    }

    /** A right click with the main hand: Item.use on the client side, then on the server side. */
    public void click() {
        // The client inventory is only brought in line with the server's during tick, so this
        // client-side call sees the inventory as it stood after the last tick. The return values
        // of both calls are ignored.
        clientPlayer.method_5998(class_1268.field_5808).method_7909().method_7836(clientWorld, clientPlayer, class_1268.field_5808);
        player.method_5998(class_1268.field_5808).method_7909().method_7836(server, player, class_1268.field_5808);
    }

    /** One server tick, entity tracking and one client tick, then the inventory sync. */
    public void tick() {
        // The server ticks first, so an entity spawned during this tick is tracked in the same
        // call.
        server.tick();
        for (class_1297 e : server.entities) {
            // Each non-player entity is copied once, on the first tick after it appears in
            // server.entities.
            if (!(e instanceof class_1657) && !tracked.containsKey(e)) tracked.put(e, clientWorld.track(e));
        }
        // Removed entries stay in the map, so method_31472 is called again on their copies on
        // every later tick.
        tracked.forEach((s, c) -> { if (s.method_31481()) c.method_31472(); });
        // The client ticks after tracking, so a copy made on this tick is ticked at once. Ten
        // ticks after a shot, the copy has had ten client ticks, which is how ClientTest gets 10 ×
        // 6 smoke particles.
        client.method_1574();
        // Each slot is copied with method_7972 after the client tick. Client-side code during a
        // tick therefore sees the inventory from the end of the previous tick.
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            clientPlayer.method_31548().method_5447(i, player.method_31548().method_5438(i).method_7972());
        }
    }

    // ── Run ──────────────────────────────────────────────────────────────────

    public static void main(String[] args) throws Exception {
        // Defaults to RPG7. toUpperCase lets "neon" work, and an unknown name throws
        // IllegalArgumentException.
        LauncherTier tier = LauncherTier.valueOf(args.length > 0 ? args[0].toUpperCase() : "RPG7");
        load();
        class_1792 launcher = class_7923.field_41178.method_10223(class_2960.method_60655("rpgs", tier.itemId));
        // The launcher goes in slot 0 and a single round in slot 1, so only the first shot can
        // fire.
        RpgsExample scene = new RpgsExample().give(0, launcher, 1).give(1, ModItems.ROCKET_AMMO, 1);
        System.out.printf("%s: rocket speed %.1f, explosion radius %.1f, reload %d ticks, arms after %d blocks%n",
                tier, tier.rocketSpeed, tier.explosionRadius, tier.reloadTicks, tier.armDistance);

        scene.click();
        // orElseThrow stops the run if the click spawned no rocket.
        RocketEntity rocket = (RocketEntity) scene.server.entities.stream()
                .filter(RocketEntity.class::isInstance).findFirst().orElseThrow();
        System.out.println("Fired from " + rocket.method_19538() + " with velocity " + rocket.method_18798());

        // An armedAt of 0 means the rocket is not armed yet. Counting starts at 1, so a rocket
        // armed on the third tick records 3.
        int ticks = 0, armedAt = 0;
        class_4597 drawn = null;
        // The loop ends when the server rocket is removed. Whatever method_31481 reports on the
        // client copy is not consulted.
        while (!rocket.method_31481()) {
            scene.tick();
            ticks++;
            if (armedAt == 0 && rocket.isArmed()) armedAt = ticks;
            // Drawing happens once, on the first tick, because the client copy exists only after
            // that tick's tracking has run.
            if (drawn == null) {
                RocketEntity copy = (RocketEntity) scene.tracked.get(rocket);
                drawn = new class_4597();
                EntityRendererRegistry.create(ModEntityTypes.ROCKET).method_3936(copy, copy.method_36454(), 0f, new class_4587(), drawn, 0xF00000);
                System.out.println("Client copy of the rocket: tier " + copy.getTier());
            }
        }
        System.out.println("Flight: " + ticks + " ticks, armed at tick " + armedAt + ", gone at " + rocket.method_19538());

        // The rocket's own blast comes first in the list. Every later entry is a chain blast,
        // which is why one is subtracted on the next count.
        for (class_1937.Explosion e : scene.server.explosions) {
            System.out.printf("Explosion at (%.2f, %.2f, %.2f): power %.1f, fire %b, breaks blocks %b%n",
                    e.x(), e.y(), e.z(), e.power(), e.fire(), e.breaksBlocks());
        }
        System.out.println("Chain blasts: " + (scene.server.explosions.size() - 1));
        // Counts server cells holding class_2246.field_10036. Only the server map is counted,
        // because those cells are never copied to the client.
        System.out.println("Fires placed: " + scene.server.blocks.values().stream().filter(b -> b == class_2246.field_10036).count());
        scene.server.sounds.forEach(s -> System.out.printf("Sound: %s at volume %.1f%n", s.sound().id(), s.volume()));
        // Particle types are named by looking each one up in class_7923.field_41180 and counting
        // per name.
        System.out.println("Server particles: " + count(scene.server.spawnedParticles.stream().map(p -> p.type()).toList()));
        System.out.println("Client particles: " + count(scene.clientWorld.particles.stream().map(p -> p.type()).toList())
                + ", " + scene.clientWorld.made.size() + " made through their factories");
        System.out.println("Payloads to the client: " + scene.player.payloads);
        System.out.printf("Camera shake: shaking %b, yaw offset %.3f, pitch offset %.3f%n",
                CameraShakeHandler.isShaking(), CameraShakeHandler.getYawOffset(), CameraShakeHandler.getPitchOffset());
        drawn.layers.forEach((layer, consumer) -> {
            System.out.println("Renderer drew " + layer.texture());
            for (class_4588.Vertex v : consumer.vertices) {
                System.out.printf("  vertex (%.3f, %.3f, %.3f) uv (%.0f, %.0f) light 0x%X%n", v.pos.x, v.pos.y, v.pos.z, v.u, v.v, v.light);
            }
        });
        // The value from method_7905 is multiplied by reloadTicks and printed as ticks. For
        // example, 0.25 of a 40-tick reload prints 10.
        System.out.printf("Ammo left: %d; cooldown %.0f of %d ticks%n", scene.player.method_31548().method_18861(ModItems.ROCKET_AMMO),
                scene.player.method_7357().method_7905(launcher, 0f) * tier.reloadTicks, tier.reloadTicks);

        // Both remaining clicks happen after the only round has been fired. The loop on the next
        // line waits out any client cooldown still running before the last click, so the messages
        // show what each attempt returned.
        scene.click();
        while (scene.clientPlayer.method_7357().method_7904(launcher)) scene.tick();
        scene.click();
        // Each § and the character after it are stripped before printing.
        for (class_2561 message : scene.clientPlayer.messages) System.out.println("Message: " + message.getString().replaceAll("§.", ""));
    }

    /**
     * The TreeMap orders entries by the id's string form, so the output order does not depend on
     * the order particles were spawned.
     */
    private static Map<class_2960, Long> count(List<class_2400> types) {
        Map<class_2960, Long> counts = new TreeMap<>(Comparator.comparing(class_2960::toString));
        for (class_2400 type : types) counts.merge(name(class_7923.field_41180, type), 1L, Long::sum);
        return counts;
    }

    /**
     * Finds the entry by reference in a linear scan of the registry. An entry that is not
     * registered throws NoSuchElementException.
     */
    private static <T> class_2960 name(class_2378<T> registry, T entry) {
        return registry.entries.entrySet().stream().filter(e -> e.getValue() == entry).map(Map.Entry::getKey)
                .findFirst().orElseThrow();
    }
}
