// Stand-in for Forge's net.minecraftforge.fml.common.event.FMLInitializationEvent (1.8.9).
package net.minecraftforge.fml.common.event;

public class FMLInitializationEvent {
}
