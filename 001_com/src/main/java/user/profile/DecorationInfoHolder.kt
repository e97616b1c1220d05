/*
 * Holds one UserDecorationInfo, set at construction and reassignable afterwards.
 */
package user.profile

import com.yy.core.user.bean.UserDecorationInfo

class DecorationInfoHolder {

    var decorationInfo:UserDecorationInfo

    constructor(decorationInfoList: UserDecorationInfo) {
        decorationInfo = decorationInfoList
    }
}
