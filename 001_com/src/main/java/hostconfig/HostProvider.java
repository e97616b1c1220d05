package hostconfig;

/**
 * Gives the host of one service for each build environment: product, pre-release and develop.
 */
public abstract class HostProvider {

    public abstract String getProductHost();

    public abstract String getPreHost();

    public abstract String getDevelopHost();
}
