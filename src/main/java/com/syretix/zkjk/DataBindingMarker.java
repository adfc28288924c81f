package com.syretix.zkjk;

@androidx.databinding.e_2
public class DataBindingMarker {
}
