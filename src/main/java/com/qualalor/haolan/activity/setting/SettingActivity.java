/*
 * Runs the settings screen: update check, navigation to feedback, help and about, cache clearing,
 * and choosing a personal background. Every row click goes through onViewClick. The update check
 * shows a progress dialog and calls checkVersion off the UI thread, which stores the server's
 * VersionInfo and flag in fields and calls promptUpdate to show one of two dialogs. Accepting an
 * update reaches downloadApk through startDownload, which runs a worker thread, and installApk
 * then opens the APK saved on external storage. A gallery pick returns through onActivityResult
 * and its path is kept in shared preferences; the cache size is summed recursively and shown when
 * the page is set up.
 */
package com.qualalor.haolan.activity.setting;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import com.google.gson.Gson;
import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseActivity;
import com.qualalor.haolan.common.ApiService;
import com.qualalor.haolan.common.InputUtils;
import com.qualalor.haolan.common.NetworkErrorHandler;
import com.qualalor.haolan.util.AppUtil;

import org.androidannotations.annotations.rest.RestService;

import app.chat.model.ApiRequest;
import app.chat.model.ApiResponse;
import app.chat.model.AppVersion;
import model.VersionInfo;

import java.io.File;
import java.math.BigDecimal;

//设置页面activity
@EActivity(value = R.layout.activity_setting)
public class SettingActivity
		extends BaseActivity {

	@ViewById(value = R.id.rl_checking) RelativeLayout checkingLayout;//检查更新
	@ViewById(value = R.id.rl_feedback) RelativeLayout feedbackLayout;//意见反馈
	@ViewById(value = R.id.rl_about) RelativeLayout aboutLayout;//关于
	@ViewById(value = R.id.rl_help) RelativeLayout helpLayout;//使用帮助
	@ViewById(value = R.id.rl_setting_bg) RelativeLayout settingBgLayout;//设置个人背景
	@ViewById(value = R.id.rl_empty_cache) RelativeLayout emptyCacheLayout;//清除缓存
	@ViewById(value = R.id.tv_cache) TextView cacheText;//缓存

	boolean isLatestVersion = false; // 服务端返回的isNewVersion, 为true时提示已是最新版
	String currentVersion; // 当前版本
	ProgressDialog checkDialog; // 检查版本对话框
	/**
	 * Must equal the request code used when the gallery is opened, or onActivityResult ignores the
	 * result.
	 */
	static int pickImageRequest = 1; //照片requestCode
	String picturePath=""; //照片路径
	String apkFileName = "Gant.apk"; // apk文件名
	/**
	 * Built in initPage as a horizontal, determinate progress dialog; downloadApk shows it, so
	 * initPage has to have run first.
	 */
	ProgressDialog downloadDialog;
	private LinearLayout linearLayout;


	/**
	 * Created in initPage on the UI thread; installApkLater posts to it, so it is null until
	 * initPage has run.
	 */
	Handler handler;

	VersionInfo newVersionInfo; // 新版本信息
	@RestService ApiService httpRequest; // 注入http请求对象
	@Bean NetworkErrorHandler requestConfig; // 注入错误处理对象

	/**
	 * 供同包的监听器调用, 开始下载Apk
	 */
	static void startDownload(SettingActivity activity, String app_url) {
		// downloadApk is private, so this package-level static entry lets listener classes in the
		// same package start a download for a given activity.
		activity.downloadApk(app_url);
	}

	/**
	 * 页面初始化
	 */
	@AfterViews void initPage() {
		setTitleText(R.string.setting_title); // 页面标题
		setLeft(0,R.drawable.news_back_normal);
		handler = new Handler(); // 处理工作线程中传回的事件
		//设置下载进度对话框
		downloadDialog = new ProgressDialog(this);
		downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		downloadDialog.setIndeterminate(false);
		try{
			// Any failure while sizing, including a missing tv_cache view, is caught here and
			// leaves the text unchanged.
			String cache =getCacheSizeText(getCacheDir());
			cacheText.setText(cache);
		}catch(Exception e){
			e.printStackTrace();
		}

	}

	/**
	 * 处理各种按钮点击事件
	 */
	@Click({R.id.rl_checking, R.id.rl_feedback, R.id.rl_help, R.id.rl_about, R.id.rl_setting_bg, R.id.rl_empty_cache})
	void onViewClick(View v) {
		InputUtils.disableViewBriefly(v); // 点击后短暂禁用按钮, 防止多次点击
		Intent intent;
		switch (v.getId()) {
		case R.id.rl_checking:
			checkForUpdate(); // 检查更新
			break;
			//意见反馈
			case R.id.rl_feedback:
				intent =new Intent(SettingActivity.this,FeedBackActivity_.class);
				startActivity(intent);
				break;
			//清空缓存
			case R.id.rl_empty_cache:
				// Nothing is deleted at this point; what happens on each button is left to the
				// listeners, which receive this activity.
				AlertDialog.Builder dialog = new AlertDialog.Builder(this);
				dialog.setMessage("您确定清空缓存?");
				dialog.setPositiveButton("确定",new ClearCacheDialogListener(this));
				dialog.setNegativeButton("取消",new EmptyDialogClickListener(this));
				dialog.show();
				break;
			//使用帮助
			case R.id.rl_help:
				intent =new Intent(SettingActivity.this,HelpActivity_.class);
				startActivity(intent);
				break;
			//关于，
			case R.id.rl_about:
				intent =new Intent(SettingActivity.this,AboutActivity_.class);
				startActivity(intent);
				break;
			//设置个人背景
			case R.id.rl_setting_bg:
				//点击背景，弹出popupWindow
				//加载弹出框的布局
				View pop = LayoutInflater.from(this).inflate(R.layout.bg_pop_window, null);
				//实例化popWindow对象
				final PopupWindow mPopWindow= new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
				//设置弹出窗口背景
				mPopWindow.setBackgroundDrawable(new BitmapDrawable());

				// Each popup button's listener receives both the activity and mPopWindow, so a
				// handler can act on the screen and close the popup.
				RelativeLayout parent = (RelativeLayout) pop.findViewById(R.id.parent);
				Button btn_mowan = (Button) pop.findViewById(R.id.item_popupwindows_moban);
				Button btn_photo = (Button) pop.findViewById(R.id.item_popupwindows_Photo);
				Button btn_cancel = (Button) pop.findViewById(R.id.item_popupwindows_cancel);
				//退出
				parent.setOnClickListener(new SettingPopupDismissListener(this,mPopWindow));

				//模板
				btn_mowan.setOnClickListener(new ResetBackgroundClickListener(this,mPopWindow));

				//从相册选择
				btn_photo.setOnClickListener(new PhotoClickListener(this,mPopWindow));

				//点击取消
				btn_cancel.setOnClickListener(new CancelPopupClickListener(this,mPopWindow));

				//设置动画
				mPopWindow.setAnimationStyle(R.style.PopupWindowAnimation);
				//设置在底部居中显示
				mPopWindow.showAtLocation(pop, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				break;
			default:
				break;
			}
	}

	/**
	 * 清理缓存时清空文件夹下的文件
	 */
	final boolean deleteRecursive(File dir){
		// Only directories are descended. Children go first because File.delete fails on a
		// non-empty directory, and the walk stops at the first failure, returning false and
		// leaving the remaining entries in place.
		if(dir !=null && dir.isDirectory()){
			String[] children =dir.list();
			for(int i =0;i<children.length;i++){
				if(!deleteRecursive(new File(dir,children[i])))
					return false;
			}
		}
		// After its children are gone, the directory (or the plain file) itself is removed; the
		// result tells the caller whether that worked.
		return dir.delete();
	}

	/**
	 * 格式化缓存单位
     */
	public static String formatSize(double size){
		String FormatSize = null;
		double KB =1024;
		double MB =KB * 1024;
		double GB = MB * 1024;
		double TB =GB *1024;
		if(size <KB){
			FormatSize =size +"B";
			return FormatSize;
		}else if(size <MB){
			double kbsize =size / KB;
			// Going through Double.toString rounds the printed decimal value rather than the exact
			// binary expansion of the double.
			FormatSize =new BigDecimal(Double.toString(kbsize)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() +"K";
			return FormatSize;
		}else if(size <GB){
			double mbsize =size / MB;
			FormatSize =new BigDecimal(Double.toString(mbsize)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() +"M";
			return FormatSize;
		}else if(size <TB){
			double gbsize =size / GB;
			FormatSize =new BigDecimal(Double.toString(gbsize)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() +"GB";
			return FormatSize;
		}else{
			double tbsize =size /TB;
			FormatSize =new BigDecimal(tbsize).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() +"TB";
			return FormatSize;
		}
	}
	/**
	 * 获取文件夹大小
     */
	public static long getFolderSize(File f) throws Exception{
		// Adds up file lengths, descending into subfolders. If listFiles returns null (not a
		// directory, or unreadable), the resulting exception is caught and the sum so far is
		// returned. A bad subfolder therefore adds 0 while its parent keeps counting.
		long size =0;
		try{
			File[] files =f.listFiles();
			for(int i =0;i< files.length;i++){
				if(files[i].isDirectory()){
					size =size + getFolderSize(files[i]);
				}else{
					size =size +files[i].length();
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return size;
	}

	/**
	 * 获取缓存大小
     */
	public static String getCacheSizeText(File f) throws Exception{
		// Example: a cache holding 2,097,152 bytes in total is shown as "2.00M".
		return formatSize(getFolderSize(f));
	}

	/**
	 * 设置个人背景选择手机相册图片
     */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result for the gallery request, with data, goes on; a cancelled pick
		// ends here.
		if (requestCode == pickImageRequest && resultCode == RESULT_OK && null != data) {
			Uri selectedImage = data.getData();
			String[] filePathColumn = { MediaStore.Images.Media.DATA };
	        Cursor cursor = getContentResolver().query(selectedImage,filePathColumn, null, null, null); //从系统表中查询指定Uri对应的照片
	        // The resolver returns null when it cannot query the Uri, so there is nothing to read.
	        if (cursor == null) {
	            return;
	        }
	        // An empty cursor, a missing DATA column or a null path each return early and leave
	        // picturePath unchanged; finally closes the cursor on every one of these exits.
	        try {
	            if (!cursor.moveToFirst()) { //将光标移动至开头
	                return;
	            }
	            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
	            if (columnIndex < 0) {
	                return;
	            }
	            String path = cursor.getString(columnIndex); //获取照片路径
	            if (path == null) {
	                return;
	            }
	            picturePath = path;
	        } finally {
	            cursor.close();
	        }
			// Mode 0 is MODE_PRIVATE, so the "haolan" preferences belong to this app only.
			SharedPreferences sp =getSharedPreferences("haolan",0);
			//获取共享参数编辑对象
			SharedPreferences.Editor editor =sp.edit();
			// The path is stored only if the file is really on disk. commit still runs, and then
			// writes nothing new.
			if(new File(picturePath).exists()){
				editor.putString("picturePath",picturePath);//保存picturePath
			}
			editor.commit(); // 提交修改
		}
	}


	/**
	 * 检查版本信息
	 */
	@Background void checkVersion(String currentVersion) {
		// Marked @Background, so SettingActivity_ runs it on a worker thread and the network call
		// does not block the UI.
		ApiRequest<AppVersion> getAppVersion = new ApiRequest<AppVersion>(); // 发送给服务器的请求数据
		AppVersion data = new AppVersion(); // 请求数据的entity
		data.setApp_type("apk"); // apk类型
		data.setApp_user_type("0"); // 用户类型
		data.setVersion_number(currentVersion); // 当前版本号
		getAppVersion.setCmd("checkVersion"); // 接口命令
		getAppVersion.setParams(data); // 请求参数
		Log.d("网络请求发送", "" + new Gson().toJson(getAppVersion));
		ApiResponse<?> resp = httpRequest.getConfigValue(getAppVersion); // 发送请求到服务器
		if (resp != null) { // 请求成功情况下, 才对返回数据进行解析
			int result = resp.getResult(); // 结果码 0:成功, 非0:失败
			Log.d("网络请求返回", "" + resp);
			if (result == 0) { // 成功返回
				// The cast assumes a result of 0 always carries a VersionInfo detail; its
				// isNewVersion flag then picks the dialog.
				newVersionInfo = (VersionInfo) resp.getDetail(); // 解析返回数据里的detail内容
				isLatestVersion = newVersionInfo.isNewVersion(); // 服务端返回的版本标志
				// promptUpdate is @UiThread, so the dialog is shown on the main thread even though
				// this method runs on a worker.
				promptUpdate(); // 根据版本标志提示更新或已是最新版
			}
		}
		// Runs on every path, so a null response or a non-zero result closes the dialog without
		// showing any update message.
		checkDialog.dismiss(); // 不论成功还是失败, 关闭检查对话框
	}

	/**
	 * 提示更新
	 */
	@UiThread void promptUpdate() {
		// A true flag only confirms the current version; false offers the download.
		if (isLatestVersion) { // 提示已是最新版本
			showLatestVersionDialog();
		} else { // 显示更新对话框
			showUpdateAvailableDialog();
		}
	}

	/**
	 * 检查更新按钮处理函数
	 */
	private void checkForUpdate() {
		// currentVersion and checkDialog are fields because checkVersion and both result dialogs
		// read them later, so they are set before the request starts.
		currentVersion = AppUtil.getVersionName(this); // 当前版本号
		checkDialog = new ProgressDialog(this); //检查更新Dialog
		checkDialog.setCancelable(true); // 返回键可取消
		checkDialog.setTitle("检测版本"); // 标题
		checkDialog.setMessage("正在检测..."); // 信息
		checkDialog.show(); // 显示
		// The error handler is attached before each request so failures of this call go to
		// requestConfig.
		httpRequest.setRestErrorHandler(requestConfig); // 设定网络请求错误处理对象
		checkVersion(currentVersion); // 开始检查版本
	}

	/**
	 * 显示当前版本已是最新版本
	 */
	private void showLatestVersionDialog() {
		// With version "1.2" this reads "当前版本(1.2)已是最新版".
		String message = "当前版本(" + currentVersion + ")已是最新版";
		new AlertDialog.Builder(this).setTitle("软件更新").setMessage(message)
				.setPositiveButton("确定", new DialogDismissListener(this)).create().show();
	}

	/**
	 * 显示发现新版本, 询问是否更新
	 */
	private void showUpdateAvailableDialog() {
		// Relies on newVersionInfo having been set by checkVersion before promptUpdate led here.
		String message = "当前版本(" + currentVersion + "), 发现新版本(" + newVersionInfo.getVersion_number()
				+ "), 是否更新？";
		new AlertDialog.Builder(this).setTitle("软件更新").setMessage(message)
				.setPositiveButton("更新", new DownloadConfirmListener(this))
				.setNegativeButton("暂不更新",new DialogCloseListener(this)).create().show();
	}

	/**
	 * 在工作线程下载Apk
	 */
	private void downloadApk(String app_url) {
		// The dialog is shown before the thread starts, so it is already visible when the download
		// begins; ApkDownloadThread receives this activity and the URL.
		downloadDialog.show(); // 显示进度
		ApkDownloadThread deamon = new ApkDownloadThread(this, app_url); // 启动下载
		deamon.start();
	}

	/**
	 * 通过handler投递到主线程执行
	 */
	final void installApkLater() {
		// Lets a worker thread get work onto the thread that owns handler, which initPage created
		// on the UI thread.
		handler.post(new DownloadCancelRunnable(this));
	}

	/**
	 * 安装下载下来的文件
	 */
	void installApk() {
		// Opens the fixed file apkFileName at the external storage root, so the download has to
		// write there; ACTION_VIEW with the APK MIME type hands it to the system installer.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// 设置intent的data和Type属性。
		intent.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), apkFileName)),
				"application/vnd.android.package-archive");
		startActivity(intent);
	}

}
