// Stand-in for Minecraft's NbtCompound: named values, with Minecraft's defaults for missing keys.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class class_2487 {

    private final Map<String, Object> values = new HashMap<>();

    public boolean method_10545(String key) { return values.containsKey(key); }
    public void method_10582(String key, String value) { values.put(key, value); }
    public String method_10558(String key) { return values.get(key) instanceof String s ? s : ""; }
    public void method_10549(String key, double value) { values.put(key, value); }
    public double method_10574(String key) { return values.get(key) instanceof Double d ? d : 0.0; }
    public void method_10556(String key, boolean value) { values.put(key, value); }
    public boolean method_10577(String key) { return values.get(key) instanceof Boolean b && b; }
    public void method_25927(String key, UUID value) { values.put(key, value); }
    public boolean method_25928(String key) { return values.get(key) instanceof UUID; }
    /**
     * A key with no UUID gives null in this stub, whereas Minecraft's getUuid throws for it.
     */
    public UUID method_25926(String key) { return (UUID) values.get(key); }
}
