// Stand-in for the PermissionsBukkit plug-in: its groups and its players' groups, held in memory.
// Its nodes reach players as Bukkit permissions, which the host grants.
package com.platymuus.bukkit.permissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class PermissionsPlugin extends JavaPlugin {

    private final Map<String, Group> groups = new LinkedHashMap<>();
    private final Map<String, PlayerInfo> players = new HashMap<>();

    public void addGroup(String name) {
        groups.put(name, new Group(name));
    }

    public void addPlayer(String player, String... groupNames) {
        List<Group> playerGroups = new ArrayList<>();
        for (String name : groupNames)
            playerGroups.add(groups.get(name));
        players.put(player, new PlayerInfo(playerGroups));
    }

    public List<Group> getAllGroups() {
        return new ArrayList<>(groups.values());
    }

    /** Null for a player it does not know. */
    public PlayerInfo getPlayerInfo(String player) {
        return players.get(player);
    }
}
