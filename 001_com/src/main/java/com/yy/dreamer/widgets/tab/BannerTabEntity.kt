/*
 * Wraps a response of banner records: a result code, a message and a nullable list of
 * BannerTabData. Access goes through logging getters and setters, and toString nests each record's
 * own toString.
 */
package com.yy.dreamer.widgets.tab

import androidx.annotation.Keep

import com.baidu.yy.mobile.pandora.base.LogInjectManager

@Keep
class BannerTabEntity {
  var result = 0
  get() {LogInjectManager.info("Inject_BannerTabEntity", "getResult")
      return field
  }
      set(value) {LogInjectManager.info("Inject_BannerTabEntity", "setResult", value)
          field = value}
  var msg:String? = ""
  get() {LogInjectManager.info("Inject_BannerTabEntity", "getMsg")
      return field
  }
      set(value) {LogInjectManager.info("Inject_BannerTabEntity", "setMsg", value)
          field = value}
  /**
   * Null by default, so an absent list reads as null rather than empty.
   */
  var data:List<BannerTabData>? = null
  get() {LogInjectManager.info("Inject_BannerTabEntity", "getData")
      return field
  }
      set(value) {LogInjectManager.info("Inject_BannerTabEntity", "setData", value)
          field = value}

  /**
   * Printing data calls toString on each BannerTabData, which adds its own getter log entries.
   */
  override fun toString(): String {
    return "BannerTabEntity(result=" + result + "," +
        "msg=" + msg + "," +
        "data=" + data +
        ")"
  }
}
