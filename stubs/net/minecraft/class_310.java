// Stand-in for Minecraft's MinecraftClient: its player and world; a tick runs the world, then the end-of-tick listeners.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 {

    private static final class_310 INSTANCE = new class_310();
    public class_1657 field_1724;
    public class_638 field_1687;

    public static class_310 method_1551() { return INSTANCE; }

    public void execute(Runnable task) { task.run(); }

    public void method_1574() {
        if (field_1687 != null) field_1687.tick();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }
}
