// Stand-in for the Permissions plug-in: hands out its permission handler.
package com.nijikokun.bukkit.Permissions;

import org.bukkit.plugin.java.JavaPlugin;

import com.nijiko.permissions.PermissionHandler;

public class Permissions extends JavaPlugin {

    private final PermissionHandler handler = new PermissionHandler();

    public PermissionHandler getHandler() {
        return handler;
    }
}
