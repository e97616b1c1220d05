/*
 * Retrofit endpoint that POSTs a ReportData as the body and emits the BaseEntity reply.
 */
package room.report

import com.yy.core.report.ReportData
import com.yy.core.room.protocol.BaseEntity
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface UserTipOffApi {
    @POST("/web/mms/internal/userTipOff")
    fun reportUserTipOff(@Body req: ReportData): Observable<BaseEntity>
}
