// Stand-in of the host (Minecraft 1.20.1), not the real class: damage types are named by their ResourceKey.
package net.minecraft.world.damagesource;

public final class DamageType {
    private DamageType() {
    }
}
