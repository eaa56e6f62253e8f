// Stand-in for Flutter's FlutterApplication: a plain Application.
package io.flutter.app

open class FlutterApplication : android.app.Application()
