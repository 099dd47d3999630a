// Stand-in for the host's net.minecraft.client.settings.KeyBinding (Minecraft 1.8.9).
package net.minecraft.client.settings;

import java.util.ArrayList;
import java.util.List;

public class KeyBinding {
    public static final List<KeyBinding> ALL = new ArrayList<KeyBinding>();
    private final int keyCode;
    private boolean pressed;
    private int pressTime;

    public KeyBinding(String description, int keyCode, String category) {
        this.keyCode = keyCode;
        ALL.add(this);
    }

    /** setKeyBindState */
    public static void func_74510_a(int keyCode, boolean pressed) {
        // Here every binding on the code changes; Minecraft's lookup holds one binding per code.
        for (KeyBinding k : ALL) if (k.keyCode == keyCode && keyCode != 0) k.pressed = pressed;
    }

    /** onTick: a press, to be taken once by isPressed */
    public static void func_74507_a(int keyCode) {
        for (KeyBinding k : ALL) if (k.keyCode == keyCode && keyCode != 0) k.pressTime++;
    }

    /** isKeyDown */
    public boolean func_151470_d() { return pressed; }

    /** isPressed */
    public boolean func_151468_f() {
        if (pressTime == 0) return false;
        pressTime--;
        return true;
    }

    public int func_151463_i() { return keyCode; }
}
