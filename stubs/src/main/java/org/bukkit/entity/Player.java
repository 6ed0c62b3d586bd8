// Stand-in for Bukkit's player: a name and the permission nodes that the host grants it.
package org.bukkit.entity;

import java.util.Set;

public class Player {

    private final String name;
    private final Set<String> permissions;

    public Player(String name, String... permissions) {
        this.name = name;
        this.permissions = Set.of(permissions);
    }

    public String getName() {
        return name;
    }

    /**
     * Only nodes given here count; Bukkit also applies permission defaults.
     */
    public boolean hasPermission(String node) {
        return permissions.contains(node);
    }
}
