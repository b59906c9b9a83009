// Stand-in for Minecraft's SimpleParticleType (also its ParticleType and ParticleEffect).
package net.minecraft;

public class class_2400 {}
