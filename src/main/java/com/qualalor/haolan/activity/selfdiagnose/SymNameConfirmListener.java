package com.qualalor.haolan.activity.selfdiagnose;

import android.view.View;

import java.util.ArrayList;

/**
 * Shows the chosen symptom names. If any were chosen, it fetches illnesses for their keyNos.
 */
class SymNameConfirmListener implements View.OnClickListener {
   final ArrayList names;
   final ArrayList keyNos;
   final SymNameItemActivity activity;

   SymNameConfirmListener(SymNameItemActivity activity, ArrayList names, ArrayList keyNos) {
      this.activity = activity;
      this.names = names;
      this.keyNos = keyNos;
   }

   @Override
   public void onClick(View view) {
      String joined = "";

      // Joins the names with 、, so [A, B, C] gives A、B、C. An empty list leaves the label
      // untouched.
      for(int i = 0; i < this.names.size(); ++i) {
         if(joined == "") {
            joined = joined + ((String)this.names.get(i)).toString();
         } else {
            joined = joined + "、" + ((String)this.names.get(i)).toString();
         }
      }

      if(!joined.equals("")) {
         this.activity.symptomText.setText("已选症状：");
         this.activity.symptomText.setText("已选症状：" + joined);
      }

      // The popup always closes, even when nothing is selected.
      this.activity.popupContainer.dismiss();
      if(this.names.size() != 0) {
         // The fetch runs only with at least one name. The age is sent as text, so 30 becomes
         // "30". The confirmed ids are also the ones a later medicine switch sends.
         this.activity.filteredKeyNos = this.keyNos;
         this.activity.fetchIllBySyms(this.activity.type, this.keyNos, "" + this.activity.age, this.activity.sex);
      }

   }
}
