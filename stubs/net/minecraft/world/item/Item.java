// Stand-in of the host (Minecraft 1.20.1), not the real class: items are known by identity and registry key.
package net.minecraft.world.item;

public class Item {
}
