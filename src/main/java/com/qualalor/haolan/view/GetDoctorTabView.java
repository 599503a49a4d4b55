/*
 * Keeps tab buttons and their views in two lists at the same index, with each button tagged by
 * that index. refreshTabs relies on checkedButton and selectedPosition being set before it runs;
 * it lazily builds one PopupWindow whose content holds the tab view at half the screen height and
 * a shade filling the rest. A view that is an AreaSwitchable gets onSelectionReset when shown and
 * onSelectionCleared when it is replaced or hidden.
 */
package com.qualalor.haolan.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of toggle tabs, each owning a drop-down view. Checking a tab unchecks the others and shows
 * its view in a pop-up below the row; unchecking it, tapping the shaded area below the view, or
 * close() hides the pop-up.
 */
public class GetDoctorTabView extends LinearLayout {

    public interface OnButtonClickListener {
        void onClick(int selectPosition);
    }

    private final List<ToggleButton> tabButtons = new ArrayList<ToggleButton>();
    private final List<View> tabViews = new ArrayList<View>();
    private PopupWindow popupWindow;
    private LinearLayout popupContent;
    ToggleButton checkedButton;
    /**
     * −1 means no tab; refreshTabs hides the pop-up for any index outside the view list.
     */
    int selectedPosition = -1;
    OnButtonClickListener tabClickListener;

    public GetDoctorTabView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public GetDoctorTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Builds one tab per title; titles and views must pair up one to one.
     */
    public void setValue(ArrayList<String> titles, ArrayList<View> views) {
        // Closes first so the open view is hidden and its button unchecked before the buttons are
        // replaced.
        close();
        removeAllViews();
        tabButtons.clear();
        tabViews.clear();
        // The count follows views: missing titles become empty text and extra titles are ignored,
        // so three titles with two views make two tabs.
        for (int i = 0; i < views.size(); i++) {
            ToggleButton button = new ToggleButton(getContext());
            String title = i < titles.size() ? titles.get(i) : "";
            button.setText(title);
            button.setTextOn(title);
            button.setTextOff(title);
            button.setTag(i);
            button.setOnClickListener(new DoctorToggleClickListener(this));
            // Width 0 with weight 1 shares the row equally among the tabs.
            addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            tabButtons.add(button);
            tabViews.add(views.get(i));
        }
    }

    public void setTabText(String text, int position) {
        // A position outside the tab list is ignored.
        if (position >= 0 && position < tabButtons.size()) {
            ToggleButton button = tabButtons.get(position);
            button.setTextOn(text);
            button.setTextOff(text);
            // On and off texts are set too, so a checked or unchecked toggle does not switch back
            // to its old title.
            button.setText(text);
        }
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.tabClickListener = listener;
    }

    /**
     * Hides the pop-up and unchecks the open tab. Returns whether a pop-up was showing.
     */
    public boolean close() {
        // Read before hiding, so the result reflects the state on entry.
        boolean wasShowing = popupWindow != null && popupWindow.isShowing();
        if (checkedButton != null) {
            // The reference is kept; a later refreshTabs sees the button unchecked and hides.
            checkedButton.setChecked(false);
        }
        hidePopup();
        return wasShowing;
    }

    /** The shaded area under an open view was tapped. */
    void onShadeClick() {
        close();
    }

    /**
     * Shows the selected tab's view when its button is checked, and hides the pop-up otherwise.
     */
    void refreshTabs() {
        if (checkedButton == null || !checkedButton.isChecked()
                || selectedPosition < 0 || selectedPosition >= tabViews.size()) {
            hidePopup();
            return;
        }
        // Built once and reused, so later calls only swap its content.
        if (popupWindow == null) {
            popupContent = new LinearLayout(getContext());
            popupContent.setOrientation(VERTICAL);
            popupWindow = new PopupWindow(popupContent, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // The previous view is told it was cleared before it is removed.
        hideCurrentView();
        popupContent.removeAllViews();
        View tabView = tabViews.get(selectedPosition);
        // A view can have only one parent, and addView would throw for a view still attached
        // elsewhere.
        if (tabView.getParent() instanceof ViewGroup) {
            ((ViewGroup) tabView.getParent()).removeView(tabView);
        }
        // Half the screen height: on a 1920px-tall screen the view is 960px.
        int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.5f);
        popupContent.addView(tabView, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        View shade = new View(getContext());
        shade.setBackgroundColor(Color.parseColor("#80000000"));
        shade.setOnClickListener(new ShadeClickListener(this));
        // Height 0 with weight 1 makes the shade fill whatever the tab view leaves.
        popupContent.addView(shade, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        if (tabView instanceof AreaSwitchable) {
            ((AreaSwitchable) tabView).onSelectionReset();
        }
        // When already showing, only the content changes and the pop-up stays where it is.
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(this, 0, 0);
        }
    }

    private void hideCurrentView() {
        if (popupContent != null && popupContent.getChildCount() > 0) {
            // Child 0 is the tab view, since refreshTabs adds it before the shade.
            View shown = popupContent.getChildAt(0);
            if (shown instanceof AreaSwitchable) {
                ((AreaSwitchable) shown).onSelectionCleared();
            }
        }
    }

    private void hidePopup() {
        hideCurrentView();
        // Dismisses only a showing pop-up, so a call before any tab opens does nothing more.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
