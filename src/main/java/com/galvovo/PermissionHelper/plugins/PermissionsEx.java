/*
 * Adapter over the PermissionsEx manager, which is fetched through its static accessor when the
 * instance is created. Group lists are built by copying the manager's group arrays into lists, and
 * the String variants take each group's name. The world argument is not passed to any of these
 * calls. Each group query swallows exceptions and returns null, and the String variants also
 * return null when the raw lookup did.
 */
package com.galvovo.PermissionHelper.plugins;

import com.galvovo.PermissionHelper.PermissionPlugin;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.bukkit.entity.Player;

import ru.tehkode.permissions.PermissionGroup;
import ru.tehkode.permissions.PermissionManager;

public class PermissionsEx extends PermissionPlugin {

    /**
     * Fetched once per adapter instance; every query reuses this manager.
     */
    private PermissionManager pm = ru.tehkode.permissions.bukkit.PermissionsEx.getPermissionManager();

    @Override
    public String getPluginName() {
        return "PermissionsEx";
    }

    @Override
    public List<Object> getAllGroups(String world) {
        try {
            // Covers all groups the manager knows, copied element by element into a new ArrayList.
            PermissionGroup[] groups = pm.getGroups();
            List<Object> _groups = new ArrayList<Object>();
            for (PermissionGroup group : groups)
                _groups.add(group);
            return _groups;
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public List<String> getAllGroupsString(String world) {
        try {
            List<Object> groups = getAllGroups(world);
            List<String> _groups = new LinkedList<String>();
            for (Object group : groups)
                _groups.add(((PermissionGroup) group).getName());
            return _groups;
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public List<Object> getGroups(String world, String player) {
        try {
            // The user is looked up by name; any exception while fetching the user or its groups,
            // including a null group array in the loop, ends in null.
            PermissionGroup[] groups = pm.getUser(player).getGroups();
            List<Object> _groups = new ArrayList<Object>();
            for (PermissionGroup group : groups)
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
                _groups.add(((PermissionGroup) group).getName());
            return _groups;
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public boolean hasNode(String world, Player player, String node) {
        // The node check passes the Player itself and ignores world.
        return pm.has(player, node);
    }
}
