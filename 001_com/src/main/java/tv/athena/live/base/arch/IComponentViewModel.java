package tv.athena.live.base.arch;

/**
 * Marker of a component's view model.
 */
public interface IComponentViewModel {
}
