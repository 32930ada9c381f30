package com.animations;

import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * Moves a view a little to the left and right for a moment.
 */
public class ShakeAnimation extends TranslateAnimation {
	public ShakeAnimation() {
		super(0, 10, 0, 0);
		setDuration(500);
		setInterpolator(new CycleInterpolator(3));
	}
}
