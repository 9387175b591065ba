/*
 * Plugin entry point. The field initialisers build the shared helpers, settings and SQLite core,
 * which the listeners and command handlers reach through this instance. onEnable prepares the
 * plugin folder and settings, opens the database and creates any missing tables, then wires up
 * commands and event listeners. If the connection check fails, it returns before any command or
 * listener is registered.
 */
package net.meldario.cronikkk.iWarning;

import com.alta189.sqlLibrary.SQLite.sqlCore;
import com.nijiko.permissions.PermissionHandler;

import java.io.File;
import java.util.logging.Logger;

import net.meldario.cronikkk.iWarning.Methods.Methods;
import net.meldario.cronikkk.iWarning.Methods.WordFilter;
import net.meldario.cronikkk.iWarning.Reports.ReportHandler;
import net.meldario.cronikkk.iWarning.Updater.UpdateHandler;

import org.bukkit.event.Event;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class iWarning extends JavaPlugin{

	//This is used for permissions:
	public static PermissionHandler permissionHandler;

	//Standard Logger:
	public Logger log = Logger.getLogger("Minecraft");
	
	//Where the config and database are stored: 
	File pFolder = new File("plugins/iWarning");
	
	//This is sent to the console, so I can search easier for logged prints:
	public String logPrefix = "[iWarning]";
	
	//Various Handlers:
	public Methods methods = new Methods(this);
	public ReportHandler rh = new ReportHandler(this);
	public WordFilter filter = new WordFilter(this);
	/**
	 * The relative path is resolved against the server's working directory and points into the
	 * same folder as pFolder.
	 */
	public SettingsHandler settings = new SettingsHandler("settings.properties", "plugins/iWarning/settings.properties");
	/**
	 * The database lives in plugins/iWarning, which onEnable creates before initialize is called.
	 */
	public sqlCore core = new sqlCore(log, logPrefix, "iWarningDatabase", "plugins/iWarning");
	public UpdateHandler updater = new UpdateHandler(this);

	//String for the beginning of chat messages:
	public String chatHeader = "\u00a7f[\u00a7aiWarning\u00a7f]\u00a7c ";
		
	@Override
	public void onEnable(){

		//Configuration Script (Plugin folder and settings.properties):
		if(!pFolder.exists()){

			// mkdir creates only the final directory, so the plugins folder must already exist.
			pFolder.mkdir();
			log.info(logPrefix + "Created plugin folder...");

		}
		
		//Load settings.properties:
		settings.load();

		//Load events and command handling:
		PluginManager pm = this.getServer().getPluginManager();

		//Script for initializing and loading SQLite Warnings Database:
		core.initialize();

		// Returning here skips all command and listener registration below, so the plugin stays
		// enabled but handles nothing.
		if(!core.checkConnection()){

			log.severe(logPrefix + "SQLite Error...");
			
			return;

		}else{

			// Each table is checked on its own, so a database missing only some tables gets just
			// those created, and existing tables are left as they are.
			if(!core.checkTable("warnings")){

				log.info(logPrefix + "Creating Warnings Table...");
				String query = "CREATE TABLE warnings(id INTEGER PRIMARY KEY AUTOINCREMENT, player VARCHAR(80), admin VARCHAR(80), reason TEXT, date TEXT);";
				core.createTable(query);

			}if(!core.checkTable("bans")){

				log.info(logPrefix + "Creating Bans Table...");
				String query = "CREATE TABLE bans(id INTEGER PRIMARY KEY AUTOINCREMENT, player VARCHAR(80));";
				core.createTable(query);

			}if(!core.checkTable("reports")){

				log.info(logPrefix + "Creating Reports Table...");
				String query = "CREATE TABLE reports(id INTEGER PRIMARY KEY AUTOINCREMENT, player VARCHAR(80), description TEXT, read INTEGER, date TEXT);";
				core.createTable(query);

			}

			log.info(logPrefix + "SQLite Initialized...");

		}

		log.info(logPrefix + "Started!");

		// Every command gets its own IWCommandHandler instance; they share only the plugin
		// reference.
		this.getCommand("mywarnings").setExecutor(new IWCommandHandler(this));
		this.getCommand("wadmin").setExecutor(new IWCommandHandler(this));
		this.getCommand("wbans").setExecutor(new IWCommandHandler(this));
		this.getCommand("warn").setExecutor(new IWCommandHandler(this));
		this.getCommand("reports").setExecutor(new IWCommandHandler(this));
		
		// Join, chat and bucket-empty events each go to a separate IWPlayerListener instance,
		// while block placement goes to the IWBlockListener.
		pm.registerEvent(Event.Type.PLAYER_JOIN, new IWPlayerListener(this), Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.PLAYER_CHAT, new IWPlayerListener(this), Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.PLAYER_BUCKET_EMPTY, new IWPlayerListener(this), Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.BLOCK_PLACE, new IWBlockListener(this), Event.Priority.Normal, this);

	}
	public void onDisable(){

		log.severe("iWarning Disabled..");

	}

   
}
