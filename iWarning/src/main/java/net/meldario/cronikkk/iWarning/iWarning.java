/*
 * Plugin entry point that builds the shared helpers as fields, and in onEnable prepares the data
 * folder, settings, permissions handler and SQLite database before wiring up commands and event
 * listeners. The helpers are given this object and reach each other through its public fields, so
 * the listeners and command handler share one database core, one settings object and one word
 * filter. Tables are created only when absent, so existing data survives restarts. If the SQLite
 * connection check fails, onEnable returns before any command or listener is registered.
 */
package net.meldario.cronikkk.iWarning;

import com.alta189.sqlLibrary.SQLite.sqlCore;
import com.nijiko.permissions.PermissionHandler;
import com.nijikokun.bukkit.Permissions.Permissions;

import java.io.File;
import java.util.logging.Logger;

import net.meldario.cronikkk.iWarning.Methods.Methods;
import net.meldario.cronikkk.iWarning.Methods.WordFilter;
import net.meldario.cronikkk.iWarning.Reports.ReportHandler;
import net.meldario.cronikkk.iWarning.Updater.UpdateHandler;

import org.bukkit.event.Event;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class iWarning extends JavaPlugin {
	/**
	 * The server's shared logger is used, with logPrefix added to each message by hand.
	 */
	public Logger log = Logger.getLogger("Minecraft");
	public static PermissionHandler permissionHandler;
	/**
	 * A relative path, resolved against the server's working directory; the settings file and the
	 * database are both placed in this folder.
	 */
	File pFolder = new File("plugins/iWarning");
	public String logPrefix = "[iWarning]";
	public Methods methods = new Methods(this);
	public ReportHandler rh = new ReportHandler(this);
	public WordFilter filter = new WordFilter(this);
	public SettingsHandler settings = new SettingsHandler("settings.properties", "plugins/iWarning/settings.properties");
	public sqlCore core = new sqlCore(log, logPrefix, "iWarningDatabase", "plugins/iWarning");
	public UpdateHandler updater = new UpdateHandler(this);
	/**
	 * Put in front of most chat messages the plugin sends.
	 */
	public String chatHeader = "\u00a7f[\u00a7aiWarning\u00a7f]\u00a7c "; //default chat header

	@Override
	public void onEnable() {
		if(!pFolder.exists()) {
			pFolder.mkdir();
			log.info(logPrefix + "Created plugin folder...");
		}
		settings.load(); //load settings file
		PluginManager pm = this.getServer().getPluginManager();
		// Fetched once and kept in a static field.
		permissionHandler = ((Permissions) pm.getPlugin("Permissions")).getHandler(); //get Permissions handler
		core.initialize(); //start core
		//If there is an error with SQLite
		if(!core.checkConnection()) {
			log.severe(logPrefix + "SQLite Error...");
			return;
		}
		//Create warnings table
		if(!core.checkTable("warnings")) {
			log.info(logPrefix + "Creating Warnings Table...");
			String query = "CREATE TABLE warnings(" +
						   "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
						   "player VARCHAR(80), " +
						   "admin VARCHAR(80), " +
						   "reason TEXT, " +
						   "date TEXT);";
			core.createTable(query);
		}
		//Create bans table
		if(!core.checkTable("bans")) {
			log.info(logPrefix + "Creating Bans Table...");
			String query = "CREATE TABLE bans(" +
						   "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
						   "player VARCHAR(80));";
			core.createTable(query);
		}
		//Create reports table
		if(!core.checkTable("reports")) {
			log.info(logPrefix + "Creating Reports Table...");
			String query = "CREATE TABLE reports(" +
						   "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
						   "player VARCHAR(80), " +
						   "description TEXT, " +
						   "read INTEGER, " +
						   "date TEXT);";
			core.createTable(query);
		}
		//Create usersettings table
		if(!core.checkTable("usersettings")) {
			log.info(logPrefix + "Creating User Settings Table...");
			String query = "CREATE TABLE usersettings(" +
						   "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
						   "player VARCHAR(80) UNIQUE, " +
						   "wordfilter TEXT);";
			core.createTable(query);
		}
		log.info(logPrefix + "SQLite Initialized...");
		log.info(logPrefix + "Started!");
		// Each name must be declared as a command of the plugin, or getCommand returns null.
		this.getCommand("mywarnings").setExecutor(new IWCommandHandler(this));	
		this.getCommand("wadmin").setExecutor(new IWCommandHandler(this));	
		this.getCommand("wbans").setExecutor(new IWCommandHandler(this));	
		this.getCommand("warn").setExecutor(new IWCommandHandler(this));	
		this.getCommand("reports").setExecutor(new IWCommandHandler(this));	
		this.getCommand("filter").setExecutor(new IWCommandHandler(this));
		// Loaded after the database is ready and before the chat listener is registered, so the
		// first chat event already has the word list.
		filter.fillArray(); //load bad words
		//Register events
		pm.registerEvent(Event.Type.PLAYER_JOIN, new IWPlayerListener(this), Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.PLAYER_CHAT, new IWPlayerListener(this), Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.PLAYER_BUCKET_EMPTY, new IWPlayerListener(this), Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.BLOCK_PLACE, new IWBlockListener(this), Event.Priority.Normal, this);
		updater.checkForUpdate(); //check for a newer version
	}
	
	@Override
	public void onDisable() {
		log.severe("iWarning Disabled..");
	}


}
