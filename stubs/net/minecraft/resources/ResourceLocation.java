// Stand-in of the host (Minecraft 1.20.1), not the real class.
package net.minecraft.resources;

/**
 * No character check here, unlike the real class, which throws ResourceLocationException on
 * invalid characters.
 */
public record ResourceLocation(String namespace, String path) {
    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
