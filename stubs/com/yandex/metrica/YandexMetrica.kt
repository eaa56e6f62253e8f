// Stand-in for the AppMetrica SDK: logs what it is given and sends nothing.
package com.yandex.metrica

import android.util.Log

object YandexMetrica {
    fun activate(context: android.content.Context, config: YandexMetricaConfig) = Log.i("AppMetrica", "activated with key ${config.apiKey}")
    fun enableActivityAutoTracking(application: android.app.Application) = Log.i("AppMetrica", "activity auto tracking on")
    fun reportEvent(eventName: String) = Log.i("AppMetrica", "event $eventName")
}

class YandexMetricaConfig private constructor(val apiKey: String) {
    fun build() = this

    companion object {
        fun newConfigBuilder(apiKey: String) = YandexMetricaConfig(apiKey)
    }
}
