// Stand-in for the Small plugin framework (com.yy.android.small), not available: an installed
// plugin, known by its id.
package com.yy.android.small.plugin;

public class Plugin {

    private final String id;

    public Plugin(String id) {
        this.id = id;
    }

    public String id() {
        return id;
    }
}
