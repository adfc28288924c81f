package com.rentario.lib_common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Fragment whose content view is built by [onCreateView] without the saved state.
 */
abstract class BaseLazyloadFragment : Fragment() {

    abstract fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        onCreateView(inflater, container)
}
