package fateapi

import com.yy.dreamer.homenew.game.entity.UserRecommondRsp
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The fate lists: recommended users and users near a location, a page at a time (pages start at 1).
 */
interface RecommendUserApi {

    @GET("/web/dreamer/fate/recommend/list")
    fun queryRecommendUserList(@Query("page") page: Int): Observable<UserRecommondRsp>

    @GET("/web/dreamer/fate/nearby/list")
    fun queryNearUserList(
        @Query("page") page: Int,
        @Query("longitude") longitude: Double,
        @Query("latitude") latitude: Double
    ): Observable<UserRecommondRsp>
}
