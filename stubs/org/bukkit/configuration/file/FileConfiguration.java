// Stand-in for the host server (not the real Bukkit API): a plain replacement, written for this
// project, of just the members the plugin calls, so the plugin can run without a Minecraft server.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** A YAML file read into memory; a path such as "Config.Request Time out" walks nested sections. */
public class FileConfiguration {
	private final Map<?, ?> root;
	private final FileConfiguration defaults;

	public FileConfiguration(InputStream in, FileConfiguration defaults) throws IOException {
		Object data = null;
		if (in != null) {
			try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
				data = new Yaml().load(reader);
			}
		}
		this.root = data instanceof Map ? (Map<?, ?>) data : null;
		this.defaults = defaults;
	}

	public static FileConfiguration load(File file, FileConfiguration defaults) throws IOException {
		try (InputStream in = file.exists() ? new FileInputStream(file) : null) {
			return new FileConfiguration(in, defaults);
		}
	}

	private Object get(String path) {
		Object node = root;
		for (String key : path.split("\\.")) {
			if (!(node instanceof Map))
				return null;
			node = ((Map<?, ?>) node).get(key);
		}
		return node;
	}

	/** The value as text; a path missing here is read from the defaults. */
	public String getString(String path) {
		Object value = get(path);
		if (value == null && defaults != null)
			return defaults.getString(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path, int def) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : def;
	}

	public boolean getBoolean(String path, boolean def) {
		Object value = get(path);
		return value instanceof Boolean ? (Boolean) value : def;
	}
}
