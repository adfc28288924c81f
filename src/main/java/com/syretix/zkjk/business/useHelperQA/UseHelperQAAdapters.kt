package com.syretix.zkjk.business.useHelperQA

/*
 * The names the help screens use for the adapters that UseHelperQAModules binds: a category
 * lists its questions numbered, a search lists the bare titles.
 */

typealias UseHelperQuestionAdapter = UseHelperQANumberedAdapter

typealias UseHelperQuestionSearchAdapter = UseHelperQATitleAdapter
