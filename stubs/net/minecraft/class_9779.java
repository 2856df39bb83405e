package net.minecraft;

// Stand-in for Minecraft's RenderTickCounter, which the HUD callback is handed.
public class class_9779 {
}
