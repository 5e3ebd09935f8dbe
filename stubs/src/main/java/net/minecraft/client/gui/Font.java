// Stand-in for Minecraft's Font: every glyph 6 pixels wide and lines 9 high, as most of the real font's are.
package net.minecraft.client.gui;

public class Font {
    public final int lineHeight = 9;

    public int width(String text) {
        return 6 * text.codePointCount(0, text.length());
    }
}
