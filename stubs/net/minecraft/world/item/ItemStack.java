// Stand-in of the host (Minecraft 1.20.1), not the real class.
package net.minecraft.world.item;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);
    private final Item item;

    public ItemStack(Item item) {
        this.item = item;
    }

    /** isEmpty */
    public boolean m_41619_() {
        // Real stacks are also empty for air or a zero count.
        return item == null;
    }

    /** getItem */
    public Item m_41720_() {
        return item;
    }
}
