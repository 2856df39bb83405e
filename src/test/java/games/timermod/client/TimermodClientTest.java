/*
 * Exercises the timer mod end to end. Each StandInGame.step call feeds one typed input line, runs
 * one client tick and returns the drawn frame as text, which the tests match or parse. The static
 * TimermodClient settings, the single client and the config file all carry over between tests, so
 * defaults() puts them back before each one. saved() reads the file the mod writes, to check what
 * was persisted.
 */
package games.timermod.client;

import static org.junit.jupiter.api.Assertions.*;
import static standin.StandInGame.step;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.class_304;
import net.minecraft.class_310;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.StandInGame;

// Drives the mod as the stand-in game's typed input does; runs in target/, so config/ is target/config/
class TimermodClientTest {
    /**
     * This is the same singleton that StandInGame drives, so field_1755 shows whichever screen a
     * step opened or closed.
     */
    static final class_310 client = class_310.method_1551();
    static final Path config = Path.of("config", "timermod.json");

    @BeforeAll
    static void start() throws Exception {
        // This runs once per class: loading again would register O, P and U a second time, and the
        // binding list checked below would then hold six entries.
        StandInGame.loadMods();
    }

    @BeforeEach
    void defaults() {
        // Any screen is closed first because step only presses keys when no screen is open, so the
        // reset key below would otherwise be lost.
        client.method_1507(null);
        client.field_1690.field_1842 = false;
        TimermodClient.showTimer = true;
        TimermodClient.timerColor = 0xFF00FF00;
        TimermodClient.timerScale = 100;
        TimermodClient.timerX = 10;
        TimermodClient.timerY = 10;
        // P resets the timer to zero and stops it, as resetStopsAtZero shows, so no test inherits
        // a running clock.
        step("key p");
    }

    // The time the next frame shows, in milliseconds (under a minute)
    static long time() {
        // Characters 1 to 9 are the time inside the quotes; with the non-digits dropped,
        // "00:00.050" gives 0000050, that is 50.
        return Long.parseLong(step("").substring(1, 10).replaceAll("\\D", ""));
    }

    static JsonObject saved() throws Exception {
        return JsonParser.parseString(Files.readString(config)).getAsJsonObject();
    }

    @Test
    void loadingBindsKeysAndDrawsTimer() {
        // The codes come in registration order, and they are capitals because step uppercases the
        // typed letter before pressing it.
        assertEquals(List.of((int) 'O', (int) 'P', (int) 'U'), class_304.ALL.stream().map(key -> key.code).toList());
        assertTrue(step("").startsWith("\"00:00.000\""));
    }

    @Test
    void startStopResumes() throws Exception {
        // The first O starts the timer; the second stops it, and the frozen time must hold through
        // the 100 ms sleep.
        step("key o");
        Thread.sleep(50);
        assertTrue(time() >= 50);
        step("key o");
        long stopped = time();
        Thread.sleep(100);
        assertEquals(stopped, time());
        step("key o");
        long resumed = time();
        // The third O resumes from the stopped time rather than from zero, and the paused 100 ms
        // are not counted.
        assertTrue(resumed >= stopped && resumed < stopped + 100);
    }

    @Test
    void resetStopsAtZero() throws Exception {
        step("key o");
        Thread.sleep(20);
        // P both resets and stops, so 20 ms later the frame still reads zero.
        step("key p");
        Thread.sleep(20);
        assertTrue(step("").startsWith("\"00:00.000\""));
    }

    @Test
    void hudDrawsWithSettingsUnlessHidden() {
        TimermodClient.timerX = 40;
        TimermodClient.timerY = 20;
        TimermodClient.timerScale = 200;
        TimermodClient.timerColor = 0xFFFF5555;
        // A timerScale of 200 shows as the matrix factor 2.00, and the position is where the text
        // lands after the mod's transform.
        assertTrue(step("").startsWith("\"00:00.000\" at (40.0, 20.0) scale 2.00 color FFFF5555"));
        // F1 hides the whole HUD, so the frame is empty; the second F1 shows it again before
        // showTimer is tested on its own.
        assertEquals("", step("f1"));
        step("f1");
        TimermodClient.showTimer = false;
        assertEquals("", step(""));
    }

    @Test
    void uOpensSettings() {
        assertTrue(step("key u").contains("\"Speedrun Timer Settings\""));
        assertInstanceOf(TimerSettingsScreen.class, client.field_1755);
    }

    @Test
    void timerButtonSwitches() {
        step("key u");
        // In the 427 by 240 scaled window, each click on the same button flips both its label and
        // showTimer.
        assertTrue(step("click 213 45").contains("\"Timer: OFF\""));
        assertFalse(TimermodClient.showTimer);
        assertTrue(step("click 213 45").contains("\"Timer: ON\""));
        assertTrue(TimermodClient.showTimer);
    }

    @Test
    void colorButtonCycles() {
        step("key u");
        String[] names = {"White", "Red", "Blue", "Green"};
        int[] colors = {0xFFFFFFFF, 0xFFFF5555, 0xFF5555FF, 0xFF00FF00};
        // Starting from Green, four clicks walk White, Red, Blue and back to Green.
        for (int i = 0; i < 4; i++) {
            assertTrue(step("click 213 70").contains("\"Color: " + names[i] + "\""));
            assertEquals(colors[i], TimermodClient.timerColor);
        }
    }

    @Test
    void scaleSliderEnds() {
        step("key u");
        assertTrue(step("click 113 120").contains("\"Scale: 10%\""));
        // The drag past the slider's right edge clamps its value to 1, shown as 500%, and it
        // reaches the slider only because the click made that the dragged widget.
        assertTrue(step("drag 999 120").contains("\"Scale: 500%\""));
        assertEquals(500, TimermodClient.timerScale);
    }

    @Test
    void doneAndEscSaveAndGoBack() throws Exception {
        step("key u");
        step("click 213 45");
        // Done closes the screen and writes the turned-off timer to the file.
        step("click 213 155");
        assertNull(client.field_1755);
        assertFalse(saved().get("showTimer").getAsBoolean());
        step("key u");
        step("click 213 45");
        // Esc does the same after the timer was turned back on, so the file now holds true.
        step("esc");
        assertNull(client.field_1755);
        assertTrue(saved().get("showTimer").getAsBoolean());
    }

    @Test
    void positionScreenDragsAndDrops() throws Exception {
        step("key u");
        assertTrue(step("click 213 95").contains("Press ESC when done."));
        assertInstanceOf(TimerPositionScreen.class, client.field_1755);
        // Grabbed 10, 5 into the timer: that point follows the mouse
        step("click 20 15");
        // The mouse at (100, 100) minus the grab offset (10, 5) puts the timer at (90, 95).
        assertTrue(step("drag 100 100").contains("\"00:00.000\" at (90.0, 95.0)"));
        step("release 100 100");
        // Letting go writes the new position to the file.
        assertEquals(90, saved().get("timerX").getAsInt());
        assertEquals(95, saved().get("timerY").getAsInt());
        // Empty space: the timer's centre (27, 4 into it) comes under the mouse
        step("click 300 200");
        step("release 300 200");
        // The text is 9 characters of width 6, so 54 wide and 9 high, and its halves give the
        // centre offset: 300 - 27 = 273 and 200 - 4 = 196.
        assertEquals(273, saved().get("timerX").getAsInt());
        assertEquals(196, saved().get("timerY").getAsInt());
        step("esc");
        // Esc here returns to the settings screen instead of closing it.
        assertInstanceOf(TimerSettingsScreen.class, client.field_1755);
    }

    @Test
    void settingsReadAtStart() throws Exception {
        TimermodClient.timerColor = 0xFF5555FF;
        TimermodClient.timerX = 123;
        TimermodClient.saveConfig();
        // defaults() puts the fields back, so the checked values can only come from the file.
        defaults();
        TimermodClient.loadConfig();
        assertEquals(0xFF5555FF, TimermodClient.timerColor);
        assertEquals(123, TimermodClient.timerX);

        defaults();
        Files.delete(config);
        // With no file, loading leaves the current values as they are.
        TimermodClient.loadConfig();
        assertEquals(10, TimermodClient.timerX);

        Files.writeString(config, "{\"timerScale\": 250}");
        // A file holding only timerScale changes that one value, and the rest keep theirs.
        TimermodClient.loadConfig();
        assertEquals(250, TimermodClient.timerScale);
        assertEquals(10, TimermodClient.timerX);
        assertEquals(0xFF00FF00, TimermodClient.timerColor);

        defaults();
        Files.writeString(config, "not json {");
        // Unreadable JSON neither throws out of loadConfig nor changes the settings, and the HUD
        // still draws at the default place.
        TimermodClient.loadConfig();
        assertEquals(100, TimermodClient.timerScale);
        assertTrue(step("").startsWith("\"00:00.000\" at (10.0, 10.0)"));
    }
}
