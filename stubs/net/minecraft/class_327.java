package net.minecraft;

// Stand-in for Minecraft's TextRenderer: a font where each character is 6 wide and 9 high.
public class class_327 {
    public final int field_2000 = 9;

    public int method_1727(String text) {
        // Every character gets the same width, unlike Minecraft's font.
        return 6 * text.length();
    }
}
