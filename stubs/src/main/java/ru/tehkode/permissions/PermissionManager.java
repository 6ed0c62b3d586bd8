// Stand-in for the PermissionsEx manager: groups with their nodes and users with their groups,
// held in memory; worlds are not told apart.
package ru.tehkode.permissions;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.entity.Player;

public class PermissionManager {

    private final Map<String, PermissionGroup> groups = new LinkedHashMap<>();
    private final Map<String, PermissionUser> users = new HashMap<>();

    public void createGroup(String name, String... nodes) {
        groups.put(name, new PermissionGroup(name, nodes));
    }

    public void createUser(String name, String... groupNames) {
        PermissionGroup[] userGroups = new PermissionGroup[groupNames.length];
        for (int i = 0; i < groupNames.length; i++)
            userGroups[i] = groups.get(groupNames[i]);
        users.put(name, new PermissionUser(userGroups));
    }

    public PermissionGroup[] getGroups() {
        return groups.values().toArray(new PermissionGroup[0]);
    }

    /** Null for a user it does not know. */
    public PermissionUser getUser(String name) {
        return users.get(name);
    }

    /**
     * Exact nodes only; PermissionsEx itself also matches wildcards such as build.*.
     */
    public boolean has(Player player, String node) {
        PermissionUser user = getUser(player.getName());
        if (user != null)
            for (PermissionGroup group : user.getGroups())
                if (group.nodes.contains(node))
                    return true;
        return false;
    }
}
