// Stand-in for the provider the live kit's annotation processor generated for the @ComponentRegister class
// YYViewerComponent (IComponentProvider finds it by name: <Api>$$ComponentProvider); builds a new component.
package tv.athena.live.api;

import tv.athena.live.component.YYViewerComponent;

public class IYYViewerComponentApi$$ComponentProvider implements IComponentProvider {
    @Override
    public Object buildImpl(Class<?> componentApiClass) {
        return new YYViewerComponent();
    }
}
