/*
 * Drives the send-logs dialog through two Compose-observable states. Copying puts the device id on
 * the clipboard and shows a confirmation for five seconds. Sending sets stateSendLogs to START and
 * passes a listener to the host-supplied sendAction. The listener's result then moves the state to
 * SUCCESS, or to FAILURE and back to INIT after two seconds.
 */
package com.fensavik.base.dialogs.view_models

import android.os.CountDownTimer

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel

import com.fensavik.api.results_listeners.SendUserLogResultListener
import com.fensavik.base.dialogs.DialogsUtils
import com.fensavik.base.dialogs.enums.StateSendLogs
import com.fensavik.utils.UtilsManager

class SendLogsViewModel : ViewModel() {

    var sendAction: (SendUserLogResultListener) -> Unit = {}
    var supportAction: () -> Unit = {}
    var dismiss: () -> Unit = {}
    var utilsManager: UtilsManager? = null
    internal var dialogsUtils: DialogsUtils? = null

    var visibleCopyText by mutableStateOf(false)
    private var timerTextCopyVisible: CountDownTimer? = null
    private fun showTextCopy() {
        // Cancelling the running timer restarts the five-second window, so a repeated copy is not
        // hidden early by the earlier timer.
        if (timerTextCopyVisible != null) {
            timerTextCopyVisible?.cancel()
            timerTextCopyVisible = null
        }
        visibleCopyText = true

        // The interval equals the duration, so onTick does nothing and only onFinish matters.
        timerTextCopyVisible = object : CountDownTimer(5000L, 5000L) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                visibleCopyText = false
            }

        }.start()
    }
    fun copyTextToClipboard() {
        utilsManager?.let { it.setClipboard(it.getDeviceId()) }
        showTextCopy()
    }

    var stateSendLogs by mutableStateOf(StateSendLogs.INIT)
    private var timerSendLogsFailure: CountDownTimer? = null
    fun sendLogsAction() {
        stateSendLogs = StateSendLogs.START
        sendAction(object : SendUserLogResultListener {
            override fun onSendUserLogResult(e: Exception?) {
                if (e != null) {
                    stateSendLogs = StateSendLogs.FAILURE
                    // Cancelling an earlier failure timer stops it from resetting a newer failure
                    // back to INIT before its own two seconds pass.
                    if (timerSendLogsFailure != null) {
                        timerSendLogsFailure?.cancel()
                        timerSendLogsFailure = null
                    }
                    timerSendLogsFailure = object : CountDownTimer(2000L, 2000L) {
                        override fun onTick(millisUntilFinished: Long) {}
                        override fun onFinish() {
                            stateSendLogs = StateSendLogs.INIT
                        }
                    }.start()
                } else {
                    // SUCCESS starts no timer, so it stays until another send begins.
                    stateSendLogs = StateSendLogs.SUCCESS
                }
            }

        })
    }
}
