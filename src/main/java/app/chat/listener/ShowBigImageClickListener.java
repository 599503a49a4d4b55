/*
 * On a tap of an image message, builds an intent for ShowBigImage_. It passes a file Uri when the
 * full-size file is on disk, or else the body's secret and the remote path. A received one-to-one
 * message that is not yet acknowledged gets a read ack, and then the viewer starts.
 */
package app.chat.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.util.EMLog;
import com.qualalor.haolan.chat.activity.ShowBigImage_;

import java.io.File;

class ShowBigImageClickListener implements View.OnClickListener {

    final ChatAdapter adapter;
    final String filePath;
    final EMMessage message;
    final String remotePath;

	ShowBigImageClickListener(ChatAdapter adapter,String filePath,EMMessage message,String remotePath) {
        this.adapter = adapter;
        this.filePath = filePath;
        this.message = message;
        this.remotePath = remotePath;
	}

	@Override
	public void onClick(View v) {
		EMLog.d("msg", "image view on click");
		Intent intent = new Intent(adapter.activity, ShowBigImage_.class);
		// filePath must be non-null, because new File(null) throws a NullPointerException.
		File file = new File(filePath);
        if (file.exists()) {
            Uri uri = Uri.fromFile(file);
            intent.putExtra("uri", uri);
            EMLog.d("msg", "here need to check why download everytime");
        } else {
            // The local full size pic does not exist yet.
            ImageMessageBody body = (ImageMessageBody) message.getBody();
            // The cast assumes the body is an ImageMessageBody; any other body type throws
            // ClassCastException.
            intent.putExtra("secret", body.getSecret());
            intent.putExtra("remotepath", remotePath);
        }
		// Group chats and chat rooms get no read ack, and the isAcked check stops repeat acks on
		// later taps.
		if (message != null && message.direct == EMMessage.Direct.RECEIVE && !message.isAcked
				&& message.getChatType() != EMMessage.ChatType.GroupChat && message.getChatType() != EMMessage.ChatType.ChatRoom) {
			try {
				EMChatManager.getInstance().ackMessageRead(message.getFrom(), message.getMsgId());
                // The flag is set only after ackMessageRead returns, so a thrown exception leaves
                // it false and the next tap tries again.
                message.isAcked = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The viewer still opens when the ack fails, because the exception is caught above.
		adapter.activity.startActivity(intent);

	}

}
