package com.rentario.lib_common.base

/**
 * The items of an indexed list that start with the same initial.
 */
class CharGroupBean<T>(val char: String, val items: MutableList<T>)
