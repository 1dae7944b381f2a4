/* Stand-in (stubs/): the Bukkit API members that TyroParty calls. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A configuration file held as a map. Paths are top-level keys only: a dot is part of the key.
 */
public abstract class FileConfiguration {

    protected final Map<String, Object> map = new LinkedHashMap<>();

    public void set(String path, Object value) {
        if (null == value) {
            map.remove(path);
        } else {
            map.put(path, value);
        }
    }

    /**
     * The top-level keys in file order; deep is not read, as there are no nested paths.
     */
    public Set<String> getKeys(boolean deep) {
        return new LinkedHashSet<>(map.keySet());
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        Object value = map.get(path);
        if (value instanceof List) {
            ((List<?>) value).forEach(it -> list.add(String.valueOf(it)));
        }
        return list;
    }

    public void save(File file) throws IOException {
        file.getAbsoluteFile().getParentFile().mkdirs();
        Files.write(file.toPath(), saveToString().getBytes(StandardCharsets.UTF_8));
    }

    public abstract String saveToString();
}
