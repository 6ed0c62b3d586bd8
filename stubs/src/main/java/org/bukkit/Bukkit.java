// Stand-in for Bukkit's static entry point: hands out the running stand-in server's plug-in manager.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public final class Bukkit {

    private static Server server;

    /**
     * Replaces any earlier server; Bukkit throws on a second.
     */
    static void setServer(Server server) {
        Bukkit.server = server;
    }

    public static PluginManager getPluginManager() {
        return server.getPluginManager();
    }
}
