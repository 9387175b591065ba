package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.Yaml;

//Stand-in for Bukkit's PluginDescriptionFile: a plugin's plugin.yml, read with SnakeYAML
public class PluginDescriptionFile {
	private Map<String, Object> yaml;

	public PluginDescriptionFile(InputStream stream) {
		yaml = new Yaml().load(stream);
	}

	public String getName() {
		return String.valueOf(yaml.get("name"));
	}

	public String getMain() {
		return String.valueOf(yaml.get("main"));
	}

	public String getVersion() {
		return String.valueOf(yaml.get("version"));
	}

	@SuppressWarnings("unchecked")
	public Set<String> getCommands() {
		// Only names here; Bukkit's getCommands returns each command's settings map.
		return ((Map<String, Object>) yaml.get("commands")).keySet();
	}
}
