/*
 * Holds what is needed to resume an upload: bucket, key, local file path, upload id and part size.
 * serialize writes them as JSON with a version tag, and deserialize parses them back and rejects
 * missing or empty values. deserialize wraps any failure in BS2ClientException.
 * TransferManager.resumeUpload uses these values to rebuild a PutObjectRequest and continue under
 * the saved upload id.
 */
package com.yy.yycloud.bs2.transfer;

import com.yy.yycloud.bs2.BS2ClientException;
import com.yy.yycloud.bs2.utility.Utility;

import org.json.JSONObject;

/**
 * Represents the information necessary to resume an upload.
 */
public class PersistableUpload implements PersistableTransfer {

    private String bucketName;
    private String key;
    private String file;
    private String uploadId;
    private long partSize;

    /**
     * Lets a caller create an empty instance and then fill it through deserialize.
     */
    public PersistableUpload() {
    }

    /**
     * Only code in the transfer package builds filled instances.
     */
    PersistableUpload(String bucketName, String key, String file, String uploadId, long partSize) {
        super();
        this.bucketName = bucketName;
        this.key = key;
        this.file = file;
        this.uploadId = uploadId;
        this.partSize = partSize;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getKey() {
        return key;
    }

    public String getFile() {
        return file;
    }

    String getUploadId() {
        return uploadId;
    }

    long getPartSize() {
        return partSize;
    }

    /**
     * A part size of 4194304 is written as "partSize":4194304, and the version field is written
     * but never read back by deserialize.
     */
    @Override
    public String serialize() {
        // 字符串值经过转义，避免路径中的反斜杠、引号破坏JSON
        return String.format("{\"version\":\"1.0\",\"bucket\":%s,\"key\":%s,\"uploadId\":%s,\"file\":%s,\"partSize\":%d}",
                JSONObject.quote(bucketName), JSONObject.quote(key), JSONObject.quote(uploadId),
                JSONObject.quote(file), partSize);
    }

    @Override
    public void deserialize(String str) {
        try {
            JSONObject jo = new JSONObject(str);
            // A missing key or a value of another type throws here, and the catch below wraps it.
            bucketName = (String)jo.get("bucket");
            key = (String)jo.get("key");
            uploadId = (String)jo.get("uploadId");
            file = (String)jo.get("file");
            // Read as an Integer and widened to long.
            partSize = (Integer)jo.get("partSize");
            // Nulls are checked before empty values, and any rejection is also wrapped by the
            // catch.
            Utility.rejectNull(bucketName, "bucketname is not setted");
            Utility.rejectNull(key, "keyname is not setted");
            Utility.rejectNull(uploadId, "uploadId is not setted");
            Utility.rejectNull(file, "file is not setted");
            Utility.rejectEmptyValue(bucketName, "bucketname can't be empty string");
            Utility.rejectEmptyValue(key, "keyname can't be empty string");
            Utility.rejectEmptyValue(uploadId, "uploadId can't be empty string");
            Utility.rejectEmptyValue(file, "file can't be empty string");
            Utility.rejectEmptyValue(partSize, "partSize can't be empty string");
        } catch (Exception e) {
            // Every failure, whether from parsing, casting or validation, becomes a
            // BS2ClientException with the original exception as cause.
            throw new BS2ClientException("deserialize from string error", e);
        }
    }
}
