/*
 * Lets implementers supply extra request parameters keyed by integers; the default returns null.
 */
package tv.athena.live.request.callback

/**
 * 支持给服务器提供业务自己的参数
 */
interface ReqParamDecorator {
    companion object {
        const val PARAM_KEY = 17
    }
    /**
     * 返回业务层的参数
     */
    fun getReqParams(): HashMap<Int, Any>? {
        return null
    }
}
