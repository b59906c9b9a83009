// Stand-in for Minecraft's GameRules: boolean rules by name, mobGriefing on by default.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1928 {

    public static final String field_19388 = "mobGriefing";
    private final Map<String, Boolean> values = new HashMap<>();

    public boolean method_8355(String rule) { return values.getOrDefault(rule, true); }
    public void set(String rule, boolean value) { values.put(rule, value); }
}
