/*
 * Draws the ImageView's normal content into an offscreen bitmap, cuts away each corner whose
 * radius is above zero, then copies the result to the view's canvas. Radii are read from XML
 * attributes in the two-argument constructor; a positive radius overrides all four corners, and
 * with nothing set every corner uses 20 pixels. The three-argument constructor leaves every radius
 * at zero and both paints null, so onDraw skips all corners and copies the content unchanged.
 */
package com.quateren.cut.cpoview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.quateren.cut.R;

public class RoundImageView extends ImageView {

    private int topLeftRadius;
    private int topRightRadius;
    private int bottomLeftRadius;
    private int bottomRightRadius;
    /**
     * When above zero, replaces all four per-corner radii.
     */
    private int radius;

    private Paint bitmapPaint;
    private Paint cornerPaint;

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        cornerPaint = new Paint();
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setAntiAlias(true);
        // DST_OUT erases the destination wherever the path is drawn; the white colour only
        // supplies full alpha.
        cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        bitmapPaint = new Paint();
        // Plain copy of the finished offscreen bitmap.
        bitmapPaint.setXfermode(null);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        // getDimension already returns pixels, so each radius is used as it is. Example: 10dp at
        // density 2 gives 20.
        radius = (int) ta.getDimension(R.styleable.RoundImageView_radius, 0);
        topLeftRadius = (int) ta.getDimension(R.styleable.RoundImageView_topLeftRadius, 0);
        bottomLeftRadius = (int) ta.getDimension(R.styleable.RoundImageView_bottomLeftRadius, 0);
        topRightRadius = (int) ta.getDimension(R.styleable.RoundImageView_topRightRadius, 0);
        bottomRightRadius = (int) ta.getDimension(R.styleable.RoundImageView_bottomRightRadius, 0);

        // The 20 fallback is in pixels, not dp.
        if (radius == 0 && topLeftRadius == 0 && bottomLeftRadius == 0 && topRightRadius == 0 && bottomRightRadius == 0) {
            radius = 20;
        }

        // Per-corner attributes are ignored whenever a positive radius is set.
        if (radius > 0) {
            bottomRightRadius = radius;
            topRightRadius =  radius;
            bottomLeftRadius =  radius;
            topLeftRadius = radius;
        }

        ta.recycle();
    }
    
    @Override
    public void onDraw(Canvas canvas) {
        // 先将内容绘制到离屏Bitmap
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas bitmapCanvas = new Canvas(bitmap);
        super.onDraw(bitmapCanvas);

        // 绘制四个圆角
        if (topLeftRadius > 0) {
            // Region between the corner and a quarter circle: from (0,r) to the corner, to (r,0),
            // then an arc from the top of the circle, -90 degrees, sweeping back to (0,r).
            Path path = new Path();
            path.moveTo(0, topLeftRadius);
            path.lineTo(0, 0);
            path.lineTo(topLeftRadius, 0);
            path.arcTo(new RectF(0, 0, topLeftRadius*2, topLeftRadius*2), -90, -90);
            path.close();
            bitmapCanvas.drawPath(path, cornerPaint);
        }
        if (topRightRadius > 0) {
            Path path = new Path();
            path.moveTo(getWidth(), topRightRadius);
            path.lineTo(getWidth(), 0);
            path.lineTo(getWidth() - topRightRadius, 0);
            // Arc runs from (width-r, 0) at -90 degrees clockwise to (width, r) at 0 degrees,
            // closing the top-right corner region.
            path.arcTo(new RectF(getWidth() - topRightRadius*2, 0, getWidth(), 0 + topRightRadius*2), -90, 90);
            path.close();
            bitmapCanvas.drawPath(path, cornerPaint);
        }
        if (bottomLeftRadius > 0) {
            Path path = new Path();
            path.moveTo(0, getHeight() - bottomLeftRadius);
            path.lineTo(0, getHeight());
            path.lineTo(bottomLeftRadius, getHeight());
            // Arc runs from (r, height) at 90 degrees to (0, height-r) at 180 degrees.
            path.arcTo(new RectF(0, getHeight() - bottomLeftRadius*2, 0 + bottomLeftRadius*2, getHeight()), 90, 90);
            path.close();
            bitmapCanvas.drawPath(path, cornerPaint);
        }
        if (bottomRightRadius > 0) {
            Path path = new Path();
            path.moveTo(getWidth() - bottomRightRadius, getHeight());
            path.lineTo(getWidth(), getHeight());
            path.lineTo(getWidth(), getHeight() - bottomRightRadius);
            // Arc runs from (width, height-r) at 0 degrees to (width-r, height) at 90 degrees.
            path.arcTo(new RectF(getWidth() - bottomRightRadius*2, getHeight() - bottomRightRadius*2, getWidth(), getHeight()), 0, 90);
            path.close();
            bitmapCanvas.drawPath(path, cornerPaint);
        }

        // 将最终结果绘制到View的画布
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        // Safe to free at once because drawBitmap has already drawn it and a new one is created
        // next frame.
        bitmap.recycle();
    }

    /**
     * Truncates rather than rounds. Example: 2.5dp at density 3 is 7.5, giving 7.
     */
    private int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
