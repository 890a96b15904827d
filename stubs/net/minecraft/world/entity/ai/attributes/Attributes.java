// Stand-in of the host (Minecraft 1.20.1), not the real class.
package net.minecraft.world.entity.ai.attributes;

/**
 * The real movement speed default is 0.7; 0.1 is a player's base.
 */
public class Attributes {
    /** MOVEMENT_SPEED, a mob's base 0.1 */
    public static final Attribute f_22279_ = new Attribute(0.1D);
}
