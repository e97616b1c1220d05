/*
 * A RecommendService that also returns another RecommendService for a url.
 */
package home.recommend

import service.BaseService

/**
 * 首页Service提供者接口
 */
interface RecommendServiceProvider : BaseService, RecommendService {

    fun getInstance(url: String): RecommendService

}
