/*
 * Builds scene-rule field rows and their zh_CN display-name rows from the dynamic-property JSON
 * stored on scene-rule parameters. upgradeAction reads every parameter's fentryid and fdynprop and
 * collects the fentryids that already have rows in t_wtbd_scenerulefield. initInsertFieldParams
 * then turns each remaining parameter's JSON array into one field row per element, plus one
 * language row per non-empty display name. New ids come from two pools held in instance fields,
 * which getLongId and getStrId refill thirty at a time. Field rows are batch-inserted before
 * language rows, and an empty batch is skipped.
 */
package kd.wtc.wtbd.mservice.upgrade;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.db.DBRoute;
import kd.bos.id.ID;
import kd.hr.hbp.common.util.HRDBUtil;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.wtc.wtbs.business.upgrade.WTCUpgradeService;
import kd.wtc.wtbs.common.util.WTCCollections;
import kd.wtc.wtbs.common.util.third.collect.Lists;

/**
 * 场景算法动态参数多语升级 脚本
 */
public class SceneRuleDynPropMulLangUpgrade extends WTCUpgradeService {

    /**
     * Pool of generated detail ids, read by position; it only grows, thirty ids per refill.
     */
    private ArrayList<Long> longIds = new ArrayList<>(16);
    /**
     * Pool of generated string primary keys for the language rows, filled the same way as longIds.
     */
    private ArrayList<String> strIds = new ArrayList<>(16);

    private static final String FLOCALEID_ZH_CN = "zh_CN";
    /**
     * fid is selected, but only fentryid and fdynprop are read from the result.
     */
    private static final String QUERY_SCENERULEPARAM_SQL = "select fid,fentryid ,fdynprop from t_wtbd_sceneruleparam;";
    /**
     * Any fentryid returned here already has field rows, so its parameter is skipped.
     */
    private static final String QUERY_SCENERULEPARAMFIELD_SQL = "select fentryid,fdetailid from t_wtbd_scenerulefield;";
    private static final String INSERT_SCENERULEPARAMFIELD_SQL = "INSERT INTO t_wtbd_scenerulefield("
            + "fentryid, fdetailid, fseq, ffieldnumber, fdisplayname, ffieldtype, ffieldname) VALUES ("
            + "?, ?, ?, ?, ?, ?, ?);";
    private static final String INSERT_SCENERULEPARAMFIELD_SQL_L =
            "INSERT INTO t_wtbd_scenerulefield_l(fpkid, fdetailid, flocaleid, fdisplayname) VALUES (?, ?, ?, ?);";

    @Override
    public void upgradeAction(String ver, String iteration, String dbKey, String sqlFileName) {

        DBRoute dbRoute = DBRoute.of(dbKey);
        Map<String, String> sceneRuleParamMap = getSceneRuleParamMap(dbRoute);
        List<String> sceneParamIds = getProcessedSceneRuleParamIds(dbRoute);
        List<Object[]> insertFieldParams = new ArrayList<>(16);
        List<Object[]> insertFieldParamsL = new ArrayList<>(16);

        //1、初始化待插入的数据
        initInsertFieldParams(sceneRuleParamMap, sceneParamIds, insertFieldParams, insertFieldParamsL);

        //2、执行插入
        if (WTCCollections.isNotEmpty(insertFieldParams)) {
            // Field rows go in first; each language row carries the fdetailid of one of them.
            HRDBUtil.executeBatch(dbRoute, INSERT_SCENERULEPARAMFIELD_SQL, insertFieldParams);
        }
        if (WTCCollections.isNotEmpty(insertFieldParamsL)) {
            HRDBUtil.executeBatch(dbRoute, INSERT_SCENERULEPARAMFIELD_SQL_L, insertFieldParamsL);
        }
    }

    private void initInsertFieldParams(Map<String, String> sceneRuleParamMap, List<String> sceneParamIds,
                                       List<Object[]> insertFieldParams, List<Object[]> insertFieldParamsL) {

        int fieldCount = 0, fieldCountL = 0;
        for (Map.Entry<String, String> entry : sceneRuleParamMap.entrySet()) {
            String entryIdStr = entry.getKey();
            // Skipping entries that already have rows keeps a rerun from inserting a second set of
            // rows for the same parameter.
            if (sceneParamIds.contains(entryIdStr)) {
                continue;
            }
            String dynPropStr = entry.getValue();
            if (HRStringUtils.isNotEmpty(dynPropStr)) {
                // fdynprop must hold a JSON array of objects. A parse exception here leaves
                // nothing inserted, because the batches run only after all rows are built.
                JSONArray dynPropArr = JSON.parseArray(dynPropStr);
                for (int index = 0; index < dynPropArr.size(); index++) {
                    JSONObject dynProp = dynPropArr.getJSONObject(index);
                    // The map key must be a numeric string, or parseLong throws.
                    long entryId = Long.parseLong(entryIdStr);
                    // fieldCount numbers every field row across all parameters, so each row takes
                    // the next unused pool id.
                    long detailId = getLongId(fieldCount);
                    String fieldNumber = getOrDefault(dynProp, "Name", "");
                    String displayName = getOrDefault(dynProp, "fDName", "");
                    String fieldType = getOrDefault(dynProp, "type", "");
                    String fieldName = getOrDefault(dynProp, "fName", "");
                    // fseq is the element's zero-based position in its own array, so it restarts
                    // at 0 for each parameter.
                    insertFieldParams.add(new Object[]{entryId, detailId, index, fieldNumber, displayName, fieldType, fieldName});
                    fieldCount++;
                    // Only rows with a display name get a language row, so fieldCountL can lag
                    // behind fieldCount. For example, if the first parameter has three properties
                    // and the second lacks fDName, the detail ids take pool positions 0, 1 and 2,
                    // and the language rows take string ids 0 and 1 for the first and third
                    // properties.
                    if (HRStringUtils.isNotEmpty(displayName)) {
                        String fpkid = getStrId(fieldCountL);
                        insertFieldParamsL.add(new Object[]{fpkid, detailId, FLOCALEID_ZH_CN, displayName});
                        fieldCountL++;
                    }
                }
            }
        }
    }

    private long getLongId(int index) {
        // When index reaches the pool size, thirty fresh ids are appended. Callers advance the
        // index by one per call, so one refill always covers it. For example, with 30 ids held,
        // index 30 triggers a refill to 60 and returns the id at position 30.
        if (WTCCollections.isEmpty(longIds) || index >= longIds.size()) {
            long[] longs = ID.genLongIds(30);
            ArrayList<Long> ids = Lists.newArrayList(Arrays.stream(longs).iterator());
            longIds.addAll(ids);
        }
        return longIds.get(index);
    }

    private String getStrId(int index) {
        if (WTCCollections.isEmpty(strIds) || index >= strIds.size()) {
            String[] strings = ID.genStringIds(30);
            ArrayList<String> ids = Lists.newArrayList(Arrays.stream(strings).iterator());
            strIds.addAll(ids);
        }
        return strIds.get(index);
    }

    /**
     * 获取json中key对应value,若不存在该key，返回defaultValue
     */
    private String getOrDefault(JSONObject dynProp, String key, String defaultValue) {
        // The cast assumes each present value is a string; a number or nested object under the key
        // would throw ClassCastException.
        return (String) dynProp.getOrDefault(key, defaultValue);
    }

    /**
     * Loads all parameters into a fentryid-to-fdynprop map; a null fdynprop is kept and later
     * skipped by the emptiness check.
     */
    private Map<String, String> getSceneRuleParamMap(DBRoute dbRoute) {
        return HRDBUtil.query(dbRoute, QUERY_SCENERULEPARAM_SQL, new Object[]{}, resultSet -> {
            Map<String, String> map = new HashMap<>(16);
            while (resultSet.next()) {
                String fentryid = resultSet.getString("fentryid");
                String fdynprop = resultSet.getString("fdynprop");
                // If two rows share an fentryid, the row read later replaces the earlier one.
                map.put(fentryid, fdynprop);
            }
            return map;
        });
    }

    /**
     * Returns the fentryid of each field row, so a parameter with several rows appears several
     * times.
     */
    private List<String> getProcessedSceneRuleParamIds(DBRoute dbRoute) {
        return HRDBUtil.query(dbRoute, QUERY_SCENERULEPARAMFIELD_SQL, new Object[]{}, resultSet -> {
            List<String> list = new ArrayList<>(16);
            while (resultSet.next()) {
                list.add(resultSet.getString("fentryid"));
            }
            return list;
        });
    }
}
