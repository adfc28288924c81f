package com.rentario.lib_common.base;

/**
 * Outcome of loading one page of a list.
 */
public enum PageState {
    /** the first page came and more may follow */
    FIRST_PAGE,
    /** a later page came */
    OTHER_PAGE,
    /** the last page came */
    DONE,
    /** the page failed */
    ERROR
}
