// The launcher that plays the business platform's part (not the real platform): it starts the
// stand-in platform with a data file, creates the named class and calls it as the platform does.
package platform;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Clob;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import kd.bos.db.DBRoute;
import kd.bos.service.upgrade.IUpgradeService;
import kd.hr.hbp.common.util.HRDBUtil;
import kd.wtc.wtbs.business.task.upgrade.AbstractWtcTaskUpgrade;

public final class Launcher {

    /** The project's SQL schema script, which the platform runs on route wtc before the upgrades. */
    public static final String SCHEMA = "wtbd_schema.sql";
    private static final DBRoute ROUTE = DBRoute.of("wtc");

    private Launcher() {
    }

    /** Arguments: data.json class [method [args.json]]. */
    public static void main(String[] args) {
        if (args.length < 2) {
            System.err.println("usage: <data.json> <class> [<method> [<args.json>]]");
            System.exit(2);
        }
        try {
            start(Path.of(args[0]));
            Object result = call(args);
            System.out.println("result: " + JSON.toJSONString(result));
            System.out.println("saved records: " + JSON.toJSONString(RecordStore.saved()));
            for (Map<String, Object> table : rows("SELECT TABLE_NAME FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_SCHEMA = 'PUBLIC' ORDER BY 1")) {
                List<Map<String, Object>> rows = rows("SELECT * FROM " + table.get("TABLE_NAME"));
                if (!rows.isEmpty()) {
                    System.out.println("table " + table.get("TABLE_NAME") + ": " + JSON.toJSONString(rows));
                }
            }
        } catch (Exception e) {
            (e instanceof InvocationTargetException ? e.getCause() : e).printStackTrace();
            System.exit(1);
        }
    }

    /**
     * Starts the stand-in platform: runs the schema script on route wtc, then each statement of the
     * data file's "sql" (a statement followed by its parameters), and loads its "entities".
     */
    public static void start(Path dataFile) throws IOException {
        JSONObject data = JSON.parseObject(Files.readString(dataFile));
        try (InputStream in = Launcher.class.getResourceAsStream("/" + SCHEMA)) {
            for (String statement : new String(in.readAllBytes(), StandardCharsets.UTF_8).split(";")) {
                if (!statement.isBlank()) {
                    HRDBUtil.executeBatch(ROUTE, statement, Collections.singletonList(new Object[0]));
                }
            }
        }
        for (Object row : data.getJSONArray("sql")) {
            JSONArray statement = (JSONArray) row;
            HRDBUtil.executeBatch(ROUTE, statement.getString(0),
                    Collections.singletonList(statement.subList(1, statement.size()).toArray()));
        }
        RecordStore.load(data.getJSONObject("entities"));
    }

    private static Object call(String[] args) throws Exception {
        Object target = Class.forName(args[1]).getDeclaredConstructor().newInstance();
        if (target instanceof IUpgradeService) {
            // The version "1.0", iteration "1", route "wtc" and schema script name are fixed here,
            // whatever data file was loaded, whereas the platform passes the values of the upgrade
            // it is running.
            return ((IUpgradeService) target).afterExecuteSqlWithResult("1.0", "1", "wtc", SCHEMA);
        }
        if (target instanceof AbstractWtcTaskUpgrade) {
            ((AbstractWtcTaskUpgrade) target).execute();
            return "task run";
        }
        if (args.length < 3) {
            throw new IllegalArgumentException("name the method of " + args[1] + " to call");
        }
        JSONArray values = args.length > 3 ? JSON.parseArray(Files.readString(Path.of(args[3]))) : new JSONArray();
        Method method = Arrays.stream(target.getClass().getMethods())
                .filter(m -> m.getName().equals(args[2]) && m.getParameterCount() == values.size())
                .findFirst().orElseThrow(() -> new NoSuchMethodException(args[2] + " with " + values.size() + " argument(s)"));
        Object[] arguments = new Object[values.size()];
        for (int i = 0; i < arguments.length; i++) {
            arguments[i] = values.getObject(i, method.getGenericParameterTypes()[i]);
        }
        return method.invoke(target, arguments);
    }

    private static List<Map<String, Object>> rows(String sql) {
        return HRDBUtil.query(ROUTE, sql, new Object[0], resultSet -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            while (resultSet.next()) {
                Map<String, Object> row = new LinkedHashMap<>();
                for (int i = 1; i <= resultSet.getMetaData().getColumnCount(); i++) {
                    Object value = resultSet.getObject(i);
                    row.put(resultSet.getMetaData().getColumnLabel(i), value instanceof Clob ? resultSet.getString(i) : value);
                }
                rows.add(row);
            }
            return rows;
        });
    }
}
