/*
 * Copies a database file to a place the user picks. startSave opens the system create-document
 * picker, and processOnActivityResult is called later with the picker result: it writes the file's
 * bytes there and answers the pending Flutter call. The path is stored in databasePath between the
 * two steps, so both must run on the same instance, in that order.
 */
package com.evrono.price_of_word

import android.app.Activity
import android.content.Intent
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.io.File
import java.io.FileInputStream

class LocalBackupHelper(val call: MethodCall, val result: MethodChannel.Result) {

    /**
     * Empty until startSave runs; processOnActivityResult opens whatever path it holds.
     */
    var databasePath: String = ""

    fun startSave(activity: Activity) {
        val databaseName = call.argument<String>(DATABASE_NAME_ARG)
        databasePath = call.argument<String>(DATABASE_PATH_ARG)!!
        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "application/octet-stream"
            putExtra(Intent.EXTRA_TITLE, databaseName)
        }

        activity.startActivityForResult(intent, RequestCodes.SAVE_ON_DEVICE.ordinal)
    }

    fun processOnActivityResult(activity: Activity, resultCode: Int, data: Intent?) {

        if (resultCode == Activity.RESULT_OK) {

            val sourceFile = File(databasePath)
            // The whole file is read into memory and written in one piece.
            val content = FileInputStream(sourceFile).use { it.readBytes() }

            val uri = data!!.data!!
            val stream = activity.contentResolver.openOutputStream(uri)
            stream?.write(content)
            stream?.close()

            result.success(true)

        } else {
            result.success(false)
        }
    }

    companion object {
        const val DATABASE_NAME_ARG = "DATABASE_NAME_ARG"
        const val DATABASE_PATH_ARG = "DATABASE_PATH_ARG"
    }
}
