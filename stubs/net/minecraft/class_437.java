package net.minecraft;

import java.util.ArrayList;
import java.util.List;

// Stand-in for Minecraft's Screen: holds its widgets, draws them and hands them the left mouse button.
public class class_437 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    protected int field_22789, field_22790;
    protected class_327 field_22793;
    private final List<class_339> widgets = new ArrayList<>();
    private class_339 dragged;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    // Opened by setScreen: built afresh each time
    void init(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        widgets.clear();
        method_25426();
    }

    protected void method_25426() {
    }

    protected <T extends class_339> T method_37063(T widget) {
        widgets.add(widget);
        return widget;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_339 widget : widgets) widget.render(context, field_22793);
    }

    // The blurred background: once a frame
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        if (context.blurred) throw new IllegalStateException("Background blurred twice in one frame");
        context.blurred = true;
    }

    public boolean method_25402(class_11909 click, boolean doubled) {
        if (click.method_74245() != 0) return false;
        for (class_339 widget : widgets) {
            if (widget.isMouseOver(click.comp_4798(), click.comp_4799())) {
                dragged = widget;
                widget.onClick(click.comp_4798());
                return true;
            }
        }
        return false;
    }

    public boolean method_25403(class_11909 click, double deltaX, double deltaY) {
        if (dragged == null) return false;
        dragged.onDrag(click.comp_4798());
        return true;
    }

    /**
     * Release only ends the drag, and the widget gets no release call, unlike Minecraft's Screen,
     * which passes it to the focused element.
     */
    public boolean method_25406(class_11909 click) {
        dragged = null;
        return false;
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }
}
