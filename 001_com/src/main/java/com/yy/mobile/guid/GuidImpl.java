/*
 * Keeps a per-install UUID in two encrypted copies, a Base64 string in GuidPref and a file in the
 * disk cache, and restores either copy from the other. init queues a read of the file. If the read
 * succeeds and the pref holds no valid UUID, the file's value is copied into the pref. If it
 * fails, the pref value is written back to the file, or, when neither copy exists, a new random
 * UUID is saved to both. getGuid only reads the pref and caches the result in guid.
 */
package com.yy.mobile.guid;

import android.content.Context;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.file.FileRequest;
import com.yy.mobile.file.FileRequestException;
import com.yy.mobile.file.FileRequestManager;
import com.yy.mobile.file.FileResponse;
import com.yy.mobile.file.FileResponseData;
import com.yy.mobile.file.FileResponseErrorListener;
import com.yy.mobile.file.FileResponseListener;
import com.yy.mobile.file.data.DefaultFileDataParam;
import com.yy.mobile.file.data.FileDataParam;
import com.yy.mobile.file.data.FileGetRequest;
import com.yy.mobile.file.data.FilePutRequest;
import com.yy.mobile.util.Base64Utils;
import com.yy.mobile.util.log.MLog;

import java.util.UUID;

/**
 * GuidImpl
 */
public class GuidImpl implements IGuid {
    private final static String TAG = "GuidImpl";
    public static final String UUID_KEY = "uuid";
    /**
     * The file is stored in this directory under the hashed key, which is "37443355" for "uuid".
     */
    public static final String FILE_PATH = "garvato/Guid/.dat";

    protected String guid = "";
    protected Crypto crypto = new AESCrypto();

    private String uuid;

    @Override
    public void init() {
        MLog.info("GuidImpl", "init");
        queryUuidFromSdCard();
    }

    @Override
    public String getGuid() {
        try {
            // Until the pref holds a valid value, guid stays empty, so every call retries the pref
            // read; once set, guid is returned without further reads.
            if (guid.length() < 1) {
                guid = querySavedUuid();
            }
        } catch (Throwable e) {
            MLog.error(TAG, "getGuid error:", e);
            guid = "";
        }
        return guid;
    }

    protected String generateUuid() {
        String result = UUID.randomUUID().toString();
        if (MLog.isVerboseEnabled()) {
            MLog.verbose(TAG, "Generate UUID =%s", result);
        }
        return result;
    }

    protected void saveUuid(String guid) {
        saveUuidToSdCard(guid);
        savePrefUuid(guid);
    }

    protected void savePrefUuid(String guid) {
        if (MLog.isVerboseEnabled()) {
            MLog.verbose(TAG, "Save UUID to pref=%s", guid);
        }
        // If encryption returns null, the plain UUID text is stored instead.
        byte[] s = crypto.vsa(guid.getBytes());
        if (s != null) {
            guid = Base64Utils.encodeToString(s, 2);
        }
        if (MLog.isVerboseEnabled()) {
            MLog.verbose(TAG, "Save UUID to pref after encode=%s", guid);
        }
        GuidPref.getInstance().saveUuid(guid);
    }

    protected String querySavedUuid() {
        String result = GuidPref.getInstance().getUuid();
        if (MLog.isVerboseEnabled()) {
            MLog.verbose(TAG, "Query UUID from pref=%s", result);
        }
        if (result != null && result.length() > 0) {

            try {
                // Uses the same Base64 flag value 2 as savePrefUuid, so the stored string decodes
                // back to the ciphertext. A bad string, a null decrypt result or a result that
                // fails isValidUuid all yield empty.
                byte[] rawData = Base64Utils.decode(result, 2);
                byte[] d = crypto.vsc(rawData);
                if (d != null) {
                    result = new String(d);

                    if (!isValidUuid(result)) {
                        MLog.warn(TAG, "Query from pref error[invalid]");
                        result = "";
                    }
                } else {
                    MLog.warn(TAG, "Query from pref error[null]");
                    result = "";
                }
            } catch (Exception e) {
                MLog.warn(TAG, "Query from pref error[64]");
                result = "";
            }
        }
        if (MLog.isVerboseEnabled()) {
            MLog.verbose(TAG, "Query UUID from pref after=%s", result);
        }
        return result;
    }

    protected boolean isValidUuid(String uuid) {
        // Accepts exactly 36 letters, digits or hyphens, which is the length of
        // UUID.randomUUID().toString() with its 8-4-4-4-12 groups.
        return uuid.matches("[A-Za-z0-9\\-]{36}");
    }

    /**
     * 利用FileReq机制从SDCARD读取UUID
     */
    protected void queryUuidFromSdCard() {
        DefaultFileDataParam param = new DefaultFileDataParam(FILE_PATH, UUID_KEY);
        FileRequest request = new CryptoFileGetRequest(BasicConfig.getInstance().getAppContext(), param);
        request.setResponseListener(new FileResponseListener<byte[]>() {
            @Override
            public void onResponse(byte[] o) {
                onUuidLoaded(o);
            }

            public void onUuidLoaded(byte[] buf) {
                // Bytes from the file are not checked here; they reach the pref only when
                // querySavedUuid finds no valid value there, so a valid pref value is never
                // overwritten.
                uuid = new String(buf);
                if (MLog.isVerboseEnabled()) {
                    MLog.verbose(TAG, "QueryUUIDFromSDCard = %s", uuid);
                }
                String temp = querySavedUuid();
                if (temp == null || temp.length() < 1) {
                    savePrefUuid(uuid);
                }
            }
        });

        request.setErrorListener(new FileResponseErrorListener() {
            @Override
            public void onError(FileRequestException errorResp) {
                MLog.error(TAG, "Guid request error:", errorResp);
                String temp = querySavedUuid();
                if (temp == null || temp.length() < 1) {
                    // Neither copy exists, so a fresh UUID is cached in guid and written to both
                    // the file and the pref.
                    guid = generateUuid();
                    saveUuid(guid);
                } else {
                    guid = temp;
                    // The pref copy is valid, so it becomes guid and is written back to the file
                    // whose read failed.
                    saveUuidToSdCard(guid);
                }
            }
        });

        FileRequestManager.getInstance().add(request);
    }

    protected void saveUuidToSdCard(String guid) {
        if (!MLog.isLogLevelAboveDebug()) {
            MLog.debugFormat(TAG, "saveUUIDToSDCard %s", guid);
        }
        DefaultFileDataParam param = new DefaultFileDataParam(FILE_PATH, UUID_KEY);
        CryptoFilePutRequest request = new CryptoFilePutRequest(BasicConfig.getInstance().getAppContext(), param, guid.getBytes());
        FileRequestManager.getInstance().add(request);
    }

    class CryptoFilePutRequest extends FilePutRequest {

        CryptoFilePutRequest(Context context, FileDataParam param, byte[] payload) {
            super(context, param, payload);
        }

        @Override
        public FileResponseData performRequest() throws FileRequestException {
            // payload is replaced by its ciphertext before the superclass writes it, so the file
            // holds only the transformed bytes; a null result aborts the write.
            this.payload = crypto.vsa(payload);
            if (this.payload == null) {
                throw new RuntimeException("Crypto decode error");
            }
            return super.performRequest();
        }
    }


    class CryptoFileGetRequest extends FileGetRequest {

        CryptoFileGetRequest(Context context, FileDataParam param) {
            super(context, param);
        }

        @Override
        public void parseResponse(FileResponseData fileData) {
            if (fileData != null) {
                // Decrypts the file bytes; a null result throws instead of producing a success
                // response, so response stays unset.
                byte[] fd = crypto.vsc(fileData.getData());
                if (fd == null) {
                    throw new RuntimeException("Crypto decode error");
                }
                response = FileResponse.success(fd);
            }
        }


    }

}
