/*
 * Declares an empty public class that has no fields, constructors or methods.
 */
package com.syretix.zkjk.data.model;

public class PlaceholderModel {

}
