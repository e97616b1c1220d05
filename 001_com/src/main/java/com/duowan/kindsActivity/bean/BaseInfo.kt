/*
 * Base list item that carries a mutable type, 0 by default.
 */
package com.duowan.kindsActivity.bean

abstract class BaseInfo(type: Int = 0) {
    var type: Int = type
}
