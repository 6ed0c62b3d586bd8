// Stand-in for Bukkit's event base, with the event types and priority that plug-ins register for.
package org.bukkit.event;

public abstract class Event {

    public enum Type {
        PLUGIN_ENABLE, PLUGIN_DISABLE
    }

    /**
     * Bukkit also has Lowest to Highest.
     */
    public enum Priority {
        Monitor
    }
}
