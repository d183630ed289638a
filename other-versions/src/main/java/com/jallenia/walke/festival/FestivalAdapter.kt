package com.jallenia.walke.festival

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cssg.flashearn.R

/**
 * Each item of the given layout fills a view holder with a festival's day, month, name, date text and days remaining.
 */
class FestivalAdapter(layoutResId: Int) : BaseQuickAdapter<UpcomingFestivals, BaseViewHolder>(layoutResId, null) {
     override fun convert(holder: BaseViewHolder, item: UpcomingFestivals) {
        holder.setText(R.id.tv_day_of_month, item.dayOfMonth)
        holder.setText(R.id.tv_month, item.month)
        holder.setText(R.id.tv_festival, item.festival)
        holder.setText(R.id.tv_data, item.data)
        // The day count gets a "天" suffix, so 3 shows as "3天".
        holder.setText(R.id.tv_differ_day, item.differDay.toString() + "天")
    }
}
