/*
 * Handles taps in an emoticon grid by editing the activity's text box. A normal item appends the
 * smiley text it looks up on SmileUtils. The delete item removes either a whole bracketed emoticon
 * code or one character before the cursor. Taps do nothing while buttonSetModeKeyboard is visible,
 * and any exception is caught and dropped, so a bad item just leaves the text unchanged.
 */
package com.qualalor.haolan.chat.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import app.chat.listener.EmoticonAdapter;

import com.qualalor.haolan.chat.utils.SmileUtils;

import java.lang.reflect.Field;

class EmoticonItemClickListener implements AdapterView.OnItemClickListener {
    final ChatActivity activity;
    final EmoticonAdapter adapter;
    EmoticonItemClickListener(ChatActivity activity, EmoticonAdapter adapter) {
        super();
        this.activity = activity;
        this.adapter = adapter;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String filename = adapter.getItem(position);
        try {
            // 文字输入框可见时，才可输入表情
            // 按住说话可见，不让输入表情
            if (activity.buttonSetModeKeyboard.getVisibility() != View.VISIBLE) {

                if (filename != "delete_expression") { // 不是删除键，显示表情
                    // 这里用的反射，所以混淆的时候不要混淆SmileUtils这个类
                    Class clz = SmileUtils.class;
                    // getField finds a public field of SmileUtils named exactly like the item; an
                    // unknown name throws NoSuchFieldException, which the outer catch absorbs, so
                    // nothing is appended.
                    Field field = clz.getField(filename);
                    // field.get(null) works only for a static field; the string it returns is
                    // turned into styled text before it is appended.
                    activity.mEditTextContent.append(SmileUtils.getSmiledText(activity,
                            (String) field.get(null)));
                } else { // 删除文字或者表情
                    if (!TextUtils.isEmpty(activity.mEditTextContent.getText())) {

                        int selectionStart = activity.mEditTextContent.getSelectionStart();// 获取光标的位置
                        // At cursor position 0 there is nothing before the cursor, so nothing is
                        // deleted.
                        if (selectionStart > 0) {
                            String body = activity.mEditTextContent.getText()
                                    .toString();
                            String tempStr = body.substring(0, selectionStart);
                            // Example: text "hi[a]" with the cursor at 5 gives i = 2 and candidate
                            // "[a]". If SmileUtils knows that key, delete(2, 5) removes all three
                            // characters; otherwise only the character at index 4 is removed.
                            int i = tempStr.lastIndexOf("[");// 获取最后一个表情的位置
                            if (i != -1) {
                                CharSequence cs = tempStr.substring(i,
                                        selectionStart);
                                if (SmileUtils.containsKey(cs.toString()))
                                    activity.mEditTextContent.getEditableText().delete(i,
                                            selectionStart);
                                else
                                    activity.mEditTextContent.getEditableText().delete(
                                            selectionStart - 1, selectionStart);
                            } else {
                                // With no '[' before the cursor, only the single character just
                                // before it is removed.
                                activity.mEditTextContent.getEditableText().delete(
                                        selectionStart - 1, selectionStart);
                            }
                        }
                    }

                }
            }
        } catch (Exception e) {
        }

    }

}
