/*
 * A plain Exception that carries only the given message.
 */
package com.duowan.appupdatelib.exception

class ServerError(message: String) : Exception(message)
