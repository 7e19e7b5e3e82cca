package com.pririvan.levelupflash.client;

import com.pririvan.levelupflash.config.LevelUpFlashConfig;

import java.util.Random;

/**
 * Tracks the active level-up flash timing and a burst of sparkles.
 *
 * The alpha uses a fast attack and an ease-out decay: it peaks shortly after
 * the level increases and then fades out.
 */
public final class FlashState {

    private FlashState() {}

    private static long triggerNanos = 0L;

    /**
     * Re-triggering during a flash restarts the timing and re-randomises the sparkles.
     */
    public static void trigger() {
        triggerNanos = System.nanoTime();
        regenSparkles();
    }

    /** Normalized 0..1 progress, or -1 when not flashing. */
    public static float getProgress() {
        return rawT();
    }

    /** Raw 0..1 progress, or -1 when no flash is active. */
    private static float rawT() {
        if (triggerNanos == 0L) return -1f;
        // The minimum of 1 avoids division by zero when the configured duration is 0 or negative.
        long durMs = Math.max(1, LevelUpFlashConfig.get().flashDurationMs);
        float t = (System.nanoTime() - triggerNanos) / 1_000_000f / durMs;
        // triggerNanos is never cleared; a finished flash is detected by elapsed time alone.
        if (t >= 1f) return -1f;
        return t;
    }

    private static final float ATTACK  = 0.06f;   // fraction of duration spent fading in
    private static final Random RND = new Random();

    // Sparkle particles (parallel arrays, rebuilt each level-up).
    private static float[] sdx = new float[0], sdy = new float[0], salpha = new float[0];
    private static int[]   ssize = new int[0];

    private static void regenSparkles() {
        // 10 to 16 sparkles per burst.
        int count = 10 + RND.nextInt(7);
        sdx = new float[count]; sdy = new float[count];
        ssize = new int[count]; salpha = new float[count];
        for (int i = 0; i < count; i++) {
            double ang = RND.nextDouble() * Math.PI * 2;
            // Radius is 28 to 143px before the vertical squash by 0.42.
            double rad = 28 + RND.nextDouble() * 115;
            sdx[i] = (float) (Math.cos(ang) * rad);          // offset from the centre
            sdy[i] = (float) (Math.sin(ang) * rad * 0.42);   // slight flattening
            // One sparkle in four is drawn at size 2.
            ssize[i] = RND.nextInt(4) == 0 ? 2 : 1;
            salpha[i] = 0.55f + RND.nextFloat() * 0.45f;       // per-spark brightness
        }
    }

    public static int   sparkCount()         { return sdx.length; }
    public static float sparkDx(int i)       { return sdx[i]; }
    public static float sparkDy(int i)       { return sdy[i]; }
    public static int   sparkSize(int i)     { return ssize[i]; }
    public static float sparkAlpha(int i)    { return salpha[i]; }

    /** 0..1 overlay alpha, or 0 when not flashing. Fast ease-in, ease-out fade. */
    public static float getAlpha() {
        float t = rawT();
        if (t < 0) return 0f;
        // At t=ATTACK both branches give 1, so alpha is continuous. For example, t=0.53 gives
        // td=0.5 and alpha=0.125.
        if (t < ATTACK) {
            float r = t / ATTACK;
            return r * (2f - r);                      // rise in (ease-out quad)
        }
        float td = (t - ATTACK) / (1f - ATTACK);      // 0..1 over the fade-out
        float k = 1f - td;                            // linear inverse
        return k * k * k;                             // cubic ease-out decay
    }
}
