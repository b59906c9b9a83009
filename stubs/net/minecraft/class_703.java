// Stand-in for Minecraft's Particle: position, velocity, colour, alpha and age; tick ages and moves it, and it dies at its maxAge.
package net.minecraft;

public abstract class class_703 {

    public double field_3874, field_3854, field_3871;
    public double field_3852, field_3869, field_3850;
    public float field_3861 = 1f, field_3842 = 1f, field_3859 = 1f, field_3841 = 1f;
    public int field_3866, field_3847 = 20;
    private boolean dead;

    protected class_703(class_638 world, double x, double y, double z, double vx, double vy, double vz) {
        field_3874 = x;
        field_3854 = y;
        field_3871 = z;
        field_3852 = vx;
        field_3869 = vy;
        field_3850 = vz;
    }

    public void method_3070() {
        if (field_3866++ >= field_3847) {
            dead = true;
            return;
        }
        // No drag or collision here; Minecraft's slows by 0.98 a tick.
        field_3874 += field_3852;
        field_3854 += field_3869;
        field_3871 += field_3850;
    }

    public boolean method_3086() { return !dead; }

    public abstract class_3999 method_18122();
}
