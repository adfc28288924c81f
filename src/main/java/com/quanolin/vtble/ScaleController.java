package com.quanolin.vtble;

/**
 * Remembers that the last reading came from a scale that measures weight only, so its result
 * carries no body composition and a later reading with impedance can replace it.
 */
final class ScaleController {

    private static ScaleController instance;
    private volatile boolean pending;

    private ScaleController() {
    }

    static synchronized ScaleController getInstance() {
        if (instance == null) {
            instance = new ScaleController();
        }
        return instance;
    }

    void setPending(boolean pending) {
        this.pending = pending;
    }

    boolean isPending() {
        return pending;
    }
}
