/*
 * Marks a type that exposes its name through kindName.
 */
package com.duowan.mobile.main.kinds

interface Kind {
    val kindName: String
}
