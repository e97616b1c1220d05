// Stand-in for the Sniper "Darts" service-registry SDK (com.yy.android.sniper): base class of registered
// service implementations.
package com.yy.android.sniper.api.darts;

public class DartsTransfer {
    public DartsTransfer() {
    }
}
