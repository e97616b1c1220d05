// Stand-in for the config-center client (com.example.configcenter; server-driven config, not available). Keeps
// raw property maps in memory (fed with put, or fetched by pull from <server>/publess/<bssCode>/<name> when a
// config server is set), finds each config's parser through the generated "<ConfigClass>$$Initializer" (or
// "<ConfigClass>Initializer") class, and reports the state Ready at once.
package com.example.configcenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public final class Publess<T> {
    public enum State {
        NotReady, Ready
    }

    private static final BehaviorSubject<State> STATE = BehaviorSubject.createDefault(State.Ready);
    public static final Observable<State> state = STATE;

    private static final Map<Class<?>, Publess<?>> HANDLES = new ConcurrentHashMap<>();

    /** Base URL of the config server that pull() fetches from; null: values come only from put. */
    public static volatile String server;
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Gson GSON = new Gson();

    private final Class<T> configClass;
    private final BaseConfig<T> parser;
    private final Subject<T> values = BehaviorSubject.<T>create().toSerialized();
    private final Subject<T> changes = PublishSubject.<T>create().toSerialized();
    private volatile Map<String, String> raw = new HashMap<>();
    private volatile T data;

    @SuppressWarnings("unchecked")
    public static <T> Publess<T> of(Class<T> cls) {
        return (Publess<T>) HANDLES.computeIfAbsent(cls, c -> new Publess<>(cls));
    }

    /** Feeds the raw property map of a config (what the server would send) and emits the parsed value. */
    public static void put(Class<?> cls, Map<String, String> properties) {
        of(cls).setRaw(properties);
    }

    public static void setState(State s) {
        STATE.onNext(s);
    }

    @SuppressWarnings("unchecked")
    private Publess(Class<T> cls) {
        this.configClass = cls;
        BaseConfig<T> p = null;
        for (String suffix : new String[]{"$$Initializer", "Initializer"}) {
            try {
                Class<?> init = Class.forName(cls.getName() + suffix);
                Map<Class<?>, BaseConfig<?>> map = new HashMap<>();
                ((PluginInitialization) init.getDeclaredConstructor().newInstance()).loadInto(map);
                p = (BaseConfig<T>) map.get(cls);
                break;
            } catch (Exception | LinkageError ignored) {
                // no parser: the handle serves nulls
            }
        }
        this.parser = p;
        this.data = p == null ? null : p.defaultValue();
        if (data != null) values.onNext(data);
    }

    private void setRaw(Map<String, String> properties) {
        raw = properties == null ? new HashMap<>() : new HashMap<>(properties);
        update();
    }

    /** Parses the current raw values again and emits the result. */
    public void update() {
        if (parser == null) return;
        T v = parser.parse(raw);
        data = v;
        if (v != null) {
            values.onNext(v);
            changes.onNext(v);
        }
    }

    /** The current value (fetched first when a config server is set), then every new one. */
    public Observable<T> pull() {
        String base = server;
        if (base != null && parser != null) {
            Request request = new Request.Builder()
                    .url(base + "/publess/" + parser.getBssCode() + "/" + parser.getName()).build();
            try (Response response = CLIENT.newCall(request).execute()) {
                if (response.isSuccessful()) {
                    setRaw(GSON.<Map<String, String>>fromJson(response.body().string(),
                            new TypeToken<Map<String, String>>() { }.getType()));
                }
            } catch (IOException | RuntimeException e) {
                // unreachable or unreadable: the values held so far stay
            }
        }
        return values;
    }

    /** Every new value from now on. */
    public Observable<T> concern() {
        return changes;
    }

    public T obtain() {
        return data;
    }

    public T getData() {
        return data;
    }

    public String getName() {
        return parser != null ? parser.getName() : configClass.getSimpleName();
    }
}
