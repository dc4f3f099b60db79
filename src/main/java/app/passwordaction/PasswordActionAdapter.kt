/*
 * Shows password settings rows (add, edit, biometric switch) and reports taps through onAction as
 * adapter positions. Each row's view type is the ordinal of its PasswordItemType, which
 * onCreateViewHolder maps back to a holder and layout. Holders attach their click listener once,
 * when created, and read the position only at click time, so a recycled holder reports the row it
 * currently shows.
 */
package app.passwordaction

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BiometricAuthBinding
import app.ui.binding.EditPasswordBinding
import app.ui.binding.EditPasswordBinding2
import app.util2.inflateView
import com.galtaren.Checks.R

class PasswordActionAdapter(
    private val onAction: (position: Int) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = mutableListOf<PasswordAction>()

    fun setItems(value: List<PasswordAction>) {
        items.clear()
        items.addAll(value)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * ADD, EDIT and BIOMETRIC_AUTH give 0, 1 and 2. Reordering the enum changes these numbers, but
     * both methods read the ordinal, so they stay matched.
     */
    override fun getItemViewType(position: Int) = items[position].type.ordinal

    /**
     * Every holder created below is an ItemViewHolder, so the cast holds. Only BiometricViewHolder
     * does anything in bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        (holder as ItemViewHolder).bind(items[position])

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder = when (viewType) {
        PasswordItemType.ADD.ordinal -> AddViewHolder(
            onAction, parent.inflateView(R.layout.item_add_password)
        )

        PasswordItemType.EDIT.ordinal -> EditViewHolder(
            onAction, parent.inflateView(R.layout.item_edit_password)
        )

        PasswordItemType.BIOMETRIC_AUTH.ordinal -> BiometricViewHolder(
            onAction, parent.inflateView(R.layout.item_biometric_auth)
        )

        else -> throw IllegalArgumentException("viewType[$viewType] is not supported")
    }

    /**
     * Base holder whose bind does nothing, for rows whose look ignores item data.
     */
    open class ItemViewHolder(
        private val onAction: (position: Int) -> Unit,
        itemView: View,
    ) : RecyclerView.ViewHolder(itemView) {
        open fun bind(item: PasswordAction) = Unit
    }

    class AddViewHolder(
        onAction: (position: Int) -> Unit,
        itemView: View
    ) :
        ItemViewHolder(onAction, itemView) {
        private val binding = EditPasswordBinding.bind(itemView)

        init {
            binding.btnEditPassword.setOnClickListener {
                onAction(bindingAdapterPosition)
            }
        }
    }

    class EditViewHolder(
        onAction: (position: Int) -> Unit,
        itemView: View
    ) :
        ItemViewHolder(onAction, itemView) {
        private val binding = EditPasswordBinding2.bind(itemView)

        init {
            binding.editPasswordText.setOnClickListener {
                onAction(bindingAdapterPosition)
            }
        }
    }

    class BiometricViewHolder(
        onAction: (position: Int) -> Unit,
        itemView: View
    ) :
        ItemViewHolder(onAction, itemView) {
        private val binding = BiometricAuthBinding.bind(itemView)

        init {
            binding.swBiometricAuth.setOnClickListener {
                // If the switch already toggled itself on click, as a CompoundButton does, this
                // flips it back. It then keeps its old state until the list is updated and bind
                // sets the new one.
                binding.swBiometricAuth.apply { isChecked = !isChecked }
                onAction(bindingAdapterPosition)
            }
        }

        override fun bind(item: PasswordAction) {
            binding.swBiometricAuth.apply {
                // A BIOMETRIC_AUTH row must hold a PasswordBiometricAction, or this cast fails.
                isChecked = (item as PasswordBiometricAction).isChecked
            }
        }
    }
}
