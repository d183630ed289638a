/*
 * Robolectric tests of the home tab's step display, without a server. Today's count comes either
 * from StepService, fed fake step-counter events through Robolectric's sensor shadows, or from
 * StepRepository's stored count when the step permission is not granted. The week chart reads the
 * "steps" preferences under the dates from DateUtil.getWeekDates, and review mode comes from a
 * settings flag set before start.
 */
package com.jallenia.walke.home

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.cssg.flashearn.R
import com.jallenia.walke.idleMainUntil
import com.jallenia.walke.service.StepService
import com.jallenia.walke.text
import com.jallenia.walke.ui.main.MainActivity
import com.jallenia.walke.view.weight.LineChartView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.SensorEventBuilder
import unnamed.App
import unnamed.DateUtil
import unnamed.StepRepository
import java.time.Duration

/** The home tab's steps: StepService, the stored count, the week chart, review mode. */
@RunWith(RobolectricTestRunner::class)
class HomeStepsTest {
    private fun start(): View = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView

    private fun View.tap(id: Int) {
        findViewById<View>(id).performClick()
        // After the tap, one second of looper time runs any delayed work before the test checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun stepCounterReachesHomeThroughStepService() {
        // Granting the permission is what makes home start and bind the service; the stored-count
        // test leaves it out.
        shadowOf(App.app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION)
        val sensors = App.app.getSystemService(SensorManager::class.java)
        // Without this sensor, getDefaultSensor would find no step counter.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER))
        val service = Robolectric.buildService(StepService::class.java).create().get()
        // Any bind to StepService now gets this instance's binder, so the events fed below reach
        // the page.
        shadowOf(App.app).setComponentNameAndServiceForBindService(ComponentName(App.app, StepService::class.java), service.onBind(Intent()))
        val home = start()
        assertEquals(StepService::class.java.name, shadowOf(App.app).nextStartedService.component!!.className)
        val counter = sensors.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)
        fun feed(steps: Float) = shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, floatArrayOf(steps)).build())
        feed(1000f)
        // The step counter is cumulative, and the first reading is the baseline: 1000 then 1250
        // shows 250.
        feed(1250f)
        idleMainUntil(what = "250 steps") { home.text(R.id.tv_today_step) == "250" }
        // The expected values fit 0.6 m per step (250 × 0.6 m = 0.15 km), 100 steps a minute
        // truncated (2.5 becomes 2), and about 0.0333 kcal per step (8.3 becomes 8).
        assertEquals(listOf("0.15公里", "00", "02", "8千卡"), listOf(R.id.tv_today_step_course, R.id.tv_today_hour, R.id.tv_today_min, R.id.tv_today_step_power).map { home.text(it) })
        feed(11000f)
        idleMainUntil(what = "10000 steps") { home.text(R.id.tv_today_step) == "10000" }
        // 11000 − 1000 = 10000 steps gives 6.00 km, 100 minutes shown as 01:40, and 333 kcal.
        assertEquals(listOf("6.00公里", "01", "40", "333千卡"), listOf(R.id.tv_today_step_course, R.id.tv_today_hour, R.id.tv_today_min, R.id.tv_today_step_power).map { home.text(it) })
    }

    @Test
    fun withoutPermissionTheStoredCountShows() {
        StepRepository.saveTodaySteps(App.app, 4321)
        val home = start()
        assertEquals("4321", home.text(R.id.tv_today_step))
        // With no permission, no service is started or bound.
        assertNull(shadowOf(App.app).nextStartedService)
        assertTrue(shadowOf(App.app).boundServiceConnections.isEmpty())
    }

    @Test
    fun weekChartOpensAndCloses() {
        val week = DateUtil.getWeekDates()
        // Only the fifth and seventh dates get steps, so every other day shows 0.
        App.app.getSharedPreferences("steps", 0).edit().putInt(week[4], 3200).putInt(week[6], 800).commit()
        val home = start()
        val chart = home.findViewById<LineChartView>(R.id.scroll_chart_main)
        home.tap(R.id.tv_data_detail)
        assertEquals("关闭", home.text(R.id.tv_data_detail))
        assertEquals(View.VISIBLE, chart.visibility)
        assertEquals(listOf(0, 0, 0, 0, 3200, 0, 800), chart.values.toList())
        home.tap(R.id.tv_data_detail)
        assertEquals("展开" to View.GONE, home.text(R.id.tv_data_detail) to chart.visibility)
        home.tap(R.id.tv_data_detail)
        // Tapping the open chart itself also closes it.
        home.tap(R.id.scroll_chart_main)
        assertEquals("展开" to View.GONE, home.text(R.id.tv_data_detail) to chart.visibility)
    }

    @Test
    fun reviewModeShowsOnlyStepData() {
        App.app.getSharedPreferences("settings", 0).edit().putBoolean("review_mode", true).commit()
        val home = start()
        val ads = home.findViewById<ViewGroup>(R.id.ll_ad_content)
        // The test waits for the feed ad so it checks the container after the ad has arrived; the
        // container holds the ad but stays hidden.
        idleMainUntil(what = "feed ad") { ads.childCount == 1 }
        val shown = listOf(R.id.gold_header, R.id.hscro, R.id.ll_storm_check, R.id.review_header, R.id.ll_step_data, R.id.ll_ad_content)
            .map { home.findViewById<View>(it).visibility == View.VISIBLE }
        // Only the review header and the step data remain visible.
        assertEquals(listOf(false, false, false, true, true, false), shown)
    }
}
