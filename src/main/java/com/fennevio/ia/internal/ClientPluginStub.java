/*
 * Pairs a plugin id and its ClientPlugin with a ClientPluginInfo that is attached later through
 * setInfo. Until then describe falls back to the id, getStatus reports UNKNOWN and isReady is
 * false.
 */
package com.fennevio.ia.internal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ClientPluginStub {
	
	private static final Logger logger = LoggerFactory.getLogger(ClientPluginStub.class);
	
    private String pluginId;
    private ClientPluginInfo info;
	private ClientPlugin base;

	public final String getPluginId() {
        return pluginId;
    }
    
    public final void setInfo(ClientPluginInfo info) {
		this.info = info;
	}

	public ClientPluginStub(String pluginId, ClientPlugin base) {
        this.pluginId = pluginId;
        this.base = base;
    }

    public final ClientPlugin getBase() {
		return base;
	}

	public final String describe() {
        return info != null ? info.getName() : "id=" + pluginId;
    }

    public final boolean isReady() {
        // A stub is ready only when all three hold: info is set, the base is non-null and the
        // state reads READY in any letter case.
        return info != null && base != null && info.getState().equalsIgnoreCase("READY");
    }

    /**
     * Returns the plugin's type, not a state; PluginManager.findPlugin compares it with the
     * requested script type.
     */
    public final String getStatus() {
        return info != null ? info.getType() : "UNKNOWN";
    }
}
