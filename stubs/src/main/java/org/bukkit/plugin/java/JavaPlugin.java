// Stand-in for Bukkit's plug-in base class: the host hands it its description, server and jar.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {

    private Server server;
    private PluginDescriptionFile description;
    private File file;
    private boolean enabled;

    public final void initialize(Server server, PluginDescriptionFile description, File file) {
        this.server = server;
        this.description = description;
        this.file = file;
    }

    public Server getServer() {
        return server;
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    protected File getFile() {
        return file;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Only sets the flag; Bukkit's also runs onEnable or onDisable.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void onLoad() {
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
