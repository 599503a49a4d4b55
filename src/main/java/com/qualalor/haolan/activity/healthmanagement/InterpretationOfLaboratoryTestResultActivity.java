/*
 * Shows the server's reading of one kind of lab test, picked by the integer "DIFF" intent extra.
 * initPage opens a loading dialog, sets up the REST client, shows the matching layout section,
 * copies that test's values from the intent into fields, and starts the matching background
 * request. Each request method packs its arguments into a LabIndicators inside an ApiRequest with
 * a command name and sends it. A response that carries a detail goes to a UI-thread show method,
 * which closes the dialog, puts the entered values and the returned text for each value into the
 * bound views, and fills the read-only interpretation box.
 */
package com.qualalor.haolan.activity.healthmanagement;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseActivity;
import com.qualalor.haolan.common.ApiService;
import com.qualalor.haolan.common.NetworkErrorHandler;
import com.qualalor.haolan.widget.LoadingDialog;
import org.androidannotations.annotations.rest.RestService;
import org.springframework.http.client.SimpleClientHttpRequestFactory;
import app.chat.model.ApiRequest;
import app.chat.model.ApiResponse;
import app.chat.model.LabIndicators;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;

@EActivity(R.layout.activity_interpretation_of_laboratory_test_result)
public class InterpretationOfLaboratoryTestResultActivity extends BaseActivity {
	/**
	 * These are the accepted values of the "DIFF" extra, one per test section. initPage switches
	 * on them, and a missing extra reads as 0, which selects the blood routine.
	 */
	private static final int TYPE_BLOOD_ROUTINE = 0;
	private static final int TYPE_URINALYSIS = 1;
	private static final int TYPE_STOOL_ROUTINE = 2;
	private static final int TYPE_HEPATITIS = 3;
	private static final int TYPE_LIVER_FUNCTION = 4;
	private static final int TYPE_BLOOD_SUGAR = 5;
	private static final int TYPE_BLOOD_FAT = 6;
	private static final int TYPE_RENAL_FUNCTION = 7;

	/**
	 * This injected bean is installed in initPage as the REST error handler of apiService.
	 */
	@Bean
	NetworkErrorHandler clientConfig;
	/**
	 * This is the generated REST client. Every request method shares its RestTemplate and replaces
	 * that template's request factory before sending.
	 */
	@RestService
	ApiService apiService;

	/**
	 * This holds the "DIFF" value read in initPage. It is not read again after the switch.
	 */
	private int testType;

	/**
	 * These are the section containers, one per test. Only the one for testType is looked up and
	 * made visible; the other fields stay null for the life of the activity.
	 */
	private LinearLayout bloodRoutineLayout, urinalysisLayout, stoolRoutineLayout,
			hepatitisLayout, liverFunctionLayout, bloodSugarLayout,
			bloodFatLayout, renalFunctionLayout;

	/**
	 * This button gets its click listener in initPage, and the listener is given this activity.
	 */
	private Button confirmButton;
	/**
	 * This is the shared interpretation box. Whichever init method runs binds it and makes it
	 * read-only, and every show method writes the response's overall text into it.
	 */
	private EditText unscrambleText;

	/**
	 * Count views echo the values taken from the intent. State views show the text the server
	 * returns for the same value.
	 */
	private TextView wbcCount, rbcCount, pltCount, lyCount;
	private TextView wbcState, rbcState, pltState, lyState;

	/**
	 * In the urinalysis section only nbz has a Count view. The other nine values get only a State
	 * view.
	 */
	private TextView nbzCount;
	private TextView nbzState, njjbxbState, njjhxbState, yxState, bxbState, ndbState, ntState,
			dhsState, nyxsyState, nttState;

	/**
	 * The stool routine section has State views only, so the submitted values are never echoed.
	 */
	private TextView fbbxbState, fbhxbState, fbqxState, fbdhsState;

	/**
	 * The hepatitis section also has State views only.
	 */
	private TextView ygbmkyState, ygbmktState, ygekyState, ygektState, yghxktState;

	/**
	 * These are the Count views for the liver function section. They are filled from the fields
	 * alt, tbili, ldhH and the others, not from the response.
	 */
	private TextView bqblCount, gbzamCount, zdhsCount, bdbCount, rstqmCount, zdbCount,
			qdbCount, gczamCount, jxlsmCount, liverFunctionExtraText, bloodSugarExtraText;
	private TextView bqblState, gbzamState, zdhsState, bdbState, rstqmState, zdbState,
			qdbState, gczamState, jxlsmState;

	/**
	 * Blood sugar has a single value, so it gets one Count view and one State view.
	 */
	private TextView kfxtCount, kfxtState;

	/**
	 * Each blood fat value has both a Count view and a State view.
	 */
	private TextView gyszCount, gmdzdbCount, dmdzdbCount, zdgcCount, dmdzdbdgcCount, gmdzdbdgcCount;
	private TextView gyszState, gmdzdbState, dmdzdbState, zdgcState,
			dmdzdbdgcState, gmdzdbdgcState;

	/**
	 * The renal section has three Count views but four State views, because the urine protein
	 * value is shown only through its returned state.
	 */
	private TextView xnsdCount, xjgCount, xnsCount;
	private TextView xnsdState, xjgState, xnsState, niaodanbaiState;

	/**
	 * This value is sent only with the blood routine request and is never displayed.
	 * getStringExtra returns null for an absent extra, so any of these "" defaults can become null
	 * after initPage.
	 */
	private String age = "";

	/**
	 * Like the other value fields, these are written in initPage before the request starts and
	 * read back on the UI thread by the show method. That lets the Count views show exactly what
	 * was sent.
	 */
	private String wbc = "", rbc = "", lymphocyte = "", platelet = "";

	private String nbz = "", njjbxb = "", njjhxb = "", yx = "", bxb = "",
			ndb = "", nt = "", dhs = "", nyxsy = "", ntt = "";

	private String fbbxb = "", fbhxb = "", fbqx = "", fbdhs = "";

	private String ygbmky = "", ygbmkt = "", ygeky = "", ygekt = "", yghxkt = "";

	/**
	 * Three of these fields travel under other request names: alt is sent as gbzam, tbili as zdhs
	 * and ldhH as rstam. The same pairing is used when the Count views are filled.
	 */
	private String bqbl = "", alt = "", tbili = "", bdb = "", ldhH = "",
			zdb = "", qdb = "", gczam = "", jxlsm = ""; //肝功能检查

	/**
	 * This holds the single blood sugar value. It is both sent and echoed in kfxtCount.
	 */
	private String kfxt = "";

	/**
	 * These hold the six blood fat values. Each is sent under the request field with the same name
	 * and echoed in the Count view of the same name.
	 */
	private String gysz = "", gmdzdb = "", dmdzdb = "", zdgc = "",
			dmdzdbdgc = "", gmdzdbdgc = ""; //血脂检查

	/**
	 * These are sent as xnsa, xjh, niaodanbai and xnsuan. Of them, only bun, scr and serumUricAcid
	 * are echoed in Count views.
	 */
	private String bun = "", scr = "", urineProtein = "",
			serumUricAcid = ""; //肾功能

	/**
	 * This runs once, after layout injection. Each case binds its section's views before it starts
	 * the request, because the show method later writes into those fields without null checks.
	 */
	@AfterViews
	void initPage() {
		// The dialog is dismissed by the show methods, or by a request that gets no detail.
		LoadingDialog.show(context, R.string.pull_to_refresh_footer_refreshing_label,
				true);
		// With an AndroidAnnotations error handler set, a failing REST call goes to the handler
		// and the generated method returns null instead of throwing. That is how the null-response
		// checks in the request methods are reached.
		apiService.setRestErrorHandler(clientConfig);
		// The timeouts are in milliseconds: 20000 is a 20 s read timeout and 10000 a 10 s connect
		// timeout. Each request method installs a fresh factory with the same values before
		// sending, so this one is replaced before any request goes out.
		SimpleClientHttpRequestFactory httpConfig = new SimpleClientHttpRequestFactory();
		httpConfig.setReadTimeout(20000);
		httpConfig.setConnectTimeout(10000);
		apiService.getRestTemplate().setRequestFactory(httpConfig);

		setTitleText("解读化验单");
		setLeft(0, R.drawable.news_back_normal);
		setRight(0, R.drawable.ic_home_normal,
				new InterpretationResultHomeClickListener(this));

		// A missing extra defaults to 0, the blood routine. Any value outside 0 to 7 matches no
		// case, so no section is shown, no request starts, and nothing in this class dismisses the
		// dialog opened above.
		testType = getIntent().getIntExtra("DIFF", 0);
		confirmButton = (Button) findViewById(R.id.btn_comfire_doctor);
		confirmButton
				.setOnClickListener(new InterpretationResultAdvisoryClickListener(
						this));

		switch (testType) {
			case TYPE_BLOOD_ROUTINE:
				initBloodRoutineViews();
				age = getIntent().getStringExtra("age");
				wbc = getIntent().getStringExtra("wbc");
				rbc = getIntent().getStringExtra("rbc");
				platelet = getIntent().getStringExtra("plt");
				lymphocyte = getIntent().getStringExtra("ly");
				requestBloodRoutine(age, wbc, rbc, platelet, lymphocyte);
				break;
			case TYPE_URINALYSIS:
				initUrinalysisViews();
				nbz = getIntent().getStringExtra("nbz");

				njjbxb = getIntent().getStringExtra("njjbxb");

				njjhxb = getIntent().getStringExtra("njjhxb");

				yx = getIntent().getStringExtra("yx");

				bxb = getIntent().getStringExtra("bxb");

				ndb = getIntent().getStringExtra("ndb");

				nt = getIntent().getStringExtra("nt");

				dhs = getIntent().getStringExtra("dhs");

				nyxsy = getIntent().getStringExtra("nyxsy");

				ntt = getIntent().getStringExtra("ntt");
				// The arguments follow the parameter order of requestUrinalysis (yx, bxb, ndb, nt,
				// dhs, nbz, nyxsy, ntt, njjbxb, njjhxb), not the order the extras were read.
				// Arguments are matched by position, so reordering either side changes which
				// request field each value lands in.
				requestUrinalysis(yx, bxb, ndb, nt, dhs,
						nbz, nyxsy, ntt, njjbxb, njjhxb);
				break;
			case TYPE_STOOL_ROUTINE:
				initStoolRoutineViews();
				fbbxb = getIntent().getStringExtra("fbbxb");

				fbhxb = getIntent().getStringExtra("fbhxb");

				fbqx = getIntent().getStringExtra("fbqx");

				fbdhs = getIntent().getStringExtra("fbdhs");
				requestStoolRoutine(fbbxb, fbhxb, fbqx, fbdhs);
				break;
			case TYPE_HEPATITIS:
				initHepatitisViews();
				ygbmky = getIntent().getStringExtra("ygbmky");

				ygbmkt = getIntent().getStringExtra("ygbmkt");

				ygeky = getIntent().getStringExtra("ygeky");

				ygekt = getIntent().getStringExtra("ygekt");

				yghxkt = getIntent().getStringExtra("yghxkt");
				requestHepatitis(ygbmky, ygbmkt, ygeky, ygekt, yghxkt);
				break;
			case TYPE_LIVER_FUNCTION:
				initLiverFunctionViews();
				bqbl = getIntent().getStringExtra("bqbl");

				alt = getIntent().getStringExtra("alt");

				tbili = getIntent().getStringExtra("tbili");

				bdb = getIntent().getStringExtra("bdb");

				ldhH = getIntent().getStringExtra("ldh_h");

				zdb = getIntent().getStringExtra("zdb");

				qdb = getIntent().getStringExtra("qdb");

				gczam = getIntent().getStringExtra("gczam");

				jxlsm = getIntent().getStringExtra("jxlsm");
				// The parameters are matched by position, so alt fills gbzam, tbili fills zdhs and
				// ldhH fills rstam. bqbl is passed seventh because bqbl is the seventh parameter.
				requestLiverFunction(alt, tbili, bdb, ldhH, zdb,
						qdb, bqbl, gczam, jxlsm);
				break;
			case TYPE_BLOOD_SUGAR:
				initBloodSugarViews();
				kfxt = getIntent().getStringExtra("kfxt");
				requestBloodSugar(kfxt);
				break;
			case TYPE_BLOOD_FAT:
				initBloodFatViews();
				gysz = getIntent().getStringExtra("gysz");

				gmdzdb = getIntent().getStringExtra("gmdzdb");

				dmdzdb = getIntent().getStringExtra("dmdzdb");

				zdgc = getIntent().getStringExtra("zdgc");

				dmdzdbdgc = getIntent().getStringExtra("dmdzdbdgc");

				gmdzdbdgc = getIntent().getStringExtra("gmdzdbdgc");
				requestBloodFat(gysz, gmdzdb, dmdzdb, zdgc, dmdzdbdgc, gmdzdbdgc);
				break;
			case TYPE_RENAL_FUNCTION:
				initRenalFunctionViews();
				// The renal extras use underscored keys ("urine_protein", "serum_uric_acid"),
				// unlike the other sections.
				bun = getIntent().getStringExtra("bun");

				scr = getIntent().getStringExtra("scr");

				urineProtein = getIntent().getStringExtra("urine_protein");

				serumUricAcid = getIntent().getStringExtra("serum_uric_acid");

				// serumUricAcid is passed third and urineProtein fourth, matching the xnsuan and
				// niaodanbai parameters of requestRenalFunction.
				requestRenalFunction(bun, scr, serumUricAcid, urineProtein);
				break;
		}
	}

	/**
	 * AndroidAnnotations runs this on a worker thread, so the blocking HTTP call does not stall
	 * the UI. It is the only place the blood routine command is sent.
	 */
	@Background
	void requestBloodRoutine(String age, String wbc, String rbc,
							 String platelet, String lymphocyte) {
		SimpleClientHttpRequestFactory httpConfig = new SimpleClientHttpRequestFactory();
		httpConfig.setReadTimeout(20000);
		httpConfig.setConnectTimeout(10000);
		apiService.getRestTemplate().setRequestFactory(httpConfig);

		// The same LabIndicators type carries the inputs here and the interpretations back in the
		// response. The command string tells the server which check to run.
		ApiRequest<LabIndicators> request = new ApiRequest<>();
		LabIndicators labIndicators = new LabIndicators();
		labIndicators.setAge(age);
		labIndicators.setWbc_bxb(wbc);
		labIndicators.setRbc_hxb(rbc);
		labIndicators.setPlt_xxb(platelet);
		labIndicators.setLy_lbxb(lymphocyte);

		request.setCmd("bloodRoutineCheck");
		request.setParams(labIndicators);

		// Gson omits null fields by default, so any extra that was absent from the intent does not
		// appear in this logged JSON.
		Log.d("网络请求发送", "" + new Gson().toJson(request));

		// This call blocks until the server answers or a timeout fires. A failure handled by
		// clientConfig shows up here as null.
		ApiResponse<LabIndicators> response = apiService.queryBloodRoutine(request);
		// A null response ends the request without touching any view, but the dialog is closed.
		if (response == null) {
			// On this early exit the dialog is dismissed directly on the worker thread, and no
			// view is changed.
			LoadingDialog.dismiss();
			return;
		}
		LabIndicators result = response.getDetail();
		// A response without a detail is treated like no response: only the dialog is closed.
		if (result == null) {
			LoadingDialog.dismiss();
			return;
		}
		// Calling the @UiThread method posts the work to the main thread, where views may be
		// touched.
		showBloodRoutine(result);
	}

	/**
	 * This fills the blood routine views from the response. It relies on initBloodRoutineViews
	 * having bound every view field it uses.
	 */
	@UiThread
	void showBloodRoutine(LabIndicators labIndicators) {
		LoadingDialog.dismiss();
		// The Count views show the values read from the intent, which are the same values that
		// were sent.
		wbcCount.setText(wbc);
		rbcCount.setText(rbc);
		pltCount.setText(platelet);
		lyCount.setText(lymphocyte);

		// The response reuses the request's field names, so getWbc_bxb here returns the server's
		// text for the wbc value, not the number sent.
		wbcState.setText(labIndicators.getWbc_bxb());
		rbcState.setText(labIndicators.getRbc_hxb());
		pltState.setText(labIndicators.getPlt_xxb());
		lyState.setText(labIndicators.getLy_lbxb());

		// getUnscramble_str carries the overall interpretation, which goes into the read-only box.
		unscrambleText.setText(labIndicators.getUnscramble_str());
	}

	/**
	 * This follows the same flow as requestBloodRoutine with command "urinalysisCheck". All ten
	 * values go into the Ncg_-prefixed fields.
	 */
	@Background
	void requestUrinalysis(String yx, String bxb, String ndb,
						   String nt, String dhs, String nbz, String nyxsy,
						   String ntt, String njjbxb, String njjhxb) {
		SimpleClientHttpRequestFactory httpConfig = new SimpleClientHttpRequestFactory();
		httpConfig.setReadTimeout(20000);
		httpConfig.setConnectTimeout(10000);
		apiService.getRestTemplate().setRequestFactory(httpConfig);

		ApiRequest<LabIndicators> request = new ApiRequest<>();
		LabIndicators labIndicators = new LabIndicators();
		labIndicators.setNcg_yx(yx);
		labIndicators.setNcg_bxb(bxb);
		labIndicators.setNcg_ndb(ndb);
		labIndicators.setNcg_nt(nt);
		labIndicators.setNcg_dhs(dhs);
		labIndicators.setNcg_nbz(nbz);
		labIndicators.setNcg_nyxsy(nyxsy);
		labIndicators.setNcg_ntt(ntt);
		// The njjbxb and njjhxb values are stored under the shorter setters setNcg_njbxb and
		// setNcg_njhxb.
		labIndicators.setNcg_njbxb(njjbxb);
		labIndicators.setNcg_njhxb(njjhxb);

		request.setCmd("urinalysisCheck");
		request.setParams(labIndicators);

		Log.d("网络请求发送", "" + new Gson().toJson(request));

		ApiResponse<LabIndicators> response = apiService.queryUrinalysis(request);
		if (response == null) {
			LoadingDialog.dismiss();
			return;
		}
		LabIndicators result = response.getDetail();
		if (result == null) {
			LoadingDialog.dismiss();
			return;
		}
		showUrinalysis(result);
	}

	/**
	 * Only nbz is echoed in a Count view. The other urinalysis values appear only as returned
	 * state text.
	 */
	@UiThread
	void showUrinalysis(LabIndicators labIndicators) {
		LoadingDialog.dismiss();

		nbzCount.setText(nbz);
		nbzState.setText(labIndicators.getNcg_nbz());
		// The response is read through getNcg_njbxb and getNcg_njhxb, matching the setters used
		// when sending.
		njjbxbState.setText(labIndicators.getNcg_njbxb());
		njjhxbState.setText(labIndicators.getNcg_njhxb());
		yxState.setText(labIndicators.getNcg_yx());
		bxbState.setText(labIndicators.getNcg_bxb());
		ndbState.setText(labIndicators.getNcg_ndb());
		ntState.setText(labIndicators.getNcg_nt());
		dhsState.setText(labIndicators.getNcg_dhs());
		nyxsyState.setText(labIndicators.getNcg_nyxsy());
		nttState.setText(labIndicators.getNcg_ntt());

		unscrambleText.setText(labIndicators.getUnscramble_str());
	}

	/**
	 * This follows the same send-and-check flow with command "stoolRoutineCheck" and four values.
	 */
	@Background
	void requestStoolRoutine(String fbbxb, String fbhxb,
							 String fbqx, String fbdhs) {
		SimpleClientHttpRequestFactory httpConfig = new SimpleClientHttpRequestFactory();
		httpConfig.setReadTimeout(20000);
		httpConfig.setConnectTimeout(10000);
		apiService.getRestTemplate().setRequestFactory(httpConfig);

		ApiRequest<LabIndicators> request = new ApiRequest<>();
		LabIndicators labIndicators = new LabIndicators();
		labIndicators.setFbbxb(fbbxb);
		labIndicators.setFbhxb(fbhxb);
		labIndicators.setFbqx(fbqx);
		labIndicators.setFbdhs(fbdhs);

		request.setCmd("stoolRoutineCheck");
		request.setParams(labIndicators);

		Log.d("网络请求发送", "" + new Gson().toJson(request));

		ApiResponse<LabIndicators> response = apiService.queryStoolRoutine(request);
		if (response == null) {
			LoadingDialog.dismiss();
			return;
		}
		LabIndicators result = response.getDetail();
		if (result == null) {
			LoadingDialog.dismiss();
			return;
		}
		showStoolRoutine(result);
	}

	/**
	 * Only State views and the interpretation box are filled here, since this section has no Count
	 * views.
	 */
	@UiThread
	void showStoolRoutine(LabIndicators labIndicators) {
		LoadingDialog.dismiss();

		fbbxbState.setText(labIndicators.getFbbxb());
		fbhxbState.setText(labIndicators.getFbhxb());
		fbqxState.setText(labIndicators.getFbqx());
		fbdhsState.setText(labIndicators.getFbdhs());

		unscrambleText.setText(labIndicators.getUnscramble_str());
	}

	/**
	 * This follows the same flow with command "hepatitisCheck". The five values map one to one
	 * onto the setters of the same names.
	 */
	@Background
	void requestHepatitis(String ygbmky, String ygbmkt, String ygeky,
						  String ygekt, String yghxkt) {
		SimpleClientHttpRequestFactory httpConfig = new SimpleClientHttpRequestFactory();
		httpConfig.setReadTimeout(20000);
		httpConfig.setConnectTimeout(10000);
		apiService.getRestTemplate().setRequestFactory(httpConfig);

		ApiRequest<LabIndicators> request = new ApiRequest<>();
		LabIndicators labIndicators = new LabIndicators();
		labIndicators.setYgbmky(ygbmky);
		labIndicators.setYgbmkt(ygbmkt);
		labIndicators.setYgeky(ygeky);
		labIndicators.setYgekt(ygekt);
		labIndicators.setYghxkt(yghxkt);

		request.setCmd("hepatitisCheck");
		request.setParams(labIndicators);

		Log.d("网络请求发送", "" + new Gson().toJson(request));

		ApiResponse<LabIndicators> response = apiService.queryHepatitis(request);
		if (response == null) {
			LoadingDialog.dismiss();
			return;
		}
		LabIndicators result = response.getDetail();
		if (result == null) {
			LoadingDialog.dismiss();
			return;
		}
		showHepatitis(result);
	}

	/**
	 * Only State views are filled here, matching the views bound in initHepatitisViews.
	 */
	@UiThread
	void showHepatitis(LabIndicators labIndicators) {
		LoadingDialog.dismiss();

		ygbmkyState.setText(labIndicators.getYgbmky());
		ygbmktState.setText(labIndicators.getYgbmkt());
		ygekyState.setText(labIndicators.getYgeky());
		ygektState.setText(labIndicators.getYgekt());
		yghxktState.setText(labIndicators.getYghxkt());

		unscrambleText.setText(labIndicators.getUnscramble_str());
	}

	/**
	 * The parameter names are the request field names, so the caller's alt, tbili and ldhH arrive
	 * here as gbzam, zdhs and rstam.
	 */
	@Background
	void requestLiverFunction(String gbzam, String zdhs, String bdb,
							  String rstam, String zdb, String qdb, String bqbl, String gczam, String jxlsm) {
		SimpleClientHttpRequestFactory httpConfig = new SimpleClientHttpRequestFactory();
		httpConfig.setReadTimeout(20000);
		httpConfig.setConnectTimeout(10000);
		apiService.getRestTemplate().setRequestFactory(httpConfig);

		ApiRequest<LabIndicators> request = new ApiRequest<>();
		LabIndicators labIndicators = new LabIndicators();
		labIndicators.setGbzam(gbzam);
		labIndicators.setZdhs(zdhs);
		labIndicators.setBdb(bdb);
		labIndicators.setRstam(rstam);
		labIndicators.setZdb(zdb);
		labIndicators.setQdb(qdb);
		labIndicators.setBqbl(bqbl);
		labIndicators.setGczam(gczam);
		labIndicators.setJxlsm(jxlsm);

		// The command "liverFunctionCheck" selects the server's check. The nine values travel in
		// the same LabIndicators.
		request.setCmd("liverFunctionCheck");
		request.setParams(labIndicators);

		Log.d("网络请求发送", "" + new Gson().toJson(request));

		ApiResponse<LabIndicators> response = apiService.queryLiverFunction(request);
		if (response == null) {
			LoadingDialog.dismiss();
			return;
		}
		LabIndicators result = response.getDetail();
		if (result == null) {
			LoadingDialog.dismiss();
			return;
		}
		showLiverFunction(result);
	}

	/**
	 * This pairs each intent value with the returned state for the same request field. For
	 * example, alt goes to gbzamCount and getGbzam goes to gbzamState.
	 */
	@UiThread
	void showLiverFunction(LabIndicators labIndicators) {
		LoadingDialog.dismiss();
		bqblCount.setText(bqbl);
		gbzamCount.setText(alt);
		zdhsCount.setText(tbili);
		bdbCount.setText(bdb);
		// The rstqm views show the value sent as rstam, which is ldhH from the "ldh_h" extra.
		rstqmCount.setText(ldhH);
		zdbCount.setText(zdb);
		qdbCount.setText(qdb);
		gczamCount.setText(gczam);
		jxlsmCount.setText(jxlsm);

		bqblState.setText(labIndicators.getBqbl());
		gbzamState.setText(labIndicators.getGbzam());
		zdhsState.setText(labIndicators.getZdhs());
		bdbState.setText(labIndicators.getBdb());
		rstqmState.setText(labIndicators.getRstam());
		zdbState.setText(labIndicators.getZdb());
		qdbState.setText(labIndicators.getQdb());
		gczamState.setText(labIndicators.getGczam());
		jxlsmState.setText(labIndicators.getJxlsm());

		unscrambleText.setText(labIndicators.getUnscramble_str());
	}

	/**
	 * This follows the same flow with command "bloodSugarCheck" and a single value.
	 */
	@Background
	void requestBloodSugar(String kfxt) {
		SimpleClientHttpRequestFactory httpConfig = new SimpleClientHttpRequestFactory();
		httpConfig.setReadTimeout(20000);
		httpConfig.setConnectTimeout(10000);
		apiService.getRestTemplate().setRequestFactory(httpConfig);

		ApiRequest<LabIndicators> request = new ApiRequest<>();
		LabIndicators labIndicators = new LabIndicators();
		labIndicators.setKfxt(kfxt);

		request.setCmd("bloodSugarCheck");
		request.setParams(labIndicators);

		Log.d("网络请求发送", "" + new Gson().toJson(request));

		ApiResponse<LabIndicators> response = apiService.queryBloodSugar(request);
		if (response == null) {
			LoadingDialog.dismiss();
			return;
		}
		LabIndicators result = response.getDetail();
		if (result == null) {
			LoadingDialog.dismiss();
			return;
		}
		showBloodSugar(result);
	}

	/**
	 * This echoes kfxt and shows its returned state before the interpretation.
	 */
	@UiThread
	void showBloodSugar(LabIndicators labIndicators) {
		LoadingDialog.dismiss();
		kfxtCount.setText(kfxt);

		kfxtState.setText(labIndicators.getKfxt());

		unscrambleText.setText(labIndicators.getUnscramble_str());
	}

	/**
	 * This follows the same flow with command "bloodFatCheck". The six values are stored under
	 * setters of the same names.
	 */
	@Background
	void requestBloodFat(String gysz, String gmdzdb, String dmdzdb, String zdgc,
						 String dmdzdbdgc, String gmdzdbdgc) {
		SimpleClientHttpRequestFactory httpConfig = new SimpleClientHttpRequestFactory();
		httpConfig.setReadTimeout(20000);
		httpConfig.setConnectTimeout(10000);
		apiService.getRestTemplate().setRequestFactory(httpConfig);

		ApiRequest<LabIndicators> request = new ApiRequest<>();
		LabIndicators labIndicators = new LabIndicators();
		labIndicators.setGysz(gysz);
		labIndicators.setGmdzdb(gmdzdb);
		labIndicators.setDmdzdb(dmdzdb);
		labIndicators.setZdgc(zdgc);
		labIndicators.setDmdzdbdgc(dmdzdbdgc);
		labIndicators.setGmdzdbdgc(gmdzdbdgc);

		request.setCmd("bloodFatCheck");
		request.setParams(labIndicators);

		Log.d("网络请求发送", "" + new Gson().toJson(request));

		ApiResponse<LabIndicators> response = apiService.queryBloodFat(request);
		if (response == null) {
			LoadingDialog.dismiss();
			return;
		}
		LabIndicators result = response.getDetail();
		if (result == null) {
			LoadingDialog.dismiss();
			return;
		}
		showBloodFat(result);
	}

	/**
	 * Each blood fat value gets both its echoed input and its returned state.
	 */
	@UiThread
	void showBloodFat(LabIndicators labIndicators) {
		LoadingDialog.dismiss();
		gyszCount.setText(gysz);
		gmdzdbCount.setText(gmdzdb);
		dmdzdbCount.setText(dmdzdb);
		zdgcCount.setText(zdgc);
		dmdzdbdgcCount.setText(dmdzdbdgc);
		gmdzdbdgcCount.setText(gmdzdbdgc);

		gyszState.setText(labIndicators.getGysz());
		gmdzdbState.setText(labIndicators.getGmdzdb());
		dmdzdbState.setText(labIndicators.getDmdzdb());
		zdgcState.setText(labIndicators.getZdgc());
		dmdzdbdgcState.setText(labIndicators.getDmdzdbdgc());
		gmdzdbdgcState.setText(labIndicators.getGmdzdbdgc());
		zdgcState.setText(labIndicators.getZdgc());

		unscrambleText.setText(labIndicators.getUnscramble_str());
	}

	/**
	 * The caller passes bun, scr, serumUricAcid and urineProtein in that order, so they arrive
	 * here as xnsa, xjh, xnsuan and niaodanbai.
	 */
	@Background
	void requestRenalFunction(String xnsa, String xjh, String xnsuan, String niaodanbai) {
		SimpleClientHttpRequestFactory httpConfig = new SimpleClientHttpRequestFactory();
		httpConfig.setReadTimeout(20000);
		httpConfig.setConnectTimeout(10000);
		apiService.getRestTemplate().setRequestFactory(httpConfig);

		ApiRequest<LabIndicators> request = new ApiRequest<>();
		LabIndicators labIndicators = new LabIndicators();
		labIndicators.setXnsa(xnsa);
		labIndicators.setXjh(xjh);
		labIndicators.setXnsuan(xnsuan);
		labIndicators.setNiaodanbai(niaodanbai);

		request.setCmd("renalFunctionCheck");
		request.setParams(labIndicators);

		Log.d("网络请求发送", "" + new Gson().toJson(request));

		ApiResponse<LabIndicators> response = apiService.queryRenalFunction(request);
		if (response == null) {
			LoadingDialog.dismiss();
			return;
		}
		LabIndicators result = response.getDetail();
		if (result == null) {
			LoadingDialog.dismiss();
			return;
		}
		showRenalFunction(result);
	}

	/**
	 * This has three Count views for the four values sent. The urine protein value is shown only
	 * as its returned state through niaodanbaiState.
	 */
	@UiThread
	void showRenalFunction(LabIndicators labIndicators) {
		LoadingDialog.dismiss();
		xnsdCount.setText(bun);
		xjgCount.setText(scr);
		xnsCount.setText(serumUricAcid);

		xnsdState.setText(labIndicators.getXnsa());
		xjgState.setText(labIndicators.getXjh());
		xnsState.setText(labIndicators.getXnsuan());
		niaodanbaiState.setText(labIndicators.getNiaodanbai());

		unscrambleText.setText(labIndicators.getUnscramble_str());
	}

	/**
	 * This must run before showBloodRoutine, which writes into every field bound here. The casts
	 * assume the layout declares these ids with these widget types.
	 */
	private void initBloodRoutineViews() {
		bloodRoutineLayout = (LinearLayout) findViewById(R.id.bloodRoutineLayout);
		bloodRoutineLayout.setVisibility(View.VISIBLE);

		wbcCount = (TextView) findViewById(R.id.wbcCount);
		rbcCount = (TextView) findViewById(R.id.rbcCount);
		pltCount = (TextView) findViewById(R.id.pltCount);
		lyCount = (TextView) findViewById(R.id.lyCount);

		wbcState = (TextView) findViewById(R.id.wbcState);
		rbcState = (TextView) findViewById(R.id.rbcState);
		pltState = (TextView) findViewById(R.id.pltState);
		lyState = (TextView) findViewById(R.id.lyState);

		unscrambleText = (EditText) findViewById(R.id.unscramble);
		// A null key listener stops keyboard input, so the box acts as read-only display text.
		unscrambleText.setKeyListener(null);

	}

	/**
	 * This binds the urinalysis views and reveals that section. It has to run before
	 * showUrinalysis dereferences these fields.
	 */
	private void initUrinalysisViews() {
		urinalysisLayout = (LinearLayout) findViewById(R.id.urinalysisLayout);
		urinalysisLayout.setVisibility(View.VISIBLE);

		nbzCount = (TextView) findViewById(R.id.nbzCount);

		nbzState = (TextView) findViewById(R.id.nbzState);
		njjbxbState = (TextView) findViewById(R.id.njjbxbState);
		njjhxbState = (TextView) findViewById(R.id.njjhxbState);
		yxState = (TextView) findViewById(R.id.yxState);
		bxbState = (TextView) findViewById(R.id.bxbState);
		ndbState = (TextView) findViewById(R.id.ndbState);
		ntState = (TextView) findViewById(R.id.ntState);
		dhsState = (TextView) findViewById(R.id.dhsState);
		nyxsyState = (TextView) findViewById(R.id.nyxsyState);
		nttState = (TextView) findViewById(R.id.nttState);

		// Every init method binds unscrambleText again, because only one of them runs per launch
		// and every show method writes to it.
		unscrambleText = (EditText) findViewById(R.id.unscramble);
		unscrambleText.setKeyListener(null);

	}

	/**
	 * This binds the stool routine State views and reveals that section. No Count views are bound
	 * because the section has none.
	 */
	private void initStoolRoutineViews() {
		stoolRoutineLayout = (LinearLayout) findViewById(R.id.stoolRoutineLayout);
		stoolRoutineLayout.setVisibility(View.VISIBLE);

		fbbxbState = (TextView) findViewById(R.id.fbbxbState);
		fbhxbState = (TextView) findViewById(R.id.fbhxbState);
		fbqxState = (TextView) findViewById(R.id.fbqxState);
		fbdhsState = (TextView) findViewById(R.id.fbdhsState);

		unscrambleText = (EditText) findViewById(R.id.unscramble);
		unscrambleText.setKeyListener(null);
	}

	/**
	 * This binds the five hepatitis State views used by showHepatitis and reveals that section.
	 */
	private void initHepatitisViews() {
		hepatitisLayout = (LinearLayout) findViewById(R.id.hepatitisLayout);
		hepatitisLayout.setVisibility(View.VISIBLE);

		ygbmkyState = (TextView) findViewById(R.id.ygbmkyState);
		ygbmktState = (TextView) findViewById(R.id.ygbmktState);
		ygekyState = (TextView) findViewById(R.id.ygekyState);
		ygektState = (TextView) findViewById(R.id.ygektState);
		yghxktState = (TextView) findViewById(R.id.yghxktState);

		unscrambleText = (EditText) findViewById(R.id.unscramble);
		unscrambleText.setKeyListener(null);
	}

	/**
	 * This binds both the Count and State views for the nine liver function values and reveals
	 * that section.
	 */
	private void initLiverFunctionViews() {
		liverFunctionLayout = (LinearLayout) findViewById(R.id.liverFunctionLayout);
		liverFunctionLayout.setVisibility(View.VISIBLE);

		bqblCount = (TextView) findViewById(R.id.bqblCount);
		gbzamCount = (TextView) findViewById(R.id.gbzamCount);
		zdhsCount = (TextView) findViewById(R.id.zdhsCount);
		bdbCount = (TextView) findViewById(R.id.bdbCount);
		rstqmCount = (TextView) findViewById(R.id.rstqmCount);
		zdbCount = (TextView) findViewById(R.id.zdbCount);
		qdbCount = (TextView) findViewById(R.id.qdbCount);
		gczamCount = (TextView) findViewById(R.id.gczamCount);
		jxlsmCount = (TextView) findViewById(R.id.jxlsmCount);

		bqblState = (TextView) findViewById(R.id.bqblState);
		gbzamState = (TextView) findViewById(R.id.gbzamState);
		zdhsState = (TextView) findViewById(R.id.zdhsState);
		bdbState = (TextView) findViewById(R.id.bdbState);
		rstqmState = (TextView) findViewById(R.id.rstqmState);
		zdbState = (TextView) findViewById(R.id.zdbState);
		qdbState = (TextView) findViewById(R.id.qdbState);
		gczamState = (TextView) findViewById(R.id.gczamState);
		jxlsmState = (TextView) findViewById(R.id.jxlsmState);

		unscrambleText = (EditText) findViewById(R.id.unscramble);
		unscrambleText.setKeyListener(null);
	}

	/**
	 * This binds the single pair of blood sugar views and reveals that section.
	 */
	private void initBloodSugarViews() {
		bloodSugarLayout = (LinearLayout) findViewById(R.id.bloodSugarLayout);
		bloodSugarLayout.setVisibility(View.VISIBLE);

		kfxtCount = (TextView) findViewById(R.id.kfxtCount);

		kfxtState = (TextView) findViewById(R.id.kfxtState);

		unscrambleText = (EditText) findViewById(R.id.unscramble);
		unscrambleText.setKeyListener(null);
	}

	/**
	 * This binds the Count and State views for the six blood fat values and reveals that section.
	 */
	private void initBloodFatViews() {
		bloodFatLayout = (LinearLayout) findViewById(R.id.bloodFatLayout);
		bloodFatLayout.setVisibility(View.VISIBLE);

		gyszCount = (TextView) findViewById(R.id.gyszCount);
		gmdzdbCount = (TextView) findViewById(R.id.gmdzdbCount);
		dmdzdbCount = (TextView) findViewById(R.id.dmdzdbCount);
		zdgcCount = (TextView) findViewById(R.id.zdgcCount);
		dmdzdbdgcCount = (TextView) findViewById(R.id.dmdzdbdgcCount);
		gmdzdbdgcCount = (TextView) findViewById(R.id.gmdzdbdgcCount);

		gyszState = (TextView) findViewById(R.id.gyszState);
		gmdzdbState = (TextView) findViewById(R.id.gmdzdbState);
		dmdzdbState = (TextView) findViewById(R.id.dmdzdbState);
		zdgcState = (TextView) findViewById(R.id.zdgcState);
		dmdzdbdgcState = (TextView) findViewById(R.id.dmdzdbdgcState);
		gmdzdbdgcState = (TextView) findViewById(R.id.gmdzdbdgcState);

		unscrambleText = (EditText) findViewById(R.id.unscramble);
		unscrambleText.setKeyListener(null);
	}

	/**
	 * This binds three Count views and four State views for the renal section and reveals it. The
	 * fourth State view receives the urine protein result.
	 */
	private void initRenalFunctionViews() {
		renalFunctionLayout = (LinearLayout) findViewById(R.id.renalFunctionLayout);
		renalFunctionLayout.setVisibility(View.VISIBLE);

		xnsdCount = (TextView) findViewById(R.id.xnsdCount);
		xjgCount = (TextView) findViewById(R.id.xjgCount);
		xnsCount = (TextView) findViewById(R.id.xnsCount);

		xnsdState = (TextView) findViewById(R.id.xnsdState);
		xjgState = (TextView) findViewById(R.id.xjgState);
		xnsState = (TextView) findViewById(R.id.xnsState);
		niaodanbaiState = (TextView) findViewById(R.id.niaodanbaiState);

		unscrambleText = (EditText) findViewById(R.id.unscramble);
		unscrambleText.setKeyListener(null);
	}
}
