/*
 * Lists push messages, each row showing date, title, content and an unread marker, and passes a
 * tapped message to an optional listener. setMessages replaces the list and redraws every row.
 * RecyclerView's create and bind calls go to createHolder and bindHolder. Each bind attaches a
 * click lambda that captures that row's message, and handleClick forwards it only if a listener
 * has been set.
 */
package com.obdera.g12emobile.mine.myresandfav.view.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.dljpush.model.PushMessage;
import com.obdera.g12emobile.R;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, and null until setMessages is called.
     */
    private List<PushMessage> messages;
    private MessageClickListener listener;

    public void setListener(MessageClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((MessageViewHolder) holder, position);
    }

    public void setMessages(List<PushMessage> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    public MessageViewHolder createHolder(ViewGroup parent, int viewType) {
        MessageViewHolder viewHolder;
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false);
        viewHolder = new MessageViewHolder(inflate);
        return viewHolder;
    }

    public void bindHolder(MessageViewHolder holder, int position) {
        PushMessage message = messages.get(position);
        // An isRead value of 0 shows the marker and any other value hides it. INVISIBLE keeps the
        // marker's space, so the text does not move between read and unread rows.
        if (0 == message.getIsRead()) {
            holder.remindView.setVisibility(View.VISIBLE);
        } else {
            holder.remindView.setVisibility(View.INVISIBLE);
        }
        holder.dateView.setText(message.getPushDate());
        holder.titleView.setText(message.getPushTitle());
        holder.contentView.setText(message.getPushContent());

        // The listener is set again on every bind, replacing the one left from the holder's
        // previous row, so a tap always reports the message now shown.
        holder.itemView.setOnClickListener(v -> handleClick(message, v));
    }

    private void handleClick(PushMessage message, View v) {
        // The listener is read at click time, not at bind time, so one set after rows are bound
        // still receives taps. With none set, a tap does nothing.
        if (null != listener) listener.onItemClick(message);
    }

    @Override
    public int getItemCount() {
        // A null list, before setMessages, counts as zero rows.
        if (null == messages) return 0;
        return messages.size();
    }

    /**
     * Looks up its views once, when the holder is created, so each bind only sets their values.
     */
    class MessageViewHolder extends RecyclerView.ViewHolder {
        TextView dateView;
        TextView titleView;
        TextView contentView;
        ImageView remindView;

        public MessageViewHolder(@NonNull View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.tv_push_date);
            titleView = itemView.findViewById(R.id.tv_msg_title);
            contentView = itemView.findViewById(R.id.tv_msg_content);
            remindView = itemView.findViewById(R.id.jpush_msg_remind);
        }
    }

    public interface MessageClickListener {
        void onItemClick(PushMessage message);
    }
}
