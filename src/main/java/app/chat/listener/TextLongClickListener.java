/*
 * Long-pressing a text row opens ContextMenu for a result, passing the row position and the TXT
 * type ordinal; the answer returns under REQUEST_CODE_CONTEXT_MENU.
 */
package app.chat.listener;

import android.content.Intent;
import com.qualalor.haolan.chat.activity.ChatActivity;
import com.qualalor.haolan.chat.activity.ContextMenu;
import android.view.View;

import com.easemob.chat.EMMessage;

class TextLongClickListener implements View.OnLongClickListener {
	

	final ChatAdapter adapter;
	final int position;

	TextLongClickListener(ChatAdapter adapter,int position) {
        this.adapter = adapter;
		this.position = position;
	}

	@Override
	public boolean onLongClick(View v) {
		adapter.activity.startActivityForResult((new Intent(adapter.activity, ContextMenu.class)).putExtra("position",
				position).putExtra("type", EMMessage.Type.TXT.ordinal()), ChatActivity.REQUEST_CODE_CONTEXT_MENU);
		// Returning true marks the long press as handled, so no click fires after it.
		return true;
	}

}
