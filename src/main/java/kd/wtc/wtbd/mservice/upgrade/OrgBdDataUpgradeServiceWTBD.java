/*
 * Builds the organisation data that an upgrade of attendance base data needs, once the upgrade SQL
 * has run. afterExecuteSqlWithResult creates one OrgBdUpgradeParam per entity. Each one pairs an
 * entity key and a table name with a map from fixed record ids to the single organisation id held
 * in root_org. The resulting list goes to OrgUpgradeHelper.getUpgradeResult together with a
 * function that turns one param into an UpgradeResult by calling the inherited five-argument
 * afterExecuteSqlWithResult overload. The other overridden hooks return null or false whatever
 * their arguments, so no entity-specific data comes through them. Nothing is shared between calls
 * except the constant root_org; every call builds new maps and a new list.
 */
package kd.wtc.wtbd.mservice.upgrade;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import kd.bos.bd.upgrade.AbstractBaseDataUpgradeService;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.service.upgrade.UpgradeResult;
import kd.wtc.wtbs.business.upgrade.OrgBdUpgradeParam;
import kd.wtc.wtbs.business.upgrade.OrgUpgradeHelper;
import kd.wtc.wtbs.common.util.third.collect.Maps;

/**
 *
 * @Description  考勤基础资料组织数据升级服务
 *
 *
 */
public class OrgBdDataUpgradeServiceWTBD extends AbstractBaseDataUpgradeService {
    private static final Log logger = LogFactory.getLog(OrgBdDataUpgradeServiceWTBD.class);

    /**
     * Returns null for every version, iteration, database key and script name. The entity keys
     * this upgrade uses are written literally into each OrgBdUpgradeParam in
     * afterExecuteSqlWithResult instead, for example wtbd_otcompenmode.
     */
    @Override
    public String getEntityName(String ver, String iteration, String dbKey, String sqlFileName) {
        return null;
    }

    /**
     * Returns null for any arguments. Each table name is supplied with its entity in the parameter
     * list instead, for example t_wtbd_otcompenmode next to wtbd_otcompenmode, or t_wtbd_hp next
     * to wtbd_holidayportfolio.
     */
    @Override
    public String getBaseDataTableName(String ver, String iteration, String dbKey, String sqlFileName) {
        return null;
    }

    /**
     * Returns null instead of a map. The id-to-organisation pairs are built per entity in
     * afterExecuteSqlWithResult, where every listed id is mapped to root_org.
     */
    @Override
    public Map<Long, Long> getPresetOrgUseRangData() {
        return null;
    }

    /**
     * Returns false, and every OrgBdUpgradeParam built below also passes false as its last
     * argument, so the flag given here and the flags in the params agree for every entity.
     */
    @Override
    public boolean isTreeType() {
        return false;
    }

    /**
     * The one organisation id that every entry of every map below points to. No map pairs an id
     * with any other value, so changing this constant moves all listed records of all entities to
     * another organisation in one step.
     */
    private static final Long root_org = 100000L;

    /**
     * Only dbKey is read here; ver, iteration and sqlFileName have no effect on the list, so two
     * calls with the same dbKey build identical parameters. Every block follows the same three
     * steps: create a map sized by a hint, put each record id with root_org as its value, then
     * append an OrgBdUpgradeParam made from dbKey, the entity key, the table name, the map and
     * false.
     */
    @Override
    public UpgradeResult afterExecuteSqlWithResult(String ver, String iteration, String dbKey, String sqlFileName) {

        // The capacity of 10 is only a starting size. Thirty-one params are appended below, so the
        // list grows past it, and its order is the order of the add calls.
        List<OrgBdUpgradeParam> list = new ArrayList<>(10);

        //加班补偿方式pid-orgid
        Map<Long, Long> dataMap_otcompenmode = Maps.newHashMapWithExpectedSize(3);
        // Keys are record ids and values are the organisation id. Because put replaces the value
        // of a repeated key, listing an id twice would leave only one entry, still mapped to
        // root_org. Three puts match the size hint of 3.
        dataMap_otcompenmode.put(1421711854652097536L,root_org);
        dataMap_otcompenmode.put(1566721188388967424L,root_org);
        dataMap_otcompenmode.put(1421712184710266880L,root_org);
        // The map is handed over as the param's data-org map, which the function at the end reads
        // back with getDataOrgMap. The table name here is the entity key with a "t_" prefix, and
        // most blocks follow that rule.
        list.add(new OrgBdUpgradeParam(dbKey, "wtbd_otcompenmode", "t_wtbd_otcompenmode", dataMap_otcompenmode, false));
        //加班类型
        Map<Long, Long> dataMap_ottype = Maps.newHashMapWithExpectedSize(3);
        // Same pattern as the block above: three ids against a hint of 3, each mapped to root_org.
        dataMap_ottype.put(1621627514268944384L,root_org);
        dataMap_ottype.put(1621627718657377280L,root_org);
        dataMap_ottype.put(1621627628429510656L,root_org);
        // The param stores dbKey as given, so every param in the list refers to the same database
        // key that this method received.
        list.add(new OrgBdUpgradeParam(dbKey, "wtbd_ottype", "t_wtbd_ottype", dataMap_ottype, false));
        //出勤属性
        Map<Long, Long> dataMap_attendattribute = Maps.newHashMapWithExpectedSize(2);
        // Two ids against a hint of 2. An id missing from this map is not given root_org by this
        // param.
        dataMap_attendattribute.put(1642205415213204480L,root_org);
        dataMap_attendattribute.put(1642205512177124352L,root_org);
        list.add(new OrgBdUpgradeParam(dbKey, "wtbd_attendattribute", "t_wtbd_attendattribute", dataMap_attendattribute, false));
        //出勤项目映射
        Map<Long, Long> dataMap_attitemmap = Maps.newHashMapWithExpectedSize(3);
        // The ids in this block do not share a common range. Each one is an independent key, so
        // their order of insertion has no effect on the HashMap contents.
        dataMap_attitemmap.put(1469441182479156224L,root_org);
        dataMap_attitemmap.put(1322304085419912192L,root_org);
        dataMap_attitemmap.put(1468837236341474304L,root_org);
        list.add(new OrgBdUpgradeParam(dbKey, "wtbd_attitemmap", "t_wtbd_attitemmap", dataMap_attitemmap, false));
        //出勤类型映射
        Map<Long, Long> dataMap_attstsmap = Maps.newHashMapWithExpectedSize(2);
        // These two ids differ only in their last digit, 3 versus 2. They are still separate keys,
        // so both entries are kept.
        dataMap_attstsmap.put(1321037170454060033L,root_org);
        dataMap_attstsmap.put(1321037170454060032L,root_org);
        list.add(new OrgBdUpgradeParam(dbKey, "wtbd_attstsmap", "t_wtbd_attstsmap", dataMap_attstsmap, false));
        //组合配置
        Map<Long, Long> dataMap_confcombin = Maps.newHashMapWithExpectedSize(8);
        // Eight puts match the hint of 8. The ids fall into several ranges, but each is handled
        // alike and mapped to root_org.
        dataMap_confcombin.put(1728449900242364416L,root_org);
        dataMap_confcombin.put(1728450003413884928L,root_org);
        dataMap_confcombin.put(1727426608555419648L,root_org);
        dataMap_confcombin.put(1727424030098601984L,root_org);
        dataMap_confcombin.put(1621629137506534400L,root_org);
        dataMap_confcombin.put(1322307148151021568L,root_org);
        dataMap_confcombin.put(1727095454572744704L,root_org);
        dataMap_confcombin.put(1728449746445656064L,root_org);
        // Appended as the sixth param. The entity key and the table name keep the "t_" prefix
        // relation.
        list.add(new OrgBdUpgradeParam(dbKey, "wtbd_confcombin", "t_wtbd_confcombin", dataMap_confcombin, false));
        //数据源配置
        Map<Long, Long> dataMap_dasoconf = Maps.newHashMapWithExpectedSize(24);
        // Twenty-four puts match the hint of 24. Several ids come in neighbouring pairs, such as
        // 1321103213327346688 and 1321103213327346689. Each member of a pair is its own key and
        // needs its own put to be included.
        dataMap_dasoconf.put(1462893191857438721L,root_org);
        dataMap_dasoconf.put(1462893777491329025L,root_org);
        dataMap_dasoconf.put(1462893190179717120L,root_org);
        dataMap_dasoconf.put(1462893775863940096L,root_org);
        dataMap_dasoconf.put(1321103213327346688L,root_org);
        dataMap_dasoconf.put(1321103213327346689L,root_org);
        dataMap_dasoconf.put(1640489681525147649L,root_org);
        dataMap_dasoconf.put(1640489469276588032L,root_org);
        dataMap_dasoconf.put(1647168865781700609L,root_org);
        dataMap_dasoconf.put(1647168847880411136L,root_org);
        dataMap_dasoconf.put(1321112422492204032L,root_org);
        dataMap_dasoconf.put(1321112422492204033L,root_org);
        dataMap_dasoconf.put(1322274630811017217L,root_org);
        dataMap_dasoconf.put(1322274630811017216L,root_org);
        dataMap_dasoconf.put(1322275062186839041L,root_org);
        dataMap_dasoconf.put(1322275062186839040L,root_org);
        dataMap_dasoconf.put(1462895047836958721L,root_org);
        dataMap_dasoconf.put(1462895046167626752L,root_org);
        dataMap_dasoconf.put(1322275336376836096L,root_org);
        dataMap_dasoconf.put(1322275336376836097L,root_org);
        dataMap_dasoconf.put(1458564238577572864L,root_org);
        dataMap_dasoconf.put(1458564244323769345L,root_org);
        dataMap_dasoconf.put(1321104904177118208L,root_org);
        dataMap_dasoconf.put(1321104904177118209L,root_org);
        // The finished map is passed by reference into the param, and this method does not touch
        // the map again after this line.
        list.add(new OrgBdUpgradeParam(dbKey, "wtbd_dasoconf", "t_wtbd_dasoconf", dataMap_dasoconf, false));
        //界面配置
        Map<Long, Long> dataMap_tbpcrelcnf = Maps.newHashMapWithExpectedSize(2);
        // Two adjacent ids, ending in 6 and 7, each mapped to root_org.
        dataMap_tbpcrelcnf.put(1321033059113394176L,root_org);
        dataMap_tbpcrelcnf.put(1321033059113394177L,root_org);
        list.add(new OrgBdUpgradeParam(dbKey, "wtbd_tbpcrelcnf", "t_wtbd_tbpcrelcnf", dataMap_tbpcrelcnf, false));
        //考勤标识
        Map<Long, Long> dataMap_attendtag = Maps.newHashMapWithExpectedSize(3);
        // Three ids against a hint of 3. The entity key is wtbd_attendtag, and the table is
        // t_wtbd_attendtag.
        dataMap_attendtag.put(1439130585992801280L,root_org);
        dataMap_attendtag.put(1474044408486708224L,root_org);
        dataMap_attendtag.put(1439131126152047616L,root_org);
        list.add(new OrgBdUpgradeParam(dbKey, "wtbd_attendtag", "t_wtbd_attendtag", dataMap_attendtag, false));
        //出勤项目
        Map<Long, Long> dataMap_attitem = Maps.newHashMapWithExpectedSize(300);
        dataMap_attitem.put(1115028568410255360L,root_org);
        dataMap_attitem.put(1438447452276392960L,root_org);
        dataMap_attitem.put(1576191544996660225L,root_org);
        dataMap_attitem.put(1438449459049530368L,root_org);
        dataMap_attitem.put(1438451676494169089L,root_org);
        dataMap_attitem.put(1438447796863631361L,root_org);
        dataMap_attitem.put(1115028964159614976L,root_org);
        dataMap_attitem.put(1438446745385174016L,root_org);
        dataMap_attitem.put(1438450589171187712L,root_org);
        dataMap_attitem.put(1438450199637787649L,root_org);
        dataMap_attitem.put(1438449899317232640L,root_org);
        dataMap_attitem.put(1576191270076809216L,root_org);
        dataMap_attitem.put(1426788286340269056L,root_org);
        dataMap_attitem.put(1438450913743209473L,root_org);
        dataMap_attitem.put(1438449460903411713L,root_org);
        dataMap_attitem.put(1115030995368769536L,root_org);
        dataMap_attitem.put(1505077795053731840L,root_org);
        dataMap_attitem.put(1115030729584111616L,root_org);
        dataMap_attitem.put(1576191286275211265L,root_org);
        dataMap_attitem.put(1440641528534937600L,root_org);
        dataMap_attitem.put(1576191820872810497L,root_org);
        dataMap_attitem.put(1438446750535778305L,root_org);
        dataMap_attitem.put(1438448383495766017L,root_org);
        dataMap_attitem.put(1576190989888914433L,root_org);
        dataMap_attitem.put(1440641613478065153L,root_org);
        dataMap_attitem.put(1438451221722563585L,root_org);
        dataMap_attitem.put(1438447454222548993L,root_org);
        dataMap_attitem.put(1438449118908253184L,root_org);
        dataMap_attitem.put(1438450591184454657L,root_org);
        dataMap_attitem.put(1438449120661471233L,root_org);
        dataMap_attitem.put(1115028354584637440L,root_org);
        dataMap_attitem.put(1115033081045153792L,root_org);
        dataMap_attitem.put(1505077526366618624L,root_org);
        dataMap_attitem.put(1576185357727170561L,root_org);
        dataMap_attitem.put(1438451673683984384L,root_org);
        dataMap_attitem.put(1438449901171113985L,root_org);
        dataMap_attitem.put(1115027426670376960L,root_org);
        dataMap_attitem.put(1438447794858755072L,root_org);
        dataMap_attitem.put(1576191782905970688L,root_org);
        dataMap_attitem.put(1438448698496385024L,root_org);
        dataMap_attitem.put(1576191529762948096L,root_org);
        dataMap_attitem.put(1428132636110356480L,root_org);
        dataMap_attitem.put(1576192099164881920L,root_org);
        dataMap_attitem.put(1576192368548249601L,root_org);
        dataMap_attitem.put(1576192356367990784L,root_org);
        dataMap_attitem.put(1576192698480591873L,root_org);
        dataMap_attitem.put(1438448696617337856L,root_org);
        dataMap_attitem.put(1576185320372699136L,root_org);
        // 1115026727714779136 appears here, and 1115026727714779137 appears further down. These
        // are distinct keys, so both records are included.
        dataMap_attitem.put(1115026727714779136L,root_org);
        dataMap_attitem.put(1428135823806563328L,root_org);
        dataMap_attitem.put(1428135497456156672L,root_org);
        dataMap_attitem.put(1428108222694163456L,root_org);
        dataMap_attitem.put(1428132129480377344L,root_org);
        dataMap_attitem.put(1428131786587636736L,root_org);
        dataMap_attitem.put(1428135196305130497L,root_org);
        dataMap_attitem.put(1428135193889211392L,root_org);
        dataMap_attitem.put(1505077690707837952L,root_org);
        dataMap_attitem.put(1576190975888327680L,root_org);
        dataMap_attitem.put(1300588655064213504L,root_org);
        dataMap_attitem.put(1438448381591553024L,root_org);
        dataMap_attitem.put(1428136091218609153L,root_org);
        dataMap_attitem.put(1428135499855298561L,root_org);
        dataMap_attitem.put(1428136089515721728L,root_org);
        dataMap_attitem.put(1428133021206184961L,root_org);
        dataMap_attitem.put(1428133019654292480L,root_org);
        dataMap_attitem.put(1428133691674066945L,root_org);
        dataMap_attitem.put(1428133689744687104L,root_org);
        dataMap_attitem.put(1438450197423195136L,root_org);
        dataMap_attitem.put(1438450910849138688L,root_org);
        dataMap_attitem.put(1505224898363117568L,root_org);
        dataMap_attitem.put(1438451219608633344L,root_org);
        dataMap_attitem.put(1428132637720969217L,root_org);
        dataMap_attitem.put(1428133365231387649L,root_org);
        dataMap_attitem.put(1428133363419448320L,root_org);
        dataMap_attitem.put(1576192674455618560L,root_org);
        dataMap_attitem.put(1428134127630024705L,root_org);
        dataMap_attitem.put(1428134125843252224L,root_org);
        dataMap_attitem.put(1428134769694081025L,root_org);
        dataMap_attitem.put(1428134767487877120L,root_org);
        dataMap_attitem.put(1428131377726882817L,root_org);
        dataMap_attitem.put(1428132131401368577L,root_org);
        dataMap_attitem.put(1428136414037409793L,root_org);
        dataMap_attitem.put(1428136412292579328L,root_org);
        dataMap_attitem.put(1428137079455351809L,root_org);
        dataMap_attitem.put(1428137077920236544L,root_org);
        dataMap_attitem.put(1428136770217706497L,root_org);
        dataMap_attitem.put(1428136768154108928L,root_org);
        dataMap_attitem.put(1428134431322801153L,root_org);
        dataMap_attitem.put(1428134429166928896L,root_org);
        dataMap_attitem.put(1428130779711407105L,root_org);
        dataMap_attitem.put(1428131375998829568L,root_org);
        dataMap_attitem.put(1428130046530289665L,root_org);
        dataMap_attitem.put(1428130044575744000L,root_org);
        dataMap_attitem.put(1428129362699355137L,root_org);
        dataMap_attitem.put(1428108225814725633L,root_org);
        dataMap_attitem.put(1428130777924633600L,root_org);
        dataMap_attitem.put(1428129360585424896L,root_org);
        dataMap_attitem.put(1428131788189860865L,root_org);
        dataMap_attitem.put(1428135825400398849L,root_org);
        dataMap_attitem.put(1576192112796369921L,root_org);
        dataMap_attitem.put(1574681101887079425L,root_org);
        dataMap_attitem.put(1574681085856449536L,root_org);
        dataMap_attitem.put(1574681504791922689L,root_org);
        dataMap_attitem.put(1574681489759536128L,root_org);
        dataMap_attitem.put(1574682096734045185L,root_org);
        dataMap_attitem.put(1574682084654450688L,root_org);
        dataMap_attitem.put(1574682248978892801L,root_org);
        dataMap_attitem.put(1574682235104134144L,root_org);
        dataMap_attitem.put(1574677414078842881L,root_org);
        dataMap_attitem.put(1574677389835764736L,root_org);
        dataMap_attitem.put(1574679115917689857L,root_org);
        dataMap_attitem.put(1574679099803174912L,root_org);
        dataMap_attitem.put(1639897325222609921L,root_org);
        dataMap_attitem.put(1639897311364632576L,root_org);
        dataMap_attitem.put(1639895027574493185L,root_org);
        dataMap_attitem.put(1639897630660215809L,root_org);
        dataMap_attitem.put(1639895012927980544L,root_org);
        dataMap_attitem.put(1639897615728496640L,root_org);
        // The eight ids from 1616555382128398344 to 1616555382128398351 are listed out of numeric
        // order. HashMap does not keep insertion order, so that ordering has no effect.
        dataMap_attitem.put(1616555382128398351L,root_org);
        dataMap_attitem.put(1616555382128398344L,root_org);
        dataMap_attitem.put(1616555382128398348L,root_org);
        dataMap_attitem.put(1616555382128398345L,root_org);
        dataMap_attitem.put(1616555382128398349L,root_org);
        dataMap_attitem.put(1616555382128398347L,root_org);
        dataMap_attitem.put(1616555382128398350L,root_org);
        dataMap_attitem.put(1616555382128398346L,root_org);
        dataMap_attitem.put(1616553594021104640L,root_org);
        dataMap_attitem.put(1616553940613222400L,root_org);
        dataMap_attitem.put(1616554163129437184L,root_org);
        dataMap_attitem.put(1616554367182327808L,root_org);
        dataMap_attitem.put(1616554563408645120L,root_org);
        dataMap_attitem.put(1616554749803515904L,root_org);
        dataMap_attitem.put(1616554993702292480L,root_org);
        dataMap_attitem.put(1616555200280154112L,root_org);
        dataMap_attitem.put(1661688253922672641L,root_org);
        dataMap_attitem.put(1661677582724104192L,root_org);
        dataMap_attitem.put(1661678070370675712L,root_org);
        dataMap_attitem.put(1661688471682558977L,root_org);
        dataMap_attitem.put(1661678551465721856L,root_org);
        dataMap_attitem.put(1661678894241033216L,root_org);
        dataMap_attitem.put(1661679193781436416L,root_org);
        dataMap_attitem.put(1661688729925844993L,root_org);
        dataMap_attitem.put(1661679535717886976L,root_org);
        dataMap_attitem.put(1661679938631106560L,root_org);
        dataMap_attitem.put(1661689042820934657L,root_org);
        dataMap_attitem.put(1661680180910894080L,root_org);
        dataMap_attitem.put(1661680844391055360L,root_org);
        dataMap_attitem.put(1661689269690826753L,root_org);
        dataMap_attitem.put(1661681128177675264L,root_org);
        dataMap_attitem.put(1661684915634176000L,root_org);
        dataMap_attitem.put(1661677605180407809L,root_org);
        dataMap_attitem.put(1661678088993385473L,root_org);
        dataMap_attitem.put(1661678568695922689L,root_org);
        dataMap_attitem.put(1661678916823165953L,root_org);
        dataMap_attitem.put(1661679213192675329L,root_org);
        dataMap_attitem.put(1661679551966620673L,root_org);
        dataMap_attitem.put(1661679953738989569L,root_org);
        dataMap_attitem.put(1661680197293845505L,root_org);
        dataMap_attitem.put(1661680862535614465L,root_org);
        dataMap_attitem.put(1661681143704988673L,root_org);
        dataMap_attitem.put(1661681432491196417L,root_org);
        dataMap_attitem.put(1661681659117841409L,root_org);
        dataMap_attitem.put(1661681901976431617L,root_org);
        dataMap_attitem.put(1661682151680114689L,root_org);
        dataMap_attitem.put(1661682618749419521L,root_org);
        dataMap_attitem.put(1661682848169470977L,root_org);
        dataMap_attitem.put(1661683128499961857L,root_org);
        dataMap_attitem.put(1661683382339251201L,root_org);
        dataMap_attitem.put(1661683673105170433L,root_org);
        dataMap_attitem.put(1661684015024843777L,root_org);
        dataMap_attitem.put(1661684429321404417L,root_org);
        dataMap_attitem.put(1661684691918400513L,root_org);
        dataMap_attitem.put(1661684930633007105L,root_org);
        dataMap_attitem.put(1661685242093644801L,root_org);
        dataMap_attitem.put(1661691649975135233L,root_org);
        dataMap_attitem.put(1661685459903840257L,root_org);
        dataMap_attitem.put(1661685820504943617L,root_org);
        dataMap_attitem.put(1661686099199655937L,root_org);
        dataMap_attitem.put(1661686425726233601L,root_org);
        dataMap_attitem.put(1661686683499757569L,root_org);
        dataMap_attitem.put(1661686976874556417L,root_org);
        dataMap_attitem.put(1661687273504112641L,root_org);
        dataMap_attitem.put(1661687509827988481L,root_org);
        dataMap_attitem.put(1661687754246848513L,root_org);
        dataMap_attitem.put(1661688023915441153L,root_org);
        dataMap_attitem.put(1661691881425218561L,root_org);
        dataMap_attitem.put(1661688008002251776L,root_org);
        dataMap_attitem.put(1661688231642529792L,root_org);
        dataMap_attitem.put(1661688449805069312L,root_org);
        dataMap_attitem.put(1661688704726466560L,root_org);
        dataMap_attitem.put(1661688943550147584L,root_org);
        dataMap_attitem.put(1661689242033586176L,root_org);
        dataMap_attitem.put(1661681414514409472L,root_org);
        dataMap_attitem.put(1661681640537074688L,root_org);
        dataMap_attitem.put(1661681886197448704L,root_org);
        dataMap_attitem.put(1661682135917920256L,root_org);
        dataMap_attitem.put(1661682603532484608L,root_org);
        dataMap_attitem.put(1661682833288080384L,root_org);
        dataMap_attitem.put(1661683102361059328L,root_org);
        dataMap_attitem.put(1661683366040185856L,root_org);
        dataMap_attitem.put(1661683624929394688L,root_org);
        dataMap_attitem.put(1661683993558395904L,root_org);
        dataMap_attitem.put(1661684408962252800L,root_org);
        dataMap_attitem.put(1661684656677858304L,root_org);
        dataMap_attitem.put(1661685217741515776L,root_org);
        // This id lies far outside the 16616… range around it. It is still an ordinary key of the
        // same map, mapped to root_org.
        dataMap_attitem.put(1422302959877750784L,root_org);
        dataMap_attitem.put(1661685441759281152L,root_org);
        dataMap_attitem.put(1661685806084926464L,root_org);
        dataMap_attitem.put(1661686083932389376L,root_org);
        dataMap_attitem.put(1661686400619129856L,root_org);
        dataMap_attitem.put(1661686661622267904L,root_org);
        dataMap_attitem.put(1661686958008577024L,root_org);
        dataMap_attitem.put(1661687258605944832L,root_org);
        dataMap_attitem.put(1661687494434892800L,root_org);
        dataMap_attitem.put(1661687733183053824L,root_org);
        dataMap_attitem.put(1661691632476498944L,root_org);
        dataMap_attitem.put(1661682357091970048L,root_org);
        dataMap_attitem.put(1115026727714779137L,root_org);
        dataMap_attitem.put(1426788291532816384L,root_org);
        dataMap_attitem.put(1115030995368769537L,root_org);
        dataMap_attitem.put(1115027426670376961L,root_org);
        dataMap_attitem.put(1115028354584637441L,root_org);
        dataMap_attitem.put(1115028568410255361L,root_org);
        dataMap_attitem.put(1115028964159614977L,root_org);
        dataMap_attitem.put(1115030729584111617L,root_org);
        dataMap_attitem.put(1115033081045153793L,root_org);
        dataMap_attitem.put(1366523728258662400L,root_org);
        dataMap_attitem.put(1115030504115105793L,root_org);
        dataMap_attitem.put(1115030504115105792L,root_org);
        dataMap_attitem.put(1462322763896196097L,root_org);
        dataMap_attitem.put(1667640868334479361L,root_org);
        dataMap_attitem.put(1462323291069878272L,root_org);
        dataMap_attitem.put(1462323686517248000L,root_org);
        dataMap_attitem.put(1667643439468113921L,root_org);
        dataMap_attitem.put(1667643792704008193L,root_org);
        dataMap_attitem.put(1667643627683311617L,root_org);
        dataMap_attitem.put(1460039627665571840L,root_org);
        dataMap_attitem.put(1610166006318201857L,root_org);
        dataMap_attitem.put(1667649413767505921L,root_org);
        dataMap_attitem.put(1667649305327970304L,root_org);
        dataMap_attitem.put(1462332243249728512L,root_org);
        dataMap_attitem.put(1460143159018269698L,root_org);
        dataMap_attitem.put(1667651000615432193L,root_org);
        dataMap_attitem.put(1667650973922881536L,root_org);
        dataMap_attitem.put(1667656588535656449L,root_org);
        dataMap_attitem.put(1667656552783409152L,root_org);
        dataMap_attitem.put(1667657076265986049L,root_org);
        dataMap_attitem.put(1462321059406548992L,root_org);
        dataMap_attitem.put(1667657065075582976L,root_org);
        dataMap_attitem.put(1667657900237123585L,root_org);
        dataMap_attitem.put(1667657888988000256L,root_org);
        dataMap_attitem.put(1667663420385667073L,root_org);
        dataMap_attitem.put(1460143157390879745L,root_org);
        dataMap_attitem.put(1462324142094159872L,root_org);
        dataMap_attitem.put(1667663400278173696L,root_org);
        dataMap_attitem.put(1462322762738568192L,root_org);
        dataMap_attitem.put(1462333613629508609L,root_org);
        dataMap_attitem.put(1462333612446714880L,root_org);
        dataMap_attitem.put(1610167132849537025L,root_org);
        dataMap_attitem.put(1396200235436366848L,root_org);
        dataMap_attitem.put(1610166655990726657L,root_org);
        dataMap_attitem.put(1610166871468899328L,root_org);
        dataMap_attitem.put(1610165966833024000L,root_org);
        dataMap_attitem.put(1610167120157573120L,root_org);
        dataMap_attitem.put(1610166639758770176L,root_org);
        dataMap_attitem.put(1610166885242993665L,root_org);
        dataMap_attitem.put(1667672220798822401L,root_org);
        dataMap_attitem.put(1667672205112125440L,root_org);
        dataMap_attitem.put(1667672745648975873L,root_org);
        dataMap_attitem.put(1667672732470472704L,root_org);
        dataMap_attitem.put(1667655036374624257L,root_org);
        dataMap_attitem.put(1667665341460901888L,root_org);
        dataMap_attitem.put(1462325848479633409L,root_org);
        dataMap_attitem.put(1462325847137456128L,root_org);
        // From here on, ids come mostly in pairs close in value, such as 1738448121836345345 and
        // 1738448099472563200. Dropping one line of a pair removes only that single record from
        // the upgrade.
        dataMap_attitem.put(1738448121836345345L,root_org);
        dataMap_attitem.put(1738448099472563200L,root_org);
        dataMap_attitem.put(1738448764470827009L,root_org);
        dataMap_attitem.put(1738448748566273024L,root_org);
        dataMap_attitem.put(1738449203698341889L,root_org);
        dataMap_attitem.put(1738449153383717888L,root_org);
        dataMap_attitem.put(1738449506879412225L,root_org);
        dataMap_attitem.put(1738449488340835328L,root_org);
        dataMap_attitem.put(1738449880642477057L,root_org);
        dataMap_attitem.put(1738449855090777088L,root_org);
        dataMap_attitem.put(1738450274521177089L,root_org);
        dataMap_attitem.put(1738450256485423104L,root_org);
        dataMap_attitem.put(1738450521431464961L,root_org);
        dataMap_attitem.put(1738450505224427520L,root_org);
        dataMap_attitem.put(1738450845718026241L,root_org);
        dataMap_attitem.put(1738450828605512704L,root_org);
        dataMap_attitem.put(1738451197326530561L,root_org);
        dataMap_attitem.put(1738451168335748096L,root_org);
        dataMap_attitem.put(1743542207845043200L,root_org);
        dataMap_attitem.put(1743542754404796417L,root_org);
        dataMap_attitem.put(1757284541065605120L,root_org);
        dataMap_attitem.put(1757284583662956545L,root_org);
        dataMap_attitem.put(1757285565029428224L,root_org);
        dataMap_attitem.put(1757285600362245121L,root_org);
        dataMap_attitem.put(1440642164265594880L,root_org);
        dataMap_attitem.put(1440642165372974081L,root_org);
        // The 300-entry map goes into the param in the same way as the small ones, and the size of
        // the map does not change how the param is built.
        list.add(new OrgBdUpgradeParam(dbKey, "wtbd_attitem", "t_wtbd_attitem", dataMap_attitem, false));
        //哺乳期请假时段
        Map<Long, Long> dataMap_breastdaytype = Maps.newHashMapWithExpectedSize(3);
        // Three ids against a hint of 3, for entity wtbd_breastdaytype.
        dataMap_breastdaytype.put(1586849614949117952L,root_org);
        dataMap_breastdaytype.put(1586849747270897664L,root_org);
        dataMap_breastdaytype.put(1586849296114905088L,root_org);
        list.add(new OrgBdUpgradeParam(dbKey, "wtbd_breastdaytype", "t_wtbd_breastdaytype", dataMap_breastdaytype, false));
        //考勤日历方案
        Map<Long, Long> dataMap_calendarmodel = Maps.newHashMapWithExpectedSize(4);
        // Four ids against a hint of 4, in two pairs from different ranges, each mapped to
        // root_org.
        dataMap_calendarmodel.put(1574040327654737921L,root_org);
        dataMap_calendarmodel.put(1766845838773999616L,root_org);
        dataMap_calendarmodel.put(1574040310768471040L,root_org);
        dataMap_calendarmodel.put(1766846154034684928L,root_org);
        list.add(new OrgBdUpgradeParam(dbKey, "wtbd_calendarmodel", "t_wtbd_calendarmodel", dataMap_calendarmodel, false));
        //计数提示信息
        Map<Long, Long> dataMap_countmsg = Maps.newHashMapWithExpectedSize(16);
        // Sixteen puts match the hint of 16, and every key gets the same value.
        dataMap_countmsg.put(1765435137169949696L,root_org);
        dataMap_countmsg.put(1580456600580129792L,root_org);
        dataMap_countmsg.put(1580457821533634560L,root_org);
        dataMap_countmsg.put(1580458002962449408L,root_org);
        dataMap_countmsg.put(1580458196437303296L,root_org);
        dataMap_countmsg.put(1580454893565510656L,root_org);
        dataMap_countmsg.put(1580456835628924928L,root_org);
        dataMap_countmsg.put(1580457626137789440L,root_org);
        dataMap_countmsg.put(1651469989384825856L,root_org);
        dataMap_countmsg.put(1651470154002857984L,root_org);
        dataMap_countmsg.put(1580455323875935232L,root_org);
        dataMap_countmsg.put(1580455682891579392L,root_org);
        dataMap_countmsg.put(1580456085267939328L,root_org);
        dataMap_countmsg.put(1580456380337225728L,root_org);
        dataMap_countmsg.put(1580458390348366848L,root_org);
        dataMap_countmsg.put(1651469286478184448L,root_org);
        list.add(new OrgBdUpgradeParam(dbKey, "wtbd_countmsg", "t_wtbd_countmsg", dataMap_countmsg, false));
        //计数提示信息分类
        Map<Long, Long> dataMap_countmsgtype = Maps.newHashMapWithExpectedSize(1);
        // A single-entry map with a hint of 1. An entity with one record still gets its own param
        // in the list.
        dataMap_countmsgtype.put(1580451981443465216L,root_org);
        list.add(new OrgBdUpgradeParam(dbKey, "wtbd_countmsgtype", "t_wtbd_countmsgtype", dataMap_countmsgtype, false));
        //日期属性
        Map<Long, Long> dataMap_dateproperty = Maps.newHashMapWithExpectedSize(3);
        // Three ids against a hint of 3, for entity wtbd_dateproperty and table
        // t_wtbd_dateproperty.
        dataMap_dateproperty.put(1220227289099276288L,root_org);
        dataMap_dateproperty.put(1220227377297100800L,root_org);
        dataMap_dateproperty.put(1220227453272723456L,root_org);
        list.add(new OrgBdUpgradeParam(dbKey, "wtbd_dateproperty", "t_wtbd_dateproperty", dataMap_dateproperty, false));
        //日期类组织调整
        Map<Long, Long> dataMap_datetypeadj = Maps.newHashMapWithExpectedSize(5);
        // Five ids against a hint of 5. Two of them differ only in their last digits, and each is
        // still its own key.
        dataMap_datetypeadj.put(1768782598852585472L,root_org);
        dataMap_datetypeadj.put(1497847818092568576L,root_org);
        dataMap_datetypeadj.put(1497847817304039424L,root_org);
        dataMap_datetypeadj.put(1766844288223696897L,root_org);
        dataMap_datetypeadj.put(1766845174941505536L,root_org);
        list.add(new OrgBdUpgradeParam(dbKey, "wtbd_datetypeadj", "t_wtbd_datetypeadj", dataMap_datetypeadj, false));
        //日期类型方案
        Map<Long, Long> dataMap_datetypeper = Maps.newHashMapWithExpectedSize(10);
        // Ten puts match the hint of 10, with ids from two separate ranges.
        dataMap_datetypeper.put(1769039406523598849L,root_org);
        dataMap_datetypeper.put(1769040865000544256L,root_org);
        dataMap_datetypeper.put(1769039451025164288L,root_org);
        dataMap_datetypeper.put(1769041584969576448L,root_org);
        dataMap_datetypeper.put(1769041232086026240L,root_org);
        dataMap_datetypeper.put(1769041813676611584L,root_org);
        dataMap_datetypeper.put(1573909520533422080L,root_org);
        dataMap_datetypeper.put(1573910298585203713L,root_org);
        dataMap_datetypeper.put(1573910187981407233L,root_org);
        dataMap_datetypeper.put(1573910150534660096L,root_org);
        list.add(new OrgBdUpgradeParam(dbKey, "wtbd_datetypeper", "t_wtbd_datetypeper", dataMap_datetypeper, false));
        //例外属性
        Map<Long, Long> dataMap_exattribute = Maps.newHashMapWithExpectedSize(6);
        // Six ids against a hint of 6. They all share the 13203… prefix, but each is a separate
        // key.
        dataMap_exattribute.put(1320384650887095296L,root_org);
        dataMap_exattribute.put(1320384356908327936L,root_org);
        dataMap_exattribute.put(1320384483332989952L,root_org);
        dataMap_exattribute.put(1320383951981782016L,root_org);
        dataMap_exattribute.put(1320384079815828480L,root_org);
        dataMap_exattribute.put(1320384239123833856L,root_org);
        list.add(new OrgBdUpgradeParam(dbKey, "wtbd_exattribute", "t_wtbd_exattribute", dataMap_exattribute, false));
        //加班时长来源
        Map<Long, Long> dataMap_ottimesource = Maps.newHashMapWithExpectedSize(5);
        // Five ids against a hint of 5, for wtbd_ottimesource.
        dataMap_ottimesource.put(1421715362373697536L,root_org);
        dataMap_ottimesource.put(1421715904621708288L,root_org);
        dataMap_ottimesource.put(1421714924731629568L,root_org);
        dataMap_ottimesource.put(1421714785094860800L,root_org);
        dataMap_ottimesource.put(1421715114196730880L,root_org);
        list.add(new OrgBdUpgradeParam(dbKey, "wtbd_ottimesource", "t_wtbd_ottimesource", dataMap_ottimesource, false));
        //事由
        Map<Long, Long> dataMap_reason = Maps.newHashMapWithExpectedSize(3);
        // Three ids against a hint of 3, for wtbd_reason.
        dataMap_reason.put(1579748036219765760L,root_org);
        dataMap_reason.put(1579748351547539456L,root_org);
        dataMap_reason.put(1579748509840573440L,root_org);
        list.add(new OrgBdUpgradeParam(dbKey, "wtbd_reason", "t_wtbd_reason", dataMap_reason, false));
        //班次
        Map<Long, Long> dataMap_shift = Maps.newHashMapWithExpectedSize(10);
        // Ten puts match the hint of 10, and the ids from two ranges are mixed in order without
        // effect.
        dataMap_shift.put(1573957672552629249L,root_org);
        dataMap_shift.put(1767595407740767232L,root_org);
        dataMap_shift.put(1767595537571351552L,root_org);
        dataMap_shift.put(1768138424969189376L,root_org);
        dataMap_shift.put(1768138832907169792L,root_org);
        dataMap_shift.put(1573957633864368128L,root_org);
        dataMap_shift.put(1768871487176986624L,root_org);
        dataMap_shift.put(1768138175726841856L,root_org);
        dataMap_shift.put(1573960606443110401L,root_org);
        dataMap_shift.put(1573960584758558720L,root_org);
        list.add(new OrgBdUpgradeParam(dbKey, "wtbd_shift", "t_wtbd_shift", dataMap_shift, false));
        //班次方案
        Map<Long, Long> dataMap_shiftmode = Maps.newHashMapWithExpectedSize(1);
        // A single id with a hint of 1, for wtbd_shiftmode.
        dataMap_shiftmode.put(1574031234009402368L,root_org);
        list.add(new OrgBdUpgradeParam(dbKey, "wtbd_shiftmode", "t_wtbd_shiftmode", dataMap_shiftmode, false));
        //签卡来源
        Map<Long, Long> dataMap_signsource = Maps.newHashMapWithExpectedSize(4);
        // Four ids against a hint of 4, for wtbd_signsource.
        dataMap_signsource.put(1449852676199165952L,root_org);
        dataMap_signsource.put(1449853153678733312L,root_org);
        dataMap_signsource.put(1571786997247248384L,root_org);
        dataMap_signsource.put(1625975509353499648L,root_org);
        list.add(new OrgBdUpgradeParam(dbKey, "wtbd_signsource", "t_wtbd_signsource", dataMap_signsource, false));
        //出差交通工具
        Map<Long, Long> dataMap_traveltool = Maps.newHashMapWithExpectedSize(4);
        // Four ids against a hint of 4, for wtbd_traveltool.
        dataMap_traveltool.put(1583972829974496256L,root_org);
        dataMap_traveltool.put(1583974357707784192L,root_org);
        dataMap_traveltool.put(1583974816581419008L,root_org);
        dataMap_traveltool.put(1583974939818459136L,root_org);
        list.add(new OrgBdUpgradeParam(dbKey, "wtbd_traveltool", "t_wtbd_traveltool", dataMap_traveltool, false));
        //出差类型
        Map<Long, Long> dataMap_traveltype = Maps.newHashMapWithExpectedSize(2);
        // Two ids against a hint of 2, for wtbd_traveltype.
        dataMap_traveltype.put(1610053741459949568L,root_org);
        dataMap_traveltype.put(1610053887388174336L,root_org);
        list.add(new OrgBdUpgradeParam(dbKey, "wtbd_traveltype", "t_wtbd_traveltype", dataMap_traveltype, false));
        //假期类型
        Map<Long, Long> dataMap_vacationtype = Maps.newHashMapWithExpectedSize(9);
        // Nine puts match the hint of 9. Seven ids share the 14276… prefix, and two come from
        // later ranges.
        dataMap_vacationtype.put(1427605358133642240L,root_org);
        dataMap_vacationtype.put(1427604815994683392L,root_org);
        dataMap_vacationtype.put(1427605024451593216L,root_org);
        dataMap_vacationtype.put(1427605179489846272L,root_org);
        dataMap_vacationtype.put(1427605541642830848L,root_org);
        dataMap_vacationtype.put(1427605782244884480L,root_org);
        dataMap_vacationtype.put(1427606026923803648L,root_org);
        dataMap_vacationtype.put(1574704097980843008L,root_org);
        dataMap_vacationtype.put(1573916141217120256L,root_org);
        list.add(new OrgBdUpgradeParam(dbKey, "wtbd_vacationtype", "t_wtbd_vacationtype", dataMap_vacationtype, false));
        //工时制度
        Map<Long, Long> dataMap_workschedule = Maps.newHashMapWithExpectedSize(1);
        // A single id for wtbd_workschedule. The param is built the same way as the larger ones.
        dataMap_workschedule.put(1574043660977178624L,root_org);
        list.add(new OrgBdUpgradeParam(dbKey, "wtbd_workschedule", "t_wtbd_workschedule", dataMap_workschedule, false));
        // This block and the three after it have no heading comment but use the same pattern.
        // Seven puts match the hint of 7.
        Map<Long, Long> dataMap_datetype = Maps.newHashMapWithExpectedSize(7);
        // The keys here are small values, from 1010 to 1070 in steps of 10, unlike the long ids
        // elsewhere. The map treats them the same way, so they are paired with root_org just like
        // the others.
        dataMap_datetype.put(1010L,root_org);
        dataMap_datetype.put(1020L,root_org);
        dataMap_datetype.put(1030L,root_org);
        dataMap_datetype.put(1040L,root_org);
        dataMap_datetype.put(1050L,root_org);
        dataMap_datetype.put(1060L,root_org);
        dataMap_datetype.put(1070L,root_org);
        list.add(new OrgBdUpgradeParam(dbKey, "wtbd_datetype", "t_wtbd_datetype", dataMap_datetype, false));
        // Two ids against a hint of 2, for entity wtbd_holidayportfolio.
        Map<Long, Long> dataMap_holidayportfolio = Maps.newHashMapWithExpectedSize(2);
        dataMap_holidayportfolio.put(1574037464413113345L,root_org);
        dataMap_holidayportfolio.put(1574037430699297792L,root_org);
        // The table name t_wtbd_hp does not follow the "t_" plus entity key rule. Because the
        // param carries the entity key and the table name separately, this value must name the
        // real table and cannot be derived from the key.
        list.add(new OrgBdUpgradeParam(dbKey, "wtbd_holidayportfolio", "t_wtbd_hp", dataMap_holidayportfolio, false));
        // Two ids against a hint of 2, for entity wtbd_takecardrule.
        Map<Long, Long> dataMap_takecardrule = Maps.newHashMapWithExpectedSize(2);
        dataMap_takecardrule.put(1573949906823939073L,root_org);
        dataMap_takecardrule.put(1573949886674502656L,root_org);
        // The table name t_wtbd_tcardrule is also shortened, not derived from wtbd_takecardrule,
        // so renaming either side needs both strings updated.
        list.add(new OrgBdUpgradeParam(dbKey, "wtbd_takecardrule", "t_wtbd_tcardrule", dataMap_takecardrule, false));
        // Two ids against a hint of 2, for entity wtbd_takecardconfig. This is the last entity
        // added, so it ends the list.
        Map<Long, Long> dataMap_takecardconfig = Maps.newHashMapWithExpectedSize(2);
        dataMap_takecardconfig.put(1573944652166333441L,root_org);
        dataMap_takecardconfig.put(1573944632687985664L,root_org);
        // The table t_wtbd_tcconfig is another shortened name paired explicitly with its entity
        // key.
        list.add(new OrgBdUpgradeParam(dbKey, "wtbd_takecardconfig", "t_wtbd_tcconfig", dataMap_takecardconfig, false));
        // The lambda calls the inherited overload that takes a database key, an entity key, a
        // table name, a data-org map and a tree flag. Because those argument types differ from
        // this method's four Strings, the call does not recurse into this method. The database key
        // comes from the param, and every param here holds the dbKey passed in.
        Function<OrgBdUpgradeParam, UpgradeResult> function = param -> afterExecuteSqlWithResult(param.getDbKey(), param.getEntity(), param.getTableName(), param.getDataOrgMap(), param.isTreeType());
        // The helper receives dbKey, the ordered list and the function, and its UpgradeResult is
        // returned unchanged. How the results for the single entities are combined is decided
        // inside OrgUpgradeHelper, not here.
        return OrgUpgradeHelper.getUpgradeResult(dbKey, list, function);
    }
}
