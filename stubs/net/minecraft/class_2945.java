// Stand-in for Minecraft's DataTracker: an entity's tracked values, built from its initDataTracker; setting one tells the entity.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2945 {

    private static int nextId;
    private final class_1297 entity;
    private final Map<class_2940<?>, Object> values;

    private class_2945(class_1297 entity, Map<class_2940<?>, Object> values) {
        this.entity = entity;
        this.values = values;
    }

    public static <T> class_2940<T> method_12791(Class<? extends class_1297> owner, class_2943<T> handler) {
        return new class_2940<>(nextId++);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> data) { return (T) values.get(data); }

    /**
     * Tells the entity on every set, even of an equal value; Minecraft's DataTracker does so only
     * on a change.
     */
    public <T> void method_12778(class_2940<T> data, T value) {
        values.put(data, value);
        entity.method_5674(data);
    }

    // What the spawn and data packets carry: every tracked value, set on the client's copy
    @SuppressWarnings("unchecked")
    public void copyTo(class_2945 other) {
        values.forEach((data, value) -> other.method_12778((class_2940<Object>) data, value));
    }

    public static class class_9222 {

        private final class_1297 entity;
        private final Map<class_2940<?>, Object> values = new LinkedHashMap<>();

        public class_9222(class_1297 entity) { this.entity = entity; }

        public <T> class_9222 method_56912(class_2940<T> data, T value) {
            values.put(data, value);
            return this;
        }

        public class_2945 build() { return new class_2945(entity, values); }
    }
}
