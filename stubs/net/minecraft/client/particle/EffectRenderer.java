// Stand-in for the host's net.minecraft.client.particle.EffectRenderer (Minecraft 1.8.9): four
// layers, each with an opaque and a translucent list.
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;

public class EffectRenderer {
    @SuppressWarnings("unchecked")
    private List<EntityFX>[][] field_78876_b = new List[4][];

    public EffectRenderer() {
        for (int i = 0; i < 4; i++) field_78876_b[i] = new List[] {new ArrayList<EntityFX>(), new ArrayList<EntityFX>()};
    }

    public void addEffect(EntityFX effect) {
        field_78876_b[0][0].add(effect);
    }

    public void renderParticles(Entity viewer, float partialTicks) {
    }
}
