package subscribeapi

import com.yy.dreamer.sub.entity.AnchorSubsriberRsp
import io.reactivex.Observable
import retrofit2.http.GET

/**
 * Anchors the user subscribed to, with their live state.
 */
interface SubscriberService {
    @GET("/web/dreamer/subscribe/anchor/list")
    fun queryAnchorSubscriber(): Observable<AnchorSubsriberRsp>
}
