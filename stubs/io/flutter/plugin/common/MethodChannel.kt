// Stand-in for Flutter's method channels; send is how the Dart side calls, the reply null till answered.
package io.flutter.plugin.common

class BinaryMessenger {
    internal val handlers = HashMap<String, MethodChannel.MethodCallHandler>()

    fun send(channel: String, call: MethodCall) = Reply().also { reply ->
        try {
            handlers[channel]?.onMethodCall(call, reply) ?: reply.notImplemented()
        } catch (e: RuntimeException) {
            // This reply's message is e.toString(), which includes the class name; Flutter's
            // MethodChannel sends the exception's message, with the stack trace as details.
            reply.error("error", e.toString(), null)
        }
    }

    class Reply : MethodChannel.Result {
        var answer: String? = null
        override fun success(result: Any?) { answer = "success: $result" }
        override fun error(code: String, message: String?, details: Any?) { answer = "$code: $message" }
        override fun notImplemented() { answer = "not implemented" }
    }
}

class MethodChannel(private val messenger: BinaryMessenger, private val name: String) {
    fun setMethodCallHandler(handler: MethodCallHandler) {
        messenger.handlers[name] = handler
    }

    fun interface MethodCallHandler {
        fun onMethodCall(call: MethodCall, result: Result)
    }

    interface Result {
        fun success(result: Any?)
        fun error(code: String, message: String?, details: Any?)
        fun notImplemented()
    }
}

class MethodCall(val method: String, private val arguments: Map<String, *>) {
    fun <T> argument(key: String) = arguments[key] as T?
}
