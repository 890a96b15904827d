// Stand-in of the host (Minecraft 1.20.1), not the real class: a screen and its widgets.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    /** width, height, font */
    public int f_96543_;
    public int f_96544_;
    protected Font f_96547_;
    private final List<AbstractWidget> children = new ArrayList<>();

    protected Screen(Component title) {
        this.title = title;
    }

    /** Clears its widgets, takes the size and font, and calls m_7856_. */
    public final void init(Minecraft minecraft, int width, int height) {
        children.clear();
        f_96543_ = width;
        f_96544_ = height;
        f_96547_ = minecraft.f_91062_;
        m_7856_();
    }

    /** init */
    protected void m_7856_() {
    }

    public List<AbstractWidget> children() {
        return Collections.unmodifiableList(children);
    }

    /** addRenderableWidget */
    protected <T extends AbstractWidget> T m_142416_(T widget) {
        children.add(widget);
        return widget;
    }

    /** removeWidget */
    protected void m_169411_(AbstractWidget widget) {
        children.remove(widget);
    }

    /** tick */
    public void m_86600_() {
    }

    /** render: its widgets. */
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (AbstractWidget widget : children) {
            widget.m_88315_(graphics, mouseX, mouseY, partialTick);
        }
    }

    /** renderBackground */
    public void m_280273_(GuiGraphics graphics) {
        // This is one flat fill here, whereas the game draws a gradient down to a darker tone, or
        // a dirt texture when no world is loaded.
        graphics.m_280509_(0, 0, f_96543_, f_96544_, 0xC0101010);
    }

    /** onClose */
    public void m_7379_() {
        Minecraft.m_91087_().m_91152_(null);
    }

    /** mouseClicked: to the widget under it. */
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // No focus follows the click here, whereas the game's screen makes the widget hit its
        // focused child and, for the left button, starts a drag.
        for (AbstractWidget widget : List.copyOf(children)) {
            if (widget.m_6375_(mouseX, mouseY, button)) {
                return true;
            }
        }
        return false;
    }

    /** mouseScrolled */
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        // This always returns false here, whereas the game's screen hands the scroll to the child
        // under the mouse.
        return false;
    }
}
