package download;

/**
 * Attribution info of the package download that installed the app (null when unknown).
 */
public final class DownloadInfoHolder {

    private static volatile String dlInfo;

    private DownloadInfoHolder() {
    }

    public static String getDlInfo() {
        return dlInfo;
    }

    public static void setDlInfo(String info) {
        dlInfo = info;
    }
}
