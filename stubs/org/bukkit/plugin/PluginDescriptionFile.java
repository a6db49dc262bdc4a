// Stand-in for the host server (not the real Bukkit API): a plain replacement, written for this
// project, of just the members the plugin calls, so the plugin can run without a Minecraft server.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** The plugin.yml: name, version, main class, authors and commands. */
public class PluginDescriptionFile {
	private final Map<String, Object> data;

	public PluginDescriptionFile(InputStream in) {
		this.data = new Yaml().load(in);
	}

	public String getName() {
		// A missing key gives the text "null" here, whereas Bukkit refuses a plugin.yml that lacks
		// name, version or main.
		return String.valueOf(data.get("name"));
	}

	public String getVersion() {
		return String.valueOf(data.get("version"));
	}

	public String getMain() {
		return String.valueOf(data.get("main"));
	}

	@SuppressWarnings("unchecked")
	public List<String> getAuthors() {
		List<String> authors = new ArrayList<String>();
		if (data.get("author") != null)
			authors.add(String.valueOf(data.get("author")));
		if (data.get("authors") != null)
			authors.addAll((List<String>) data.get("authors"));
		return authors;
	}

	@SuppressWarnings("unchecked")
	public Map<String, Map<String, Object>> getCommands() {
		Object commands = data.get("commands");
		return commands == null ? Collections.<String, Map<String, Object>>emptyMap() : (Map<String, Map<String, Object>>) commands;
	}
}
