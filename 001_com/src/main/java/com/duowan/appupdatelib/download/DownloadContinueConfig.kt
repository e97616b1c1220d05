package com.duowan.appupdatelib.download

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.util.Properties

/**
 * Resume state of a download (the bytes already written), kept as a properties file next to it.
 */
class DownloadContinueConfig(path: String) {
    private val file = File(path)
    private val props = Properties()

    fun putString(key: String, value: String) {
        props.setProperty(key, value)
    }

    fun getInt(key: String, def: Int): Int = props.getProperty(key)?.toIntOrNull() ?: def

    fun hasConfig() = file.exists()

    fun reset() = props.clear()

    fun load() {
        file.inputStream().use { props.load(it) }
    }

    fun save() {
        FileOutputStream(file).use { props.store(it, null) }
    }

    fun delete() = file.delete()

    /** Stream kept open while downloading; writeProgress rewrites the file through it. */
    fun openWriter() = FileOutputStream(file)

    fun writeProgress(writer: FileOutputStream?) {
        writer ?: return
        val bytes = ByteArrayOutputStream().also { props.store(it, null) }.toByteArray()
        writer.channel.write(ByteBuffer.wrap(bytes), 0)
        writer.channel.truncate(bytes.size.toLong())
    }
}
