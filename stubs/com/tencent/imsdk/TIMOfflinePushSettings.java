// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk; the served build needs native libraries that do
// not load here, and it talks to Tencent's IM service): whether offline push is on.
package com.tencent.imsdk;

public class TIMOfflinePushSettings {
    private boolean enabled;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
