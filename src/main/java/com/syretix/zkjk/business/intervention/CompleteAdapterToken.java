/*
 * Type token that lets Kodein resolve the ServiceResultAdapter binding for the completed list.
 */
package com.syretix.zkjk.business.intervention;

import org.kodein.di.TypeReference;

public final class CompleteAdapterToken extends TypeReference<ServiceResultAdapter> {
}
