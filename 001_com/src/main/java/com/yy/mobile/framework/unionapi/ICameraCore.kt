/*
 * Answers whether a given integer camera id is supported.
 */
package com.yy.mobile.framework.unionapi

interface ICameraCore {
    fun supportsCameraId(cameraId: Int): Boolean
}
