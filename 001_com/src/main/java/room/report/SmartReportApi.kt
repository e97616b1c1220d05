/*
 * Declares six report requests for the smart protocol layer: each method's @SmartUri carries
 * appId, max and a req/rsp pair, and each @SmartParam names the field its argument is sent under.
 * Every call emits a BaseEntity through an RxJava Observable. SmartReportApiImpl builds the same
 * requests by hand with the same numbers and field names, so a change to an annotation here must
 * be repeated there or the two will disagree.
 */
package room.report

import com.yy.core.room.protocol.BaseEntity
import com.yy.core.yyp.smart.anotation.SmartParam
import com.yy.core.yyp.smart.anotation.SmartUri
import io.reactivex.Observable

interface SmartReportApi {
    /**
     * In every request here rsp is req plus one, for example 1368 and 1369, and all six share
     * appId 1 and max 6188.
     */
    @SmartUri(
            appId = 1,
            max = 6188,
            req = 1368,
            rsp = 1369
    )
    /**
     * Only recvRecord has a default, null, so callers may omit it; the other nullable arguments
     * must still be passed, even as null.
     */
    fun reportPersonOrIm(
            @SmartParam(value = "tipedId") tipedId: Long,
            @SmartParam(value = "tipOffContent") tipOffContent: String?,
            @SmartParam(value = "screenshot") screenshot: String?,
            @SmartParam(value = "recvRecord") recvRecord: List<String>? = null,
            @SmartParam(value = "contentList") contentList: List<String>?,
            @SmartParam(value = "sendRecord") sendRecord: List<String>?,
            @SmartParam(value = "type") type: Int
    ): Observable<BaseEntity>

    @SmartUri(
            appId = 1,
            max = 6188,
            req = 1370,
            rsp = 1371
    )
    /**
     * isMutableList = true is set on the uid list here and in reportRoomVideo, and on no other
     * parameter.
     */
    fun reportRoomAudio(
            @SmartParam(value = "reportUids", isMutableList = true) uids: List<Long>,
            @SmartParam(value = "tipOffContent") tipOffContent: String?,
            @SmartParam(value = "appid") appid: Long?,
            @SmartParam(value = "hdid") hdid: String?,
            @SmartParam(value = "topSid") topSid: Long?
    ): Observable<BaseEntity>

    @SmartUri(
            appId = 1,
            max = 6188,
            req = 1372,
            rsp = 1373
    )
    /**
     * Unlike reportPersonOrIm, screenshot is non-null here, so a caller must supply a string.
     */
    fun reportRoomPublicChat(
            @SmartParam(value = "tipedId") tipedId: Long,
            @SmartParam(value = "tipOffContent") tipOffContent: String?,
            @SmartParam(value = "screenshot") screenshot: String
    ): Observable<BaseEntity>

    @SmartUri(
            appId = 1,
            max = 6188,
            req = 2513,
            rsp = 2514
    )
    fun reportRoomVideo(
            @SmartParam(value = "reportUids", isMutableList = true) uids: List<Long>,
            @SmartParam(value = "tipOffContent") tipOffContent: String?,
            @SmartParam(value = "appid") appid: Long?,
            @SmartParam(value = "attrUrl") attrUrl: String?,
            @SmartParam(value = "hdid") hdid: String?,
            @SmartParam(value = "topSid") topSid: Long?

    ): Observable<BaseEntity>

    @SmartUri(
            appId = 1,
            max = 6188,
            req = 2030,
            rsp = 2031
    )
    fun reportSubscribeAnchor(
            @SmartParam(value = "anchorUid") anchorUid: Long
    ): Observable<BaseEntity>

    @SmartUri(
            appId = 1,
            max = 6188,
            req = 552,
            rsp = 553
    )
    fun reportWindControl(
            @SmartParam(value = "strategy") strategy: String?
    ): Observable<BaseEntity>
}
