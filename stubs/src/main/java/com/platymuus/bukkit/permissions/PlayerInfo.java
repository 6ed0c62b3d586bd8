// Stand-in for what PermissionsBukkit knows of one player: its groups.
package com.platymuus.bukkit.permissions;

import java.util.List;

public class PlayerInfo {

    private final List<Group> groups;

    public PlayerInfo(List<Group> groups) {
        this.groups = groups;
    }

    public List<Group> getGroups() {
        return groups;
    }
}
