package tv.athena.live.request.internal

import android.util.Log
import com.google.protobuf.nano.MessageNano
import tv.athena.live.request.callback.PackUnpackCallback
import tv.athena.live.request.callback.PbCallback

internal class NewCallAdapter<RSP : MessageNano> : AbsCall<RSP>() {

    var funcName: String? = null
    var serverName: String? = null

    var tag: String? = null


    override fun enqueue(callback: PbCallback<RSP>?) {
        // Logs through toString before validation, so the parameters are recorded even when super
        // throws.
        Log.i("CallAdapter", "enqueue called, param = $this")
        super.enqueue(callback)
    }


    private fun toIntList(intArray: IntArray?): ArrayList<Int> = ArrayList<Int>().apply {
        if (intArray == null) return@apply
        intArray.forEach {
            add(it)
        }
    }

    /**
     * retryRange is printed with contentToString; plain interpolation would show only the array
     * identity.
     */
    override fun toString(): String {
        return "CallAdapter(reqParam=$request" + ", funcName=" + funcName + ", serverName=" + serverName + ", " +
                "retryRange=" + (retryRange?.contentToString()) + ", timeout=" + timeout + ',' + " clazz=" + responseClazz + ", " +
                "retryStrategy=" + retryStrategy + ')'
    }

    override fun enqueue(callback: PackUnpackCallback?) {

    }

}
