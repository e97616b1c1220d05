/*
 * Extends ZyUserInfo with a folder id and name, both null by default.
 */
package com.yy.core.user.bean

class IMUserInfo : ZyUserInfo() {

    /**
     * 文件夹Id
     */
    var folderId: Int? = null

    /**
     * 文件夹Name
     */
    var folderName: String? = null
}
