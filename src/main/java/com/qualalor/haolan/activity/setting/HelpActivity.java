/*
 * Help center screen that shows its layout and, after view binding, sets a fixed title text and a
 * back icon on the left.
 */
package com.qualalor.haolan.activity.setting;

import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseActivity;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(value = R.layout.activity_help)
public class HelpActivity
  extends BaseActivity
{
  @AfterViews
  void initToolbar()
  {
    setTitleText("帮助中心");
    setLeft(0, R.drawable.news_back_normal);
  }
}
