// Stand-in for Minecraft's SpriteBillboardParticle (and BillboardParticle): a scale and a sprite provider.
package net.minecraft;

public abstract class class_4003 extends class_703 {

    /**
     * Fixed here; Minecraft picks a random scale from 0.1 to 0.2.
     */
    public float field_17867 = 0.2f;
    public class_4002 sprites;

    protected class_4003(class_638 world, double x, double y, double z, double vx, double vy, double vz) {
        super(world, x, y, z, vx, vy, vz);
    }

    public void method_18142(class_4002 sprites) { this.sprites = sprites; }
}
