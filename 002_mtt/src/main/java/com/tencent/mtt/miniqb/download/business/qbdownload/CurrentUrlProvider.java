package com.tencent.mtt.miniqb.download.business.qbdownload;

/** Gives the download service the page url a download was started from. */
public interface CurrentUrlProvider {
    String getCurrentUrl();
}
