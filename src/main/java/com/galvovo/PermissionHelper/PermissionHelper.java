/*
 * Bridges Bukkit code to whichever supported permission plugin is running, keeping at most one
 * hooked PermissionPlugin adapter in the plugin field. On enable it tries every installed plugin,
 * then each plugin enabled later, building the adapter's class name from the plugin's name. When
 * the plugin backing the hook is disabled, the hook is cleared. While nothing is hooked, the group
 * queries return null and permission checks fall back to Bukkit's own Player.hasPermission. Each
 * successful hook replaces the previous one, so the last loadable plugin tried wins.
 */
package com.galvovo.PermissionHelper;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.server.PluginDisableEvent;
import org.bukkit.event.server.PluginEnableEvent;
import org.bukkit.event.server.ServerListener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class PermissionHelper extends JavaPlugin {

    static Logger log = Logger.getLogger("Minecraft");
    /**
     * The single active adapter, where null means no permission plugin is hooked; it is shared by
     * both listeners, onDisable and every query method.
     */
    private PermissionPlugin plugin;

    @Override
    public void onEnable() {
        // Catches plugins enabled before this one, since the PLUGIN_ENABLE listener below only
        // sees plugins enabled later.
        Plugin[] plugins = Bukkit.getPluginManager().getPlugins();
        for (Plugin plugin : plugins)
            loadPermissionPlugin(plugin.getDescription().getName());
        getServer().getPluginManager().registerEvent(Event.Type.PLUGIN_ENABLE,
                new ServerListener() {
                    @Override
                    public void onPluginEnable(PluginEnableEvent event) {
                        loadPermissionPlugin(event.getPlugin().getDescription().getName());
                    }
                }, Event.Priority.Monitor, this);
        getServer().getPluginManager().registerEvent(Event.Type.PLUGIN_DISABLE,
                new ServerListener() {
                    @Override
                    public void onPluginDisable(PluginDisableEvent event) {
                        // Only the disabling of the plugin behind the current hook clears it;
                        // other plugins disabling leave the hook in place.
                        if (plugin != null
                                && plugin.getPluginName().equals(
                                event.getPlugin().getDescription().getName())) {
                            log("unhooked from " + plugin.getPluginName() + ".");
                            plugin = null;
                        }
                    }
                }, Event.Priority.Monitor, this);
        log("v" + getDescription().getVersion() + " is enabled.");
    }

    @Override
    public void onDisable() {
        if (plugin != null)
            log("unhooked from " + plugin.getPluginName() + ".");
        plugin = null;
        log("v" + getDescription().getVersion() + " is disabled.");
    }

    @Override
    public void onLoad() {
    }

    private void log(String string) {
        log.info("[" + this.getDescription().getName() + "] " + string);
    }

    /**
     * Reads this plugin's own jar and returns the simple class names under the plugins package, so
     * the entry com/galvovo/PermissionHelper/plugins/PermissionsEx.class yields PermissionsEx. On
     * any read failure it logs and returns whatever was collected so far.
     */
    public List<String> getSupportedPermissionPlugins() {
        List<String> plugins = new ArrayList<String>();
        try (FileInputStream fis = new FileInputStream(getFile().getAbsolutePath());
                JarInputStream jis = new JarInputStream(fis)) {
            JarEntry je;
            while ((je = jis.getNextJarEntry()) != null)
                if (je.getName().startsWith(
                        "com/galvovo/PermissionHelper/plugins/")
                        && je.getName().endsWith(".class"))
                    plugins.add(je.getName().substring(je.getName().lastIndexOf("/") + 1,
                            je.getName().lastIndexOf(".")));
        } catch (Exception e) {
            log("failed to find supported plugins!");
        }
        return plugins;
    }

    /**
     * Attempts to load given permission plugin and hooks into it if it is
     * loadable
     *
     * @return <code>true</code> = plugin name is an installed plugin with a
     * supported permission plugin class, otherwise <code>false</code>
     */
    public boolean loadPermissionPlugin(String plugin) {
        // The plugin name doubles as the adapter class name, so only an exact match such as
        // PermissionsEx finds com.galvovo.PermissionHelper.plugins.PermissionsEx. A missing class,
        // a failed cast or an exception thrown while the adapter's fields are initialised lands in
        // the catch and gives false.
        if (Bukkit.getPluginManager().getPlugin(plugin) == null)
            return false;
        try {
            PermissionPlugin pp = (PermissionPlugin) Class.forName(
                    "com.galvovo.PermissionHelper.plugins." + plugin).newInstance();
            // A supported plugin that is not enabled still reports true, but the current hook is
            // left unchanged.
            if (!pp.isLoadable())
                return true;
            this.plugin = pp;
            log("hooked into " + plugin + ".");
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public String getPluginName() {
        return plugin == null ? null : plugin.getPluginName();
    }

    public List<Object> getAllGroups(String world) {
        return plugin == null ? null : plugin.getAllGroups(world);
    }

    public List<String> getAllGroupsString(String world) {
        return plugin == null ? null : plugin.getAllGroupsString(world);
    }

    public List<Object> getGroups(String world, String player) {
        return plugin == null ? null : plugin.getGroups(world, player);
    }

    public List<String> getGroupsString(String world, String player) {
        return plugin == null ? null : plugin.getGroupsString(world, player);
    }

    /**
     * Without a hook, this falls back to Bukkit's Player.hasPermission.
     */
    private boolean hasNode(String world, Player player, String node) {
        return plugin == null ? player.hasPermission(node) : plugin.hasNode(world, player, node);
    }

    /**
     * Tries the exact node, then the global wildcard, then each dot-prefix wildcard from shortest
     * to longest. For a.b.c it checks a.b.c, *, a.* and a.b.*, and stops at the first hit.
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

    /**
     * Returns null when nothing is hooked; otherwise it looks the plugin up again by the adapter's
     * name.
     */
    public Plugin getPlugin() {
        return plugin == null ? null : Bukkit.getPluginManager()
                .getPlugin(getPluginName());
    }
}
