/*
 * Declares hooks called at the pack and unpack steps of a request, plus a failure callback and an
 * optional channel.
 */
package tv.athena.live.request.callback

import tv.athena.live.streambase.model.Channel
import tv.athena.live.streambase.services.core.Pack
import tv.athena.live.streambase.services.core.Unpack

/**
 * 把打包、解包的时机回调给业务层，方便业务层做自定义的操作。
 */
interface PackUnpackCallback {

    fun onPack(pack: Pack)

    fun onUnpack(unpack: Unpack)

    fun onFailure(body: FailureBody)

    /**
     * 业务层设定自己的频道
     */
    fun getChannel(): Channel? {
        // The default returns null, so implementers override it only to supply a channel.
        return null
    }
}
