// Stand-in for the bPermissions manager: one permission set per world.
package de.bananaco.permissions.worlds;

import java.util.HashMap;
import java.util.Map;

public class WorldPermissionsManager {

    private final Map<String, PermissionSet> sets = new HashMap<>();

    public PermissionSet createPermissionSet(String world) {
        return sets.computeIfAbsent(world, w -> new PermissionSet());
    }

    /** Null for a world it has no set for. */
    public PermissionSet getPermissionSet(String world) {
        return sets.get(world);
    }
}
