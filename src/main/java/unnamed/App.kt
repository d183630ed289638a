package unnamed

import android.app.Application

/** The application; [app] is the context the helpers use. */
class App : Application() {
    override fun onCreate() {
        super.onCreate()
        app = this
    }

    companion object {
        lateinit var app: Application
    }
}
