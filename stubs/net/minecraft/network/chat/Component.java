// Stand-in of the host (Minecraft 1.20.1), not the real type: plain text.
package net.minecraft.network.chat;

import net.minecraft.util.FormattedCharSequence;

public class Component {
    private final String text;

    private Component(String text) {
        this.text = text;
    }

    /** literal */
    public static Component m_237113_(String text) {
        return new Component(text);
    }

    public String getString() {
        return text;
    }

    /** getVisualOrderText */
    public FormattedCharSequence m_7532_() {
        return new FormattedCharSequence(text);
    }
}
