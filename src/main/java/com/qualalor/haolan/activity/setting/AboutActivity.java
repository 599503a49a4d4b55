/*
 * Screen that shows the about layout and, once its views are bound, sets a fixed title text and a
 * back icon on the left of the toolbar.
 */
package com.qualalor.haolan.activity.setting;

import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseActivity;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(value = R.layout.activity_about)
public class AboutActivity extends BaseActivity
{
  @AfterViews
  void initToolbar()
  {
    setTitleText("关于我们");
    setLeft(0, R.drawable.news_back_normal);
  }
}
