/*
 * Type token for the ServiceResultAdapter binding used by the incomplete list.
 */
package com.syretix.zkjk.business.intervention;

import org.kodein.di.TypeReference;

public final class IncompleteAdapterToken extends TypeReference<ServiceResultAdapter> {
}
