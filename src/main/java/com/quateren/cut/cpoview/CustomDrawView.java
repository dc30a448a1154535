/*
 * Draws one bitmap through a Matrix that scales and rotates about the view centre and then
 * translates, with an optional color filter and blur mask carried on a shared Paint. setBlur,
 * setFilter and setAngle store their value and invalidate. onDraw rebuilds the matrix from scratch
 * each time and moves a pending filter or blur onto the paint through its dirty flag before
 * drawing. Nothing is drawn until setBitmap has given a bitmap.
 */
package com.quateren.cut.cpoview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

public class CustomDrawView extends View {

    private float scaleX = 1.0f;
    private float scaleY = 1.0f;
    private float translateX = 0;
    private float translateY = 0;
    private int angle = 0;

    private Bitmap bitmap;
    private BlurMaskFilter blurMask;
    /**
     * Set by setBlur and cleared in onDraw once the mask is on the paint; the paint keeps that
     * mask for later draws.
     */
    private boolean blurDirty = false;
    private ColorMatrixColorFilter colorFilter;
    private boolean filterDirty = false;

    private Paint paint = new Paint();
    private Matrix matrix = new Matrix();

    public CustomDrawView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomDrawView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * There is no invalidate here, so a new bitmap appears only at the next redraw.
     */
    public void setBitmap(Bitmap bitmap){
        this.bitmap = bitmap;
    }

    public void setBlur(int radius){
        this.blurDirty = true;
        this.blurMask =  new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL);
        this.invalidate();
    }

    public void setFilter(ColorMatrixColorFilter filter){
        this.filterDirty = true;
        this.colorFilter = filter;
        this.paint.setColorFilter(filter);
        this.invalidate();
    }

    public void setAngle(int angle) {
        this.angle = angle;
        this.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        if (this.bitmap == null)
            return;
        matrix.reset();
        Point point = getAxis();
        new StringBuilder("x:").append(point.x).append("y:").append(point.y);
        // Post-concatenation applies scale, then rotation, then translation; the first two pivot
        // on the centre, e.g. (100, 50) in a 200x100 view.
        matrix.postScale(scaleX, scaleY, point.x, point.y);
        matrix.postRotate(angle, point.x, point.y);
        matrix.postTranslate(translateX, translateY);
        if (this.filterDirty && colorFilter != null ){
            this.paint.setColorFilter(colorFilter);
            this.filterDirty = false;
        }
        if (this.blurDirty && blurMask != null){
            this.paint.setMaskFilter(this.blurMask);
            this.blurDirty = false;
        }
        canvas.drawBitmap(this.bitmap, matrix, paint);
    }

    private Point getAxis(){
        // Before layout both sizes are 0, so the pivot is the top-left corner.
        return new Point(this.getWidth() / 2, this.getHeight() / 2);
    }

}
