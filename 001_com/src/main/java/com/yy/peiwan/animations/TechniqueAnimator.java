/*
 * Builds a one-shot alpha animation. animate picks a Techniques entry, duration sets the length
 * (1000 ms unless changed), and playOn starts an ObjectAnimator between the entry's start and end
 * alpha.
 */
package com.yy.peiwan.animations;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Plays a Techniques animation on a view: TechniqueAnimator.animate(FadeIn).duration(200).playOn(v).
 */
public final class TechniqueAnimator {
    private final Techniques technique;
    private long duration = 1000;

    private TechniqueAnimator(Techniques technique) {
        this.technique = technique;
    }

    public static TechniqueAnimator animate(Techniques technique) {
        return new TechniqueAnimator(technique);
    }

    public TechniqueAnimator duration(long millis) {
        duration = millis;
        return this;
    }

    public ObjectAnimator playOn(View view) {
        if (view == null) {
            // A null view gives a null animator, so callers that keep the result must check it.
            return null;
        }
        // Always starts at fromAlpha, whatever alpha the view has now.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, technique.fromAlpha, technique.toAlpha);
        animator.setDuration(duration);
        animator.start();
        return animator;
    }
}
