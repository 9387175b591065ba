package com.alta189.sqlLibrary.SQLite;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.logging.Logger;

//Stand-in for sqlCore of alta189's sqlLibrary, an SQLite helper: the database FOLDER/NAME.db over sqlite-jdbc.
//sqlQuery runs each query on a Statement of its own and returns its ResultSet as it comes, on its first row.
public class sqlCore {
	private Logger log;
	private String prefix;
	private File file;
	private Connection connection;

	public sqlCore(Logger log, String prefix, String name, String folder) {
		this.log = log;
		this.prefix = prefix;
		this.file = new File(folder, name + ".db");
	}

	public void initialize() {
		try {
			connection = DriverManager.getConnection("jdbc:sqlite:" + file.getPath());
		} catch (SQLException e) {
			log.severe(prefix + "Could not open " + file + ": " + e.getMessage());
		}
	}

	public boolean checkConnection() {
		return connection != null;
	}

	public boolean checkTable(String table) {
		try {
			return connection.getMetaData().getTables(null, null, table, null).next();
		} catch (SQLException e) {
			log.severe(prefix + e.getMessage());
			return false;
		}
	}

	public ResultSet sqlQuery(String query) throws SQLException {
		return connection.createStatement().executeQuery(query);
	}

	public void createTable(String query) {
		execute(query);
	}

	public void insertQuery(String query) {
		execute(query);
	}

	public void updateQuery(String query) {
		execute(query);
	}

	public void deleteQuery(String query) {
		execute(query);
	}

	private void execute(String query) {
		try(Statement statement = connection.createStatement()) {
			statement.executeUpdate(query);
		} catch (SQLException e) {
			log.severe(prefix + e.getMessage());
		}
	}
}
