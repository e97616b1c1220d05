/*
 * Wraps a nullable string payload as a BaseDataEntity with a braced text form.
 */
package com.yy.dreamer.home.reddot

import androidx.annotation.Keep

@Keep
class CustomMeTabRedDotResp (data: String?):BaseDataEntity<String>(data)  {
    override fun toString(): String {
        // A null data prints as "null" inside the braces.
        return "{" + super.toString() + ", " + data + "}"
    }
}
