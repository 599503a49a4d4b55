/*
 * Polls an AgeScrollBar after a fling to find when scrolling has stopped, then settles on an age
 * and reports it. Each run compares the current scroll offset with lastScrollX. While they differ,
 * the run stores the new offset, marks the bar FLING and reposts itself on the bar's handler after
 * checkDelay. The poll ends only on a run where the offset has not changed.
 */
package com.qualalor.haolan.view;

import android.util.Log;

class ScrollSettleRunnable implements Runnable {
    final AgeScrollBar scrollBar;

    ScrollSettleRunnable(AgeScrollBar subject) {
        scrollBar = subject;
    }

    @Override
    public void run() {
        if (scrollBar.getScrollX() == scrollBar.lastScrollX) {   //滑动停止的位置位于当前位置，表明惯性滑动真的已经结束
            // ceil takes q+0.5 to the nearest age, halves down, so 12.5 gives 12 and 13.5 gives 13.
            int newAge=(int)Math.ceil(scrollBar.lastScrollX/ scrollBar.ageWidth);   //由滚动位置换算为年龄
            // A computed age of 0 is reported as 1.
            if (newAge == 0) {  //最小为1
                newAge = 1;
            }
            Log.i(scrollBar.tag, "horizontal age:" + newAge);
            // The bar's age is updated before the state returns to IDLE and before the listener is
            // told, and the listener then gets the same newAge.
            scrollBar.setSelectAge(newAge);  //刷新当前选定年龄，位置
            scrollBar.scrollState = AgeScrollBar.ScrollState.IDLE; //回到停止状态
            if (scrollBar.onAgeChangeListener != null) {  //将选定年龄进行回调
                scrollBar.onAgeChangeListener.onAgeSelected(newAge);
            }
            scrollBar.handler.removeCallbacks(this);   //移除回调
        } else {   //说明惯性滑动还在继续执行
            scrollBar.scrollState = AgeScrollBar.ScrollState.FLING;
            scrollBar.lastScrollX = scrollBar.getScrollX();
            scrollBar.handler.postDelayed(this, scrollBar.checkDelay);
        }
    }
}
