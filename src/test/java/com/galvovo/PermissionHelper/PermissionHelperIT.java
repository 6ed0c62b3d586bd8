package com.galvovo.PermissionHelper;

import static org.junit.Assert.*;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Before;
import org.junit.Test;

import com.platymuus.bukkit.permissions.PermissionsPlugin;

import de.bananaco.permissions.worlds.PermissionSet;
import ru.tehkode.permissions.PermissionManager;
import ru.tehkode.permissions.bukkit.PermissionsEx;

/** Runs PermissionHelper as the stand-in server loads it from target/PermissionHelper.jar. */
public class PermissionHelperIT {

    /**
     * Static because the handler that fills it is added once for the class; load() empties it so
     * each test sees only its own messages.
     */
    private static final List<String> logged = new ArrayList<String>();

    static {
        // Attached once to the shared "Minecraft" logger; attaching it in each test would record
        // every message once per earlier test.
        Logger.getLogger("Minecraft").addHandler(new Handler() {
            public void publish(LogRecord record) {
                logged.add(record.getMessage());
            }

            public void flush() {
            }

            public void close() {
            }
        });
    }

    /**
     * Constructing the Server points Bukkit at it, so Bukkit.getPluginManager() returns this
     * test's manager.
     */
    private final PluginManager plugins = new Server().getPluginManager();
    private PermissionHelper helper;

    @Before
    public void load() throws Exception {
        logged.clear();
        // Needs target/PermissionHelper.jar to be built first; loading reads its plugin.yml and
        // calls onLoad, but the helper stays disabled until a test enables it.
        helper = (PermissionHelper) plugins.loadPlugin(new File("target/PermissionHelper.jar"));
    }

    /**
     * Registers the plug-in and enables it at once, so its enable event reaches any listener the
     * helper has registered.
     */
    private void enable(JavaPlugin plugin, String name) {
        plugins.enablePlugin(plugins.addPlugin(plugin, name));
    }

    /**
     * The manager must be fetched after the constructor, which replaces the static one.
     */
    private PermissionManager pex() {
        enable(new PermissionsEx(), "PermissionsEx");
        return PermissionsEx.getPermissionManager();
    }

    @Test
    public void startAndStopAreLogged() {
        pex();
        plugins.enablePlugin(helper);
        plugins.disablePlugin(helper);
        // The hook message comes before the enabled message, and the unhook message before the
        // disabled message; "v1.0" comes from the jar's plugin.yml.
        assertEquals(List.of("[PermissionHelper] hooked into PermissionsEx.",
                "[PermissionHelper] v1.0 is enabled.",
                "[PermissionHelper] unhooked from PermissionsEx.",
                "[PermissionHelper] v1.0 is disabled."), logged);
    }

    @Test
    public void hooksAPluginEnabledLaterAndUnhooksOnlyWhenItIsDisabled() {
        plugins.enablePlugin(helper);
        assertNull(helper.getPluginName());
        assertNull(helper.getPlugin());
        // PermissionsEx is enabled after the helper, so the helper hooks it through the plug-in
        // enable event.
        pex();
        assertEquals("PermissionsEx", helper.getPluginName());
        assertSame(plugins.getPlugin("PermissionsEx"), helper.getPlugin());
        JavaPlugin other = new JavaPlugin() {
        };
        enable(other, "Other");
        // Disabling an unrelated plug-in must leave the hook in place.
        plugins.disablePlugin(other);
        assertEquals("PermissionsEx", helper.getPluginName());
        plugins.disablePlugin(helper.getPlugin());
        assertNull(helper.getPluginName());
        assertTrue(logged.contains("[PermissionHelper] unhooked from PermissionsEx."));
    }

    @Test
    public void loadPermissionPluginNeedsAnInstalledPluginWithAnAdapter() {
        assertFalse(helper.loadPermissionPlugin("PermissionsEx"));
        assertFalse(helper.loadPermissionPlugin("PermissionHelper"));
        PermissionsEx pex = plugins.addPlugin(new PermissionsEx(), "PermissionsEx");
        // Installed but not yet enabled: the call succeeds but hooks nothing, so the name stays
        // null until PermissionsEx is enabled.
        assertTrue(helper.loadPermissionPlugin("PermissionsEx"));
        assertNull(helper.getPluginName());
        plugins.enablePlugin(pex);
        assertTrue(helper.loadPermissionPlugin("PermissionsEx"));
        assertEquals("PermissionsEx", helper.getPluginName());
    }

    @Test
    public void supportedPluginsAreTheAdaptersInTheJar() {
        // Compared as sets, so the order of the adapters is not tested.
        assertEquals(Set.of("Permissions", "PermissionsBukkit", "PermissionsEx", "bPermissions"),
                new HashSet<String>(helper.getSupportedPermissionPlugins()));
    }

    @Test
    public void eachBackendAnswersGroupsAndNodes() {
        plugins.enablePlugin(helper);
        Player alice = new Player("alice");
        assertNull(helper.getAllGroupsString("world"));
        assertNull(helper.getGroupsString("world", "alice"));

        com.nijikokun.bukkit.Permissions.Permissions permissions =
                new com.nijikokun.bukkit.Permissions.Permissions();
        permissions.getHandler().addGroup("world", "admin", "kick");
        permissions.getHandler().addUser("world", "alice", "admin");
        enable(permissions, "Permissions");
        // With Permissions hooked, the list of all groups is null, while per-player lists work; a
        // world with no entries gives an empty list, not null.
        assertNull(helper.getAllGroups("world"));
        assertEquals(List.of("admin"), helper.getGroupsString("world", "alice"));
        assertEquals(List.of(), helper.getGroupsString("nether", "alice"));
        assertTrue(helper.hasPermission("world", alice, "kick"));

        PermissionsPlugin bukkit = new PermissionsPlugin();
        bukkit.addGroup("admin");
        bukkit.addGroup("user");
        bukkit.addPlayer("alice", "user");
        enable(bukkit, "PermissionsBukkit");
        assertEquals(List.of("admin", "user"), helper.getAllGroupsString("world"));
        assertEquals(List.of("user"), helper.getGroupsString("world", "alice"));
        // Enabling PermissionsBukkit takes over the hook; its nodes are checked as the player's
        // Bukkit permissions, so plain alice lacks "kick" and a player granted "kick" has it.
        assertFalse(helper.hasPermission("world", alice, "kick"));
        assertTrue(helper.hasPermission("world", new Player("alice", "kick"), "kick"));

        PermissionManager manager = pex();
        manager.createGroup("admin", "kick");
        manager.createGroup("user");
        manager.createUser("alice", "admin");
        assertEquals(List.of("admin", "user"), helper.getAllGroupsString("world"));
        assertEquals(List.of("admin"), helper.getGroupsString("world", "alice"));
        assertTrue(helper.hasPermission("world", alice, "kick"));

        enable(new de.bananaco.permissions.Permissions(), "bPermissions");
        PermissionSet set = de.bananaco.permissions.Permissions.getWorldPermissionsManager()
                .createPermissionSet("world");
        set.addGroup("user");
        set.addGroup("admin", "kick");
        set.addUser("alice", "admin");
        // bPermissions lists groups in the order they were added to the world's set: user, then
        // admin.
        assertEquals(List.of("user", "admin"), helper.getAllGroupsString("world"));
        assertEquals(List.of("admin"), helper.getGroupsString("world", "alice"));
        assertTrue(helper.hasPermission("world", alice, "kick"));
    }

    @Test
    public void hasPermissionTriesTheNodeThenStarThenEachPrefixWildcard() {
        plugins.enablePlugin(helper);
        Player alice = new Player("alice", "build.*");
        // With no backend, the player's own Bukkit permissions decide: "build.place.stone" tries
        // itself, then "*", then "build.*", which matches; "build" has no shorter prefix, so
        // "build.*" never applies.
        assertTrue(helper.hasPermission("world", alice, "build.place.stone"));
        assertFalse(helper.hasPermission("world", alice, "build"));

        PermissionManager manager = pex();
        manager.createGroup("admin", "*");
        manager.createGroup("mod", "chat.mute.*", "kick");
        manager.createUser("bob", "mod");
        manager.createUser("carol", "admin");
        Player bob = new Player("bob");
        assertTrue(helper.hasPermission("world", bob, "kick"));
        assertTrue(helper.hasPermission("world", bob, "chat.mute.all"));
        // "chat.say" tries "chat.say", "*" and "chat.*"; bob's group holds none of these.
        assertFalse(helper.hasPermission("world", bob, "chat.say"));
        // Once PermissionsEx is hooked, alice's Bukkit "build.*" no longer counts, because she is
        // no PermissionsEx user.
        assertFalse(helper.hasPermission("world", alice, "build.place"));
        assertTrue(helper.hasPermission("world", new Player("carol"), "any.node"));

        PermissionPlugin adapter = new com.galvovo.PermissionHelper.plugins.PermissionsEx();
        assertTrue(adapter.hasPermission("world", bob, "chat.mute.all"));
        assertFalse(adapter.hasPermission("world", bob, "chat.say"));
    }

    @Test
    public void unknownPlayerOrWorldGivesNoGroups() {
        plugins.enablePlugin(helper);
        PermissionsPlugin bukkit = new PermissionsPlugin();
        enable(bukkit, "PermissionsBukkit");
        // PermissionsBukkit gives no PlayerInfo for an unknown player, so the player's group list
        // is null.
        assertNull(helper.getGroupsString("world", "nobody"));

        enable(new de.bananaco.permissions.Permissions(), "bPermissions");
        assertNull(helper.getAllGroupsString("nether"));
        assertNull(helper.getGroupsString("nether", "alice"));
        // bPermissions has no set for "nether", so both group queries give null and the node check
        // throws NullPointerException.
        assertThrows(NullPointerException.class,
                () -> helper.hasPermission("nether", new Player("alice"), "kick"));
    }
}
