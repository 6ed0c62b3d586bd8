// Stand-in for a PermissionsEx group: a name and its nodes.
package ru.tehkode.permissions;

import java.util.Set;

public class PermissionGroup {

    private final String name;
    final Set<String> nodes;

    PermissionGroup(String name, String... nodes) {
        this.name = name;
        this.nodes = Set.of(nodes);
    }

    public String getName() {
        return name;
    }
}
