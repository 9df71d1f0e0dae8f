// Stand-in for the Bukkit server API: a world's time, weather and PvP flag; each change is printed.
package org.bukkit;

public class World {
    private final Server server;
    private final String name;
    private long time;
    private boolean storm;
    private boolean thundering;
    private boolean pvp = true;

    public World(Server server, String name) {
        this.server = server;
        this.name = name;
    }

    private void changed(String what, Object value) {
        server.print("[" + name + "] " + what + " " + value);
    }

    public String getName() {
        return name;
    }

    public long getTime() {
        return time;
    }

    /**
     * Stores the value as given, unlike Bukkit, which keeps the time within one day of 24000
     * ticks.
     */
    public void setTime(long time) {
        this.time = time;
        changed("time", time);
    }

    public boolean hasStorm() {
        return storm;
    }

    public void setStorm(boolean storm) {
        this.storm = storm;
        changed("storm", storm);
    }

    public boolean isThundering() {
        return thundering;
    }

    public void setThundering(boolean thundering) {
        this.thundering = thundering;
        changed("thunder", thundering);
    }

    public boolean getPVP() {
        return pvp;
    }

    public void setPVP(boolean pvp) {
        this.pvp = pvp;
        changed("pvp", pvp);
    }
}
