// Stand-in of the host (Minecraft 1.20.1), not the real class: draws on a BufferedImage with Java2D at the GUI
// scale, and keeps each string it draws.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.FormattedCharSequence;

public class GuiGraphics {
    private static final java.awt.Font TEXT = new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 10);
    /** The strings drawn, in order. */
    public final List<String> drawn = new ArrayList<>();
    private final Graphics2D graphics;
    private final PoseStack pose = new PoseStack();

    public GuiGraphics(BufferedImage image, int guiScale) {
        graphics = image.createGraphics();
        graphics.setFont(TEXT);
        pose.m_85841_(guiScale, guiScale, 1.0F);
    }

    /** pose */
    public PoseStack m_280168_() {
        return pose;
    }

    /** fill */
    public void m_280509_(int x1, int y1, int x2, int y2, int argb) {
        graphics.setTransform(pose.last());
        graphics.setColor(new Color(argb, true));
        graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    /** drawString: returns the x after it. */
    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        drawn.add(text);
        graphics.setTransform(pose.last());
        if (shadow) {
            graphics.setColor(new Color((color & 0xFCFCFC) >> 2 | color & 0xFF000000, true));
            graphics.drawString(text, x + 1, y + 8);
        }
        graphics.setColor(new Color(color, true));
        graphics.drawString(text, x, y + 7);
        return x + font.m_92895_(text);
    }

    /** renderTooltip: a box of lines beside the mouse. */
    public void m_280245_(Font font, List<FormattedCharSequence> lines, int x, int y) {
        int width = 0;
        for (FormattedCharSequence line : lines) {
            width = Math.max(width, font.m_92895_(line.text()));
        }
        int left = x + 12;
        int top = y - 12;
        m_280509_(left - 3, top - 3, left + width + 3, top + lines.size() * Font.LINE_HEIGHT + 3, 0xF0100010);
        for (int i = 0; i < lines.size(); i++) {
            m_280056_(font, lines.get(i).text(), left, top + i * Font.LINE_HEIGHT, 0xFFFFFFFF, false);
        }
    }
}
