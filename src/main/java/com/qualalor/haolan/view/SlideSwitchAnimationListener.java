/*
 * Ends a SlideSwitch animation. It sets checked and startPosition to the end the animation
 * reached, maxPosition when toggled on and minPosition when off, and then tells the switch's
 * listener.
 */
package com.qualalor.haolan.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

	class SlideSwitchAnimationListener extends AnimatorListenerAdapter
	{
		
		final boolean toggled;
		final SlideSwitch slideSwitch;
		
		SlideSwitchAnimationListener(SlideSwitch slide,boolean toggled){
			this.slideSwitch = slide;
			this.toggled = toggled;
		}
		
		/**
		 * The listener is called after every animation, even one that ends in the state the switch
		 * already had.
		 */
		public void onAnimationEnd(Animator animation){
			if (this.toggled){
				this.slideSwitch.checked = true;
				this.slideSwitch.startPosition = this.slideSwitch.maxPosition;
			}
			else {
				this.slideSwitch.checked = false;
				this.slideSwitch.startPosition = this.slideSwitch.minPosition;
			}
			if (this.slideSwitch.listener != null){
				this.slideSwitch.listener.onCheckedChanged2(this.slideSwitch.checked);
			}
		}

	}
