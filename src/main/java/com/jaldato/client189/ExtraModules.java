/*
 * Registers a set of extra HUD readouts and toggles by appending them to Modules.ALL. Most are
 * one-line text readouts made by text(), which wraps a Value lambda that reads game state, gives
 * each new module a default grid position in registration order, and draws the string through
 * Modules.textBox with a "-" fallback. The others are Module subclasses with their own render code
 * (compass, effects, inventory, head, analog clock), each returning its drawn width and height,
 * plus modules that only override tick or nothing at all. Calling register() again would append
 * every module again and keep advancing the shared placed counter.
 */
package com.jaldato.client189;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.resources.I18n;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemPotion;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.BlockPos;
import net.minecraft.util.MathHelper;
import net.minecraft.util.MovingObjectPosition;

final class ExtraModules {

    private ExtraModules() {}

    /**
     * Counts the modules created through text() so far; each call takes the current value as its
     * grid slot, so the order of the text() calls in register() sets the default layout.
     */
    private static int placed;

    /**
     * One readout's text source; it may return null or throw, because text() turns both into "-".
     */
    private interface Value {
        String get(Minecraft mc);
    }

    /**
     * Slot n gives column n / 10 and row n % 10, ten readouts per column. For n = 0 that is x
     * 0.01, y 0.36; for n = 12 it is column 1, row 2, so x 0.17 and y 0.36 + 2 * 0.055 = 0.47.
     */
    private static Module text(String id, String tr, String en, boolean def, String label, Value value) {
        int n = placed++;
        return new Module(id, tr, en, true, def, 0.01F + (n / 10) * 0.16F, 0.36F + (n % 10) * 0.055F) {
            @Override public int[] render(Minecraft mc, boolean preview) {
                String v;
                try {
                    // With no mc.field_71439_g the lambda runs only in preview, where it may still
                    // dereference a null world and throw; the catch below turns that into "-" so
                    // previews and world loading never break the HUD.
                    v = mc.field_71439_g != null || preview ? value.get(mc) : "-";
                } catch (Exception e) {
                    v = "-";
                }
                return Modules.textBox(mc, label, v == null ? "-" : v);
            }
        };
    }

    /**
     * Sums stack sizes across the inventory array for one item; a negative meta matches any
     * metadata, so callers pass -1 to count every variant. Returns 0 when mc.field_71439_g is
     * null.
     */
    private static int count(Minecraft mc, Item item, int meta) {
        if (mc.field_71439_g == null) return 0;
        int n = 0;
        for (ItemStack s : mc.field_71439_g.field_71071_by.field_70462_a) {
            if (s != null && s.func_77973_b() == item && (meta < 0 || s.func_77960_j() == meta))
                n += s.field_77994_a;
        }
        return n;
    }

    /**
     * Zero-pads values below 10 to two digits, e.g. 7 becomes "07"; only meant for non-negative
     * clock parts.
     */
    private static String two(int v) {
        return v < 10 ? "0" + v : String.valueOf(v);
    }

    /**
     * Each quarter turn of yaw maps to an index: adding 0.5 before flooring centres each sector on
     * its direction. Yaw 90 gives 1.0 + 0.5 = 1.5, floor 1, "W"; yaw -90 gives -0.5, floor -1, and
     * & 3 turns it into 3, "E".
     */
    private static String facing(Minecraft mc) {
        String[] tr = {"G", "B", "K", "D"};
        String[] en = {"S", "W", "N", "E"};
        int f = MathHelper.func_76128_c(mc.field_71439_g.field_70177_z * 4.0F / 360.0F + 0.5) & 3;
        return Lang.tr() ? tr[f] : en[f];
    }

    static void register() {
        // Dünya
        Modules.ALL.add(text("biome", "Biyom", "Biome", false, Lang.t("Biyom", "Biome"),
                mc -> mc.field_71441_e.func_180494_b(new BlockPos(mc.field_71439_g)).field_76791_y));
        Modules.ALL.add(text("gametime", "Oyun Zamanı", "Game Time", false, "",
                mc -> {
                    // Shifts world time by 6000 ticks so tick 0 shows 06:00; tick 18000 becomes
                    // 24000 % 24000 = 0, shown as 00:00.
                    long t = (mc.field_71441_e.func_72820_D() + 6000L) % 24000L;
                    // Each hour spans 1000 ticks, so the remainder is scaled to minutes: 500 ticks
                    // becomes 500 * 60 / 1000 = 30, so t = 6500 shows "06:30".
                    return two((int) (t / 1000L)) + ":" + two((int) ((t % 1000L) * 60L / 1000L));
                }));
        Modules.ALL.add(text("speed", "Hız", "Speed", false, Lang.t("Hız", "Speed"),
                mc -> {
                    // Horizontal movement between the current and previous position over one tick;
                    // multiplying by 20 ticks per second gives blocks per second, and vertical
                    // movement is ignored.
                    double dx = mc.field_71439_g.field_70165_t - mc.field_71439_g.field_70169_q;
                    double dz = mc.field_71439_g.field_70161_v - mc.field_71439_g.field_70166_s;
                    return String.format("%.1f m/s", Math.sqrt(dx * dx + dz * dz) * 20.0);
                }));
        Modules.ALL.add(text("memory", "RAM", "Memory", false, "RAM",
                mc -> {
                    Runtime r = Runtime.getRuntime();
                    // Used heap as a whole percent of the maximum heap, not of the currently
                    // allocated total; integer division truncates, so 33.9% shows as "33%".
                    return ((r.totalMemory() - r.freeMemory()) * 100L / r.maxMemory()) + "%";
                }));
        Modules.ALL.add(text("server", "Sunucu", "Server", false, "",
                mc -> mc.func_147104_D() != null
                        ? mc.func_147104_D().field_78845_b
                        : Lang.t("Tek oyunculu", "Singleplayer")));
        Modules.ALL.add(text("players", "Oyuncular", "Players", false, Lang.t("Oyuncu", "Players"),
                mc -> {
                    // With no network handler the count falls back to "1".
                    Collection<?> list = mc.func_147114_u() == null
                            ? null : mc.func_147114_u().func_175106_d();
                    return list == null ? "1" : String.valueOf(list.size());
                }));
        Modules.ALL.add(text("light", "Işık", "Light", false, Lang.t("Işık", "Light"),
                mc -> String.valueOf(mc.field_71441_e.func_175699_k(new BlockPos(mc.field_71439_g)))));
        Modules.ALL.add(text("direction", "Yön", "Direction", false, Lang.t("Yön", "Facing"),
                ExtraModules::facing));
        Modules.ALL.add(text("rotation", "Bakış Açısı", "Rotation", false, "",
                mc -> String.format("%.1f / %.1f",
                        MathHelper.func_76142_g(mc.field_71439_g.field_70177_z),
                        mc.field_71439_g.field_70125_A)));
        Modules.ALL.add(text("dimension", "Boyut", "Dimension", false, "",
                mc -> {
                    int d = mc.field_71439_g.field_71093_bK;
                    // Only the dimension ids -1 and 1 get their own names; any other id is shown
                    // as the overworld.
                    return d == -1 ? "Nether" : d == 1 ? "End" : Lang.t("Dünya", "Overworld");
                }));
        Modules.ALL.add(text("tps", "TPS", "TPS", false, "TPS",
                mc -> String.format("%.1f", Combat.tps())));
        Modules.ALL.add(text("frametime", "Kare Süresi", "Frame Time", false, "",
                mc -> String.format("%.1f ms", 1000.0 / Math.max(1, Minecraft.func_175610_ah()))));
        Modules.ALL.add(text("entities", "Varlıklar", "Entities", false, Lang.t("Varlık", "Entities"),
                mc -> String.valueOf(mc.field_71441_e.field_72996_f.size())));
        Modules.ALL.add(text("chunks", "Chunklar", "Chunks", false, "",
                mc -> mc.field_71438_f.func_72735_c().split(" ")[1]));
        Modules.ALL.add(text("date", "Tarih", "Date", false, "",
                mc -> new SimpleDateFormat("dd.MM.yyyy").format(new Date())));
        Modules.ALL.add(text("digitalclock", "Dijital Saat", "Digital Clock", false, "",
                mc -> new SimpleDateFormat("HH:mm:ss").format(new Date())));
        Modules.ALL.add(text("daycount", "Gün", "Day", false, Lang.t("Gün", "Day"),
                mc -> String.valueOf(mc.field_71441_e.func_72820_D() / 24000L)));
        Modules.ALL.add(text("weather", "Hava Durumu", "Weather", false, "",
                mc -> mc.field_71441_e.func_72911_I() ? Lang.t("Fırtına", "Thunder")
                    : mc.field_71441_e.func_72896_J() ? Lang.t("Yağmur", "Rain")
                    : Lang.t("Açık", "Clear")));
        Modules.ALL.add(text("xp", "XP Seviyesi", "XP Level", false, "XP",
                mc -> String.valueOf(mc.field_71439_g.field_71068_ca)));
        Modules.ALL.add(text("saturation", "Doygunluk", "Saturation", false, Lang.t("Doygunluk", "Saturation"),
                mc -> String.format("%.1f", mc.field_71439_g.func_71024_bL().func_75115_e())));
        // Bakış / durum
        Modules.ALL.add(text("block", "Blok", "Block", false, "",
                mc -> {
                    MovingObjectPosition hit = mc.field_71476_x;
                    // Only block hits are shown here; entity hits and misses give "-", unlike the
                    // lookat readout below, which also names entities.
                    if (hit == null || hit.field_72313_a != MovingObjectPosition.MovingObjectType.BLOCK)
                        return "-";
                    return mc.field_71441_e.func_180495_p(hit.func_178782_a()).func_177230_c().func_149732_F();
                }));
        Modules.ALL.add(text("lookat", "Baktığın Şey", "Looking At", false, "",
                mc -> {
                    MovingObjectPosition hit = mc.field_71476_x;
                    if (hit == null) return "-";
                    if (hit.field_72313_a == MovingObjectPosition.MovingObjectType.ENTITY && hit.field_72308_g != null)
                        return hit.field_72308_g.func_70005_c_();
                    if (hit.field_72313_a == MovingObjectPosition.MovingObjectType.BLOCK)
                        return mc.field_71441_e.func_180495_p(hit.func_178782_a()).func_177230_c().func_149732_F();
                    return "-";
                }));
        Modules.ALL.add(text("blockabove", "Üstteki Blok", "Block Above", false, Lang.t("Tavan", "Above"),
                mc -> {
                    // Starts two blocks above the block at the player's position and checks ten
                    // positions upward; the reported value is i + 1, so a solid block at the first
                    // checked position shows "1". If none of the ten is solid it shows "-".
                    BlockPos head = new BlockPos(mc.field_71439_g).func_177981_b(2);
                    for (int i = 0; i < 10; i++) {
                        Block b = mc.field_71441_e.func_180495_p(head.func_177981_b(i)).func_177230_c();
                        if (b.func_149688_o().func_76220_a())
                            return (i + 1) + "";
                    }
                    return "-";
                }));
        Modules.ALL.add(text("helditem", "Eldeki Eşya", "Held Item", false, "",
                mc -> {
                    ItemStack s = mc.field_71439_g.func_70694_bm();
                    return s == null ? "-" : s.func_82833_r();
                }));
        Modules.ALL.add(text("durability", "Dayanıklılık", "Durability", false,
                Lang.t("Dayanıklılık", "Durability"),
                mc -> {
                    ItemStack s = mc.field_71439_g.func_70694_bm();
                    // Remaining uses are maximum damage minus current damage; items for which
                    // func_77984_f() is false show "-".
                    return s == null || !s.func_77984_f() ? "-"
                            : String.valueOf(s.func_77958_k() - s.func_77952_i());
                }));
        Modules.ALL.add(text("itemcount", "Eşya Sayısı", "Item Count", false, Lang.t("Adet", "Count"),
                mc -> {
                    ItemStack s = mc.field_71439_g.func_70694_bm();
                    // Counts every inventory stack with the same item and metadata as the held
                    // one, so the total includes the held stack itself.
                    return s == null ? "-" : String.valueOf(count(mc, s.func_77973_b(), s.func_77960_j()));
                }));
        // Günlük-hayat sayaçları
        Modules.ALL.add(text("pots", "İksir Sayacı", "Potion Counter", false, Lang.t("İksir", "Pots"),
                mc -> {
                    int n = 0;
                    // Counts potion stacks only when ItemPotion.func_77831_g accepts their
                    // metadata, so other potion variants are left out of the total.
                    for (ItemStack s : mc.field_71439_g.field_71071_by.field_70462_a)
                        if (s != null && s.func_77973_b() == Items.field_151068_bn && ItemPotion.func_77831_g(s.func_77960_j()))
                            n += s.field_77994_a;
                    return String.valueOf(n);
                }));
        Modules.ALL.add(text("gapples", "Altın Elma Sayacı", "Golden Apple Counter", false,
                Lang.t("Elma", "Gapples"),
                mc -> String.valueOf(count(mc, Items.field_151153_ao, -1))));
        Modules.ALL.add(text("pearls", "İnci Sayacı", "Pearl Counter", false,
                Lang.t("İnci", "Pearls"),
                mc -> String.valueOf(count(mc, Items.field_151079_bi, -1))));
        Modules.ALL.add(text("arrows", "Ok Sayacı", "Arrow Counter", false,
                Lang.t("Ok", "Arrows"),
                mc -> String.valueOf(count(mc, Items.field_151032_g, -1))));
        // Savaş analizi
        Modules.ALL.add(text("reach", "Menzil", "Reach", false, Lang.t("Menzil", "Reach"),
                mc -> Combat.reach()));
        Modules.ALL.add(text("combo", "Kombo", "Combo", false, Lang.t("Kombo", "Combo"),
                mc -> String.valueOf(Combat.combo())));
        Modules.ALL.add(text("target", "Hedef Bilgisi", "Target", false, "",
                mc -> Combat.target()));
        Modules.ALL.add(text("session", "Oturum", "Session", false, Lang.t("Oturum", "Session"),
                mc -> Combat.sessionTime()));
        Modules.ALL.add(text("stats", "Oyun İstatistikleri", "Game Stats", false, "K/D",
                mc -> Combat.kills() + " / " + Combat.deaths()));
        Modules.ALL.add(text("customtext", "Özel Metin", "Custom Text", false, "",
                mc -> {
                    // Reads its own saved state value through the registry; an empty or missing
                    // value falls back to "DNZ Client".
                    Module m = Modules.get("customtext");
                    String v = m == null ? "" : m.state().value;
                    return v == null || v.isEmpty() ? "DNZ Client" : v;
                }));

        // Pusula çubuğu.
        Modules.ALL.add(new Module("compass", "Pusula", "Compass", true, false, 0.42F, 0.02F) {
            @Override public int[] render(Minecraft mc, boolean preview) {
                int w = 150, h = 16;
                Render2D.roundedRect(0, 0, w, h, 5, 0xA60A0D12);
                // Wrapped yaw plus 180 puts the heading in 0 to 360, lining up with the eight
                // labels at 45-degree steps; yaw 0 becomes 180, which centres index 4.
                float yaw = mc.field_71439_g == null ? 180
                        : MathHelper.func_76142_g(mc.field_71439_g.field_70177_z) + 180;
                String[] names = Lang.tr() ? new String[] {"K", "KD", "D", "GD", "G", "GB", "B", "KB"}
                        : new String[] {"N", "NE", "E", "SE", "S", "SW", "W", "NW"};
                for (int i = 0; i < 8; i++) {
                    // Angle of each label relative to the heading, folded into -180..180; labels
                    // more than 70 degrees away are skipped.
                    float angle = i * 45 - yaw;
                    while (angle < -180) angle += 360;
                    while (angle > 180) angle -= 360;
                    if (Math.abs(angle) > 70) continue;
                    // Maps -70..70 degrees onto the bar, leaving 10 px at each end: with w = 150,
                    // an angle of 35 gives 75 + 35 * 65 / 70 = 107.5.
                    float x = w / 2f + angle * (w / 2f - 10) / 70f;
                    // Even indices are the four main directions and are drawn larger; index 0 is
                    // drawn orange.
                    float size = i % 2 == 0 ? 8 : 6;
                    TtfFont.BOLD.drawCentered(names[i], x, (h - size) / 2f, size, i == 0 ? Render2D.ORANGE : Render2D.TEXT);
                }
                // Fixed orange tick at the centre of the bar marks the current heading.
                Render2D.roundedRect(w / 2f - 0.5F, 1, 1, 3, 0.5F, Render2D.ORANGE);
                return new int[] {w, h};
            }
        });

        // Aktif iksirler.
        Modules.ALL.add(new Module("effects", "İksirler", "Potion Effects", true, false, 0.01F, 0.62F) {
            @Override public int[] render(Minecraft mc, boolean preview) {
                Collection<PotionEffect> list = mc.field_71439_g == null ? null : mc.field_71439_g.func_70651_bq();
                if (list == null || list.isEmpty())
                    return preview ? Modules.textBox(mc, "", Lang.t("İksirler", "Effects")) : new int[] {0, 0};
                int y = 0, w = 0;
                for (PotionEffect e : list) {
                    String name = I18n.func_135052_a(e.func_76453_d());
                    // Amplifier 0 shows no number; amplifier 1 shows " 2".
                    if (e.func_76458_c() > 0) name += " " + (e.func_76458_c() + 1);
                    // Each box is drawn under its own pushed translation so the stack moves down
                    // by each box's height plus a 2 px gap; the pop restores the matrix for the
                    // next entry.
                    GlStateManager.func_179094_E();
                    GlStateManager.func_179109_b(0, y, 0);
                    int[] size = Modules.textBox(mc, name, Potion.func_76389_a(e));
                    GlStateManager.func_179121_F();
                    w = Math.max(w, size[0]);
                    y += size[1] + 2;
                }
                // Width of the widest box and total height with the last gap removed.
                return new int[] {w, y - 2};
            }
        });

        // Envanter ekranı (ince şerit).
        Modules.ALL.add(new Module("inventory", "Envanter", "Inventory", true, false, 0.36F, 0.80F) {
            @Override public int[] render(Minecraft mc, boolean preview) {
                // Three rows of nine 18 px slots plus 2 px padding on each side: 9 * 18 + 4 = 166
                // wide, 3 * 18 + 4 = 58 tall.
                int w = 166, h = 58;
                Render2D.roundedRect(0, 0, w, h, 5, 0xA60A0D12);
                if (mc.field_71439_g != null) {
                    // Item lighting is switched on only around the item draws and turned off
                    // after, so later HUD drawing is not lit.
                    RenderHelper.func_74520_c();
                    for (int i = 9; i < 36; i++) { // ana envanter, hotbar hariç
                        ItemStack s = mc.field_71439_g.field_71071_by.field_70462_a[i];
                        if (s == null) continue;
                        // Slots 9 to 35 map to rows 0 to 2: slot 20 is column 2, row 1, so it is
                        // drawn at x = 39, y = 21.
                        int x = 2 + (i % 9) * 18 + 1, y = 2 + (i / 9 - 1) * 18 + 1;
                        mc.func_175599_af().func_180450_b(s, x, y);
                        mc.func_175599_af().func_175030_a(mc.field_71466_p, s, x, y);
                    }
                    RenderHelper.func_74518_a();
                    GlStateManager.func_179140_f();
                }
                return new int[] {w, h};
            }
        });

        // Oyuncu kafası.
        Modules.ALL.add(new Module("playerhead", "Oyuncu Kafası", "Player Head", true, false, 0.01F, 0.52F) {
            @Override public int[] render(Minecraft mc, boolean preview) {
                // With no mc.field_71439_g an orange square of the same 24 px size is drawn, so
                // the layout does not change.
                if (mc.field_71439_g == null) {
                    Render2D.roundedRect(0, 0, 24, 24, 4, Render2D.ORANGE);
                    return new int[] {24, 24};
                }
                mc.func_110434_K().func_110577_a(mc.field_71439_g.func_110306_p());
                GlStateManager.func_179147_l();
                GlStateManager.func_179131_c(1, 1, 1, 1);
                // Draws two 8x8 regions of the 64x64 skin texture, each scaled to 24x24; the
                // second, taken from u = 40, is drawn over the first with blending on.
                Gui.func_152125_a(0, 0, 8, 8, 8, 8, 24, 24, 64, 64);
                Gui.func_152125_a(0, 0, 40, 8, 8, 8, 24, 24, 64, 64);
                return new int[] {24, 24};
            }
        });

        // Analog saat.
        Modules.ALL.add(new Module("analogclock", "Analog Saat", "Analog Clock", true, false, 0.90F, 0.10F) {
            @Override public int[] render(Minecraft mc, boolean preview) {
                int s = 40;
                float c = s / 2f;
                Render2D.circle(c, c, c, 0xA60A0D12);
                Calendar now = Calendar.getInstance();
                // Calendar.HOUR runs 0 to 11, and the hour hand also moves with the minutes at 30
                // degrees per hour: 3:30 gives 3.5 * 30 = 105 degrees.
                hand(c, (now.get(Calendar.HOUR) + now.get(Calendar.MINUTE) / 60f) * 30, c * 0.50f, 2.0f, Render2D.TEXT);
                hand(c, now.get(Calendar.MINUTE) * 6, c * 0.75f, 1.5f, Render2D.TEXT);
                hand(c, now.get(Calendar.SECOND) * 6, c * 0.80f, 1.0f, Render2D.ORANGE);
                Render2D.circle(c, c, 1.5f, Render2D.ORANGE);
                return new int[] {s, s};
            }
            // Translates to the centre and rotates, then draws the bar from -length up to 0, so 0
            // degrees points straight up; the push and pop keep the rotation from reaching later
            // draws.
            private void hand(float c, float degrees, float length, float width, int color) {
                GlStateManager.func_179094_E();
                GlStateManager.func_179109_b(c, c, 0);
                GlStateManager.func_179114_b(degrees, 0, 0, 1);
                Render2D.roundedRect(-width / 2, -length, width, length, width / 2, color);
                GlStateManager.func_179121_F();
            }
        });
        // Ekranda çizilmeyen, yalnızca açılıp kapanan modüller.
        Modules.ALL.add(new Module("hitboxes", "Hitbox", "Hitboxes", false, false, 0, 0) {
            // Syncs the render manager's flag with this module's enabled state, calling the setter
            // only when the two differ.
            @Override public void tick(Minecraft mc) {
                if (mc.func_175598_ae() != null && mc.func_175598_ae().func_178634_b() != enabled())
                    mc.func_175598_ae().func_178629_b(enabled());
            }
        });
        // These modules carry no render or tick code here; they are registered with the fourth
        // constructor argument false, unlike the readouts made by text(), and the fifth argument
        // sets whether each starts enabled.
        Modules.ALL.add(new Module("crosshair", "Özel Nişangah", "Custom Crosshair", false, false, 0, 0) {});
        Modules.ALL.add(new Module("foodtooltip", "Yemek Değerleri", "Food Values", false, true, 0, 0) {});
        Modules.ALL.add(new Module("streamer", "Yayıncı Modu", "Streamer Mode", false, false, 0, 0) {});
        Modules.ALL.add(new Module("discord", "Discord Durumu", "Discord Status", false, true, 0, 0) {});
        Modules.ALL.add(new Module("dnzbadge", "DNZ Rozeti", "DNZ Badge", false, true, 0, 0) {});
        Modules.ALL.add(new Module("blockoutline", "Blok Çerçevesi", "Block Outline", false, false, 0, 0) {});
        Modules.ALL.add(new Module("chatheads", "Sohbet Kafaları", "Chat Heads", false, true, 0, 0) {});
    }

    /** HP bilgisi için kullanılan küçük yardımcı. */
    static String health(Entity e) {
        // Health is halved and shown to one decimal, so 17 health prints "8.5❤"; anything that is
        // not an EntityLivingBase, null included, gives an empty string.
        if (e instanceof EntityLivingBase)
            return String.format("%.1f❤", ((EntityLivingBase) e).func_110143_aJ() / 2f);
        return "";
    }
}
