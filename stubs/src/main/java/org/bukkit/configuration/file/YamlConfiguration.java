/* Stand-in (stubs/): the Bukkit API members that TyroParty calls. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    /**
     * Empty when the file is missing, empty or cannot be read.
     */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (file.exists()) {
            try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                // Malformed YAML throws out of this method here, whereas Bukkit logs it and
                // returns an empty configuration.
                Object data = new Yaml().load(reader);
                if (data instanceof Map) {
                    ((Map<?, ?>) data).forEach((key, value) -> config.map.put(String.valueOf(key), value));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return config;
    }

    @Override
    public String saveToString() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        return new Yaml(options).dump(map);
    }
}
