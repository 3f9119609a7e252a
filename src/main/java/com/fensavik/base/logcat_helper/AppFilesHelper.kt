/*
 * Gathers files from the app's cache directory into a zip archive, and builds a short text
 * describing the device and app. collectFiles writes the given text to a file in the cache
 * directory, lists the directory, then passes that listing to zipFiles, which copies each plain
 * file into one flat archive in the same directory. constructAppInfoFile is separate from the
 * other two and only reads platform and package values.
 */
package com.fensavik.base.logcat_helper

import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class AppFilesHelper(val context: Context) {

    @Throws(IOException::class)
    private fun zipFiles(files: Array<File>, file: File) {
        // Any earlier archive is deleted first so the output starts empty; if createNewFile then
        // fails, the error is only printed and FileOutputStream below still tries to open the
        // path.
        if (file.exists()) {
            file.delete()
        }
        try {
            file.createNewFile()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        ZipOutputStream(BufferedOutputStream(FileOutputStream(file))).use { streamZip ->
            for (child in files) {
                // Subdirectories are not walked, so only files that sit directly in the given
                // array end up in the archive.
                if (child.isDirectory) {
                    continue
                }
                // skip archives, including a previous output of this method
                if (child.name.contains("zip")) {
                    // The test matches any part of the name, so a file such as "unzipped.log" is
                    // skipped as well.
                    continue
                }
                // Entries are named by file name alone, so the archive is flat.
                val zipEntry = ZipEntry(child.name)
                streamZip.putNextEntry(zipEntry)
                FileInputStream(child).use {
                    // The file is copied in 1024-byte chunks until read returns -1 at end of file;
                    // a 2500-byte file takes writes of 1024, 1024 and 452 bytes.
                    val buffer = ByteArray(1024)
                    var read = it.read(buffer)
                    while (read > 0) {
                        streamZip.write(buffer, 0, read)
                        read = it.read(buffer)
                    }
                }
                streamZip.closeEntry()
            }
        }
    }

    fun collectFiles(content: String?, fileName: String?, zipFileName: String) {

        val cacheDir = context.cacheDir
        val file = File(cacheDir, fileName)
        // opening the writer creates the file, so it is part of the listing below
        val writer = FileWriter(file)
        val fileZip = File(cacheDir, zipFileName)
        // The listing can include an archive left by an earlier call; zipFiles drops it by its
        // name.
        val files = cacheDir.listFiles()

        writer.use {
            if (!file.exists()) {
                file.createNewFile()
            }
            it.write(content)
            // The flush has to come before zipFiles, because the archive reads this file back from
            // disk and unflushed text would be missing from it.
            it.flush()
            zipFiles(files, fileZip)
        }
    }

    fun constructAppInfoFile(): String {
        var pInfo: PackageInfo? = null
        try {
            pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // If the package lookup failed, pInfo is still null here, so version is null and
        // StringBuilder appends it as the text "null".
        val version = pInfo?.versionName
        // Produces lines of model, release and SDK level joined by UNDERSCORE, device, then version,
        // e.g. "Pixel\n14_34\nbay\n1.0".
        val appInfo = StringBuilder().append(Build.MODEL)
                .append(A_NEW_LINE)
                .append(Build.VERSION.RELEASE)
                .append(UNDERSCORE)
                .append(Build.VERSION.SDK_INT)
                .append(A_NEW_LINE)
                .append(Build.DEVICE)
                .append(A_NEW_LINE).append(version)
        return appInfo.toString()
    }

    companion object {
        const val ANDROID_MANUAL_CLIENT_LOG: String = "app.log"
        const val APP_INFO_FILE_NAME: String = "appInfo.txt"
        const val A_NEW_LINE: String = "\n"
        const val UNDERSCORE: String = "_"
    }
}
