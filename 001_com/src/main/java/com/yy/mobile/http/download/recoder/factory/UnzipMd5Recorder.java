package com.yy.mobile.http.download.recoder.factory;

/**
 * Records the MD5 of what was unpacked from a downloaded file.
 */
public class UnzipMd5Recorder extends RecoderAbstract {

    @Override
    String getSuffix() {
        return "_unzip_md5";
    }
}
