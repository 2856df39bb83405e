/*
 * Lets the user move the timer overlay by dragging a preview of it, and writes the new position
 * straight into TimermodClient's shared static timerX and timerY. A press with button 0 starts a
 * drag and fixes a grab offset. Each drag event then places the timer at the cursor minus that
 * offset, and the release ends the drag and saves the config. The preview uses the same scaling
 * math as the HUD, so the timer appears where it is placed. Closing saves again and returns to the
 * parent screen.
 */
package games.timermod.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class TimerPositionScreen extends class_437 {
    private final class_437 parent;
    /**
     * True only between a button-0 press and its matching release; while false, drag events go to
     * the superclass.
     */
    private boolean isDragging = false;
    /**
     * Cursor position minus the timer's top-left corner at the time of the press, kept so the
     * timer does not jump under the cursor while it is dragged.
     */
    private int offsetX = 0;
    private int offsetY = 0;

    public TimerPositionScreen(class_437 parent) {
        super(class_2561.method_43470("Edit Timer Position"));
        this.parent = parent;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Instructions
        context.method_27534(this.field_22793, class_2561.method_43470("Click and drag to move the timer! Press ESC when done."), this.field_22789 / 2, 20, 0xFFFFFFFF);

        // Draw a preview of the timer
        String dummyTime = "00:00.000";
        // timerScale is a percentage, so 150 gives a factor of 1.5.
        float scale = TimermodClient.timerScale / 100.0f;

        context.method_51448().pushMatrix();
        context.method_51448().scale(scale, scale);
        // The matrix is scaled, so coordinates are divided by the scale to keep the top-left
        // corner at timerX, timerY on screen: at scale 2 and timerX 40, the text is drawn at 20,
        // which the matrix maps back to 40.
        context.method_51433(this.field_22793, dummyTime, (int) (TimermodClient.timerX / scale), (int) (TimermodClient.timerY / scale), TimermodClient.timerColor, true);
        // Popping restores the unscaled matrix before the superclass draws, so its content is not
        // scaled.
        context.method_51448().popMatrix();

        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        if (click.method_74245() == 0) {
            this.isDragging = true;
            float scale = TimermodClient.timerScale / 100.0f;

            // Calculate dimensions of the floating text
            int textWidth = (int) (this.field_22793.method_1727("00:00.000") * scale);
            // The hit box is measured on the same fixed text as the preview and multiplied by the
            // scale, so it matches the preview's size on screen.
            int textHeight = (int) (this.field_22793.field_2000 * scale);

            // Calculate if the click was on the timer or empty space
            if (click.comp_4798() >= TimermodClient.timerX && click.comp_4798() <= TimermodClient.timerX + textWidth &&
                    click.comp_4799() >= TimermodClient.timerY && click.comp_4799() <= TimermodClient.timerY + textHeight) {
                // Clicked on the timer: grab it from where you clicked
                this.offsetX = (int) click.comp_4798() - TimermodClient.timerX;
                this.offsetY = (int) click.comp_4799() - TimermodClient.timerY;
            } else {
                // Clicked empty space: snap the center of the timer to the mouse cursor
                this.offsetX = textWidth / 2;
                // For a box 54 wide and 9 tall, integer division gives offsets 27 and 4, which
                // puts the timer's centre on the cursor.
                this.offsetY = textHeight / 2;
                TimermodClient.timerX = (int) click.comp_4798() - this.offsetX;
                TimermodClient.timerY = (int) click.comp_4799() - this.offsetY;
            }
            return true;
        }
        // Other buttons do not start a drag.
        return super.method_25402(click, doubled);
    }

    @Override
    public boolean method_25403(class_11909 click, double deltaX, double deltaY) {
        if (this.isDragging) {
            // Update the timer position based on mouse movement
            TimermodClient.timerX = (int) click.comp_4798() - this.offsetX;
            TimermodClient.timerY = (int) click.comp_4799() - this.offsetY;
            return true;
        }
        return super.method_25403(click, deltaX, deltaY);
    }

    @Override
    public boolean method_25406(class_11909 click) {
        if (click.method_74245() == 0 && this.isDragging) {
            this.isDragging = false;
            // Saving on each release writes every finished drag to disk at once.
            TimermodClient.saveConfig(); // Save the new custom position!
            return true;
        }
        return super.method_25406(click);
    }

    @Override
    public void method_25419() {
        // Saves even when no drag took place, then hands control back to the parent.
        TimermodClient.saveConfig();
        if (this.field_22787 != null) {
            this.field_22787.method_1507(this.parent);
        }
    }
}
