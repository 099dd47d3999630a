/*
 * Keeps one shared frame delta, refreshed by frame(), and eases values toward targets with
 * exponential smoothing, so the speed of motion follows elapsed seconds rather than frame count.
 */
package com.jaldato.client189;

/** Seconds-based frame-rate independent easing for renderer animations. */
public final class Anim {
    private static long last = System.nanoTime();
    private static float dt = 1f / 60f;

    private Anim() {}

    // once per frame
    public static void frame() {
        long now = System.nanoTime();
        // The delta is capped at 0.1 s, so after a stall approach() doesn't jump straight to the
        // target.
        dt = Math.min(0.1f, (now - last) / 1_000_000_000f);
        last = now;
    }

    public static float approach(float value, float target) {
        return approach(value, target, 14f);
    }

    public static float approach(float value, float target, float speed) {
        // This is the fraction of the gap covered in this frame. At speed 14 and dt 1/60, t = 1 -
        // e^-0.233 ≈ 0.21.
        float t = 1f - (float) Math.exp(-speed * dt);
        float v = value + (target - value) * t;
        // Exponential easing never lands exactly on the target, so values within 0.002 of it snap
        // to it.
        return Math.abs(v - target) < 0.002f ? target : v;
    }
}
