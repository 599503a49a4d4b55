/*
 * Item click listener for a list of TreatmentItem entries that opens a follow-up screen for the
 * tapped row, choosing the screen from the activity's type field.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import model.TreatmentItem;

import java.util.List;

class TreatmentItemClickListener
  implements AdapterView.OnItemClickListener
{
  final IllDetailAndTreatmentActivity activity;
  final List items;
  
  TreatmentItemClickListener(IllDetailAndTreatmentActivity paramIllDetailAndTreatmentActivity, List paramList)
  {
    activity = paramIllDetailAndTreatmentActivity;
    items = paramList;
  }
  
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // Type "1" opens TreatmentDescriptionActivity_ with the item's KEY_NO and name; any other
    // type, such as "2", goes to PrescriptionActivity_ with KEY_NO and the type string itself.
    if (activity.type.equals("1"))
    {
      Intent intent = new Intent(activity, TreatmentDescriptionActivity_.class);
      // The row position indexes items directly, so items must stay in the same order as the
      // adapter's rows.
      intent.putExtra("key_no", ((TreatmentItem)items.get(paramInt)).getKEY_NO());
      intent.putExtra("keyName", ((TreatmentItem)items.get(paramInt)).getName());
      activity.startActivity(intent);
      return;
    }
    Intent intent = new Intent(activity, PrescriptionActivity_.class);
    intent.putExtra("key_no", ((TreatmentItem)items.get(paramInt)).getKEY_NO());
    intent.putExtra("type", activity.type);
    activity.startActivity(intent);
  }
}
