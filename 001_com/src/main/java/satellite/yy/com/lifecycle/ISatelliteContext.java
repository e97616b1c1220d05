package satellite.yy.com.lifecycle;

/**
 * What the satellite monitor knows about the host app.
 */
public interface ISatelliteContext {

    String getAppId();
}
