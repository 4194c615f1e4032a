/*
 * Creates retrieval items from a batch of request maps, linking each one into a scene rule and
 * into a retrieval configuration, and answers a few lookup queries. The add path first checks the
 * grayscale switch and binds the maps onto value objects. It then validates the whole batch and
 * bulk-loads the existing configs, parent groups and rules into maps. Each entry is then validated
 * and built into an item: it either gets a new field row in a matching existing config or a new
 * config of its own. All objects are saved in one transaction. Every result is a map with status
 * 1, or status 0 plus a message.
 */
package kd.wtc.wtbd.mservice.retrieval;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.entity.ILocaleString;
import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.db.tx.TX;
import kd.bos.db.tx.TXHandle;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.QueryEntityType;
import kd.bos.entity.property.MuliLangTextProp;
import kd.bos.entity.property.TextProp;
import kd.bos.exception.KDBizException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.ORM;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.wtc.wtbd.business.retrieval.DataReaderHelper;
import kd.wtc.wtbd.business.retrieval.RetrievalConfigHelper;
import kd.wtc.wtbd.business.retrieval.RetrievalItemHelper;
import kd.wtc.wtbd.business.retrieval.RetrievalUtil;
import kd.wtc.wtbd.common.constants.scenecfg.SceneCfgKDString;
import kd.wtc.wtbd.common.enums.retrieval.ConditionFieldTypeEnum;
import kd.wtc.wtbd.common.enums.retrieval.FetchModeEnum;
import kd.wtc.wtbd.common.enums.retrieval.OutputModeEnum;
import kd.wtc.wtbd.common.vo.retrieval.RetrievalBusinessModelFilterInfo;
import kd.wtc.wtbd.common.vo.retrieval.RetrievalBusinessModelSortedInfo;
import kd.wtc.wtbd.common.vo.retrieval.RetrievalBusinessModelVo;
import kd.wtc.wtbd.common.vo.retrieval.RetrievalConfigInfo;
import kd.wtc.wtbd.common.vo.retrieval.RetrievalFilterInfo;
import kd.wtc.wtbs.common.util.WTCCollections;
import kd.wtc.wtbs.common.util.WTCGrayscaleUtils;
import kd.wtc.wtbs.common.util.WTCSerializationUtils;
import kd.wtc.wtbs.common.util.WTCStringUtils;
import kd.wtc.wtbs.common.util.third.collect.Lists;
import kd.wtc.wtbs.common.util.third.collect.Maps;

/**
 * <h>取数业务模型接口服务</h>
 *
 */
public class RetrievalBusinessModelService implements IRetrievalBusinessModelService {
  private final static Log  LOGGER               = LogFactory.getLog(RetrievalBusinessModelService.class);
  /**
   * Item codes must be one or more ASCII letters, digits or underscores: "OT_HOURS1" passes,
   * "OT-HOURS" and "" fail.
   */
  private final static Pattern NUMBER_PATTERN = Pattern.compile("^[a-zA-Z0-9_]+$");
  /**
   * Separator for generated config names and for the config match keys built in
   * genRetrievalBusinessModelVoKey and configUniqueKeyMap.
   */
  private static final String LINK = "_";
  /**
   * Prefix of every generated config number: item code "OT1" gives config code "DT_OT1".
   */
  private static final String CONFIG_PRE = "DT_";

  /**
   * These three ids are the only rules queryRetrievalRule can return, and it returns them only
   * while they are enabled.
   */
  private static final Long PRESET_RETRIEVAL_RULE_AE_1070_S = 1924809696967929856L;
  private static final Long PRESET_RETRIEVAL_RULE_QE_1080_S = 1945650358516723712L;
  private static final Long PRESET_RETRIEVAL_RULE_1090_S = 1991398471189410816L;

	/** 场景应用HelpService */
	private static final HRBaseServiceHelper RULE_HELPER = new HRBaseServiceHelper("wtbd_scenerulecfg");
  /** 取数项目HelpService */
  private static final HRBaseServiceHelper ITEM_HELPER = new HRBaseServiceHelper("wtbd_scenefieldcfg");
	/** 取数配置HelpService */
	private static final HRBaseServiceHelper CONFIG_HELPER = new HRBaseServiceHelper("wtbd_retrievalconfig");
	/**
	 * Used to check that each requested fetch source number exists as an entity object, and to
	 * read its localized name for config names.
	 */
	private static final HRBaseServiceHelper HBP_ENTITY_HELPER = new HRBaseServiceHelper("hbp_entityobject");

	/**
	 * Stops at the first failing check and returns its message. Nothing is saved unless every
	 * entry passes, because all saves happen only after the per-entry loop finishes.
	 */
	@Override
  public Map<String, Object> addRetrievalBusinessModel(List<Map<String, Object>> maps) {

    // The switch is checked before any parsing or query, so a closed switch costs nothing.
    if(!WTCGrayscaleUtils.isRetrievalOpen()){
      return resultErrMap(SceneCfgKDString.grayscaleStatusIsClosed());
    }
    if (WTCCollections.isEmpty(maps)) {
      return resultErrMap(ResManager.loadKDString("接口请求参数为空。","RetrievalBusinessModelService_1","wtc-wtbd-mservice",new Object[0]));
    }
    // The raw maps are bound to value objects by a JSON round trip; the same JSON string is logged
    // as the request.
    String jsonString = WTCSerializationUtils.toJsonString(maps);
    LOGGER.info("RetrievalBusinessModelService.addRetrievalBusinessModel入参：{}",jsonString);
    List<RetrievalBusinessModelVo> retrievalBusinessModelVoList = WTCSerializationUtils.fromJsonStringToList(jsonString, RetrievalBusinessModelVo.class);

    // Only category "1" is checked for name clashes, which is the category genItemDynamicObject
    // gives to new items.
    List<String> categories = Stream.of("1").collect(Collectors.toList());
    Set<String> itemCodes = new HashSet<>(maps.size());

    Set<String> itemNames = new HashSet<>(maps.size());
    Set<String> fetchSources = new HashSet<>(maps.size());
    Set<String> configCodes = new HashSet<>(maps.size());
    Set<String> configNames = new HashSet<>(maps.size());
    // A list rather than a set, kept distinct by the contains check below.
    List<Long> itemParentIds = new ArrayList<>(maps.size());
    Set<Long> ruleIds = new HashSet<>(maps.size());

    // The maximum lengths of a config's number and name come from the entity metadata; generated
    // codes and names longer than these are rejected later.
    MainEntityType mainEntity = RetrievalUtil.getDataEntityType("wtbd_retrievalconfig");
    int numberLen = ((TextProp) mainEntity.getProperty("number")).getMaxLenth();
    int nameLen = ((MuliLangTextProp) mainEntity.getProperty("name")).getMaxLenth();

    //参数检查
    for (RetrievalBusinessModelVo retrievalBusinessModelVo : retrievalBusinessModelVoList) {

      // Duplicate detection below works on these sets, and names are compared only by their
      // current-locale value.
      itemCodes.add(retrievalBusinessModelVo.getItemCode());
      ILocaleString itemName = retrievalBusinessModelVo.getItemName();
      itemNames.add(itemName.getLocaleValue());
      fetchSources.add(retrievalBusinessModelVo.getFetchSource());
      // The config code is set on the value object here because setConfigName and the per-entry
      // loop both key their lookups by it.
      retrievalBusinessModelVo.setConfigCode(CONFIG_PRE + retrievalBusinessModelVo.getItemCode());
      configCodes.add(CONFIG_PRE + retrievalBusinessModelVo.getItemCode());
      ruleIds.add(retrievalBusinessModelVo.getSceneRuleId());
      if(!itemParentIds.contains(retrievalBusinessModelVo.getItemParentId())) {
        itemParentIds.add(retrievalBusinessModelVo.getItemParentId());
      }

      //取数项目编码格式校验
      if(!validateParamCode(retrievalBusinessModelVo.getItemCode())){
        return resultErrMap(ResManager.loadKDString("取数项目编码{0}不符合规范。请仅输入字母、数字、下划线。","RetrievalBusinessModelService_2","wtc-wtbd-mservice",new Object[]{retrievalBusinessModelVo.getItemCode()}));
      }
    }

    //相同编码校验
    if (itemCodes.size() != retrievalBusinessModelVoList.size()) {
      return resultErrMap(ResManager.loadKDString("请求参数中存在取数项目编码重复。","RetrievalBusinessModelService_3","wtc-wtbd-mservice",new Object[0]));
    }

    //相同名称校验
    if (itemNames.size() != retrievalBusinessModelVoList.size()) {
      return resultErrMap(ResManager.loadKDString("请求参数中存在取数项目名称重复。","RetrievalBusinessModelService_4","wtc-wtbd-mservice",new Object[0]));
    }

    //判断是否已存在相同编码的取数项目
    Map<String, DynamicObject> itemCodeMap = RetrievalItemHelper.checkCodeUnique(itemCodes);
    if (itemCodeMap.size() > 0) {
      Set<String> codeKeys = itemCodeMap.keySet();
      String msg = ResManager.loadKDString("取数项目编码{0}在项目分组或取数项目中已存在。","RetrievalBusinessModelService_5","wtc-wtbd-mservice",new Object[]{codeKeys.toString()});
      return resultErrMap(msg);
    }

    //判断取数项目相同名称是否已存在
    Map<String, DynamicObject> itemNameMap = RetrievalItemHelper.checkNameUnique(Lists.newArrayList(itemNames), categories);
    if (itemNameMap.size() > 0) {
      Set<String> nameKeys = itemNameMap.keySet();
      String msg = ResManager.loadKDString("取数项目名称{0}在取数项目中已存在。","RetrievalBusinessModelService_6","wtc-wtbd-mservice",new Object[]{nameKeys.toString()});
      return resultErrMap(msg);
    }

    //取数实体存在校验
    DynamicObject[] fetchSourceCollection = HBP_ENTITY_HELPER.query("number,name",new QFilter[] {new QFilter("number", "in", fetchSources)});
    Map<String, ILocaleString> fetchSourceNumberNameMap = Arrays.stream(fetchSourceCollection)
      .collect(Collectors.toMap(key -> key.getString("number"), value -> value.getLocaleString("name"),(oldValue,newValue) -> newValue));

    // The requested sources minus the found ones: requested {A, B} with only A found reports [B].
    Set<String> cloneFetchSources = new HashSet<>(fetchSources);
    Set<String> existFetchSources = fetchSourceNumberNameMap.keySet();
    cloneFetchSources.removeAll(existFetchSources);
    if (WTCCollections.isNotEmpty(cloneFetchSources)) {
      String msg = ResManager.loadKDString("取数实体{0}不存在。","RetrievalBusinessModelService_7","wtc-wtbd-mservice",new Object[]{cloneFetchSources.toString()});
      return resultErrMap(msg);
    }

    // setConfigName fills configNames, which feeds the batch name query below, and
    // configCodeNameMap, which is keyed by config code.
    Map<String, ILocaleString> configCodeNameMap = new HashMap<>(fetchSources.size());
    setConfigName(retrievalBusinessModelVoList, fetchSourceNumberNameMap, configNames, configCodeNameMap);

    // Existing configs holding a generated number or name are an error only when the entry does
    // not join an existing config.
    DynamicObjectCollection configCodeCollection = CONFIG_HELPER.queryOriginalCollection("id,number,name", new QFilter[]{new QFilter("number", "in", configCodes)});
    Map<String, DynamicObject> configCodeDyMap = configCodeCollection
      .stream().collect(Collectors.toMap(key -> key.getString("number"), value -> value, (oldValue, newValue) -> newValue));

    DynamicObjectCollection configNameCollection = CONFIG_HELPER.queryOriginalCollection("id,number,name", new QFilter[]{new QFilter("name", "in", configNames)});
    Map<String, DynamicObject> configNameDyMap = configNameCollection
      .stream().collect(Collectors.toMap(key -> key.getString("name"), value -> value, (oldValue, newValue) -> newValue));

    // Loads the non-preset configs on the requested fetch sources in full and groups them by match
    // key. An entry with the same group type, fetch source, filters and sorts can then add its
    // field to one of them instead of making a new config.
    DynamicObject[] fetchSourceExistObjects = CONFIG_HELPER.loadDynamicObjectArray(
      new QFilter[] {new QFilter("fetchsource.id", "in", fetchSources)
      .and(new QFilter("issyspreset", "=", Boolean.FALSE))});
    Map<String, List<DynamicObject>> configUniqueKeyMap = configUniqueKeyMap(fetchSourceExistObjects);

    // The parents and rules are loaded as full objects because they are changed in place and saved
    // at the end.
    DynamicObject[] itemParentObjects = RetrievalConfigHelper.selectRetrievalItemList(itemParentIds);
    Map<Long, DynamicObject> itemParentIdDyMap = Arrays.stream(itemParentObjects)
      .collect(Collectors.toMap(key -> key.getLong("id"), value -> value, (oldValue, newValue) -> newValue));

    DynamicObject[] ruleObjects = RULE_HELPER.loadDynamicObjectArray(new QFilter[]{new QFilter("id", "in", ruleIds)});
    // The map values are the same instances as in ruleObjects. Group entries added for one entry
    // are therefore seen by later entries of the same rule and saved with the rules.
    Map<Long, DynamicObject> ruleIdDyMap = Arrays.stream(ruleObjects)
      .collect(Collectors.toMap(key -> key.getLong("id"), value -> value, (oldValue, newValue) -> newValue));

    DynamicObjectCollection itemCollection = new DynamicObjectCollection();
    DynamicObjectCollection itemParentCollection = new DynamicObjectCollection();
    DynamicObjectCollection configCollection = new DynamicObjectCollection();

    // Caches each fetch source's property map, so each entity's metadata is read only once per
    // request.
    Map<String, Map<String, Map<String, String>>> fetchSourceMap = new HashMap<>(retrievalBusinessModelVoList.size());
    // One item id and one config id are reserved per entry, and entry i takes index i. The config
    // id stays unused when the entry joins an existing config.
    long[] itemIds = ORM.create().genLongIds("wtbd_scenefieldcfg", retrievalBusinessModelVoList.size());
    long[] configIds = ORM.create().genLongIds("wtbd_retrievalconfig", retrievalBusinessModelVoList.size());
    for (int i = 0; i < retrievalBusinessModelVoList.size(); i++) {
      RetrievalBusinessModelVo retrievalBusinessModelVo = retrievalBusinessModelVoList.get(i);
      String itemName=retrievalBusinessModelVo.getItemName().getLocaleValue();
      long itemId = itemIds[i];
      long configId = configIds[i];
      retrievalBusinessModelVo.setItemId(itemId);
      retrievalBusinessModelVo.setConfigId(configId);

      DynamicObject ruleObject = ruleIdDyMap.get(retrievalBusinessModelVo.getSceneRuleId());

      if(ruleObject == null){
        String msg = ResManager.loadKDString("取数项目[{0}]：取数应用场景[{1}]不存在。","RetrievalBusinessModelService_8","wtc-wtbd-mservice",new Object[]{itemName,retrievalBusinessModelVo.getSceneRuleId()});
          return resultErrMap(msg);
      }
      DynamicObjectCollection ruleEntries = ruleObject.getDynamicObjectCollection("entryentity");
      // Rule entries are groups, and their sub-entries are the items under them; the new item's
      // name must not repeat any of these.
      Set<String> existItemNameList = getExistItemNameList(ruleEntries);
      if (WTCCollections.isNotEmpty(existItemNameList) && existItemNameList.contains(retrievalBusinessModelVo.getItemName().getLocaleValue())) {
        String msg = ResManager.loadKDString("取数项目[{0}]：取数应用场景[{1}]下的取数项目名称重复。","RetrievalBusinessModelService_10","wtc-wtbd-mservice",new Object[]{itemName,ruleObject.getString("name")});
        return resultErrMap(msg);
      }
      // Finds the rule's group entry for this parent id; filterGroup handles inputobject holding
      // either a loaded object or a raw id.
      DynamicObject existGroup = ruleEntries.stream().filter(item -> filterGroup(item,retrievalBusinessModelVo.getItemParentId())).findFirst().orElse(null);

      DynamicObject itemParentDy = itemParentIdDyMap.get(retrievalBusinessModelVo.getItemParentId());
      if (itemParentDy == null) {
        String msg = ResManager.loadKDString("取数项目[{0}]：项目分组[{1}]不存在。","RetrievalBusinessModelService_9","wtc-wtbd-mservice",new Object[]{itemName,retrievalBusinessModelVo.getItemParentId()});
        return resultErrMap(msg);
      }
      // The parent's group type must match the rule's; the same value is later used in the match
      // key and in a new config.
      String groupType = itemParentDy.getString("grouptype");
      if(!WTCStringUtils.equals(groupType, ruleObject.getString("grouptype"))){
        String msg = ResManager.loadKDString("取数项目[{0}]：项目分组[{1}]的类别和取数应用场景[{2}]的取数类别不一致。","RetrievalBusinessModelService_19","wtc-wtbd-mservice",new Object[]{itemName,itemParentDy.getString("name"),ruleObject.getString("name")});
        return resultErrMap(msg);
      }

      //分组逻辑
      if(existGroup == null){
        DynamicObject entryDynamicObject = ruleEntries.addNew();
        entryDynamicObject.set("inputnumber",itemParentDy.getString("numberx"));
        entryDynamicObject.set("inputname",itemParentDy.get("name"));
        entryDynamicObject.set("inputobject",retrievalBusinessModelVo.getItemParentId());
        entryDynamicObject.set("inputparamstype","dynamicObject");
        DynamicObjectCollection ruleSubEntries = entryDynamicObject.getDynamicObjectCollection("subentryentity");
        DynamicObject subEntryDynamicObject = ruleSubEntries.addNew();
        subEntryDynamicObject.set("fieldid",itemId);
      }else{
        DynamicObjectCollection ruleSubEntries = existGroup.getDynamicObjectCollection("subentryentity");
        DynamicObject subEntryDynamicObject = ruleSubEntries.addNew();
        subEntryDynamicObject.set("fieldid",itemId);
      }

      //判断元数据和字段类型
      if (!fetchSourceMap.containsKey(retrievalBusinessModelVo.getFetchSource())) {
        try {
          Map<String, Map<String, String>> propertyMap = getPropertyMap(retrievalBusinessModelVo.getFetchSource());
          Map<String, String> propertyClassMap = propertyMap.get("codeMap");
          if (propertyClassMap == null) {
            String msg = ResManager.loadKDString("元数据[{0}]没有可选字段。","RetrievalBusinessModelService_11","wtc-wtbd-mservice",new Object[]{retrievalBusinessModelVo.getFetchSource()});
            return resultErrMap(msg);
          }
          fetchSourceMap.put(retrievalBusinessModelVo.getFetchSource(), propertyMap);
        } catch (KDBizException kdBizException) {
          return resultErrMap(kdBizException.getMessage());
        }
      }
      Map<String, Map<String, String>> propertyMap = fetchSourceMap.get(retrievalBusinessModelVo.getFetchSource());

      // Runs before the existence check so that a base-data field sent as "xxx.id" can pass as
      // "xxx".
      validateBaseDataProp(propertyMap, retrievalBusinessModelVo);

      // validateField returns true when the field is absent from the entity.
      if(validateField(propertyMap, retrievalBusinessModelVo.getFieldId())){
        String msg = ResManager.loadKDString("取数项目[{0}]：元数据[{1}]字段[{2}]不存在。","RetrievalBusinessModelService_12","wtc-wtbd-mservice",new Object[]{itemName,retrievalBusinessModelVo.getFetchSource(),retrievalBusinessModelVo.getFieldId()});
        return resultErrMap(msg);
      }
      // "fetchfieldentry" and "relationentry" select the entry context for which getSwitchDataType
      // maps the raw property type.
      String dataType = getFieldType(propertyMap, retrievalBusinessModelVo.getFieldId(), "fetchfieldentry");
      retrievalBusinessModelVo.setDataType(dataType);
      retrievalBusinessModelVo.setType(getType(propertyMap, retrievalBusinessModelVo.getFieldId()));

      // Filter data types must be set before the match key is built, because the key includes each
      // filter's data type.
      for (RetrievalBusinessModelFilterInfo filterInfo : retrievalBusinessModelVo.getRetrievalBusinessModelFilterInfoList()) {
        if(validateField(propertyMap, filterInfo.getFieldId())){
          String msg = ResManager.loadKDString("取数项目[{0}]：元数据[{1}]字段[{2}]不存在。","RetrievalBusinessModelService_12","wtc-wtbd-mservice",new Object[]{itemName,retrievalBusinessModelVo.getFetchSource(),filterInfo.getFieldId()});
          return resultErrMap(msg);
        }
        filterInfo.setDataType(getFieldType(propertyMap, filterInfo.getFieldId(), "relationentry"));
      }

      // Sort fields are only checked for existence; they carry no data type.
      for (RetrievalBusinessModelSortedInfo sortedInfo : retrievalBusinessModelVo.getRetrievalBusinessModelSortedInfoList()) {
        if(validateField(propertyMap, sortedInfo.getFieldId())){
          String msg = ResManager.loadKDString("取数项目[{0}]：元数据[{1}]字段[{2}]不存在。","RetrievalBusinessModelService_12","wtc-wtbd-mservice",new Object[]{itemName,retrievalBusinessModelVo.getFetchSource(),sortedInfo.getFieldId()});
          return resultErrMap(msg);
        }
      }

      // The item points at this entry's new config id by default. When an existing config is
      // reused, the link is overwritten below.
      DynamicObject itemDynamicObject = genItemDynamicObject(retrievalBusinessModelVo, itemParentDy, itemParentCollection);

      // 合并取数配置
      String retrievalBusinessModelVoKey = genRetrievalBusinessModelVoKey(retrievalBusinessModelVo,groupType);
      // Returns a config with the same key that does not yet fetch this field, or null.
      DynamicObject existDynamicObject = validateConfigExist(configUniqueKeyMap,retrievalBusinessModelVoKey, retrievalBusinessModelVo);
      if (existDynamicObject != null) {
        //取数条目明细
        DynamicObjectCollection fieldCollection = existDynamicObject.getDynamicObjectCollection("fetchfieldentry");
        itemDynamicObject.set("config", existDynamicObject.getLong("id"));
        DynamicObject fieldDynamicObject = fieldCollection.addNew();
        fieldDynamicObject.set("field", retrievalBusinessModelVo.getFieldId());
        fieldDynamicObject.set("datatype", retrievalBusinessModelVo.getDataType());
        fieldDynamicObject.set("fetchitem", retrievalBusinessModelVo.getItemId());
        // Several items can join the same config, and the contains check keeps it from being saved
        // twice.
        if (!configCollection.contains(existDynamicObject)) {
          configCollection.add(existDynamicObject);
        }
      } else {
        // These checks apply only when a new config is about to be created.
        if (configCodeDyMap.containsKey(retrievalBusinessModelVo.getConfigCode())) {
          String msg = ResManager.loadKDString("取数项目[{0}]：生成的取数配置编码[{1}]已存在。","RetrievalBusinessModelService_14","wtc-wtbd-mservice",new Object[]{itemName, retrievalBusinessModelVo.getConfigCode()});
          return resultErrMap(msg);
        }
        // The name map always has this code, because the fetch source was verified earlier. The
        // clash check uses only the current-locale name.
        if (configNameDyMap.containsKey(configCodeNameMap.get(retrievalBusinessModelVo.getConfigCode()).getLocaleValue())) {
          String msg = ResManager.loadKDString("取数项目[{0}]：生成的取数配置名称[{1}]已存在。","RetrievalBusinessModelService_15","wtc-wtbd-mservice",new Object[]{itemName, configCodeNameMap.get(retrievalBusinessModelVo.getConfigCode()).getLocaleValue()});
          return resultErrMap(msg);
        }
        //取数配置长度溢出校验
        if(retrievalBusinessModelVo.getConfigCode().length()>numberLen){
          String msg = ResManager.loadKDString("取数项目[{0}]：生成的取数配置编码[{1}]长度超过{2}。","RetrievalBusinessModelService_16","wtc-wtbd-mservice",new Object[]{itemName, retrievalBusinessModelVo.getConfigCode(), numberLen});
          return resultErrMap(msg);
        }
        // Every language of the generated name must fit the name length.
        if(configCodeNameMap.get(retrievalBusinessModelVo.getConfigCode()) != null){
          ILocaleString iLocaleString = configCodeNameMap.get(retrievalBusinessModelVo.getConfigCode());
          for(String key : iLocaleString.keySet()){
            if(iLocaleString.get(key).length()>nameLen){
              String msg = ResManager.loadKDString("取数项目[{0}]：生成的取数配置名称[{1}]长度超过{2}。","RetrievalBusinessModelService_17","wtc-wtbd-mservice",new Object[]{itemName, configCodeNameMap.get(retrievalBusinessModelVo.getConfigCode()).get(key), nameLen});
              return resultErrMap(msg);
            }
          }
        }

        DynamicObject configDynamicObject = genConfigDynamicObject(retrievalBusinessModelVo, configCodeNameMap,groupType);
        // Registering the new config under its key lets later entries in this batch with the same
        // key join it instead of creating another.
        putUniqueKeyMap(configUniqueKeyMap,retrievalBusinessModelVoKey, configDynamicObject);
        configCollection.add(configDynamicObject);
      }

      itemCollection.add(itemDynamicObject);
    }

    // The four saves succeed or roll back together. Any exception marks a rollback and returns a
    // generic error, with the cause logged.
    TXHandle txHandle = TX.required();
    try {
      ITEM_HELPER.save(itemCollection);
      RULE_HELPER.save(ruleObjects);
      CONFIG_HELPER.save(configCollection);
      // Holds only the parents whose leaf flag genItemDynamicObject turned off.
      if(!itemParentCollection.isEmpty()) {
        ITEM_HELPER.save(itemParentCollection);
      }
    } catch (Exception ex) {
      txHandle.markRollback();
      LOGGER.warn("RetrievalBusinessModelService addRetrievalBusinessModel save fail ...", ex);
      return resultErrMap(ResManager.loadKDString("接口数据保存异常。","RetrievalBusinessModelService_18","wtc-wtbd-mservice",new Object[0]));
    }finally {
      txHandle.close();
    }

    return resultSuccessMap();
  }

  /**
   * Example: with "org" in codeMap but not "org.id", a request for "org.id" is rewritten to "org".
   * All other field ids are left as sent.
   */
  private void validateBaseDataProp(Map<String, Map<String, String>> propertyMap, RetrievalBusinessModelVo retrievalBusinessModelVo) {
	  // 基础资料字段：带.id的字段不存在，但去掉.id后的字段存在时，改用去掉.id后的字段
    String fieldId = retrievalBusinessModelVo.getFieldId();
    // 不存在且结尾是.id，判断去掉.id后是否存在
    if (validateField(propertyMap, fieldId) && fieldId.endsWith(".id")) {
      fieldId = fieldId.substring(0, fieldId.length() - 3);
      if (!validateField(propertyMap, fieldId)) {
        retrievalBusinessModelVo.setFieldId(fieldId);
      }
    }


  }

  /**
   * Configs under the key are checked in insertion order, and the first one that does not already
   * fetch this field id is returned. Null means there is no such key or every config already has
   * the field, and the caller then creates a new config.
   */
  private DynamicObject validateConfigExist(Map<String, List<DynamicObject>> configUniqueKeyMap, String retrievalBusinessModelVoKey,
      RetrievalBusinessModelVo retrievalBusinessModelVo) {

    if (configUniqueKeyMap.containsKey(retrievalBusinessModelVoKey)) {
      List<DynamicObject> configs = configUniqueKeyMap.get(retrievalBusinessModelVoKey);
      for (DynamicObject config : configs) {
        DynamicObjectCollection fieldCollection = config.getDynamicObjectCollection("fetchfieldentry");

        //取数配置中已存在此取数项目字段
        boolean present = fieldCollection.stream().anyMatch(res -> WTCStringUtils.equals(retrievalBusinessModelVo.getFieldId(), res.getString("field")));
        if(present){
          continue;
        }
        return config;
      }
    }
    return null;
  }

  /**
   * Collects the names of items across all groups of a rule, preferring a non-empty display name
   * over the linked item's own name.
   */
  private  Set<String> getExistItemNameList(DynamicObjectCollection ruleEntries) {
    // 场景下已有的取数项目名称
    Set<String> existItemNameList = new HashSet<>();
    for (DynamicObject group : ruleEntries) {
      DynamicObjectCollection ruleSubEntries = group.getDynamicObjectCollection("subentryentity");
      existItemNameList.addAll(ruleSubEntries.stream()
        .map(item->{
                    if(WTCStringUtils.isNotEmpty(item.getString("fielddisplayname"))){
                      return item.getString("fielddisplayname");
                    }
                    return  item.getString("fieldid.name");
                  } )
        .collect(Collectors.toSet()));
    }
    return existItemNameList;
  }

  /**
   * inputobject can be a loaded reference object or a plain id, and the id is read accordingly.
   */
  private boolean filterGroup(DynamicObject item, long itemParentId) {
    if(item.get("inputobject") instanceof DynamicObject){
      return item.getLong("inputobject.id") == itemParentId;
    }
    return item.getLong("inputobject") == itemParentId;
  }

  /**
   * Each config name is "itemName_fetchSourceName" per language, and GLang, or a language the
   * fetch source's name lacks, takes the fetch source's current-locale name. For example, "Hours"
   * and "Attendance" give "Hours_Attendance". Entries whose fetch source is unknown get no name.
   */
  void setConfigName(List<RetrievalBusinessModelVo> retrievalBusinessModelVoList, Map<String, ILocaleString> fetchSourceNumberNameMap,
      Set<String> configNames, Map<String, ILocaleString> configCodeNameMap) {
    for (RetrievalBusinessModelVo retrievalBusinessModelVo : retrievalBusinessModelVoList) {

      ILocaleString fetchSourceName = fetchSourceNumberNameMap.get(retrievalBusinessModelVo.getFetchSource());
      if(fetchSourceName == null){
        continue;
      }
      //【取数项目名称_取数实体名称】
      ILocaleString itemName = retrievalBusinessModelVo.getItemName();
      ILocaleString configName = new LocaleString();
      itemName.keySet().forEach(key->{
        // The languages come from the item name, so the config name has exactly the item name's
        // languages.
        if(WTCStringUtils.equals(key, "GLang") || fetchSourceName.get(key) == null){
          configName.setItem(key, itemName.get(key) + LINK + fetchSourceName.getLocaleValue());
        }else{
          configName.setItem(key, itemName.get(key) + LINK + fetchSourceName.get(key));
        }
      });
      // The current-locale value goes into configNames for the batch name-clash query.
      configNames.add(configName.getLocaleValue());
      configCodeNameMap.put(retrievalBusinessModelVo.getConfigCode(),configName);
    }
  }

  /**
   * Sorts the entry's filters in place by field id, condition and value, in the same order
   * configUniqueKeyMap uses, so request order does not change the key. New configs then store the
   * filters in this order. Sorts keep their request order, so their order is part of the key.
   */
  private String genRetrievalBusinessModelVoKey(RetrievalBusinessModelVo retrievalBusinessModelVo, String groupType) {
    retrievalBusinessModelVo.getRetrievalBusinessModelFilterInfoList()
        .sort(Comparator.comparing(
                RetrievalBusinessModelFilterInfo::getFieldId)
            .thenComparing(RetrievalBusinessModelFilterInfo::getCondition)
            .thenComparing(RetrievalBusinessModelFilterInfo::getValue));
    String fieldKey = retrievalBusinessModelVo.getRetrievalBusinessModelFilterInfoList().stream()
          .map(item -> item.getFieldId() + LINK + item.getDataType() + LINK + item.getCondition() + LINK + item.getValueType()
              + LINK + item.getValue()).collect(Collectors.joining(LINK));

    String sortKey = retrievalBusinessModelVo.getRetrievalBusinessModelSortedInfoList().stream()
          .map(item -> item.getFieldId() + LINK + item.getSortType()).collect(Collectors.joining(LINK));

    // Example: group type "1", source "S", filter f/dt/c/vt/v and sort s/asc give
    // "1_S_f_dt_c_vt_v_s_asc".
    return groupType+ LINK + retrievalBusinessModelVo.getFetchSource() + LINK + fieldKey+ LINK + sortKey;
  }

  /**
   * Builds keys of the same shape as genRetrievalBusinessModelVoKey from stored configs, via
   * RetrievalConfigInfo. The fetch source id there is compared with the requested fetch source
   * number, so both sides must share one format for matches.
   */
  Map<String, List<DynamicObject>> configUniqueKeyMap(DynamicObject[] fetchSourceExistObjects) {
    Map<String, List<DynamicObject>> uniqueKeyMap = new HashMap<>(fetchSourceExistObjects.length);
    for (DynamicObject fetchSourceExistObject : fetchSourceExistObjects) {
      RetrievalConfigInfo config = new RetrievalConfigInfo(fetchSourceExistObject);
      // 1,按照字段和排序条件进行排序
      config.getFilterInfoList().sort(Comparator.comparing(
              RetrievalFilterInfo::getFieldId)
          .thenComparing(RetrievalFilterInfo::getCondition)
          .thenComparing(RetrievalFilterInfo::getValue));

      // 2,构建key " fieldId_datatype_condition_valuetype_value
      String fieldKey = config.getFilterInfoList().stream()
          .map(item -> item.getFieldId() + LINK + item.getDataType() + LINK + item.getCondition() + LINK + item.getValueType()
              + LINK + item.getValue()).collect(Collectors.joining(LINK));
      String sortKey = config.getSortedInfoList().stream()
          .map(item -> item.getFieldId() + LINK + item.getSortType()).collect(Collectors.joining(LINK));

      String key = config.getGroupType() + LINK + config.getFetchSourceId() + LINK + fieldKey + LINK + sortKey;
      putUniqueKeyMap(uniqueKeyMap, key, fetchSourceExistObject);
    }
    return uniqueKeyMap;
  }

  /**
   * Appends the config to the list for its key, creating the list on first use. A null map is
   * ignored.
   */
  private void putUniqueKeyMap(Map<String, List<DynamicObject>> uniqueKeyMap, String key,
      DynamicObject fetchSourceExistObject) {
    if (uniqueKeyMap == null) {
      return;
    }
    if (uniqueKeyMap.containsKey(key)) {
      List<DynamicObject> dynamicObjects = uniqueKeyMap.get(key);
      dynamicObjects.add(fetchSourceExistObject);
    } else {
      List<DynamicObject> dynamicObjects = Lists.newArrayList(fetchSourceExistObject);
      uniqueKeyMap.put(key, dynamicObjects);
    }
  }

  /**
   * The new config is saved as status "C", enabled, with single output and database fetch mode.
   * Its one fetch field row links the item.
   */
  private DynamicObject genConfigDynamicObject(RetrievalBusinessModelVo retrievalBusinessModelVo,
      Map<String, ILocaleString> configCodeNameMap,String groupType) {
    DynamicObject config = BusinessDataServiceHelper.newDynamicObject("wtbd_retrievalconfig");
    config.set("id", retrievalBusinessModelVo.getConfigId());
    config.set("number", retrievalBusinessModelVo.getConfigCode());
    config.set("name", configCodeNameMap.get(retrievalBusinessModelVo.getConfigCode()));
    config.set("status", "C");
    config.set("enable", "1");
    config.set("fetchsource", retrievalBusinessModelVo.getFetchSource());
    config.set("grouptype", groupType);
    config.set("outputmode", OutputModeEnum.ONE.getCode());
    config.set("fetchmode", FetchModeEnum.DATABASE.getCode());

    //取数字段条目信息
    DynamicObjectCollection fieldEntries = config.getDynamicObjectCollection("fetchfieldentry");
    DynamicObject fieldEntry = fieldEntries.addNew();
    fieldEntry.set("field", retrievalBusinessModelVo.getFieldId());
    fieldEntry.set("datatype", retrievalBusinessModelVo.getDataType());
    fieldEntry.set("fetchitem", retrievalBusinessModelVo.getItemId());

    //取数过滤逻辑
    if (WTCCollections.isNotEmpty(retrievalBusinessModelVo.getRetrievalBusinessModelFilterInfoList())) {
      //过滤
      DynamicObjectCollection filterEntries = config.getDynamicObjectCollection("relationentry");
      // The filters are already in the sorted order set by genRetrievalBusinessModelVoKey.
      for(RetrievalBusinessModelFilterInfo filterInfo : retrievalBusinessModelVo.getRetrievalBusinessModelFilterInfoList()){
        DynamicObject filterEntry = filterEntries.addNew();
        filterEntry.set("filterfield", filterInfo.getFieldId());
        filterEntry.set("filterdatatype", filterInfo.getDataType());
        filterEntry.set("condition", filterInfo.getCondition());
        filterEntry.set("valuetype", filterInfo.getValueType());
        filterEntry.set("comparevalue", filterInfo.getValue());
      }
    }

    //取数排序逻辑
    if (WTCCollections.isNotEmpty(retrievalBusinessModelVo.getRetrievalBusinessModelSortedInfoList())) {
      //排序
      DynamicObjectCollection sortEntries = config.getDynamicObjectCollection("fetchsortentry");
      for(RetrievalBusinessModelSortedInfo sortInfo : retrievalBusinessModelVo.getRetrievalBusinessModelSortedInfoList()){
        DynamicObject sortEntry = sortEntries.addNew();
        sortEntry.set("sortfield", sortInfo.getFieldId());
        sortEntry.set("sorttype", sortInfo.getSortType());
      }
    }
    return config;
  }


  /**
   * Reads the raw property type, then converts it with getSwitchDataType for the given entry kind.
   */
  private String getFieldType(Map<String, Map<String, String>> propertyMap, String fieldId, String entryType) {
    return RetrievalConfigHelper.getSwitchDataType(getFieldType(propertyMap, fieldId),entryType);
  }

  /**
   * A trailing ".id" is stripped before lookup, so "org.id" reads the type of "org". Null means
   * the field is unknown.
   */
  private String getFieldType(Map<String, Map<String, String>> propertyMap, String fieldId) {
    Map<String, String> propertyClassMap = propertyMap.get("codeMap");
    // xx.id 有可能是基础资料
    if (fieldId.endsWith(".id")) {
      fieldId = fieldId.substring(0, fieldId.length() - 3);
    }
    return propertyClassMap.get(fieldId);
  }

  /**
   * Maps the property type to the item's type; any type not matched here, or an unknown field,
   * gives "string".
   */
  private String getType(Map<String, Map<String, String>> propertyMap, String fieldId) {
    String fieldType = getFieldType(propertyMap, fieldId);
    if (WTCStringUtils.equals(fieldType, ConditionFieldTypeEnum.TYPE_ENUM.getCode())) {
      return "enum";
    }
    if (WTCStringUtils.equals(fieldType, ConditionFieldTypeEnum.TYPE_BOOLEAN.getCode())) {
      return "boolean";
    }
    if (WTCStringUtils.equals(fieldType, ConditionFieldTypeEnum.TYPE_DATE.getCode())) {
      return "date";
    }
    if (WTCStringUtils.equals(fieldType, ConditionFieldTypeEnum.TYPE_NUM.getCode())) {
      return "number";
    }
    if (WTCStringUtils.equals(fieldType, ConditionFieldTypeEnum.TYPE_ID.getCode())) {
      return "dynamicObject";
    }
    return "string";
  }

  /**
   * The result is inverted: true means the field id is not in codeMap.
   */
  private boolean validateField(Map<String, Map<String, String>> propertyMap, String fieldId) {
    Map<String, String> propertyClassMap = propertyMap.get("codeMap");
    return !propertyClassMap.containsKey(fieldId);
  }

  /**
   * A query entity is resolved to its underlying entity, and property types are read across all of
   * that entity's entities.
   */
  Map<String, Map<String, String>> getPropertyMap(String fetchSourceId) {
      MainEntityType mainEntity =  RetrievalUtil.getDataEntityType(fetchSourceId);
      if(mainEntity instanceof QueryEntityType){
          mainEntity = RetrievalUtil.getDataEntityType(((QueryEntityType) mainEntity).getEntityName());
      }
      return DataReaderHelper.getPropertyClassMap(mainEntity.getAllEntities());
  }

    /**
     * The id and masterid are both the reserved item id. Number-type items default scale to "2"
     * and tail processing to "1" when the request leaves them empty.
     */
    DynamicObject genItemDynamicObject(RetrievalBusinessModelVo retrievalBusinessModelVo, DynamicObject itemParentDy,
      DynamicObjectCollection itemParentCollection) {
    DynamicObject itemDynamicObject = BusinessDataServiceHelper.newDynamicObject("wtbd_scenefieldcfg");
    long itemId = retrievalBusinessModelVo.getItemId();
    String itemCode = retrievalBusinessModelVo.getItemCode();
    itemDynamicObject.set("id", itemId);
    itemDynamicObject.set("masterid", itemId);
    itemDynamicObject.set("numberx", itemCode);
    itemDynamicObject.set("number", itemCode);
    itemDynamicObject.set("name",retrievalBusinessModelVo.getItemName());
    itemDynamicObject.set("parent",retrievalBusinessModelVo.getItemParentId());
    itemDynamicObject.set("way","1");
    itemDynamicObject.set("assigntype", "1");
    itemDynamicObject.set("type",retrievalBusinessModelVo.getType());
    if (WTCStringUtils.equals(retrievalBusinessModelVo.getType(),"number")) {
      itemDynamicObject.set("scale",
          WTCStringUtils.isEmpty(retrievalBusinessModelVo.getScale()) ? "2" : retrievalBusinessModelVo.getScale());
      itemDynamicObject.set("tailprocessing",
          WTCStringUtils.isEmpty(retrievalBusinessModelVo.getTailProcessing()) ? "1"
              : retrievalBusinessModelVo.getTailProcessing());
    }
    itemDynamicObject.set("config", retrievalBusinessModelVo.getConfigId());

    String uniqueCode = null;
    String groupType = itemParentDy.getString("grouptype");
    // Group type "1" replaces the number with the field id minus ".id" and records the fetch
    // source. Parent "G1" with code "OT1" gives unique code "CT$A$A$G1$OT1", and type "2" gives
    // "FM$A$A$G1$OT1".
    if (WTCStringUtils.equals(groupType, "1")) {
      uniqueCode = String.join("$", "CT$A$A", itemParentDy.getString("numberx"),itemCode);
      String fieldId = retrievalBusinessModelVo.getFieldId();
      if(fieldId.endsWith(".id")) {
        fieldId = fieldId.substring(0, fieldId.length() - 3);
      }
      itemDynamicObject.set("number", fieldId);
      itemDynamicObject.set("belongobj", retrievalBusinessModelVo.getFetchSource());
    } else if(HRStringUtils.equals(groupType,"2")){
      uniqueCode = String.join("$", "FM$A$A",itemParentDy.getString("numberx"),itemCode);
    } else {
      uniqueCode = String.join("$", itemParentDy.getString("numberx"),itemCode);
    }
    itemDynamicObject.set("uniquecode", uniqueCode);
    itemDynamicObject.set("isleaf", true);
    // The parent is the shared instance from the batch map, so its leaf flag is cleared once and
    // the parent is queued for saving only once.
    if(itemParentDy.getBoolean("isleaf")) {
      itemParentDy.set("isleaf", false);
      itemParentCollection.add(itemParentDy);
    }
    itemDynamicObject.set("category", "1");
    itemDynamicObject.set("status", "C");
    itemDynamicObject.set("enable", "1");
    // Level, long number and full name extend the parent's: parent long number "G1" and code "OT1"
    // give "G1.OT1".
    itemDynamicObject.set("level", itemParentDy.getLong("level") + 1L);
    itemDynamicObject.set("longnumber", itemParentDy.getString("longnumber") + '.' + itemCode);
    itemDynamicObject.set("fullname", itemParentDy.getString("fullname") + '.' + itemCode);
    return itemDynamicObject;
  }

  /**
   * Error result: status 0 plus a message.
   */
  Map<String, Object> resultErrMap(String msg) {
    Map<String, Object> map = Maps.newHashMapWithExpectedSize(2);
    map.put("status", 0);
    map.put("msg", msg);
    return map;
  }

  /**
   * Success result: status 1 with no message.
   */
  Map<String, Object> resultSuccessMap() {
    Map<String, Object> map = Maps.newHashMapWithExpectedSize(1);
    map.put("status", 1);
    return map;
  }

  private boolean validateParamCode(String number) {
    return NUMBER_PATTERN.matcher(number).matches();
  }

  /**
   * Lists enabled, non-preset records of categories "2" and "3", each as id, number (taken from
   * numberx) and name.
   */
  public List<Map<String, Object>> queryRetrievalGroup() {
    List<Map<String, Object>> retrievalGroups = new ArrayList<>(16);
    //查询所有是项目分组或是取数项目的记录
    QFilter qFilter = new QFilter("category", "in", Stream.of("2","3").collect(Collectors.toList()));
    qFilter.and(new QFilter("issyspreset", "=", Boolean.FALSE));
    qFilter.and(new QFilter("enable", "=", "1"));
    DynamicObjectCollection dynamicObjects = ITEM_HELPER.queryOriginalCollection("id,name,numberx", qFilter.toArray());
    for(DynamicObject item : dynamicObjects){
      Map<String,Object> map = new HashMap<>(3);
      map.put("id", item.getLong("id"));
      map.put("number", item.getString("numberx"));
      map.put("name", item.getString("name"));
      retrievalGroups.add(map);
    }
    return retrievalGroups;
  }

  /**
   * True when the code is already used by a group or an item; an empty or null code gives false
   * without a query.
   */
  @Override
  public boolean validateItemExist(String numberx) {
    if(WTCStringUtils.isEmpty(numberx)){
      return false;
    }
    //判断是否存在相同编码的取数项目
    Set<String> itemCodes = new HashSet<>(1);
    itemCodes.add(numberx);
    Map<String, DynamicObject> itemCodeMap = RetrievalItemHelper.checkCodeUnique(itemCodes);
    if (itemCodeMap.size() > 0) {
      return true;
    }
    return false;
  }

  /**
   * Only the three preset rules can appear, and only those currently enabled.
   */
  public List<Map<String, Object>> queryRetrievalRule() {
    List<Map<String, Object>> retrievalRules = new ArrayList<>(16);
    //查询已启用的预置取数应用场景
    QFilter qFilter = new QFilter("id", "in", Stream.of(PRESET_RETRIEVAL_RULE_AE_1070_S,PRESET_RETRIEVAL_RULE_QE_1080_S,PRESET_RETRIEVAL_RULE_1090_S).collect(Collectors.toList()));
    qFilter.and(new QFilter("enable", "=", "1"));
    DynamicObjectCollection dynamicObjects = RULE_HELPER.queryOriginalCollection("id,name,number", qFilter.toArray());
    for(DynamicObject item : dynamicObjects){
      Map<String,Object> map = new HashMap<>(3);
      map.put("id", item.getLong("id"));
      map.put("number", item.getString("number"));
      map.put("name", item.getString("name"));
      retrievalRules.add(map);
    }
    return retrievalRules;
  }
  /**
   * Reports whether the retrieval grayscale switch is open, the same check
   * addRetrievalBusinessModel makes first.
   */
  public  Map<String, Object> queryRetrievalGrayscaleStatus(){
    Map<String, Object> map = Maps.newHashMapWithExpectedSize(2);
    map.put("grayscaleStatus", WTCGrayscaleUtils.isRetrievalOpen());
    return map;
  }
}
