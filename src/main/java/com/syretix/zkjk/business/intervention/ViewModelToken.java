/*
 * Type token that lets Kodein resolve the InterventionResultViewModel binding.
 */
package com.syretix.zkjk.business.intervention;

import org.kodein.di.TypeReference;

public final class ViewModelToken extends TypeReference<InterventionResultViewModel> {
}
