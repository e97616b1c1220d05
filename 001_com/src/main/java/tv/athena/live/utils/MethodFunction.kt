/*
 * Sealed set of three cases over one MessageNano type, each holding nullable messages; @Keep stops
 * shrinkers from removing them.
 */
package tv.athena.live.utils

import androidx.annotation.Keep
import com.google.protobuf.nano.MessageNano

sealed class MethodFunction<T: MessageNano> {

    @Keep
    data class SendRequest<T : MessageNano>(val value: T?): MethodFunction<T>()

    @Keep
    data class ProcessResponse<T : MessageNano>(val value: T?, val resp: T?): MethodFunction<T>()

    @Keep
    data class ProcessTimeOut<T : MessageNano>(val value: T?): MethodFunction<T>()
}
