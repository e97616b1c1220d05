/*
 * Wraps the ViewPropertyAnimator of one view so its calls can be chained. animate(view) takes the
 * view's animator, each setter passes its value straight to that animator and returns the same
 * builder, and start or cancel end the chain. View.animate() hands back the view's single
 * animator, so two builders made for one view change the same animation.
 */
package com.tencent.mtt.miniqb.uifw2.base.ui.animation.builder;

import android.animation.TimeInterpolator;
import android.view.View;
import android.view.ViewPropertyAnimator;

/** A chainable view animation over ViewPropertyAnimator. */
public class ViewAnimationBuilder {
    private final ViewPropertyAnimator animator;

    /**
     * Private, so animate is the only way to get a builder.
     */
    private ViewAnimationBuilder(View view) {
        this.animator = view.animate();
    }

    public static ViewAnimationBuilder animate(View view) {
        return new ViewAnimationBuilder(view);
    }

    public ViewAnimationBuilder setDuration(long duration) {
        animator.setDuration(duration);
        return this;
    }

    public ViewAnimationBuilder withLayer() {
        animator.withLayer();
        return this;
    }

    public ViewAnimationBuilder setInterpolator(TimeInterpolator interpolator) {
        animator.setInterpolator(interpolator);
        return this;
    }

    public ViewAnimationBuilder withEndAction(Runnable action) {
        animator.withEndAction(action);
        return this;
    }

    public ViewAnimationBuilder withStartAction(Runnable action) {
        animator.withStartAction(action);
        return this;
    }

    /**
     * Sets the absolute target offset, not a change from the current one.
     */
    public ViewAnimationBuilder translationX(float x) {
        animator.translationX(x);
        return this;
    }

    public ViewAnimationBuilder translationY(float y) {
        animator.translationY(y);
        return this;
    }

    public ViewAnimationBuilder alpha(float alpha) {
        animator.alpha(alpha);
        return this;
    }

    /**
     * A ViewPropertyAnimator also starts by itself on the next frame, so this call only makes it
     * begin at once.
     */
    public void start() {
        animator.start();
    }

    public void cancel() {
        animator.cancel();
    }
}
