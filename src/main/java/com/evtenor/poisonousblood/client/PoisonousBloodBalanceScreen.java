/*
 * Shows an editing panel for balance entries grouped by category, with a paged category column on
 * the left, a search box, and a scrolling list of value rows that are either numeric edit boxes or
 * on/off buttons. Typed text lives in edits and each touched key is recorded in dirty, so rows can
 * be torn down and rebuilt on scroll, search or category change without losing input. Every layout
 * helper derives positions from the current screen size, which keeps drawing and click tests in
 * agreement. Applying sends the changed, valid values, or a reset flag, to the server through
 * PoisonousBloodNetwork.
 */
package com.evtenor.poisonousblood.client;

import com.evtenor.poisonousblood.balance.PoisonousBloodBalanceEntry;
import com.evtenor.poisonousblood.network.ApplyPoisonousBloodBalanceMessage;
import com.evtenor.poisonousblood.network.PoisonousBloodNetwork;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Mth;

public class PoisonousBloodBalanceScreen extends Screen {
    /**
     * ARGB colours, with the top byte as alpha; BAD marks rows whose typed value fails isValid.
     */
    private static final int BG = 0xEE11070A;
    private static final int PANEL = 0xD01E1117;
    private static final int LINE = 0xFFB83A5A;
    private static final int MUTED = 0xFFB8909D;
    private static final int TEXT = 0xFFFFEDF2;
    private static final int BAD = 0xFFFFD166;

    /**
     * Pixel offsets from the panel's left edge: the category column spans 10 to 164, and the value
     * area starts at 190 and stops RIGHT_PAD short of the right edge.
     */
    private static final int CATEGORY_X_OFFSET = 10;
    private static final int CATEGORY_WIDTH = 154;
    private static final int MAIN_X_OFFSET = 190;
    private static final int RIGHT_PAD = 22;

    private final List<PoisonousBloodBalanceEntry> entries;
    private final List<String> categories = new ArrayList<>();
    /**
     * Current text per entry key, seeded with the formatted server value; toggles store "0" or "1"
     * here as well.
     */
    private final Map<String, String> edits = new LinkedHashMap<>();
    /**
     * Keys the user has edited or toggled; apply sends only these.
     */
    private final Set<String> dirty = new LinkedHashSet<>();
    /**
     * Widgets currently added for the visible rows, kept so rebuildRows can remove them before
     * adding new ones.
     */
    private final List<Row> visibleRows = new ArrayList<>();

    /**
     * Stays null when there are no entries, and filtered then matches nothing.
     */
    private String category;
    private String status;
    private EditBox search;
    /**
     * Index in the filtered list of the first visible row, kept between 0 and size minus maxRows.
     */
    private int scroll;
    private int categoryPage;
    /**
     * Counts down once per tick from the 40 that apply sets.
     */
    private int savedTicks;

    /**
     * Null entries become an empty list and null status an empty string; categories keep
     * first-seen order, and for a duplicate key the later entry's value wins in edits.
     */
    public PoisonousBloodBalanceScreen(List<PoisonousBloodBalanceEntry> entries, String status) {
        super(Component.m_237113_("poisonous blood balance"));
        this.entries = new ArrayList<>(entries == null ? List.of() : entries);
        this.status = status == null ? "" : status;
        LinkedHashSet<String> seen = new LinkedHashSet<>();
        for (PoisonousBloodBalanceEntry entry : this.entries) {
            seen.add(entry.category());
            edits.put(entry.key(), format(entry.value()));
        }
        categories.addAll(seen);
        if (!categories.isEmpty()) {
            category = categories.get(0);
        }
    }

    @Override
    protected void m_7856_() {
        // Rows from an earlier layout are dropped so the list matches the widgets built below.
        visibleRows.clear();
        int left = left();
        int top = top();
        int width = panelWidth();
        // The search box keeps at least 120 px; a 760 px panel gives 760 - 190 - 236 = 334.
        search = new EditBox(this.f_96547_, left + MAIN_X_OFFSET, top + 31, Math.max(120, width - MAIN_X_OFFSET - 236), 18, Component.m_237113_("search"));
        search.m_94199_(64);
        // Any change to the search text returns to the top, since the old offset may exceed the
        // new filtered size.
        search.m_94151_(value -> {
            scroll = 0;
            rebuildRows();
        });
        m_142416_(search);

        // Bottom button row, 28 px above the panel's lower edge.
        int by = top + panelHeight() - 28;
        m_142416_(Button.m_253074_(Component.m_237113_("apply"), b -> apply(false)).m_252987_(left + width - 198, by, 58, 20).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237113_("reset"), b -> apply(true)).m_252987_(left + width - 134, by, 58, 20).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237113_("close"), b -> m_7379_()).m_252987_(left + width - 70, by, 58, 20).m_253136_());
        // The two category arrows sit at either end of the category column, sharing the bottom
        // row.
        m_142416_(Button.m_253074_(Component.m_237113_("<"), b -> turnCategoryPage(-1)).m_252987_(left + CATEGORY_X_OFFSET, by, 24, 20).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237113_(">"), b -> turnCategoryPage(1)).m_252987_(left + CATEGORY_X_OFFSET + CATEGORY_WIDTH - 24, by, 24, 20).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237113_("page <"), b -> turnValuePage(-1)).m_252987_(left + width - 278, top + 8, 58, 18).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237113_("page >"), b -> turnValuePage(1)).m_252987_(left + width - 214, top + 8, 58, 18).m_253136_());
        rebuildRows();
    }

    /**
     * Replaces the row widgets with up to maxRows rows, starting at scroll in the filtered list.
     */
    private void rebuildRows() {
        for (Row row : visibleRows) {
            if (row.editBox != null) {
                m_169411_(row.editBox);
            }
            if (row.toggleButton != null) {
                m_169411_(row.toggleButton);
            }
        }
        visibleRows.clear();

        List<PoisonousBloodBalanceEntry> list = filtered();
        int rows = maxRows();
        // Clamps scroll to the valid range; for 23 matches and 10 rows it can reach at most 13.
        scroll = Math.max(0, Math.min(scroll, Math.max(0, list.size() - rows)));
        int rowsLeft = left() + MAIN_X_OFFSET;
        int rowsTop = top() + 62;
        int rowsWidth = panelWidth() - MAIN_X_OFFSET - RIGHT_PAD;
        for (int i = 0; i < rows && scroll + i < list.size(); i++) {
            PoisonousBloodBalanceEntry entry = list.get(scroll + i);
            int boxWidth = valueBoxWidth(rowsWidth);
            int boxLeft = rowsLeft + rowsWidth - boxWidth - 10;
            // Rows are 25 px apart, the same pitch drawRows uses for their backgrounds.
            int boxTop = rowsTop + i * 25 + 3;
            if (isToggle(entry)) {
                Button toggle = Button.m_253074_(toggleText(entry), b -> {
                    // An unparseable edit falls back to the server value; 0.5 or above counts as
                    // on, and a press writes the opposite.
                    double current = parseDouble(edits.getOrDefault(entry.key(), format(entry.value())), entry.value());
                    edits.put(entry.key(), current >= 0.5 ? "0" : "1");
                    dirty.add(entry.key());
                    b.m_93666_(toggleText(entry));
                }).m_252987_(boxLeft, boxTop, boxWidth, 18).m_253136_();
                visibleRows.add(new Row(entry, null, toggle));
                m_142416_(toggle);
            } else {
                EditBox box = new EditBox(this.f_96547_, boxLeft, boxTop, boxWidth, 18, Component.m_237113_(entry.label()));
                box.m_94199_(16);
                // Only empty text, "-", or text Double.parseDouble accepts can be typed, so
                // partial input like "-" survives.
                box.m_94153_(PoisonousBloodBalanceScreen::numberFilter);
                box.m_94144_(edits.getOrDefault(entry.key(), format(entry.value())));
                // The responder is attached after the initial text is filled in, so only later
                // changes reach edits and dirty.
                box.m_94151_(value -> {
                    edits.put(entry.key(), value);
                    dirty.add(entry.key());
                });
                visibleRows.add(new Row(entry, box, null));
                m_142416_(box);
            }
        }
    }

    @Override
    public void m_86600_() {
        // Counts down the saved indicator and ticks each live edit box, including search.
        if (savedTicks > 0) {
            savedTicks--;
        }
        if (search != null) {
            search.m_94120_();
        }
        for (Row row : visibleRows) {
            if (row.editBox != null) {
                row.editBox.m_94120_();
            }
        }
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // Background, frame, categories and row backgrounds go first, then super draws the widgets
        // over them, and tooltips come last so they sit above everything.
        m_280273_(g);
        drawFrame(g);
        drawCategories(g, mouseX, mouseY);
        drawRows(g, mouseX, mouseY);
        super.m_88315_(g, mouseX, mouseY, partialTick);
        drawHints(g, mouseX, mouseY);
    }

    private void drawFrame(GuiGraphics g) {
        int left = left();
        int top = top();
        int width = panelWidth();
        int height = panelHeight();
        // Dims the whole screen behind the panel.
        g.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0xA8000000);
        g.m_280509_(left, top, left + width, top + height, BG);
        g.m_280509_(left + 1, top + 1, left + width - 1, top + height - 1, PANEL);
        g.m_280509_(left, top, left + width, top + 1, LINE);
        g.m_280509_(left, top + height - 1, left + width, top + height, 0x99B83A5A);
        g.m_280509_(left, top, left + 1, top + height, 0xCCB83A5A);
        // Thin divider 12 px left of the value area, between the two columns.
        g.m_280509_(left + MAIN_X_OFFSET - 12, top + 26, left + MAIN_X_OFFSET - 11, top + height - 36, 0x55B83A5A);

        g.m_280056_(this.f_96547_, "poisonous blood", left + 12, top + 9, TEXT, true);
        g.m_280056_(this.f_96547_, "death painting balance", left + 112, top + 9, LINE, false);
        g.m_280056_(this.f_96547_, "live server values", left + width - 112, top + 9, MUTED, false);
        // A non-blank status takes the slot before the "saved" label.
        if (!status.isBlank()) {
            g.m_280056_(this.f_96547_, status, left + width - 252, top + height - 22, 0xFF7DFFB0, false);
        } else if (savedTicks > 0) {
            g.m_280056_(this.f_96547_, "saved", left + width - 242, top + height - 22, 0xFF7DFFB0, false);
        }
    }

    private void drawCategories(GuiGraphics g, int mouseX, int mouseY) {
        int left = left() + CATEGORY_X_OFFSET;
        int top = top() + 32;
        int pageSize = categoryPageSize();
        int pages = categoryPages();
        // Clamped here as well because a resize can shrink the page count below the stored page.
        categoryPage = Math.max(0, Math.min(categoryPage, pages - 1));
        int start = categoryPage * pageSize;
        int end = Math.min(categories.size(), start + pageSize);
        for (int i = start; i < end; i++) {
            String name = categories.get(i);
            int y = top + (i - start) * 18;
            boolean active = name.equals(category);
            boolean hover = mouseX >= left && mouseX <= left + CATEGORY_WIDTH && mouseY >= y && mouseY < y + 16;
            // The selected category wins over hover, and hover wins over the plain background.
            int bg = active ? 0xAA4A1B2B : (hover ? 0x80442A34 : 0x301F1218);
            g.m_280509_(left, y, left + CATEGORY_WIDTH, y + 16, bg);
            g.m_280509_(left, y, left + (active ? 3 : 1), y + 16, active ? LINE : 0x55B83A5A);
            drawFittedString(g, name, left + 7, y + 4, active ? TEXT : MUTED, CATEGORY_WIDTH - 12);
        }
        // One-based page label, such as "2 / 3".
        String pageText = (categoryPage + 1) + " / " + pages;
        g.m_280056_(this.f_96547_, pageText, left + CATEGORY_WIDTH / 2 - this.f_96547_.m_92895_(pageText) / 2, top() + panelHeight() - 22, MUTED, false);
    }

    private void drawRows(GuiGraphics g, int mouseX, int mouseY) {
        int left = left() + MAIN_X_OFFSET;
        int top = top() + 54;
        int width = panelWidth() - MAIN_X_OFFSET - RIGHT_PAD;
        List<PoisonousBloodBalanceEntry> list = filtered();
        // Below 330 px the range column is hidden to leave room for names.
        boolean compact = width < 330;
        int valueWidth = valueBoxWidth(width);
        int valueLeft = left + width - valueWidth - 10;
        g.m_280056_(this.f_96547_, "name", left + 4, top - 13, MUTED, false);
        if (!compact) {
            g.m_280056_(this.f_96547_, "range", left + width - 164, top - 13, MUTED, false);
        }
        g.m_280056_(this.f_96547_, "value", valueLeft + 4, top - 13, MUTED, false);

        for (int i = 0; i < visibleRows.size(); i++) {
            Row row = visibleRows.get(i);
            PoisonousBloodBalanceEntry entry = row.entry;
            int y = top + 5 + i * 25;
            // Label space ends 18 px before the value box but never drops below 72 px.
            int labelMax = Math.max(72, valueLeft - left - 18);
            int rowColor = i % 2 == 0 ? 0x4021121A : 0x302A1720;
            g.m_280509_(left, y, left + width, y + 23, rowColor);
            // The left stripe turns BAD when the typed value fails isValid.
            g.m_280509_(left, y, left + 2, y + 23, isValid(entry) ? 0x88B83A5A : BAD);
            g.m_280056_(this.f_96547_, clip(entry.label(), labelMax), left + 8, y + 4, TEXT, false);
            g.m_280056_(this.f_96547_, clip(entry.key(), labelMax), left + 8, y + 14, MUTED, false);
            if (!compact) {
                g.m_280056_(this.f_96547_, format(entry.min()) + " - " + format(entry.max()), left + width - 170, y + 8, MUTED, false);
            }
            if (!isValid(entry)) {
                g.m_280056_(this.f_96547_, "!", valueLeft - 12, y + 8, BAD, true);
            }
        }
        int rows = maxRows();
        int totalPages = valuePages(list.size(), rows);
        int page = list.isEmpty() ? 0 : currentValuePage(list.size(), rows) + 1;
        // For 23 matches, 10 rows and scroll 10 this reads "11-20 / 23  page 2/3".
        String shown = list.isEmpty()
                ? "no values"
                : (Math.min(scroll + 1, list.size()) + "-" + Math.min(scroll + rows, list.size()) + " / " + list.size() + "  page " + page + "/" + totalPages);
        g.m_280056_(this.f_96547_, shown, left, top() + panelHeight() - 22, MUTED, false);
    }

    private void drawHints(GuiGraphics g, int mouseX, int mouseY) {
        for (Row row : visibleRows) {
            // Shows the tooltip for the first row whose widget is hovered, then stops.
            boolean hover = (row.editBox != null && row.editBox.m_274382_()) || (row.toggleButton != null && row.toggleButton.m_274382_());
            if (hover) {
                PoisonousBloodBalanceEntry entry = row.entry;
                List<FormattedCharSequence> tip = List.of(
                        Component.m_237113_(entry.key()).m_7532_(),
                        Component.m_237113_(entry.label()).m_7532_(),
                        Component.m_237113_("range: " + format(entry.min()) + " - " + format(entry.max())).m_7532_(),
                        Component.m_237113_("default: " + format(entry.defaultValue())).m_7532_(),
                        Component.m_237113_("step: " + format(entry.step())).m_7532_()
                );
                g.m_280245_(this.f_96547_, tip, mouseX, mouseY);
                return;
            }
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Uses the same geometry as drawCategories so a click lands on the entry drawn there.
        int left = left() + CATEGORY_X_OFFSET;
        int top = top() + 32;
        int pageSize = categoryPageSize();
        int start = categoryPage * pageSize;
        int end = Math.min(categories.size(), start + pageSize);
        for (int i = start; i < end; i++) {
            int y = top + (i - start) * 18;
            if (mouseX >= left && mouseX <= left + CATEGORY_WIDTH && mouseY >= y && mouseY < y + 16) {
                category = categories.get(i);
                // Choosing a category returns to the top of its list; clicks elsewhere pass to the
                // widgets through super.
                scroll = 0;
                rebuildRows();
                return true;
            }
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        List<PoisonousBloodBalanceEntry> list = filtered();
        // Only the sign of delta counts, so each notch moves three rows, upward for positive
        // delta; the result is clamped to the valid range.
        int next = scroll - (int) Math.signum(delta) * 3;
        scroll = Math.max(0, Math.min(next, Math.max(0, list.size() - maxRows())));
        rebuildRows();
        return true;
    }

    /**
     * Walks all entries, not just the visible ones, so edits in other categories are sent too;
     * invalid edits are skipped.
     */
    private void apply(boolean reset) {
        Map<String, Double> values = new LinkedHashMap<>();
        if (!reset) {
            for (PoisonousBloodBalanceEntry entry : entries) {
                if (!dirty.contains(entry.key())) {
                    continue;
                }
                String value = edits.get(entry.key());
                if (value != null && isValid(entry)) {
                    values.put(entry.key(), parseDouble(value, entry.value()));
                }
            }
        }
        // A reset sends an empty map with the reset flag set.
        PoisonousBloodNetwork.sendToServer(new ApplyPoisonousBloodBalanceMessage(values, reset));
        savedTicks = 40;
        status = reset ? "reset requested" : "save requested";
    }

    private List<PoisonousBloodBalanceEntry> filtered() {
        // Before the search box exists the filter is empty; matching is a case-insensitive
        // substring test on key or label.
        String search = this.search == null ? "" : this.search.m_94155_().trim().toLowerCase(Locale.ROOT);
        List<PoisonousBloodBalanceEntry> result = new ArrayList<>();
        for (PoisonousBloodBalanceEntry entry : entries) {
            if (!entry.category().equals(category)) {
                continue;
            }
            if (!search.isEmpty()
                    && !entry.key().toLowerCase(Locale.ROOT).contains(search)
                    && !entry.label().toLowerCase(Locale.ROOT).contains(search)) {
                continue;
            }
            result.add(entry);
        }
        return result;
    }

    /**
     * A toggle needs exactly 0 or 1; other entries need a number within min and max inclusive, so
     * "5.5" fails for a 0 to 5 range.
     */
    private boolean isValid(PoisonousBloodBalanceEntry entry) {
        String value = edits.get(entry.key());
        if (value == null || value.isBlank() || value.equals("-") || value.equals(".")) {
            return false;
        }
        try {
            double d = Double.parseDouble(value);
            return isToggle(entry) ? (d == 0.0 || d == 1.0) : (d >= entry.min() && d <= entry.max());
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private int maxRows() {
        // Rows that fit under the header and above the buttons; a 430 px panel gives (430 - 118) /
        // 25 = 12.
        return Math.max(1, (panelHeight() - 118) / 25);
    }

    private int categoryPageSize() {
        // Category slots of 18 px; a 430 px panel gives 19 per page.
        return Math.max(1, (panelHeight() - 86) / 18);
    }

    private int categoryPages() {
        // Ceiling division with at least one page, so an empty list still shows "1 / 1".
        return Math.max(1, (categories.size() + categoryPageSize() - 1) / categoryPageSize());
    }

    private void turnCategoryPage(int direction) {
        int pages = categoryPages();
        categoryPage = Math.max(0, Math.min(categoryPage + direction, pages - 1));
    }

    /**
     * Jumps by whole pages; the last page is clamped to the final scroll, so 23 matches with 10
     * rows lands on scroll 13, not 20.
     */
    private void turnValuePage(int direction) {
        List<PoisonousBloodBalanceEntry> list = filtered();
        int rows = maxRows();
        int pages = valuePages(list.size(), rows);
        int current = currentValuePage(list.size(), rows);
        int next = Mth.m_14045_(current + direction, 0, pages - 1);
        scroll = Math.min(next * rows, valueMaxScroll(list.size(), rows));
        rebuildRows();
    }

    /**
     * At or past the final scroll it reports the last page; for 23 matches and 10 rows, scroll 13
     * is page index 2 while scroll 10 is index 1.
     */
    private int currentValuePage(int total, int rows) {
        if (total <= 0) {
            return 0;
        }
        int pages = valuePages(total, rows);
        int maxScroll = valueMaxScroll(total, rows);
        if (scroll >= maxScroll) {
            return pages - 1;
        }
        return Mth.m_14045_(scroll / rows, 0, pages - 1);
    }

    private static int valuePages(int total, int rows) {
        return Math.max(1, (total + rows - 1) / rows);
    }

    private static int valueMaxScroll(int total, int rows) {
        return Math.max(0, total - rows);
    }

    private int panelWidth() {
        // Keeps a 12 px margin on each side, capped at 760 px wide.
        return Math.min(this.f_96543_ - 24, 760);
    }

    private int panelHeight() {
        return Math.min(this.f_96544_ - 24, 430);
    }

    private int left() {
        return (this.f_96543_ - panelWidth()) / 2;
    }

    private int top() {
        return (this.f_96544_ - panelHeight()) / 2;
    }

    private static int valueBoxWidth(int rowsWidth) {
        // Narrow value areas under 260 px get the smaller 64 px box.
        return rowsWidth < 260 ? 64 : 76;
    }

    private static boolean numberFilter(String value) {
        if (value.isEmpty() || value.equals("-")) {
            return true;
        }
        try {
            Double.parseDouble(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static boolean isToggle(PoisonousBloodBalanceEntry entry) {
        // Only entries with exactly min 0, max 1 and step 1 become on/off buttons.
        return entry.min() == 0.0D && entry.max() == 1.0D && entry.step() == 1.0D;
    }

    private Component toggleText(PoisonousBloodBalanceEntry entry) {
        double current = parseDouble(edits.getOrDefault(entry.key(), format(entry.value())), entry.value());
        return Component.m_237113_(current >= 0.5 ? "on" : "off");
    }

    private static double parseDouble(String value, double fallback) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String format(double value) {
        // Values within 0.00001 of a whole number print without decimals; otherwise four decimals
        // are trimmed, so 2.5 becomes "2.5000" and then "2.5".
        if (Math.abs(value - Math.rint(value)) < 0.00001D) {
            return Long.toString(Math.round(value));
        }
        String s = String.format(Locale.ROOT, "%.4f", value);
        while (s.contains(".") && s.endsWith("0")) {
            s = s.substring(0, s.length() - 1);
        }
        // Strips a dot left bare by trimming, as when 3.00004 formats as "3.0000".
        if (s.endsWith(".")) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }

    private static String clip(String string, int maxWidth) {
        if (Minecraft.m_91087_().f_91062_.m_92895_(string) <= maxWidth) {
            return string;
        }
        String out = string;
        // Drops one character at a time until the text plus "..." fits, keeping at least three
        // characters.
        while (out.length() > 3 && Minecraft.m_91087_().f_91062_.m_92895_(out + "...") > maxWidth) {
            out = out.substring(0, out.length() - 1);
        }
        return out + "...";
    }

    private void drawFittedString(GuiGraphics g, String text, int x, int y, int color, int maxWidth) {
        int width = this.f_96547_.m_92895_(text);
        if (width <= maxWidth) {
            g.m_280056_(this.f_96547_, text, x, y, color, false);
            return;
        }

        // Wider text is scaled down, but not below 0.72; 170 px of text in 142 px gives about
        // 0.835.
        float scale = Math.max(0.72F, (float) maxWidth / Math.max(1, width));
        g.m_280168_().m_85836_();
        g.m_280168_().m_252880_(x, y, 0.0F);
        g.m_280168_().m_85841_(scale, scale, 1.0F);
        g.m_280056_(this.f_96547_, text, 0, 0, color, false);
        g.m_280168_().m_85849_();
    }

    /**
     * Each row holds one widget, with the other left null: an edit box for numbers or a button for
     * toggles.
     */
    private record Row(PoisonousBloodBalanceEntry entry, EditBox editBox, Button toggleButton) {
    }
}
