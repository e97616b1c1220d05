package tv.athena.live.base.arch;

/**
 * Room-wide engine values shared with every component through its context: the own uid.
 */
public class EngineInfo {
    public long uid = 0L;

    @Override
    public String toString() {
        return "EngineInfo{uid=" + uid + "}";
    }
}
