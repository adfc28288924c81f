/*
 * Type token for HealthToolAdapter, under which ToolKodeinBinder binds.
 */
package com.syretix.zkjk.business.healthTool;

import org.kodein.di.TypeReference;

public final class ToolAdapterTypeToken extends TypeReference<HealthToolAdapter> {
}
