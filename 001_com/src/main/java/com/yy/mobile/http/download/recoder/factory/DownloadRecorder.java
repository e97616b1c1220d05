/*
 * Supplies "_download" as the suffix RecoderAbstract asks for through getSuffix.
 */
package com.yy.mobile.http.download.recoder.factory;

public class DownloadRecorder extends RecoderAbstract {

    @Override
    String getSuffix() {
        return "_download";
    }
}
