/*
 * Each entry carries the start and end alpha that TechniqueAnimator animates between: FadeIn goes
 * from 0 to 1 and FadeOut from 1 to 0.
 */
package com.yy.peiwan.animations;

/**
 * The view animations TechniqueAnimator can play.
 */
public enum Techniques {
    FadeIn(0f, 1f),
    FadeOut(1f, 0f);

    final float fromAlpha;
    final float toAlpha;

    Techniques(float fromAlpha, float toAlpha) {
        this.fromAlpha = fromAlpha;
        this.toAlpha = toAlpha;
    }
}
