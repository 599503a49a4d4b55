/*
 * Draws an on/off switch in one of two styles, flat when shapeType is 1 and rounded otherwise.
 * Each style paints a background, then an on-colored shade whose alpha follows the slider, then a
 * sliding block and two labels. Attributes are read once in the constructor. Every measure pass
 * calls initLayout, which rebuilds the rectangles and snaps slidePosition to minPosition or
 * maxPosition according to checked. Touch moves drag the slider and blend colors through
 * updateColors. On release, animateSlide hands a ValueAnimator to SlideSwitchUpdateListener and
 * SlideSwitchAnimationListener. The checked flag is saved and restored through a Bundle.
 */
package com.qualalor.haolan.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.qualalor.haolan.R;

public class SlideSwitch extends View {
	public static final int STATE_OPEN = 1;
	public static final int STATE_CLOSED = 2;

	/** 默认一些属性 **/
	private static final int DEFAULT_PADDING = 2;
	private static final int DEFAULT_OFF_COLOR = 0xFF888888;
	private static final int DEFAULT_ON_COLOR = Color.parseColor("#ff00ee00");
	private static final int DEFAULT_SLIDER_COLOR = Color.parseColor("#ffa7a7a7");
	private static final int DEFAULT_WHITE = Color.parseColor("#ffffffff");
	private static final int DEFAULT_TEXT_COLOR = Color.parseColor("#ff999999");

	private Rect sliderRect;
	private RectF sliderRectF;
	private RectF boundsRectF;

	private Paint paint;
	private Rect bounds;
	private int offColor;
	private int onColor;
	private int sliderColor;
	private int checkedTextColor;
	private int uncheckedTextColor;
	private int onTextColor;
	private int offTextColor;
	private String onText;
	private String offText;
	/**
	 * Whether the switch is on. initLayout places the slider from it, and setChecked and
	 * onRestoreInstanceState change it.
	 */
	boolean checked;   //滑块状态

	/** 阴影的透明度，实现从左到右，逐渐显示 **/
	private int shadeAlpha;
	/**
	 * Slider position when a drag starts. ACTION_MOVE adds the finger offset to it, and initLayout
	 * and ACTION_UP reset it to slidePosition.
	 */
	int startPosition = 2;
	/**
	 * minPosition and maxPosition bound slidePosition, the slider's left edge in pixels;
	 * initLayout sets both.
	 */
	int minPosition;
	int maxPosition;
	int slidePosition;
	private int downX, moveX;
	private int moveOffset = 0;

	/**
	 * When false, touch events go to View's default handling and the slider never moves.
	 */
	private boolean slideable = true;
	/** SlideSwitch状态变化事件 **/
	OnCheckedChangeListener listener = null;
	//绘图样式， 1代表央视开关样式， 2代表圆角开关样式
	private int shapeType;

	/**
	 * setChecked calls this with the new state.
	 */
	public static interface OnCheckedChangeListener {
		public abstract void onCheckedChanged2(boolean isChecked);
	}

	public SlideSwitch(Context context) {
		this(context, null);
	}

	public SlideSwitch(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SlideSwitch(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		paint = new Paint();
		paint.setAntiAlias(true);
		// Attributes are read by position: 0 to 4 are colors, 5 and 6 are texts, 7 is the checked
		// flag and 8 is the shape. A color given as a resource reference is resolved through the
		// resources; otherwise the literal color or the default is used.
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.slideswitch);
		int rid = ta.getResourceId(0, 0);
		offColor = (rid > 0 ? ta.getResources().getColor(rid) : ta.getColor(0, DEFAULT_OFF_COLOR));
		rid = ta.getResourceId(1, 0);
		onColor = (rid > 0 ? ta.getResources().getColor(rid) : ta.getColor(1, DEFAULT_ON_COLOR));
		rid = ta.getResourceId(2, 0);
		sliderColor = (rid > 0 ? ta.getResources().getColor(rid) : ta.getColor(2, DEFAULT_SLIDER_COLOR));
		rid = ta.getResourceId(3, 0);
		checkedTextColor = (rid > 0 ? ta.getResources().getColor(rid) : ta.getColor(3, DEFAULT_WHITE));
		rid = ta.getResourceId(4, 0);
		uncheckedTextColor = (rid > 0 ? ta.getResources().getColor(rid) : ta.getColor(4, DEFAULT_TEXT_COLOR));
		rid = ta.getResourceId(5, 0);
		// Both text attributes need to be set in the layout, because the value read here is
		// converted with toString.
		onText = (rid > 0 ? ta.getResources().getText(rid) : ta.getString(5)).toString();
		rid = ta.getResourceId(6, 0);
		offText = (rid > 0 ? ta.getResources().getText(rid) : ta.getString(6)).toString();
		checked = ta.getBoolean(7, false);
		// When unchecked, the on text gets checkedTextColor and the off text uncheckedTextColor;
		// checked swaps them. These pairs match updateColors at step 0 and step 1.
		if (!checked){
			onTextColor = checkedTextColor;
			offTextColor = uncheckedTextColor;

		}else {
			onTextColor = uncheckedTextColor;
			offTextColor = checkedTextColor;
		}
		// Defaults to the flat style.
		shapeType = ta.getInt(8, 1);
		ta.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Layout is redone on every measure, so the rectangles follow the measured size. Any
		// measure pass also returns the slider to the end that matches checked.
		initLayout();
	}

	/**
	 * 初始化绘制区域和滑动范围
	 */
	public void initLayout(){
		int w = getMeasuredWidth();
		int h = getMeasuredHeight();
		boundsRectF = new RectF();  //基本边界区域
		sliderRectF = new RectF();  //滑块区域
		sliderRect = new Rect();
		bounds = new Rect(0, 0, w, h);
		minPosition = 2;   //2, 初始条的位置
		if (shapeType == 1) {  //央视回样式
			// In the flat style the slider is half the width and so can travel w/2. With w=100,
			// maxPosition is 50 and the slider spans 50 to 98.
			maxPosition = w/2;  //最大位移幅度
		}else {  //圆角样式
			// In the rounded style the slider is a square with side h-4. With w=120 and h=40,
			// maxPosition is 82 and the slider spans 82 to 118, leaving 2px on the right.
			maxPosition = w - h + 4 - 2;
		}
		if(checked) {
			slidePosition = maxPosition;  //开状态，滑块及阴影区域到最大
			shadeAlpha = 255;   //透明度
		} else{
			slidePosition = minPosition;  //关状态，初始条至于原位
			shadeAlpha = 0;   //位移框透明
		}
		// Syncing startPosition here makes the next drag start from the snapped position.
		startPosition = slidePosition;
	}

	public int measureSize(int defaultSize, int measureSpec) {
		int result = defaultSize;

		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);

		if (specMode == MeasureSpec.EXACTLY) {
			// We were told how big to be
			result = specSize;
		}else if (specMode == MeasureSpec.AT_MOST) {
			// The child can be as large as it wants up to the specified size.
			result = Math.min(defaultSize, specSize);
		} else {
			// The parent has not imposed any constraint on the child.
			result = defaultSize;
		}
		return result;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (shapeType == 1) {  //央视网样式
			paint.setColor(offColor);//先绘背景
			canvas.drawRect(bounds,paint);
			paint.setColor(onColor);//绘阴影 //绘位移框，即on时候，颜色框
			// setAlpha must follow setColor, because setColor also sets the alpha from the color;
			// the later setColor for the slider brings it back to opaque.
			paint.setAlpha(shadeAlpha);  //位移框的透明度
			canvas.drawRect(bounds, paint);
			sliderRect.set(slidePosition//布局中初始化的点
						, DEFAULT_PADDING
						, slidePosition+ getMeasuredWidth()/2- DEFAULT_PADDING
						, getMeasuredHeight()- DEFAULT_PADDING);
			paint.setColor(sliderColor);//滑块颜色
			canvas.drawRect(sliderRect, paint);
		} else {  //圆角样式
			// One radius rounds both the track and the slider. With h=40, r is 18 and the slider
			// is 36 by 36, so it is drawn as a circle.
			int r = bounds.height() / 2 - 2;  //画半圆始终项目为圆形
			paint.setColor(offColor);
			boundsRectF.set(bounds);
			canvas.drawRoundRect(boundsRectF, r, r, paint);
			paint.setColor(onColor);
			paint.setAlpha(shadeAlpha);
			canvas.drawRoundRect(boundsRectF, r, r, paint);
			sliderRect.set(slidePosition, 2
					, slidePosition + bounds.height() - DEFAULT_PADDING*2
					,bounds.height() - DEFAULT_PADDING);
			sliderRectF.set(sliderRect);
			paint.setColor(sliderColor);
			canvas.drawRoundRect(sliderRectF, r, r, paint);
		}
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(onTextColor);
		paint.setTextSize(bounds.height() / 2);
		Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
		// Font ascent (top) is negative, so this centers the glyphs vertically. With h=40, top=-19
		// and bottom=5, the baseline is 20+7=27.
		int baseline = bounds.height() / 2 - (fontMetrics.bottom + fontMetrics.top) / 2;
		// The on text is centered (h-4)/2 from the left edge and the off text the same distance
		// from the right edge.
		canvas.drawText(onText, (bounds.height() - 2*DEFAULT_PADDING) / 2, baseline, paint);
		paint.setColor(offTextColor);
		paint.setTextSize(bounds.height() / 2);
		canvas.drawText(offText
				, bounds.width() - (bounds.height() - 2*DEFAULT_PADDING) / 2
				, bounds.height() / 2 - (fontMetrics.bottom + fontMetrics.top) / 2, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!slideable) {
			return super.onTouchEvent(event);
		}
		switch (MotionEventCompat.getActionMasked(event)) {
			case MotionEvent.ACTION_DOWN:
				downX = (int) event.getRawX();
				break;
			case MotionEvent.ACTION_UP:
				// On release, state records whether the slider is past half of maxPosition.
				// Movement under 3px counts as a tap and flips it. With maxPosition 82, a tap at
				// position 2 gives false, which flips to true and opens the switch. A drag ending
				// at 60 gives true and also opens it.
				int up_distance = (int) (event.getRawX() - downX);
				boolean state = false;
				startPosition = slidePosition;
				if (startPosition > (maxPosition / 2)) {
					state = true;
				}else {
					state = false;
				}
				if (Math.abs(up_distance) < 3) {
					state = !state;  //根据lastState
				}
				animateSlide(state);//按下平移之后按要求平移
				break;
			case MotionEvent.ACTION_MOVE:
				moveX = (int) event.getRawX();
				moveOffset = moveX - downX;
				// The position is clamped into [minPosition, maxPosition], so the range check
				// below always passes.
				int position = startPosition+ moveOffset;
				if (position>maxPosition) {
					position = maxPosition;
				}
				if (position<minPosition) {
					position = minPosition;
				}
				if (position >= minPosition && position <= maxPosition) {
					slidePosition = position;//滑块移到的点
					// step runs from about 0 to 1; at minPosition it is 2/maxPosition rather than
					// exactly 0.
					float step = (float)slidePosition/(float)maxPosition;//用于颜色渐变
					Log.i("moveToDest", "step" + step);
					updateColors(step);
					refresh();
				}
				break;
		}
		return true;
	}

	/**
	 * Uses invalidate on the main thread and postInvalidate otherwise, so refresh can be called
	 * from any thread.
	 */
	final void refresh() {
		if (Looper.getMainLooper().equals(Looper.myLooper())) {
			invalidate();
		} else {
			postInvalidate();
		}
	}

	/**
	 * @param open //平移到哪边
	 */
	public void animateSlide(boolean open){
		// Animates from wherever the slider currently sits to the chosen end over 500ms.
		int curDest = (open? maxPosition : minPosition);//目标位置
		ValueAnimator valueAnimator = ValueAnimator.ofInt(slidePosition
				, curDest);
		valueAnimator.setDuration(500);
		valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
		valueAnimator.start();
		valueAnimator.addUpdateListener(new SlideSwitchUpdateListener(this));
		valueAnimator.addListener(new SlideSwitchAnimationListener(this, open));
	}

	/**
	 * 设置SlideSwitch的状态
	 * @param isOpen 是否打开
	 */
	public void setChecked(boolean isOpen) {
		// The slider jumps to its end without animation. The listener is called even when isOpen
		// equals the current state.
		this.checked = isOpen;
		initLayout();
		refresh();
		if(listener != null) {
			listener.onCheckedChanged2(isOpen);
		}
	}

	/**
	 * 返回滑动开关是否打开
	 * @return
	 */
	public boolean isChecked() {
		return this.checked;
	}

	public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
		this.listener = listener;
	}

	/**
	 * Only stores the value; maxPosition changes at the next initLayout, which runs on measure or
	 * setChecked.
	 */
	public void setShapeType(int type){
		shapeType = type;
	}

	/**
	 * 设置是否能滑动
	 * @param slideable
	 */
	public void setSlideable(boolean slideable) {
		this.slideable = slideable;
	}

	/**
	 * 设置标识位用于记录SlideSwitch是否为打开状态
	 */
	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		// checked is read from the bundle and the nested state goes to super; the slider follows
		// at the next initLayout.
		if (state instanceof Bundle) {
			Bundle bundle = (Bundle) state;
			this.checked = bundle.getBoolean("isOpen");
			state = bundle.getParcelable("instanceState");
		}
		super.onRestoreInstanceState(state);
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		Bundle bundle = new Bundle();
		// The keys "instanceState" and "isOpen" must match the ones read in
		// onRestoreInstanceState.
		bundle.putParcelable("instanceState", super.onSaveInstanceState());
		bundle.putBoolean("isOpen", this.checked);
		return bundle;
	}

	/** 供动画监听更新颜色 **/
	static void applyColorStep(SlideSwitch slideSwitch, float step) {
		slideSwitch.updateColors(step);
	}

	/**
	 * 颜色渐变
	 */
	private void updateColors(float step) {  //位移大小，范围0 - 1
		// The on text color moves from checkedTextColor toward uncheckedTextColor and the off text
		// does the reverse; Color.rgb makes both opaque. With the defaults white and 0x999999, dr
		// is 102. At step 0.5, r is 51, so both texts become 204 gray.
		shadeAlpha = (int) (255 * step);
		int dr = (Color.red(checkedTextColor)) - (Color.red(uncheckedTextColor));
		int dg = (Color.green(checkedTextColor)) - (Color.green(uncheckedTextColor));
		int db = (Color.blue(checkedTextColor)) - (Color.blue(uncheckedTextColor));
		int r = (int) (dr * step);
		int g = (int) (dg * step);
		int b = (int) (db * step);
		onTextColor = Color.rgb((Color.red(checkedTextColor)) - r, (Color.green(checkedTextColor)) - g,
				(Color.blue(checkedTextColor)) - b);
		offTextColor = Color.rgb((Color.red(uncheckedTextColor)) + r,
				(Color.green(uncheckedTextColor)) + g, (Color.blue(uncheckedTextColor)) + b);
	}
}
