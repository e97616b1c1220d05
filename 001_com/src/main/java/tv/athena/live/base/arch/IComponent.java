package tv.athena.live.base.arch;

import androidx.collection.ArrayMap;

/**
 * A live-room component: initialised with the room context and its params, exposes one API,
 * and is sorted by priority (higher first) before init.
 */
public interface IComponent<API extends IComponentApi> {
    void init(IComponentContext componentContext, ArrayMap<String, Integer> params);

    API getApi();

    int getPriority();

    void dispatch();

    void onCreate();

    void onInit();

    void onDestroy();
}
