// Stand-in for the bPermissions plug-in: each one made becomes the one whose manager is handed out.
package de.bananaco.permissions;

import org.bukkit.plugin.java.JavaPlugin;

import de.bananaco.permissions.worlds.WorldPermissionsManager;

public class Permissions extends JavaPlugin {

    private static WorldPermissionsManager manager;

    public Permissions() {
        manager = new WorldPermissionsManager();
    }

    public static WorldPermissionsManager getWorldPermissionsManager() {
        return manager;
    }
}
