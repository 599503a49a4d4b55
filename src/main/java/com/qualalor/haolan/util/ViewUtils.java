/*
 * Helpers that link a trigger view's clicks to showing and hiding a target view, and that put
 * values into a TextView or ImageView. Each bind or trigger method installs one of the small
 * listener classes. The trigger variants also call performClick, so the target flips as soon as it
 * is bound. bindValueWithFormat first passes the value through an ImageOptionsProvider from
 * ServiceLocator, when one is registered.
 */
package com.qualalor.haolan.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualalor.haolan.ioc.ServiceLocator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import app.listing.ImageOptionsProvider;

public class ViewUtils {
	/**
	 * 切换View的可见性<br/>
	 * 
	 * @param v
	 *            需要切换可见性的view
	 * @return 切换之后，该view的可见性
	 */
	public static boolean toggleVisibility(View v) {
		// Only GONE counts as hidden: an INVISIBLE view becomes GONE and the method returns false,
		// so INVISIBLE never goes straight to VISIBLE.
		boolean visible = false;
		if (v.getVisibility() == View.GONE) {
			v.setVisibility(View.VISIBLE);
			visible = true;
		} else {
			v.setVisibility(View.GONE);
		}
		return visible;
	}

	/**
	 * 使得主动触发去控制可见性的View的可见性随着用户触发事件而改变<br/>
	 * 切换的时候不进行回调动作
	 * 
	 * @param go
	 *            主动触发去控制可见性的View
	 * @param v
	 *            需要切换可见性的view
	 */
	public static void bindToggleClick(View go, View v) {
		go.setOnClickListener(new VisibilityToggleListener(v));
	}

	/**
	 * 使得主动触发去控制可见性的View的可见性随着用户触发事件而改变<br/>
	 * 切换的时候，可以加入动态回调事件以便于添加内部逻辑
	 * 
	 * @param go
	 *            主动触发去控制可见性的View
	 * @param v
	 *            需要切换可见性的view
	 * @param callback
	 *            控制可见性之后的回调事件
	 */
	public static void bindToggleCallback(View go, View v,
			ToggleListener callback) {
		go.setOnClickListener(new ToggleCallbackListener(v, callback, go));
	}

	/**
	 * 将某个view的可见性绑定到另一个view的触发事件<br/>
	 * 绑定后将立即进行一次可见性的切换,如果不需要立即切换可见性，不建议调用本方法
	 * 
	 * @param go
	 *            主动触发去控制可见性的View
	 * @param v
	 *            需要切换可见性的view
	 */
	public static void triggerToggleClick(View go, View v) {
		go.setOnClickListener(new ToggleClickListener(v));
		// performClick runs the new listener at once, so a target that starts VISIBLE ends up GONE
		// before this returns.
		go.performClick();
	}

	/**
	 * 在切换可见性的同时加入回调事件<br/>
	 * 将会即刻进行一次切换可见性的动作,如不需要，请不要使用此方法进行回调监听,以免出现UI差错
	 * 
	 * @param go
	 *            主动触发去控制可见性的View
	 * @param v
	 *            需要切换可见性的view
	 * @param callback
	 *            控制可见性之后的回调事件
	 */
	public static void triggerToggleCallback(View go, View v,
			ToggleListener callback) {
		go.setOnClickListener(new ToggleCallbackPerformListener(v, callback,
				go));
		go.performClick();
	}

	/**
	 * 为指定view绑定数据<br/>
	 * 支持TextView和ImageView
	 */
	public static void bindValue(View view, Object value) {
		// A null view or value does nothing, and a view that is neither a TextView nor an
		// ImageView is left unchanged.
		if (view != null && value != null) {
			if (view instanceof TextView) {
				// Non-text values are shown through toString(), so an Integer shows as its digits
				// rather than being read as a string resource id.
				if (value instanceof CharSequence) {
					((TextView) view).setText((CharSequence) value);
				} else {
					((TextView) view).setText(value.toString());
				}
			}
			if (view instanceof ImageView) {
				if (value instanceof String) {
					// A String is taken as an image URI and loaded asynchronously by the shared
					// ImageLoader; an Integer is a drawable resource id; any other type is
					// ignored.
					ImageLoader.getInstance().displayImage((String)value, (ImageView) view);
				} else if (value instanceof Drawable) {
					((ImageView) view).setImageDrawable((Drawable) value);
				} else if (value instanceof Bitmap) {
					((ImageView) view).setImageBitmap((Bitmap) value);
				} else if (value instanceof Integer) {
					((ImageView) view).setImageResource((Integer) value);
				}
			}
		}
	}

	/**
	 * 在数据绑定到view之前进行格式化<br/>
	 * 支持TextView和ImageView
	 * 
	 * @param view
	 *            UI控件
	 * @param value
	 *            需要被格式化的数据
	 * @param key
	 *            格式化及图片选项所用的键
	 */
	public static void bindValueWithFormat(View view, Object value, String key) {
		if (view != null && value != null) {
			if (view instanceof TextView) {
				// The provider is looked up on every call; when none is registered, the raw value
				// is shown.
				ImageOptionsProvider imgProvider = ServiceLocator
						.getInstance().get(ImageOptionsProvider.class);
				if (imgProvider != null) {
					value = imgProvider.getValue(value, key);
				}
				if (value instanceof CharSequence) {
					((TextView) view).setText((CharSequence) value);
				} else {
					((TextView) view).setText(value.toString());
				}
			}

			if (view instanceof ImageView) {
				if (value instanceof String) {
					ImageOptionsProvider imgProvider = ServiceLocator
							.getInstance().get(
									ImageOptionsProvider.class);

					// When there is no provider the options stay null, and ImageLoader then uses
					// its configured default options.
					DisplayImageOptions options = null;
					if (imgProvider != null) {
						options = ((ImageOptionsProvider) imgProvider)
								.getOptions(key);
					}
					
					ImageLoader.getInstance().displayImage((String) value,
							(ImageView) view, options);
					
				} else if (value instanceof Drawable) {
					((ImageView) view).setImageDrawable((Drawable) value);
				} else if (value instanceof Bitmap) {
					((ImageView) view).setImageBitmap((Bitmap) value);
				} else if (value instanceof Integer) {
					((ImageView) view).setImageResource((Integer) value);
				}
			}
		}
	}

	/**
	 * 判断输入框是否为空
	 */
	public static boolean hasEmptyText(TextView... editText) {
		// Returns true at the first field whose trimmed text is empty, such as one holding only
		// spaces; a null array, no arguments, or all fields filled gives false.
		if (editText != null) {
			for (int i = 0; i < editText.length; i++) {
				String string = editText[i].getText().toString().trim();

				if (TextUtils.isEmpty(string)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 可见性的切换的回调事件
	 * 
	 */
	public interface ToggleListener {
		/**
		 * 可见性切换之前的回调事件
		 * 
		 * @param trigger
		 *            触发事件的触发者
		 * @param visible
		 *            当前可见性
		 * @param effect
		 *            目标
		 */
		public void onBeforeToggle(View trigger, View effect, boolean visible);

		/**
		 * 可见性切换之后的回调事件
		 * 
		 * @param trigger
		 *            触发事件的触发者
		 * @param visible
		 *            当前可见性
		 * @param effect
		 *            目标
		 */
		public void onAfterToggle(View trigger, View effect, boolean visible);
	}

	/**
	 * Yes/no test on a boxed Integer.
	 */
	public static interface IntChecker {
		public boolean test(Integer num);
	}

}
