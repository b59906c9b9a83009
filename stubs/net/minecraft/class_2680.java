// Stand-in for Minecraft's Block and BlockState in one: a named state, a full cube or not.
package net.minecraft;

public class class_2680 {

    private final String name;
    private final boolean fullCube;

    class_2680(String name, boolean fullCube) {
        this.name = name;
        this.fullCube = fullCube;
    }

    public class_2680 method_9564() { return this; }
    /**
     * Ignores world and pos; Minecraft works this out from the block's shape there.
     */
    public boolean method_26234(class_1937 world, class_2338 pos) { return fullCube; }

    @Override
    public String toString() { return name; }
}
