// Stand-in for Minecraft's SpriteProvider: the sprites loaded for one particle type.
package net.minecraft;

public interface class_4002 {}
