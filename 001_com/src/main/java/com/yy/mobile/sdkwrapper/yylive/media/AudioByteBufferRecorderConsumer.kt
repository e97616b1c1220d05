/*
 * Buffers pushed audio frames in memory and writes them to one file after recording ends.
 * pushFrame copies each frame into 32 KiB direct buffers held in a synchronized list. finish runs
 * once, fixes the elapsed recording time and hands saveTask to YYTaskExecutor. There, writeToFile
 * writes the optional header and then every block, reports the outcome through callback, and
 * empties the list. setSaveFileName, setHeaderData and callback must be set before finish, because
 * the save reads them on the executor.
 */
package com.yy.mobile.sdkwrapper.yylive.media

import android.os.SystemClock
import android.util.Log
import com.yy.mobile.util.log.Logger
import com.yy.mobile.util.taskexecutor.YYTaskExecutor
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.util.Collections

/**
 * 音频缓冲区录制接口
 *
 */
class AudioByteBufferRecorderConsumer {
    companion object {
        private const val TAG = "AudioByteBufferRecorderConsumer"

        /**
         * 每个缓冲块的内存大小
         */
        private const val BLOCK_MEMORY_SIZE = 1024 * 32

        /**
         * A missing name returns before any callback fires, but the finally block still discards
         * the buffered blocks.
         */
        private fun writeToFile(consumer: AudioByteBufferRecorderConsumer) {
            var out: FileOutputStream? = null
            try {
                if (consumer.saveFileName.isNullOrEmpty()) {
                    Logger.error(TAG, "saveFileName.isNullOrEmpty")
                    return
                }
                try {
                    val targetFile = File(consumer.saveFileName.orEmpty())
                    if (!targetFile.exists()) {
                        targetFile.createNewFile()
                    }
                    // Opened in overwrite mode, so an existing file with this name is replaced.
                    out = FileOutputStream(consumer.saveFileName, false)
                    val fc = out.channel
                    // The header goes first, written from its current position.
                    consumer.headerData?.let { fc.write(it) }

                    consumer.waitingWriteBlocks.forEach {
                        // flip turns each block from filling to reading, so only the bytes
                        // actually copied in are written.
                        it.buffer.flip()
                        fc.write(it.buffer)
                    }

                    fc.close()
                    out.flush()
                    out.close()
                    Logger.info(TAG, "io finish: fileSize=${File(consumer.saveFileName).length()}")

                    // This success report reads recordTime, which finish already fixed before
                    // queuing the save.
                    consumer.callback?.onFinish(true, consumer.recordTime, consumer.maxTime, consumer.saveFileName, null)
                } catch (e: Exception) {
                    Logger.error(TAG, "run ex: ${Log.getStackTraceString(e)}")
                    consumer.callback?.onFinish(false, consumer.recordTime, consumer.maxTime, consumer.saveFileName, Log.getStackTraceString(e))
                }
            } finally {
                try {
                    out?.close()
                } catch (e: Exception) {
                }
                // Runs on success, failure and early return alike, so buffered audio is released
                // once the save attempt ends.
                consumer.waitingWriteBlocks.forEach {
                    it.buffer.clear()
                }
                consumer.waitingWriteBlocks.clear()
            }
        }
    }

    var maxTime = 120 * 1000L

    /**
     * 缓冲类
     */
    class DataBlock {
        /**
         * Direct buffer of BLOCK_MEMORY_SIZE bytes that frames are appended to until it lacks
         * room.
         */
        var buffer: ByteBuffer = ByteBuffer.allocateDirect(BLOCK_MEMORY_SIZE)
    }

    private var headerData: ByteBuffer? = null
    private var saveFileName: String? = null
    var callback: FinishCallback? = null
    private var startTime = 0L
    /**
     * Stays -1 until finish, which getRecordDuration uses to tell a live recording from an ended
     * one.
     */
    private var recordTime = -1L
    var frameCount = 0
        private set

    private var isStarted = false
    private var isFinished = false

    /**
     * 录制缓冲块
     */
    private val waitingWriteBlocks = Collections.synchronizedList(mutableListOf<DataBlock>())

    /**
     * rewind copies the source from position 0 up to its limit, whatever position the caller left
     * it at. clear then resets the source's position and limit.
     */
    private fun copyBuffer(targetBuffer: ByteBuffer, consumeBuffer: ByteBuffer) {
        targetBuffer.rewind()
        consumeBuffer.put(targetBuffer)
        targetBuffer.clear()
    }

    /**
     * Reuses the last block while it can take occupyLen more bytes, otherwise appends a fresh one.
     * Example: after 30000 bytes a block has 2768 left, so a 4096-byte frame starts a new
     * 32768-byte block.
     */
    private fun getWritableBlock(occupyLen: Long): DataBlock {
        if (waitingWriteBlocks.isNotEmpty() && waitingWriteBlocks.last().buffer.remaining() >= occupyLen) {
            return waitingWriteBlocks.last()
        } else {
            val newBlock = DataBlock()
            waitingWriteBlocks.add(newBlock)
            return newBlock
        }
    }

    fun finish(): Long {
        // Guards against a second save; later calls only return the recorded time.
        if (!isFinished) {
            isFinished = true
            recordTime = SystemClock.elapsedRealtime() - startTime
            Logger.info(TAG, "finish: recordTimeDuration=$recordTime")
            YYTaskExecutor.getExecutor().execute(saveTask)
        }
        return recordTime
    }

    /**
     * 获取总录制时长，单位毫秒
     * 不要再使用。
     */
    @Deprecated("使用帧数*帧数时间间隔来计算总时长")
    fun getRecordDuration(): Long {
        // While still recording, reports time since the first pushed frame.
        return if (recordTime != -1L) recordTime else SystemClock.elapsedRealtime() - startTime
    }

    /**
     * 外部喂数据方法
     */
    fun pushFrame(audioData: ByteBuffer?, dataLen: Long) {
        // Frames arriving after finish are dropped so the blocks being saved are not changed.
        if (isFinished) {
            Logger.warn(TAG, "pushFrame: Ignore, current is finish!")
            return
        }
        // The clock starts at the first push, even when that push carries no data.
        if (!isStarted) {
            isStarted = true
            startTime = SystemClock.elapsedRealtime()
        }
        if (audioData != null) {
            frameCount++
            val block = getWritableBlock(dataLen)
            copyBuffer(audioData, block.buffer)
        }
    }

    /**
     * The buffer is stored without copying, and dataLen is unused.
     */
    fun setHeaderData(headerData: ByteBuffer, dataLen: Long) {
        this.headerData = headerData
    }

    /**
     * 保存数据文件名
     */
    fun setSaveFileName(saveFileName: String) {
        this.saveFileName = saveFileName
    }

    /**
     * Executed on YYTaskExecutor, so file IO and callbacks happen off the caller of finish.
     */
    private val saveTask = Runnable {
        writeToFile(this)
    }

    interface FinishCallback {

        /**
         * 录制结束回调
         * @param finish 是否成功写入文件
         * @param recordTime 录音时间
         * @param maxTime 最大录音时间
         * @param targetFilePath 目标文件
         * @param msg 失败时的异常信息
         */
        fun onFinish(finish: Boolean, recordTime: Long, maxTime: Long, targetFilePath: String?, msg: String?)
    }
}
