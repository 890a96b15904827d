// Stand-in of the host (Minecraft 1.20.1), not the real class.
package net.minecraft.world.effect;

public enum MobEffectCategory {
    HARMFUL
}
