/*
 * Shows report entries in a RecyclerView, each row with a date range, a name and three download
 * actions for PDF, XLS and XLSX. The adapter owns one mutable list that setReports replaces as a
 * whole. Every holder gets the same listener from the adapter. Each holder enables or dims an
 * action from the entity's flags, and a tap reports an action code plus the row's adapter
 * position. The position indexes reports, so the receiver can look the entity up there.
 */
package ui.report

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galtaren.Checks.R
import com.galtaren.checks.data.model.ReportEntity
import com.galtaren.Checks.R.id as SettingsIds

class ReportAdapter(private val listener: ReportActionListener) :
    RecyclerView.Adapter<ReportAdapter.ReportViewHolder>() {
    /**
     * setReports is the path that also tells the adapter to redraw.
     */
    val reports: MutableList<ReportEntity> = mutableListOf()

    override fun onBindViewHolder(holder: ReportViewHolder, position: Int) {
        holder.bind(reports[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportViewHolder {
        return ReportViewHolder(
            listener,
            LayoutInflater.from(parent.context).inflate(R.layout.item_report, parent, false)
        )
    }

    fun setReports(items: List<ReportEntity>) {
        // Clearing and refilling keeps the same list instance; notifyDataSetChanged redraws every
        // row without item animations, and an empty input leaves zero rows.
        reports.clear()
        reports.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return reports.size
    }

    class ReportViewHolder(
        private val listener: ReportActionListener?,
        view: View
    ) : RecyclerView.ViewHolder(view) {
        fun bind(entity: ReportEntity) {
            itemView.findViewById<TextView>(SettingsIds.tvDateRange).text =
                String.format("%s %s", entity.from, entity.to)
            itemView.findViewById<TextView>(SettingsIds.tvReportName).text = entity.name
            setActionEnabled(itemView.findViewById(SettingsIds.tvDownloadPdf), entity.hasPdf)
            setActionEnabled(itemView.findViewById(SettingsIds.tvDownloadXls), entity.hasXls)
            setActionEnabled(itemView.findViewById(SettingsIds.tvDownloadXlsx), entity.hasXlsx)
            bindClickListeners(itemView)
        }

        private fun setActionEnabled(
            textView: TextView,
            isEnabled: Boolean
        ) {
            // A disabled view does not deliver taps, so the listener fires only for formats the
            // entity has; the 0.3 alpha marks the others.
            val alpha = if (isEnabled) 1f else .3f
            textView.isEnabled = isEnabled
            textView.alpha = alpha
        }

        /**
         * Runs on every bind and replaces the listeners set before.
         */
        private fun bindClickListeners(itemView1: View) {
            (itemView1.findViewById(SettingsIds.tvDownloadPdf) as TextView).setOnClickListener { view: View ->
                onDownloadPdfClick(this, view)
            }
            (itemView1.findViewById(SettingsIds.tvDownloadXls) as TextView).setOnClickListener { view: View ->
                onDownloadXlsClick(this, view)
            }
            (itemView1.findViewById(SettingsIds.tvDownloadXlsx) as TextView).setOnClickListener { view: View ->
                onDownloadXlsxClick(this, view)
            }
        }

        private fun onDownloadPdfClick(viewHolder: ReportViewHolder, view: View) {
            if (viewHolder.listener != null) {
                // The position is read at tap time, not bind time, so it reflects moves made since
                // the last bind.
                viewHolder.listener.onReportAction(1, viewHolder.adapterPosition)
            }
        }

        private fun onDownloadXlsClick(viewHolder: ReportViewHolder, view: View) {
            if (viewHolder.listener != null) {
                viewHolder.listener.onReportAction(2, viewHolder.adapterPosition)
            }
        }

        private fun onDownloadXlsxClick(viewHolder: ReportViewHolder, view: View) {
            if (viewHolder.listener != null) {
                viewHolder.listener.onReportAction(3, viewHolder.adapterPosition)
            }
        }
    }

    // The action code is 1 for PDF, 2 for XLS and 3 for XLSX
    interface ReportActionListener {
        /**
         * The adapterPosition value is an index into reports.
         */
        fun onReportAction(downloadPdf: Int, adapterPosition: Int)
    }
}
