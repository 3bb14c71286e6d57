/*
 * Stores teams as a map from team name to member UUIDs, read from and written to teams.json in the
 * folder given to load. The checks in createTeam and joinTeam keep each player in at most one
 * team. Leaving removes a team once its last member is gone.
 */
package org.braretec.questory.team;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import org.braretec.questory.Questory;

public class TeamManager {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final TeamManager INSTANCE = new TeamManager();

    private Map<String, Set<UUID>> teams = new HashMap<>();
    private Path file;

    public static TeamManager getInstance() {
        return INSTANCE;
    }

    public void load(Path dir) {
        file = dir.resolve("teams.json");
        // Reset before reading, so a failed read leaves no teams rather than those of an earlier
        // load.
        teams = new HashMap<>();
        if (Files.exists(file)) {
            try {
                teams = GSON.fromJson(Files.readString(file), new TypeToken<HashMap<String, Set<UUID>>>() {}.getType());
            } catch (Exception e) {
                Questory.LOGGER.error("[Questory] Failed to load teams from {}: {}", file, e.getMessage());
            }
        }
    }

    public void saveAll() {
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, GSON.toJson(teams));
        } catch (IOException e) {
            Questory.LOGGER.error("[Questory] Failed to save teams to {}: {}", file, e.getMessage());
        }
    }

    public String getTeam(UUID player) {
        // Scans every team and returns the first that holds the player, or null.
        return teams.keySet().stream().filter(name -> teams.get(name).contains(player)).findFirst().orElse(null);
    }

    public boolean createTeam(String name, UUID player) {
        if (teams.containsKey(name) || getTeam(player) != null) {
            return false;
        }
        // Copied into a HashSet because Set.of is immutable and joinTeam later adds to this set.
        teams.put(name, new HashSet<>(Set.of(player)));
        return true;
    }

    public boolean joinTeam(String name, UUID player) {
        Set<UUID> members = teams.get(name);
        if (members == null || getTeam(player) != null) {
            return false;
        }
        members.add(player);
        return true;
    }

    public boolean leaveTeam(UUID player) {
        String name = getTeam(player);
        if (name == null) {
            return false;
        }
        teams.get(name).remove(player);
        // An empty team is dropped, so its name can be created again.
        if (teams.get(name).isEmpty()) {
            teams.remove(name);
        }
        return true;
    }
}
