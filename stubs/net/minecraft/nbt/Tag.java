// Stand-in of the host (Minecraft 1.20.1), not the real type.
package net.minecraft.nbt;

public interface Tag {
}
