// Stand-in for the PermissionsEx plug-in: each one made becomes the one whose manager is handed out.
package ru.tehkode.permissions.bukkit;

import org.bukkit.plugin.java.JavaPlugin;

import ru.tehkode.permissions.PermissionManager;

public class PermissionsEx extends JavaPlugin {

    private static PermissionManager manager;

    public PermissionsEx() {
        manager = new PermissionManager();
    }

    public static PermissionManager getPermissionManager() {
        return manager;
    }
}
