/*
 * Adds a new delivery address or edits an existing one, using a province, city and district picker
 * filled from an XML asset. setUpViews takes the first stored user's id and uses the "flag" extra
 * to choose add mode (1) or edit mode, which fills the form from the other extras. Tapping the
 * city text parses the asset into name-keyed maps, finds the wheel positions of the edited
 * address, and shows the picker in a popup; wheel changes cascade through the shared current*
 * fields. Saving checks the form, then inserts or sets a default address on a background thread,
 * and the result is reported on the UI thread.
 */
package com.qualalor.haolan.activity.online;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.j256.ormlite.dao.Dao;
import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseActivity;
import com.qualalor.haolan.common.ApiService;
import com.qualalor.haolan.common.DatabaseHelper;
import com.qualalor.haolan.common.InputUtils;
import com.qualalor.haolan.common.NetworkErrorHandler;
import com.qualalor.haolan.widget.LoadingDialog;
import com.qualalor.haolan.widget.wheelview.WheelChangeListener;
import com.qualalor.haolan.widget.wheelview.WheelView;
import com.qualalor.haolan.widget.wheelview.adapters.ArrayWheelAdapter;

import app.chat.model.ApiRequest;
import app.chat.model.ApiResponse;
import app.chat.model.City;
import app.chat.model.DeliveryAddress;
import app.chat.model.District;
import app.chat.model.Province;
import app.chat.model.UserInfo;

import java.io.InputStream;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OrmLiteDao;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.rest.RestService;
import org.springframework.http.client.SimpleClientHttpRequestFactory;

@EActivity(value = R.layout.activity_receive_address)
public class ReceiveAddressActivity extends BaseActivity implements WheelChangeListener {

    @ViewById(value = R.id.et_name)
    EditText nameEdit;
    @ViewById(value = R.id.et_tel)
    EditText phoneEdit;
    @ViewById(value = R.id.et_code)
    EditText postcodeEdit;
    @ViewById(value = R.id.tv_city)
    TextView cityText;
    @ViewById(value = R.id.et_detail_address)
    EditText detailEdit;
    @ViewById(value = R.id.btn_save)
    Button saveButton;

    @RestService
    ApiService apiClient;
    @Bean
    NetworkErrorHandler clientSession;
	@OrmLiteDao(helper = DatabaseHelper.class)
    Dao<UserInfo, Integer> userDao;
    /**
     * Every stored user is loaded, but only the first one's id is used.
     */
    List<UserInfo> users;

    private WheelView provinceWheel;
    private WheelView cityWheel;
    private WheelView districtWheel;
    protected String[] provinces;
    /**
     * These maps are keyed by name and filled by loadAddressData. Names are the only link between
     * levels, so a city or district name that repeats keeps only the last entry read.
     */
    protected Map<String, String[]> citiesByProvince = new HashMap<String, String[]>();
    protected Map<String, String[]> districtsByCity = new HashMap<String, String[]>();
    protected Map<String, String> zipcodeByDistrict = new HashMap<String, String>();
    protected String currentProvince;
    protected String currentCity;
    /**
     * Holds the current picker selection. refreshCities, refreshDistricts and onWheelChanged keep
     * these fields in step with the wheels, and insertAddress sends the province, city and
     * district stored here.
     */
    protected String currentDistrict = "";
    protected String currentZipcode = "";
    private String userId;
    /**
     * A value of 1 means add a new address; any other value, including the default 0, means edit
     * an existing one.
     */
    private int addressMode = 0;
    private String receiverName = "";
    private String receiverPhone = "";
    /**
     * Names of the address being edited; loadAddressData compares them against the XML to find the
     * saved wheel indices.
     */
    String provinceName = "";
    String cityName = "";
    String districtName = "";
    private String detailAddress = "";
    String addressId = "";
    private String postcode = "";
    /**
     * loadAddressData uses these for the starting current* values, and later edit-mode popups move
     * the wheels to them.
     */
    int provinceIndex = 0;
    int cityIndex = 0;
    int districtIndex = 0;
    /**
     * Set by loadAddressData to the positions of the edited address; if no match is found they
     * keep their previous values, starting at 0.
     */
    private int savedProvinceIndex;
    private int savedCityIndex;
    private int savedDistrictIndex;
    /**
     * Stays true until the picker is first shown in edit mode. That first showing restores the
     * saved positions, and later showings use the index fields.
     */
    private Boolean firstLoad = true;

    @AfterViews
    void setUpViews() {
        try {
            // A failed query is only logged. userId then stays null, as it also does when the
            // table is empty.
            users = userDao.queryForAll();
            if (users != null && users.size() > 0) {
                userId = users.get(0).getId();
                Log.d("myId", userId);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // A missing "flag" extra gives 0, which selects edit mode.
        addressMode = getIntent().getIntExtra("flag", 0);
        if (addressMode == 1) {
            saveButton.setText("保存");
            setTitleText("新增收货地址");
        } else {
            saveButton.setText("设为默认地址");
            setTitleText("修改收货地址");
            // Edit mode fills the form from the extras. The city text joins the province, city and
            // district names with no separator, so "A", "B" and "C" show as "ABC".
            receiverName = getIntent().getStringExtra("name");
            receiverPhone = getIntent().getStringExtra("phonenum");
            provinceName = getIntent().getStringExtra("proName");
            cityName = getIntent().getStringExtra("cityName");
            districtName = getIntent().getStringExtra("areaName");
            detailAddress = getIntent().getStringExtra("address");
            addressId = getIntent().getStringExtra("id");
            postcode = getIntent().getStringExtra("code");
            nameEdit.setText(receiverName);
            phoneEdit.setText(receiverPhone);
            postcodeEdit.setText(postcode);
            cityText.setText(provinceName + cityName + districtName);
            detailEdit.setText(detailAddress);
            setRight(R.string.medication_reminder_save, 0, new ReceiveAddressSaveListener(this));
        }
        setLeft(0, R.drawable.news_back_normal);
    }

    @Background
    void updateAddress(String id, String address, String phone, String postcode, String name,
                       String provinceName, String cityName, String areaName) {
        // Each call installs the error handler and a new request factory on the shared client,
        // with a 10 s connect timeout and a 20 s read timeout, before sending the request.
        apiClient.setRestErrorHandler(clientSession);
        SimpleClientHttpRequestFactory config = new SimpleClientHttpRequestFactory();
        config.setReadTimeout(20000);
        config.setConnectTimeout(10000);
        apiClient.getRestTemplate().setRequestFactory(config);
        ApiRequest<DeliveryAddress> params = new ApiRequest<>();
        DeliveryAddress deliveryAddress = new DeliveryAddress();
        deliveryAddress.setId(id);
        deliveryAddress.setName(name);
        deliveryAddress.setCode(postcode);
        deliveryAddress.setAddress(address);
        deliveryAddress.setPhone(phone);
        deliveryAddress.setProName(provinceName);
        deliveryAddress.setCityName(cityName);
        deliveryAddress.setAreaName(areaName);

        params.setCmd("updateAddressInfo");
        params.setParams(deliveryAddress);
        // A null response shows nothing; otherwise the result note is passed to the UI thread.
        ApiResponse response = apiClient.updateAddress(params);
        if (response != null) {
            showUpdateResult(response.getResultNote());
        }
    }

    @UiThread
    void showUpdateResult(String resultNote) {
        // Only the exact note "Success!" counts as success, and success closes the screen.
        if (resultNote.equals("Success!")) {
            tip("修改成功");
            this.finish();
        } else {
            tip("修改失败");
        }

    }

    @Background
    void setDefaultAddress(String id, String userId) {
        apiClient.setRestErrorHandler(clientSession);
        SimpleClientHttpRequestFactory config = new SimpleClientHttpRequestFactory();
        config.setReadTimeout(20000);
        config.setConnectTimeout(10000);
        apiClient.getRestTemplate().setRequestFactory(config);
        ApiRequest<DeliveryAddress> params = new ApiRequest<>();
        DeliveryAddress deliveryAddress = new DeliveryAddress();
        deliveryAddress.setId(id);
        // Only the address id and the user id are sent; the form fields are not part of this
        // request.
        deliveryAddress.setUser_id(userId);

        params.setCmd("setDefaultAddress");
        params.setParams(deliveryAddress);
        ApiResponse response = apiClient.setDefaultAddress(params);
        if (response != null) {
            showSetDefaultResult(response.getResultNote());
        }
    }

    @UiThread
    void showSetDefaultResult(String resultNote) {
        // Unlike the update and insert results, a success here leaves the screen open.
        if (resultNote.equals("Success!")) {
            tip("设置成功");
        } else {
            tip("设置失败");
        }
    }

    @Background
    void insertAddress(String userId, String name, String postcode, String address, String phone,
                       String provinceName, String cityName, String areaName) {
        apiClient.setRestErrorHandler(clientSession);
        SimpleClientHttpRequestFactory config = new SimpleClientHttpRequestFactory();
        config.setReadTimeout(20000);
        config.setConnectTimeout(10000);
        apiClient.getRestTemplate().setRequestFactory(config);
        ApiRequest<DeliveryAddress> params = new ApiRequest<>();
        DeliveryAddress deliveryAddress = new DeliveryAddress();
        // No address id is set for an insert; the new address is tied to userId.
        deliveryAddress.setUser_id(userId);
        deliveryAddress.setName(name);
        deliveryAddress.setCode(postcode);
        deliveryAddress.setAddress(address);
        deliveryAddress.setPhone(phone);
        deliveryAddress.setProName(provinceName);
        deliveryAddress.setCityName(cityName);
        deliveryAddress.setAreaName(areaName);

        params.setCmd("insertAddressInfo");
        params.setParams(deliveryAddress);
        ApiResponse response = apiClient.addAddress(params);
        if (response != null) {
            showInsertResult(response.getResultNote());
        }
        // Closes the loading dialog that onViewClicked opened, whether or not a response came
        // back.
        LoadingDialog.dismiss();
    }

    @UiThread
    void showInsertResult(String resultNote) {
        // On success the screen closes without a message; on failure a tip is shown and the screen
        // stays open.
        if (resultNote.equals("Success!")) {
            this.finish();
        } else {
            tip("添加失败");
        }
    }

    @Click(value = {R.id.btn_save, R.id.tv_city})
    void onViewClicked(View view) {
        InputUtils.disableViewBriefly(view);
        switch (view.getId()) {
            case R.id.btn_save:
                String name = nameEdit.getText().toString().trim();
                String phone = phoneEdit.getText().toString().trim();
                String postCode = postcodeEdit.getText().toString().trim();
                String location = cityText.getText().toString().trim();
                String address = detailEdit.getText().toString().trim();

                // The checks run in order and only the first failure is shown. For example, a
                // 10-digit phone number passes the name check but fails the phone check because
                // its length is below 11. Phone and postcode are checked only for minimum length.
                if (TextUtils.isEmpty(name)) {
                    tip("请将收货人姓名填写完整");
                } else if (TextUtils.isEmpty(phone) || phone.length() < 11) {
                    tip("请填写正确的手机号");
                } else if (TextUtils.isEmpty(postCode) || postCode.length() < 6) {
                    tip("请填写正确的邮编");
                } else if (TextUtils.isEmpty(location)) {
                    tip("请将城市填写完整");
                } else if (TextUtils.isEmpty(address)) {
                    tip("请将收货人详细地址填写完整");
                } else {
                    // Add mode sends the province, city and district last set by the picker, not
                    // the city text. Edit mode only marks addressId as the default for userId.
                    if (addressMode == 1) {
                        LoadingDialog.show(context, R.string.pull_to_refresh_footer_refreshing_label, true);
                        insertAddress(userId, name, postCode, address, phone, currentProvince, currentCity, currentDistrict);
                    } else {
                        setDefaultAddress(addressId, userId);
                    }
                }
                break;
            case R.id.tv_city:
                // Hides the soft keyboard before the picker opens.
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                // Parses the asset again on every tap. Because the maps are filled by name,
                // repeated taps overwrite entries instead of adding new ones.
                loadAddressData();
                View contentView = LayoutInflater.from(this).inflate(R.layout.bg_pop_window_city, null);

                // The popup is full width, as tall as its content, and focusable. Setting a
                // background drawable is what lets a PopupWindow close on outside touches and the
                // back key on older platforms.
                final PopupWindow popupWindow = new PopupWindow(contentView,
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                LinearLayout parent = (LinearLayout) contentView.findViewById(R.id.parent);
                provinceWheel = (WheelView) contentView.findViewById(R.id.id_province);
                cityWheel = (WheelView) contentView.findViewById(R.id.id_city);
                districtWheel = (WheelView) contentView.findViewById(R.id.id_district);
                Button bn_commit = (Button) contentView.findViewById(R.id.btn_commit);
                provinceWheel.addChangingListener(new ReceiveAddressProvinceChangeListener(this));
                cityWheel.addChangingListener(new ReceiveAddressCityChangeListener(this));
                districtWheel.addChangingListener(new ReceiveAddressDistrictChangeListener(this));
                // Only the province wheel gets its adapter here; the city and district adapters
                // come from the refresh or restore calls below.
                provinceWheel.setViewAdapter(new ArrayWheelAdapter<>(this, provinces));
                provinceWheel.setVisibleItems(7);
                cityWheel.setVisibleItems(7);
                districtWheel.setVisibleItems(7);
                // Add mode fills the city and district wheels for the province wheel's current
                // position and places each of them at 0.
                if (addressMode == 1) {
                    refreshCities();
                    refreshDistricts();
                } else {
                    // On the first edit-mode showing, each wheel is placed at its saved index, and
                    // the lower lists are filled without moving the wheels back to 0. The restore
                    // calls pick each list from the current province and city positions.
                    if (firstLoad) {
                        provinceWheel.setCurrentItem(savedProvinceIndex);
                        cityWheel.setCurrentItem(savedCityIndex);
                        districtWheel.setCurrentItem(savedDistrictIndex);
                        restoreSavedCity();
                        restoreSavedDistrict();
                        firstLoad = false;
                    } else {
                        refreshCities();
                        refreshDistricts();
                        provinceWheel.setCurrentItem(provinceIndex);
                        cityWheel.setCurrentItem(cityIndex);
                        districtWheel.setCurrentItem(districtIndex);
                    }
                }

                bn_commit.setOnClickListener(new ReceiveAddressPickerConfirmListener(this, popupWindow));
                popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
                // Anchored at the bottom of the window and centered horizontally.
                popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }

    @Override
    public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
        // Changes cascade downward: a province change refills the cities and districts, a city
        // change refills the districts, and only a district change sets currentZipcode. For
        // example, moving the province wheel to 2 sets currentProvince to provinces[2], puts the
        // city wheel at 0, and selects the first district of that province's first city.
        if (wheel == provinceWheel) {
            refreshCities();
        } else if (wheel == cityWheel) {
            refreshDistricts();
        } else if (wheel == districtWheel) {
            // newValue indexes the districts of currentCity, which refreshDistricts keeps matched
            // to the list shown on the district wheel.
            currentDistrict = districtsByCity.get(currentCity)[newValue];
            currentZipcode = zipcodeByDistrict.get(currentDistrict);
        }
    }

    final void refreshDistricts() {
        // Takes the city at the city wheel's position within currentProvince's list, so
        // currentProvince must already be set.
        int pCurrent = cityWheel.getCurrentItem();
        String[] cities = citiesByProvince.get(currentProvince);
        currentCity = cities == null ? "" : cities[pCurrent];
        String[] areas = districtsByCity.get(currentCity);

        // A city with no districts gets a single empty entry, so the wheel is never empty and
        // currentDistrict becomes "".
        if (areas == null) {
            areas = new String[]{""};
        }
        districtWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, areas));
        // Moves to the first district; currentZipcode is not changed here.
        districtWheel.setCurrentItem(0);
        currentDistrict = areas[0];
    }

    final void refreshCities() {
        int pCurrent = provinceWheel.getCurrentItem();
        currentProvince = provinces[pCurrent];
        String[] cities = citiesByProvince.get(currentProvince);
        // A province with no cities shows a single empty entry; refreshDistricts then finds no
        // city list and uses "" as the city.
        if (cities == null) {
            cities = new String[]{""};
        }
        cityWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, cities));
        cityWheel.setCurrentItem(0);
        // This call has to follow setCurrentItem(0), so that the district list is taken for the
        // city now at position 0.
        refreshDistricts();
    }

    private void restoreSavedDistrict() {
        int pCurrent = cityWheel.getCurrentItem();
        String[] cities = citiesByProvince.get(currentProvince);
        currentCity = cities == null ? "" : cities[pCurrent];
        String[] areas = districtsByCity.get(currentCity);

        if (areas == null) {
            areas = new String[]{""};
        }
        districtWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, areas));
        // Unlike refreshDistricts, this keeps the wheel's position and takes currentDistrict from
        // savedDistrictIndex, which must lie within the saved city's district list.
        currentDistrict = areas[savedDistrictIndex];
    }

    private void restoreSavedCity() {
        int pCurrent = provinceWheel.getCurrentItem();
        currentProvince = provinces[pCurrent];
        String[] cities = citiesByProvince.get(currentProvince);
        if (cities == null) {
            cities = new String[]{""};
        }
        // The city wheel is not reset, so the position the caller gave it decides the city used in
        // restoreSavedDistrict.
        cityWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, cities));
        restoreSavedDistrict();
    }

    protected void loadAddressData() {
        AssetManager asset = getAssets();
        try {
            InputStream input = asset.open("province_data.xml");
            // 创建一个解析xml的工厂对象
            SAXParserFactory spf = SAXParserFactory.newInstance();
            // 解析xml
            SAXParser parser = spf.newSAXParser();
            // RegionXmlHandler collects the parsed provinces, each with its cities and their
            // districts.
            RegionXmlHandler xmlPar3 = new RegionXmlHandler();

            parser.parse(input, xmlPar3);
            input.close();

            List<Province> provinceList = xmlPar3.getProList();

            // Find the wheel positions of the address being edited
            for (int i = 0; i < provinceList.size(); i++) {
                for (int j = 0; j < provinceList.get(i).getCityList().size(); j++) {
                    for (int k = 0; k < provinceList.get(i).getCityList().get(j).getDistrictList()
                            .size(); k++) {
                        // A match needs all three names to be equal. There is no break, so the
                        // last match wins; with no match, the saved indices keep their earlier
                        // values.
                        if (provinceList.get(i).getName().equals(provinceName)
                                && provinceList.get(i).getCityList().get(j).getName().equals(cityName)
                                && provinceList.get(i).getCityList().get(j).getDistrictList().get(
                                        k).getName().equals(districtName)) {
                            savedProvinceIndex = i;
                            savedCityIndex = j;
                            savedDistrictIndex = k;
                        }
                    }
                }
            }

            // The starting selection uses provinceIndex, cityIndex and districtIndex, but the
            // zipcode always comes from the first district of that city.
            if (provinceList != null && !provinceList.isEmpty()) {
                currentProvince = provinceList.get(provinceIndex).getName();
                List<City> cityList = provinceList.get(provinceIndex).getCityList();
                if (cityList != null && !cityList.isEmpty()) {
                    currentCity = cityList.get(cityIndex).getName();
                    List<District> districtList = cityList.get(cityIndex).getDistrictList();
                    currentDistrict = districtList.get(districtIndex).getName();
                    currentZipcode = districtList.get(0).getZipcode();
                }
            }
            // Builds the province name array for the wheel and the name-keyed maps, keeping the
            // same order as the XML.
            provinces = new String[provinceList.size()];

            for (int i = 0; i < provinceList.size(); i++) {
                provinces[i] = provinceList.get(i).getName();
                List<City> cityList = provinceList.get(i).getCityList();
                String[] cityNames = new String[cityList.size()];
                for (int j = 0; j < cityList.size(); j++) {
                    cityNames[j] = cityList.get(j).getName();
                    List<District> districtList = cityList.get(j).getDistrictList();
                    String[] distrinctNameArray = new String[districtList.size()];
                    District[] distrinctArray = new District[districtList.size()];
                    for (int k = 0; k < districtList.size(); k++) {
                        District district = new District(districtList.get(k).getName(),
                                districtList.get(k).getZipcode());
                        // Keyed by district name alone, so districts with the same name in
                        // different cities share the zipcode of the one read last.
                        zipcodeByDistrict.put(districtList.get(k).getName(), districtList.get(k).getZipcode());
                        distrinctArray[k] = district;
                        distrinctNameArray[k] = district.getName();
                    }
                    // Keyed by city name alone, so a city name repeated in another province
                    // replaces the district list stored earlier.
                    districtsByCity.put(cityNames[j], distrinctNameArray);
                }
                citiesByProvince.put(provinceList.get(i).getName(), cityNames);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
