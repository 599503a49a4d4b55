/*
 * Long-pressing a voice row opens ContextMenu for a result, sending the row position and the VOICE
 * type ordinal so the menu can offer voice actions.
 */
package app.chat.listener;

import android.content.Intent;
import com.qualalor.haolan.chat.activity.ChatActivity;
import com.qualalor.haolan.chat.activity.ContextMenu;
import android.view.View;

import com.easemob.chat.EMMessage;

class VoiceLongClickListener implements View.OnLongClickListener {
	
    final ChatAdapter adapter;
	final int position;

	VoiceLongClickListener(ChatAdapter adapter , int position) {
        this.adapter = adapter;
		this.position = position;
	}

	@Override
	public boolean onLongClick(View v) {
		adapter.activity.startActivityForResult((new Intent(adapter.activity, ContextMenu.class)).putExtra("position",
				position).putExtra("type", EMMessage.Type.VOICE.ordinal()), ChatActivity.REQUEST_CODE_CONTEXT_MENU);

		// Consuming the long press with true keeps an ordinary click from firing afterwards.
		return true;
	}
	
}
