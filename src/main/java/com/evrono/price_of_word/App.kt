/*
 * Starts AppMetrica analytics when the Flutter application process is created, which is before any
 * Activity starts, so screen transitions are tracked from the first screen.
 */
package com.evrono.price_of_word

import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig
import io.flutter.app.FlutterApplication

class App: FlutterApplication() {
    override fun onCreate() {
        super.onCreate()
        // Инициализация библиотеки
        initAppMetrica()
    }

    /**
     * The config is built from the key string resource. Activation runs before auto tracking is
     * turned on.
     */
    private fun initAppMetrica() {
        // Создание конфигурационного объекта
        val config = YandexMetricaConfig.newConfigBuilder(getString(R.string.yKey)).build()
        // Инициализируем YandexMetrica
        YandexMetrica.activate(applicationContext, config)
        // Автоматическое отслеживание переходов между Activity
        YandexMetrica.enableActivityAutoTracking(this)
    }
}
