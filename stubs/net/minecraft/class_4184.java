// Stand-in for Minecraft's Camera: update takes the focused entity's yaw and pitch, then runs the TAIL injectors of the mixins applied to it.
package net.minecraft;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class class_4184 {

    // The mixin classes that the loader applied to this class
    public static final List<Class<?>> MIXINS = new ArrayList<>();
    private float field_18718, field_18717;

    public float getYaw() { return field_18718; }
    public float getPitch() { return field_18717; }

    /**
     * Sets no position, unlike Minecraft's Camera.
     */
    public void update(class_1297 focused) {
        field_18718 = focused.method_36454();
        field_18717 = focused.method_36455();
        for (Class<?> mixin : MIXINS) {
            for (Method handler : mixin.getDeclaredMethods()) {
                Inject inject = handler.getAnnotation(Inject.class);
                if (inject != null && List.of(inject.method()).contains("update") && inject.at()[0].value().equals("TAIL")) {
                    inject(mixin, handler);
                }
            }
        }
    }

    // The shadowed fields are this camera's own: copied in, the handler runs, copied back
    private void inject(Class<?> mixin, Method handler) {
        try {
            var constructor = mixin.getDeclaredConstructor();
            constructor.setAccessible(true);
            // Non-shadow mixin fields start fresh each call, unlike a mixin merged into the class.
            Object self = constructor.newInstance();
            List<Field> shadows = new ArrayList<>();
            for (Field f : mixin.getDeclaredFields()) {
                if (f.isAnnotationPresent(Shadow.class)) shadows.add(f);
            }
            for (Field f : shadows) {
                f.setAccessible(true);
                f.set(self, class_4184.class.getDeclaredField(f.getName()).get(this));
            }
            handler.setAccessible(true);
            handler.invoke(self, new CallbackInfo("update", false));
            for (Field f : shadows) class_4184.class.getDeclaredField(f.getName()).set(this, f.get(self));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("mixin " + mixin.getName() + " failed to apply", e);
        }
    }
}
