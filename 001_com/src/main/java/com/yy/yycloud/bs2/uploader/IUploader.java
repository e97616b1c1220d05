package com.yy.yycloud.bs2.uploader;

import java.io.InputStream;

/**
 * Upload handle. The caller registers listeners, calls an init overload, then calls start; results
 * arrive through IUploaderEventListener.
 */
public interface IUploader {


    /**
     * 上传回调
     */
    public interface IUploaderEventListener {
        /**
         * 回调上传过程
         *
         * @param uploader  上传对象
         * @param percent   上传百分比 0<percent<1
         * @param totalsize 上传总长度
         * @param current   已上传长度
         */
        void onProcess(IUploader uploader, float percent, long totalsize, long current);

        /**
         * 上传完成回调
         *
         * @param uploader    上传对象
         * @param downloadUrl 上传完成后的下载地址 反带协议头
         */
        void onComplete(IUploader uploader, String downloadUrl);

        /**
         * 上传失败回调
         *
         * @param uploader 上传对象
         * @param code     失败代码
         * @param msg      失败描述 方便开发人员看
         */
        void onError(IUploader uploader, int code, String msg);

        /**
         * 上传开始回调
         *
         * @param uploader 上传对象
         */
        void onStart(IUploader uploader);
    }

    /**
     * 上传uploadId回调，仅在分块上传时会需要这个回调
     */
    public interface IUploaderIdListener {
        /**
         * @param uploadId 上传的唯一标识
         */
        void onUploadId(String uploadId);
    }


    /**
     * 上传凭证获取回调
     */
    public interface IUploaderTokenDelegate {
        /**
         * 获取sts鉴权
         *
         * @param bucket    空间名
         * @param fileKey   文件名
         * @param extraInfo 业务所需的扩展鉴权信息
         * @return 鉴权token
         */
        String getToken(String bucket, String fileKey, String extraInfo);

    }


    /**
     * 添加上传监听回调
     *
     * @param listener 上传回调
     * @return BS2Consts.RES 调用结果
     */
    int addEventListener(IUploaderEventListener listener);

    /**
     * 添加UploadId回调
     *
     * @param listener 回调listener
     */
    void addUploadIdListener(IUploaderIdListener listener);

    /**
     * Content type stored as object metadata on the uploaded file.
     */
    void setContentType(String contentType);


    /**
     * Size of each uploaded part in bytes. Values of zero or less are rejected with
     * BS2Consts.RES.e_param_error.
     */
    int setUploadBlockSize(long blockSize);

    /**
     * Queues the upload and returns at once. Start, progress, completion and errors are reported
     * only through the listeners.
     */
    int start();

    /**
     * Aborts the multipart upload for the current uploadId. It returns error when no uploadId is
     * known yet.
     */
    int stop();

    /**
     * 初始化上传 流数据
     *
     * @param bucket    上传空间
     * @param fileKey   上传的fileKey( 上传到空间后的文件名 )
     * @param inputs    上传的流数据
     * @param delegate  鉴权获取回调
     * @return BS2Consts.RES 调用结果
     */
    @Deprecated
    int init(String bucket, String fileKey, InputStream inputs, IUploaderTokenDelegate delegate);

    @Deprecated
    int init(String bucket, String fileKey, InputStream inputs, String uploadId, IUploaderTokenDelegate delegate);

    /**
     * 初始化上传 文件流
     *
     * @param bucket   上传空间
     * @param fileKey  上传的fileKey( 上传到空间后的文件名 )
     * @param fileName 上传的本地文件名
     * @param delegate token获取回调
     * @return BS2Consts.RES 调用结果
     */
    int init(String bucket, String fileKey, String fileName, IUploaderTokenDelegate delegate);

    /**
     * 初始化上传 文件流
     *
     * @param bucket   上传空间
     * @param fileKey  上传的fileKey( 上传到空间后的文件名 )
     * @param fileName 上传的本地文件名
     * @param delegate token获取回调
     * @return BS2Consts.RES 调用结果
     */
    int init(String bucket, String fileKey, String fileName, String uploadId, IUploaderTokenDelegate delegate);


    /**
     * 初始化上传 文件流
     *
     * @param bucket   上传空间
     * @param fileKey  上传的fileKey( 上传到空间后的文件名 )
     * @param fileName 上传的本地文件名
     * @param delegate token获取回调
     * @return BS2Consts.RES 调用结果
     */
    int init(String bucket, String fileKey, String fileName, String uploadId, String accessKey, String accessKeySecret, String endpoint, IUploaderTokenDelegate delegate);

    /**
     * Same as the previous overload. A non-empty cdnDomain becomes the host of the download URL
     * reported on completion, instead of bucket.endpoint.
     */
    int init(String bucket, String fileKey, String fileName  , String uploadId, String accessKey, String accessKeySecret, String endpoint, IUploaderTokenDelegate delegate, String cdnDomain );

    public String getPublicUrl(String bucket, String endpoint, String fileKey, String accessKey, String accessKeySecret, String endpointSts, int expired);

    /**
     * 删除上传监听回调
     *
     * @param listener 上传回调
     * @return BS2Consts.RES 调用结果
     */
    int removeEventListener(IUploaderEventListener listener);

    @Deprecated
    void download();

    String getDownloadUrl();

    @Deprecated
    int pause();

    @Deprecated
    int resume();

}
