/*
 * Drives each frame of a SlideSwitch animation. It stores the animated position, turns it into a 0
 * to 1 step of maxPosition, updates the colour for that step and redraws the switch.
 */
package com.qualalor.haolan.view;

import android.animation.ValueAnimator;
import android.util.Log;

	class SlideSwitchUpdateListener implements ValueAnimator.AnimatorUpdateListener
	{
		final SlideSwitch slideSwitch;
		
		SlideSwitchUpdateListener(SlideSwitch slide){
			this.slideSwitch = slide;
		}
		
		@Override
		public void onAnimationUpdate(ValueAnimator valueAnimator){
			this.slideSwitch.slidePosition = ((Integer)valueAnimator.getAnimatedValue()).intValue();
			// Float division: slidePosition 30 with maxPosition 60 gives 0.5. A maxPosition of 0
			// gives Infinity or NaN instead of an exception.
			float step = (float) this.slideSwitch.slidePosition / this.slideSwitch.maxPosition;

			Log.i("moveToDest", "step" + step);
			SlideSwitch.applyColorStep(this.slideSwitch, step);
			this.slideSwitch.refresh();
		}

	}
