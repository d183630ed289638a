/*
 * Binds each IdiomItemBean to one list cell, drawing only the tv_world text view: its text and one
 * of three backgrounds follow the item's isShowWorld and isAnswer flags, and isAnswer only counts
 * when the word is shown.
 */
package com.jallenia.walke.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cssg.flashearn.R
import com.jallenia.base.data.bean.IdiomItemBean

class IdiomItemAdapter(layoutResId: Int, data: MutableList<IdiomItemBean>?) :
    BaseQuickAdapter<IdiomItemBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: IdiomItemBean) {
        val tvWorld = holder.getView<TextView>(R.id.tv_world)
        if (item.isShowWorld) {
            if (item.isAnswer) {
                tvWorld.setBackgroundResource(R.drawable.bg_idiom_word_select)
            } else {
                tvWorld.setBackgroundResource(R.drawable.bg_idiom_word_default)
            }
            tvWorld.setText(item.world)
        } else {
            // Hidden cells clear the text as well, since a recycled holder may still show a
            // previous item's word.
            tvWorld.setText("")
            tvWorld.setBackgroundResource(R.drawable.shape_idiom_word_normal)
        }
    }
}
