/*
 * Supplies the list of component API classes to set up.
 */
package tv.athena.live.base.manager;

import java.util.List;

import tv.athena.live.base.arch.IComponentApi;

public interface IComponentConfig {
    List<Class<? extends IComponentApi>> getComponentClasses();
}
