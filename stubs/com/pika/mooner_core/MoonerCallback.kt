// Stand-in for the Mooner memory guard (com.pika.mooner_core; not served): the log callback the app hooks in.
package com.pika.mooner_core

interface MoonerCallback {
    fun error(tag: String, msg: String)

    fun info(tag: String, msg: String)
}
