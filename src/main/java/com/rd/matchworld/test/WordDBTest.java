/*
 * Exercises the word and score data-access classes from inside an Android instrumentation test.
 * Each test method builds its own DAO on the test's Context and calls one operation. testAdd
 * writes 48 rows: for each of eight levels it stores JSON word lists under two table names and a
 * fixed non-JSON string under four more. testFindAll reads back the table_72 payload that testAdd
 * writes, and testDelete calls deleteAll, so what the read sees depends on which of these ran last
 * against the same storage. The score tests only check that their calls finish without throwing,
 * printing the value getCount returns.
 */
package com.rd.matchworld.test;

import android.test.AndroidTestCase;

import com.rd.matchworld.db.dao.MyScoreDao;
import com.rd.matchworld.db.dao.WordDao;

/**
 * The class holds no fields and each method creates its own DAO from getContext(), so no object
 * state carries between tests; only what the DAOs themselves persist can link one test to another.
 */
public class WordDBTest extends AndroidTestCase {
	/**
	 * Passes two empty strings to deleteAll and asserts nothing, so the test passes whenever the
	 * call returns without throwing.
	 */
	public void testDelete() throws Exception {
		WordDao dao = new WordDao(getContext());
		dao.deleteAll("", "");
	}
	public void testFindAll() throws Exception {
		WordDao dao = new WordDao(getContext());
		// table_72 is written by case 2 of testAdd, so this reads that payload back only if
		// testAdd ran earlier against the same storage; nothing in this class fixes the order the
		// tests run in.
		String json_str = dao.findJsonResult("table_72");
		// If findJsonResult returns null, the explicit toString() call throws NullPointerException
		// and fails the test, so this line also acts as a non-null check; string concatenation
		// alone would have printed the text null instead.
		System.out.println("数据库中的json"+ json_str.toString());
	}


	public void testFindMaxPid() throws Exception {
		MyScoreDao dao = new MyScoreDao(getContext());
		// The return value of findMaxPid is discarded, so this only proves the call runs without
		// an exception.
		dao.findMaxPid();
	}
	public void testGetCount() throws Exception {
		MyScoreDao dao = new MyScoreDao(getContext());
		// getCount returns a long that is printed unchanged to standard output; no assertion
		// compares it to an expected value, so any result passes.
		long geetCount = dao.getCount();
		System.out.println(geetCount);
	}
	public void testAdd() throws Exception {
		// One WordDao instance serves all 48 add calls across the eight loop passes.
		WordDao dao = new WordDao(getContext());
		// n runs from 1 through 8 inclusive and the switch has exactly one case for each value, so
		// every pass hits a case and no default is needed; the loop plus switch behaves the same
		// as running the eight case bodies in order.
		for(int n=1;n<=8;n++){
			// Each case n writes six rows named table_ followed by a prefix from 7 to 12 and then
			// the digit n, always in the order 7, 8, 9, 10, 11, 12. For n = 3 that gives table_73,
			// table_83, table_93, table_103, table_113 and table_123, so across all eight passes
			// no name is repeated.
			switch (n) {
			case 1:
				// The third argument is a JSON object with a single key, data, holding an array of
				// objects that each pair a Chinese gloss under word_chname with an English word
				// under word_enname. Every call passes the same second argument, 1. Suffixes such
				// as _1, _2, _a and _b keep otherwise equal spellings apart, as with two, two_a
				// and two_b under table_72, table_73 and table_71.
				dao.add("table_71", "1","{\"data\":[{\"word_chname\":\"早餐\",\"word_enname\":\"breakfast\"},{\"word_chname\":\"午餐\",\"word_enname\":\"lunch\"},{\"word_chname\":\"早午餐\",\"word_enname\":\"brunch\"},{\"word_chname\":\"攀登\",\"word_enname\":\"climb\"},{\"word_chname\":\"至多\",\"word_enname\":\"max\"},{\"word_chname\":\"顶点,高潮\",\"word_enname\":\"climax\"},{\"word_chname\":\"强的\",\"word_enname\":\"strong\"},{\"word_chname\":\"压\",\"word_enname\":\"press\"},{\"word_chname\":\"重压;强调\",\"word_enname\":\"stress\"},{\"word_chname\":\"面包\",\"word_enname\":\"bread\"},{\"word_chname\":\"乞丐\",\"word_enname\":\"beggar\"},{\"word_chname\":\"买通,贿赂\",\"word_enname\":\"bribe\"},{\"word_chname\":\"农村\",\"word_enname\":\"village\"},{\"word_chname\":\"城市\",\"word_enname\":\"city\"},{\"word_chname\":\"全名的、公民的\",\"word_enname\":\"civil\"},{\"word_chname\":\"刀\",\"word_enname\":\"knife\"},{\"word_chname\":\"战\",\"word_enname\":\"fight\"},{\"word_chname\":\"武士，爵士\",\"word_enname\":\"knight\"},{\"word_chname\":\"去\",\"word_enname\":\"to_1\"},{\"word_chname\":\"腰\",\"word_enname\":\"waist\"},{\"word_chname\":\"扭，拧\",\"word_enname\":\"twist\"},{\"word_chname\":\"生长\",\"word_enname\":\"grow\"},{\"word_chname\":\"雨\",\"word_enname\":\"rain\"},{\"word_chname\":\"谷物，谷粒\",\"word_enname\":\"grain\"},{\"word_chname\":\"车\",\"word_enname\":\"car\"},{\"word_chname\":\"二\",\"word_enname\":\"two_b\"},{\"word_chname\":\"二轮车\",\"word_enname\":\"cart\"},{\"word_chname\":\"停留\",\"word_enname\":\"stay\"},{\"word_chname\":\"能...的\",\"word_enname\":\"able\"},{\"word_chname\":\"稳定的；马厩\",\"word_enname\":\"stable\"}]}");
				// The table_7 payloads group words in threes, where the third is built from parts
				// of the first two, as breakfast and lunch give brunch. The table_8 payloads run
				// in pairs of similar words, such as norm and nor or brisk and risk.
				dao.add("table_81", "1","{\"data\":[{\"word_chname\":\"餐厅_2\",\"word_enname\":\"canteen_2\"},{\"word_chname\":\"美食\",\"word_enname\":\"cate\"},{\"word_chname\":\"标准\",\"word_enname\":\"norm\"},{\"word_chname\":\"也不\",\"word_enname\":\"nor\"},{\"word_chname\":\"轻快的\",\"word_enname\":\"brisk\"},{\"word_chname\":\"危险\",\"word_enname\":\"risk\"},{\"word_chname\":\"可使用的\",\"word_enname\":\"eatable\"},{\"word_chname\":\"可使用\",\"word_enname\":\"edible\"},{\"word_chname\":\"土地\",\"word_enname\":\"ground\"},{\"word_chname\":\"生长\",\"word_enname\":\"grow\"},{\"word_chname\":\"建造_2\",\"word_enname\":\"found_2\"},{\"word_chname\":\"基础_2\",\"word_enname\":\"fundament_2\"},{\"word_chname\":\"乱涂鸦\",\"word_enname\":\"scrawl\"},{\"word_chname\":\"爬行\",\"word_enname\":\"crawl\"},{\"word_chname\":\"模特\",\"word_enname\":\"model\"},{\"word_chname\":\"方式\",\"word_enname\":\"mode\"},{\"word_chname\":\"公正的\",\"word_enname\":\"just\"},{\"word_chname\":\"法官\",\"word_enname\":\"judge\"},{\"word_chname\":\"径，小径\",\"word_enname\":\"trail\"},{\"word_chname\":\"铁轨\",\"word_enname\":\"rail\"},{\"word_chname\":\"程序_2\",\"word_enname\":\"routine_2\"},{\"word_chname\":\"车辙\",\"word_enname\":\"rut\"},{\"word_chname\":\"程序_1\",\"word_enname\":\"routine_1\"},{\"word_chname\":\"路线\",\"word_enname\":\"route\"}]}");
				// Names with prefixes 9 through 12 receive the literal aaaaaa, not a JSON object,
				// so these rows do not follow the data array format used under the table_7 and
				// table_8 names.
				dao.add("table_91", "1","aaaaaa");
				dao.add("table_101", "1","aaaaaa");
				dao.add("table_111", "1","aaaaaa");
				dao.add("table_121", "1","aaaaaa");
				// The break here and in every case is required. Without it, control would fall
				// through and pass 1 would also write the rows of cases 2 through 8, and later
				// passes would write those rows again.
				break;
			case 2:
				// Suffixed words link levels: drop_1 is stored here and drop_2 under table_74, and
				// shorthand_1 here and shorthand_2 under table_73. Editing one half of such a pair
				// means finding its partner in another case, while over_1 and over_2 both sit in
				// this one payload.
				dao.add("table_72", "1","{\"data\":[{\"word_chname\":\"落_1\",\"word_enname\":\"drop_1\"},{\"word_chname\":\"向下_2\",\"word_enname\":\"down_2\"},{\"word_chname\":\"浸没,淹死_2\",\"word_enname\":\"drown_2\"},{\"word_chname\":\"马_1\",\"word_enname\":\"horse_1\"},{\"word_chname\":\"巢_2\",\"word_enname\":\"nest_2\"},{\"word_chname\":\"马具_2\",\"word_enname\":\"harness_2\"},{\"word_chname\":\"基础_1\",\"word_enname\":\"base_1\"},{\"word_chname\":\"进入\",\"word_enname\":\"in_1\"},{\"word_chname\":\"盆地_1\",\"word_enname\":\"basin_1\"},{\"word_chname\":\"短暂的_2\",\"word_enname\":\"short_2\"},{\"word_chname\":\"手\",\"word_enname\":\"hand\"},{\"word_chname\":\"快速记录文字_1\",\"word_enname\":\"shorthand_1\"},{\"word_chname\":\"二\",\"word_enname\":\"two\"},{\"word_chname\":\"光_1\",\"word_enname\":\"light_1\"},{\"word_chname\":\"黎明，黄昏_2\",\"word_enname\":\"twilight_2\"},{\"word_chname\":\"在上面_1\",\"word_enname\":\"over_1\"},{\"word_chname\":\"听\",\"word_enname\":\"hear\"},{\"word_chname\":\"偷听到\",\"word_enname\":\"overhear\"},{\"word_chname\":\"平的\",\"word_enname\":\"plat\"},{\"word_chname\":\"形状\",\"word_enname\":\"form\"},{\"word_chname\":\"平台\",\"word_enname\":\"platform\"},{\"word_chname\":\"公共的\",\"word_enname\":\"common\"},{\"word_chname\":\"知识\",\"word_enname\":\"sense\"},{\"word_chname\":\"常识\",\"word_enname\":\"commonsense\"},{\"word_chname\":\"越过_2\",\"word_enname\":\"over_2\"},{\"word_chname\":\"取，拿\",\"word_enname\":\"take\"},{\"word_chname\":\"追上，赶上\",\"word_enname\":\"overtake\"},{\"word_chname\":\"在旁边\",\"word_enname\":\"by\"},{\"word_chname\":\"通过\",\"word_enname\":\"pass\"},{\"word_chname\":\"旁通管\",\"word_enname\":\"bypass\"}]}");
				dao.add("table_82", "1","{\"data\":[{\"word_chname\":\"海峡\",\"word_enname\":\"channel\"},{\"word_chname\":\"运河\",\"word_enname\":\"canal\"},{\"word_chname\":\"眉毛\",\"word_enname\":\"brow\"},{\"word_chname\":\"行，排\",\"word_enname\":\"row\"},{\"word_chname\":\"温度\",\"word_enname\":\"temperature\"},{\"word_chname\":\"使回火；调和\",\"word_enname\":\"temper\"},{\"word_chname\":\"船，血管\",\"word_enname\":\"vessel\"},{\"word_chname\":\"花瓶\",\"word_enname\":\"vase\"},{\"word_chname\":\"氧气\",\"word_enname\":\"oxygen\"},{\"word_chname\":\"臭氧\",\"word_enname\":\"ozone\"},{\"word_chname\":\"神秘\",\"word_enname\":\"mystery\"},{\"word_chname\":\"神话\",\"word_enname\":\"myth\"},{\"word_chname\":\"鼓掌\",\"word_enname\":\"applaud\"},{\"word_chname\":\"称赞\",\"word_enname\":\"laud\"},{\"word_chname\":\"山\",\"word_enname\":\"mountain\"},{\"word_chname\":\"登上\",\"word_enname\":\"mount\"}]}");
				dao.add("table_92", "1","aaaaaa");
				dao.add("table_102", "1","aaaaaa");
				dao.add("table_112", "1","aaaaaa");
				dao.add("table_122", "1","aaaaaa");
				break;
			case 3:
				// hand_1 here, hand_2 under table_76 and a plain hand under table_72 are three
				// separate English entries that share the same Chinese gloss.
				dao.add("table_73", "1","{\"data\":[{\"word_chname\":\"公牛\",\"word_enname\":\"bull\"},{\"word_chname\":\"尖角\",\"word_enname\":\"angle\"},{\"word_chname\":\"号角\",\"word_enname\":\"bugle\"},{\"word_chname\":\"二\",\"word_enname\":\"two_a\"},{\"word_chname\":\"光_2\",\"word_enname\":\"light_2\"},{\"word_chname\":\"黎明；黄昏_1\",\"word_enname\":\"twilight_1\"},{\"word_chname\":\"短暂的_1\",\"word_enname\":\"short_1\"},{\"word_chname\":\"手\",\"word_enname\":\"hand_1\"},{\"word_chname\":\"快速记录文字_2\",\"word_enname\":\"shorthand_2\"},{\"word_chname\":\"基础_2\",\"word_enname\":\"base_2\"},{\"word_chname\":\"进入\",\"word_enname\":\"in\"},{\"word_chname\":\"盆地_2\",\"word_enname\":\"basin_2\"},{\"word_chname\":\"马_2\",\"word_enname\":\"horse_2\"},{\"word_chname\":\"巢_1\",\"word_enname\":\"nest_1\"},{\"word_chname\":\"马具_1\",\"word_enname\":\"harness_1\"}]}");
				dao.add("table_83", "1","{\"data\":[{\"word_chname\":\"炼金术士\",\"word_enname\":\"alchemist\"},{\"word_chname\":\"化学家\",\"word_enname\":\"chemist\"},{\"word_chname\":\"语言\",\"word_enname\":\"language\"},{\"word_chname\":\"俚语\",\"word_enname\":\"slang\"},{\"word_chname\":\"骨骼，骨架\",\"word_enname\":\"skeleton\"},{\"word_chname\":\"颅骨\",\"word_enname\":\"skull\"},{\"word_chname\":\"实验\",\"word_enname\":\"experiment\"},{\"word_chname\":\"危险\",\"word_enname\":\"peril\"},{\"word_chname\":\"滋养\",\"word_enname\":\"nourish\"},{\"word_chname\":\"护理\",\"word_enname\":\"nurse\"},{\"word_chname\":\"夹紧，夹住\",\"word_enname\":\"clamp\"},{\"word_chname\":\"拍手\",\"word_enname\":\"clap\"},{\"word_chname\":\"乡村\",\"word_enname\":\"village\"},{\"word_chname\":\"别墅\",\"word_enname\":\"villa\"},{\"word_chname\":\"怀疑\",\"word_enname\":\"doubt\"},{\"word_chname\":\"怀疑的\",\"word_enname\":\"dubious\"}]}");
				dao.add("table_93", "1","aaaaaa");
				dao.add("table_103", "1","aaaaaa");
				dao.add("table_113", "1","aaaaaa");
				dao.add("table_123", "1","aaaaaa");
				break;
			case 4:
				dao.add("table_74", "1","{\"data\":[{\"word_chname\":\"落_2\",\"word_enname\":\"drop_2\"},{\"word_chname\":\"向下_1\",\"word_enname\":\"down_1\"},{\"word_chname\":\"浸没，淹死_1\",\"word_enname\":\"drown_1\"},{\"word_chname\":\"是\",\"word_enname\":\"be\"},{\"word_chname\":\"一半的\",\"word_enname\":\"half\"},{\"word_chname\":\"支持；利益\",\"word_enname\":\"behalf\"},{\"word_chname\":\"野兔\",\"word_enname\":\"hare\"},{\"word_chname\":\"驴\",\"word_enname\":\"ass\"},{\"word_chname\":\"骚扰，烦扰\",\"word_enname\":\"harass\"},{\"word_chname\":\"去\",\"word_enname\":\"to_2\"},{\"word_chname\":\"眨眼\",\"word_enname\":\"wink\"},{\"word_chname\":\"闪烁\",\"word_enname\":\"twinkle\"},{\"word_chname\":\"旋转\",\"word_enname\":\"spin\"},{\"word_chname\":\"松树\",\"word_enname\":\"pine\"},{\"word_chname\":\"脊柱，脊椎\",\"word_enname\":\"spine\"}]}");
				dao.add("table_84", "1","{\"data\":[{\"word_chname\":\"专家\",\"word_enname\":\"expert\"},{\"word_chname\":\"擅长的，娴熟的\",\"word_enname\":\"adept\"},{\"word_chname\":\"塔\",\"word_enname\":\"tower\"},{\"word_chname\":\"小塔\",\"word_enname\":\"turret\"},{\"word_chname\":\"降低\",\"word_enname\":\"lower\"},{\"word_chname\":\"潜伏\",\"word_enname\":\"lurk\"},{\"word_chname\":\"猴子\",\"word_enname\":\"monkey\"},{\"word_chname\":\"僧侣\",\"word_enname\":\"monk\"},{\"word_chname\":\"蛇\",\"word_enname\":\"snake\"},{\"word_chname\":\"裸体的\",\"word_enname\":\"naked\"},{\"word_chname\":\"房子\",\"word_enname\":\"house\"},{\"word_chname\":\"外皮，壳\",\"word_enname\":\"husk\"},{\"word_chname\":\"木板\",\"word_enname\":\"board\"},{\"word_chname\":\"条，棒\",\"word_enname\":\"bar\"},{\"word_chname\":\"绑缚的\",\"word_enname\":\"bound\"},{\"word_chname\":\"捆\",\"word_enname\":\"bundle\"}]}");
				dao.add("table_94", "1","aaaaaa");
				dao.add("table_104", "1","aaaaaa");
				dao.add("table_114", "1","aaaaaa");
				dao.add("table_124", "1","aaaaaa");
				break;
			case 5:
				// This payload uses the plain English word to, while to_1 and to_2 appear under
				// table_71 and table_74.
				dao.add("table_75", "1","{\"data\":[{\"word_chname\":\"站着\",\"word_enname\":\"stand\"},{\"word_chname\":\"环，圈\",\"word_enname\":\"loop\"},{\"word_chname\":\"弯腰；屈服\",\"word_enname\":\"stoop\"},{\"word_chname\":\"人物，角色\",\"word_enname\":\"character\"},{\"word_chname\":\"列表\",\"word_enname\":\"list\"},{\"word_chname\":\"角色表，演员表\",\"word_enname\":\"cast\"},{\"word_chname\":\"刻，切\",\"word_enname\":\"carve\"},{\"word_chname\":\"进去\",\"word_enname\":\"enter\"},{\"word_chname\":\"木工，木匠\",\"word_enname\":\"carpenter\"},{\"word_chname\":\"妈妈，乳房\",\"word_enname\":\"mamma\"},{\"word_chname\":\"动物\",\"word_enname\":\"animal\"},{\"word_chname\":\"哺乳动物\",\"word_enname\":\"mammal\"},{\"word_chname\":\"朝向\",\"word_enname\":\"to\"},{\"word_chname\":\"末端\",\"word_enname\":\"end\"},{\"word_chname\":\"趋向，倾向\",\"word_enname\":\"tend\"}]}");
				dao.add("table_85", "1","{\"data\":[{\"word_chname\":\"球场\",\"word_enname\":\"pitch\"},{\"word_chname\":\"坑\",\"word_enname\":\"pit\"},{\"word_chname\":\"放松\",\"word_enname\":\"relax\"},{\"word_chname\":\"落后\",\"word_enname\":\"lag\"},{\"word_chname\":\"种类\",\"word_enname\":\"kind\"},{\"word_chname\":\"亲戚\",\"word_enname\":\"kin\"},{\"word_chname\":\"爬行\",\"word_enname\":\"creep\"},{\"word_chname\":\"爬行动物\",\"word_enname\":\"reptile\"},{\"word_chname\":\"圆圈\",\"word_enname\":\"circle\"},{\"word_chname\":\"循环\",\"word_enname\":\"cycle\"},{\"word_chname\":\"缩水，收缩\",\"word_enname\":\"shrink\"},{\"word_chname\":\"皱纹\",\"word_enname\":\"wrinkle\"},{\"word_chname\":\"编织\",\"word_enname\":\"weave\"},{\"word_chname\":\"波浪\",\"word_enname\":\"wave\"},{\"word_chname\":\"松树\",\"word_enname\":\"pine\"},{\"word_chname\":\"大头针\",\"word_enname\":\"pin\"}]}");
				dao.add("table_95", "1","aaaaaa");
				dao.add("table_105", "1","aaaaaa");
				dao.add("table_115", "1","aaaaaa");
				dao.add("table_125", "1","aaaaaa");
				break;
			case 6:
				// shell appears here and again under table_88, and pine under both table_74 and
				// table_85, with no suffix, so identical English words can recur unchanged across
				// tables.
				dao.add("table_76", "1","{\"data\":[{\"word_chname\":\"转动\",\"word_enname\":\"turn\"},{\"word_chname\":\"机器\",\"word_enname\":\"machine\"},{\"word_chname\":\"涡轮机\",\"word_enname\":\"turbine\"},{\"word_chname\":\"三\",\"word_enname\":\"three\"},{\"word_chname\":\"一\",\"word_enname\":\"one\"},{\"word_chname\":\"王位，王权\",\"word_enname\":\"throne\"},{\"word_chname\":\"壳\",\"word_enname\":\"shell\"},{\"word_chname\":\"金属\",\"word_enname\":\"metal\"},{\"word_chname\":\"钢盔，头盔\",\"word_enname\":\"helmet\"},{\"word_chname\":\"手\",\"word_enname\":\"hand_2\"},{\"word_chname\":\"帽子\",\"word_enname\":\"cap\"},{\"word_chname\":\"障碍\",\"word_enname\":\"handicap\"},{\"word_chname\":\"游戏\",\"word_enname\":\"game\"},{\"word_chname\":\"桌子\",\"word_enname\":\"table\"},{\"word_chname\":\"赌博\",\"word_enname\":\"gamble\"}]}");
				dao.add("table_86", "1","{\"data\":[{\"word_chname\":\"拱形\",\"word_enname\":\"arch\"},{\"word_chname\":\"弧形\",\"word_enname\":\"arc\"},{\"word_chname\":\"巨大的\",\"word_enname\":\"gigantic\"},{\"word_chname\":\"巨人\",\"word_enname\":\"giant\"},{\"word_chname\":\"吟唱\",\"word_enname\":\"chant\"},{\"word_chname\":\"聊天\",\"word_enname\":\"chat\"},{\"word_chname\":\"潮湿的\",\"word_enname\":\"moist\"},{\"word_chname\":\"薄雾\",\"word_enname\":\"mist\"},{\"word_chname\":\"证明\",\"word_enname\":\"demonstrate\"},{\"word_chname\":\"演示\",\"word_enname\":\"demo\"},{\"word_chname\":\"客舱\",\"word_enname\":\"cabin\"},{\"word_chname\":\"驾驶室\",\"word_enname\":\"cab\"},{\"word_chname\":\"留下\",\"word_enname\":\"remain\"},{\"word_chname\":\"剩余的 ；残余\",\"word_enname\":\"remnant\"},{\"word_chname\":\"手册\",\"word_enname\":\"manual\"},{\"word_chname\":\"菜单\",\"word_enname\":\"menu\"}]}");
				dao.add("table_96", "1","aaaaaa");
				dao.add("table_106", "1","aaaaaa");
				dao.add("table_116", "1","aaaaaa");
				dao.add("table_126", "1","aaaaaa");
				break;
			case 7:
				dao.add("table_77", "1","{\"data\":[{\"word_chname\":\"流\",\"word_enname\":\"flow\"},{\"word_chname\":\"急速行进\",\"word_enname\":\"rush\"},{\"word_chname\":\"奔流\",\"word_enname\":\"flush\"},{\"word_chname\":\"螺丝钉\",\"word_enname\":\"screw\"},{\"word_chname\":\"极小的\",\"word_enname\":\"tiny\"},{\"word_chname\":\"仔细查看\",\"word_enname\":\"scrutiny\"},{\"word_chname\":\"保护\",\"word_enname\":\"ward\"},{\"word_chname\":\"长袍\",\"word_enname\":\"robe\"},{\"word_chname\":\"衣柜，衣橱\",\"word_enname\":\"wardrobe\"},{\"word_chname\":\"旗\",\"word_enname\":\"flag\"},{\"word_chname\":\"舰\",\"word_enname\":\"ship\"},{\"word_chname\":\"旗舰\",\"word_enname\":\"flagship\"},{\"word_chname\":\"自由的\",\"word_enname\":\"free\"},{\"word_chname\":\"标枪\",\"word_enname\":\"lance\"},{\"word_chname\":\"自由作家\",\"word_enname\":\"freelance\"}]}");
				// ward appears here with one Chinese gloss and under table_77 with a different
				// one, so the same English word can carry different glosses in different tables.
				dao.add("table_87", "1","{\"data\":[{\"word_chname\":\"委托\",\"word_enname\":\"commission\"},{\"word_chname\":\"使命\",\"word_enname\":\"mission\"},{\"word_chname\":\"圣徒\",\"word_enname\":\"saint\"},{\"word_chname\":\"明智的\",\"word_enname\":\"sane\"},{\"word_chname\":\"警卫\",\"word_enname\":\"guard\"},{\"word_chname\":\"保卫\",\"word_enname\":\"ward\"},{\"word_chname\":\"快速的\",\"word_enname\":\"rapid\"},{\"word_chname\":\"说唱音乐\",\"word_enname\":\"rap\"},{\"word_chname\":\"花费\",\"word_enname\":\"expend\"},{\"word_chname\":\"花费（时间等）\",\"word_enname\":\"spend\"},{\"word_chname\":\"餐厅\",\"word_enname\":\"canteen\"},{\"word_chname\":\"罐头\",\"word_enname\":\"can\"},{\"word_chname\":\"青少年的\",\"word_enname\":\"juvenile\"},{\"word_chname\":\"年幼的\",\"word_enname\":\"junior\"},{\"word_chname\":\"显著的\",\"word_enname\":\"notable\"},{\"word_chname\":\"显贵的\",\"word_enname\":\"noble\"}]}");
				dao.add("table_97", "1","aaaaaa");
				dao.add("table_107", "1","aaaaaa");
				dao.add("table_117", "1","aaaaaa");
				dao.add("table_127", "1","aaaaaa");
				break;
			case 8:
				dao.add("table_78", "1","{\"data\":[{\"word_chname\":\"绵羊\",\"word_enname\":\"sheep\"},{\"word_chname\":\"牧群\",\"word_enname\":\"herd\"},{\"word_chname\":\"牧羊人\",\"word_enname\":\"shepherd\"},{\"word_chname\":\"袖珍的\",\"word_enname\":\"mini\"},{\"word_chname\":\"图画\",\"word_enname\":\"picture\"},{\"word_chname\":\"微小模型\",\"word_enname\":\"miniature\"},{\"word_chname\":\"气\",\"word_enname\":\"gas\"},{\"word_chname\":\"油\",\"word_enname\":\"oil\"},{\"word_chname\":\"汽油\",\"word_enname\":\"gasoline\"},{\"word_chname\":\"萌芽\",\"word_enname\":\"bud\"},{\"word_chname\":\"得到\",\"word_enname\":\"get\"},{\"word_chname\":\"预算\",\"word_enname\":\"budget\"},{\"word_chname\":\"生态学\",\"word_enname\":\"ecology\"},{\"word_chname\":\"系统\",\"word_enname\":\"system\"},{\"word_chname\":\"生态系统\",\"word_enname\":\"ecosystem\"}]}");
				dao.add("table_88", "1","{\"data\":[{\"word_chname\":\"人类的\",\"word_enname\":\"anthropic\"},{\"word_chname\":\"人种的\",\"word_enname\":\"ethnic\"},{\"word_chname\":\"魔鬼\",\"word_enname\":\"devil\"},{\"word_chname\":\"邪恶的\",\"word_enname\":\"evil\"},{\"word_chname\":\"诅咒\",\"word_enname\":\"curse\"},{\"word_chname\":\"谴责\",\"word_enname\":\"accuse\"},{\"word_chname\":\"稳定的\",\"word_enname\":\"stable\"},{\"word_chname\":\"戳，刺\",\"word_enname\":\"stab\"},{\"word_chname\":\"避难所\",\"word_enname\":\"shelter\"},{\"word_chname\":\"贝壳\",\"word_enname\":\"shell\"},{\"word_chname\":\"夜晚\",\"word_enname\":\"evening\"},{\"word_chname\":\"前夜\",\"word_enname\":\"eve\"},{\"word_chname\":\"源头\",\"word_enname\":\"source\"},{\"word_chname\":\"汹涌\",\"word_enname\":\"surge\"},{\"word_chname\":\"资源，办法\",\"word_enname\":\"resource\"},{\"word_chname\":\"以。。为办法\",\"word_enname\":\"resort\"}]}");
				dao.add("table_98", "1","aaaaaa");
				dao.add("table_108", "1","aaaaaa");
				dao.add("table_118", "1","aaaaaa");
				dao.add("table_128", "1","aaaaaa");
				// This last break leaves the switch; the loop condition n<=8 then fails at n = 9,
				// so table_128 is the final row written.
				break;
			}	
		}
		
	}
}
