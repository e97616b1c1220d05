package tv.athena.live.room;

import tv.athena.live.api.IComponentProvider;

/** Provider as the annotation processor would write it for RoomBarApi (public: ComponentFactory instantiates it). */
public class RoomBarApi$$ComponentProvider implements IComponentProvider {
    @Override
    public Object buildImpl(Class<?> componentApiClass) {
        return new RoomBarComponent();
    }
}
