/*
 * Supplies "_unzip" as the suffix RecoderAbstract asks for through getSuffix.
 */
package com.yy.mobile.http.download.recoder.factory;

public class UnzipRecorder extends RecoderAbstract {
    @Override
    String getSuffix() {
        return "_unzip";
    }
}
