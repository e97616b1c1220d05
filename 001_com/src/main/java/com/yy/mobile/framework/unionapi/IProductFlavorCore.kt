/*
 * Reports the product flavor name as a non-null string.
 */
package com.yy.mobile.framework.unionapi

interface IProductFlavorCore {
    fun getFlavorName(): String
}
