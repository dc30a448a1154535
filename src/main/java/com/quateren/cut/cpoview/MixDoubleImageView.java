/*
 * Shows a background bitmap stretched to the view and, over it, a second bitmap that the user
 * drags with one finger and zooms with two. The foreground is clipped to the outline in
 * autoGraphicPath once it has two or more points. While such an outline is set, a drag moves its
 * points and the bitmap together and stops short of the view edges; otherwise the bitmap alone
 * moves, clamped inside the view. srcRect, dstRect and the offsets are shared by setBitmap,
 * onSizeChanged and the drag listener, and onDraw reads them along with the matrix built by the
 * pinch listener.
 */
package com.quateren.cut.cpoview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.quateren.cut.cpobean.CPOGraphicPath;
import com.quateren.cut.cpoutils.DebugLog;

import java.util.List;

public class MixDoubleImageView extends View {

    private GestureDetector gestureDetector; //拖拽手势检测器
    private ScaleGestureDetector scaleDetector; // 缩放手势检测器
    private Path clipPath;
    private Rect srcRect, dstRect, focusRect, backgroundRect; //图片操作相关矩形
    /**
     * Written only in onSizeChanged, and only when a background already exists; while they are 0,
     * setBackground keeps its bitmap unscaled.
     */
    private int viewWidth =0;
    private int viewHeight =0;
    /**
     * Top-left corner of the foreground bitmap in view pixels; every update of dstRect places the
     * bitmap here at its natural size.
     */
    private int offsetX, offsetY; // 图片偏移量
    private float scale = 1.0f;
    private Bitmap background; // 背景图
    private Bitmap bitmap; // 要操作的图片
    private CPOGraphicPath autoGraphicPath;
    private ColorMatrixColorFilter filter;
    private Paint paint = new Paint();
    private Matrix transform; // 变换矩阵
    private RectF viewRect;


    public MixDoubleImageView(Context context) {
        this(context, null);
    }

    public MixDoubleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        Paint xfermodePaint = new Paint();
        xfermodePaint.setStyle(Paint.Style.STROKE);
        xfermodePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        xfermodePaint.setColor(Color.parseColor("#000000"));
        xfermodePaint.setAntiAlias(true);
        xfermodePaint.setStrokeWidth(4.0f);
        clipPath = new Path();
        srcRect = new Rect();
        dstRect = new Rect();
        focusRect = new Rect();
        backgroundRect = new Rect();
        viewRect = new RectF();

        scaleDetector = new ScaleGestureDetector(this.getContext(),new ScaleListener());
        gestureDetector = new GestureDetector(this.getContext(), new DragListener(),null,true);
    }

    /**
     * 设置背景图
     * @param background
     */
    public void setBackground(Bitmap background){
            // Once the view has been sized with a background present, a new background is scaled
            // to exactly the view size; otherwise it is kept as given and onDraw stretches it into
            // viewRect.
            this.background = viewWidth != 0 && viewHeight != 0 ?
                    Bitmap.createScaledBitmap(background, this.viewWidth, viewHeight, true) :
                    background;
        this.backgroundRect.set(0, 0, this.background.getWidth(), this.background.getHeight());
        new StringBuilder("--setBackground--").append(background);
        DebugLog.init();
        invalidate();
    }

    /**
     * 设置图片
     * @param bitmap
     */
    public void setBitmap(Bitmap bitmap) {
        // invalidate runs before the null check, so clearing the bitmap still redraws the view.
        this.bitmap = bitmap;
        invalidate();
        if (bitmap == null)
            return;
        // Centres the bitmap with half the spare space; >> 1 rounds toward negative infinity.
        // Example: in a view 1080 wide, a bitmap 600 wide gives offsetX 240 and one 1200 wide
        // gives -60. Before layout getWidth is 0, and onSizeChanged recomputes these offsets.
        this.offsetX = (this.getWidth() - bitmap.getWidth()) >> 1;
        this.offsetY = (this.getHeight() - bitmap.getHeight()) >> 1;
        int bitmapw = bitmap.getWidth();
        int bitmaph = bitmap.getHeight();
        this.srcRect.set(0, 0, bitmapw, bitmaph);
        this.dstRect.set(offsetX, offsetY,
                        offsetX + bitmapw,
                        offsetY + bitmaph);
    }

    /**
     * Only stored; onDraw and the drag listener read it on their next call.
     */
    public void setAutoGraphicPath(CPOGraphicPath path){
        this.autoGraphicPath = path;
    }

    public void setFitter(ColorMatrixColorFilter fitter) {
        this.filter = fitter;
        this.invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        new StringBuilder("--onSizeChanged--").append(background);
        DebugLog.init();
        if (background != null){
            this.backgroundRect.set(0, 0, this.background.getWidth(), this.background.getHeight());
            this.viewWidth = w;
            this.viewHeight = h;
        }
        this.viewRect.set(0.0f,0.0f, w, h);
        // Re-centres the bitmap for the new size, dropping any drag offset.
        if (bitmap != null){
            this.offsetX = (w - bitmap.getWidth()) >> 1;
            this.offsetY = (h - bitmap.getHeight()) >> 1;
            this.srcRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            this.dstRect.set(this.offsetX,
                            this.offsetY,
                            this.offsetX + bitmap.getWidth(),
                            this.offsetY + bitmap.getHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(filter != null){
            paint.setColorFilter(filter);
        }
        if(this.background != null){
            canvas.drawBitmap(this.background,backgroundRect,viewRect,paint);
        }
        // The pinch matrix and clip apply only between this save and restoreToCount, so the
        // background above is neither scaled nor clipped.
        int saveCount = canvas.save();
        canvas.concat(this.transform);

        new StringBuilder("--AutoGraphicPath--").append(this.autoGraphicPath);
        DebugLog.init();
        // The outline needs at least two points. clipPath is built from it anew on each draw.
        if (autoGraphicPath != null && this.autoGraphicPath.size() > 1){
            this.clipPath.reset();
            this.clipPath.moveTo(autoGraphicPath.pathX.get(0),autoGraphicPath.pathY.get(0));
            for (int index = 1; index < autoGraphicPath.size();index++){
                this.clipPath.lineTo(autoGraphicPath.pathX.get(index),autoGraphicPath.pathY.get(index));
            }
        }
        // While clipPath is empty the foreground is drawn without a clip.
        if (!this.clipPath.isEmpty()){
            canvas.clipPath(this.clipPath);
        }
        new StringBuilder("--bitmap--").append(this.bitmap);
        DebugLog.init();
        if(this.bitmap != null){
            canvas.drawBitmap(this.bitmap,srcRect,dstRect,paint);
            canvas.save();
        }
        // restoreToCount also pops the extra save made after drawing the bitmap.
        canvas.restoreToCount(saveCount);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;

        if (event.getPointerCount() > 1)// 多指时处理缩放，单指交给拖拽检测器
            scaleDetector.onTouchEvent(event);
        else
            this.gestureDetector.onTouchEvent(event);
        // Returning true also for the first touch keeps the rest of the gesture coming to this
        // view.
        return true;
    }

    // 自定义的手势监听组件，此处是为了监听拖动
    final class DragListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // 只有拖动时，x或y才不为0，此处计算x和y的值，确保是拖动时才会移动
            // Nothing moves before a bitmap is set.
            if ((distanceX != 0 || distanceY != 0) && bitmap != null) {
                if (autoGraphicPath == null || autoGraphicPath.size() == 0)  {
                    // distanceX is the previous position minus the new one, so subtracting it
                    // makes the bitmap follow the finger; the int compound assignment truncates
                    // the result.
                    offsetX -= distanceX;
                    offsetY -= distanceY;

                    // Left and top are clamped before right and bottom, so a bitmap larger than
                    // the view ends up with a negative offset. Example: view 1080, bitmap 1200:
                    // offsetX becomes 0, then 1080 - 1200 = -120.
                    if (offsetX <= 0) {
                        offsetX = 0;
                    }

                    if (offsetX + bitmap.getWidth() >= getWidth()) {
                        offsetX = getWidth() - bitmap.getWidth();
                    }
                    if (offsetY <= 0) {
                        offsetY = 0;
                    }

                    if (offsetY + bitmap.getHeight() >= getHeight()) {
                        offsetY = getHeight() - bitmap.getHeight();
                    }
                }else{
                    // The whole step is dropped, leaving outline and bitmap in place, when
                    // getLeft, getTop, getRight or getBottom shifted by the distance would reach
                    // or pass a view edge.
                    if (autoGraphicPath.getLeft() - distanceX <= 0){
                        return true;
                    }

                    if (autoGraphicPath.getTop() - distanceY <= 0){
                        return true;
                    }

                    if (autoGraphicPath.getRight() - distanceX >= getWidth()){
                        return true;
                    }

                    if (autoGraphicPath.getBottom() - distanceY >= getHeight()){
                        return true;
                    }
                    // Each point is written back into the lists returned by getXList and getYList.
                    List<Integer> xlist = autoGraphicPath.getXList();
                    List<Integer> ylist = autoGraphicPath.getYList();
                    for (int index = 0; index < autoGraphicPath.size();index++){
                        int x = xlist.get(index);
                        int y = ylist.get(index);
                        // The points move by the truncated distance, and the bitmap moves by the
                        // same truncated distance, so the picture stays on its outline.
                        xlist.set(index, x - (int)distanceX);
                        ylist.set(index, y - (int)distanceY);

                    }
                    offsetX -= (int)distanceX;
                    offsetY -= (int)distanceY;
                }
                // Only the position changes; the rectangle keeps the bitmap's size.
                dstRect.set(offsetX,
                            offsetY,
                            offsetX + bitmap.getWidth(),
                            offsetY + bitmap.getHeight());
                invalidate();
            }
            return true;
        }
    }

    // 自定义的监听缩放组件
    public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // A fresh matrix each call holds only the latest scale around the latest focus; the
            // running scale value is what carries between calls.
            transform = new Matrix();
            float pspan = detector.getPreviousSpan();
            // Both branches below come to scale + (span - pspan) / 700, so fingers moving 70 px
            // further apart add 0.1 and moving 70 px closer subtract 0.1.
            float span = detector.getCurrentSpan();
            // 通过两根手指间的距离变化来判断是放大/缩小
            scale = pspan < span ? scale - (pspan - span) / 700 : scale + (span - pspan) / 700;
            // 以两指的中点为缩放中心
            int focusX = (int) detector.getFocusX();
            int focusY = (int) detector.getFocusY();
            // This is a zero-size rect at the focus, so its centre is the focus point itself.
            focusRect.set(focusX, focusY, focusX, focusY);
            transform.postScale(scale, scale, focusRect.centerX(), focusRect.centerY());
            invalidate(); // 触发ondraw()
            return true;
        }
    }

}
