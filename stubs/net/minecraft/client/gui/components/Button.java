// Stand-in of the host (Minecraft 1.20.1), not the real class: a click inside it presses it.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
    private final OnPress onPress;

    protected Button(int x, int y, int width, int height, Component message, OnPress onPress) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    /** builder */
    public static Builder m_253074_(Component message, OnPress onPress) {
        return new Builder(message, onPress);
    }

    @Override
    protected void onClick() {
        onPress.onPress(this);
    }

    @Override
    protected void renderWidget(GuiGraphics graphics) {
        // The button is drawn here as two filled rectangles, whereas the game draws it from its
        // widget texture.
        graphics.m_280509_(x, y, x + width, y + height, m_274382_() ? 0xFFA0A0A0 : 0xFF6F6F6F);
        graphics.m_280509_(x + 1, y + 1, x + width - 1, y + height - 1, m_274382_() ? 0xFF5C5C8A : 0xFF3C3C3C);
        String text = getMessage().getString();
        int textWidth = Minecraft.m_91087_().f_91062_.m_92895_(text);
        graphics.m_280056_(Minecraft.m_91087_().f_91062_, text, x + (width - textWidth) / 2, y + (height - 8) / 2, 0xFFFFFFFF, true);
    }

    public interface OnPress {
        void onPress(Button button);
    }

    public static class Builder {
        private final Component message;
        private final OnPress onPress;
        private int x;
        private int y;
        private int width = 150;
        private int height = 20;

        private Builder(Component message, OnPress onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        /** bounds */
        public Builder m_252987_(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        /** build */
        public Button m_253136_() {
            return new Button(x, y, width, height, message, onPress);
        }
    }
}
