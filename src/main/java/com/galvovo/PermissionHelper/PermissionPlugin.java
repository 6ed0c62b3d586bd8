/*
 * Base for adapters that expose one permission plugin's groups and node checks through a common
 * interface. Subclasses supply the plugin name and the raw lookups. The name is also used to find
 * the backing Bukkit plugin, which isLoadable requires to be present and enabled. hasPermission
 * layers the same wildcard search as PermissionHelper on top of hasNode.
 */
package com.galvovo.PermissionHelper;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public abstract class PermissionPlugin {

    public abstract String getPluginName();

    public abstract List<Object> getAllGroups(String world);

    public abstract List<String> getAllGroupsString(String world);

    public abstract List<Object> getGroups(String world, String player);

    public abstract List<String> getGroupsString(String world, String player);

    public abstract boolean hasNode(String world, Player player, String node);

    /**
     * Checks the node, then *, then each prefix.* in order of increasing length, returning at the
     * first match.
     */
    public boolean hasPermission(String world, Player player, String node) {
        if (hasNode(world, player, node))
            return true;
        if (hasNode(world, player, "*"))
            return true;
        for (int y = 0; y < node.length(); y++)
            if (node.charAt(y) == '.'
                    && hasNode(world, player, node.substring(0, y) + ".*"))
                return true;
        return false;
    }

    public Plugin getPlugin() {
        return Bukkit.getPluginManager().getPlugin(getPluginName());
    }

    /**
     * Check to see if plugin is loadable (Ex: is loaded and enabled)
     *
     * @return <code>true</code> if plugin is loadable otherwise <code>false</code>
     */
    public boolean isLoadable() {
        return getPlugin() != null && getPlugin().isEnabled();
    }
}
