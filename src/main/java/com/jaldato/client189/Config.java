/*
 * Loads module settings from a pretty-printed JSON file under the game directory once, on the
 * first get(), and save() writes the whole map back. All callers share that single instance. Each
 * module name maps to a ModuleState holding its enabled flag, position, scale and a free-form
 * string value.
 */
package com.jaldato.client189;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;

public final class Config {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static Config instance;
    public Map<String, ModuleState> modules = new LinkedHashMap<>();

    public static class ModuleState {
        public boolean enabled;
        public float x, y;
        public float scale = 1f;
        /**
         * Each module reads this value itself, e.g. the block outline stores its color index here
         * as text.
         */
        public String value = "";
    }

    private static File file() {
        return new File(Minecraft.func_71410_x().field_71412_D, "config/dnzclient.json");
    }

    public static Config get() {
        if (instance == null) {
            instance = new Config();
            File f = file();
            if (f.exists()) {
                try (Reader reader = new FileReader(f)) {
                    Config loaded = GSON.fromJson(reader, Config.class);
                    // A file that parses to null or has no modules map is ignored, so modules is
                    // never null after a load.
                    if (loaded != null && loaded.modules != null)
                        instance = loaded;
                } catch (Exception e) {
                    // keep defaults on corrupt config
                }
            }
        }
        return instance;
    }

    public void save() {
        try {
            File f = file();
            // Creates the config folder on first save; any write error is swallowed.
            f.getParentFile().mkdirs();
            try (Writer writer = new FileWriter(f)) {
                GSON.toJson(this, writer);
            }
        } catch (Exception e) {
            // non-fatal
        }
    }

}
