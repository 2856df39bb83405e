package net.minecraft;

// Stand-in for Minecraft's ClickableWidget: a box on a screen with a message.
public abstract class class_339 {
    final int x, y, width, height;
    class_2561 message;

    class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    /**
     * This draws only the message; Minecraft's buttons and sliders also draw a background.
     */
    void render(class_332 context, class_327 textRenderer) {
        context.method_27534(textRenderer, message, x + width / 2, y + (height - 8) / 2, 0xFFFFFFFF);
    }

    abstract void onClick(double mouseX);

    void onDrag(double mouseX) {
    }
}
