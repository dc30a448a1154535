/*
 * Draws a single rotating arc that repeatedly grows and shrinks while its color steps through a
 * list. rotateAnimator loops 0 to 360 forever and only stores rotation. sweepAnimator runs one
 * pass from 0 to 360 - minSweep - gapSize, and each of its frames derives arcStart and arcSweep
 * from rotation, offset and the sweep value, then invalidates. At the end of a pass the direction
 * flips; on each return to growing the color indices and offset advance, and restartRunnable is
 * posted to run the next pass. Animators start on attach or when shown and stop on detach or when
 * hidden, and onDraw relies on bounds, which only onSizeChanged creates.
 */
package com.quateren.cut.cpoview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.quateren.cut.R;

public class MaterialProgressView extends View {

    /**
     * Used when the colors attribute names no array. Any colors array needs at least two entries,
     * since resetState sets endColorIndex to 1 before the first read.
     */
    private static final int[] DEFAULT_COLORS = {
            0xFF000000,
            0xFFFF0000,
            0xFF00FF00,
            0xFF0000FF
    };

    private String tag = "MaterialProgressViewWithoutHandler";

    private ValueAnimator rotateAnimator, sweepAnimator; // 两个动画
    private RectF bounds;   // 画弧的矩形区域
    private Paint paint;    // 画笔
    private int[] colors;   // 颜色圈

    private int defaultWidth;           // 默认宽度
    private int defaultHeight;          // 默认高度
    private int viewWidth;              // 控件实际宽度
    private int viewHeight;             // 控件实际高度
    private int contentWidth;           // 除去padding剩下的内容宽度
    private int contentHeight;          // 除去padding剩下的内容高度

    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;

    private Point center;               // 精确圆心坐标

    private int radius;             // 外圈半径
    private float strokeWidth;      // 画笔宽度

    // 可配置属性
    private int rotateDuration;     // 整圈旋转一次花费的时长
    private int sweepDuration;      // 转圈花竖线逐渐变长然后再逐渐变短花费的时长

    // 颜色圈相关属性
    private int startColorIndex;
    /**
     * Both indices step by one together modulo colors.length, so the end color stays one step
     * ahead of the start color.
     */
    private int endColorIndex;

    // 控制三个一级运动状态
    private int rotation;           // 整个圈的旋转角度
    private int sweepLength;        // 线段的长度[对应角度]
    private int arcStart;           // 弧的起始位置[对应角度]

    // 配置：转圈时，分隔段的弧度
    // minSweep + gapSize < 360
    private int minSweep;           // 线段的起始长度[对应角度]
    private int gapSize;            // 两线段间隔长度[对应角度]

    // 控制两个二级运动状态
    private int offset;             // 新的线段前面减去的度数[对应角度]
    /**
     * arcStart and arcSweep are what onDraw reads, and they change only in the sweep listener, so
     * a rotation change alone does not redraw.
     */
    private int arcSweep;           // 弧的角度

    // 线段运动方向
    private boolean forward;

    public MaterialProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.MaterialProgressView);

        // 获得各属性
        strokeWidth = arr.getDimension(R.styleable.MaterialProgressView_strokeWidth, 2.0f);
        int rawID = arr.getResourceId(R.styleable.MaterialProgressView_colors, -1);
        if (rawID != -1) {
            colors = getResources().getIntArray(rawID);
        } else {
            colors = DEFAULT_COLORS;
        }

        // 动画相关属性
        minSweep = arr.getInt(R.styleable.MaterialProgressView_minSweep, 20);
        gapSize = arr.getInt(R.styleable.MaterialProgressView_gapSize, 50);
        rotateDuration = arr.getInt(R.styleable.MaterialProgressView_rotateDuration, 2000);
        sweepDuration = arr.getInt(R.styleable.MaterialProgressView_sweepDuration, 2000);

        // 注意：需要手动回收资源
        arr.recycle();

        // 初始化画笔
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);

        // 初始化状态数据
        resetState();

        // 初始化第一个动画：一级状态：需要控制 旋转 rotation 属性值
        rotateAnimator = ValueAnimator.ofInt(0, 360);
        rotateAnimator.setDuration(rotateDuration);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // There is no invalidate here; the sweep listener reads rotation on its next frame
                // and triggers the redraw.
                rotation = (int) animation.getAnimatedValue();
            }
        });

        // 初始化第二个动画：一级状态：需要控制 线段大小 sweepLength
        sweepAnimator = ValueAnimator.ofInt(0, 360 - minSweep - gapSize);
        // No repeat count is set, so each pass ends; the end listener flips direction and posts
        // the next pass.
        sweepAnimator.setDuration(sweepDuration);
        sweepAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        sweepAnimator.setRepeatMode(ValueAnimator.RESTART);
        sweepAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 更新线段角度长度
                sweepLength = (int) animation.getAnimatedValue();
                // 根据线段方向更新startColor均属性值
                // 需要更新两个二级状态：arcStart arcSweep
                if (forward) {
                    // Growing: the tail holds at rotation - offset while the head extends. Example
                    // with minSweep 20 and gapSize 50: sweepLength runs 0 to 290, so arcSweep runs
                    // 20 to 310.
                    arcStart = rotation - offset;
                    arcSweep = minSweep + sweepLength;

                    // 达到颜色渐变的效果
                    int startColor = colors[startColorIndex];
                    int endColor = colors[endColorIndex];
                    // The sweep's fraction doubles as the blend weight, so over one growing pass
                    // the color moves from colors[startColorIndex] to colors[endColorIndex]; the
                    // shrinking pass keeps the end color.
                    float fraction = animation.getAnimatedFraction();
                    float unFraction = 1 - fraction;
                    // Red, green and blue are each masked, shifted down to 0..255 and mixed
                    // linearly, with alpha forced to 255. Example: red 200 to 100 at fraction 0.25
                    // gives 200*0.75 + 100*0.25 = 175.
                    paint.setColor(Color.argb(255,
                            (int) (((startColor & 0x00ff0000) >> 16) * unFraction + ((endColor & 0x00ff0000) >> 16) * fraction),
                            (int) (((startColor & 0x0000ff00) >> 8) * unFraction + ((endColor & 0x0000ff00) >> 8) * fraction),
                            (int) ((startColor & 0x000000ff) * unFraction + (endColor & 0x000000ff) * fraction)));
                } else {
                    // Shrinking: arcStart moves forward by sweepLength as arcSweep loses the same
                    // amount, so the head end stays at rotation - offset + 360 - gapSize. With the
                    // values above the arc goes from 310 down to 20, matching where growing
                    // stopped.
                    arcStart = rotation + sweepLength - offset;
                    arcSweep = 360 - gapSize - sweepLength;
                }
                invalidate();
            }
        });
        sweepAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // 改变方向
                forward = !forward;
                // 颜色改变,一次变两个
                if (forward) {
                    // Offset moves by minSweep + gapSize modulo 360, e.g. 0, 70, 140, ..., 350, 60
                    // for 20 and 50. The next growing arc then starts at rotation minus the old
                    // offset minus 70, which is 360 degrees from where the shrunken arc started,
                    // so the arc continues without a jump.
                    startColorIndex = ++startColorIndex % colors.length;
                    endColorIndex = ++endColorIndex % colors.length;
                    offset = (offset + minSweep + gapSize) % 360;
                }

                // 重新启动线段动画
                post(restartRunnable);
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;

        // 控件尺寸改变之后，重新布局的相关尺寸会变化
        paddingLeft = getPaddingLeft();
        paddingTop = getPaddingTop();
        paddingRight = getPaddingRight();
        paddingBottom = getPaddingBottom();

        // 除了去除掉padding之后剩下的尺寸
        contentWidth = viewWidth - paddingLeft - paddingRight;
        contentHeight = viewHeight - paddingTop - paddingBottom;

        // 需要更新控件相关属性
        center = new Point();
        bounds = new RectF();

        // The circle fits the shorter content side and is centred on the longer one. Example:
        // 300x200 content with 10 px padding on every side gives radius 100 and center (160, 110).
        if (contentWidth > contentHeight) {
            radius = contentHeight / 2;
            center.x = paddingLeft + contentWidth / 2;
            center.y = paddingTop + radius;
        } else {
            radius = contentWidth / 2;
            center.x = paddingLeft + radius;
            center.y = paddingTop + contentHeight / 2;
        }
        // The stroke is centred on the circle inside this square, so half the stroke width can
        // extend past the content edge on the shorter side.
        bounds.left = center.x - radius;
        bounds.top = center.y - radius;
        bounds.right = center.x + radius;
        bounds.bottom = center.y + radius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With useCenter false only the stroked arc is drawn; angles are in degrees, clockwise
        // from the positive x axis.
        canvas.drawArc(bounds, arcStart, arcSweep, false, paint);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Any other state, INVISIBLE or GONE, cancels both animators and the pending restart.
        if (visibility == View.VISIBLE) {
            startAnimators();
        } else {
            stopAnimators();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimators();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimators();
    }

    // 初始化一些额外的状态值
    private void resetState() {
        startColorIndex = 0;
        endColorIndex = 1;
        rotation = 0;
        sweepLength = 0;
        offset = 0;
        forward = true;
    }

    // 重新启动线段动画
    private Runnable restartRunnable = new Runnable() {
        @Override
        public void run() {
            // Run through post from the end listener, so the new pass starts on a later message,
            // after the end callbacks have finished.
            sweepAnimator.start();
        }
    };

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With wrap_content in a 1080x1920 parent, a side takes half: 540x960 for both, 540 for
        // the width beside a fixed height. When both sides are exact, the size from super stands.
        int width_mode = MeasureSpec.getMode(widthMeasureSpec);
        int width_size = MeasureSpec.getSize(widthMeasureSpec);
        int height_mode = MeasureSpec.getMode(heightMeasureSpec);
        int height_size = MeasureSpec.getSize(heightMeasureSpec);

        if (width_mode == MeasureSpec.AT_MOST && height_mode == MeasureSpec.AT_MOST) {
            defaultWidth = width_size / 2;
            defaultHeight = height_size / 2;
            setMeasuredDimension(defaultWidth, defaultHeight);
        } else if (width_mode == MeasureSpec.AT_MOST) {
            defaultWidth = width_size / 2;
            setMeasuredDimension(defaultWidth, height_size);
        } else if (height_mode == MeasureSpec.AT_MOST) {
            defaultHeight = height_size / 2;
            setMeasuredDimension(width_size, defaultHeight);
        }
    }

    // 启动两个动画
    private void startAnimators() {
        // resetState runs even when the animators are already running, so a second call returns
        // colors, offset and direction to their first-pass values.
        resetState();
        if (rotateAnimator != null && !rotateAnimator.isRunning()) {
            rotateAnimator.start();
        }
        if (sweepAnimator != null && !sweepAnimator.isRunning()) {
            sweepAnimator.start();
        }
    }

    // 停止两个动画
    private void stopAnimators() {
        if (rotateAnimator != null && rotateAnimator.isRunning()) {
            rotateAnimator.cancel();
        }
        if (sweepAnimator != null && sweepAnimator.isRunning()) {
            sweepAnimator.cancel();
        }
        // Cancelling sweepAnimator also calls onAnimationEnd, which posts restartRunnable;
        // removing callbacks after the cancel keeps that post from starting the sweep again.
        removeCallbacks(restartRunnable);
    }
}
