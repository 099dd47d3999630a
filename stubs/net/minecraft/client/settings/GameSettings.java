// Stand-in for the host's net.minecraft.client.settings.GameSettings (Minecraft 1.8.9).
package net.minecraft.client.settings;

import org.lwjgl.input.Keyboard;

/**
 * Only six bindings here; Minecraft also binds attack, use, inventory, chat and more, and loads
 * and saves its options.
 */
public class GameSettings {
    public KeyBinding field_74351_w = new KeyBinding("key.forward", Keyboard.KEY_W, "key.categories.movement");
    public KeyBinding field_74370_x = new KeyBinding("key.left", Keyboard.KEY_A, "key.categories.movement");
    public KeyBinding field_74368_y = new KeyBinding("key.back", Keyboard.KEY_S, "key.categories.movement");
    public KeyBinding field_74366_z = new KeyBinding("key.right", Keyboard.KEY_D, "key.categories.movement");
    public KeyBinding field_74314_A = new KeyBinding("key.jump", Keyboard.KEY_SPACE, "key.categories.movement");
    public KeyBinding field_151444_V = new KeyBinding("key.sprint", Keyboard.KEY_LCONTROL, "key.categories.movement");
    /** keyBindings: those the controls screen lists */
    public KeyBinding[] field_74324_K = {field_74351_w, field_74370_x, field_74368_y, field_74366_z, field_74314_A, field_151444_V};
    /** language */
    public String field_74363_ab = "en_US";
    /** fovSetting */
    public float field_74334_X = 70.0F;
    /** gammaSetting */
    public float field_74333_Y;
    public boolean field_74352_v = true;
    /** limitFramerate */
    public int field_74350_i = 120;
    /**
     * Fixed at 12 here; Minecraft starts at 12 on a 64-bit JVM and at 8 otherwise.
     */
    public int field_151451_c = 12;
    /** useVbo */
    public boolean field_178881_t;
    /** showDebugInfo */
    public boolean field_74330_P;
    /** guiScale, 0 for auto */
    public int field_74335_Z;
    /** hideGUI */
    public boolean field_74319_N;
}
