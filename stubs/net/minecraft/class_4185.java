package net.minecraft;

// Stand-in for Minecraft's ButtonWidget: runs its press action when clicked. It is its own builder.
public class class_4185 extends class_339 {
    private final PressAction onPress;

    private class_4185(int x, int y, int width, int height, class_2561 message, PressAction onPress) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    public static class_4185 method_46430(class_2561 message, PressAction onPress) {
        // The button starts at 0 by 0, so it is unclickable unless method_46434 sets a size;
        // Minecraft's builder defaults to 150 by 20.
        return new class_4185(0, 0, 0, 0, message, onPress);
    }

    public class_4185 method_46434(int x, int y, int width, int height) {
        return new class_4185(x, y, width, height, message, onPress);
    }

    public class_4185 method_46431() {
        return this;
    }

    @Override
    void onClick(double mouseX) {
        onPress.onPress(this);
    }

    public interface PressAction {
        void onPress(class_4185 button);
    }
}
