package com.qualalor.haolan.activity;

/**
 * 首页
 */


public class HomeActivity extends BaseActivity {

}
