// Stand-in for the business platform (not the real one): a route to a database.
package kd.bos.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public final class DBRoute {

    private final String routeKey;

    private DBRoute(String routeKey) {
        this.routeKey = routeKey;
    }

    public static DBRoute of(String routeKey) {
        return new DBRoute(routeKey);
    }

    /** The JDBC URL is the setting platform.db.&lt;route&gt;, by default an in-memory H2 database named after the route. */
    public Connection getConnection() throws SQLException {
        return DriverManager.getConnection(
                System.getProperty("platform.db." + routeKey, "jdbc:h2:mem:" + routeKey + ";DB_CLOSE_DELAY=-1"));
    }
}
