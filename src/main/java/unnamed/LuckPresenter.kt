package unnamed

typealias LuckPresenter = com.jallenia.base.presenter.LuckFragmentPresenter
