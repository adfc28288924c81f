package com.syretix.zkjk.ui.healthtool.fragment

/**
 * Classes of western drugs.
 */
class DrugWestenFragment : DrugClassListFragment("1")
