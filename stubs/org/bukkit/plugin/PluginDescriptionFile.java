// Stand-in for the Minecraft server's API (org.bukkit), written from this plug-in's callers.
package org.bukkit.plugin;

import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;

/** The keys of plugin.yml. */
public class PluginDescriptionFile {
	public final FileConfiguration yml;

	public PluginDescriptionFile(FileConfiguration yml) { this.yml = yml; }

	public String getName() { return yml.getString("name"); }
	public String getMain() { return yml.getString("main"); }
	public String getVersion() { return yml.getString("version"); }
	public String getWebsite() { return yml.getString("website"); }
	public List<String> getAuthors() { return yml.getStringList("authors"); }
}
