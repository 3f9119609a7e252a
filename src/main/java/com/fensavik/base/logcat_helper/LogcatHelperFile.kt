/*
 * Copies the device's logcat output, in threadtime format, into a file in the app cache on a
 * background thread, then gives the file path to the listener. The logcat process and the output
 * file are created when the class is constructed, because they are properties of the runnable
 * object. start only launches the thread. Copying stops when the stream ends or when the marker
 * line that run logs itself has been read back.
 */
package com.fensavik.base.logcat_helper

import android.content.Context
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.nio.charset.Charset
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

class LogcatHelperFile(val context: Context, val listener: LogcatHelperResult) {
    private var mLogCheckThread: Thread? = null
    private val procArray = arrayOf("logcat", "-v", LogOutputFormat.THREADTIME.outputFormat)
    private val saveSystemLog: AtomicBoolean = AtomicBoolean(false)
    private val packageFilter: AtomicReference<String?> = AtomicReference<String?>()
    /**
     * This must be declared before logcatRunnable. Properties initialize in order, and the
     * runnable calls getLogFileStream, which sets this path; declared later, it would be reset to
     * "".
     */
    private var pathToFile: String = ""
    private val logcatRunnable: Runnable = object : Runnable {
        private val buf = ByteArray(BUF_SIZE)
        // exec runs during construction, so logcat is already running before start is called.
        private val logcatProc = Runtime.getRuntime().exec(procArray)
        private val mLogInputStream = logcatProc.inputStream
        private val mLogFileStream = getLogFileStream()

        override fun run() {

            mLogInputStream.use { input ->
                mLogFileStream.use {
                    Log.d("SDK CORE", "start save logs")
                    // content of the previous read
                    // with the end of the one before it, so a marker split between two reads is
                    // found
                    var previous = ""
                    while (true) {
                        val readCount = input.read(buf)
                        // The test looks at earlier text, so the loop ends on the read after the
                        // marker shows up, and the bytes of that read are not written.
                        if (readCount <= 0 || previous.contains("start save logs")) {
                            break
                        }
                        it.write(buf, 0, readCount)
                        // Only the last 15 characters, the marker's length, are kept from older
                        // text, so previous never grows past one read plus 15 characters.
                        previous = previous.takeLast("start save logs".length) + String(buf, 0, readCount, Charset.defaultCharset())
                    }
                    it.flush()
                    // The listener is called on the worker thread.
                    listener.onComplete(pathToFile)
                }
                logcatProc.destroy()
            }
        }
    }

    /**
     * Opens app_client.txt in the cache, which drops any earlier content, and stores its path in
     * pathToFile.
     */
    fun getLogFileStream(): FileOutputStream {
        lateinit var mLogFileStream: FileOutputStream
        try {
            val log = File(context.cacheDir, ANDROID_CLIENT_LOG)
            if (!log.exists()) {
                log.createNewFile()
            }
            pathToFile = log.path
            mLogFileStream = FileOutputStream(log)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return mLogFileStream
    }

    /**
     * mLogCheckThread is never cleared, so only the first call starts a thread; later calls only
     * update the two atomic values.
     */
    fun start(appPackageName: String?) {
        packageFilter.set(appPackageName)
        saveSystemLog.set(true)
        if (mLogCheckThread == null) {
            mLogCheckThread = Thread(logcatRunnable)
            mLogCheckThread?.start()
        }
    }

    companion object {
        const val ANDROID_CLIENT_LOG = "app_client.txt"
        const val BUF_SIZE = 10 * 1024
    }
}
