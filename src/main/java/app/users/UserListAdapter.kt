/*
 * Shows UserItem rows and reports clicks through one callback as an action code plus an adapter
 * position, not the item; the receiver can map the position back with getItem. setItems replaces
 * the contents and redraws every row. Each holder wires its three click listeners once, when it is
 * created, and bind only updates the name, the check state and the edit icon's visibility.
 */
package app.users

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.model.UserItem
import app.ui.binding.UserItemBinding
import app.util2.inflateView
import com.galtaren.Checks.R

class UserListAdapter(
    private val handleAction: (id: Int, position: Int) -> Unit
) : RecyclerView.Adapter<UserListAdapter.UserViewHolder>() {

    /**
     * Exposed and mutable, but setItems copies the given items into it rather than keeping the
     * caller's list.
     */
    val items by lazy {
        mutableListOf<UserItem>()
    }

    fun getItem(position: Int) = items[position]

    fun setItems(items: List<UserItem>) {

        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        return UserViewHolder(handleAction, parent.inflateView(R.layout.item_user))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    companion object {
        /**
         * Distinct codes passed as the callback's first argument, named id, so one handler can
         * tell the three actions apart.
         */
        const val ACTION_DELETE = 123
        const val ACTION_EDIT = 1234
        const val ACTION_DETAILS = 12345
    }

    class UserViewHolder(
        private val handleAction: (id: Int, position: Int) -> Unit,
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        private val binding by lazy {
            UserItemBinding.bind(itemView)
        }

        /**
         * Listeners are set once here, not in bind, so each click reads the holder's position at
         * click time rather than a position captured when bound.
         */
        init {
            binding.ivDeleteUser.setOnClickListener(::onDeleteClick)
            binding.ivEditUser.setOnClickListener(::onEditClick)
            binding.root.setOnClickListener(::onDetailsClick)
        }

        private fun onDeleteClick(view: View) {

            // bindingAdapterPosition is NO_POSITION when the holder has no current position, for
            // example during pending adapter updates, and then the click is dropped.
            bindingAdapterPosition.invokeIfValid {
                handleAction(
                    ACTION_DELETE,
                    bindingAdapterPosition
                )
            }
        }

        private fun onDetailsClick(view: View) {

            bindingAdapterPosition.invokeIfValid {
                handleAction(
                    ACTION_DETAILS,
                    bindingAdapterPosition
                )
            }
        }

        private fun onEditClick(view: View) {

            bindingAdapterPosition.invokeIfValid {
                handleAction(
                    ACTION_EDIT,
                    bindingAdapterPosition
                )
            }
        }

        private fun Int.invokeIfValid(action: () -> Unit) {

            if (this == RecyclerView.NO_POSITION) return
            action()
        }

        fun bind(userDetails: UserItem) {

            with(binding) {

                tvUserName.text = userDetails.userName
                rbSelectedUser.isChecked = userDetails.isSelected
                // With canEditUser false, the edit icon is hidden and cannot be clicked; delete
                // and the row click stay active.
                ivEditUser.isVisible = userDetails.canEditUser
            }
        }
    }
}
