// Stand-in for Bukkit's plug-in manager (the host's part): loads a plug-in from its jar by the
// plugin.yml inside it, takes plug-ins already made, enables and disables them and sends the
// plug-in enable and disable events to the listeners registered for them.
package org.bukkit.plugin;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.jar.JarFile;

import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.Listener;
import org.bukkit.event.server.PluginDisableEvent;
import org.bukkit.event.server.PluginEnableEvent;
import org.bukkit.event.server.ServerListener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

    private record Registration(Event.Type type, Listener listener, Plugin plugin) {
    }

    private final Server server;
    private final Map<String, Plugin> plugins = new LinkedHashMap<>();
    private final List<Registration> registrations = new ArrayList<>();

    public PluginManager(Server server) {
        this.server = server;
    }

    /** Reads name, version and main from the flat plugin.yml in the jar and creates main. */
    public Plugin loadPlugin(File jar) throws Exception {
        Properties yml = new Properties();
        try (JarFile file = new JarFile(jar)) {
            yml.load(file.getInputStream(file.getEntry("plugin.yml")));
        }
        ClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() },
                getClass().getClassLoader());
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(yml.getProperty("main"))
                .getDeclaredConstructor().newInstance();
        plugin.initialize(server, new PluginDescriptionFile(yml.getProperty("name"),
                yml.getProperty("version")), jar);
        plugins.put(plugin.getDescription().getName(), plugin);
        plugin.onLoad();
        return plugin;
    }

    /** Takes a plug-in already made, under the given name; it has no plugin.yml, so no version. */
    public <T extends JavaPlugin> T addPlugin(T plugin, String name) {
        plugin.initialize(server, new PluginDescriptionFile(name, null), null);
        plugins.put(name, plugin);
        return plugin;
    }

    public Plugin[] getPlugins() {
        return plugins.values().toArray(new Plugin[0]);
    }

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    /**
     * Priority is ignored here; Bukkit orders listeners by it.
     */
    public void registerEvent(Event.Type type, Listener listener, Event.Priority priority,
            Plugin plugin) {
        registrations.add(new Registration(type, listener, plugin));
    }

    /**
     * No isEnabled check, unlike Bukkit, which skips a plug-in already enabled.
     */
    public void enablePlugin(Plugin plugin) {
        plugin.setEnabled(true);
        plugin.onEnable();
        for (Registration registration : registrations)
            if (registration.type() == Event.Type.PLUGIN_ENABLE)
                ((ServerListener) registration.listener())
                        .onPluginEnable(new PluginEnableEvent(plugin));
    }

    /**
     * Bukkit likewise skips a plug-in already disabled; this stub does not.
     */
    public void disablePlugin(Plugin plugin) {
        plugin.onDisable();
        plugin.setEnabled(false);
        for (Registration registration : registrations)
            if (registration.type() == Event.Type.PLUGIN_DISABLE)
                ((ServerListener) registration.listener())
                        .onPluginDisable(new PluginDisableEvent(plugin));
        registrations.removeIf(registration -> registration.plugin() == plugin);
    }
}
