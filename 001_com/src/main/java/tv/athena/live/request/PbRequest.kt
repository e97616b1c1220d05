package tv.athena.live.request

import com.google.protobuf.nano.MessageNano
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Proxy
import tv.athena.live.request.internal.NewCallAdapter

/**
 * Builds a request API from its interface: each method returns a call (or broadcast) carrying the
 * method's request message, its name, the service interface name and the response type taken
 * from the declared Call<RSP> / Broadcast<RSP> return type.
 */
object PbRequest {

    @JvmStatic
    fun <T> create(apiClass: Class<T>): T {
        val proxy = Proxy.newProxyInstance(apiClass.classLoader, arrayOf<Class<*>>(apiClass)) { self, method, args ->
            when (method.name) {
                "toString" -> if (args.isNullOrEmpty()) return@newProxyInstance "PbRequest(${apiClass.name})"
                "hashCode" -> if (args.isNullOrEmpty()) return@newProxyInstance System.identityHashCode(self)
                "equals" -> if (args?.size == 1) return@newProxyInstance self === args[0]
            }
            val adapter = NewCallAdapter<MessageNano>()
            adapter.request = args?.firstOrNull() as? MessageNano
            adapter.funcName = method.name
            adapter.serverName = apiClass.simpleName
            val returnType = method.genericReturnType
            if (returnType is ParameterizedType) {
                @Suppress("UNCHECKED_CAST")
                adapter.responseClazz = returnType.actualTypeArguments.firstOrNull() as? Class<MessageNano>
            }
            adapter
        }
        return apiClass.cast(proxy)
    }
}
