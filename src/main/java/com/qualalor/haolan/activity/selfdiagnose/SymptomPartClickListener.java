/*
 * Turns a tap on a body part into a request to the symptom check screen. It sends the gender, the
 * age and a one-letter part id, then waits for a result.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import android.content.Intent;

import com.qualalor.haolan.AppConstants;
import com.qualalor.haolan.view.BodyPartView;

class SymptomPartClickListener implements BodyPartView.OnPartClickListener {

    final SymptomBodyPartReviewActivity activity;

    SymptomPartClickListener(final SymptomBodyPartReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPartClick(final int id) {

        // An explicit Intent whose target is set with setClass. Every extra is added before the
        // Intent is started at the end.
        final Intent intent = new Intent();

        intent.setClass(activity, SymptomCheckActivity_.class);
        intent.putExtra("isMan", activity.gender);
        // The age picked on the body screen, read at the moment of the click, not when the
        // listener was created.
        intent.putExtra("age", activity.age);

        // part ids are the character codes of the part letters
        switch (id) {

            // Only the ids listed here set partId; for example, id 104 sends "h". Id 99, which
            // would be "c", and any other id fall to default and start the screen without a partId
            // extra.
            case 97:
                intent.putExtra("partId", "a");
                break;

            case 98:
                intent.putExtra("partId", "b");
                break;

            case 100:
                intent.putExtra("partId", "d");
                break;

            case 101:
                intent.putExtra("partId", "e");
                break;

            case 102:
                intent.putExtra("partId", "f");
                break;

            case 103:
                intent.putExtra("partId", "g");
                break;

            case 104:
                intent.putExtra("partId", "h");
                break;

            case 105:
                intent.putExtra("partId", "i");
                break;

            case 106:
                intent.putExtra("partId", "j");
                break;

            case 107:
                intent.putExtra("partId", "k");
                break;

            default:
                break;
        }

        // Started for a result with request code 100, so the answer comes back to this activity's
        // onActivityResult under that code.
        activity.startActivityForResult(intent, 100);

    }

}
