/*
 * Keeps a YAML file's top-level keys in one map that load fills, the typed getters read and save
 * writes back. Call load first, or each getter falls back to its default; call save after the
 * getters so the defaults they added reach the file.
 */
package com.elbenix.toasterktn.StarterKit.Config;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * A YAML settings file. Each getter gives the file's value, or else the default, which is then kept
 * so that save writes it.
 */
public class BetterConfig {
	private final File file;
	private final Yaml yaml;
	private Map<String, Object> values = new LinkedHashMap<String, Object>();

	public BetterConfig(File file) {
		this.file=file;
		DumperOptions options = new DumperOptions();
		// BLOCK style writes each list as "- item" lines and each map on its own lines, not inline
		// as [a, b].
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		yaml = new Yaml(options);
	}

	public void load() {
		if (!file.exists()) return;
		try (Reader in = new FileReader(file)) {
			Map<String, Object> read = yaml.load(in);
			// An empty file parses to null, so the current map is kept and the defaults still
			// apply.
			if (read != null) values = read;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private Object get(String key, Object def) {
		// This tests containsKey, not null, so a key written with no value stays null instead of
		// taking the default.
		if (!values.containsKey(key)) values.put(key, def);
		return values.get(key);
	}

	public List<String> getStringList(String key, List<String> def) {
		// a bare number such as "- 268" reads as the string "268"
		List<String> list = new ArrayList<String>();
		for (Object item : (List<?>) get(key, def)) {
			list.add(String.valueOf(item));
		}
		return list;
	}

	public boolean getBoolean(String key, boolean def) {
		return (Boolean) get(key, def);
	}

	public String getString(String key, String def) {
		return String.valueOf(get(key, def));
	}

	public int getInt(String key, int def) {
		return ((Number) get(key, def)).intValue();
	}

	public void save() {
		try (Writer out = new FileWriter(file)) {
			yaml.dump(values, out);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
