/*
 * Callback receiving a model when it is inserted, removed or updated.
 */
package com.rentario.lib_common.base;

public interface ItemChangeListener<T> {
    void onInserted(T model);

    void onRemoved(T model);

    void onUpdated(T model);
}
