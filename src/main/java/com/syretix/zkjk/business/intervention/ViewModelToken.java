package com.syretix.zkjk.business.intervention;

import q.h.a.a1;

/**
 * This is the lookup token for InterventionResultViewModel, resolved lazily by the activity.
 */
public final class ViewModelToken extends a1<InterventionResultViewModel> {
}
