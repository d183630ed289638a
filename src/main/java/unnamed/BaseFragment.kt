package unnamed

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import com.jallenia.base.base.BindingFragment

/** The tab-page base of the pages in this package: view setup, then the event bus where [regEvent] asks. */
abstract class BaseFragment<VM : BaseViewModel<*>, DB : ViewDataBinding> : BindingFragment<DB>() {

    protected abstract fun initView()

    protected abstract fun initDataObserver()

    protected open fun regEvent(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
        initDataObserver()
        if (regEvent()) registerEvents()
    }
}

typealias BaseViewModel<T> = com.jallenia.base.base.BaseViewModel<T>
