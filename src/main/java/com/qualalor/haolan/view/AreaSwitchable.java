/*
 * Declares the two no-argument callbacks, clear and reset, that AreaPicker implements as empty
 * methods.
 */
package com.qualalor.haolan.view;

public interface AreaSwitchable {
	
	public void onSelectionCleared();

	public void onSelectionReset();
}
