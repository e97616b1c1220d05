package com.yy.mobile.http.download.recoder.factory;

/**
 * Records the MD5 of a downloaded file.
 */
public class DownloadMd5Recorder extends RecoderAbstract {

    @Override
    String getSuffix() {
        return "_download_md5";
    }
}
