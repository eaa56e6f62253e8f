// Stand-in for Flutter's FlutterEngine: only the messenger that carries the Dart side's calls.
package io.flutter.embedding.engine

class FlutterEngine {
    val dartExecutor = DartExecutor()

    class DartExecutor {
        val binaryMessenger = io.flutter.plugin.common.BinaryMessenger()
    }
}
