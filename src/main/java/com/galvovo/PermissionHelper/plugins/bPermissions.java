/*
 * Adapter over a per-world permissions manager fetched statically when the instance is created.
 * Unlike the other adapters, every query, node checks included, first selects the given world's
 * permission set, so the world argument matters here. Groups are already plain names, so the
 * Object and String variants hold the same values. Any exception during a group query yields null.
 */
package com.galvovo.PermissionHelper.plugins;

import com.galvovo.PermissionHelper.PermissionPlugin;

import de.bananaco.permissions.worlds.WorldPermissionsManager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.bukkit.entity.Player;

public class bPermissions extends PermissionPlugin {

    private WorldPermissionsManager wpm = de.bananaco.permissions.Permissions.getWorldPermissionsManager();

    @Override
    public String getPluginName() {
        return "bPermissions";
    }

    @Override
    public List<Object> getAllGroups(String world) {
        try {
            // Lists every group cached in the given world's permission set, copied into a new
            // ArrayList for the caller.
            List<String> groups = wpm.getPermissionSet(world).getAllCachedGroups();
            List<Object> _groups = new ArrayList<Object>();
            for (String group : groups)
                _groups.add(group);
            return _groups;
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public List<String> getAllGroupsString(String world) {
        try {
            // The cast back to String cannot fail because getAllGroups only adds strings; the
            // catch covers a null list.
            List<Object> groups = getAllGroups(world);
            List<String> _groups = new LinkedList<String>();
            for (Object group : groups)
                _groups.add((String) group);
            return _groups;
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public List<Object> getGroups(String world, String player) {
        try {
            // Groups are resolved per world for the named player, so the same player can get
            // different lists in different worlds.
            List<String> groups = wpm.getPermissionSet(world).getGroups(player);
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
        // Unlike the group queries, exceptions here are not caught and reach the caller.
        return wpm.getPermissionSet(world).has(player, node);
    }
}
