/*
 * Crypto implementation whose two transforms run in native code: vsa, which GuidImpl applies when
 * storing data, and vsc, which it applies when reading data back. The close helpers only log any
 * error raised while closing a stream.
 */
package com.yy.mobile.guid;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.log.MLog;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.OutputStream;
import java.security.Key;

/**
 * crypto基类
 * <p/>
 */
public class AESCrypto implements Crypto {

    private static final String TAG = "AESCrypto";
    protected static final String ALGORITHM = "AES";

    // Implemented in native code; the method names are bound by JNI.
    @Override
    public native byte[] vsa(byte[] data);

    @Override
    public native byte[] vsc(byte[] data);

    protected void closeOutputQuietly(OutputStream stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (Throwable e) {
                MLog.error(TAG, "Empty Catch on safeOsClose", e);
            }
        }
    }

    protected void closeInputQuietly(InputStream stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (Throwable e) {
                MLog.error(TAG, "Empty Catch on safeIsClose", e);
            }
        }
    }

     /**
      * Reads one serialized Key object from the app asset "guk". Any failure, including a missing
      * asset or an object that is not a Key, is logged and gives null.
      */
     private Key loadKey() {
        Key key = null;
        InputStream ins = null;
        ObjectInputStream input = null;

        try {
            ins = BasicConfig.getInstance().getAppContext().getAssets().open("guk");
            input = new ObjectInputStream(ins);
            key = (Key) input.readObject();
        } catch (Throwable e) {
            MLog.error(TAG, "Get key error.", e);
        } finally {
            // Both streams are passed here even if the ObjectInputStream constructor failed; in
            // that case input is null and only ins is closed.
            closeInputQuietly(input);
            closeInputQuietly(ins);
        }

        return key;
    }
}
