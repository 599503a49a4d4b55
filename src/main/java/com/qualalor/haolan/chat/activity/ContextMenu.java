package com.qualalor.haolan.chat.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.easemob.chat.EMMessage;
import com.qualalor.haolan.R;

/**
 * The menu a long press on a chat row opens (request code 3). Extras "position" and "type" (an
 * EMMessage.Type ordinal): a text row offers copy, resend and delete, other rows resend and
 * delete. The chosen action comes back as the result code (ChatActivity.RESULT_CODE_COPY,
 * _DELETE or _RESEND) with the position; back or a tap outside closes it without a result.
 */
public class ContextMenu extends Activity {
    int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.context_menu);
        setFinishOnTouchOutside(true);
        position = getIntent().getIntExtra("position", -1);
        int type = getIntent().getIntExtra("type", -1);
        View copyView = findViewById(R.id.menu_copy);
        if (type != EMMessage.Type.TXT.ordinal()) {
            copyView.setVisibility(View.GONE);
        }
        ContextMenuClickListener listener = new ContextMenuClickListener(this);
        copyView.setOnClickListener(listener);
        findViewById(R.id.menu_resend).setOnClickListener(listener);
        findViewById(R.id.menu_delete).setOnClickListener(listener);
    }

    /**
     * Hands the action and the row back and closes the menu.
     */
    void choose(int resultCode) {
        setResult(resultCode, new Intent().putExtra("position", position));
        finish();
    }
}
