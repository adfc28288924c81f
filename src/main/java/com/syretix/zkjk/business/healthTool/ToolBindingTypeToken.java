/*
 * Type token for HealthToolAdapter, given as the Provider's created type.
 */
package com.syretix.zkjk.business.healthTool;

import org.kodein.di.TypeReference;

public final class ToolBindingTypeToken extends TypeReference<HealthToolAdapter> {
}
