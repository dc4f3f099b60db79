/*
 * Shows UserDetails rows as checkboxes with delete and edit buttons, and keeps at most one user
 * checked by tracking a single selected user id. Checking a row stores that user's id and
 * unchecking stores -1. Every change redraws all rows, so the previously checked box clears.
 * UserActivity replaces the data with setUsers and reads or sets the selection with
 * getSelectedUserId and setSelectedUserId.
 */
package com.galtaren.checks.ui.userSelection;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galtaren.Checks.R;
import com.galtaren.checks.data.model.UserDetails;

import java.util.ArrayList;
import java.util.List;

public class UserAdapter extends RecyclerView.Adapter<UserAdapter.UserHolder> {

    private List<UserDetails> users = new ArrayList<>();
    /**
     * Id of the checked user: -1 after an uncheck, and 0 until anything is set.
     */
    private int selectedUserId;

    private void onCheckChanged(UserHolder holder, CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            selectedUserId = holder.user.getUserID();
        } else {
            selectedUserId = -1;
        }

        // A full refresh is needed so the previously checked row is rebound and shown unchecked.
        notifyDataSetChanged();
    }

    private void bindUserRow(final UserHolder holder) {
        holder.user_checkBox.setVisibility(View.VISIBLE);
        holder.removeUserButton.setVisibility(View.VISIBLE);
        holder.editUserButton.setVisibility(View.VISIBLE);
        // The buttons carry the row's UserDetails, which UserActivity.onDelete and onEdit read
        // back from the view tag.
        holder.removeUserButton.setTag(holder.user);
        holder.editUserButton.setTag(holder.user);
        holder.user_checkBox.setTag(holder);
        holder.user_checkBox.setText(holder.user.getName());
        // The old listener is removed before setChecked, or a recycled holder would fire it and
        // overwrite the selection. Example: a holder last bound to checked user 5 and now bound to
        // user 7 would otherwise report an uncheck and set the selection to -1.
        holder.user_checkBox.setOnCheckedChangeListener(null);
        // The int is boxed and compared by value with the user's Integer id.
        holder.user_checkBox.setChecked(holder.user.getUserID().equals(selectedUserId));
        holder.user_checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> UserAdapter.this.onCheckChanged(holder, buttonView, isChecked));
    }

    public int getSelectedUserId() {
        return selectedUserId;
    }

    @Override
    public void onBindViewHolder(UserHolder userHolder, int position) {
        userHolder.setUser(users.get(position));
        bindUserRow(userHolder);
    }

    @Override
    public UserHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.user_item, parent, false);
        UserHolder holder = new UserHolder(view);
        // Sets the params explicitly so each row spans the list width and wraps its height.
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(holder, view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    public void setSelectedUserId(int selectedUserId) {
        this.selectedUserId = selectedUserId;
        notifyDataSetChanged();
    }

    public void setUsers(List<UserDetails> users) {
        // Keeps the caller's list itself instead of a copy, so later changes to that list show up
        // on the next redraw.
        this.users = users;
        notifyDataSetChanged();
    }

    class UserHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.user_checkBox)
        CheckBox user_checkBox;

        @BindView(R.id.delete_user)
        ImageButton removeUserButton;

        @BindView(R.id.edit_user)
        ImageButton editUserButton;

        UserDetails user;

        public UserHolder(View itemView) {
            super(itemView);
        }

        public void setUser(UserDetails user) {
            this.user = user;
        }

    }

}
