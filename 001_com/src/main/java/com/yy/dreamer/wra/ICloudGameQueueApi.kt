/*
 * Single-method contract that joins a cloud game queue.
 */
package com.yy.dreamer.wra

interface ICloudGameQueueApi {

    fun joinQueue()
}
