package com.qualalor.haolan.activity.setting;

import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseActivity;

@ee.m_2(a = R.layout.activity_about)
public class AboutActivity extends BaseActivity
{
  /**
   * Sets the toolbar title and the back icon for this screen.
   */
  @ee.e_2
  void initToolbar()
  {
    setTitleText("关于我们");
    setLeft(0, R.drawable.news_back_normal);
  }
}
