/*
 * Health-management menu screen. onViewClick sends each tapped icon to another screen. Screens
 * tied to a user first call queryFirstId, which reads the first UserInfo row from the local
 * ORMLite database, and open login instead when it returns an empty string.
 */
package com.qualalor.haolan.activity.healthmanagement;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import app.chat.model.UserInfo;

import com.j256.ormlite.dao.Dao;
import com.qualalor.haolan.AppConstants;
import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseActivity;
import com.qualalor.haolan.activity.login.LoginActivity_;
import com.qualalor.haolan.common.DatabaseHelper;
import com.qualalor.haolan.common.InputUtils;
import com.qualalor.haolan.util.AlarmClock.ClockMainActivity;

import org.androidannotations.annotations.OrmLiteDao;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.ViewById;

import java.sql.SQLException;
import java.util.List;

@EActivity(R.layout.activity_healthmanagement)
public class HealthManagementActivity extends BaseActivity
{
  private String cachedId = "";

  /**
   * Injected DAO over the locally stored UserInfo rows, keyed by Integer. queryFirstId is its only
   * reader here.
   */
  @OrmLiteDao(helper = DatabaseHelper.class)
  Dao<UserInfo, Integer> medicineDao;

  @ViewById(R.id.iv_medication_reminder)
  ImageView medicationReminderIcon;

  @ViewById(R.id.iv_family_medicine)
  ImageView familyMedicineIcon;

  @ViewById(R.id.iv_single_interpretation)
  ImageView singleInterpretationIcon;

  /**
   * Returns the id of the first row from queryForAll. It returns "" when the list is null or
   * empty, or when the query throws SQLException, which is printed.
   */
  private String queryFirstId()
  {
    try
    {
      List localList = this.medicineDao.queryForAll();
      if ((localList != null) && (localList.size() > 0))
      {
        String str = ((UserInfo)localList.get(0)).getId();
        return str;
      }
    }
    catch (SQLException localSQLException)
    {
      localSQLException.printStackTrace();
    }
    return "";
  }

  /**
   * back just finishes. Family medicine, medication reminder and medical record need a stored
   * user; single interpretation opens without one.
   */
  @Click({R.id.iv_family_medicine, R.id.iv_single_interpretation, R.id.iv_electronic_medical_record, R.id.back, R.id.iv_medication_reminder})
  void onViewClick(View paramView)
  {
    InputUtils.disableViewBriefly(paramView);
    switch (paramView.getId())
    {
    case R.id.back:
      finish();
      break;
    case R.id.iv_family_medicine:
      openForUser(HealthFamilyActivity_.class);
      break;
    case R.id.iv_medication_reminder:
    {
      // An empty id means no stored user, so login opens instead of the reminders. Otherwise the
      // id is stored in AppConstants.currentUserId before ClockMainActivity opens.
      String str = queryFirstId();
      if (str.equals(""))
      {
        jumpNewActivity(LoginActivity_.class);
        break;
      }
      AppConstants.currentUserId = str;
      jumpNewActivity(ClockMainActivity.class);
      break;
    }
    case R.id.iv_single_interpretation:
      // Started with a plain intent and no user id extra.
      startActivity(new Intent(this, InterpretationOfLaboratoryTestActivity.class));
      break;
    case R.id.iv_electronic_medical_record:
      openForUser(ElectronicMedicalRecordActivity_.class);
      break;
    default:
      break;
    }
  }

  /** Opens the screen for the stored user's id (extra "userId"), or login when no user is stored. */
  private void openForUser(Class<?> screen)
  {
    String str = queryFirstId();
    if (str.equals(""))
    {
      jumpNewActivity(LoginActivity_.class);
      return;
    }
    // The id travels as the "userId" extra, whereas ClockMainActivity gets it through
    // AppConstants.currentUserId.
    startActivity(new Intent(this, screen).putExtra("userId", str));
  }
}
