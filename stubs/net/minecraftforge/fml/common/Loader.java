// Stand-in for Forge's net.minecraftforge.fml.common.Loader (1.8.9): makes the mod class's
// instance and hands its @Mod.EventHandler methods the init event.
package net.minecraftforge.fml.common;

import java.lang.reflect.Method;

import net.minecraftforge.fml.common.event.FMLInitializationEvent;

public class Loader {
    public static Object loadMod(String className) throws Exception {
        Class<?> type = Class.forName(className);
        if (!type.isAnnotationPresent(Mod.class)) throw new IllegalArgumentException(className + " has no @Mod");
        Object mod = type.newInstance();
        FMLInitializationEvent init = new FMLInitializationEvent();
        for (Method m : type.getMethods()) {
            if (m.isAnnotationPresent(Mod.EventHandler.class) && m.getParameterTypes().length == 1
                    && m.getParameterTypes()[0].isInstance(init)) m.invoke(mod, init);
        }
        return mod;
    }
}
