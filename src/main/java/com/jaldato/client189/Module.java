package com.jaldato.client189;

import net.minecraft.client.Minecraft;

/**
 * One DNZ Menu module. Every module has an id, a Turkish/English display name
 * and a default on/off state; HUD modules also persist a position and scale
 * that are dragged in the HUD editor.
 *
 * @see Modules
 */
public abstract class Module {
    /** Stable identifier used as the config key. */
    public final String id;
    public final String nameTr;
    public final String nameEn;
    /** Whether the module draws on the HUD. */
    public final boolean hud;
    private final boolean defaultOn;
    private final float defaultX;
    private final float defaultY;

    protected Module(String id, String nameTr, String nameEn, boolean hud,
            boolean defaultOn, float defaultX, float defaultY) {
        this.id = id;
        this.nameTr = nameTr;
        this.nameEn = nameEn;
        this.hud = hud;
        this.defaultOn = defaultOn;
        this.defaultX = defaultX;
        this.defaultY = defaultY;
    }

    public String name() {
        return Lang.tr() ? nameTr : nameEn;
    }

    /**
     * Creates, stores and returns default state on first use; this method does not save it.
     */
    public Config.ModuleState state() {
        Config.ModuleState s = Config.get().modules.get(id);
        if (s == null) {
            s = new Config.ModuleState();
            s.enabled = defaultOn;
            s.x = defaultX;
            s.y = defaultY;
            Config.get().modules.put(id, s);
        }
        return s;
    }

    public boolean enabled() {
        return state().enabled;
    }

    public void setEnabled(boolean on) {
        state().enabled = on;
        // Saved before onToggle, so the hook sees the stored state; the hook runs even when the
        // value didn't change.
        Config.get().save();
        onToggle(on);
    }

    /** Hook called after the module is switched on or off. */
    protected void onToggle(boolean on) {
    }

    /** Per-tick hook; does nothing by default. */
    public void tick(Minecraft mc) {
    }

    /**
     * Draw the module's HUD at the current render transform.
     *
     * @param editor true inside the HUD editor.
     * @return the rendered {width, height} in pixels, or {0,0} to draw nothing.
     */
    public int[] render(Minecraft mc, boolean editor) {
        // Size is unscaled; Hud multiplies it by the module's scale and uses it for hit testing.
        return new int[] { 0, 0 };
    }
}
