package net.minecraft;

// Stand-in for Minecraft's MinecraftClient: the open screen, the options and the font of an 854 x 480 window at GUI scale 2.
public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    public class_437 field_1755;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    /**
     * Unlike Minecraft, the old screen's removed() is not called.
     */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.init(this, 427, 240);
    }
}
