/*
 * Adds one item to, or removes one item from, a list.
 */
package com.rentario.lib_common.base;

public interface ItemListUpdater<T> {
    void insert(T item);

    void remove(T item);
}
