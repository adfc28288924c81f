/*
 * Empty class whose annotation marks this module for data binding build processing.
 */
package com.syretix.zkjk;

@androidx.databinding.BindingBuildInfo
public class DataBindingMarker {
}
