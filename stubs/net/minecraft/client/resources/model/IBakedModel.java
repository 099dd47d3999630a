// Stand-in for the host's net.minecraft.client.resources.model.IBakedModel (Minecraft 1.8.9).
package net.minecraft.client.resources.model;

public interface IBakedModel {
}
