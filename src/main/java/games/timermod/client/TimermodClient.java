/*
 * Runs a client-side stopwatch. It loads saved display settings, registers three keys, handles
 * them at the end of each client tick, and draws the elapsed time on the HUD every frame. While
 * running, time is kept as a start timestamp. While paused, it is kept as a stored elapsed count,
 * so pausing and resuming keeps the total. Display settings and position are public static fields
 * that the two settings screens edit in place, and saveConfig and loadConfig move them to and from
 * a JSON file in the config directory. The running state is instance data and is never saved.
 */
package games.timermod.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class TimermodClient implements ClientModInitializer {

    // Customization Settings
    public static boolean showTimer = true;
    /**
     * ARGB value. The settings screen's colour cycle recognises only its four presets.
     */
    public static int timerColor = 0xFF00FF00;
    /**
     * Percentage of normal text size. The slider keeps it between 10 and 500.
     */
    public static int timerScale = 100;

    // Position Settings
    public static int timerX = 10;
    /**
     * Screen position of the text's top-left corner, in unscaled pixels.
     */
    public static int timerY = 10;

    private boolean isRunning = false;
    /**
     * While running, this is the current time minus the elapsed count at the moment of start or
     * resume, so the current time minus startTime is the total.
     */
    private long startTime = 0L;
    /**
     * Total elapsed time as of the last pause. It is shown whenever the timer is stopped.
     */
    private long elapsedMillis = 0L;

    private static class_304 startStopKey;
    private static class_304 resetKey;
    private static class_304 uiKey;

    @Override
    public void onInitializeClient() {
        // Runs before the settings are read. A missing file leaves the defaults above in place.
        loadConfig(); // Load saved settings and position!

        class_304.class_11900 timerCategory = class_304.class_11900.method_74698(class_2960.method_60655("timermod", "general"));

        startStopKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.timermod.start_stop", class_3675.class_307.field_1668, GLFW.GLFW_KEY_O, timerCategory
        ));
        resetKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.timermod.reset", class_3675.class_307.field_1668, GLFW.GLFW_KEY_P, timerCategory
        ));
        uiKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.timermod.ui", class_3675.class_307.field_1668, GLFW.GLFW_KEY_U, timerCategory
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Each while loop drains every press queued since the last tick. Two quick presses of
            // start/stop can therefore pause and resume within one tick.
            while (uiKey.method_1436()) {
                client.method_1507(new TimerSettingsScreen(client.field_1755));
            }

            while (startStopKey.method_1436()) {
                if (isRunning) {
                    isRunning = false;
                    elapsedMillis = System.currentTimeMillis() - startTime;
                } else {
                    isRunning = true;
                    // If the timer is paused at 5000 ms and resumed at time T, startTime becomes T
                    // - 5000, so the display carries on from 5 seconds.
                    startTime = System.currentTimeMillis() - elapsedMillis;
                }
            }
            while (resetKey.method_1436()) {
                // Reset also stops the timer. startTime is left alone because the next start
                // rewrites it.
                isRunning = false;
                elapsedMillis = 0L;
            }
        });

        HudRenderCallback.EVENT.register((drawContext, tickCounter) -> {
            class_310 client = class_310.method_1551();
            if (!client.field_1690.field_1842 && showTimer) {
                long displayTime = elapsedMillis;
                if (isRunning) {
                    displayTime = System.currentTimeMillis() - startTime;
                }

                long millis = displayTime % 1000;
                long seconds = (displayTime / 1000) % 60;
                long minutes = (displayTime / (1000 * 60)) % 60;
                // For example, 3,723,456 ms gives 456 ms, 3 s, 2 min and 1 h, printed as
                // 1:02:03.456. Hours do not wrap.
                long hours = displayTime / (1000 * 60 * 60);

                String timeText;
                // Under an hour the shorter mm:ss.mmm form is used, the same shape as the position
                // screen's preview text.
                if (hours > 0) {
                    timeText = String.format("%d:%02d:%02d.%03d", hours, minutes, seconds, millis);
                } else {
                    timeText = String.format("%02d:%02d.%03d", minutes, seconds, millis);
                }

                float scale = timerScale / 100.0f;

                // Scale the text with the 2D matrix stack
                drawContext.method_51448().pushMatrix();

                drawContext.method_51448().scale(scale, scale);

                // Dividing by the scale cancels the matrix scaling, so the top-left corner stays
                // at timerX, timerY in screen pixels.
                drawContext.method_51433(client.field_1772, timeText, (int) (timerX / scale), (int) (timerY / scale), timerColor, true);

                drawContext.method_51448().popMatrix();
            }
        });
    }

    /**
     * Writes all five display settings as pretty-printed JSON, replacing the file. A failure is
     * only printed, so the values stay in memory without being saved to disk.
     */
    public static void saveConfig() {
        try {
            JsonObject json = new JsonObject();
            json.addProperty("showTimer", showTimer);
            json.addProperty("timerColor", timerColor);
            json.addProperty("timerScale", timerScale);
            json.addProperty("timerX", timerX);
            json.addProperty("timerY", timerY);

            Path path = FabricLoader.getInstance().getConfigDir().resolve("timermod.json");
            Files.writeString(path, new GsonBuilder().setPrettyPrinting().create().toJson(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadConfig() {
        try {
            Path path = FabricLoader.getInstance().getConfigDir().resolve("timermod.json");
            if (Files.exists(path)) {
                String content = Files.readString(path);
                // Keys missing from the file keep their current values. Malformed JSON or a value
                // of the wrong type throws, and then fields assigned before the failure keep their
                // new values while the rest stay as they were.
                JsonObject json = new Gson().fromJson(content, JsonObject.class);

                if (json.has("showTimer")) showTimer = json.get("showTimer").getAsBoolean();
                if (json.has("timerColor")) timerColor = json.get("timerColor").getAsInt();
                if (json.has("timerScale")) timerScale = json.get("timerScale").getAsInt();
                if (json.has("timerX")) timerX = json.get("timerX").getAsInt();
                if (json.has("timerY")) timerY = json.get("timerY").getAsInt();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
