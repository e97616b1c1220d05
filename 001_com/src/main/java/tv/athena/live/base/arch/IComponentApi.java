package tv.athena.live.base.arch;

/**
 * Marker of the API a live-room component exposes to the others (ComponentManager.getComponentApi).
 */
public interface IComponentApi {
}
