/*
 * Builds and runs a startup task chain for a fragment. buildTaskChain picks an ordered list of
 * TaskType steps from the channel, stored user state and permission status, then hands that list
 * and this fragment, as the TaskChainCallback, to TaskChainHelper. runTask handles each step: it
 * shows a dialog, runs sign-in, starts the double-reward step or asks for a permission, and most
 * branches pass the same TaskType to TaskChainHelper.executeTask when they finish. Network calls
 * go through launchSafely. The doubleDialogPending flag links the app-info step, which sets it, to
 * the double-reward step, which reads it and clears it.
 */
package com.jallenia.base.base

import android.app.Dialog
import android.os.Build
import androidx.databinding.ViewDataBinding
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.net.Result
import com.jallenia.startover_lib.taskchain.TaskType
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.AppEnv
import unnamed.ChannelManager
import unnamed.DateUtil
import unnamed.Features
import unnamed.KeyValueStore
import unnamed.MainViewInterface
import unnamed.PermissionRequester
import unnamed.PolicyHelper
import unnamed.StepCounter
import unnamed.TaskChainCallback
import unnamed.TaskChainHelper
import unnamed.TaskDialogs
import unnamed.ToastUtil
import unnamed.UserKeys
import unnamed.UserRepository

/**
 * Subclasses supply the MainViewInterface and may override onPointsLoaded. The dialog steps cast
 * the host activity to BaseActivity, so the fragment must be attached to one.
 */
abstract class BaseTaskChainFragment< VM : BaseViewModel<*>, DB : ViewDataBinding > :
    BaseFragment< VM, DB >(), TaskChainCallback {

    /**
     * Lazy, so createMainViewInterface runs once, on the first access, and not while the fragment
     * is being constructed.
     */
    private val viewInterface by lazy { createMainViewInterface() }

    /**
     * Holds the last successful sign-in response, which is passed to the view when today's sign-in
     * is already recorded.
     */
    private var earnGoldBean: EarnGoldBean? = null
    /**
     * Starts at 0 and keeps its previous value when a fetch fails, so the view always gets a
     * number.
     */
    private var continuityNumber = 0
    /**
     * Set to true by the CUSTOM_1 step, read by checkDoubleDialog, and set back to false by the
     * CUSTOM_3 paths.
     */
    private var doubleDialogPending = false
    private var cachedText = ""

    // ── Task-chain 实现 ──────────────────────────────────────────────────

    protected abstract fun createMainViewInterface(): MainViewInterface

    /**
     * If the sign-in request fails with an exception, SignErrorHandler handles it and onDone is
     * not called here.
     */
    private fun startSign(onDone: () -> Unit) {
        launchSafely(
            block     = { requestEarnGold() },
            onSuccess = {
                when (it) {
                    is Result.Success -> {
                        earnGoldBean = it.data
                        // Example: doubleSigned == 1 stores today's date, so the check below
                        // passes and no second request is made.
                        if (earnGoldBean?.doubleSigned == 1)
                            KeyValueStore.put(UserKeys.current(), "sign:lastDate", DateUtil.today())
                        // This also passes when doubleSigned is not 1 but an earlier run already
                        // stored today's date under sign:lastDate.
                        if (KeyValueStore.get(UserKeys.current(), "sign:lastDate") == DateUtil.today()) {
                            viewInterface.updateEarnGold(earnGoldBean)
                            onDone()
                        } else {
                            // Today is not yet recorded, so a second request runs, and SignSuccess
                            // receives onDone to continue the chain.
                            launchSafely(
                                block     = SignBlock(),
                                onSuccess = SignSuccess(this@BaseTaskChainFragment, onDone),
                                onError   = SignError()
                            )
                        }
                    }
                    else -> onDone()
                }
            },
            onError = SignErrorHandler()
        )
    }

    /**
     * With no pending double dialog, this only calls onDone.
     */
    private fun checkDoubleDialog(onDone: () -> Unit) {
        if (doubleDialogPending) {
            // Closing the dialog refreshes the view, but it continues the chain only when the
            // channel is not the AppEnv.test value. Choosing to continue hands onDone to
            // StartDoubleNoticeAction.
            TaskDialogs.showDoubleDialog(
                requireActivity(),
                onContinue = { dialog ->
                    (activity as BaseActivity<*, *>).showDialog(
                        true,
                        onFinish = StartDoubleNoticeAction(this@BaseTaskChainFragment, dialog, onDone)
                    )
                },
                onClose = {
                    viewInterface.refresh()
                    if (ChannelManager.channel() != AppEnv.test.value()) onDone()
                }
            )
        } else {
            onDone()
        }
    }

    /**
     * Each case matches one task that buildTaskChain may have queued. Any other TaskType, such as
     * INTERSTITIAL_1, does nothing here.
     */
    override fun runTask(taskType: TaskType) {
        when (taskType) {

            // ── 隐私弹窗 ──────────────────────────────────────────────────
            TaskType.PRIVACY -> TaskDialogs.showPrivacy(
                requireActivity(),
                onAgree = {
                    TaskChainHelper.executeTask(
                        requireActivity(), taskType
                    )
                },
                onDisagree = { requireActivity().finish() }
            )

            // ── 自定义 1：应用信息弹窗 → 设置 doubleDialogPending ──────────
            TaskType.CUSTOM_1 -> showAppInfoDialog {
                // The flag is set before the chain moves on, so the later CUSTOM_3 step sees that
                // a double dialog is due.
                doubleDialogPending = true
                TaskChainHelper.executeTask(
                    requireActivity(), taskType
                )
            }

            // ── 自定义 2：签到 ────────────────────────────────────────────
            TaskType.CUSTOM_2 -> startSign { TaskChainHelper.executeTask(requireActivity(), taskType) }

            // ── 自定义 3：双倍弹窗 ────────────────────────────────────────
            TaskType.CUSTOM_3 -> {
                // The request is only launched, not awaited, so executeTask below runs at once.
                // The user is saved and doubleDialogPending is cleared later, when the response
                // arrives.
                if (Features.isDoubleEnabled() &&
                    UserRepository.getUser(requireContext()).hasShowDoubleDialog == 1
                ) {
                    launchSafely(
                        block     = { requestDoubleTask() },
                        onSuccess = {
                            when (it) {
                                is Result.Success -> {
                                    // The user is re-read and saved under UserKeys.current() so
                                    // that only startDoublePoint changes. The countdown then
                                    // starts from leftSeconds.
                                    val user = UserRepository.getUser(UserKeys.current())
                                    user.startDoublePoint = it.data.startDoublePoint
                                    UserRepository.saveUser(UserKeys.current(), user)
                                    viewInterface.startDoubleCountdown(it.data.leftSeconds)
                                    doubleDialogPending = false
                                }
                                is Result.Failure -> ToastUtil.show(it.errorMsg)
                                else -> {}
                            }
                        },
                        onError = DoubleTaskError()
                    )
                    TaskChainHelper.executeTask(requireActivity(), taskType)
                } else {
                    // The flag is cleared only after checkDoubleDialog calls onDone, so a close in
                    // the test channel leaves it set.
                    checkDoubleDialog {
                        doubleDialogPending = false
                        TaskChainHelper.executeTask(
                            requireActivity(), taskType
                        )
                    }
                }
            }

            // ── 自定义 4：权限 ────────────────────────────────────────────
            TaskType.CUSTOM_4 -> {
                // Channel "004" makes no permission request at this step and goes straight on.
                if (ChannelManager.channel() != "004") {
                    // The dialog is created before the request and is dismissed in
                    // onPermissionResult whether or not the permission is granted.
                    val dialog = TaskDialogs.createPermissionDialog(requireActivity())
                    PermissionRequester.with(this)
                        .request(android.Manifest.permission.ACTIVITY_RECOGNITION)
                        .onResult { granted, _, _ -> onPermissionResult(dialog, granted) }
                } else TaskChainHelper.executeTask(requireActivity(), taskType)
            }

            else -> {}
        }
    }

    /**
     * When the permission is granted, the step count for the current user is sent to
     * onPointsLoaded. When it is denied, only the dialog closes.
     */
    private fun onPermissionResult(dialog: Dialog, granted: Boolean) {
        dialog.dismiss()
        if (granted) onPointsLoaded(StepCounter.getSteps(UserKeys.current()))
    }

    // ── 初始化（展示逻辑）────────────────────────────────────────────────

    private fun initMain(isInitialLoad: Boolean) {
        // The three blocks below run in this order, and each launch returns at once. A first load
        // makes no network calls and only starts a zero countdown and shows the cached continuity
        // number.
        if (!isInitialLoad) {
            launchSafely(
                block     = { requestStartDouble() },
                onSuccess = {
                    when (it) {
                        is Result.Success -> {
                            val user = UserRepository.getUser(UserKeys.current())
                            user.startDoublePoint = it.data.startDoublePoint
                            UserRepository.saveUser(UserKeys.current(), user)
                            viewInterface.startDoubleCountdown(it.data.leftSeconds)
                        }
                        else -> {}
                    }
                },
                onError = StartDoubleError()
            )
        } else viewInterface.startDoubleCountdown(0)

        // The view is updated on success, failure and error alike. On failure or error it shows
        // the previous continuityNumber, which is 0 unless an earlier fetch succeeded.
        if (!isInitialLoad) {
            launchSafely(
                block     = { requestStorm() },
                onSuccess = {
                    when (it) {
                        is Result.Success -> continuityNumber = it.data.continuityNumber
                        else -> {}
                    }
                    viewInterface.updateContinuity(continuityNumber)
                },
                onError = { viewInterface.updateContinuity(continuityNumber) }
            )
        } else viewInterface.updateContinuity(continuityNumber)

        if (!isInitialLoad) {
            launchSafely(
                block     = InitTaskBlock(),
                onSuccess = InitTaskSuccess(),
                onError   = InitTaskError()
            )
        }
    }

    // ── 应用信息弹窗 ──────────────────────────────────────────────────
    private fun showAppInfoDialog(onDone: () -> Unit) {
        // The button path hands onDone to FirstDialogAction through the activity's showDialog. The
        // close path calls onDone directly.
        TaskDialogs.showAppInfo(
            requireActivity(),
            iconRes  = viewInterface.appIcon,
            appName  = viewInterface.appName,
            onButton = { dialog ->
                (activity as BaseActivity<*, *>).showDialog(
                    true, onFinish = FirstDialogAction(dialog, this@BaseTaskChainFragment, onDone)
                )
            },
            onClose = { onDone() }
        )
    }

    // ── TaskChainCallback ──────────────────────────────────────────────────

    override fun initTaskChain() {
        // A user with zero points counts as a first launch, so initMain(true) skips all network
        // requests.
        val isFirstLaunch = UserRepository.getUser(UserKeys.current()).point == 0
        if (isFirstLaunch) initMain(true) else initMain(false)
        // The policy helper is shown only when a policy:agree value has already been stored.
        if (KeyValueStore.get(UserKeys.current(), "policy:agree") != "") PolicyHelper.show(UserKeys.current())
    }

    // ── 积分回调（子类按需覆写）──────────────────────────────────────────

    open fun onPointsLoaded(points: Int) {}

    /**
     * Reads every flag once, before building the list, so all the checks below see the same state.
     */
    fun buildTaskChain() {
        val isFirstInstall    = KeyValueStore.get(UserKeys.current(), "policy:agree") == ""
        val policyAlreadyAgreed = !isFirstInstall
        val redPacketClosed   = KeyValueStore.getInt(UserKeys.current(), "redPacket:close") == 1
        val isEmptyUser       = UserRepository.getUser(UserKeys.current()).point == 0
        val signedToday       = KeyValueStore.get(UserKeys.current(), "sign:lastDate") == DateUtil.today()

        val tasks = mutableListOf<TaskType>()
        // Channels "003" and "004" can queue only PRIVACY, and only for a zero-point user who has
        // not agreed. Other channels queue, in order: CUSTOM_1 when the red packet is not closed,
        // points are below 58800 and hasWithdraw is 0; then INTERSTITIAL_1 and CUSTOM_2; then
        // CUSTOM_3 when no sign-in is recorded for today; then PRIVACY when not agreed.
        when (ChannelManager.channel()) {
            "003", "004" -> {
                if (isEmptyUser && !policyAlreadyAgreed) tasks.add(TaskType.PRIVACY)
            }
            else -> {
                val user = UserRepository.getUser(UserKeys.current())
                if (
                    !redPacketClosed && user.point < 58800 && user.hasWithdraw == 0
                ) tasks.add(TaskType.CUSTOM_1)
                tasks.add(TaskType.INTERSTITIAL_1)
                tasks.add(TaskType.CUSTOM_2)
                if (!signedToday) {
                    tasks.add(TaskType.CUSTOM_3)
                }
                if (!policyAlreadyAgreed) tasks.add(TaskType.PRIVACY)
            }
        }
        // From Android Q, ACTIVITY_RECOGNITION is a runtime permission. Below Q, or when it is
        // already granted, steps are loaded at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (!PermissionRequester.hasPermission(
                    requireContext(),
                    android.Manifest.permission.ACTIVITY_RECOGNITION
                )
            ) {
                // && binds tighter than ||, so CUSTOM_4 is skipped only for channel "004" when at
                // least one Features limit check is true. Example: channel "004" with
                // isLimitedRom() true queues no permission task.
                if (ChannelManager.channel() != "004" ||
                    !Features.isLimitedRom() && !Features.isLimitedVendor() &&
                    !Features.isLimitedModel() && !Features.isLimitedSystem() &&
                    !Features.isLimitedBuild() && !Features.isLimitedDevice()
                ) tasks.add(TaskType.CUSTOM_4)
            } else {
                onPointsLoaded(StepCounter.getSteps(UserKeys.current()))
            }
        } else {
            onPointsLoaded(StepCounter.getSteps(UserKeys.current()))
        }
        // The list is given to TaskChainHelper before finish is called on the same activity.
        TaskChainHelper.prepareTasks(
            requireActivity(), tasks, this@BaseTaskChainFragment
        )
        TaskChainHelper.finish(requireActivity())
    }

    // 在当前作用域内执行 block，成功时交给 onSuccess，出错时交给 onError
    fun <T> launchSafely(
        block: suspend () -> T,
        onSuccess: suspend (T) -> Unit,
        onError: suspend (Throwable) -> Unit
    ): Job = launch {
        // onSuccess runs inside the try block, so an exception it throws also goes to onError,
        // together with any failure from block.
        try {
            onSuccess(block())
        } catch (e: Throwable) {
            onError(e)
        }
    }

}
