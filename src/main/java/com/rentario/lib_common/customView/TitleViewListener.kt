package com.rentario.lib_common.customView

/**
 * Handles the back and setting buttons of a [CustomToolBar].
 */
interface TitleViewListener {
    fun onBack()

    fun onSetting()
}
