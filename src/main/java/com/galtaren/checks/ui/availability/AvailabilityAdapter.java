/*
 * RecyclerView adapter for availability entries. setItems replaces the adapter's own list and
 * rebinds every row. Each bind fills the date, weekday and time span through DateUtils, shows or
 * hides the delete icon, and uses separators to group rows by day. A tap on the delete icon passes
 * the row position to the DeleteDialogView listener, which the activity uses to show its
 * confirmation dialog.
 */
package com.galtaren.checks.ui.availability;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galtaren.Checks.R;
import com.galtaren.checks.data.model.AvailabilityModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.util.DateUtils;
import views.DeleteDialogView;

public class AvailabilityAdapter extends RecyclerView.Adapter<AvailabilityAdapter.AvailabilityHolder> {
  /**
   * Owned list; setItems copies into it instead of keeping the caller's list.
   */
  private final List<AvailabilityModel> items;
  private final DateUtils dateFormatter;
  private final DeleteDialogView listener;

  @Inject
  public AvailabilityAdapter(DateUtils dateFormatter, DeleteDialogView listener) {
    this.items = new ArrayList<>();
    this.dateFormatter = dateFormatter;
    this.listener = listener;
  }

  private void bindSeparators(AvailabilityHolder holder, int position) {
    // Default for a row that starts a new day: day header and top separator are both visible.
    int isCurrentDaySeparatorVisible = View.VISIBLE;
    int isTopSeparatorVisible = View.VISIBLE;

    // Example: with start values A, A, B, row 0 shows its header and no separator; row 1 gets an
    // INVISIBLE header that keeps its space and no separator; row 2 shows both.
    if (position == 0) {
      isCurrentDaySeparatorVisible = View.VISIBLE;
      isTopSeparatorVisible = View.GONE;
    } else if (isSameDayAsPrevious(position)) {
      isCurrentDaySeparatorVisible = View.INVISIBLE;
      isTopSeparatorVisible = View.GONE;
    }

    holder.topSeparator.setVisibility(isTopSeparatorVisible);
    holder.llCurrentDay.setVisibility(isCurrentDaySeparatorVisible);
  }

  private boolean isSameDayAsPrevious(int position) {
    // Only reached for position 1 or more, so position - 1 is a valid index.
    var currentItem = items.get(position);
    var previousItem = items.get(position - 1);
    // A null entry on either side counts as the start of a new day.
    if (currentItem != null && previousItem != null) {
      return currentItem.getStartDate().equals(previousItem.getStartDate());
    } else
      return false;
  }


  public AvailabilityModel getItem(int position) {
    // Throws IndexOutOfBoundsException for a position outside the current list.
    return items.get(position);
  }

  @Override
  public void onBindViewHolder(AvailabilityHolder holder, int position) {
    holder.bind(items.get(position), position);
    bindSeparators(holder, position);
  }

  @Override
  public AvailabilityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new AvailabilityHolder(LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_availability, parent, false));
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public void setItems(List<AvailabilityModel> items) {
    this.items.clear();
    this.items.addAll(items);
    // Full refresh, so every row is bound again and its separators are worked out against its new
    // neighbours.
    notifyDataSetChanged();
  }

  /**
   * Non-static inner class, so rows can use the adapter's dateFormatter and listener.
   */
  class AvailabilityHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tvDate) TextView date;
    @BindView(R.id.tvDay) TextView day;
    @BindView(R.id.tvTimeRange) TextView times;
    @BindView(R.id.ivDeleteItem) ImageView removeUnitButton;
    @BindView(R.id.llCurrentDay) LinearLayoutCompat llCurrentDay;
    @BindView(R.id.viewSeparator) View topSeparator;

    AvailabilityHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    public void bind(AvailabilityModel model, int position) {
      date.setText(dateFormatter.formatWithResource(model.getStartDate(), R.string.format_dd));
      day.setText(dateFormatter.formatWithResource(model.getStartDate(), R.string.format_e));
      // The start date is passed to formatSpan twice, as the first and the third argument.
      times.setText(dateFormatter.formatSpan(model.getStartDate(), model.getEndDate(), model.getStartDate()));

      var editable = model.isEditable();
      // Only an explicit false hides the delete icon; null and true keep it visible. INVISIBLE
      // keeps the icon's space, so the row layout does not shift.
      if (editable != null && !editable) {
        removeUnitButton.setVisibility(View.INVISIBLE);
      } else
        removeUnitButton.setVisibility(View.VISIBLE);

      // The lambda keeps the position from bind time; setItems rebinds every row, so it matches
      // the current list.
      removeUnitButton.setOnClickListener(view -> onRemoveClicked(position, view));
    }

    private void onRemoveClicked(int position, View view) {
      listener.showDeleteDialog(position);
    }
  }

}
