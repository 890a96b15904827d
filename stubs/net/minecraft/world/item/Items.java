// Stand-in of the host (Minecraft 1.20.1), not the real class.
package net.minecraft.world.item;

public class Items {
    public static final Item MILK_BUCKET = new Item();
}
