package com.syretix.zkjk.ui.healthtool.fragment

/**
 * Classes of Chinese patent drugs.
 */
class DrugChinaFragment : DrugClassListFragment("2")
