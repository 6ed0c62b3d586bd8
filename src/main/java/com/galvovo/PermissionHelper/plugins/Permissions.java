/*
 * Adapter that reads groups and node checks from the handler of the plugin registered as
 * Permissions. The handler is fetched when the instance is created, so construction throws if that
 * plugin is absent or of another type, and PermissionHelper.loadPermissionPlugin treats that as
 * unsupported. Group lookups take a world and a player name, and any exception makes them return
 * null.
 */
package com.galvovo.PermissionHelper.plugins;

import com.nijiko.permissions.PermissionHandler;
import com.galvovo.PermissionHelper.PermissionPlugin;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.bukkit.entity.Player;

public class Permissions extends PermissionPlugin {

    private PermissionHandler ph = ((com.nijikokun.bukkit.Permissions.Permissions) getPlugin())
            .getHandler();

    @Override
    public String getPluginName() {
        return "Permissions";
    }

    @Override
    public List<Object> getAllGroups(String world) {
        return null;
    }

    @Override
    public List<String> getAllGroupsString(String world) {
        return null;
    }

    @Override
    public List<Object> getGroups(String world, String player) {
        try {
            String[] groups = ph.getGroups(world, player);
            List<Object> _groups = new ArrayList<Object>();
            for (String group : groups)
                _groups.add(group);
            return _groups;
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public List<String> getGroupsString(String world, String player) {
        try {
            // A null from getGroups makes the loop throw, and that exception is caught here, so
            // null propagates instead of an empty list.
            List<Object> groups = getGroups(world, player);
            List<String> _groups = new LinkedList<String>();
            for (Object group : groups)
                _groups.add((String) group);
            return _groups;
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public boolean hasNode(String world, Player player, String node) {
        // Passes the player's name, not the Player object, to the handler.
        return ph.has(world, player.getName(), node);
    }
}
