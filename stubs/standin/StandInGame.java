package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_11909;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_9779;

// Stand-in for Fabric Loader and the Minecraft client: loads the mods through fabric.mod.json,
// then turns each typed line into input, one client tick and one frame printed as text.
public class StandInGame {
    private static final class_310 client = class_310.method_1551();
    private static int mouseX, mouseY;

    public static void main(String[] args) throws Exception {
        loadMods();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            System.out.print(step(line));
            System.out.println("--");
        }
    }

    // The loader's part: create each client entrypoint named in fabric.mod.json and start it
    public static void loadMods() throws Exception {
        ClassLoader loader = StandInGame.class.getClassLoader();
        // Reads only the first fabric.mod.json found, while Fabric Loader reads every mod's.
        try (Reader reader = new InputStreamReader(loader.getResourceAsStream("fabric.mod.json"))) {
            for (JsonElement entrypoint : JsonParser.parseReader(reader).getAsJsonObject()
                    .getAsJsonObject("entrypoints").getAsJsonArray("client")) {
                // Takes string entries only, while Fabric Loader also takes objects with adapter
                // and value.
                Object mod = loader.loadClass(entrypoint.getAsString()).getDeclaredConstructor().newInstance();
                ((ClientModInitializer) mod).onInitializeClient();
            }
        }
    }

    // The game's part: one line of input, then a tick and a frame; returns the frame's text
    public static String step(String line) {
        String[] words = line.trim().split("\\s+");
        class_437 screen = client.field_1755;
        int lastX = mouseX, lastY = mouseY;
        if (words.length == 3) {
            mouseX = Integer.parseInt(words[1]);
            mouseY = Integer.parseInt(words[2]);
        }
        class_11909 click = new class_11909(mouseX, mouseY, 0);
        if (words[0].equals("key") && screen == null) class_304.press(Character.toUpperCase(words[1].charAt(0)));
        if (words[0].equals("f1")) client.field_1690.field_1842 = !client.field_1690.field_1842;
        if (screen != null) {
            switch (words[0]) {
                case "esc" -> screen.method_25419();
                case "click" -> screen.method_25402(click, false);
                case "drag" -> screen.method_25403(click, mouseX - lastX, mouseY - lastY);
                case "release" -> screen.method_25406(click);
            }
        }
        for (ClientTickEvents.EndTick listener : ClientTickEvents.END_CLIENT_TICK.listeners) {
            listener.onEndTick(client);
        }
        class_332 context = new class_332();
        for (HudRenderCallback listener : HudRenderCallback.EVENT.listeners) {
            listener.onHudRender(context, new class_9779());
        }
        if ((screen = client.field_1755) != null) {
            // The game draws the screen's background, then the screen
            screen.method_25420(context, mouseX, mouseY, 0);
            screen.method_25394(context, mouseX, mouseY, 0);
        }
        return context.frame.toString();
    }
}
