/*
 * Binds each TaskItem row: the title, a status label and a debounced tap. A completed task
 * (isComplete equals 1) gets a disabled "done" label. Tapping an open task first calls onShare
 * when its id is "share", then asks the presenter to refresh the task status, with onRefresh as
 * the callback. The refreshed flag is only stored here for callers, through markRefreshed and
 * hasRefreshed.
 */
package com.jallenia.walke.ui.adapter

import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cssg.flashearn.R
import com.jallenia.base.data.bean.TaskItem
import com.jallenia.base.presenter.EarnFragmentPresenter
import unnamed.clickWithDebounce

/**
 * A task list of the earn page. Tapping an open share task shares to WeChat; tapping an open task
 * re-reads the task flags and then redraws the lists.
 */
class EarnTaskAdapter(
    activity: FragmentActivity,
    layoutResId: Int,
    private val presenter: EarnFragmentPresenter,
    private val onRefresh: () -> Unit,
    private val onShare: () -> Unit,
) : BaseQuickAdapter<Any, BaseViewHolder>(layoutResId) {
    private var refreshed = false

    fun markRefreshed(refreshed: Boolean) {
        this.refreshed = refreshed
    }

    fun hasRefreshed() = refreshed

    override fun convert(holder: BaseViewHolder, item: Any) {
        // The cast throws ClassCastException if an item is not a TaskItem.
        val task = item as TaskItem
        val done = task.isComplete == 1
        holder.setText(R.id.tv_task_title, task.title)
            .setText(R.id.tv_task_status, if (done) "已完成" else "去完成")
        val status = holder.getView<android.view.View>(R.id.tv_task_status)
        status.isEnabled = !done
        status.clickWithDebounce {
            if (!done) {
                if (task.id == SHARE_TASK_ID) onShare()
                presenter.refreshTaskStatus(onRefresh)
            }
        }
    }

    companion object {
        const val SHARE_TASK_ID = "share"
    }
}
