/*
 * Draws the messages of one Easemob conversation and drives sending for outgoing ones. The message
 * list is read again from EMChatManager on each notifyDataSetChanged, so every refresh method
 * reloads before it redraws. getView fills a recycled row, picks the body view by message type,
 * then for sent messages calls showSendState. That method either shows the current status or
 * starts the send. The send callbacks and the progress timer are given this adapter and the row's
 * ViewHolder, and updateSendedView posts the end state back to the UI thread.
 */
package app.chat.listener;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.qualalor.haolan.R;
import com.qualalor.haolan.chat.utils.SmileUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * The messages of one conversation, oldest first. Sent rows are aligned right and received rows
 * left. A sent message that has not gone out yet is sent when its row is shown; the row's
 * progress and fail views follow its status. A long press opens the message menu.
 */
public class ChatAdapter extends BaseAdapter {
    final Activity activity;
    private final String username;
    /**
     * May be null; the refresh methods skip scrolling when it is.
     */
    private final ListView listView;
    private List<EMMessage> messages = new ArrayList<EMMessage>();

    public ChatAdapter(Activity activity, String username, ListView listView) {
        this.activity = activity;
        this.username = username;
        this.listView = listView;
        // The conversation for username is loaded here, so the first getCount already reflects
        // stored messages.
        this.messages = EMChatManager.getInstance().getConversation(username).getAllMessages();
    }

    @Override
    public void notifyDataSetChanged() {
        // Reloading before the base call means every refresh, including the one from
        // updateSendedView, shows messages added or changed since the last draw.
        messages = EMChatManager.getInstance().getConversation(username).getAllMessages();
        super.notifyDataSetChanged();
    }

    /**
     * Reloads the messages and, when selectLast is set, scrolls to the newest one.
     */
    public void refreshSelectLast(boolean selectLast, EMMessage message) {
        notifyDataSetChanged();
        // With 5 messages this selects row 4; an empty list is not scrolled, since
        // setSelection(-1) would have no row to select.
        if (selectLast && listView != null && getCount() > 0) {
            listView.setSelection(getCount() - 1);
        }
    }

    /**
     * Reloads the messages and scrolls to the row at position.
     */
    public void refreshSeekTo(int position) {
        notifyDataSetChanged();
        // A position outside 0 to getCount() - 1 after the reload is ignored and the list stays
        // where it is.
        if (listView != null && position >= 0 && position < getCount()) {
            listView.setSelection(position);
        }
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public EMMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The ViewHolder is stored in the row's tag so recycled rows skip the findViewById
        // lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.row_chat_message, parent, false);
            holder = new ViewHolder();
            holder.bubble = (LinearLayout) convertView.findViewById(R.id.chat_bubble);
            holder.textView = (TextView) convertView.findViewById(R.id.tv_chatcontent);
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_sendPicture);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.pb_sending);
            holder.percentText = (TextView) convertView.findViewById(R.id.percentage);
            holder.failView = convertView.findViewById(R.id.msg_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        EMMessage message = getItem(position);
        // Any direction other than RECEIVE counts as sent, which decides both alignment and
        // whether send state is shown.
        boolean sent = message.direct != EMMessage.Direct.RECEIVE;
        ((LinearLayout) convertView).setGravity(sent ? Gravity.RIGHT : Gravity.LEFT);
        // A recycled row may still show the progress, percent or fail views of the message it held
        // before, so all three are hidden before this message's state is applied.
        holder.percentText.setVisibility(View.GONE);
        holder.failView.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.GONE);
        // A progress timer left from the row's earlier message is cancelled here, so it cannot
        // keep updating a row that now shows another message.
        if (holder.timer != null) {
            holder.timer.cancel();
            holder.timer = null;
        }
        switch (message.getType()) {
            case IMAGE:
                holder.textView.setVisibility(View.GONE);
                holder.imageView.setVisibility(View.VISIBLE);
                ImageMessageBody image = (ImageMessageBody) message.getBody();
                // The bitmap is decoded from the local file each time the row is drawn.
                holder.imageView.setImageBitmap(BitmapFactory.decodeFile(image.getLocalUrl()));
                holder.imageView.setOnClickListener(new ShowBigImageClickListener(this, image.getLocalUrl(), message, image.getRemoteUrl()));
                holder.bubble.setOnLongClickListener(new ImageLongClickListener(this, position));
                break;
            case VOICE:
                holder.imageView.setVisibility(View.GONE);
                holder.textView.setVisibility(View.VISIBLE);
                holder.textView.setText("[语音]");
                holder.bubble.setOnLongClickListener(new VoiceLongClickListener(this, position));
                break;
            default:
                holder.imageView.setVisibility(View.GONE);
                holder.textView.setVisibility(View.VISIBLE);
                // A body that is not a TextMessageBody shows as empty text rather than throwing on
                // the cast.
                String text = message.getBody() instanceof TextMessageBody
                        ? ((TextMessageBody) message.getBody()).getMessage() : "";
                holder.textView.setText(SmileUtils.getSmiledText(activity, text));
                holder.bubble.setOnLongClickListener(new TextLongClickListener(this, position));
                break;
        }
        if (sent) {
            showSendState(message, holder);
        }
        return convertView;
    }

    private void showSendState(EMMessage message, ViewHolder holder) {
        // SUCCESS shows nothing, FAIL shows the fail view, INPROGRESS shows progress, and any
        // other status starts the send here.
        switch (message.status) {
            case SUCCESS:
                break;
            case FAIL:
                holder.failView.setVisibility(View.VISIBLE);
                break;
            case INPROGRESS:
                holder.progressBar.setVisibility(View.VISIBLE);
                if (message.getType() == EMMessage.Type.IMAGE) {
                    holder.percentText.setVisibility(View.VISIBLE);
                    Timer timer = new Timer();
                    holder.timer = timer;
                    // The task runs at once and then every 500 ms; the holder keeps the timer so
                    // the next getView for this row can cancel it.
                    timer.schedule(new ProgressTimerTask(this, holder, message, timer), 0, 500);
                }
                break;
            default:
                holder.progressBar.setVisibility(View.VISIBLE);
                // The status is set before sending, so a redraw of this row while the send runs
                // takes the INPROGRESS branch and does not send the message a second time.
                message.status = EMMessage.Status.INPROGRESS;
                if (message.getType() == EMMessage.Type.IMAGE) {
                    holder.percentText.setVisibility(View.VISIBLE);
                    // Image sends start the percent text at 0%, and ImageSendCallback is given the
                    // holder along with the message.
                    holder.percentText.setText("0%");
                    EMChatManager.getInstance().sendMessage(message, new ImageSendCallback(this, message, holder));
                } else {
                    EMChatManager.getInstance().sendMessage(message, new SendCallback(this, message, holder));
                }
                break;
        }
    }

    /**
     * Shows how a send ended: the fail mark and a toast on failure, then the list again.
     */
    void updateSendedView(final EMMessage message, final ViewHolder holder) {
        // Views may only be changed on the UI thread, so the update is posted there and this
        // method can be called from any thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                holder.progressBar.setVisibility(View.GONE);
                holder.percentText.setVisibility(View.GONE);
                // Only FAIL shows the fail mark and the toast; any other end state clears the
                // mark.
                if (message.status == EMMessage.Status.FAIL) {
                    holder.failView.setVisibility(View.VISIBLE);
                    Toast.makeText(activity, activity.getString(R.string.send_fail)
                            + activity.getString(R.string.connect_failuer_toast), Toast.LENGTH_SHORT).show();
                } else {
                    holder.failView.setVisibility(View.GONE);
                }
                // Redraws the whole list from the reloaded messages, so the rows also pick up the
                // final message status.
                notifyDataSetChanged();
            }
        });
    }

    public static class ViewHolder {
        LinearLayout bubble;
        TextView textView;
        ImageView imageView;
        ProgressBar progressBar;
        TextView percentText;
        View failView;
        /**
         * The timer updating this row's upload progress, or null when none is running.
         */
        Timer timer;
    }
}
