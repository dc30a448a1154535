/*
 * Lets the user trace a freehand outline over a bitmap centred in the view, and after the finger
 * lifts shows the part of the bitmap inside that outline. onTouchEvent appends touch points to
 * autoGraphicPath and sets touchEnded, and onDraw reads both. While touchEnded is false, onDraw
 * draws segments between consecutive points with a CLEAR-mode paint. Once it is true, onDraw
 * rebuilds drawPath from the points and draws the bitmap clipped to it inside a layer composited
 * through maskPaint. The bitmap is a resource image until setBitmap replaces it.
 */
package com.quateren.cut.cpoview;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.quateren.cut.R;
import com.quateren.cut.cpobean.CPOGraphicPath;

import java.util.ArrayList;
import java.util.List;

/**
 * 混合MarkSize选区的时候
 */
public class MixMarkSizeView extends View {

    /**
     * Starts at the density-based default and is replaced by the markStrokeWidth attribute when
     * one is given; it is read only when initViews sets erasePaint's width, so later changes have
     * no effect.
     */
    private int strokeWidth = defaultStrokeWidth(); //画笔宽度。

    /**
     * onDraw reads its width and height with no null check, so it must stay non-null once the view
     * can draw.
     */
    private Bitmap mBitmap;

    //笔
    private Paint erasePaint;
    private Paint maskPaint;

    /**
     * Selects what onDraw draws: the live outline while false, the clipped image while true.
     * ACTION_DOWN sets it false; ACTION_UP and ACTION_CANCEL set it true.
     */
    public boolean touchEnded = false;

    /**
     * Points are in view coordinates, truncated to whole pixels by onTouchEvent.
     */
    public CPOGraphicPath autoGraphicPath;
    private Rect srcRect, dstRect;
    /**
     * Cleared on ACTION_DOWN and rebuilt from autoGraphicPath on every draw while touchEnded is
     * true.
     */
    public Path drawPath;
    /**
     * Holds the canvas from the latest onDraw call.
     */
    public Canvas canvas;
    /**
     * Cleared on every draw, then holds only the save count taken at the start of that draw.
     */
    public List<Integer> saveIds;

    public MixMarkSizeView(Context context) {

        super(context);
        initViews(context, null);
    }

    public MixMarkSizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        invalidate();
    }

    /**
     * Shared by both constructors: reads the attribute, builds both paints, decodes the default
     * bitmap and allocates the reusable path and rects.
     */
    private void initViews(Context context, AttributeSet attrs) {

        if (attrs != null) {
            final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MixMarkSizeView);
            // Returns pixels, rounded from the dimension given in XML.
            strokeWidth = typedArray.getDimensionPixelSize(R.styleable.MixMarkSizeView_markStrokeWidth, defaultStrokeWidth());
            typedArray.recycle();
        }

        erasePaint = new Paint();
        erasePaint.setColor(Color.parseColor("#000000"));
        erasePaint.setStyle(Paint.Style.STROKE);
        // CLEAR sets every pixel under the stroke to transparent, so the black colour does not
        // show.
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        erasePaint.setStrokeWidth(strokeWidth);
        erasePaint.setAntiAlias(true);

        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setColor(Color.parseColor("#ffffff"));
        maskPaint.setFilterBitmap(true);
        maskPaint.setDither(true);
        // SRC_IN keeps source pixels only where the destination already has coverage.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        maskPaint.setStyle(Paint.Style.FILL);

        BitmapFactory.Options op = new BitmapFactory.Options();
        // Keeps the decoded bitmap at the image's own pixel size instead of scaling it to the
        // screen density.
        op.inScaled = false;
        op.inPreferredConfig = Bitmap.Config.ARGB_8888;
        mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.iv_main_bg, op);
        autoGraphicPath = new CPOGraphicPath();
        drawPath = new Path();
        srcRect = new Rect();
        dstRect = new Rect();
        saveIds = new ArrayList<>();
    }

    public CPOGraphicPath getAutoGraphicPath() {
        return autoGraphicPath;
    }

    /**
     * Rounds density times 2 to the nearest pixel. Example: density 3 gives 6.5, truncated to 6;
     * density 1.5 gives 3.5, truncated to 3.
     */
    private static int defaultStrokeWidth() {
        final DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        // Default to a 2dp wide stroke.
        return (int) (displayMetrics.density * 2f + 0.5f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        // Fractional coordinates are truncated, so stored points are whole pixels.
        int mMotionX = (int) event.getX();
        int mMotionY = (int) event.getY();
        // ACTION_DOWN starts a fresh point list and an empty drawPath. The outline is drawn while
        // the finger is down, and the clipped image appears once touchEnded is true.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                touchEnded = false;
                // Discards the previous outline so each gesture starts a new selection.
                autoGraphicPath.clear();
                drawPath.reset();
                autoGraphicPath.addPath(mMotionX, mMotionY);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                autoGraphicPath.addPath(mMotionX, mMotionY);
                break;
            }
            case MotionEvent.ACTION_UP: {
                touchEnded = true;
                autoGraphicPath.addPath(mMotionX, mMotionY);
                invalidate();
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                // Adds no point and falls through to default; the postInvalidate below still
                // redraws with the clipped view.
                touchEnded = true;
            }
            default:
                break;
        }
        // Runs for every event, so the outline is redrawn as the finger moves.
        postInvalidate();
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        this.canvas = canvas;

        // Centres the bitmap. Example: view width 1080, bitmap width 720 gives (360 >> 1) = 180; a
        // bitmap wider than the view gives a negative offset.
        final int paddingLeft = (getWidth() - mBitmap.getWidth()) >> 1;
        final int paddingTop = (getHeight() - mBitmap.getHeight()) >> 1;

        canvas.drawBitmap(mBitmap, paddingLeft, paddingTop, null);

        // Saving first lets restoreToCount at the end undo the layer, the clip and the extra save
        // together.
        int saveCurrentId = canvas.save();
        saveIds.clear();
        saveIds.add(saveCurrentId);

        if (touchEnded) {//Saved
            // At least two points are needed to form a region; a single tap adds nothing over the
            // plain bitmap.
            if (autoGraphicPath.size() > 1) {
                drawPath.reset();
                // The path is left open; clipping fills it, which joins the last point back to the
                // first.
                drawPath.moveTo(autoGraphicPath.pathX.get(0), autoGraphicPath.pathY.get(0));
                for (int i = 1; i < autoGraphicPath.size(); i++) {
                    drawPath.lineTo(autoGraphicPath.pathX.get(i), autoGraphicPath.pathY.get(i));
                }
                // The layer is limited to the bitmap's on-screen rect and is composited back
                // through maskPaint's SRC_IN mode when restored.
                canvas.saveLayer(paddingLeft, paddingTop, mBitmap.getWidth() + paddingLeft, mBitmap.getHeight() + paddingTop, maskPaint, Canvas.ALL_SAVE_FLAG);
                srcRect.set(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
                dstRect.set(paddingLeft, paddingTop, mBitmap.getWidth() + paddingLeft, mBitmap.getHeight() + paddingTop);
                canvas.drawRect(dstRect, maskPaint);
                canvas.clipPath(drawPath);
                canvas.drawBitmap(mBitmap, srcRect, dstRect, null);
                // This extra save is popped by the restoreToCount below.
                canvas.save();
            }
        } else {//going to save
            if (autoGraphicPath.size() > 1) {
                for (int i = 1; i < autoGraphicPath.size(); i++) {
                    // Each segment joins point i-1 to point i in view coordinates, clearing pixels
                    // along its width.
                    canvas.drawLine(autoGraphicPath.pathX.get(i - 1), autoGraphicPath.pathY.get(i - 1),
                            autoGraphicPath.pathX.get(i), autoGraphicPath.pathY.get(i), erasePaint);
                }
            }
        }
        // composites the layer through maskPaint and leaves the canvas as it was given
        canvas.restoreToCount(saveCurrentId);
    }
}
