/*
 * Declares a single no-argument refreshGame call for implementers.
 */
package com.yy.core.game

interface IGameBussApi {

    fun refreshGame()
}
