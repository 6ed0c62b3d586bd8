// Stand-in for Bukkit's plug-in type: what the host and other plug-ins see of a plug-in.
package org.bukkit.plugin;

public interface Plugin {

    PluginDescriptionFile getDescription();

    boolean isEnabled();

    void setEnabled(boolean enabled);

    void onLoad();

    void onEnable();

    void onDisable();
}
