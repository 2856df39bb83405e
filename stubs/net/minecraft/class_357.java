package net.minecraft;

// Stand-in for Minecraft's SliderWidget: a value from 0 to 1 set by the mouse's x across it.
public abstract class class_357 extends class_339 {
    protected double field_22753;

    public class_357(int x, int y, int width, int height, class_2561 message, double value) {
        super(x, y, width, height, message);
        this.field_22753 = value;
    }

    protected abstract void method_25346();

    protected abstract void method_25344();

    @Override
    void onClick(double mouseX) {
        // Spans the full width, while Minecraft's slider leaves 4 at each end.
        double value = Math.max(0, Math.min(1, (mouseX - x) / width));
        if (value != field_22753) {
            field_22753 = value;
            method_25344();
        }
        method_25346();
    }

    @Override
    void onDrag(double mouseX) {
        onClick(mouseX);
    }
}
