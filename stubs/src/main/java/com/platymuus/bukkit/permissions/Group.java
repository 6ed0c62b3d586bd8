// Stand-in for a PermissionsBukkit group.
package com.platymuus.bukkit.permissions;

public class Group {

    private final String name;

    public Group(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
