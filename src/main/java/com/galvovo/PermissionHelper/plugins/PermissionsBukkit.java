/*
 * Adapter over the plugin registered as PermissionsBukkit, cast when the instance is created, so
 * construction fails if that plugin is missing or of another class. Group queries ignore the world
 * argument because the backing calls take no world. Group objects are returned as they are, and
 * the String variants map them to their names. Any exception inside a group query yields null
 * instead.
 */
package com.galvovo.PermissionHelper.plugins;

import com.platymuus.bukkit.permissions.Group;
import com.platymuus.bukkit.permissions.PermissionsPlugin;
import com.galvovo.PermissionHelper.PermissionPlugin;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.bukkit.entity.Player;

public class PermissionsBukkit extends PermissionPlugin {

    private PermissionsPlugin pp = (PermissionsPlugin) getPlugin();

    @Override
    public String getPluginName() {
        return "PermissionsBukkit";
    }

    @Override
    public List<Object> getAllGroups(String world) {
        try {
            List<Group> groups = pp.getAllGroups();
            List<Object> _groups = new ArrayList<Object>();
            for (Group info : groups)
                _groups.add(info);
            return _groups;
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public List<String> getAllGroupsString(String world) {
        try {
            // Relies on getAllGroups holding only Group objects; if it returned null, the loop
            // throws and this method returns null too.
            List<Object> groups = getAllGroups(world);
            List<String> _groups = new LinkedList<String>();
            for (Object info : groups)
                _groups.add(((Group) info).getName());
            return _groups;
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public List<Object> getGroups(String world, String player) {
        try {
            // Looks the player up by name; an exception from this lookup or from reading its
            // groups is caught and turned into null.
            List<Group> groups = pp.getPlayerInfo(player).getGroups();
            List<Object> _groups = new ArrayList<Object>();
            for (Group info : groups)
                _groups.add(info);
            return _groups;
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public List<String> getGroupsString(String world, String player) {
        try {
            // A null from getGroups makes the loop throw, so this also returns null rather than an
            // empty list.
            List<Object> groups = getGroups(world, player);
            List<String> _groups = new LinkedList<String>();
            for (Object info : groups)
                _groups.add(((Group) info).getName());
            return _groups;
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public boolean hasNode(String world, Player player, String node) {
        // Node checks use Bukkit's Player.hasPermission directly and ignore world.
        return player.hasPermission(node);
    }
}
