/*
 * Lets the user edit a receipt (invoice) title passed in the "title" extra, keeping the note field
 * equal to the text as it is typed.
 */
package com.qualalor.haolan.activity.online;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(value = R.layout.activity_receipt)
public class ReceiptActivity extends BaseActivity implements TextWatcher {
    @ViewById(value = R.id.et_note)
    EditText noteEdit;
    String note;

    @AfterViews
    void setUpViews() {
        setLeft(0, R.drawable.news_back_normal);
        setTitleText("发票信息");

        note = getIntent().getStringExtra("title");
        noteEdit.setText(note);
        // Puts the cursor after the last character of the loaded title.
        noteEdit.setSelection(note.length());
        // The watcher is attached after setText, so loading the initial title does not pass
        // through afterTextChanged.
        noteEdit.addTextChangedListener(this);

        setRight(R.string.medication_reminder_commit, 0, new ReceiptTitleConfirmListener(this));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Copies the whole current text after every edit, so clearing the field sets note to an
        // empty string.
        note = noteEdit.getText().toString();
    }
}
