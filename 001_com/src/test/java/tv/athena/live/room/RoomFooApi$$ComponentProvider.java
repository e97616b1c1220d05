package tv.athena.live.room;

import tv.athena.live.api.IComponentProvider;

/** Provider as the annotation processor would write it for RoomFooApi (public: ComponentFactory instantiates it). */
public class RoomFooApi$$ComponentProvider implements IComponentProvider {
    @Override
    public Object buildImpl(Class<?> componentApiClass) {
        return new RoomFooComponent();
    }
}
