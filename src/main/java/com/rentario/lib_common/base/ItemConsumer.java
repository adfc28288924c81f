/*
 * Single callback that takes one model of type T.
 */
package com.rentario.lib_common.base;

public interface ItemConsumer<T> {
    void accept(T model);
}
