// Stand-in for a PermissionsEx user: its groups.
package ru.tehkode.permissions;

public class PermissionUser {

    private final PermissionGroup[] groups;

    PermissionUser(PermissionGroup[] groups) {
        this.groups = groups;
    }

    public PermissionGroup[] getGroups() {
        return groups;
    }
}
