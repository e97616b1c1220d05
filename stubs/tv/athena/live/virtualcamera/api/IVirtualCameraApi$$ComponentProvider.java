// Stand-in for the provider the live kit's annotation processor generated for the @ComponentRegister class
// VirtualCameraComponent (IComponentProvider finds it by name: <Api>$$ComponentProvider); builds a new component.
package tv.athena.live.virtualcamera.api;

import tv.athena.live.api.IComponentProvider;
import tv.athena.live.virtualcamera.impl.VirtualCameraComponent;

public class IVirtualCameraApi$$ComponentProvider implements IComponentProvider {
    @Override
    public Object buildImpl(Class<?> componentApiClass) {
        return new VirtualCameraComponent();
    }
}
