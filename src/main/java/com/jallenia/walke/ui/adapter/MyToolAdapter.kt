/*
 * Fills each item_my_tool row from a MyToolModel, setting the row's image from its icon resource
 * and its label from its title.
 */
package com.jallenia.walke.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cssg.flashearn.R

class MyToolAdapter : BaseQuickAdapter<MyToolModel, BaseViewHolder>(R.layout.item_my_tool) {
    override fun convert(holder: BaseViewHolder, item: MyToolModel) {
        holder.setImageResource(R.id.iv_item_my_tool,item.icon)
        holder.setText(R.id.tv_item_my_tool,item.title)
    }
}
