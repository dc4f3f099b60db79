/*
 * The position is the adapter position of the row whose deletion needs confirming.
 */
package views;

/**
 * A screen that asks before deleting the list row at a position.
 */
public interface DeleteDialogView {
  void showDeleteDialog(int position);
}
