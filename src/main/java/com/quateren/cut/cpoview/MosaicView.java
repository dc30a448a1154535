/*
 * Paints a mosaic image over the displayed image wherever the user strokes. Each touch gesture
 * adds a StrokePath holding its path and the stroke size current at ACTION_DOWN. onDraw draws all
 * strokes into a layer clipped to the image's on-screen rect, then draws mosaicBitmap with SRC_IN
 * so the mosaic appears only where strokes were drawn. onLayout resizes mosaicBitmap to that rect,
 * so setMosicaBitmap has to be called before layout and before the first stroke is drawn.
 * setMyColorFilter tints both strokes and mosaic.
 */
package com.quateren.cut.cpoview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;

public class MosaicView extends AppCompatImageView {

    /**
     * When false, onTouchEvent still consumes touches but records nothing.
     */
    private boolean editMode = true;

    /**
     * Every stroke is kept and redrawn each frame; nothing removes entries.
     */
    private ArrayList<StrokePath> strokes;
    private StrokePath currentStroke;

    private Paint paint;
    private Bitmap mosaicBitmap;

    private RectF bitmapRect;

    private PorterDuffXfermode srcInMode;

    private float lastX;
    private float lastY;

    private final float baseStrokeDp = 20;
    /**
     * Stroke width in dp; each new StrokePath copies it, so earlier strokes keep their own width.
     */
    private int strokeSize = 30;

    /**
     * Applied to each stroke's paint and to the paint that draws the mosaic.
     */
    private ColorFilter colorFilter = null;

    public MosaicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public MosaicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * Example: 30dp at density 3 is 90 pixels.
     */
    private int dpToPx(int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics()));
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // paint only draws the mosaic bitmap in onDraw; strokes use their own paints, so this
        // width does not change how they look.
        paint.setStrokeWidth(dpToPx(strokeSize));

        strokes = new ArrayList<>();
        bitmapRect = new RectF();

        srcInMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    }

    /**
     * Only strokes started after this call use the new size.
     */
    public void setSize(int size) {
        this.strokeSize = size;
        paint.setStrokeWidth(dpToPx(strokeSize));
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
    }

    public void setMosicaBitmap(Bitmap b) {
        mosaicBitmap = b;
    }

    /**
     * Works out where the drawable appears on screen from the image matrix and padding, clamped to
     * the view. Example: a 1000x500 drawable at scale 0.5, translation (0,100), no padding, in a
     * 500x800 view gives (0,100,500,350). With no drawable it returns an empty rect.
     */
    private RectF getBitmapRect() {

        Drawable imageDrawable = getDrawable();
        if (imageDrawable == null) {
            return new RectF();
        }

        // Get image matrix values and place them in an array
        float[] f = new float[9];
        getImageMatrix().getValues(f);

        // Calculate the scaled dimensions
        final float scaleX = f[Matrix.MSCALE_X];
        final float scaleY = f[Matrix.MSCALE_Y];

        // Get the drawable (could also get the bitmap behind the drawable and getWidth/getHeight)
        final int origW = imageDrawable.getIntrinsicWidth();
        final int origH = imageDrawable.getIntrinsicHeight();

        // The image matrix is relative to the content area, so padding is added to reach view
        // coordinates.
        final float transX = f[Matrix.MTRANS_X] + getPaddingLeft();
        final float transY = f[Matrix.MTRANS_Y] + getPaddingTop();

        final int actW = Math.round(origW * scaleX);
        final int actH = Math.round(origH * scaleY);

        // Clamping happens before right and bottom are computed, so a negative translation moves
        // the rect to the edge while keeping its full scaled size, up to the view bounds.
        float left = Math.max(transX, 0);
        float top = Math.max(transY, 0);
        float right = Math.min(actW + left, getWidth());
        float bottom = Math.min(actH + top, getHeight());

        return new RectF(left, top, right, bottom);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        super.onLayout(changed, left, top, right, bottom);

        if (mosaicBitmap != null) {
            // Recomputed on each layout so the clip and mosaic follow the current image placement.
            bitmapRect = getBitmapRect();
            Matrix matrix = new Matrix();
            matrix.setTranslate(bitmapRect.left, bitmapRect.top);
            // Scale factors map the mosaic to the rect's size. Example: a 250x125 mosaic and a
            // 500x250 rect give 2.0 on both axes.
            matrix.postScale((bitmapRect.right - bitmapRect.left) / mosaicBitmap.getWidth(), (bitmapRect.bottom - bitmapRect.top) / mosaicBitmap.getHeight());
            // Replaces the field with the resized copy; onDraw still stretches it to bitmapRect.
            mosaicBitmap = Bitmap.createBitmap(mosaicBitmap, 0, 0, mosaicBitmap.getWidth(), mosaicBitmap.getHeight(), matrix, true);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        // With no strokes, only the normal image is drawn and no layer is allocated.
        if (strokes.isEmpty()) {
            return;
        }

        // A separate layer makes SRC_IN test against the strokes alone rather than the image
        // underneath.
        int layer = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
        // Keeps strokes and mosaic inside the image's on-screen rect.
        canvas.clipRect(bitmapRect);

        for (StrokePath path : strokes) {
            if (path.path != null) {
                // A fresh paint per stroke carries that stroke's width; its colour stays the
                // default opaque black, and only its coverage matters for SRC_IN.
                Paint tempPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                tempPaint.setStyle(Paint.Style.STROKE);
                if (colorFilter != null) {
                    tempPaint.setColorFilter(colorFilter);
                }
                tempPaint.setAntiAlias(true);
                tempPaint.setDither(true);
                tempPaint.setTextAlign(Paint.Align.CENTER);
                tempPaint.setStrokeCap(Paint.Cap.ROUND);
                tempPaint.setStrokeJoin(Paint.Join.ROUND);
                tempPaint.setStrokeWidth(dpToPx(path.size));
                canvas.drawPath(path.path, tempPaint);
            }
        }

        // SRC_IN keeps mosaic pixels only where the strokes left coverage in the layer.
        paint.setXfermode(srcInMode);

        canvas.drawBitmap(mosaicBitmap, null, bitmapRect, paint);

        // Resets the mode so paint does not keep SRC_IN after this draw.
        paint.setXfermode(null);

        // Restoring composites the layer, strokes replaced by mosaic, over the image.
        canvas.restoreToCount(layer);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Returns true so touches are still consumed while editing is off.
        if (!editMode) {
            return true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                float x = event.getX();
                float y = event.getY();
                currentStroke = new StrokePath();
                currentStroke.startX = x;
                currentStroke.startY = y;
                currentStroke.path.moveTo(x, y);
                currentStroke.size = strokeSize;
                // The stroke joins the list at once, so it is drawn while still in progress.
                strokes.add(currentStroke);
                invalidate();
                lastX = x;
                lastY = y;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float x = event.getX();
                float y = event.getY();

                float dx = Math.abs(x - lastX);
                float dy = Math.abs(y - lastY);
                // Moves under 5px on both axes wait until the finger is 5px from the last point.
                if (dx > 5 || dy > 5) {
                    currentStroke.moved = true;
                    // The control point equals the path's current end point, so each segment is
                    // drawn as a straight line.
                    currentStroke.path.quadTo(lastX, lastY, x, y);
                    invalidate();
                    lastX = x;
                    lastY = y;
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                // A tap with no accepted movement gets a 0.1px segment, which the round caps turn
                // into a dot as wide as the stroke.
                if (!currentStroke.moved) {
                    currentStroke.path.lineTo(currentStroke.startX, currentStroke.startY + 0.1f);
                    invalidate();
                }
                break;
            }
        }
        return true;
    }

    public void setMyColorFilter(ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
        paint.setColorFilter(colorFilter);
        this.invalidate();
    }

    /**
     * One finger gesture: its path in view coordinates, its start point, its dp size and whether
     * it moved.
     */
    public final class StrokePath {

        float startX;
        float startY;

        Path path;
        int size;

        /**
         * Set by the first move that passes the 5px threshold; ACTION_UP reads it to decide
         * whether to add a dot.
         */
        boolean moved;

        StrokePath() {
            path = new Path();
        }
    }
}
