/*
 * Base for a floating ImageView that the user drags inside the rectangle bounds and taps for an
 * action. dispatchTouchEvent tracks each gesture in screen coordinates: DOWN records the press
 * point and shows the pressed drawable, MOVE shifts the translation by the finger's movement
 * through moveTo, which clamps to bounds and reports the spot to onPositionChanged, and UP
 * restores the normal drawable and either calls the subclass's onClick or runs snapToEdge. Before
 * Honeycomb, DOWN does its own hit test and touchAccepted gates the rest of the gesture.
 */
package com.tencent.mtt.miniqb.base.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tencent.mtt.miniqb.basemodule.resource.ResourceLoader;

/*
 * Hover Button 的基本操作 – 拖动和点击
 */
@SuppressLint("NewApi")
public abstract class DraggableButton extends ImageView {
    /**
     * Allowed area in the parent's coordinates; moveTo keeps the whole button inside it.
     */
    protected Rect bounds = new Rect();

    /**
     * Screen position of the previous event; each MOVE shifts the button by the change from it.
     */
    protected int lastRawX, lastRawY;

    /**
     * Screen position of the press, compared with the release to tell a tap from a drag.
     */
    protected int downRawX, downRawY;

    /**
     * One tracker per gesture: DOWN recycles any earlier one before obtaining a new one, and
     * CANCEL recycles it.
     */
    private VelocityTracker velocityTracker;

    public DraggableButton(Context context) {
        super(context);
        setBackgroundDrawable(ResourceLoader.getDrawable("x5_midpage_fullscreen_btn_normal"));
    }

    /**
     * Takes a size, not a far corner: setBounds(0, 0, 1080, 1800) gives right 1080 and bottom
     * 1800.
     */
    public void setBounds(int left, int top, int width, int height) {
        bounds.left = left;
        bounds.top = top;
        bounds.right = left + width;
        bounds.bottom = top + height;
    }

    /**
     * Set only by the pre-Honeycomb hit test and cleared on CANCEL; later versions never read it.
     */
    boolean touchAccepted = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // 处理拖动
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Log.d("HoverButton", "ACTION_DOWN");
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                    // 通过坐标判断
                    try {
                        // Compares the touch with the translated box, its vertical range shifted
                        // down by a fixed 48 px; a miss or any throwable returns false and the
                        // gesture is refused.
                        if ((event.getX() > getTranslationX() && event.getX() < getTranslationX() + getWidth())
                                && (event.getY() > getTranslationY() + 48 && event.getY() < 48 + getTranslationY() + getHeight())) {
                            touchAccepted = true;
                        } else {
                            touchAccepted = false;
                            return false;
                        }
                    } catch (Throwable e) {
                        touchAccepted = false;
                        return false;
                    }

                }

                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(event);
                // The press point seeds both pairs so the first MOVE measures from it.
                downRawX = lastRawX = (int) event.getRawX();
                downRawY = lastRawY = (int) event.getRawY();
                setBackgroundDrawable(ResourceLoader.getDrawable("x5_midpage_fullscreen_btn_press"));

                break;


            case MotionEvent.ACTION_UP:
                Log.d("HoverButton", "ACTION_UP");
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB && !touchAccepted) {
                    return false;
                }
                if (velocityTracker != null) {
                    velocityTracker.addMovement(event);
                    // Units of 1000 give pixels per second, the scale snapToEdge's 1300 threshold
                    // is read in.
                    velocityTracker.computeCurrentVelocity(1000);
                }

                setBackgroundDrawable(ResourceLoader.getDrawable("x5_midpage_fullscreen_btn_normal"));

                lastRawX = (int) event.getRawX();
                lastRawY = (int) event.getRawY();

                // Example: press at (100, 100), release at (108, 106) gives 64 + 36 = 100, a tap;
                // release at (112, 100) gives 144, not below 144, so it is a drag and snapToEdge
                // runs.
                int dx = downRawX - lastRawX;
                int dy = downRawY - lastRawY;
                // A release within 12 px of the press point counts as a click
                if (dx * dx + dy * dy < 144) {
                    onClick();
                } else
                    snapToEdge();
                break;

            case MotionEvent.ACTION_CANCEL:
                Log.d("HoverButton", "ACTION_CANCEL");
                setBackgroundDrawable(ResourceLoader.getDrawable("x5_midpage_fullscreen_btn_normal"));
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                touchAccepted = false;
                break;

            case MotionEvent.ACTION_MOVE:
                Log.d("HoverButton", "ACTION_MOVE");
                // Clearing gravity lets the translation alone place the button; the cast assumes a
                // FrameLayout parent.
                FrameLayout.LayoutParams lp = (android.widget.FrameLayout.LayoutParams)getLayoutParams();
                lp.gravity = Gravity.NO_GRAVITY;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB && !touchAccepted) {
                    return false;
                }
                if (velocityTracker != null)
                    velocityTracker.addMovement(event);

                int rawX = (int) event.getRawX(), rawY = (int) event.getRawY();

                // Example: translation X 500, last raw X 300 and raw X 320 give moveTo(520, ...),
                // which moveTo then clamps.
                moveTo((int) getTranslationX() + (rawX - lastRawX), (int) getTranslationY() + (rawY - lastRawY));

                lastRawX = rawX;
                lastRawY = rawY;
                break;
        }

        // Every event still goes through the normal dispatch, so onTouchEvent decides whether the
        // view keeps the gesture.
        return super.dispatchTouchEvent(event);
    }

    /*
     * Click callback.
     */
    protected abstract void onClick();

    /*
     * 利用 velocityTracker 的速度追踪功能，计算拖动手势释放后浮动按钮的目标位置
     * （计算出的目标位置目前未被使用，按钮不会移动）
     */
    protected void snapToEdge() {
        // The axis not chosen below keeps destination 0.
        int destX = 0, destY = 0;
        int velocityX = 0, velocityY = 0, velocity = 0;
        // Without a tracker the speed stays 0 and the nearest-edge branch runs.
        if (velocityTracker != null) {
            velocityX = (int) velocityTracker.getXVelocity();
            velocityY = (int) velocityTracker.getYVelocity();
            velocity = (int) Math.sqrt(velocityX * velocityX + velocityY * velocityY);
        }

        int translationX = 0, translationY = 0;
        // Before Honeycomb both translations read as 0, matching moveTo, which sets none there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            translationX = (int) getTranslationX();
            translationY = (int) getTranslationY();
        }

        // Calculate the destination
        if (velocity > 1300) {
            // Fast enough: destination on the edge along the velocity
            if (velocityX == 0) {
                if (velocityY > 0) {
                    destY = bounds.bottom - getHeight();
                } else {
                    destY = bounds.top;
                }
            } else if (velocityY == 0) {
                if (velocityX > 0) {
                    destX = bounds.right - getWidth();
                } else {
                    destX = bounds.left;
                }
            } else {
                // Diagonal fling: distances to the edges the velocity points at; where the motion
                // line meets each edge decides which edge is reached first.
                int distX = 0, distY = 0;
                if (velocityX > 0) {
                    distX = bounds.right - translationX;
                } else {
                    distX = translationX - bounds.left;
                }
                if (velocityY > 0) {
                    distY = bounds.bottom - getHeight() - translationY;
                } else {
                    distY = translationY - bounds.top;
                }

                // Example: translation (100, 100), bounds 0..1000 by 0..2000, height 100, velocity
                // (1000, 1000): distX 900, distY 1800, xOnYEdge 1800 exceeds 900, so the right
                // edge wins with destX = right - width and destY = 100 + 900 = 1000.
                int xOnYEdge = (int)Math.abs(distY * ((float)velocityX / velocityY));
                int yOnXEdge = (int)Math.abs(distX * ((float)velocityY / velocityX));
                if (xOnYEdge > distX) {
                    if (velocityX > 0) {
                        destX = bounds.right - getWidth();
                    } else {
                        destX = bounds.left;
                    }

                    if (velocityY > 0) {
                        destY = translationY + yOnXEdge;
                    } else {
                        destY = translationY - yOnXEdge;
                    }
                } else {
                    if (velocityX > 0) {
                        destX = translationX + xOnYEdge;
                    } else {
                        destX = translationX - xOnYEdge;
                    }

                    if (velocityY > 0) {
                        destY = bounds.bottom - getHeight();
                    } else {
                        destY = bounds.top;
                    }
                }
            }
        } else {
            // Too slow: destination on the nearest edge
            int leftM = translationX - bounds.left;
            // The axis with the smaller minimum margin wins. Example: left 50, right 800, top 300,
            // bottom 1500 gives 50 against 300, so destX = bounds.left.
            int rightM = bounds.right - getWidth() - translationX;
            int topM = translationY - bounds.top;
            int bottomM = bounds.bottom - getHeight() - translationY;
            if (Math.min(leftM, rightM) > Math.min(topM, bottomM)) {
                if (topM < bottomM) {
                    destY = bounds.top;
                } else {
                    destY = bounds.bottom - getHeight();
                }
            } else {
                if (leftM < rightM) {
                    destX = bounds.left;
                } else {
                    destX = bounds.right - getWidth();
                }
            }
        }
    }

    /*
     * Notify its subclass that its position changed
     */
    protected void onPositionChanged(int newX, int newy) {

    }

    /*
     * Restore its position last time. If there's no saved position, put it at its bottom-right corner
     */
    protected void restorePosition() {

    }


    protected void moveTo(int newX, int newY) {
        // Example: bounds 0..1080, width 100, newX 1050 becomes 980; a negative newX becomes 0.
        if (newX < bounds.left) {
            newX = bounds.left;
        } else if (getWidth() + newX > bounds.right) {
            newX = bounds.right - getWidth();
        }
        if (newY < bounds.top) {
            newY = bounds.top;
        } else if (getHeight() + newY > bounds.bottom) {
            newY = bounds.bottom - getHeight();
        }

        // Before Honeycomb nothing moves, but onPositionChanged still receives the clamped values.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setTranslationX(newX);
            setTranslationY(newY);
        }
        onPositionChanged(newX, newY);
        invalidate();
    }
}
