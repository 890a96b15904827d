// Stand-in of the host (Minecraft 1.20.1), not the real class: the one client, its window and its screen.
package net.minecraft.client;

import java.awt.image.BufferedImage;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.level.ServerPlayer;

public class Minecraft {
    /** The game's default window, 854 x 480, at GUI scale 2. */
    public static final int WINDOW_WIDTH = 854;
    public static final int WINDOW_HEIGHT = 480;
    public static final int GUI_SCALE = 2;
    private static final Minecraft INSTANCE = new Minecraft();
    /** font */
    public final Font f_91062_ = new Font();
    public Screen screen;
    /** The player this client plays, on its integrated server. */
    public ServerPlayer player;

    /** getInstance */
    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    /** setScreen: inits it at the window's scaled size; null closes it. */
    public void m_91152_(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(this, WINDOW_WIDTH / GUI_SCALE, WINDOW_HEIGHT / GUI_SCALE);
        }
    }

    /** One frame of the current screen with the mouse at these scaled coordinates. */
    public GuiGraphics render(BufferedImage image, int mouseX, int mouseY) {
        GuiGraphics graphics = new GuiGraphics(image, GUI_SCALE);
        screen.m_88315_(graphics, mouseX, mouseY, 0.0F);
        return graphics;
    }
}
