/*
 * Builds a full-screen editor over one bitmap: an IMGView drawing surface at the bottom of the
 * stack, a control panel on top with cancel and done buttons and a bottom bar of brush, text and
 * crop tools, and overlays added on demand for the delete bar, the text editor, the crop view and
 * the image processor. Clicks from every button arrive in onClick, which dispatches on the ids
 * given to the buttons when they are created, so those ids and the switch cases must stay in step.
 * The drawing surface reports text-note drags and the start and end of edits through listeners,
 * which show or hide the delete bar and the control panel. Counters of edits, styles, crops and
 * processor actions build up during the session and go to StatsReporter when editing ends, and the
 * result path or null then reaches the EditCallback.
 */
package com.tencent.mtt.miniqb.base.ui.ImageEdit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tbscommonbasemodule.tencent.common.utils.StorageUtils;
import com.tencent.mtt.miniqb.base.ui.ImageEdit.listener.CropListener;
import com.tencent.mtt.miniqb.base.ui.ImageEdit.listener.CropTarget;
import com.tencent.mtt.miniqb.base.ui.ImageEdit.listener.ProcessCallback;
import com.tencent.mtt.miniqb.base.ui.ImageEdit.listener.VisibilityListener;
import com.tencent.mtt.miniqb.base.ui.ImageEdit.core.EditMode;
import com.tencent.mtt.miniqb.base.ui.ImageEdit.core.ItemEditListener;
import com.tencent.mtt.miniqb.base.ui.ImageEdit.core.TextNotesListener;
import com.tencent.mtt.miniqb.base.ui.ImageEdit.model.PenStyle;
import com.tencent.mtt.miniqb.base.ui.ImageEdit.core.ViewUtils;
import com.tencent.mtt.miniqb.base.ui.ImageEdit.editor.TextEditor;
import com.tencent.mtt.miniqb.base.ui.ImageEdit.view.CropView;
import com.tencent.mtt.miniqb.base.ui.ImageEdit.view.ImageProcessor;
import com.tencent.mtt.miniqb.base.ui.ImageScan.StatsReporter;
import com.tencent.mtt.miniqb.utils.CommonUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Acts as its own click listener for every toolbar, color and confirm button. It is also the
 * ItemEditListener that text editors call when editing is confirmed or cancelled.
 */
public class ImageEditView extends FrameLayout
        implements View.OnClickListener, ItemEditListener {
    private static final String TAG = "ImageEditView";
    /**
     * Drawing surface that holds the bitmap. It is added first, so every later child, such as the
     * control panel and the overlays, draws above it.
     */
    protected IMGView imageView = null;
    /**
     * Full-screen vertical container for the confirm bar, a weighted spacer and the bottom bar. It
     * is hidden while an edit, drag, text input or crop is in progress and shown again when that
     * ends.
     */
    private LinearLayout controlPanel = null;
    private RelativeLayout bottomBar = null;
    private LinearLayout toolRow = null;
    private ImageView brushButton = null;
    private ImageView textButton = null;
    private ImageView cutButton = null;
    private Button cancelButton = null;
    private Button doneButton = null;
    /**
     * Row of color buttons plus an undo button. It is built on the first switch into graffiti mode
     * and after that only toggled between visible and invisible.
     */
    private LinearLayout brushPanel = null;

    /**
     * Drop target for text notes. It is created when a drag or transform starts and removed,
     * together with its icon and label, in hideDeleteBar, so it is null whenever no gesture is
     * running.
     */
    private LinearLayout deleteBar = null;
    private TextView deleteText = null;
    private ImageView deleteIcon = null;
    /**
     * True while the drag point is over the delete bar. setDeleteHighlight swaps the icon and
     * label only when this flag flips, and hideDeleteBar reports it and then clears it.
     */
    private boolean deleting = false;

    private PenStyle penStyle = null;
    private Context context = null;
    /**
     * Text editor currently attached as a child, or null. canEdit and onBackPressed read it to
     * decide whether the surface may take edits and what the back key does.
     */
    private TextEditor textInput = null;
    private CropView cropView = null;
    /**
     * Source image, handed to the drawing surface once in initViews.
     */
    private final Bitmap bitmap;
    /**
     * Current brush color. It starts at the same value as the color button that buildBrushPanel
     * creates in its focused state, and selectColor reads it to rebuild the previously focused
     * button.
     */
    private int penColor = -189680;
    /**
     * Color button currently drawn in its larger, focused form, or null before the brush panel
     * exists.
     */
    private View selectedColorView = null;
    /**
     * Processor overlay created on the first successful save and reused afterwards by making it
     * visible again.
     */
    private ImageProcessor processor = null;
    private EditCallback callback;

    /**
     * Counters passed to every StatsReporter call that ends a session. editCount rises on each
     * finished surface edit, styleCount on each confirmed text style, brushCount, textCount and
     * cutCount on processor actions 1, 2 and 3, and saveCount on each completed save with a
     * non-null path.
     */
    private int editCount = 0;
    private int styleCount = 0;
    private int cropCount = 0; //裁剪确认次数
    private int brushCount = 0;
    private int textCount = 0;
    private int cutCount = 0;
    private int saveCount = 0;


    /**
     * Builds the whole view tree at once, so the bitmap must be ready when the view is created.
     * The black background shows around the image.
     */
    public ImageEditView(Context context, Bitmap bitmap) {
        super(context);
        this.context = context;
        this.bitmap = bitmap;
        setBackgroundColor(Color.BLACK);
        initViews();
    }

    /**
     * Set this before the done button can be pressed, because saveImage calls the callback
     * directly on each of its outcomes. The cancel button instead falls back to removing this view
     * from its parent when no callback is set.
     */
    public void setCallback(EditCallback callback) {
        this.callback = callback;
    }

    /**
     * Order matters here. The image view is added before the control panel so that the panel draws
     * on top, and the panel must exist before buildToolbar, which does nothing when it is null.
     */
    private void initViews() {
        this.imageView = new IMGView(this.context);
        this.imageView.setImage(this.bitmap);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        addView(this.imageView, layoutParams);
        this.controlPanel = new LinearLayout(this.context);
        this.controlPanel.setContentDescription("ControlView");
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        addView(this.controlPanel, params);
        buildToolbar();
        // Connects text-note gestures on the surface to the delete bar. Transforms and drags show
        // the bar, drags decide the highlight from the touch point, and the end of the gesture
        // removes the bar and returns whether the note ended over it.
        this.imageView.setTextNotesListener(new TextNotesListener() {
            @Override
            public void onTransform() {
                showDeleteBar();
            }

            @Override
            @SuppressLint({"NewApi"})
            public boolean onDrag(float x, float y) {
                // Runs before the bar's position is read, so deleteBar exists by the time getX and
                // getY are called below.
                showDeleteBar();
                Log.d("ImageEditView", "onMove x:" + x + " y:" + y);
                boolean result = false;
                if (y < imageView.getWidth() / 2) {
                    result = setDeleteHighlight(false);
                } else if (y < deleteBar.getY()) {
                    result = setDeleteHighlight(false);
                } else {
                    float centerX = deleteBar.getX() + deleteBar.getWidth() / 2;
                    float centerY = deleteBar.getY() + deleteBar.getHeight() / 2;
                    int height = deleteBar.getHeight();
                    Log.d("ImageEditView", "onMove centerX:" + centerX + " centerY:" + centerY);
                    // highlight only when the drag point is over the delete bar
                    if ((x > centerX - height) && (x < centerX + height) && (y > centerY - height / 2))
                        result = setDeleteHighlight(true);
                    else
                        result = setDeleteHighlight(false);
                }
                return result;
            }

            @Override
            public boolean onOperateEnd() {
                Log.d("ImageEditView", "endRotate");
                return hideDeleteBar();
            }

            @Override
            public void showEditor(View view) {
                if (view instanceof TextEditor)
                    showTextInput((TextEditor) view);
            }

            @Override
            public void dismissEditor(View view) {
                if (view instanceof TextEditor)
                    hideTextInput((TextEditor) view);
            }

            // Blocks edits on the surface while a text editor is attached and shown.
            @Override
            public boolean canEdit() {
                return ((textInput == null) || (!textInput.isShown()));
            }
        });

        // Hides the control panel while the surface is being edited and restores it afterwards.
        // Only finished edits count toward editCount; a cancelled edit changes nothing.
        this.imageView.setVisibilityListener(new VisibilityListener() {
            @Override
            public void onEditBegin() {
                if (controlPanel != null)
                    controlPanel.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onEditEnd() {
                if (controlPanel != null)
                    controlPanel.setVisibility(View.VISIBLE);
                editCount++;
            }

            @Override
            public void onEditCancel() {
            }
        });
    }

    /**
     * Returns its argument, so onDrag can pass the result straight back. The icon and label are
     * swapped only when the state changes, so repeated move events with the same result only
     * compare the flag. It must follow showDeleteBar, because the icon and label it updates exist
     * only while the bar does.
     */
    public boolean setDeleteHighlight(boolean highlight) {
        if (highlight) {
            if (!this.deleting) {
                ViewUtils.setImageByName(this.deleteIcon, "x5_image_edit_gc_open", 0);
                this.deleteText.setText("松手即可删除");
            }
            this.deleting = true;
        } else {
            if (this.deleting) {
                ViewUtils.setImageByName(this.deleteIcon, "x5_image_edit_gc_close", 0);
                this.deleteText.setText("拖动到此处删除");
            }
            this.deleting = false;
        }
        return highlight;
    }

    /**
     * Invalidates the surface on every call, but builds a bar only when none exists or the current
     * one is not shown, so a stream of drag events reuses one bar. The bar is 48 dp high, sits at
     * the bottom with a transparent-to-dark gradient, and stacks two 20 dp rows holding the icon
     * and the label.
     */
    private void showDeleteBar() {
        this.imageView.invalidate();
        if ((this.deleteBar == null) || (!this.deleteBar.isShown())) {
            this.deleteBar = new LinearLayout(this.context);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, CommonUtils.dipToPx(48.0F));
            layoutParams.gravity = Gravity.BOTTOM;
            addView(this.deleteBar, layoutParams);

            this.deleteBar.setOrientation(LinearLayout.VERTICAL);
            int colors[] = {Color.TRANSPARENT, Color.argb(140, 0, 0, 0)};
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
            ViewUtils.setBackgroundDrawable(this.deleteBar, drawable);
            LinearLayout linearLayout = new LinearLayout(this.context);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommonUtils.dipToPx(20.0F));
            deleteBar.addView(linearLayout, layoutParams2);
            linearLayout.setGravity(Gravity.CENTER);

            deleteIcon = new ImageView(context);
            ViewUtils.setImageByName(deleteIcon, "x5_image_edit_gc_close", 0);
            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(CommonUtils.dipToPx(20.0F), CommonUtils.dipToPx(20.0F));
            layoutParams3.gravity = Gravity.CENTER;
            linearLayout.addView(deleteIcon, layoutParams3);

            LinearLayout linearLayout2 = new LinearLayout(this.context);
            LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommonUtils.dipToPx(20.0F));
            deleteBar.addView(linearLayout2, layoutParams4);
            linearLayout2.setGravity(Gravity.CENTER);

            deleteText = new TextView(context);
            deleteText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0F);
            deleteText.setText("拖动到此处删除");
            deleteText.setTextColor(Color.WHITE);
            LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(CommonUtils.dipToPx(72.0F), CommonUtils.dipToPx(20.0F));
            layoutParams5.gravity = Gravity.CENTER;
            linearLayout2.addView(deleteText, layoutParams5);
            // The control panel is hidden only when a bar is built, and it stays hidden for the
            // rest of the gesture.
            if (controlPanel != null)
                controlPanel.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns the current delete state and then resets it, so the caller learns whether the drop
     * landed on the bar.
     */
    private boolean hideDeleteBar() {
        boolean wasDeleting = this.deleting;
        this.deleting = false;
        this.imageView.invalidate();
        if (this.controlPanel != null) {
            this.controlPanel.setVisibility(View.VISIBLE);
            this.controlPanel.invalidate();
        }
        if (this.deleteBar == null) {
            return wasDeleting;
        }
        // Removing and nulling the bar, icon and label lets the next gesture build a fresh bar.
        // The null check above covers a gesture that ends without any drag or transform having
        // shown a bar.
        removeView(this.deleteBar);
        this.deleteBar = null;
        this.deleteText = null;
        this.deleteIcon = null;
        return wasDeleting;
    }

    /**
     * Lays out the control panel top to bottom: the 48 dp confirm bar, a weight-1 spacer that
     * takes the remaining height, and an 84 dp bottom bar with 10 dp bottom padding. The bottom
     * bar is a RelativeLayout so that the brush panel can later sit at its top while the 24 dp
     * tool row stays at its bottom.
     */
    private void buildToolbar() {
        if (this.controlPanel != null) {
            this.controlPanel.setOrientation(LinearLayout.VERTICAL);
            buildConfirmBar();
            LinearLayout spacer = new LinearLayout(this.context);
            LinearLayout.LayoutParams spacerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);
            this.controlPanel.addView(spacer, spacerParams);

            this.bottomBar = new RelativeLayout(this.context);
            LinearLayout.LayoutParams bottomBarParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommonUtils.dipToPx(84.0F));
            this.bottomBar.setPadding(this.bottomBar.getPaddingLeft(), this.bottomBar.getPaddingTop(), this.bottomBar.getPaddingRight(), CommonUtils.dipToPx(10.0F));
            this.controlPanel.addView(this.bottomBar, bottomBarParams);

            int colors[] = {Color.TRANSPARENT, Color.argb(140, 0, 0, 0)};
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
            ViewUtils.setBackgroundDrawable(this.bottomBar, gradientDrawable);

            this.toolRow = new LinearLayout(this.context);
            // This negative id and those on the buttons below are the keys onClick switches on.
            // The tool row's own id has no case there, so a click on the row itself does nothing.
            this.toolRow.setId(-2815);
            RelativeLayout.LayoutParams toolRowParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, CommonUtils.dipToPx(24.0F));
            toolRowParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            toolRowParams.addRule(RelativeLayout.ALIGN_BOTTOM);
            this.toolRow.setOnClickListener(this);
            this.bottomBar.addView(this.toolRow, toolRowParams);

            // Three weight-1 columns split the row evenly. Brush sits left with a 44 dp left
            // margin, text sits centered, and crop is right-aligned with a 44 dp right margin.
            LinearLayout leftLayout = new LinearLayout(this.context);
            LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);
            this.toolRow.addView(leftLayout, leftParams);

            LinearLayout centerLayout = new LinearLayout(this.context);
            LinearLayout.LayoutParams centerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);
            centerLayout.setGravity(Gravity.CENTER);
            this.toolRow.addView(centerLayout, centerParams);

            LinearLayout linearLayout = new LinearLayout(this.context);
            LinearLayout.LayoutParams layoutParams10 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setGravity(Gravity.RIGHT);
            this.toolRow.addView(linearLayout, layoutParams10);

            this.brushButton = createToolButton("x5_image_edit_brush", 0, 22, 22, 44, 0, 0, 0, leftLayout);
            this.brushButton.setId(-2803);
            this.textButton = createToolButton("x5_image_eidt_text", 0, 22, 22, 0, 0, 0, 0, centerLayout);
            this.textButton.setId(-2802);
            this.cutButton = createToolButton("x5_image_eidt_cut", 0, 22, 22, 0, 0, 44, 0, linearLayout);
            this.cutButton.setId(-2801);
        }
    }

    /**
     * The gradient runs from dark to transparent, the reverse of the bottom bar, so both bars fade
     * toward the image. Cancel and done are 66 dp wide at either end, with a weight-1 spacer
     * between them.
     */
    private void buildConfirmBar() {
        LinearLayout confirmBar = new LinearLayout(this.context);
        LinearLayout.LayoutParams confirmBarParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommonUtils.dipToPx(48.0F));
        this.controlPanel.addView(confirmBar, confirmBarParams);

        int colors[] = {Color.argb(140, 0, 0, 0), Color.TRANSPARENT};
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        ViewUtils.setBackgroundDrawable(confirmBar, gradientDrawable);

        this.cancelButton = new Button(this.context);
        this.cancelButton.setText("取消");
        this.cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
        this.cancelButton.setTextColor(Color.WHITE);
        this.cancelButton.setBackgroundColor(Color.TRANSPARENT);
        this.cancelButton.setGravity(Gravity.CENTER);
        this.cancelButton.setLineSpacing(0.0F, 1.2F);
        this.cancelButton.setOnClickListener(this);
        this.cancelButton.setPadding(0, 0, 0, 0);
        this.cancelButton.setId(-2805);
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(CommonUtils.dipToPx(66.0F), LinearLayout.LayoutParams.MATCH_PARENT);
        confirmBar.addView(this.cancelButton, cancelParams);
        LinearLayout spacer = new LinearLayout(this.context);
        LinearLayout.LayoutParams spacerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);
        confirmBar.addView(spacer, spacerParams);

        this.doneButton = new Button(this.context);
        this.doneButton.setText("完成");
        this.doneButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
        this.doneButton.setTextColor(-11756806);
        this.doneButton.setBackgroundColor(Color.TRANSPARENT);
        this.doneButton.setGravity(Gravity.CENTER);
        this.doneButton.setLineSpacing(0.0F, 1.2F);
        this.doneButton.setOnClickListener(this);
        this.doneButton.setPadding(0, 0, 0, 0);
        this.doneButton.setId(-2804);
        LinearLayout.LayoutParams doneParams = new LinearLayout.LayoutParams(CommonUtils.dipToPx(66.0F), LinearLayout.LayoutParams.MATCH_PARENT);
        confirmBar.addView(this.doneButton, doneParams);
    }

    /**
     * Width, height and margins are given in dp and converted with dipToPx. Each button registers
     * this view as its click listener and is appended to parent.
     */
    private ImageView createToolButton(String resName, int reserved,
                                       int width, int height, int marginLeft, int marginTop, int marginRight, int marginBottom, ViewGroup parent) {
        ImageView imageButton = new ImageView(this.context);
        ViewUtils.setImageByName(imageButton, resName, 0);
        imageButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageButton.setOnClickListener(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(CommonUtils.dipToPx(width), CommonUtils.dipToPx(height));
        layoutParams.setMargins(CommonUtils.dipToPx(marginLeft), CommonUtils.dipToPx(marginTop), CommonUtils.dipToPx(marginRight), CommonUtils.dipToPx(marginBottom));
        parent.addView(imageButton, layoutParams);
        return imageButton;
    }


    /**
     * Moves the focused look by replacing views rather than restyling them. The old selection is
     * removed and rebuilt at 18 dp with its unfocused resource, under the same id and parent, and
     * then the clicked view is rebuilt at 24 dp with its focused resource. The old button is
     * rebuilt from penColor before penColor changes, so that order must stay. Each color has its
     * own wrapper in buildBrushPanel, so re-adding a button to its parent keeps its place in the
     * row. Clicking the already-selected button does nothing.
     */
    private void selectColor(int color, View view) {
        if (view != this.selectedColorView) {
            if (this.selectedColorView != null) {
                ViewGroup oldParent = (ViewGroup) this.selectedColorView.getParent();
                int oldId = this.selectedColorView.getId();
                oldParent.removeView(this.selectedColorView);
                ViewUtils.addColorButton(this.context, this.penColor, oldId, 18,
                        18, ViewUtils.getColorResName(this.penColor, false), oldParent, this);
            }
            this.penColor = color;
            this.imageView.setPenColor(color);
            ViewGroup newParent = (ViewGroup) view.getParent();
            int newId = view.getId();
            newParent.removeView(view);
            View focusedView = ViewUtils.addColorButton(this.context, color, newId, 24,
                    24, ViewUtils.getColorResName(this.penColor, true), newParent, this);
            this.selectedColorView = focusedView;
        }
    }

    /**
     * Undo applies only to the mode currently active on the surface. In any other mode, including
     * NONE and CROP, the undo button does nothing.
     */
    private void undoLastEdit() {
        EditMode editMode = this.imageView.getMode();
        if (editMode == EditMode.GRAFFITI)
            this.imageView.undoDoodle();
        else if (editMode == EditMode.MOSAIC)
            this.imageView.undoMosaic();
    }

    /**
     * Asking for the mode that is already active switches to NONE instead. Example: in GRAFFITI,
     * toggleEditMode(GRAFFITI) gives NONE, and toggleEditMode(NONE) also gives NONE.
     */
    protected void toggleEditMode(EditMode mode) {
        if (this.imageView.getMode() == mode)
            mode = EditMode.NONE;
        this.imageView.setMode(mode);
    }

    /**
     * Writes the edited bitmap as a JPEG at quality 80 to temp.jpg under tencent/tbs/image in the
     * storage directory, creating the folders when they are missing, then hands that path to an
     * ImageProcessor overlay. A missing bitmap is reported with code 2 and a failed write with
     * code 3, each followed by callback.onSaved(null). Success is reported with code 0 from the
     * processor's onComplete.
     */
    private void saveImage() {
        String path = null;
        File storageDir = StorageUtils.getStorageDir(getContext());
        if (storageDir != null) {
            path = storageDir.getAbsolutePath() + File.separator + "tencent"
                    + File.separator + "tbs" + File.separator + "image";
            File dirFile = new File(path);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
        }
        boolean saved = false;
        String tempPath = path + File.separator + "temp.jpg";
        if (!TextUtils.isEmpty(tempPath)) {
            Bitmap bitmap = this.imageView.getEditedBitmap();
            File tempFile = new File(tempPath);
            if (bitmap == null) {
                StatsReporter.report(2, editCount, styleCount, cropCount, brushCount, textCount, cutCount, saveCount);
                callback.onSaved(null);
                return;
            }
            FileOutputStream outputStream = null;
            try {
                outputStream = new FileOutputStream(tempFile);
                // saved becomes true only once compress and flush have returned without an
                // exception.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
                outputStream.flush();
                saved = true;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The bitmap is recycled after the write attempt whether or not it succeeded, so
            // nothing may use it afterwards.
            bitmap.recycle();
        }
        if (saved) {
            // The processor and its callback are created once; later saves only show it again, and
            // it keeps the temp path it was first given.
            if (processor == null) {
                processor = new ImageProcessor(context, tempPath, new ProcessCallback() {
                    @Override
                    public void onAction(int type) {
                        // Action types 1, 2 and 3 feed brushCount, textCount and cutCount; any
                        // other type is ignored.
                        switch (type) {
                            case 1:
                                brushCount++;
                                break;
                            case 2:
                                textCount++;
                                break;
                            case 3:
                                cutCount++;
                                break;
                        }
                    }

                    @Override
                    public void onComplete(String resultPath) {
                        // saveCount rises only for a non-null result, but the code-0 report and
                        // the callback run either way, passing resultPath through unchanged.
                        if (resultPath != null) saveCount++;
                        StatsReporter.report(0, editCount, styleCount, cropCount, brushCount, textCount, cutCount, saveCount);
                        callback.onSaved(resultPath);
                    }
                });
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                addView(processor, params);
            } else {
                processor.setVisibility(View.VISIBLE);
            }
        } else {
            StatsReporter.report(3, editCount, styleCount, cropCount, brushCount, textCount, cutCount, saveCount);
            callback.onSaved(null);
        }
    }

    /**
     * Entering graffiti mode swaps the brush icon to its focus image and shows the color panel,
     * building it on first use. Leaving sets the mode to NONE, restores the icon and hides the
     * panel.
     */
    private void toggleBrushPanel() {
        if (EditMode.GRAFFITI != this.imageView.getMode()) {
            toggleEditMode(EditMode.GRAFFITI);
            ViewUtils.setImageByName(this.brushButton, "x5_image_edit_brush_focus", 0);
            if (this.brushPanel == null) {
                buildBrushPanel();
            } else {
                this.brushPanel.setVisibility(View.VISIBLE);
            }
        } else {
            toggleEditMode(EditMode.NONE);
            ViewUtils.setImageByName(this.brushButton, "x5_image_edit_brush", 0);
            this.brushPanel.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Places the panel at the top of the bottom bar with 10 dp side margins, leaving the tool row
     * at the bottom. Each of the nine buttons gets its own weight-1 centered wrapper, so they
     * spread evenly. The button with id -2812 starts at 24 dp with a focus resource and is stored
     * as selectedColorView, matching penColor's starting value; the other buttons start at 18 dp.
     */
    private void buildBrushPanel() {
        Log.d("ImageEditView", "showBrushView s");
        this.brushPanel = new LinearLayout(this.context);
        this.brushPanel.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, CommonUtils.dipToPx(24.0F));
        layoutParams.setMargins(CommonUtils.dipToPx(10.0F), 0, CommonUtils.dipToPx(10.0F), 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM);
        this.brushPanel.setOnClickListener(this);
        this.bottomBar.addView(this.brushPanel, layoutParams);
        LinearLayout linearLayout = new LinearLayout(this.context);
        linearLayout.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);
        this.brushPanel.addView(linearLayout, params);
        ViewUtils.addColorButton(this.context, Color.WHITE, -2814, 18, 18, "x5_image_color_white", linearLayout, this);

        linearLayout = new LinearLayout(this.context);
        linearLayout.setGravity(Gravity.CENTER);
        this.brushPanel.addView(linearLayout, params);
        ViewUtils.addColorButton(this.context, -13948117, -2813, 18, 18, "x5_image_color_black", linearLayout, this);

        linearLayout = new LinearLayout(this.context);
        linearLayout.setGravity(Gravity.CENTER);
        this.brushPanel.addView(linearLayout, params);
        this.selectedColorView = ViewUtils.addColorButton(this.context, -189680, -2812, 24, 24, "x5_image_color_red_focus", linearLayout, this);

        linearLayout = new LinearLayout(this.context);
        linearLayout.setGravity(Gravity.CENTER);
        this.brushPanel.addView(linearLayout, params);
        ViewUtils.addColorButton(this.context, -67839, -2811, 18, 18, "x5_image_color_yellow", linearLayout, this);

        linearLayout = new LinearLayout(this.context);
        linearLayout.setGravity(Gravity.CENTER);
        this.brushPanel.addView(linearLayout, params);
        ViewUtils.addColorButton(this.context, -15670505, -2810, 18, 18, "x5_image_color_green", linearLayout, this);

        linearLayout = new LinearLayout(this.context);
        linearLayout.setGravity(Gravity.CENTER);
        this.brushPanel.addView(linearLayout, params);
        ViewUtils.addColorButton(this.context, -15033345, -2809, 18, 18, "x5_image_color_blue", linearLayout, this);

        linearLayout = new LinearLayout(this.context);
        linearLayout.setGravity(Gravity.CENTER);
        this.brushPanel.addView(linearLayout, params);
        ViewUtils.addColorButton(this.context, -8124165, -2808, 18, 18, "x5_image_color_purple", linearLayout, this);

        linearLayout = new LinearLayout(this.context);
        linearLayout.setGravity(Gravity.CENTER);
        this.brushPanel.addView(linearLayout, params);
        ViewUtils.addColorButton(this.context, -391695, -2807, 18, 18, "x5_image_color_pink", linearLayout, this);

        linearLayout = new LinearLayout(this.context);
        linearLayout.setGravity(Gravity.CENTER);
        this.brushPanel.addView(linearLayout, params);
        // Undo is built with addColorButton like the colors and shares their click path, but
        // onClick routes its id to undoLastEdit instead of selectColor.
        ViewUtils.addColorButton(this.context, Color.WHITE, -2806, 20, 20, "x5_image_undo", linearLayout, this);
    }

    /**
     * Switches the surface into CROP, or back to NONE if crop was already active. It then removes
     * the control panel from layout with GONE and shows the crop overlay, creating it on first
     * use. The overlay is set as the crop target on every call.
     */
    private void showCropView() {
        toggleEditMode(EditMode.CROP);
        Log.d("ImageEditView", "showCropView");
        this.controlPanel.setVisibility(View.GONE);
        if (this.cropView == null) {
            this.cropView = new CropView(getContext());
            // Rotate and reset only forward to the surface. Done and cancel also hide the overlay,
            // and only done counts toward cropCount.
            this.cropView.setCropListener(new CropListener() {
                @Override
                public void onRotate() {
                    imageView.rotate();
                }

                @Override
                public void onReset() {
                    imageView.resetCrop();
                }

                @Override
                public void onCropDone() {
                    Log.d("ImageEditView", "onCropDone");
                    imageView.doneCrop();
                    cropCount++;
                    hideCropView();
                }

                @Override
                public void onCropCancel() {
                    imageView.cancelCrop();
                    hideCropView();
                }
            });
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            addView(this.cropView, layoutParams);
        } else {
            this.cropView.setVisibility(View.VISIBLE);
        }
        this.imageView.setCropTarget((CropTarget) this.cropView);
    }

    /**
     * Does not change the surface mode; each caller first calls doneCrop or cancelCrop on the
     * surface. The control panel returns to VISIBLE from the GONE that showCropView set.
     */
    protected void hideCropView() {
        Log.d("ImageEditView", "hideCropView");
        if (this.cropView != null)
            this.cropView.setVisibility(View.INVISIBLE);
        this.controlPanel.setVisibility(View.VISIBLE);
        this.controlPanel.invalidate();
    }

    /**
     * The editor is added as a full-screen child on top of the toolbar. It is remembered so that
     * back press and canEdit can check it.
     */
    public void showTextInput(TextEditor editor) {
        this.textInput = editor;
        Log.d("ImageEditView", "showTextInputView");
        // The control panel stays hidden while the editor is up, and hideTextInput brings it back.
        this.controlPanel.setVisibility(View.INVISIBLE);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        this.textInput.setContentDescription("IMGInputView");
        addView(this.textInput, layoutParams);
    }

    /**
     * Removes whatever editor it is given, but clears textInput only when that editor is the
     * tracked one, so a stale editor cannot clear a newer one. The control panel is shown again in
     * either case.
     */
    public void hideTextInput(TextEditor editor) {
        Log.d("ImageEditView", "hideTextInputView " + this.textInput);
        this.controlPanel.setVisibility(View.VISIBLE);
        this.controlPanel.invalidate();
        removeView(editor);
        if (this.textInput == editor)
            this.textInput = null;
    }


    /**
     * Called by the editor; a null view or anything other than a TextEditor is ignored.
     */
    @Override
    public void onTextEditCancel(View view) {
        if ((view != null) && ((view instanceof TextEditor)))
            hideTextInput((TextEditor) view);
    }

    /**
     * The chosen style becomes the surface's pen style before the editor is removed. styleCount
     * counts each confirmation, even when the view is not a TextEditor.
     */
    @Override
    public void onTextEditDone(View view, PenStyle style) {
        this.penStyle = style;
        this.imageView.setPenStyle(this.penStyle);
        styleCount++;
        if ((view != null) && ((view instanceof TextEditor)))
            hideTextInput((TextEditor) view);
    }

    /**
     * Returning false leaves any touch that no child consumed unhandled, so it goes back up to the
     * parent.
     */
    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(MotionEvent event) {
        Log.d("ImageEditView", "onTouchEvent");
        return false;
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        return super.drawChild(canvas, child, drawingTime);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Dispatches on view id. Ids -2814 to -2807 select the brush color listed in each case, -2806
     * undoes, -2805 cancels, -2804 saves, -2803 toggles the brush panel, -2802 opens a new text
     * editor and -2801 opens cropping. Null views and other ids are ignored.
     */
    @Override
    public void onClick(View view) {
        if (view != null) {
            switch (view.getId()) {
                case -2814:
                    selectColor(Color.WHITE, view);
                    break;

                case -2813:
                    selectColor(-13948117, view);
                    break;

                case -2812:
                    selectColor(-189680, view);
                    break;

                case -2811:
                    selectColor(-67839, view);
                    break;

                case -2810:
                    selectColor(-15670505, view);
                    break;

                case -2809:
                    selectColor(-15033345, view);
                    break;

                case -2808:
                    selectColor(-8124165, view);
                    break;

                case -2807:
                    selectColor(-391695, view);
                    break;

                case -2806:
                    undoLastEdit();
                    break;

                case -2805:
                    // Cancel reports code 1 with every counter passed as zero rather than the
                    // collected values.
                    StatsReporter.report(1, 0, 0, 0, 0, 0, 0, 0);
                    if (callback != null) {
                        callback.onCancel();
                    } else {
                        // Without a callback the view removes itself, which requires it to be
                        // attached to a ViewGroup.
                        ViewGroup parent = (ViewGroup) getParent();
                        parent.removeView(this);
                    }
                    break;

                case -2804:
                    saveImage();
                    break;

                case -2803:
                    toggleBrushPanel();
                    break;

                case -2802:
                    // Each tap on the text tool creates a fresh editor with this view as its
                    // listener and null as the third argument.
                    showTextInput(new TextEditor(this.context, this, null));
                    break;

                case -2801:
                    showCropView();
                    break;
            }
        }
    }

    /**
     * Returns true when back was consumed. In crop mode it cancels the crop and hides the overlay;
     * otherwise it cancels a shown text editor. Crop is checked first, so if both apply only the
     * crop is closed. Otherwise it returns false so the host can handle back itself.
     */
    public boolean onBackPressed() {
        boolean ret = true;
        Log.d(TAG, "onBackEvent");
        if (imageView.getMode() == EditMode.CROP) {
            imageView.cancelCrop();
            hideCropView();
            Log.d(TAG, "onBackEvent 1");
        } else if (textInput != null && textInput.isShown()) {
            onTextEditCancel(textInput);
            Log.d(TAG, "onBackEvent 2");
        } else
            ret = false;
        return ret;
    }


    /**
     * onSaved receives the processor's result path, or null when the surface gave no bitmap or the
     * write failed. onCancel is called by the cancel button.
     */
    public interface EditCallback {
        void onSaved(String path);

        void onCancel();
    }
}
