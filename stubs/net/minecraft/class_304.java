package net.minecraft;

import java.util.ArrayList;
import java.util.List;

// Stand-in for Minecraft's KeyBinding: counts the presses of one key until they are read.
public class class_304 {
    public static final List<class_304> ALL = new ArrayList<>();
    public final int code;
    private int timesPressed;

    /**
     * Keeps only the code, while Minecraft's KeyBinding also keeps the other arguments.
     */
    public class_304(String translationKey, class_3675.class_307 type, int code, class_11900 category) {
        this.code = code;
    }

    // A key went down: each binding on its code counts a press
    public static void press(int code) {
        for (class_304 binding : ALL) {
            if (binding.code == code) binding.timesPressed++;
        }
    }

    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    public record class_11900(class_2960 id) {
        public static class_11900 method_74698(class_2960 id) {
            return new class_11900(id);
        }
    }
}
