/*
 * Implements SmartReportApi by building a new ApiRequest for each call and passing it to
 * ApiExecutor.execute, whose result is returned to the caller as the Observable. Each of the six
 * methods sets appId 1, max 6188, cacheable true, timeout 15000 and retryCount 0, then its own
 * req/rsp pair taken from the interface's @SmartUri. It then fills two parallel arrays: paramInfos
 * holds ApiParam entries named as in @SmartParam, and paramValues holds the matching argument at
 * the same index. The class has no fields, so calls share no state.
 */
package room.report

import com.yy.core.room.protocol.BaseEntity
import com.yy.core.yyp.smart.ApiExecutor
import com.yy.core.yyp.smart.ApiParam
import com.yy.core.yyp.smart.ApiRequest
import io.reactivex.Observable

class SmartReportApiImpl : SmartReportApi {

    /**
     * Parameters go into the arrays in declaration order, tipedId at index 0 through type at index
     * 6, giving seven slots; recvRecord may arrive as its interface default, null.
     */
    override fun reportPersonOrIm(tipedId: Long, tipOffContent: String?, screenshot: String?, recvRecord: List<String>?, contentList: List<String>?, sendRecord: List<String>?, type: Int): Observable<BaseEntity> {
        val request = ApiRequest()
        request.appId = 1
        request.max = 6188
        request.req = 1368
        request.rsp = 1369
        // These five settings are the same in all six methods; changing one for every report means
        // editing each method.
        request.cacheable = true
        request.timeout = 15000
        request.retryCount = 0
        // Both arrays are sized to the exact parameter count; adding a parameter means growing
        // both and keeping indexes aligned, since the executor pairs entry i of paramInfos with
        // entry i of paramValues.
        val paramInfos = arrayOfNulls<com.yy.core.yyp.smart.ApiParam>(7)
        val paramValues = arrayOfNulls<Any>(7)
        // Every ApiParam here is built with 0 as its first argument; the name string must match
        // the @SmartParam value in the interface.
        paramInfos[0] = com.yy.core.yyp.smart.ApiParam(0, "tipedId")
        paramValues[0] = tipedId
        paramInfos[1] = com.yy.core.yyp.smart.ApiParam(0, "tipOffContent")
        paramValues[1] = tipOffContent
        paramInfos[2] = com.yy.core.yyp.smart.ApiParam(0, "screenshot")
        paramValues[2] = screenshot
        paramInfos[3] = com.yy.core.yyp.smart.ApiParam(0, "recvRecord")
        paramValues[3] = recvRecord
        paramInfos[4] = com.yy.core.yyp.smart.ApiParam(0, "contentList")
        paramValues[4] = contentList
        paramInfos[5] = com.yy.core.yyp.smart.ApiParam(0, "sendRecord")
        paramValues[5] = sendRecord
        paramInfos[6] = com.yy.core.yyp.smart.ApiParam(0, "type")
        paramValues[6] = type
        // Both arrays are attached before execute is called; a null slot in paramValues is passed
        // through as is, as happens for any nullable argument given null.
        request.paramValues = paramValues
        request.paramInfos = paramInfos
        // The executor is given BaseEntity as the class of the reply.
        request.responseClass = com.yy.core.room.protocol.BaseEntity::class.java
        // Because of generic type erasure, the cast checks only that the result is an Observable,
        // not its element type.
        return ApiExecutor.execute(request) as Observable<BaseEntity>
    }

    /**
     * Five slots: the uid list is stored whole under reportUids, followed by tipOffContent, appid,
     * hdid and topSid.
     */
    override fun reportRoomAudio(uids: List<Long>, tipOffContent: String?, appid: Long?, hdid: String?, topSid: Long?): Observable<BaseEntity> {
        val request = ApiRequest()
        request.appId = 1
        request.max = 6188
        request.req = 1370
        request.rsp = 1371
        request.cacheable = true
        request.timeout = 15000
        request.retryCount = 0
        val paramInfos = arrayOfNulls<com.yy.core.yyp.smart.ApiParam>(5)
        val paramValues = arrayOfNulls<Any>(5)
        paramInfos[0] = com.yy.core.yyp.smart.ApiParam(0, "reportUids")
        paramValues[0] = uids
        paramInfos[1] = com.yy.core.yyp.smart.ApiParam(0, "tipOffContent")
        paramValues[1] = tipOffContent
        paramInfos[2] = com.yy.core.yyp.smart.ApiParam(0, "appid")
        paramValues[2] = appid
        paramInfos[3] = com.yy.core.yyp.smart.ApiParam(0, "hdid")
        paramValues[3] = hdid
        paramInfos[4] = com.yy.core.yyp.smart.ApiParam(0, "topSid")
        paramValues[4] = topSid
        request.paramValues = paramValues
        request.paramInfos = paramInfos
        request.responseClass = com.yy.core.room.protocol.BaseEntity::class.java
        return ApiExecutor.execute(request) as Observable<BaseEntity>
    }

    /**
     * Three slots; screenshot is non-null here, unlike in reportPersonOrIm.
     */
    override fun reportRoomPublicChat(tipedId: Long, tipOffContent: String?, screenshot: String): Observable<BaseEntity> {
        val request = ApiRequest()
        request.appId = 1
        request.max = 6188
        request.req = 1372
        request.rsp = 1373
        request.cacheable = true
        request.timeout = 15000
        request.retryCount = 0
        val paramInfos = arrayOfNulls<com.yy.core.yyp.smart.ApiParam>(3)
        val paramValues = arrayOfNulls<Any>(3)
        paramInfos[0] = com.yy.core.yyp.smart.ApiParam(0, "tipedId")
        paramValues[0] = tipedId
        paramInfos[1] = com.yy.core.yyp.smart.ApiParam(0, "tipOffContent")
        paramValues[1] = tipOffContent
        paramInfos[2] = com.yy.core.yyp.smart.ApiParam(0, "screenshot")
        paramValues[2] = screenshot
        request.paramValues = paramValues
        request.paramInfos = paramInfos
        request.responseClass = com.yy.core.room.protocol.BaseEntity::class.java
        return ApiExecutor.execute(request) as Observable<BaseEntity>
    }

    /**
     * attrUrl at index 3 pushes hdid and topSid to indexes 4 and 5, one later than in
     * reportRoomAudio, giving six slots.
     */
    override fun reportRoomVideo(uids: List<Long>, tipOffContent: String?, appid: Long?, attrUrl: String?, hdid: String?, topSid: Long?): Observable<BaseEntity> {
        val request = ApiRequest()
        request.appId = 1
        request.max = 6188
        request.req = 2513
        request.rsp = 2514
        request.cacheable = true
        request.timeout = 15000
        request.retryCount = 0
        val paramInfos = arrayOfNulls<com.yy.core.yyp.smart.ApiParam>(6)
        val paramValues = arrayOfNulls<Any>(6)
        paramInfos[0] = com.yy.core.yyp.smart.ApiParam(0, "reportUids")
        paramValues[0] = uids
        paramInfos[1] = com.yy.core.yyp.smart.ApiParam(0, "tipOffContent")
        paramValues[1] = tipOffContent
        paramInfos[2] = com.yy.core.yyp.smart.ApiParam(0, "appid")
        paramValues[2] = appid
        paramInfos[3] = com.yy.core.yyp.smart.ApiParam(0, "attrUrl")
        paramValues[3] = attrUrl
        paramInfos[4] = com.yy.core.yyp.smart.ApiParam(0, "hdid")
        paramValues[4] = hdid
        paramInfos[5] = com.yy.core.yyp.smart.ApiParam(0, "topSid")
        paramValues[5] = topSid
        request.paramValues = paramValues
        request.paramInfos = paramInfos
        request.responseClass = com.yy.core.room.protocol.BaseEntity::class.java
        return ApiExecutor.execute(request) as Observable<BaseEntity>
    }

    /**
     * Single slot holding anchorUid, with req 2030 and rsp 2031.
     */
    override fun reportSubscribeAnchor(anchorUid: Long): Observable<BaseEntity> {
        val request = ApiRequest()
        request.appId = 1
        request.max = 6188
        request.req = 2030
        request.rsp = 2031
        request.cacheable = true
        request.timeout = 15000
        request.retryCount = 0
        val paramInfos = arrayOfNulls<com.yy.core.yyp.smart.ApiParam>(1)
        val paramValues = arrayOfNulls<Any>(1)
        paramInfos[0] = com.yy.core.yyp.smart.ApiParam(0, "anchorUid")
        paramValues[0] = anchorUid
        request.paramValues = paramValues
        request.paramInfos = paramInfos
        request.responseClass = com.yy.core.room.protocol.BaseEntity::class.java
        return ApiExecutor.execute(request) as Observable<BaseEntity>
    }

    /**
     * Single slot holding strategy, which may be null, with req 552 and rsp 553.
     */
    override fun reportWindControl(strategy: String?): Observable<BaseEntity> {
        val request = ApiRequest()
        request.appId = 1
        request.max = 6188
        request.req = 552
        request.rsp = 553
        request.cacheable = true
        request.timeout = 15000
        request.retryCount = 0
        val paramInfos = arrayOfNulls<com.yy.core.yyp.smart.ApiParam>(1)
        val paramValues = arrayOfNulls<Any>(1)
        paramInfos[0] = com.yy.core.yyp.smart.ApiParam(0, "strategy")
        paramValues[0] = strategy
        request.paramValues = paramValues
        request.paramInfos = paramInfos
        request.responseClass = com.yy.core.room.protocol.BaseEntity::class.java
        return ApiExecutor.execute(request) as Observable<BaseEntity>
    }
}
