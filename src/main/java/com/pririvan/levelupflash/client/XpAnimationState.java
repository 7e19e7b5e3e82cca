package com.pririvan.levelupflash.client;

import com.pririvan.levelupflash.config.LevelUpFlashConfig;

/**
 * Eases the displayed XP bar fill toward the real progress, using the frame
 * time and the configured smoothing speed.
 */
public final class XpAnimationState {

    private XpAnimationState() {}

    private static float target = 0f;     // last real progress, set each client tick
    /**
     * The -1 sentinel makes the first sample snap displayed to the real value.
     */
    private static float displayed = -1f; // smoothed value drawn
    private static long lastNanos = 0L;

    /** Called each client tick with the engine's current experienceProgress. */
    public static void setTarget(float realProgress) {
        if (displayed < 0) displayed = realProgress; // start in sync
        target = realProgress;
        // Drops snap instantly; only rises are animated.
        if (target < displayed) displayed = target;  // reset / death / loaded
    }

    /**
     * Advances the smoothed value toward the target by a fraction proportional
     * to the elapsed frame time, and returns it.
     */
    public static float getDisplayed() {
        long now = System.nanoTime();
        // The first call measures dt as zero.
        if (lastNanos == 0L) lastNanos = now;
        float dt = (now - lastNanos) / 1_000_000_000f;
        lastNanos = now;
        if (dt > 0.1f) dt = 0.1f; // clamp after a stutter

        float speed = LevelUpFlashConfig.get().smoothXpSpeed;
        // At speed 10 with a 16ms frame, 16% of the gap closes. The clamp to 1 keeps a high speed
        // from overshooting.
        float step = Math.min(1f, dt * speed); // fraction of the gap closed this frame
        displayed += (target - displayed) * step;

        // Never let the fill exceed the real target: it only lags behind or
        // catches up.
        if (displayed > target) displayed = target;
        if (displayed < 0f) displayed = 0f;
        return displayed;
    }
}
