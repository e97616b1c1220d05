/*
 * Builds the target view's background as a StateListDrawable, either from resource keys for the
 * normal, pressed and disabled looks or from a bitmap or drawable handed in directly. setImages
 * stores the keys and calls refresh. refresh loads the normal drawable at once, and loads the
 * pressed and disabled drawables only when the view is already in that state or the SDK is below
 * 16. updateState then combines whatever was loaded into a ColorStateDrawable. On SDK 16 and up,
 * onPressedChanged and onEnabledChanged load the missing drawable when it is first needed and
 * rebuild it; the pressedLoaded and disabledLoaded flags keep each load to once per refresh. Both
 * state drawable kinds re-apply tintColor as a SRC_ATOP color filter on every state change, and a
 * DividerWidget view is handed each new drawable.
 */
package com.tencent.mtt.miniqb.uifw2.base.ui.widget;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.StateSet;
import android.view.View;
import com.tencent.mtt.miniqb.basemodule.resource.ResourceLoader;
import com.tencent.mtt.miniqb.uifw2.base.ui.util.DeviceUtil;
import com.tencent.mtt.miniqb.uifw2.base.ui.util.DrawableUtil;
import com.tencent.mtt.miniqb.uifw2.base.ui.util.TintDrawable;

/**
 * 处理Button背景，支持Tint和Rect
 */

public class ButtonBackground extends BaseWidget {
    /**
     * Marks width or height as not given; setBitmap and setDrawable rescale only when neither
     * still holds this value.
     */
    public static int UNSET = Integer.MIN_VALUE;

    /**
     * The background currently in use. setStateDrawable and updateState replace it with a new
     * object, and updateState sets it to null when there is nothing left to show.
     */
    private StateListDrawable stateDrawable;

    /**
     * Per-state drawables loaded from the keys. refresh clears them, and updateState adds each
     * non-null one to a new ColorStateDrawable.
     */
    private Drawable normalDrawable;
    private Drawable pressedDrawable;
    private Drawable disabledDrawable;

    // 自带图片
    public Bitmap bitmap = null;
    /**
     * Set by setDrawable and setStateDrawable. While this or bitmap is non-null, updateState keeps
     * the current stateDrawable even when no key-based drawable was loaded.
     */
    public Drawable drawable = null;
    /**
     * Target size for setBitmap and setDrawable; scaling also needs both values to be positive.
     */
    public int width = UNSET;
    public int height = UNSET;

    /**
     * Make loadPressed and loadDisabled run at most once between two refresh calls, even if the
     * view toggles state many times.
     */
    private boolean pressedLoaded = false;
    private boolean disabledLoaded = false;
    /**
     * When it is not EMPTY, the pressed state of both state drawables filters with this key's
     * color, or with a blend of it and tintColor.
     */
    private String tintKey = EMPTY;

    /**
     * Bounds of the previous stateDrawable, copied onto its replacement in updateState so the new
     * drawable keeps the same drawing rect.
     */
    private Rect bounds = null;

    /**
     * 构造函数
     */
    public ButtonBackground(View target, boolean sharedTint) {
        super(target, sharedTint);
    }

    // images
    private String normalImage = EMPTY;
    private String normalColorKey = EMPTY;
    private String pressedImage = EMPTY;
    private String pressedColorKey = EMPTY;
    private String disabledImage = EMPTY;
    /**
     * 255 means no alpha effect. Any other value is the disabled-state alpha in
     * ColorStateDrawable, and it also lets loadDisabled fall back to the normal image.
     */
    private int alpha = 255;

    /**
     * 设置三个图片
     */
    public void setImages(String normal, String normalColor,
                          String pressed, String pressedColor,
                          String disabled, int alpha) {
        normalImage = normal;
        normalColorKey = normalColor;
        this.pressedImage = pressed;
        this.pressedColorKey = pressedColor;
        this.disabledImage = disabled;
        this.alpha = alpha;
        // refresh throws away drawables loaded from the old keys, so the new keys take effect at
        // once.
        refresh();
    }

    @Override
    public void setTint(int color) {
        super.setTint(color);
        if(stateDrawable != null) {
            // A tintColor of Integer.MAX_VALUE means no tint, so the filter is cleared rather than
            // set.
            if(tintColor == Integer.MAX_VALUE) {
                stateDrawable.clearColorFilter();
            } else {
                stateDrawable.setColorFilter(tintColor,
                        PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    /**
     * 刷新，处理颜色变换效果
     */
    public void refresh() {
        // Resetting the flags lets loadPressed and loadDisabled read the current keys again
        // instead of skipping.
        pressedLoaded = false;
        disabledLoaded = false;
        normalDrawable = null;
        pressedDrawable = null;
        disabledDrawable = null;
        // 载入正常图片
        loadNormal();
        // SDK 16以前,需要自己载入pressed图片
        if(view.isPressed() ||
                view.isSelected() ||
                DeviceUtil.getSdkVersion() < Build.VERSION_CODES.JELLY_BEAN) {
            // Below SDK 16 onPressedChanged does nothing, so the pressed drawable has to exist
            // before updateState. A view that is already pressed or selected also needs it now.
            loadPressed();
        }
        // SDK 16以前,需要自己载入disable图片
        if(!view.isEnabled() || DeviceUtil.getSdkVersion() < Build.VERSION_CODES.JELLY_BEAN) {
            // The same applies for the disabled drawable: load it now if the SDK is below 16 or
            // the view is already disabled.
            loadDisabled();
        }
        // 更新到stateDrawable
        updateState();
    }

    /**
     * A color key whose color resolves to non-zero tints the normal image's bitmap with that
     * color. Otherwise the normal image is used as a plain drawable. For example, a key resolving
     * to 0 behaves as if no key were set.
     */
    private void loadNormal() {
        Bitmap bitmap = null;
        if (!normalColorKey.equals(EMPTY) && ResourceLoader.getColor(normalColorKey) != 0) {
            if (width != UNSET && height != UNSET) {
                normalDrawable = DrawableUtil.tintedBitmap(bitmap != null ? bitmap : ResourceLoader.getBitmap(normalImage), ResourceLoader.getColor(normalColorKey));
            } else {
                normalDrawable = DrawableUtil.tintedBitmap(bitmap != null ? bitmap : ResourceLoader.getBitmap(normalImage), ResourceLoader.getColor(normalColorKey));
            }
        } else  if (width != UNSET && height != UNSET) {
            normalDrawable = ResourceLoader.getDrawable(normalImage);
        } else {
            normalDrawable = ResourceLoader.getDrawable(normalImage);
        }
    }

    /**
     * 指定bitmap作为背景
     */
    public void setBitmap(Bitmap bitmap) {
        // 设置Bitmap
        if (bitmap != null && !bitmap.isRecycled()) {
            // 缩放到指定尺寸
            if (width != UNSET && height != UNSET) {
                // Example: a 200x100 bitmap with width 100 and height 50 is replaced by a scaled
                // 100x50 copy. A bitmap that already matches is used as is.
                if (bitmap.getWidth() != width || bitmap.getHeight() != height) {
                    try {
                        // Only a source and target with positive size are scaled. On OutOfMemoryError the
                        // unscaled bitmap is kept.
                        if (bitmap.getWidth() > 0 && bitmap.getHeight() > 0 && width > 0 && height > 0) {
                            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                        }
                    } catch (OutOfMemoryError oom) {}
                }
            }
            // A null or recycled bitmap never reaches this point, so the previous background
            // stays. The -1 and 255 passed next select tintKey shading when pressed and no alpha
            // change when disabled.
            this.bitmap = bitmap;
            // 更新stateDrawable
            setStateDrawable(new BitmapDrawable(
                    view.getContext().getResources(), this.bitmap),-1,255);
        }
    }

    /**
     * 指定Drawable作为背景
     */
    public void setDrawable(Drawable drawable) {
        // 缩放到指定尺寸
        if(drawable != null && drawable instanceof BitmapDrawable
                && width != UNSET && height != UNSET && width > 0 && height > 0
                && (drawable.getIntrinsicWidth() != width ||
                drawable.getIntrinsicHeight() != height)) {
            // Only a BitmapDrawable whose intrinsic size differs from a positive width and height
            // is rescaled. Other drawables are used as given.
            Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
            // A zero-area source is not scaled, and the unscaled drawable is kept.
            if(bitmap != null && !bitmap.isRecycled() && bitmap.getWidth() * bitmap.getHeight() != 0) {
                try {
                    Bitmap rect = Bitmap.createScaledBitmap(bitmap, width, height, true);
                    drawable = new BitmapDrawable(
                            view.getContext().getResources(),rect);
                } catch (OutOfMemoryError oom) {
                    // 内存不足就不缩放了
                }
            }
        }
        // 保持snapshot
        this.drawable = drawable;
        // 更新组合效果
        setStateDrawable(this.drawable,-1,255);
    }

    /**
     * 判断是否有自定义图片效果
     */
    public boolean hasCustomImages() {
        // Any key field not holding EMPTY, or an alpha other than 255, counts as a custom look.
        return (normalImage != EMPTY || normalColorKey != EMPTY ||
                pressedImage != EMPTY || pressedColorKey != EMPTY ||
                disabledImage != EMPTY || alpha != 255);
    }

    /**
     * 设置stateDrawable，用于设置按钮的背景
     * @param drawable drawable
     * @param normalAlpha 按下时的alpha，-1表示按tintKey着色
     * @param pressedAlpha 禁用时的alpha
     * @see StateListDrawable#onStateChange(int[])
     */
    public void setStateDrawable(Drawable drawable, final int normalAlpha, final int pressedAlpha) {
        // This replaces the background with one that holds only the normal state. The pressed and
        // disabled looks come only from alpha or a color filter, applied in onStateChange from
        // normalAlpha and pressedAlpha.
        this.drawable = drawable;
        // create new
        stateDrawable = new StateListDrawable() {
            // Remembers the last alpha set from outside, so onStateChange can restore it before
            // applying an alpha for a single state.
            int alpha = 255;
             @Override
             public void setAlpha(int a) {
                 super.setAlpha(a);
                 this.alpha = a;
             }
             @Override
             protected boolean onStateChange(int states[]) {
                 // Restore the outside alpha first, so an alpha set for the pressed or disabled
                 // state does not remain after the state ends.
                 super.setAlpha(alpha);
                 if(states != null && states.length > 0 &&
                         StateSet.stateSetMatches(STATE_DISABLED, states)) {
                     // 禁用状态，这里采用alpha模式,所以不需要在切换到STATE_DISABLED时，设置image
                     if(pressedAlpha != 255) {
                         super.setAlpha(pressedAlpha);
                     }
                 } else if(states != null && states.length > 0 &&
                         StateSet.stateSetMatches(STATE_PRESSED, states)) {
                     // 这里只是设置alpha。image会在onPressedChanged进行修改
                     if (normalAlpha == -1) {
                         // 设置dark alpha
                         if(!tintKey.equals(EMPTY)) {
                             if(tintColor == Integer.MAX_VALUE) {
                                 setColorFilter(ResourceLoader.getColor(tintKey),
                                         PorterDuff.Mode.SRC_ATOP);
                             } else {
                                 int a_bottom = Color.alpha(tintColor);
                                 int a_top = Color.alpha(ResourceLoader.getColor(tintKey));
                                 // Alpha of the tintKey color laid over tintColor:
                                 // 1-(1-bottom)(1-top). Example: both alphas at 128 give
                                 // (1-0.498*0.498)*255 = 191.
                                 int a_result = (int)((1.0f - (1.0f - (float) a_bottom / (float) 255.0) * (1.0f - (float) a_top / (float) 255.0)) * 255.0f);

                                // Each channel is top + bottom * (1 - top alpha). Example: top red
                                // 100 with alpha 128 over bottom red 200 gives 100 + 200*0.498 =
                                // 199.
                                int r_result = (int) (Color.red(ResourceLoader.getColor(tintKey)) + Color.red(tintColor) * (1 - Color.alpha(ResourceLoader.getColor(tintKey)) / 255f));

                                 int g_result = (int) (Color.green(ResourceLoader.getColor(tintKey)) + Color.green(tintColor) * (1 - Color.alpha(ResourceLoader.getColor(tintKey)) / 255f));

                                  int b_result = (int) (Color.blue(ResourceLoader.getColor(tintKey)) + Color.blue(tintColor) * (1 - Color.alpha(ResourceLoader.getColor(tintKey)) / 255f));

                                 int final_color = Color.argb(a_result, r_result, g_result, b_result);
                                 setColorFilter(final_color,
                                         PorterDuff.Mode.SRC_ATOP);
                             }
                         }


                     } else if (normalAlpha != 255) {
                         // 设置自定义加深效果
                         super.setAlpha(normalAlpha);
                     }
                 } else {
                     // normal
                     // 重设tintColor
                     if(tintColor == Integer.MAX_VALUE) {
                         clearColorFilter();
                     } else {
                         setColorFilter(tintColor,
                                 PorterDuff.Mode.SRC_ATOP);
                     }
                 }
                 // The parent call picks the child drawable for the new state, after the alpha and
                 // filter have been set.
                 return super.onStateChange(states);
             }
         };
        if(drawable != null) {
            stateDrawable.addState(STATE_NORMAL, drawable);
        }

        // The filter starts out matching tintColor, so the first draw is tinted before any state
        // change happens.
        if(tintColor == Integer.MAX_VALUE) {
            stateDrawable.clearColorFilter();
        } else {
            stateDrawable.setColorFilter(tintColor,
                    PorterDuff.Mode.SRC_ATOP);
        }
        // Only DividerWidget views receive the drawable here. For any other view it is only
        // reachable through getStateDrawable.
        if(view instanceof DividerWidget) {
            ((DividerWidget)view).setStateBackground(stateDrawable); // 兼容一般Drawable
        }
    }

    /**
     * This goes through the overridden setAlpha, so the value is also restored on later state
     * changes.
     */
    public void setAlphaValue (int alpha) {
        if (stateDrawable != null) {
            stateDrawable.setAlpha(alpha);
        }
    }

    public StateListDrawable getStateDrawable (){
        return stateDrawable;
    }


    /**
     * View Enable状态改变时，回调
     */
    @Override
    public void onEnabledChanged(boolean enabled) {
        // 重新匹配图片
        if(DeviceUtil.getSdkVersion() >= Build.VERSION_CODES.JELLY_BEAN && !enabled) {
            // Only the switch to disabled on SDK 16 and up loads and rebuilds. Re-enabling keeps
            // the current drawable, whose normal entry already matches.
            super.onEnabledChanged(enabled);
            loadDisabled();
            updateState();
        }
    }

    /**
     * Priority: disabledImage first. If it is EMPTY and alpha is not 255, the normal image is
     * used, tinted by normalColorKey when that key is set. Otherwise no disabled drawable is made.
     * The tint goes through DrawableUtil.tintedBitmap when a size is set, and through tintBitmap
     * when it is not.
     */
    private void loadDisabled() {
        if(!disabledLoaded) {
            disabledLoaded = true;
            Bitmap bitmap = null;
            // 按disable效果,有如下几种选择
            // 1. 自定义图片
            if(!disabledImage.equals(EMPTY)) {
                if (width != UNSET && height != UNSET) {
                    disabledDrawable = ResourceLoader.getDrawable(disabledImage);
                } else {
                    disabledDrawable = ResourceLoader.getDrawable(disabledImage);
                }
            } else {
            // 2. alpha模式
                if(alpha != 255) {
                    if (!normalColorKey.equals(EMPTY)) {
                        if (width != UNSET && height != UNSET) {
                            disabledDrawable = DrawableUtil.tintedBitmap(bitmap != null ? bitmap : ResourceLoader.getBitmap(normalImage), ResourceLoader.getColor(normalColorKey));
                        } else {
                            disabledDrawable = tintBitmap(bitmap != null ? bitmap : ResourceLoader.getBitmap(normalImage), ResourceLoader.getColor(normalColorKey));
                        }
                    } else if (width != UNSET && height != UNSET) {
                        disabledDrawable = ResourceLoader.getDrawable(normalImage);
                    } else {
                        disabledDrawable = ResourceLoader.getDrawable(normalImage);
                    }
                }
            }
        }
    }

    /**
     * 给drawable tint上颜色
     * @param tint 颜色值
     */
    public Drawable tintDrawable(Drawable drawable, int tint) {
        if (drawable == null) {
            return null;
        }
        // mutate() gives the drawable its own state, so the tint does not spread to other
        // drawables built from the same resource.
        return new TintDrawable(drawable.mutate(), tint);
    }

    /**
     * 给Bitmap tint上颜色
     * @param tint 颜色值
     */
    public Drawable tintBitmap(Bitmap bitmap, int tint) {
        return tintDrawable(new BitmapDrawable(view.getContext().getResources(), bitmap), tint);
    }

    /**
     * View Pressed状态改变时，回调
     */
    @Override
    public void onPressedChanged(boolean pressed) {
        // Below SDK 16 this does nothing; refresh already loaded the pressed drawable eagerly.
        if(DeviceUtil.getSdkVersion() >= Build.VERSION_CODES.JELLY_BEAN) {
            super.onPressedChanged(pressed);
            loadPressed();
            updateState();

        }
    }

    /**
     * Priority: pressedImage first, then the normal image tinted with pressedColorKey's color.
     * With neither set, no pressed drawable is made and the pressed state shows the normal entry.
     */
    private void loadPressed() {
        if (!pressedLoaded) {
            pressedLoaded = true;
            Drawable drawable = null;
            if (!pressedImage.equals(EMPTY)) {

                if (width != UNSET && height != UNSET) {
                    pressedDrawable = ResourceLoader.getDrawable(pressedImage);
                } else {
                    pressedDrawable = ResourceLoader.getDrawable(pressedImage);
                }
            } else if (!pressedColorKey.equals(EMPTY)) {
                if (width != UNSET && height != UNSET) {
                    pressedDrawable = DrawableUtil.tintedDrawable(drawable != null ? drawable : ResourceLoader.getDrawable(normalImage), ResourceLoader.getColor(pressedColorKey));
                } else {
                    pressedDrawable = DrawableUtil.tintedDrawable(drawable != null ? drawable : ResourceLoader.getDrawable(normalImage), ResourceLoader.getColor(pressedColorKey));
                }
            }
        }
    }

    /**
     * 根据当前状态更新
     */
    public class ColorStateDrawable extends StateListDrawable {

        int alpha = 255;

        @Override
        public void setAlpha(int a) {
            super.setAlpha(a);
            this.alpha = a;
        }

        @Override
        protected boolean onStateChange(int states[]) {
            super.setAlpha(alpha);
            if (states != null && states.length > 0 &&
                    StateSet.stateSetMatches(STATE_DISABLED, states)) {
                // 禁用状态，这里采用alpha模式,所以不需要在切换到STATE_DISABLED时，设置image
                if (ButtonBackground.this.alpha != 255) {
                    // The outer field is named in full because the inner alpha field hides it.
                    super.setAlpha(ButtonBackground.this.alpha);
                }
            } else if (states != null && states.length > 0 &&
                    StateSet.stateSetMatches(STATE_PRESSED, states)) {
                // 这里只是设置alpha。image会在onPressedChanged进行修改
                // 设置dark alpha
                if (!tintKey.equals(EMPTY)) {
                    if (tintColor == Integer.MAX_VALUE) {
                        setColorFilter(ResourceLoader.getColor(tintKey),
                                PorterDuff.Mode.SRC_ATOP);
                    } else {
                        int a_bottom = Color.alpha(tintColor);
                        int a_top = Color.alpha(ResourceLoader.getColor(tintKey));
                        int a_result = (int) ((1.0f - (1.0f - (float) a_bottom / (float) 255.0) * (1.0f - (float) a_top / (float) 255.0)) * 255.0f);

                        int r_result = (int) (Color.red(ResourceLoader.getColor(tintKey)) + Color.red(tintColor) * (1 - Color.alpha(ResourceLoader.getColor(tintKey)) / 255f));

                        int g_result = (int) (Color.green(ResourceLoader.getColor(tintKey)) + Color.green(tintColor) * (1 - Color.alpha(ResourceLoader.getColor(tintKey)) / 255f));

                        int b_result = (int) (Color.blue(ResourceLoader.getColor(tintKey)) + Color.blue(tintColor) * (1 - Color.alpha(ResourceLoader.getColor(tintKey)) / 255f));

                        int final_color = Color.argb(a_result, r_result, g_result, b_result);
                        setColorFilter(final_color,
                                PorterDuff.Mode.SRC_ATOP);
                    }
                }

            } else {
                // normal
                // 重设tintColor
                if (tintColor == Integer.MAX_VALUE) {
                    clearColorFilter();
                } else {
                    setColorFilter(tintColor,
                            PorterDuff.Mode.SRC_ATOP);
                }
            }
            return super.onStateChange(states);
        }
    }

    // 更新背景
    private void updateState() {
        // When no key-based drawable was loaded, a background set through setBitmap or setDrawable
        // is left in place. Only when there is none is the background dropped.
        if (normalDrawable == null && pressedDrawable == null && disabledDrawable == null) {
            if ((bitmap != null || drawable != null)) {
                // 无操作
            } else {
                //// 需要设置stateDrawable= null,这样才能被GC
                stateDrawable = null;
                // The divider's background is cleared only when the divider has no drawable of its
                // own.
                if (view instanceof DividerWidget && ((DividerWidget)view).getDrawable() == null) {
                    ((DividerWidget)view).setStateBackground(null); // 兼容一般Drawable
                }
            }
            return;
        }
        if(stateDrawable != null) {
            // The bounds are read before the reference is replaced on the next line.
            bounds = stateDrawable.getBounds();
        }
        stateDrawable = new ColorStateDrawable();
        //// 如果bounds不为空则设置ColorStateDrawable的bounds
        if (bounds != null) {

            stateDrawable.setBounds(bounds);
        }
        if(pressedDrawable != null) {
            // These states are added before STATE_NORMAL because StateListDrawable uses the first
            // entry that matches. The pressed drawable also serves the selected state.
            stateDrawable.addState(STATE_PRESSED, pressedDrawable);
            stateDrawable.addState(STATE_SELECTED, pressedDrawable);
        }
        if(disabledDrawable != null) {
            stateDrawable.addState(STATE_DISABLED, disabledDrawable);
        }
        if(normalDrawable != null) {
            stateDrawable.addState(STATE_NORMAL, normalDrawable);
        }

        if(tintColor == Integer.MAX_VALUE) {
            stateDrawable.clearColorFilter();
        } else {
            stateDrawable.setColorFilter(tintColor,
                    PorterDuff.Mode.SRC_ATOP);
        }
        if(view instanceof DividerWidget) {
            ((DividerWidget)view).setStateBackground(stateDrawable); // 兼容一般Drawable
        }
    }
}
