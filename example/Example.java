// Example: plays the host's part with the stand-in server and the PermissionsEx stand-in, loads
// PermissionHelper from its jar, then asks it what a calling plug-in would.
import java.io.File;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

import com.galvovo.PermissionHelper.PermissionHelper;

import ru.tehkode.permissions.PermissionManager;
import ru.tehkode.permissions.bukkit.PermissionsEx;

public class Example {

    public static void main(String[] nodes) throws Exception {
        PluginManager plugins = new Server().getPluginManager();
        // addPlugin only registers PermissionsEx; its constructor creates the static manager that
        // the next line fetches.
        PermissionsEx pex = plugins.addPlugin(new PermissionsEx(), "PermissionsEx");
        PermissionManager manager = PermissionsEx.getPermissionManager();
        manager.createGroup("default", "chat.say");
        manager.createGroup("builder", "build.*");
        manager.createUser("alice", "builder");
        // The path is relative to the working directory, and loadPlugin reads plugin.yml from the
        // jar, so the jar must be built first.
        PermissionHelper helper = (PermissionHelper) plugins.loadPlugin(
                new File("target/PermissionHelper.jar"));
        plugins.enablePlugin(pex);
        // PermissionsEx is already enabled here, so the helper finds it while enabling; the tests
        // show it would also hook PermissionsEx if that were enabled later.
        plugins.enablePlugin(helper);

        System.out.println("supported plug-ins: " + helper.getSupportedPermissionPlugins());
        System.out.println("hooked plug-in: " + helper.getPluginName());
        System.out.println("all groups: " + helper.getAllGroupsString("world"));
        System.out.println("alice's groups: " + helper.getGroupsString("world", "alice"));
        // Each argument is checked as a node for alice: "build.place" is granted through builder's
        // "build.*", while "chat.say" is not, since alice is only in builder.
        for (String node : nodes)
            System.out.println("alice has " + node + ": "
                    + helper.hasPermission("world", new Player("alice"), node));
    }
}
