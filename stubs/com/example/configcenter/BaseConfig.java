// Stand-in for the config-center SDK (com.example.configcenter; server-driven config, not available): a parser
// from the raw property map (property name -> JSON/string value) to one config object.
package com.example.configcenter;

import java.util.Map;

public abstract class BaseConfig<T> {
    protected abstract T defaultValue();

    public abstract T parse(Map<String, String> map);

    public abstract String getBssCode();

    public abstract String getName();

    /** The default value, for callers outside the package. */
    public T getDefault() {
        return defaultValue();
    }
}
