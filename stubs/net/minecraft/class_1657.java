// Stand-in for Minecraft's PlayerEntity (also the client's player): inventory, creative flag, cooldowns, messages.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1657 extends class_1309 {

    public boolean creative;
    public final List<class_2561> messages = new ArrayList<>();
    private final class_1661 inventory = new class_1661();
    private final class_1796 cooldowns = new class_1796();

    public class_1657(class_1937 world) {
        // Passes no entity type, unlike Minecraft's player type; size falls back to 0.6 by 1.8.
        super(null, world);
        eyeHeight = 1.62f;
    }

    // The selected hotbar slot is slot 0
    public class_1799 method_5998(class_1268 hand) { return hand == class_1268.field_5808 ? inventory.method_5438(0) : class_1799.field_8037; }
    public class_1661 method_31548() { return inventory; }
    public class_1796 method_7357() { return cooldowns; }
    public boolean method_7337() { return creative; }
    public void method_7353(class_2561 message, boolean overlay) { messages.add(message); }

    @Override
    public void method_5773() {
        super.method_5773();
        cooldowns.method_7903();
    }
}
