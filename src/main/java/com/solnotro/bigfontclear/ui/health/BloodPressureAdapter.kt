/*
 * Lists blood pressure records as rows showing the date, the systolic/diastolic value, the heart
 * rate and a status label. The status code from BloodPressureRecord.getBloodPressureStatus picks
 * the label text, text color and background. Codes 1 and 2 each have their own style, and every
 * other value gets the normal style. A click on a row passes its record to the optional callback.
 */
package com.solnotro.bigfontclear.ui.health

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.solnotro.bigfontclear.R
import com.solnotro.bigfontclear.data.health.BloodPressureRecord
import com.solnotro.bigfontclear.databinding.ItemBloodPressureRecordBinding

class BloodPressureAdapter(
    private val records: List<BloodPressureRecord>,
    val onItemClick: ((BloodPressureRecord) -> Unit)? = null
) : RecyclerView.Adapter<BloodPressureAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemBloodPressureRecordBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val record = records[position]
        holder.binding.dateText.text = record.date
        // Shown as systolic over diastolic, so 120 and 80 give "120/80".
        holder.binding.valueText.text = "${record.systolic}/${record.diastolic}"
        holder.binding.heartRateText.text = "${record.heartRate}"

        val status = BloodPressureRecord.getBloodPressureStatus(record.systolic, record.diastolic)
        val context = holder.binding.root.context
        // Every branch sets the text, color and background together, so a recycled row never keeps
        // the style of the record it showed before.
        when (status) {
            1 -> {
                holder.binding.statusText.text = "偏高"
                holder.binding.statusText.setTextColor(ContextCompat.getColor(context, R.color.warning_color))
                holder.binding.statusText.setBackgroundResource(R.drawable.bg_status_warning)
            }
            2 -> {
                holder.binding.statusText.text = "高血压"
                holder.binding.statusText.setTextColor(ContextCompat.getColor(context, R.color.error_color))
                holder.binding.statusText.setBackgroundResource(R.drawable.bg_status_highbloodpressure)
            }
            else -> {
                holder.binding.statusText.text = "正常"
                holder.binding.statusText.setTextColor(ContextCompat.getColor(context, R.color.primary))
                holder.binding.statusText.setBackgroundResource(R.drawable.bg_status_normal)
            }
        }

        // 条目点击
        holder.binding.root.setOnClickListener {
            // With no callback given, a click does nothing, though the listener is still set.
            onItemClick?.invoke(record)
        }
    }

    override fun getItemCount(): Int = records.size

    inner class ViewHolder(val binding: ItemBloodPressureRecordBinding) : RecyclerView.ViewHolder(binding.root)
}
