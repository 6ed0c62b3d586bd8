// Stand-in for Bukkit's listener marker type.
package org.bukkit.event;

public interface Listener {
}
