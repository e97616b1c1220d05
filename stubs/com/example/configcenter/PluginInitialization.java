// Stand-in for the config-center SDK (com.example.configcenter; server-driven config, not available). The
// generated "<ConfigClass>$$Initializer" classes implement it to register their parser.
package com.example.configcenter;

import java.util.Map;

public interface PluginInitialization {
    void loadInto(Map<Class<?>, BaseConfig<?>> map);
}
