// Stand-in of the host (Minecraft 1.20.1), not the real class: 6 pixels a character, 9 a line.
package net.minecraft.client.gui;

public class Font {
    public static final int LINE_HEIGHT = 9;

    /** width */
    public int m_92895_(String text) {
        return text.length() * 6;
    }
}
