/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.syretix.zkjk.network;

public class EmptyPlaceholder {
}
