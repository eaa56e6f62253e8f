/*
 * Drives MainActivity under Robolectric by sending method calls on the MAIN_CHANNEL messenger and
 * checking the reply string each call leaves. A backup call is answered only after its picker
 * result comes back through pick, so tests check the reply before and after that step. AppMetrica
 * activity shows up as log lines under the tag "AppMetrica", in the order they were written.
 */
package com.evrono.price_of_word

import android.app.Activity
import android.content.Intent
import android.net.Uri
import io.flutter.plugin.common.MethodCall
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.io.File

fun startApp(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

fun MainActivity.send(method: String, arguments: Map<String, String>) =
    flutterEngine.dartExecutor.binaryMessenger.send("MAIN_CHANNEL", MethodCall(method, arguments))

/**
 * A null out answers the picker with RESULT_CANCELED and no data; a file answers RESULT_OK with
 * that file's Uri as the chosen document.
 */
fun MainActivity.pick(picker: Intent, out: File?) = shadowOf(this).receiveResult(picker,
    if (out == null) Activity.RESULT_CANCELED else Activity.RESULT_OK, out?.let { Intent().setData(Uri.fromFile(it)) })

fun appMetricaLog() = ShadowLog.getLogsForTag("AppMetrica").map { it.msg }

/** The start example: see the README. */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun run() {
        val activity = startApp()
        // Only properties that are set become arguments, so an unset one is simply a missing key
        // in the call.
        val arguments = listOf("DATABASE_NAME_ARG", "DATABASE_PATH_ARG", "EVENT_NAME").filter { System.getProperty(it) != null }
        val reply = activity.send(System.getProperty("method"), arguments.associateWith { System.getProperty(it) })
        // A picker is answered only if the call started one; with no "out" property it is
        // cancelled.
        shadowOf(activity).nextStartedActivityForResult?.let {
            println("picker: ${it.intent} ${it.intent.extras} requestCode=${it.requestCode}")
            activity.pick(it.intent, System.getProperty("out")?.let(::File))
        }
        println("AppMetrica: ${appMetricaLog()}\nreply: ${reply.answer}")
    }
}

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val activity = startApp()

    @Test
    fun appStartActivatesAppMetrica() {
        assertEquals(listOf("activated with key " + activity.getString(R.string.yKey), "activity auto tracking on"), appMetricaLog())
    }

    @Test
    fun createBackup() {
        val database = File.createTempFile("words", ".db").apply { writeBytes(byteArrayOf(1, 0, 2)) }
        val document = File.createTempFile("backup", ".db")
        val arguments = mapOf("DATABASE_NAME_ARG" to "words.db", "DATABASE_PATH_ARG" to database.path)
        val cancelled = activity.send("CREATE_BACKUP", arguments)
        // Cancelling the first picker must still answer, with false.
        activity.pick(shadowOf(activity).nextStartedActivityForResult.intent, null)
        assertEquals("success: false", cancelled.answer)

        val reply = activity.send("CREATE_BACKUP", arguments)
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.intent.action)
        assertEquals("words.db", picker.intent.getStringExtra(Intent.EXTRA_TITLE))
        assertEquals(RequestCodes.SAVE_ON_DEVICE.ordinal, picker.requestCode)
        // A result for another started intent must leave the pending backup reply unanswered.
        val other = Intent("OTHER")
        activity.startActivityForResult(other, 1)
        activity.pick(other, document)
        assertNull(reply.answer)
        activity.pick(picker.intent, document)
        assertEquals("success: true", reply.answer)
        assertArrayEquals(database.readBytes(), document.readBytes())

        // Without the path argument a NullPointerException is thrown while handling, and the
        // messenger turns it into an error reply.
        assertEquals("error: java.lang.NullPointerException", activity.send("CREATE_BACKUP", mapOf()).answer)
    }

    @Test
    fun appMetricaEventAndUnknownMethod() {
        assertEquals("success: true", activity.send("SEND_APP_METRICA_EVENT", mapOf("EVENT_NAME" to "word_bought")).answer)
        // A call without EVENT_NAME still answers true, but it logs no event: after dropping the
        // two start-up lines, only word_bought is left.
        assertEquals("success: true", activity.send("SEND_APP_METRICA_EVENT", mapOf()).answer)
        assertEquals("event word_bought", appMetricaLog().drop(2).single())
        assertEquals("not implemented", activity.send("OTHER", mapOf()).answer)
    }
}
