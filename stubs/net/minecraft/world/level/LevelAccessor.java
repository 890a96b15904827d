// Stand-in of the host (Minecraft 1.20.1), not the real type.
package net.minecraft.world.level;

public interface LevelAccessor {
    /** isClientSide */
    boolean m_5776_();
}
