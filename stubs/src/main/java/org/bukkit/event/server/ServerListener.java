// Stand-in for Bukkit's server listener: plug-ins override the events they want.
package org.bukkit.event.server;

import org.bukkit.event.Listener;

public class ServerListener implements Listener {

    public void onPluginEnable(PluginEnableEvent event) {
    }

    public void onPluginDisable(PluginDisableEvent event) {
    }
}
