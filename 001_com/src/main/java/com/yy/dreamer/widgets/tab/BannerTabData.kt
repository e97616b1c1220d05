/*
 * Holds one banner or tab record as a plain mutable bean. Every getter and setter logs its access
 * through LogInjectManager, and setters log the new value too. BannerTabEntity carries a list of
 * these, and toString renders the fields for debugging.
 */
package com.yy.dreamer.widgets.tab

import androidx.annotation.Keep

import com.baidu.yy.mobile.pandora.base.LogInjectManager

/**
 * Keep stops code shrinking from removing or renaming the class and its members, so
 * reflection-based parsing can still find them.
 */
@Keep
class BannerTabData {
  /**
   * Int fields start at 0, so a record filled from data without the key reads as 0, not null.
   */
  var bannerId = 0
  get() {LogInjectManager.info("Inject_BannerTabData", "getBannerId")
      return field
  }
      set(value) {LogInjectManager.info("Inject_BannerTabData", "setBannerId", value)
          field = value}
  /**
   * String fields are nullable with an empty default; an explicit null from the source replaces
   * the empty string, so readers must handle both.
   */
  var bannerKey:String? = ""
  get() {LogInjectManager.info("Inject_BannerTabData", "getBannerKey")
      return field
  }
      set(value) {LogInjectManager.info("Inject_BannerTabData", "setBannerKey", value)
          field = value}
  /**
   * Like every property here, reading goes through a logging getter; code inside the class uses
   * these getters too.
   */
  var bannerType  = 0
  get() {LogInjectManager.info("Inject_BannerTabData", "getBannerType")
      return field
  }
      set(value) {LogInjectManager.info("Inject_BannerTabData", "setBannerType", value)
          field = value}
  var bannerPic:String? = ""
  get() {LogInjectManager.info("Inject_BannerTabData", "getBannerPic")
      return field
  }
      set(value) {LogInjectManager.info("Inject_BannerTabData", "setBannerPic", value)
          field = value}
  /**
   * Stored beside bannerPic as a separate string; this class never picks between them.
   */
  var bannerActivePic:String? = ""
  get() {LogInjectManager.info("Inject_BannerTabData", "getBannerActivePic")
      return field
  }
      set(value) {LogInjectManager.info("Inject_BannerTabData", "setBannerActivePic", value)
          field = value}
  var bannerLink:String? = ""
  get() {LogInjectManager.info("Inject_BannerTabData", "getBannerLink")
      return field
  }
      set(value) {LogInjectManager.info("Inject_BannerTabData", "setBannerLink", value)
          field = value}
  /**
   * The button fields are kept as three independent strings; nothing here checks that they are set
   * together.
   */
  var buttonPic:String? = ""
  get() {LogInjectManager.info("Inject_BannerTabData", "getButtonPic")
      return field
  }
      set(value) {LogInjectManager.info("Inject_BannerTabData", "setButtonPic", value)
          field = value}
  var buttonText:String? = ""
  get() {LogInjectManager.info("Inject_BannerTabData", "getButtonText")
      return field
  }
      set(value) {LogInjectManager.info("Inject_BannerTabData", "setButtonText", value)
          field = value}
  var buttonLink:String? = ""
  get() {LogInjectManager.info("Inject_BannerTabData", "getButtonLink")
      return field
  }
      set(value) {LogInjectManager.info("Inject_BannerTabData", "setButtonLink", value)
          field = value}
  /**
   * Stored as a plain Int; no allowed values are enforced here.
   */
  var navigationSwitch  = 0
  get() {LogInjectManager.info("Inject_BannerTabData", "getNavigationSwitch")
      return field
  }
      set(value) {LogInjectManager.info("Inject_BannerTabData", "setNavigationSwitch", value)
          field = value}
  /**
   * Kept as a raw string; any structure inside it is not parsed in this class.
   */
  var params:String? = ""
  get() {LogInjectManager.info("Inject_BannerTabData", "getParams")
      return field
  }
      set(value) {LogInjectManager.info("Inject_BannerTabData", "setParams", value)
          field = value}
  var pf  = 0
  get() {LogInjectManager.info("Inject_BannerTabData", "getPf")
      return field
  }
      set(value) {LogInjectManager.info("Inject_BannerTabData", "setPf", value)
          field = value}
  /**
   * status and sort are stored as given; this class does not filter or order records by them.
   */
  var status  = 0
  get() {LogInjectManager.info("Inject_BannerTabData", "getStatus")
      return field
  }
      set(value) {LogInjectManager.info("Inject_BannerTabData", "setStatus", value)
          field = value}
  var sort  = 0
  get() {LogInjectManager.info("Inject_BannerTabData", "getSort")
      return field
  }
      set(value) {LogInjectManager.info("Inject_BannerTabData", "setSort", value)
          field = value}
  /**
   * title and subtitle default to empty strings like the other text fields.
   */
  var title:String? = ""
  get() {LogInjectManager.info("Inject_BannerTabData", "getTitle")
      return field
  }
      set(value) {LogInjectManager.info("Inject_BannerTabData", "setTitle", value)
          field = value}
  var subtitle:String? = ""
  get() {LogInjectManager.info("Inject_BannerTabData", "getSubtitle")
      return field
  }
      set(value) {LogInjectManager.info("Inject_BannerTabData", "setSubtitle", value)
          field = value}
  /**
   * The time fields stay unparsed strings; comparing or validating them is left to the caller.
   */
  var beginTime:String? = ""
  get() {LogInjectManager.info("Inject_BannerTabData", "getBeginTime")
      return field
  }
      set(value) {LogInjectManager.info("Inject_BannerTabData", "setBeginTime", value)
          field = value}
  var endTime:String? = ""
  get() {LogInjectManager.info("Inject_BannerTabData", "getEndTime")
      return field
  }
      set(value) {LogInjectManager.info("Inject_BannerTabData", "setEndTime", value)
          field = value}
  var createTime:String? = ""
  get() {LogInjectManager.info("Inject_BannerTabData", "getCreateTime")
      return field
  }
      set(value) {LogInjectManager.info("Inject_BannerTabData", "setCreateTime", value)
          field = value}
  var modifyTime:String? = ""
  get() {LogInjectManager.info("Inject_BannerTabData", "getModifyTime")
      return field
  }
      set(value) {LogInjectManager.info("Inject_BannerTabData", "setModifyTime", value)
          field = value}
  /**
   * Long, so ids beyond the Int range are kept whole; it defaults to 0.
   */
  var gameId:Long = 0
  get() {LogInjectManager.info("Inject_BannerTabData", "getGameId")
      return field
  }
      set(value) {LogInjectManager.info("Inject_BannerTabData", "setGameId", value)
          field = value}

  /**
   * Builds the text by string concatenation through the logging getters, so one toString call
   * writes a log entry for each field it reads; null strings appear as "null".
   */
  override fun toString(): String {
    return "BannerTabData(" +
        "bannerId=" + bannerId + ", " +
        "bannerKey=" + bannerKey + ", " +
        "bannerType=" + bannerType + "," +
        "bannerPic=" + bannerPic + ", " +
        "bannerLink=" + bannerLink + ", " +
        "buttonPic=" + buttonPic + "," +
        "bannerActivePic=" + bannerActivePic + "," +
        "buttonText=" + buttonText + "," +
        "buttonLink=" + buttonLink + "," +
        "navigationSwitch=" + navigationSwitch +
        "params=" + params + "," +
        "pf = " + pf + ", " +
        "status = " + status + ", " +
        "sort = " + sort + ", " +
        "beginTime = " + beginTime + ", " +
        " endTime=" + endTime + ", " +
        "createTime=" + createTime + ", " +
        "modifyTime=" + modifyTime + "," +
        "gameId=" + gameId +
        ")"
  }
}
