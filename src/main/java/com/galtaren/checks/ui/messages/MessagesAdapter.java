/*
 * Shows NotificationModel entries as rows of a RecyclerView. setNotifications replaces the list
 * and redraws every row. onCreateViewHolder inflates a row and binds its views with ButterKnife.
 * onBindViewHolder fills them from the model, showing the same date three ways and hiding the
 * title when there is none.
 */
package com.galtaren.checks.ui.messages;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galtaren.Checks.R;
import com.galtaren.checks.data.model.NotificationModel;
import com.galtaren.checks.util.DateFormatter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MessagesAdapter extends RecyclerView.Adapter<MessagesAdapter.MessageHolder> {

    /**
     * Starts empty so getItemCount is 0 before any data arrives; setNotifications then keeps the
     * caller's list itself rather than a copy.
     */
    private List<NotificationModel> notifications = new ArrayList<>();
    private final DateFormatter formatter;

    @Inject
    public MessagesAdapter(DateFormatter formatter) {
        this.formatter = formatter;
    }

    @Override
    public void onBindViewHolder(MessageHolder holder, int position) {

        final NotificationModel message = notifications.get(position);

        // Visibility is set both ways because recycled holders may still be hidden from an earlier
        // row without a title.
        if (message.getTitle() != null && !message.getTitle().isEmpty()) {
            holder.mTitle.setVisibility(View.VISIBLE);
            holder.mTitle.setText(message.getTitle());
        } else {
            holder.mTitle.setVisibility(View.GONE);
        }

        holder.mMessage.setText(message.getMessage());
        // One timestamp, three string-resource formats: day number, full day and time.
        holder.mDate.setText(formatter.format(message.getDate(), R.string.Day_Format_DD));
        holder.day.setText(formatter.format(message.getDate(), R.string.Date_Format_FULL_DAY));
        holder.mReceivedTimeValue.setText(formatter.format(message.getDate(), R.string.Time_Format));


    }

    @Override
    public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.messages_item, parent, false);
        final MessageHolder holder = new MessageHolder(view);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so rows fill the width and fit their
        // content in height.
        view.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        ButterKnife.bind(holder, view);
        return holder;
    }


    public void setNotifications(List<NotificationModel> notifications) {
        this.notifications = notifications;
        // Every row is redrawn, since no finer change information is kept.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    class MessageHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.date)
        TextView mDate;

        @BindView(R.id.day)
        TextView day;

        @BindView(R.id.receivedTimeValue)
        TextView mReceivedTimeValue;

        @BindView(R.id.title)
        TextView mTitle;

        @BindView(R.id.message)
        TextView mMessage;

        public MessageHolder(View itemView) {
            super(itemView);
        }
    }

}
