package tv.athena.live.api.playstatus

import tv.athena.live.api.seibean.ReceiveSeiData

/**
 * 注册获取 SEI 回调监听
 * @param type: 需要监听的 SEI 的 type
 */
abstract class CustomSeiCallback constructor(val type: Int) {


    /**
     * Does nothing by default; subclasses override it to read each entry's uid, type and data.
     */
    open fun receiveSeiMessage(seiDatas: List<ReceiveSeiData>) = Unit


    override fun toString(): String {
        // Shows only the type, so two callbacks with the same type print alike.
        return "CustomSeiCallback(type=$type)"
    }

}
