// Stand-in for one world's bPermissions data: groups with their nodes and users with their
// groups, held in memory.
package de.bananaco.permissions.worlds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.entity.Player;

public class PermissionSet {

    private final Map<String, Set<String>> groups = new LinkedHashMap<>();
    private final Map<String, List<String>> users = new HashMap<>();

    public void addGroup(String group, String... nodes) {
        groups.put(group, Set.of(nodes));
    }

    public void addUser(String player, String... groups) {
        users.put(player, List.of(groups));
    }

    public List<String> getAllCachedGroups() {
        return new ArrayList<>(groups.keySet());
    }

    public List<String> getGroups(String player) {
        return users.getOrDefault(player, List.of());
    }

    public boolean has(Player player, String node) {
        for (String group : getGroups(player.getName()))
            if (groups.getOrDefault(group, Set.of()).contains(node))
                return true;
        return false;
    }
}
