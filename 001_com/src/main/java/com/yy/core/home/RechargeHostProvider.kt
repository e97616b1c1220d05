/*
 * Supplies recharge base URLs per environment through BaseHostProvider; deprecated in favour of
 * the AppHost.Recharge registry.
 */
package com.yy.core.home

import com.yy.mobile.repository.BaseHostProvider

/**
 * 充值 Host Provider
 *
 * @deprecated 使用 AppHost.Recharge 统一注册表替代
 */
@Deprecated(
    message = "使用 AppHost.Recharge 统一注册表替代",
    replaceWith = ReplaceWith("AppHost.Recharge", "com.yy.mobile.repository.AppHost")
)
object RechargeHostProvider : BaseHostProvider() {

  /**
   * Develop returns the same host as pre, so only two distinct hosts exist.
   */
  override fun getDevelopHost(): String = "https://turnover-pre.host.example"

  override fun getPreHost(): String = "https://turnover-pre.host.example"

  override fun getProductHost(): String = "https://turnover.host.example"
}
