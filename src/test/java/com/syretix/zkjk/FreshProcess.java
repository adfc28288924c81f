package com.syretix.zkjk;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric keeps one class loader (and so the app's static state) for many tests, where a phone starts
 * each app run in a new process. Before each test's Application is created, this asks the host to start
 * a new process (AppHost.newProcess), in the test's own class loader. Registered in
 * META-INF/services/org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin.
 */
public class FreshProcess implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        try {
            Class.forName(AppHost.class.getName(), true, Thread.currentThread().getContextClassLoader())
                    .getDeclaredMethod("newProcess").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
