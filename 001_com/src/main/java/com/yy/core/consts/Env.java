package com.yy.core.consts;

/**
 * Which server environment the app talks to, per service: web URIs, the service channel (with its
 * port), IM and push. Everything starts on Product; test builds switch to Test.
 */
public final class Env {

    public enum UriSetting {
        Dev, Product, Test
    }

    public enum SvcSetting {
        Dev, Product, Test
    }

    public enum ImSetting {
        Dev, Product, Test
    }

    public enum PushSetting {
        Dev, Product, Test
    }

    private static final Env INSTANCE = new Env();

    private volatile UriSetting uriSetting = UriSetting.Product;
    private volatile SvcSetting svcSetting = SvcSetting.Product;
    private volatile ImSetting imSetting = ImSetting.Product;
    private volatile PushSetting pushSetting = PushSetting.Product;
    private volatile int port;

    private Env() {
    }

    public static Env instance() {
        return INSTANCE;
    }

    public static Env getInstance() {
        return INSTANCE;
    }

    public UriSetting getUriSetting() {
        return uriSetting;
    }

    public void setUriSetting(UriSetting uriSetting) {
        this.uriSetting = uriSetting;
        // UrlSettings keys its URL sets on EnvUriSetting, whose constants carry the same names.
        com.garvato.core.UrlSettings.applyEnvironment(
                uriSetting == null ? null : com.yy.dreamer.EnvUriSetting.valueOf(uriSetting.name()));
    }

    public SvcSetting getSvcSetting() {
        return svcSetting;
    }

    public void setSvcSetting(SvcSetting svcSetting) {
        this.svcSetting = svcSetting;
    }

    public ImSetting getImSetting() {
        return imSetting;
    }

    public void setImSetting(ImSetting imSetting) {
        this.imSetting = imSetting;
    }

    public PushSetting getPushSetting() {
        return pushSetting;
    }

    public void setPushSetting(PushSetting pushSetting) {
        this.pushSetting = pushSetting;
    }

    /**
     * The service channel port; 0 means the environment's default.
     */
    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }
}
