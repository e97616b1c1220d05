/*
 * Takes encoded H.264 or H.265 frames from callers and writes them into an MP4 file with
 * MediaMuxer on a dedicated looper thread. start(path) spawns the worker thread, which installs a
 * MainHandler and then creates the Mp4Muxer. writeMuxer copies each frame and posts it to that
 * handler, whose writeToMuxer call rewrites AVC length prefixes into start codes. It then builds
 * the MediaFormat from the SPS and PPS (or the HEVC header), starts the muxer, and writes samples
 * timestamped relative to the first written sample. stop and quit post a stop message and block
 * the caller on mHandlerLock until Mp4Muxer.stop clears mIsNeedWait, then quit the looper.
 */
package com.yy.mediaframework.filters;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.yy.mediaframework.base.VideoEncoderType;
import com.yy.mediaframework.stat.YMFLiveVideoRecodingStat;
import com.yy.mediaframework.utils.YMFLog;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
/**负责直接把编码好的视频数据流通过MediaMuxer封装成MP4文件
 */
public class MediaMuxerFilter {

    private static final String TAG = "MediaMuxerFilter";
    private static final String AVC_MIME = "video/avc";
    private static final String HEVC_MIME = "video/hevc";
    private static final int MSG_START = 0;
    private static final int MSG_STOP = 1;
    public static final String KEY_SPS = "csd-0";
    public static final String KEY_PPS = "csd-1";
    /**
     * Set true by stop/quit before posting MSG_STOP; waitLock loops while it is true, and
     * Mp4Muxer.stop resets it and wakes the waiter.
     */
    private volatile boolean mIsNeedWait;
    /**
     * Created on the worker thread inside run(), so it stays null until that thread has started,
     * and threadQuit nulls it again; volatile so caller threads see the worker's assignment.
     */
    private volatile Handler mHandler;
    /**
     * Set true only by a successful Mp4Muxer constructor, not by start(), so writeMuxer drops
     * frames until the worker thread has created the muxer; start() tests it to avoid spawning a
     * second worker.
     */
    private boolean mRunning;
    private Mp4Muxer mp4Muxer;
    private MediaFormat mVideoMediaFormat;
    /**
     * True once MediaMuxer was created; cleared on MSG_STOP or on creation failure, after which
     * writeToMuxer returns before touching any state.
     */
    private boolean mMuxerPrepared;
    /**
     * Size the current MediaFormat was built for; an SPS or HEVC header with a different size
     * makes writeToMuxer build a new format.
     */
    private int mWidth, mHeight;
    private WorkerThread mThread;
    private Thread mLooperThread;
    private final Object mHandlerLock = new Object();
    private String mPath;
    /**
     * Set after an AVC SPS was stored in the format; a PPS is ignored until then, and
     * Mp4Muxer.stop clears it so each recording needs a new SPS first.
     */
    private boolean spsReady;
    /**
     * Direct buffers holding the parameter sets (with start code) handed to MediaFormat as csd-0
     * and csd-1.
     */
    private ByteBuffer mSPS;
    private int mSPSLen;
    private ByteBuffer mPPS;
    private int mPPSLen;
    /**
     * Microsecond clock value of the first written sample; 0 means it has not been captured yet.
     */
    private long startPts;

    /**
     * Reads four bytes at offset as a big-endian int; the masks strip the sign extension of each
     * byte, e.g. bytes 00 00 01 2C give 300 and a last byte 0x80 contributes 0x80, not -128.
     */
    public static int getInt_1(byte[] array, int offset) {
        return ((array[offset] << 24) & 0xff000000) | ((array[offset + 3] << 0) & 0x000000ff) | ((array[offset + 2] << 8) & 0x0000ff00) | ((array[offset + 1] << 16) & 0x00ff0000);
    }

    /**
     嵌入类VideoFrame用来保存每一帧数据流的对象
     */
    public class VideoFrame {
        private static final int FRAME_TYPE_I = 4;     //I帧
        private static final int FRAME_TYPE_SPS = 5;   //AVC sps
        private static final int FRAME_TYPE_PPS = 6;   //AVC pps
        private static final int FRAME_TYPE_HEAD = 9;  //HEVC 头信息

        public byte[] data;    //视频数据流
        public int len;        //数据流的长度
        public VideoEncoderType encodeType = VideoEncoderType.HARD_ENCODER_H264; //编码类型，软编还是硬编
        public int frameType;  //帧类型 I、B、P等
        public int width;
        public int height;
    }

    /**
     * Runs on the worker thread before its loop starts; a null or empty path leaves mp4Muxer as it
     * was (null on first use), so mRunning stays false and every frame is dropped.
     */
    private void initMp4Muxer(String path) {
        if(path != null && path.length() > 0) {
            if (mp4Muxer != null) {
                mp4Muxer.stop();
                mp4Muxer = null;
            }
            mp4Muxer = new Mp4Muxer(path);
        }
    }

    /**内嵌类Mp4Muxer负责完成MP4文件的配置、封装等
     */
    public class Mp4Muxer{              //负责完成MP4文件的配置、封装等
        public static final boolean VERBOSE = false;
        private String TAG = getClass().getSimpleName();
        private MediaMuxer mMuxer = null;
        /**
         * Stays -1 until addVideoTrack; writeVideoData drops samples and stop skips
         * MediaMuxer.stop while it is -1.
         */
        private int mVideoTrackIndex = -1;
        private int mAudioTrackIndex = -1;
        /**
         * Set only after MediaMuxer.start returned; startMuxer tests it so the track is added and
         * the header written once per muxer.
         */
        private boolean isReady = false;

        /**
         * Besides opening the file, sets the outer flags mMuxerPrepared and mRunning. On failure
         * it quits the current thread's looper, so when called from run() the following
         * Looper.loop() returns at once and the worker thread ends, after reporting status 2.
         */
        public Mp4Muxer(String path){
            try {
                synchronized(Mp4Muxer.class) {
                    mMuxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                    mMuxerPrepared = true;
                    mRunning = true;
                    YMFLog.info(TAG, "[Procedur]", "MediaMuxer created.");
                }
            } catch (Exception e) {
                mMuxerPrepared = false;
                mMuxer = null;
                Looper looper = Looper.myLooper();
                if (looper != null) {
                    looper.quit();
                }
                YMFLiveVideoRecodingStat.getInstance().notifyMediaRecordingStatus(2);
                YMFLog.error(TAG, "[Procedur]", "MediaMuxer init error:"+e.toString());
            }
        }

        /**
         * Position and limit are set so the muxer reads exactly bytes offset to offset+size, e.g.
         * offset 0 and size 120 give limit 120; zero-size samples are skipped.
         */
        private void writeData(ByteBuffer inputBuf,
                               MediaCodec.BufferInfo buffInfo, int mMuxerTrackIndex) {
            if (mMuxer != null && buffInfo.size != 0){
                inputBuf.position(buffInfo.offset);
                inputBuf.limit(buffInfo.offset + buffInfo.size);
                mMuxer.writeSampleData(mMuxerTrackIndex, inputBuf, buffInfo);
            }
        }

        /**增加指定MediaFormat
         */
        public void addVideoTrack(MediaFormat format){
            synchronized(Mp4Muxer.class) {
                if(mVideoTrackIndex != -1) { //已经添加过
                    YMFLog.error(TAG, "[Procedur]",String.format("addVideoTrack [%d]..",mVideoTrackIndex));
                }
                if(mMuxer != null) {
                    mVideoTrackIndex = mMuxer.addTrack(format);
                }
            }
        }

        public boolean isReady(){
            return isReady;
        }

        //写入文件头
        public void start(){
            synchronized(Mp4Muxer.class) {

                if (mMuxer != null) {
                    YMFLog.info(TAG, "[Procedur]", "Mp4Muxer start.");
                    mMuxer.start();
                    isReady = true;
                    //通知进入了录制状态
                    YMFLiveVideoRecodingStat.getInstance().notifyMediaRecordingStatus(0);
                }
            }
        }

        /**
         * Whatever happens in the try, the finally block releases the muxer and, when a caller is
         * blocked in waitLock, clears mIsNeedWait and wakes it. An IllegalStateException from
         * MediaMuxer.stop is logged and reported as status 5 instead of propagating.
         */
        public synchronized void stop(){
            synchronized(Mp4Muxer.class) {
                YMFLog.info(TAG, "[Procedur]", "Mp4Muxer stop.");
                try {
                    // Stops only if a track was added; the muxer is released in every case. On success it clears the format and
                    // spsReady, so the next recording needs a fresh SPS and PPS.
                    if (mMuxer != null && mVideoTrackIndex != -1) {
                        isReady = false;
                        mMuxer.stop();
                        mMuxer.release();
                        mMuxer = null;
                        mVideoMediaFormat = null;
                        mVideoTrackIndex = -1;
                        spsReady = false;
                        //通知视频录制状态
                        YMFLiveVideoRecodingStat.getInstance().notifyMediaRecordingStatus(1);
                    }
                } catch (IllegalStateException e) {
                    YMFLog.info(TAG, "[Procedur]", "stop exception:" + e.toString());
                    YMFLiveVideoRecodingStat.getInstance().notifyMediaRecordingStatus(5);
                } finally {
                    if (mMuxer != null) {
                        mMuxer.release();
                        mMuxer = null;
                    }
                    if (mIsNeedWait) {
                        mIsNeedWait = false;
                        notifyLock();
                    }
                }
            }

        }

        /**
         * Samples that arrive before a track was added are logged and discarded.
         */
        public synchronized void writeVideoData(ByteBuffer inputBuf, MediaCodec.BufferInfo buffInfo){
            if (mVideoTrackIndex == -1) {
                YMFLog.info(TAG, "[Procedur]",String.format("pumpStream [%s] but muxer is not start.ignore..", "video"));
                return;
            }
            writeData(inputBuf, buffInfo, mVideoTrackIndex);
        }

    }

    //嵌入类WorkerThread完全实现Runnable接口用于单独启动一个线程
    public class WorkerThread implements Runnable {
        private WeakReference<MediaMuxerFilter> mWeakWay;
        public WorkerThread(MediaMuxerFilter w) {
            mWeakWay = new WeakReference<MediaMuxerFilter>(w);
        }
        @Override
        public void run() {
            YMFLog.error(TAG, "[CCapture]", "WorkerThread start:" + Thread.currentThread().getId());
            // The looper must exist on this thread before MainHandler is built, since a Handler
            // binds to the current thread's looper.
            Looper.prepare();
            //创建Hander，用于在外部线程和安全的Looper线程之间传递消息
            //内部处理的Message实际上就是回调到该线程
            mHandler = new MainHandler(mWeakWay.get());
            //初始化muxer，生成MediaMuxer对象
            initMp4Muxer(mPath);
            // Blocks here processing frame and stop messages until threadQuit quits the looper.
            Looper.loop();
            YMFLog.error(TAG, "[CCapture]", "WorkerThread end:" + Thread.currentThread().getId());
        }
    }

    /**hander负责在线程之间传递消息
     */
    private static class MainHandler extends Handler {
        private WeakReference<MediaMuxerFilter> mWeakWay;

        public MainHandler(MediaMuxerFilter w) {
            mWeakWay = new WeakReference<MediaMuxerFilter>(w);
        }

        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;

            MediaMuxerFilter fw = mWeakWay.get();
            // Once mp4Muxer is null (after MSG_STOP or a failed creation) every message is
            // ignored.
            if (fw != null && fw.mp4Muxer != null) {
                switch (what) {
                    case MSG_START: //写入数据到MediaMuxer
                        VideoFrame frame = (VideoFrame)msg.obj;
                        if(frame != null) {
                            fw.writeToMuxer(frame);
                        }
                        break;
                    case MSG_STOP:  //消息是停止录制，则停止并结束muxer
                        // Cleared before stopping so any later frame fails the mMuxerPrepared
                        // check in writeToMuxer.
                        fw.mMuxerPrepared = false;
                        fw.mp4Muxer.stop();
                        fw.mp4Muxer = null;
                        break;
                }
            }
        }
    }

    /**
     通过启动一个线程来生成MP4文件
     */
    public void start(String path){ //开始生成MP4
        YMFLog.info(TAG, "[CCapture]", "start "+path);
        mPath = path;
        if(!mRunning) {
            initThread();
        }
    }

    /**
     * MSG_STOP is appended behind frames already queued, so those are written before the muxer
     * stops; threadQuit then blocks until Mp4Muxer.stop has run.
     */
    public void stop(){ //根据各种条件决定停止MediaMuxer
        if(mRunning) {
            //将消息放入消息队列末尾用于消息传递，保证线程之间安全
            mIsNeedWait = true;
            Message msg = mHandler.obtainMessage();
            msg.what = MSG_STOP;
            mHandler.sendMessageDelayed(msg, 0);
            threadQuit();
        }
    }

    /**
     * Same as stop() but skips everything when the handler has not been created yet.
     */
    public void quit(){//结束操作
        if(mRunning) {
            if(mHandler != null) {
                mIsNeedWait = true;
                Message msg = mHandler.obtainMessage();
                msg.what = MSG_STOP;
                mHandler.sendMessageDelayed(msg, 0);
                threadQuit();
            }
        }
    }

    /**
     * With mIsNeedWait set by stop/quit and still running, this waits for the worker to finish
     * Mp4Muxer.stop before quitting its looper. With quitSafely, messages still queued are handled
     * first, and they return early because mp4Muxer is null by then.
     */
    private void threadQuit() {//结束线程
        if(mIsNeedWait) {
            if(mRunning) {
                waitLock();
            }
        }
        if (null != mHandler) {
            try {
                YMFLog.info(TAG, "[CCapture]", "threadQuit start");
                mRunning = false;
                //quitSafely()是指将消息队列中已有的的任务处理完再结束，而quit()则是队列清空
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    mHandler.getLooper().quitSafely();
                } else {
                    mHandler.getLooper().quit();
                }
                this.mLooperThread = null;
                this.mHandler = null;
                YMFLog.info(TAG, "[CCapture]", "threadQuit end");
            }catch (Exception e) {
                YMFLog.info(TAG, "[CCapture]", e.toString());
            }
        }

    }

    /**
     * Only the first len bytes are copied, giving the queued frame its own array, which
     * parseStream later rewrites in place on the worker thread.
     */
    public void writeMuxer(byte[] data , int width, int height, int len , VideoEncoderType encodeType, int type){
        if(mRunning) {
            byte[]  str = new byte[len] ;
            System.arraycopy( data, 0, str, 0, len);
            VideoFrame frame = new VideoFrame();
            frame.data = str;
            frame.len = len;
            frame.encodeType = encodeType;
            frame.frameType = type;
            frame.width = width;
            frame.height = height;

            // Read once into a local so a concurrent threadQuit that nulls mHandler cannot cause a
            // failure between the null check and the send.
            Handler handler = mHandler;
            if (handler == null) {
                return;
            }
            Message m = handler.obtainMessage();
            m.what = MSG_START;
            m.obj = frame;
            handler.sendMessageDelayed(m, 0);//将相关消息放入队列
        }
    }

    /**
     写入MediaFormat文件头的PPS
     @param data    编码输出的数据流
     */
    @TargetApi(16)
    public void writePPSMediaFormat(byte[] data){

        if (data==null || data.length==0)
            return;

        mPPS = ByteBuffer.allocateDirect(data.length);
        mPPS.order(ByteOrder.nativeOrder());
        mPPS.put(data);
        mPPS.asReadOnlyBuffer();
        mPPS.flip();
        mPPSLen = data.length;
        mVideoMediaFormat.setByteBuffer(KEY_PPS, mPPS);
        YMFLog.info(TAG, "[Procedur]", "writePPSMediaFormat.");

    }

    /**
     写入MediaFormat文件头的SPS
     @param data    编码输出的数据流
     */
    @TargetApi(16)
    public void writeSPSMediaFormat(byte[] data){

        if (data==null || data.length==0)
            return;

        mSPS = ByteBuffer.allocateDirect(data.length);
        mSPS.order(ByteOrder.nativeOrder());
        mSPS.put(data);
        mSPS.asReadOnlyBuffer();
        mSPS.flip();
        mSPSLen = data.length;
        mVideoMediaFormat.setByteBuffer(KEY_SPS, mSPS);
        YMFLog.info(TAG, "[Procedur]", "writeSPSMediaFormat.");

    }

    //解析数据流，为AVC数据加上起始码 00 00 00 01
    private void parseStream(VideoFrame frame) {
        if(frame == null) {//帧空返回
            return;
        }
        //初始化frame中数据
        int frameType = frame.frameType;
        VideoEncoderType mEncoderType = frame.encodeType;
        int len = frame.len;
        byte[] data = frame.data;

        if (frameType == VideoFrame.FRAME_TYPE_SPS || frameType == VideoFrame.FRAME_TYPE_PPS) {
            //sps、pps帧不带起始码，在数据前面加上起始码
            if(mEncoderType == VideoEncoderType.HARD_ENCODER_H264 ||
                    mEncoderType == VideoEncoderType.SOFT_ENCODER_X264 )
            {
                // A new array is zero-filled, so setting byte 3 yields 00 00 00 01 before the
                // payload; e.g. a 10-byte SPS becomes 14 bytes and frame.len grows to match.
                byte[] tmp_buff = new byte[len + 4];
                tmp_buff[3] = 0x01;//起始码 00 00 00 01
                System.arraycopy(data, 0, tmp_buff, 4, len);
                frame.data = tmp_buff;
                frame.len += 4;
            }
        }else if (mEncoderType == VideoEncoderType.HARD_ENCODER_H264 ||
                mEncoderType == VideoEncoderType.SOFT_ENCODER_X264) {
            //前四个字节是NAL单元长度，替换为起始码
            int mLen = getInt_1(data, 0);
            data[0] = 0x00;
            data[1] = 0x00;
            data[2] = 0x00;
            data[3] = 0x01;
            int oset = mLen + 3 + 4;//紧随其后的第二个长度字段也替换为起始码
            if(oset < len && mLen + 4 > 0){
                data[mLen + 0 + 4] = 0x00;
                data[mLen + 1 + 4] = 0x00;
                data[mLen + 2 + 4] = 0x00;
                data[oset] = 0x01;
            }

        }
    }

    /**
     写入文件
     @param frame   视频数据流
     */
    public void writeToMuxer(VideoFrame frame){
        if (frame == null)
            return;

        if(!mRunning){
            return;
        }

        if(mPath == null) //还没有设置过路径
            return;

        synchronized (Mp4Muxer.class) {
            if (!mMuxerPrepared) {
                return;
            }
            parseStream(frame);   //为AVC数据流加上起始码 00 00 00 01

            VideoEncoderType mEncoderType = frame.encodeType;
            if (mEncoderType == VideoEncoderType.HARD_ENCODER_H264 ||
                    mEncoderType == VideoEncoderType.SOFT_ENCODER_X264) {

                //配置SPS，根据SPS帧设置MediaFormat，指定数据流的各项参数
                //设置PPS,将PPS帧写入MediaFormat数据流
                int frameType = frame.frameType;
                switch (frameType) {
                    case VideoFrame.FRAME_TYPE_SPS:
                        // A size change builds a new format, but once the muxer is ready
                        // startMuxer does not add it, so the track keeps the format it started
                        // with.
                        if (mVideoMediaFormat == null || mWidth != frame.width || mHeight != frame.height) {
                            mWidth = frame.width;
                            mHeight = frame.height;
                            mVideoMediaFormat = MediaFormat.createVideoFormat(AVC_MIME, mWidth, mHeight);
                        }

                        writeSPSMediaFormat(frame.data);
                        spsReady = true;
                        break;
                    case VideoFrame.FRAME_TYPE_PPS:
                        // The early return also skips writing this PPS as a sample.
                        if(!spsReady)
                            return;
                        writePPSMediaFormat(frame.data);
                        // The first SPS arrives before the muxer is ready and is not written as a
                        // sample, while the PPS that starts the muxer is written right after as a
                        // codec-config sample.
                        startMuxer();
                        break;
                    default:
                        break;
                }

                writeMuxerAVCData(frame);

            } else {
                //write hevc data to muxer
                int frameType = frame.frameType;
                if (frameType == VideoFrame.FRAME_TYPE_HEAD) {     //hevc_sps
                    if (mVideoMediaFormat == null || mWidth != frame.width || mHeight != frame.height) {   //创建MediaFormat
                        mWidth = frame.width;
                        mHeight = frame.height;
                        mVideoMediaFormat = MediaFormat.createVideoFormat(HEVC_MIME, mWidth, mHeight);
                    }

                    writeSPSMediaFormat(frame.data); //创建媒体格式sps
                    startMuxer();
                }

                writeMuxerHEVCData(frame);
            }
        }
    }

    /**
     完成初始化工作，生成muxer，启动Thread
     */
    private void initThread() {//完成初始化工作，生成muxer，启动Thread
        mThread = new WorkerThread(this);
        mLooperThread = new Thread(mThread, "yrtcMp4Mux");
        mLooperThread.setPriority(Thread.NORM_PRIORITY);
        mLooperThread.start();
    }

    //开启muxer开始写入数据
    private void startMuxer(){
        if(mp4Muxer != null && !mp4Muxer.isReady()){
            try {
                mp4Muxer.addVideoTrack(mVideoMediaFormat);
                mp4Muxer.start();
            }
            catch(Exception e) {
                YMFLog.error(TAG, "[Procedur]", "startMuxer exception: "+ e.toString());
                YMFLiveVideoRecodingStat.getInstance().notifyMediaRecordingStatus(3);
            }
        }
    }
    
    private void writeMuxerAVCData(VideoFrame frame){
        if (frame == null)
            return;

        byte[] data = frame.data;
        int len = frame.len;
        int type = frame.frameType;
        if(data == null || len <= 0)
            return;

        if(mp4Muxer!=null && mp4Muxer.isReady()){
            MediaCodec.BufferInfo buffInfo = new MediaCodec.BufferInfo();
            buffInfo.offset = 0;
            buffInfo.size = len;
            if (type == VideoFrame.FRAME_TYPE_I ) {
                YMFLog.info(TAG, "[Procedur]", "writeMuxerAVCData: -->I帧");
                buffInfo.flags =  MediaCodec.BUFFER_FLAG_KEY_FRAME;
            }
            else{
                switch (type) {
                    case VideoFrame.FRAME_TYPE_SPS:
                        YMFLog.info(TAG, "[Procedur]", "writeMuxerAVCData: -->sps");
                        buffInfo.flags = MediaCodec.BUFFER_FLAG_CODEC_CONFIG;
                        break;
                    case VideoFrame.FRAME_TYPE_PPS:
                        YMFLog.info(TAG, "[Procedur]", "writeMuxerAVCData: -->pps");
                        buffInfo.flags = MediaCodec.BUFFER_FLAG_CODEC_CONFIG;
                        break;
                    default:
                        buffInfo.flags = 0;
                        break;
                }
            }
            ByteBuffer mBuffer = ByteBuffer.wrap(data,  buffInfo.offset,  buffInfo.size);
            //设置时间戳
            long num = System.nanoTime() / 1000;
            if(startPts == 0)
                startPts = num;
            buffInfo.presentationTimeUs = System.nanoTime() / 1000 - startPts;
            mp4Muxer.writeVideoData(mBuffer, buffInfo);
        }
    }

    /**
     * The loop re-checks the flag after each wake-up; an interruption is logged and ends the wait
     * early.
     */
    private void waitLock() {
        synchronized (mHandlerLock) {
            try {
                while (mIsNeedWait) {
                    mHandlerLock.wait();
                }
            }catch(Exception e) {
                YMFLog.error(TAG, "[CCapture]", "waitLock exception:"+e.getMessage());
            }
        }
    }

    /**
     * Mp4Muxer.stop clears mIsNeedWait before calling this, so the woken waiter leaves its loop.
     */
    private void notifyLock() {
        synchronized (mHandlerLock) {
            mHandlerLock.notifyAll();
        }
    }

    /**
     * Uses the whole array length as the sample size, which matches frame.len because writeMuxer
     * copied exactly len bytes and HEVC frames are not resized; the header frame is flagged codec
     * config and uses the same wall-clock timestamps as AVC.
     */
    private void writeMuxerHEVCData(VideoFrame frame){
        if (frame == null)
            return;

        if(mp4Muxer!=null && mp4Muxer.isReady()){
            byte[] data = frame.data;
            MediaCodec.BufferInfo buffInfo = new MediaCodec.BufferInfo();
            buffInfo.offset = 0;
            buffInfo.size = data.length;
            int type = frame.frameType;
            if (type == VideoFrame.FRAME_TYPE_I ) {
                YMFLog.info(TAG, "[Procedur]", "writeMuxerHEVCData: -->I帧");
                buffInfo.flags =  MediaCodec.BUFFER_FLAG_KEY_FRAME;
            }
            else if (type == VideoFrame.FRAME_TYPE_HEAD) {
                YMFLog.info(TAG, "[Procedur]", "writeMuxerHEVCData: -->HEAD");
                buffInfo.flags = MediaCodec.BUFFER_FLAG_CODEC_CONFIG;
            }
            else{
                buffInfo.flags = 0;
            }
            ByteBuffer mBuffer = ByteBuffer.wrap(data,  buffInfo.offset,  buffInfo.size);
            //设置时间戳
            long num = System.nanoTime() / 1000;
            if(startPts == 0)
                startPts = num;
            buffInfo.presentationTimeUs = System.nanoTime() / 1000 - startPts;
            mp4Muxer.writeVideoData(mBuffer, buffInfo);
        }
    }
}
