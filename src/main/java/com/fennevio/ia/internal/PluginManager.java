/*
 * Keeps an ordered list of plugin stubs and drives their lifecycle. registerPlugin wraps each
 * ClientPlugin, copies its name, description and type into a ClientPluginInfo, and marks it READY
 * when a base is present. initialize and terminate then walk the list in registration order and
 * call each plugin's base. findPlugin returns the first ready stub whose type matches the
 * requested one. A failure in one plugin is logged or recorded and never stops the work on the
 * other plugins.
 */
package com.fennevio.ia.internal;

import com.fennevio.ia.service.beans.EventListener;
import com.fennevio.ia.service.beans.Parameter;

import java.util.List;
import java.util.Vector;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *  Plugin manager
 */
public class PluginManager {
    private static final Logger logger = LoggerFactory.getLogger(PluginManager.class);
    // Registered plugins
    private Vector<ClientPluginStub> plugins = new Vector<ClientPluginStub>();

    private Vector<ClientPluginStub> activePlugins = new Vector<ClientPluginStub>();

    private Vector<ClientPluginStub> allPlugins = new Vector<ClientPluginStub>();

    // List of all plugins that failed and could not be registered
    private Vector<String> failedRegistrations = new Vector<String>();

    /**
     * Returns the live list itself, not a copy, so any change the caller makes reaches this
     * manager.
     */
    public final List<ClientPluginStub> getActivePlugins() {
        return activePlugins;
    }

    /**
     * Find the Plugin that has registered to provide services for the requested Script Type
     *
     * @param scriptType
     * @return ClientPluginStub object
     * @throws UnsupportedTypeException
     */
    public final ClientPluginStub findPlugin(String scriptType) throws UnsupportedTypeException {
        if (logger.isDebugEnabled()) {
            logger.debug("--> Input Param type = " + scriptType);
        }

        // Scans in registration order, so when two ready plugins share a type, the one registered
        // first wins.
        for (int i = 0; i < plugins.size(); i++) {
            ClientPluginStub currentPlugin = plugins.get(i);
            // Stubs that are not ready, such as those registered with a null base, are skipped,
            // and the search goes on.
            if (currentPlugin != null && currentPlugin.isReady()) {
                // getStatus returns the plugin type, and the match ignores letter case; a null
                // scriptType never matches, so it ends in the exception below.
                if (currentPlugin.getStatus().equalsIgnoreCase(scriptType)) {
                    if (logger.isDebugEnabled()) {
                        logger.debug("<-- Output Plugin = " + currentPlugin.describe());
                    }
                    return currentPlugin;
                }

                if (logger.isDebugEnabled()) {
                    logger.debug("Skipping unsupported plugin " + currentPlugin.describe());
                }
            } else {
                if (logger.isDebugEnabled()) {
                    logger.debug("Skipping invalid plugin " + (currentPlugin != null ? currentPlugin.describe() : "null"));
                }
            }
        }

        if (logger.isDebugEnabled()) {
            logger.debug("<-- Output Plugin NOT FOUND");
        }

        // Reached when no ready plugin matched, including when no plugins are registered at all.
        throw new UnsupportedTypeException("Script Type '" + scriptType + "' is not supported!");
    }

    /**
     * Register the plugin proxy.
     *
     */
    public final boolean registerPlugin(String pluginId, ClientPlugin base) {

        try {
            ClientPluginStub plugin = new ClientPluginStub(pluginId, base);

            if (logger.isDebugEnabled()) {
                logger.debug("--> Input Param plugin = " + plugin.describe());
            }

            ClientPluginInfo pluginInfo = new ClientPluginInfo();

            // With a null base the info stays empty and is not READY, yet the stub is still added
            // below and the call returns true.
            if (plugin.getBase() != null) {
                pluginInfo.setName(plugin.getBase().getName());
                pluginInfo.setDescription(plugin.getBase().getDescription());
                pluginInfo.setType(plugin.getBase().getType());

                // These results are discarded, but an exception from any of them aborts
                // registration through the catch below.
                plugin.getBase().getConfiguration();
                plugin.getBase().getSavedConfiguration();
                plugin.getBase().getVersion();

                pluginInfo.setState("READY");
            }

            if (logger.isDebugEnabled()) {
                logger.debug("<-- returned ClientPluginInfo");
            }

            logger.info("COE Plugin '" + pluginInfo.getName() + "' (" + pluginId + ") " + pluginInfo.getOwnerName() + " [" + pluginInfo.getType() + "] is " + pluginInfo.getState());
            plugin.setInfo(pluginInfo);

            // Ids are not checked for duplicates, so registering the same id twice adds two stubs.
            plugins.addElement(plugin);

            return true;
        } catch (Throwable e) {
            logger.error("Failed to register " + pluginId + ": " + e.getMessage());
            logger.debug(e.getMessage(), e);
            failedRegistrations.addElement(pluginId);
            return false;
        }
    }

    /**
     * Terminate the plugins.
     *
     * @return the number of registered plugins.
     * @throws PluginException
     */

    public final int terminate() throws PluginException {
        if (logger.isDebugEnabled()) {
            logger.debug("-->");
        }

        // Try to terminate plugins if any
        int np;
        // Plugins are terminated in registration order; a failure in one is logged as a warning
        // and the loop moves on to the next.
        for (np = 0; np < plugins.size(); np++) {
            try {
                ClientPluginStub plugin = plugins.get(np);
                logger.debug("Terminate plugin " + plugin.getPluginId() + "...");
                plugin.getBase().terminate();
            } catch (Throwable e) {
                if (logger.isWarnEnabled()) {
                    logger.warn("Plugin termination failed", e);
                }
            }
        }

        if (logger.isDebugEnabled()) {
            logger.debug("<-- Output Param nPlugins = " + np);
        }
        // After the loop, np equals the number of registered stubs, whether or not each
        // termination succeeded.
        return np;
    }

    public PluginManager() {
        if (logger.isDebugEnabled()) {
            logger.debug("-->");
        }

        if (logger.isDebugEnabled()) {
            logger.debug("--<");
        }
    }

    /**
     * Initialize the plugins.
     *
     * @param sPlatformClass The platform runtime.
     * @param aPlatformAccessParams  The platform access parameters.
     * @param aPlatformRunParams The platform runtime parameters.
     * @param eventListener For event notification purpose.
     * @return the number of registered plugins.
     * @throws PluginException If any error occur.
     */
    public final int initialize(
            String sPlatformClass,
            Parameter[] aPlatformAccessParams,
            Parameter[] aPlatformRunParams,
            EventListener eventListener)
            throws PluginException {

        logger.debug("-->");
        if (logger.isDebugEnabled()) {
            logger.debug("Input Param platformClass = " + sPlatformClass);
            logger.debug("Input Param accessParams = " + ParameterUtils.putString(aPlatformAccessParams));
            logger.debug("Input Param runtimeParams = " + ParameterUtils.putString(aPlatformRunParams));
        }

        int np;
        // Every registered plugin receives the same parameter arrays and listener; a failure is
        // logged as a warning and does not stop the others.
        for (np = 0; np < plugins.size(); np++) {
            try {
                ClientPluginStub plugin = plugins.get(np);
                logger.debug("Initialize plugin " + plugin.getPluginId() + "...");
                plugin.getBase().initialize(aPlatformAccessParams, aPlatformRunParams, eventListener);
            } catch (Throwable e) {
                if (logger.isWarnEnabled()) {
                    logger.warn("Plugin initialization failed", e);
                }
            }
        }

        if (logger.isDebugEnabled()) {
            logger.debug("<-- Output Param nPlugins = " + np);
        }

        // Counts all registered stubs, not only those that initialized without error.
        return np;
    }

    /**
     * Also returns the live list rather than a copy.
     */
    public final List<ClientPluginStub> getAllPlugins() {
        return allPlugins;
    }
}
