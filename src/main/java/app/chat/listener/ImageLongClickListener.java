/*
 * Long-pressing an image row opens ContextMenu for a result, passing the row position and the
 * IMAGE type; the reply comes back under REQUEST_CODE_CONTEXT_MENU.
 */
package app.chat.listener;

import android.content.Intent;
import com.qualalor.haolan.chat.activity.ChatActivity;
import com.qualalor.haolan.chat.activity.ContextMenu;
import android.view.View;

import com.easemob.chat.EMMessage;

class ImageLongClickListener implements View.OnLongClickListener{
	
	final ChatAdapter adapter;
	final int position;
	
	ImageLongClickListener(ChatAdapter adapter,int position){
        this.adapter = adapter;
		this.position = position;
	}

	@Override
	public boolean onLongClick(View v) {
		// The type is sent as an enum ordinal, so reordering EMMessage.Type constants changes what
		// the receiver reads.
		adapter.activity.startActivityForResult((new Intent(adapter.activity,
				ContextMenu.class)).putExtra("position", position).putExtra(
				"type", EMMessage.Type.IMAGE.ordinal()), ChatActivity.REQUEST_CODE_CONTEXT_MENU);
		// Returning true consumes the long press, so no ordinary click follows it.
		return true;
	}

}
