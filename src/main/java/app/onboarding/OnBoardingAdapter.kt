/*
 * Shows a fixed list of OnBoardingItem images in a RecyclerView, one view per item.
 * onCreateViewHolder inflates the image layout, and onBindViewHolder sets the drawable of the item
 * at that position on the reused holder.
 */
package app.onboarding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.OnBoardingImageBinding

internal class OnBoardingAdapter(private val items: List<OnBoardingItem>) :
        RecyclerView.Adapter<OnBoardingAdapter.OnBoardingViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OnBoardingViewHolder {
        val binding = OnBoardingImageBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
        return OnBoardingViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: OnBoardingViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    internal class OnBoardingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Binds to the view that onCreateViewHolder already inflated instead of inflating a new
         * one.
         */
        private val binding = OnBoardingImageBinding.bind(itemView)

        fun bind(onBoardingItem: OnBoardingItem) = binding.image.setImageResource(onBoardingItem.imageRes)
    }
}
