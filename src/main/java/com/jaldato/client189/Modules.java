/*
 * Builds the fixed registry of HUD and behavior modules in a static initializer, where each module
 * is an anonymous Module subclass overriding render, tick or onToggle, and then lets
 * ExtraModules.register append more. Render overrides draw at a local origin and return the
 * {width, height} they used, most often through textBox, which draws a rounded panel with an
 * optional label in Render2D.ORANGE. get finds a module by id with a linear scan, and cps turns
 * the two click-timestamp lists into clicks within the last second.
 */
package com.jaldato.client189;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.network.NetworkPlayerInfo;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.item.ItemStack;
import net.minecraft.util.MathHelper;

import org.lwjgl.input.Mouse;

public final class Modules {
    /**
     * The list keeps insertion order, with built-ins first and then whatever ExtraModules.register
     * adds; get returns the first match, so a later duplicate id is never found.
     */
    public static final List<Module> ALL = new ArrayList<Module>();
    /**
     * These hold click times in milliseconds for cps, and each read prunes them in place as a side
     * effect.
     */
    static final LinkedList<Long> LEFT_CLICKS = new LinkedList<Long>();
    static final LinkedList<Long> RIGHT_CLICKS = new LinkedList<Long>();

    static {
        ALL.add(new Module("fps", "FPS", "FPS", true, true, 0.01f, 0.02f) {
            @Override public int[] render(Minecraft mc, boolean editor) {
                return textBox(mc, "FPS", String.valueOf(Minecraft.func_175610_ah()));
            }
        });
        ALL.add(new Module("cps", "CPS", "CPS", true, true, 0.01f, 0.09f) {
            @Override public int[] render(Minecraft mc, boolean editor) {
                return textBox(mc, "CPS", cps(LEFT_CLICKS) + " | " + cps(RIGHT_CLICKS));
            }
        });
        ALL.add(new Module("ping", "Ping", "Ping", true, true, 0.01f, 0.16f) {
            @Override public int[] render(Minecraft mc, boolean editor) {
                // -1 marks no reading and shows as "-"; it stays -1 when there is no player, no
                // network handler or no entry for this player.
                int ping = -1;
                if (mc.field_71439_g != null && mc.func_147114_u() != null) {
                    NetworkPlayerInfo info = mc.func_147114_u().func_175102_a(mc.field_71439_g.func_110124_au());
                    if (info != null) ping = info.func_178853_c();
                }
                return textBox(mc, "Ping", ping < 0 ? "-" : ping + " ms");
            }
        });
        ALL.add(new Module("coords", "Koordinatlar", "Coordinates", true, true, 0.01f, 0.23f) {
            @Override public int[] render(Minecraft mc, boolean editor) {
                Module streamer = Modules.get("streamer");
                // Outside the editor, an enabled streamer module hides the coordinates by
                // reporting a zero size without drawing anything.
                if (!editor && streamer != null && streamer.enabled()) return new int[] {0, 0};
                // With no player, a placeholder is drawn so the box still has a size.
                if (mc.field_71439_g == null) return textBox(mc, "XYZ", "0 64 0");
                String[] dirs = {"S", "W", "N", "E"};
                // Maps yaw to one of four quarters: yaw 90 gives 1.5, which floors to 1 and picks
                // W; yaw -90 gives -0.5, which floors to -1, and & 3 turns that into 3, E, so
                // negative yaw needs no special case.
                int facing = MathHelper.func_76128_c(mc.field_71439_g.field_70177_z * 4.0f / 360.0f + 0.5) & 3;
                return textBox(mc, "XYZ", String.format("%d %d %d  %s",
                        MathHelper.func_76128_c(mc.field_71439_g.field_70165_t), MathHelper.func_76128_c(mc.field_71439_g.field_70163_u),
                        MathHelper.func_76128_c(mc.field_71439_g.field_70161_v), dirs[facing]));
            }
        });
        ALL.add(new Module("keystrokes", "Tuş Göstergesi", "Keystrokes", true, true, 0.01f, 0.31f) {
            @Override public int[] render(Minecraft mc, boolean editor) {
                int s = 22, g = 2;
                key(mc, "W", s + g, 0, s, s, mc.field_71474_y.field_74351_w.func_151470_d());
                key(mc, "A", 0, s + g, s, s, mc.field_71474_y.field_74370_x.func_151470_d());
                key(mc, "S", s + g, s + g, s, s, mc.field_71474_y.field_74368_y.func_151470_d());
                key(mc, "D", (s + g) * 2, s + g, s, s, mc.field_71474_y.field_74366_z.func_151470_d());
                // With s 22 and g 2, full is 70 and half is 34, so the two mouse keys are each 34
                // wide with a 2 gap, and the whole panel is 70 by 84, the size this method
                // returns.
                int full = s * 3 + g * 2, half = (full - g) / 2;
                key(mc, "LMB " + cps(LEFT_CLICKS), 0, (s + g) * 2, half, s, Mouse.isButtonDown(0));
                key(mc, "RMB " + cps(RIGHT_CLICKS), half + g, (s + g) * 2, full - half - g, s, Mouse.isButtonDown(1));
                key(mc, "—", 0, (s + g) * 3, full, 12, mc.field_71474_y.field_74314_A.func_151470_d());
                return new int[] {full, (s + g) * 3 + 12};
            }

            private void key(Minecraft mc, String text, int x, int y, int w, int h, boolean down) {
                Render2D.roundedRect(x, y, w, h, 5, down ? 0xE6FF8A3D : 0xA60A0D12);
                // Only the 12-tall bottom bar is under 16, so it alone gets size-6 text.
                float size = h < 16 ? 6 : 8;
                TtfFont.BOLD.drawCentered(text, x + w / 2f, y + (h - size) / 2f, size, down ? 0xFF0A0D12 : Render2D.TEXT);
            }
        });
        ALL.add(new Module("armor", "Zırh", "Armor", true, true, 0.88f, 0.70f) {
            @Override public int[] render(Minecraft mc, boolean editor) {
                int rows = 0, width = 0;
                if (mc.field_71439_g != null) {
                    // This call and the two after the loop bracket the item drawing and run only
                    // when a player exists.
                    RenderHelper.func_74520_c();
                    // Walks the armor array from index 3 down to 0 and stacks one 18-tall row per
                    // non-null stack, so empty slots leave no gap.
                    for (int i = 3; i >= 0; i--) {
                        ItemStack stack = mc.field_71439_g.field_71071_by.field_70460_b[i];
                        if (stack == null) continue;
                        int y = rows * 18;
                        mc.func_175599_af().func_180450_b(stack, 0, y);
                        if (stack.func_77984_f()) {
                            // Remaining durability and its share of the maximum pick the color:
                            // max 100 with damage 60 leaves 40 and a share of 0.4, so the middle
                            // color; a share above 0.5 and one at or below 0.2 take the other two.
                            int left = stack.func_77958_k() - stack.func_77952_i();
                            float part = (float) left / stack.func_77958_k();
                            int color = part > .5f ? 0xFF55FF55 : part > .2f ? 0xFFFFC83D : 0xFFFF5555;
                            TtfFont.BOLD.draw(String.valueOf(left), 20, y + 4, 8, color);
                            // Width tracks the widest number plus its 20 offset.
                            width = Math.max(width, 20 + Math.round(TtfFont.BOLD.width(String.valueOf(left), 8)));
                        }
                        rows++;
                    }
                    RenderHelper.func_74518_a();
                    GlStateManager.func_179140_f();
                }
                // In the editor an empty armor set still shows a label box so the module stays
                // visible; elsewhere it reports 16 by 0.
                if (rows == 0 && editor) return textBox(mc, "", Lang.t("Zırh", "Armor"));
                return new int[] {Math.max(width, 16), rows * 18};
            }
        });
        ALL.add(new Module("clock", "Saat", "Clock", true, false, 0.90f, 0.02f) {
            @Override public int[] render(Minecraft mc, boolean editor) {
                return textBox(mc, "", new SimpleDateFormat("HH:mm").format(new Date()));
            }
        });
        ALL.add(new Module("togglesprint", "Otomatik Koşma", "Toggle Sprint", false, false, 0, 0) {
            // held records that this module pressed the key, so disabling releases it exactly once
            // instead of forcing it up every tick.
            private boolean held;
            @Override public void tick(Minecraft mc) {
                if (enabled() && mc.field_71439_g != null) {
                    KeyBinding.func_74510_a(mc.field_71474_y.field_151444_V.func_151463_i(), true);
                    held = true;
                } else if (held) {
                    KeyBinding.func_74510_a(mc.field_71474_y.field_151444_V.func_151463_i(), false);
                    held = false;
                }
            }
        });
        ALL.add(new Module("fullbright", "Tam Parlaklık", "Fullbright", false, false, 0, 0) {
            // before is -1 when nothing is saved; the value is saved and raised to 100 only while
            // it is below 10, and it is put back once on disable.
            private float before = -1;
            @Override public void tick(Minecraft mc) {
                if (enabled()) { if (mc.field_71474_y.field_74333_Y < 10) { before = mc.field_71474_y.field_74333_Y; mc.field_71474_y.field_74333_Y = 100; } }
                else if (before >= 0) { mc.field_71474_y.field_74333_Y = before; before = -1; }
            }
        });
        ALL.add(new Module("engine", "DNZ Engine (FPS)", "DNZ Engine (FPS)", false, true, 0, 0) {
            @Override protected void onToggle(boolean on) {
                Minecraft mc = Minecraft.func_71410_x();
                // Toggling without a world or renderer does nothing.
                if (mc.field_71438_f != null && mc.field_71441_e != null) mc.field_71438_f.func_72712_a();
            }
        });
        ALL.add(new Module("zoom", "Yakınlaştırma (C)", "Zoom (C)", false, true, 0, 0) {});
        // Runs after the built-ins so they keep the first positions in ALL.
        ExtraModules.register();
    }

    private Modules() {}

    public static Module get(String id) {
        for (Module m : ALL) if (m.id.equals(id)) return m;
        return null;
    }

    // Drops clicks older than one second and returns how many remain.
    static int cps(LinkedList<Long> clicks) {
        long now = System.currentTimeMillis();
        Iterator<Long> it = clicks.iterator();
        while (it.hasNext()) if (now - it.next() > 1000) it.remove();
        return clicks.size();
    }

    static int[] textBox(Minecraft mc, String label, String value) {
        float size = 8;
        // The label width includes a trailing space; an empty label takes no width and the value
        // starts at 6.
        float labelW = label.isEmpty() ? 0 : TtfFont.BOLD.width(label + " ", size);
        // Adds 6 of padding on each side, so a 20-wide label and a 30-wide value give a box 62 by
        // 16.
        int w = Math.round(labelW + TtfFont.MEDIUM.width(value, size)) + 12;
        int h = 16;
        Render2D.roundedRect(0, 0, w, h, 5, 0xA60A0D12);
        if (!label.isEmpty()) TtfFont.BOLD.draw(label, 6, 4, size, Render2D.ORANGE);
        TtfFont.MEDIUM.draw(value, 6 + labelW, 4, size, Render2D.TEXT);
        return new int[] {w, h};
    }
}
