/*
 * Builds a settings menu whose widgets edit TimermodClient's static fields directly. It can toggle
 * visibility, cycle the colour through four presets, open the drag-to-position screen and set the
 * scale with a slider. The HUD reads these same fields each frame, so changes show at once. This
 * screen writes them to disk when it closes, either through Done or through the normal close path.
 * The position screen gets this screen as its parent, so closing it comes back here.
 */
package games.timermod.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class TimerSettingsScreen extends class_437 {
    private final class_437 parent;

    public TimerSettingsScreen(class_437 parent) {
        super(class_2561.method_43470("Speedrun Timer Settings"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        int buttonWidth = 200;
        int buttonHeight = 20;
        int startX = this.field_22789 / 2 - buttonWidth / 2;
        // Rows start a little above a quarter of the screen height and sit 25 pixels apart. Done
        // sits 35 below the slider row.
        int startY = this.field_22790 / 4 - 20;

        // 1. Timer On/Off
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Timer: " + (TimermodClient.showTimer ? "ON" : "OFF")), button -> {
            TimermodClient.showTimer = !TimermodClient.showTimer;
            // The label is rebuilt from the new value so it always matches the flag.
            button.method_25355(class_2561.method_43470("Timer: " + (TimermodClient.showTimer ? "ON" : "OFF")));
        }).method_46434(startX, startY, buttonWidth, buttonHeight).method_46431());

        // 2. Color Picker (Cycles through preset colors)
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Color: " + getColorName()), button -> {
            // The cycle runs Green, White, Red, Blue, then back to Green. Any colour that is not
            // one of the first three falls to the else branch and becomes Green, including a
            // custom colour loaded from the config.
            if (TimermodClient.timerColor == 0xFF00FF00) TimermodClient.timerColor = 0xFFFFFFFF;
            else if (TimermodClient.timerColor == 0xFFFFFFFF) TimermodClient.timerColor = 0xFFFF5555;
            else if (TimermodClient.timerColor == 0xFFFF5555) TimermodClient.timerColor = 0xFF5555FF;
            else TimermodClient.timerColor = 0xFF00FF00;

            button.method_25355(class_2561.method_43470("Color: " + getColorName()));
        }).method_46434(startX, startY + 25, buttonWidth, buttonHeight).method_46431());

        // 3. Edit Position Button
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Edit Position (Drag & Drop)"), button -> {
            this.field_22787.method_1507(new TimerPositionScreen(this));
        }).method_46434(startX, startY + 50, buttonWidth, buttonHeight).method_46431());

        // 4. Scale Slider (Maps 10%-500% to 0.0-1.0 for the slider UI)
        double initialSliderValue = (TimermodClient.timerScale - 10) / 490.0;
        this.method_37063(new class_357(startX, startY + 75, buttonWidth, buttonHeight, class_2561.method_43470("Scale: " + TimermodClient.timerScale + "%"), initialSliderValue) {
            @Override
            protected void method_25346() {
                // The label shows the stored scale, which the method below sets from the slider
                // position.
                this.method_25355(class_2561.method_43470("Scale: " + TimermodClient.timerScale + "%"));
            }

            @Override
            protected void method_25344() {
                // A slider value of 0.5 gives 10 + 245 = 255. The ends map to 10 and 500, and the
                // cast truncates values in between.
                TimermodClient.timerScale = (int)(10 + this.field_22753 * 490);
            }
        });

        // 5. Done Button
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Done"), button -> {
            // Goes through the same close method, so Done also saves.
            this.method_25419();
        }).method_46434(startX, startY + 110, buttonWidth, buttonHeight).method_46431());
    }

    @Override
    public void method_25419() {
        TimermodClient.saveConfig();
        // The null check skips navigation when the screen has no client reference.
        if (this.field_22787 != null) {
            this.field_22787.method_1507(this.parent);
        }
    }

    private String getColorName() {
        if (TimermodClient.timerColor == 0xFF00FF00) return "Green";
        if (TimermodClient.timerColor == 0xFFFFFFFF) return "White";
        if (TimermodClient.timerColor == 0xFFFF5555) return "Red";
        // Any colour other than the first three is labelled Blue. A custom colour loaded from the
        // config therefore shows as Blue until the next click turns it Green.
        return "Blue";
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 20, 0xFFFFFFFF); // Renders "Speedrun Timer Settings"
        super.method_25394(context, mouseX, mouseY, delta);
    }
}
