// Stand-in of the host (Minecraft 1.20.1), not the real type: plain text to draw.
package net.minecraft.util;

public record FormattedCharSequence(String text) {
}
