// Stand-in for the Permissions plug-in's handler: per world, groups with their nodes and users
// with their groups, held in memory.
package com.nijiko.permissions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PermissionHandler {

    private final Map<String, Map<String, Set<String>>> groups = new HashMap<>();
    private final Map<String, Map<String, List<String>>> users = new HashMap<>();

    public void addGroup(String world, String group, String... nodes) {
        groups.computeIfAbsent(world, w -> new HashMap<>()).put(group, Set.of(nodes));
    }

    public void addUser(String world, String player, String... groups) {
        users.computeIfAbsent(world, w -> new HashMap<>()).put(player, List.of(groups));
    }

    public String[] getGroups(String world, String player) {
        return users.getOrDefault(world, Map.of()).getOrDefault(player, List.of())
                .toArray(new String[0]);
    }

    public boolean has(String world, String player, String node) {
        for (String group : getGroups(world, player))
            if (groups.getOrDefault(world, Map.of()).getOrDefault(group, Set.of())
                    .contains(node))
                return true;
        return false;
    }
}
