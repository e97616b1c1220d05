package com.duowan.appupdatelib.bean

/**
 * What the update server answers for a newer version (see ParseUtils.parseUpdateEntity).
 */
class UpdateEntity {
    var ruleId = 0
    var isForce = false
    var targetVersion = ""
    var apkUri = ""
    /** MD5 of the full package. */
    var hash = ""
    var diffPkgUri = ""
    var diffPkgMd5 = ""
    var sourceVerMd5 = ""
    var sourcePkgUri = ""
    var isSilentDownload = false
    var description = ""
    var configPath = ""
    var channel = ""
    var sourceVersion = ""
    /** 1 for a diff package; the downloads fetch the full package. */
    var upgradeType = 0
    var cdnList = ArrayList<String>()

    val apkName: String
        get() = "update_$targetVersion.apk"

    /** Download address number [index]: the CDN list, else the apk address. */
    fun getUrl(index: Int): String? = cdnList.getOrNull(index) ?: apkUri.ifEmpty { null }

    fun getUpdateMessage(): String = description
}
