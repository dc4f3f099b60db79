/*
 * Feeds a fixed list of language options into a RecyclerView: setItems replaces the whole list and
 * rebinds every row, and a tap hands the row's current adapter position to the callback, which the
 * owner maps back to an option with getItem.
 */
package language

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galtaren.Checks.R
import app.ui.binding.LanguageItemBinding
import app.util2.inflateView

class LanguageAdapter(private val handleSelection: (Int) -> Unit) :
  RecyclerView.Adapter<LanguageAdapter.OptionViewHolder>() {

  /**
   * Owned copy: setItems copies the caller's elements in, so later changes to that list don't
   * reach the adapter.
   */
  private val items = ArrayList<LanguageOptionItem>()
  fun getItem(index: Int): LanguageOptionItem = items[index]

  override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
    holder.bind21(items[position])
  }

  override fun getItemCount() = items.size

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
    OptionViewHolder(handleSelection, parent.inflateView(R.layout.item_language_option))

  fun setItems(dataList: List<LanguageOptionItem>) {
    this.items.clear()
    this.items.addAll(dataList)
    notifyDataSetChanged()
  }

  class OptionViewHolder(private val handleSelection: (Int) -> Unit, itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    private val binding = LanguageItemBinding.bind(itemView)

    init {
      binding.root.setOnClickListener {
        // The position is read when the tap happens, not at bind time, so it stays right after the
        // list changes. A tap while an update is pending gives NO_POSITION and is ignored.
        if (bindingAdapterPosition != RecyclerView.NO_POSITION)
          handleSelection(bindingAdapterPosition)
      }
    }

    fun bind21(languageOptionItem: LanguageOptionItem) {
      binding.languageIcon.setImageResource(languageOptionItem.drawableResId)
      binding.languageName.setText(languageOptionItem.titleResId)
    }
  }
}
