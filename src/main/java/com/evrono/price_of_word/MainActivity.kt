/*
 * Connects the Flutter side to native code over one method channel. CREATE_BACKUP starts a
 * LocalBackupHelper save flow, which is answered later from onActivityResult.
 * SEND_APP_METRICA_EVENT reports a named event and answers true at once. Any other method is
 * answered as not implemented.
 */
package com.evrono.price_of_word

import android.content.Intent
import com.yandex.metrica.YandexMetrica
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class MainActivity : FlutterActivity() {

    private val MAIN_CHANNEL = "MAIN_CHANNEL"
    private val CREATE_BACKUP = "CREATE_BACKUP"
    private val SEND_APP_METRICA_EVENT = "SEND_APP_METRICA_EVENT"
    /**
     * Holds the backup flow between opening the picker and getting its result. A new CREATE_BACKUP
     * replaces any earlier helper, and the replaced call is never answered.
     */
    private var localBackupHelper: LocalBackupHelper? = null

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        initMainChannel(flutterEngine)
    }

    private fun initMainChannel(flutterEngine: FlutterEngine) {
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, MAIN_CHANNEL)
            .setMethodCallHandler { call, result ->
                if (call.method == CREATE_BACKUP) {
                    localBackupHelper = LocalBackupHelper(call,result)
                    localBackupHelper?.startSave(this)
                } else if (call.method == SEND_APP_METRICA_EVENT) {
                    sendAppMetricaEvent(call)
                    result.success(true)
                } else {
                    result.notImplemented()
                }
            }
    }

    private fun sendAppMetricaEvent(call: MethodCall) {
        // If EVENT_NAME is missing, nothing is reported, but the caller is still answered true.
        val eventName = call.argument<String>("EVENT_NAME") ?: return
        YandexMetrica.reportEvent(eventName)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == RequestCodes.SAVE_ON_DEVICE.ordinal) {
            localBackupHelper?.processOnActivityResult(this, resultCode, data)
            // Cleared after one result, so a later result with the same request code cannot answer
            // the same call again.
            localBackupHelper = null
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

}
