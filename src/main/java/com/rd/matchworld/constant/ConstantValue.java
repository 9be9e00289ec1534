/*
 * Holds the program's shared constant data: JSON word lists that pair English words with their
 * Chinese meanings, introductory texts for each word-formation category, a leaderboard prize rule,
 * and a few numeric limits. Every field sits in an interface, so each is implicitly public, static
 * and final even where those modifiers are omitted, and any assignment to one elsewhere fails to
 * compile. Each field is initialized with a literal, which makes it a compile-time constant that
 * the Java compiler copies into every class that reads it. After editing a value, recompile those
 * classes as well, or they keep the old text or number. Nothing here holds mutable state or
 * depends on any order of calls.
 */
package com.rd.matchworld.constant;

/**
 * 一些常量值
 */
public interface ConstantValue {

    /**
     * Written without final, yet as an interface field it is still a constant, and writing to url
     * from outside is a compile error rather than a runtime change.
     */
    public static String url = "";


    /**
     * json_str_101 through json_str_128 all hold the same literal, so code that tells them apart
     * by content rather than by field name cannot distinguish one from another. Their numbers run
     * in three blocks of eight, 101 to 108, 111 to 118 and 121 to 128, with 109, 110, 119 and 120
     * absent.
     */
    public static String json_str_101 = "aaaaaa";
    public static String json_str_102 = "aaaaaa";
    public static String json_str_103 = "aaaaaa";
    public static String json_str_104 = "aaaaaa";

    public static String json_str_105 = "aaaaaa";
    public static String json_str_106 = "aaaaaa";
    public static String json_str_107 = "aaaaaa";
    public static String json_str_108 = "aaaaaa";

    public static String json_str_111 = "aaaaaa";
    public static String json_str_112 = "aaaaaa";
    public static String json_str_113 = "aaaaaa";
    public static String json_str_114 = "aaaaaa";

    public static String json_str_115 = "aaaaaa";
    public static String json_str_116 = "aaaaaa";
    public static String json_str_117 = "aaaaaa";
    public static String json_str_118 = "aaaaaa";

    public static String json_str_121 = "aaaaaa";
    public static String json_str_122 = "aaaaaa";
    public static String json_str_123 = "aaaaaa";
    public static String json_str_124 = "aaaaaa";

    public static String json_str_125 = "aaaaaa";
    public static String json_str_126 = "aaaaaa";
    public static String json_str_127 = "aaaaaa";
    public static String json_str_128 = "aaaaaa";


    /**
     * Introductory paragraphs for the word categories. Each starts with a full-width ideographic
     * space, U+3000, acting as a Chinese first-line indent; String.trim() leaves it in place
     * because trim only strips characters at or below U+0020. This one, the brother category,
     * describes a word created by a vowel change, with drive leading to drove.
     */
    public final static String brother_intro = "　正是“drive(驱赶)”元音降级创造了“drove(畜群)”，这就好像“李大双”影响了“李小双”一样，于是单词诞生，成为单词手足纪，兄弟篇。";
    /**
     * The sister counterpart to brother_intro: a word created by a consonant change, with slit
     * leading to slice as the example.
     */
    public final static String sister_intro = "　正是“slit(撕裂)”辅音演变创造了“slice(薄片)”，这就好像“徐熙媛”影响了“徐熙娣”一样，于是单词诞生，成为单词手足纪，姐妹篇。";

    /**
     * Describes words modeled on a word of related meaning, such as father formed after mother, or
     * indulge after immerge, and presents them as pairs memorized together.
     */
    public final static String same_intro = "　英语单词有以含义相对词为影像模仿造词的规律，比如，模仿“mather(妈妈)”创造“father(爸爸)”，模仿“immerge(沉浸水中)”创造“indulge(沉浸欲望中)”，这样的单词对称记忆，朗朗上口，效率高，速度快，理解深。";
    /**
     * Same wording pattern as same_intro, but the model word is an antonym: he formed after she,
     * sauce after juice.
     */
    public final static String reverse_intro = "　英语单词有以反义词为影像模仿造词的规律，比如，模仿“she(她)”创造“he(他)”，模仿“juice(果汁)”创造“sauce(酱汁)”，这样的单词对称记忆，朗朗上口，效率高，速度快，理解深。";
    /**
     * The single-parent category: a word made by taking letters away, as board yields oar. The
     * pair lists json_str_81 to json_str_88 follow this one-word-from-another shape, for example
     * board followed by bar in json_str_84.
     */
    public final static String gene_1_intro = "　正是“board(木板)”减法创造了“oar(船桨)”，这就好像“妈妈”无性生育了“孩子”一样，于是单词诞生，成为单词有爹妈，单亲篇。";
    /**
     * The two-parent category: a word made by joining parts of two words. Its example, breakfast
     * plus lunch giving brunch, is exactly the first group of json_str_71.
     */
    public final static String gene_2_intro = "　正是“breakfast(早餐)”加“lunch(午餐)”创造了“brunch(早午餐)”，这就好像“爸爸”和“妈妈”有性繁殖了“孩子”一样，于是单词诞生，成为单词有爹妈，双亲篇。";
    /**
     * Prize rule shown to users: anyone who submits a leaderboard entry has their highest daily
     * score recorded and ranked across the whole network. A score in the top ten of that day's
     * ranking may win a gift, so users are asked to enter their real name and phone number to be
     * notified.
     */
    public final static String gift_rule = "　如果您参与了竞榜信息的提交，则系统每日会将您的最高积分进行记录并进行全网积分排名，当您某天的积分进入当天的“今日排行榜”前十，即有机会获得晨光学苑为您提供的精美礼品一份，请您竞榜时一定要填写您的真实姓名和手机号码，以方便我们在第一时间通知您领奖事宜。";

    /**
     * json_str_71 to json_str_78 are JSON objects whose data array holds entries with word_chname,
     * the Chinese meaning, and word_enname, the English word. Entries come in consecutive groups
     * of three: two source words followed by the word built from them, e.g. breakfast, lunch,
     * brunch, then climb, max, climax. This string and json_str_72 hold 30 entries, ten groups
     * each; json_str_73 to json_str_78 hold 15 entries, five groups each. Keeping every array
     * length a multiple of three keeps each group whole.
     */
    public static String json_str_71 = "{\"data\":[{\"word_chname\":\"早餐\",\"word_enname\":\"breakfast\"},{\"word_chname\":\"午餐\",\"word_enname\":\"lunch\"},{\"word_chname\":\"早午餐\",\"word_enname\":\"brunch\"},{\"word_chname\":\"攀登\",\"word_enname\":\"climb\"},{\"word_chname\":\"至多\",\"word_enname\":\"max\"},{\"word_chname\":\"顶点,高潮\",\"word_enname\":\"climax\"},{\"word_chname\":\"强的\",\"word_enname\":\"strong\"},{\"word_chname\":\"压\",\"word_enname\":\"press\"},{\"word_chname\":\"重压;强调\",\"word_enname\":\"stress\"},{\"word_chname\":\"面包\",\"word_enname\":\"bread\"},{\"word_chname\":\"乞丐\",\"word_enname\":\"beggar\"},{\"word_chname\":\"买通,贿赂\",\"word_enname\":\"bribe\"},{\"word_chname\":\"农村\",\"word_enname\":\"village\"},{\"word_chname\":\"城市\",\"word_enname\":\"city\"},{\"word_chname\":\"全名的、公民的\",\"word_enname\":\"civil\"},{\"word_chname\":\"刀\",\"word_enname\":\"knife\"},{\"word_chname\":\"战\",\"word_enname\":\"fight\"},{\"word_chname\":\"武士，爵士\",\"word_enname\":\"knight\"},{\"word_chname\":\"去\",\"word_enname\":\"to_1\"},{\"word_chname\":\"腰\",\"word_enname\":\"waist\"},{\"word_chname\":\"扭，拧\",\"word_enname\":\"twist\"},{\"word_chname\":\"生长\",\"word_enname\":\"grow\"},{\"word_chname\":\"雨\",\"word_enname\":\"rain\"},{\"word_chname\":\"谷物，谷粒\",\"word_enname\":\"grain\"},{\"word_chname\":\"车\",\"word_enname\":\"car\"},{\"word_chname\":\"二\",\"word_enname\":\"two_b\"},{\"word_chname\":\"二轮车\",\"word_enname\":\"cart\"},{\"word_chname\":\"停留\",\"word_enname\":\"stay\"},{\"word_chname\":\"能...的\",\"word_enname\":\"able\"},{\"word_chname\":\"稳定的；马厩\",\"word_enname\":\"stable\"}]}";
    /**
     * Suffixes such as _1 and _2 on word_enname, often mirrored on word_chname, separate repeated
     * words across lists: drop_1 appears here and drop_2 in json_str_74, while two, two_a and
     * two_b appear here and in json_str_73 and json_str_71. Matching on these values must keep the
     * suffix, since "drop_1" and "drop" are different strings.
     */
    public static String json_str_72 = "{\"data\":[{\"word_chname\":\"落_1\",\"word_enname\":\"drop_1\"},{\"word_chname\":\"向下_2\",\"word_enname\":\"down_2\"},{\"word_chname\":\"浸没,淹死_2\",\"word_enname\":\"drown_2\"},{\"word_chname\":\"马_1\",\"word_enname\":\"horse_1\"},{\"word_chname\":\"巢_2\",\"word_enname\":\"nest_2\"},{\"word_chname\":\"马具_2\",\"word_enname\":\"harness_2\"},{\"word_chname\":\"基础_1\",\"word_enname\":\"base_1\"},{\"word_chname\":\"进入\",\"word_enname\":\"in_1\"},{\"word_chname\":\"盆地_1\",\"word_enname\":\"basin_1\"},{\"word_chname\":\"短暂的_2\",\"word_enname\":\"short_2\"},{\"word_chname\":\"手\",\"word_enname\":\"hand\"},{\"word_chname\":\"快速记录文字_1\",\"word_enname\":\"shorthand_1\"},{\"word_chname\":\"二\",\"word_enname\":\"two\"},{\"word_chname\":\"光_1\",\"word_enname\":\"light_1\"},{\"word_chname\":\"黎明，黄昏_2\",\"word_enname\":\"twilight_2\"},{\"word_chname\":\"在上面_1\",\"word_enname\":\"over_1\"},{\"word_chname\":\"听\",\"word_enname\":\"hear\"},{\"word_chname\":\"偷听到\",\"word_enname\":\"overhear\"},{\"word_chname\":\"平的\",\"word_enname\":\"plat\"},{\"word_chname\":\"形状\",\"word_enname\":\"form\"},{\"word_chname\":\"平台\",\"word_enname\":\"platform\"},{\"word_chname\":\"公共的\",\"word_enname\":\"common\"},{\"word_chname\":\"知识\",\"word_enname\":\"sense\"},{\"word_chname\":\"常识\",\"word_enname\":\"commonsense\"},{\"word_chname\":\"越过_2\",\"word_enname\":\"over_2\"},{\"word_chname\":\"取，拿\",\"word_enname\":\"take\"},{\"word_chname\":\"追上，赶上\",\"word_enname\":\"overtake\"},{\"word_chname\":\"在旁边\",\"word_enname\":\"by\"},{\"word_chname\":\"通过\",\"word_enname\":\"pass\"},{\"word_chname\":\"旁通管\",\"word_enname\":\"bypass\"}]}";
    /**
     * Repeats the shorthand, basin, harness and twilight groups of json_str_72, but the suffix
     * numbers differ member by member, e.g. base_2 and basin_2 here against base_1 and basin_1
     * there, so no entry text is identical between the two lists.
     */
    public static String json_str_73 = "{\"data\":[{\"word_chname\":\"公牛\",\"word_enname\":\"bull\"},{\"word_chname\":\"尖角\",\"word_enname\":\"angle\"},{\"word_chname\":\"号角\",\"word_enname\":\"bugle\"},{\"word_chname\":\"二\",\"word_enname\":\"two_a\"},{\"word_chname\":\"光_2\",\"word_enname\":\"light_2\"},{\"word_chname\":\"黎明；黄昏_1\",\"word_enname\":\"twilight_1\"},{\"word_chname\":\"短暂的_1\",\"word_enname\":\"short_1\"},{\"word_chname\":\"手\",\"word_enname\":\"hand_1\"},{\"word_chname\":\"快速记录文字_2\",\"word_enname\":\"shorthand_2\"},{\"word_chname\":\"基础_2\",\"word_enname\":\"base_2\"},{\"word_chname\":\"进入\",\"word_enname\":\"in\"},{\"word_chname\":\"盆地_2\",\"word_enname\":\"basin_2\"},{\"word_chname\":\"马_2\",\"word_enname\":\"horse_2\"},{\"word_chname\":\"巢_1\",\"word_enname\":\"nest_1\"},{\"word_chname\":\"马具_1\",\"word_enname\":\"harness_1\"}]}";
    /**
     * Holds the other copy of the drown group, drop_2, down_1 and drown_1, matching drop_1, down_2
     * and drown_2 in json_str_72, and uses to_2 where json_str_71 uses to_1.
     */
    public static String json_str_74 = "{\"data\":[{\"word_chname\":\"落_2\",\"word_enname\":\"drop_2\"},{\"word_chname\":\"向下_1\",\"word_enname\":\"down_1\"},{\"word_chname\":\"浸没，淹死_1\",\"word_enname\":\"drown_1\"},{\"word_chname\":\"是\",\"word_enname\":\"be\"},{\"word_chname\":\"一半的\",\"word_enname\":\"half\"},{\"word_chname\":\"支持；利益\",\"word_enname\":\"behalf\"},{\"word_chname\":\"野兔\",\"word_enname\":\"hare\"},{\"word_chname\":\"驴\",\"word_enname\":\"ass\"},{\"word_chname\":\"骚扰，烦扰\",\"word_enname\":\"harass\"},{\"word_chname\":\"去\",\"word_enname\":\"to_2\"},{\"word_chname\":\"眨眼\",\"word_enname\":\"wink\"},{\"word_chname\":\"闪烁\",\"word_enname\":\"twinkle\"},{\"word_chname\":\"旋转\",\"word_enname\":\"spin\"},{\"word_chname\":\"松树\",\"word_enname\":\"pine\"},{\"word_chname\":\"脊柱，脊椎\",\"word_enname\":\"spine\"}]}";
    /**
     * The plain word to in the last group sits alongside to_1 in json_str_71 and to_2 in
     * json_str_74, so the same English word appears under three distinct word_enname values.
     */
    public static String json_str_75 = "{\"data\":[{\"word_chname\":\"站着\",\"word_enname\":\"stand\"},{\"word_chname\":\"环，圈\",\"word_enname\":\"loop\"},{\"word_chname\":\"弯腰；屈服\",\"word_enname\":\"stoop\"},{\"word_chname\":\"人物，角色\",\"word_enname\":\"character\"},{\"word_chname\":\"列表\",\"word_enname\":\"list\"},{\"word_chname\":\"角色表，演员表\",\"word_enname\":\"cast\"},{\"word_chname\":\"刻，切\",\"word_enname\":\"carve\"},{\"word_chname\":\"进去\",\"word_enname\":\"enter\"},{\"word_chname\":\"木工，木匠\",\"word_enname\":\"carpenter\"},{\"word_chname\":\"妈妈，乳房\",\"word_enname\":\"mamma\"},{\"word_chname\":\"动物\",\"word_enname\":\"animal\"},{\"word_chname\":\"哺乳动物\",\"word_enname\":\"mammal\"},{\"word_chname\":\"朝向\",\"word_enname\":\"to\"},{\"word_chname\":\"末端\",\"word_enname\":\"end\"},{\"word_chname\":\"趋向，倾向\",\"word_enname\":\"tend\"}]}";
    /**
     * hand_2 here completes a third spelling of hand, after hand in json_str_72 and hand_1 in
     * json_str_73; each keeps the same Chinese meaning.
     */
    public static String json_str_76 = "{\"data\":[{\"word_chname\":\"转动\",\"word_enname\":\"turn\"},{\"word_chname\":\"机器\",\"word_enname\":\"machine\"},{\"word_chname\":\"涡轮机\",\"word_enname\":\"turbine\"},{\"word_chname\":\"三\",\"word_enname\":\"three\"},{\"word_chname\":\"一\",\"word_enname\":\"one\"},{\"word_chname\":\"王位，王权\",\"word_enname\":\"throne\"},{\"word_chname\":\"壳\",\"word_enname\":\"shell\"},{\"word_chname\":\"金属\",\"word_enname\":\"metal\"},{\"word_chname\":\"钢盔，头盔\",\"word_enname\":\"helmet\"},{\"word_chname\":\"手\",\"word_enname\":\"hand_2\"},{\"word_chname\":\"帽子\",\"word_enname\":\"cap\"},{\"word_chname\":\"障碍\",\"word_enname\":\"handicap\"},{\"word_chname\":\"游戏\",\"word_enname\":\"game\"},{\"word_chname\":\"桌子\",\"word_enname\":\"table\"},{\"word_chname\":\"赌博\",\"word_enname\":\"gamble\"}]}";
    /**
     * Five groups built the same way: flow and rush give flush, screw and tiny give scrutiny, ward
     * and robe give wardrobe.
     */
    public static String json_str_77 = "{\"data\":[{\"word_chname\":\"流\",\"word_enname\":\"flow\"},{\"word_chname\":\"急速行进\",\"word_enname\":\"rush\"},{\"word_chname\":\"奔流\",\"word_enname\":\"flush\"},{\"word_chname\":\"螺丝钉\",\"word_enname\":\"screw\"},{\"word_chname\":\"极小的\",\"word_enname\":\"tiny\"},{\"word_chname\":\"仔细查看\",\"word_enname\":\"scrutiny\"},{\"word_chname\":\"保护\",\"word_enname\":\"ward\"},{\"word_chname\":\"长袍\",\"word_enname\":\"robe\"},{\"word_chname\":\"衣柜，衣橱\",\"word_enname\":\"wardrobe\"},{\"word_chname\":\"旗\",\"word_enname\":\"flag\"},{\"word_chname\":\"舰\",\"word_enname\":\"ship\"},{\"word_chname\":\"旗舰\",\"word_enname\":\"flagship\"},{\"word_chname\":\"自由的\",\"word_enname\":\"free\"},{\"word_chname\":\"标枪\",\"word_enname\":\"lance\"},{\"word_chname\":\"自由作家\",\"word_enname\":\"freelance\"}]}";
    /**
     * Ends with ecology and system giving ecosystem, where the first source word contributes only
     * its leading part, unlike sheep and herd giving shepherd.
     */
    public static String json_str_78 = "{\"data\":[{\"word_chname\":\"绵羊\",\"word_enname\":\"sheep\"},{\"word_chname\":\"牧群\",\"word_enname\":\"herd\"},{\"word_chname\":\"牧羊人\",\"word_enname\":\"shepherd\"},{\"word_chname\":\"袖珍的\",\"word_enname\":\"mini\"},{\"word_chname\":\"图画\",\"word_enname\":\"picture\"},{\"word_chname\":\"微小模型\",\"word_enname\":\"miniature\"},{\"word_chname\":\"气\",\"word_enname\":\"gas\"},{\"word_chname\":\"油\",\"word_enname\":\"oil\"},{\"word_chname\":\"汽油\",\"word_enname\":\"gasoline\"},{\"word_chname\":\"萌芽\",\"word_enname\":\"bud\"},{\"word_chname\":\"得到\",\"word_enname\":\"get\"},{\"word_chname\":\"预算\",\"word_enname\":\"budget\"},{\"word_chname\":\"生态学\",\"word_enname\":\"ecology\"},{\"word_chname\":\"系统\",\"word_enname\":\"system\"},{\"word_chname\":\"生态系统\",\"word_enname\":\"ecosystem\"}]}";
    /**
     * json_str_81 to json_str_88 use the same data layout but in consecutive pairs, a word
     * followed by a related word close in spelling, such as norm and nor or brisk and risk. This
     * string holds 24 entries, twelve pairs; json_str_82 to json_str_88 hold 16 entries, eight
     * pairs each. Keeping each length even keeps every pair complete.
     */
    public static String json_str_81 = "{\"data\":[{\"word_chname\":\"餐厅_2\",\"word_enname\":\"canteen_2\"},{\"word_chname\":\"美食\",\"word_enname\":\"cate\"},{\"word_chname\":\"标准\",\"word_enname\":\"norm\"},{\"word_chname\":\"也不\",\"word_enname\":\"nor\"},{\"word_chname\":\"轻快的\",\"word_enname\":\"brisk\"},{\"word_chname\":\"危险\",\"word_enname\":\"risk\"},{\"word_chname\":\"可使用的\",\"word_enname\":\"eatable\"},{\"word_chname\":\"可使用\",\"word_enname\":\"edible\"},{\"word_chname\":\"土地\",\"word_enname\":\"ground\"},{\"word_chname\":\"生长\",\"word_enname\":\"grow\"},{\"word_chname\":\"建造_2\",\"word_enname\":\"found_2\"},{\"word_chname\":\"基础_2\",\"word_enname\":\"fundament_2\"},{\"word_chname\":\"乱涂鸦\",\"word_enname\":\"scrawl\"},{\"word_chname\":\"爬行\",\"word_enname\":\"crawl\"},{\"word_chname\":\"模特\",\"word_enname\":\"model\"},{\"word_chname\":\"方式\",\"word_enname\":\"mode\"},{\"word_chname\":\"公正的\",\"word_enname\":\"just\"},{\"word_chname\":\"法官\",\"word_enname\":\"judge\"},{\"word_chname\":\"径，小径\",\"word_enname\":\"trail\"},{\"word_chname\":\"铁轨\",\"word_enname\":\"rail\"},{\"word_chname\":\"程序_2\",\"word_enname\":\"routine_2\"},{\"word_chname\":\"车辙\",\"word_enname\":\"rut\"},{\"word_chname\":\"程序_1\",\"word_enname\":\"routine_1\"},{\"word_chname\":\"路线\",\"word_enname\":\"route\"}]}";
    /**
     * Pair order is not always longer word first: channel precedes canal and mountain precedes
     * mount, while in json_str_81 just precedes judge and rut precedes routine_1.
     */
    public static String json_str_82 = "{\"data\":[{\"word_chname\":\"海峡\",\"word_enname\":\"channel\"},{\"word_chname\":\"运河\",\"word_enname\":\"canal\"},{\"word_chname\":\"眉毛\",\"word_enname\":\"brow\"},{\"word_chname\":\"行，排\",\"word_enname\":\"row\"},{\"word_chname\":\"温度\",\"word_enname\":\"temperature\"},{\"word_chname\":\"使回火；调和\",\"word_enname\":\"temper\"},{\"word_chname\":\"船，血管\",\"word_enname\":\"vessel\"},{\"word_chname\":\"花瓶\",\"word_enname\":\"vase\"},{\"word_chname\":\"氧气\",\"word_enname\":\"oxygen\"},{\"word_chname\":\"臭氧\",\"word_enname\":\"ozone\"},{\"word_chname\":\"神秘\",\"word_enname\":\"mystery\"},{\"word_chname\":\"神话\",\"word_enname\":\"myth\"},{\"word_chname\":\"鼓掌\",\"word_enname\":\"applaud\"},{\"word_chname\":\"称赞\",\"word_enname\":\"laud\"},{\"word_chname\":\"山\",\"word_enname\":\"mountain\"},{\"word_chname\":\"登上\",\"word_enname\":\"mount\"}]}";
    /**
     * Unsuffixed words can recur across lists: village appears here and in json_str_71, as pine
     * does in json_str_74 and json_str_85, so an identical word_enname value alone does not pick
     * out one entry.
     */
    public static String json_str_83 = "{\"data\":[{\"word_chname\":\"炼金术士\",\"word_enname\":\"alchemist\"},{\"word_chname\":\"化学家\",\"word_enname\":\"chemist\"},{\"word_chname\":\"语言\",\"word_enname\":\"language\"},{\"word_chname\":\"俚语\",\"word_enname\":\"slang\"},{\"word_chname\":\"骨骼，骨架\",\"word_enname\":\"skeleton\"},{\"word_chname\":\"颅骨\",\"word_enname\":\"skull\"},{\"word_chname\":\"实验\",\"word_enname\":\"experiment\"},{\"word_chname\":\"危险\",\"word_enname\":\"peril\"},{\"word_chname\":\"滋养\",\"word_enname\":\"nourish\"},{\"word_chname\":\"护理\",\"word_enname\":\"nurse\"},{\"word_chname\":\"夹紧，夹住\",\"word_enname\":\"clamp\"},{\"word_chname\":\"拍手\",\"word_enname\":\"clap\"},{\"word_chname\":\"乡村\",\"word_enname\":\"village\"},{\"word_chname\":\"别墅\",\"word_enname\":\"villa\"},{\"word_chname\":\"怀疑\",\"word_enname\":\"doubt\"},{\"word_chname\":\"怀疑的\",\"word_enname\":\"dubious\"}]}";
    public static String json_str_84 = "{\"data\":[{\"word_chname\":\"专家\",\"word_enname\":\"expert\"},{\"word_chname\":\"擅长的，娴熟的\",\"word_enname\":\"adept\"},{\"word_chname\":\"塔\",\"word_enname\":\"tower\"},{\"word_chname\":\"小塔\",\"word_enname\":\"turret\"},{\"word_chname\":\"降低\",\"word_enname\":\"lower\"},{\"word_chname\":\"潜伏\",\"word_enname\":\"lurk\"},{\"word_chname\":\"猴子\",\"word_enname\":\"monkey\"},{\"word_chname\":\"僧侣\",\"word_enname\":\"monk\"},{\"word_chname\":\"蛇\",\"word_enname\":\"snake\"},{\"word_chname\":\"裸体的\",\"word_enname\":\"naked\"},{\"word_chname\":\"房子\",\"word_enname\":\"house\"},{\"word_chname\":\"外皮，壳\",\"word_enname\":\"husk\"},{\"word_chname\":\"木板\",\"word_enname\":\"board\"},{\"word_chname\":\"条，棒\",\"word_enname\":\"bar\"},{\"word_chname\":\"绑缚的\",\"word_enname\":\"bound\"},{\"word_chname\":\"捆\",\"word_enname\":\"bundle\"}]}";
    public static String json_str_85 = "{\"data\":[{\"word_chname\":\"球场\",\"word_enname\":\"pitch\"},{\"word_chname\":\"坑\",\"word_enname\":\"pit\"},{\"word_chname\":\"放松\",\"word_enname\":\"relax\"},{\"word_chname\":\"落后\",\"word_enname\":\"lag\"},{\"word_chname\":\"种类\",\"word_enname\":\"kind\"},{\"word_chname\":\"亲戚\",\"word_enname\":\"kin\"},{\"word_chname\":\"爬行\",\"word_enname\":\"creep\"},{\"word_chname\":\"爬行动物\",\"word_enname\":\"reptile\"},{\"word_chname\":\"圆圈\",\"word_enname\":\"circle\"},{\"word_chname\":\"循环\",\"word_enname\":\"cycle\"},{\"word_chname\":\"缩水，收缩\",\"word_enname\":\"shrink\"},{\"word_chname\":\"皱纹\",\"word_enname\":\"wrinkle\"},{\"word_chname\":\"编织\",\"word_enname\":\"weave\"},{\"word_chname\":\"波浪\",\"word_enname\":\"wave\"},{\"word_chname\":\"松树\",\"word_enname\":\"pine\"},{\"word_chname\":\"大头针\",\"word_enname\":\"pin\"}]}";
    public static String json_str_86 = "{\"data\":[{\"word_chname\":\"拱形\",\"word_enname\":\"arch\"},{\"word_chname\":\"弧形\",\"word_enname\":\"arc\"},{\"word_chname\":\"巨大的\",\"word_enname\":\"gigantic\"},{\"word_chname\":\"巨人\",\"word_enname\":\"giant\"},{\"word_chname\":\"吟唱\",\"word_enname\":\"chant\"},{\"word_chname\":\"聊天\",\"word_enname\":\"chat\"},{\"word_chname\":\"潮湿的\",\"word_enname\":\"moist\"},{\"word_chname\":\"薄雾\",\"word_enname\":\"mist\"},{\"word_chname\":\"证明\",\"word_enname\":\"demonstrate\"},{\"word_chname\":\"演示\",\"word_enname\":\"demo\"},{\"word_chname\":\"客舱\",\"word_enname\":\"cabin\"},{\"word_chname\":\"驾驶室\",\"word_enname\":\"cab\"},{\"word_chname\":\"留下\",\"word_enname\":\"remain\"},{\"word_chname\":\"剩余的 ；残余\",\"word_enname\":\"remnant\"},{\"word_chname\":\"手册\",\"word_enname\":\"manual\"},{\"word_chname\":\"菜单\",\"word_enname\":\"menu\"}]}";
    /**
     * canteen appears here without a suffix, while json_str_81 opens with canteen_2 paired with
     * cate; the two are distinct strings.
     */
    public static String json_str_87 = "{\"data\":[{\"word_chname\":\"委托\",\"word_enname\":\"commission\"},{\"word_chname\":\"使命\",\"word_enname\":\"mission\"},{\"word_chname\":\"圣徒\",\"word_enname\":\"saint\"},{\"word_chname\":\"明智的\",\"word_enname\":\"sane\"},{\"word_chname\":\"警卫\",\"word_enname\":\"guard\"},{\"word_chname\":\"保卫\",\"word_enname\":\"ward\"},{\"word_chname\":\"快速的\",\"word_enname\":\"rapid\"},{\"word_chname\":\"说唱音乐\",\"word_enname\":\"rap\"},{\"word_chname\":\"花费\",\"word_enname\":\"expend\"},{\"word_chname\":\"花费（时间等）\",\"word_enname\":\"spend\"},{\"word_chname\":\"餐厅\",\"word_enname\":\"canteen\"},{\"word_chname\":\"罐头\",\"word_enname\":\"can\"},{\"word_chname\":\"青少年的\",\"word_enname\":\"juvenile\"},{\"word_chname\":\"年幼的\",\"word_enname\":\"junior\"},{\"word_chname\":\"显著的\",\"word_enname\":\"notable\"},{\"word_chname\":\"显贵的\",\"word_enname\":\"noble\"}]}";
    /**
     * The last two pairs share a stem, source with surge and resource with resort, and stable here
     * also appears in json_str_71.
     */
    public static String json_str_88 = "{\"data\":[{\"word_chname\":\"人类的\",\"word_enname\":\"anthropic\"},{\"word_chname\":\"人种的\",\"word_enname\":\"ethnic\"},{\"word_chname\":\"魔鬼\",\"word_enname\":\"devil\"},{\"word_chname\":\"邪恶的\",\"word_enname\":\"evil\"},{\"word_chname\":\"诅咒\",\"word_enname\":\"curse\"},{\"word_chname\":\"谴责\",\"word_enname\":\"accuse\"},{\"word_chname\":\"稳定的\",\"word_enname\":\"stable\"},{\"word_chname\":\"戳，刺\",\"word_enname\":\"stab\"},{\"word_chname\":\"避难所\",\"word_enname\":\"shelter\"},{\"word_chname\":\"贝壳\",\"word_enname\":\"shell\"},{\"word_chname\":\"夜晚\",\"word_enname\":\"evening\"},{\"word_chname\":\"前夜\",\"word_enname\":\"eve\"},{\"word_chname\":\"源头\",\"word_enname\":\"source\"},{\"word_chname\":\"汹涌\",\"word_enname\":\"surge\"},{\"word_chname\":\"资源，办法\",\"word_enname\":\"resource\"},{\"word_chname\":\"以。。为办法\",\"word_enname\":\"resort\"}]}";
    /**
     * json_str_91 to json_str_98 share the same literal as the json_str_101 series, so content
     * alone cannot tell any of these fields apart.
     */
    public static String json_str_91 = "aaaaaa";
    public static String json_str_92 = "aaaaaa";
    public static String json_str_93 = "aaaaaa";
    public static String json_str_94 = "aaaaaa";

    public static String json_str_95 = "aaaaaa";
    public static String json_str_96 = "aaaaaa";
    public static String json_str_97 = "aaaaaa";
    public static String json_str_98 = "aaaaaa";


    /**
     * Declared final explicitly, though as an interface field it would be final anyway; being an
     * int literal it is inlined into every class that reads it.
     */
    public final static int interval_time = 500;

    /**
     * maxPro_collection and maxPro_TypicalMode are separate constants that currently hold the same
     * value, so changing one leaves the other at 120.
     */
    public final static int maxPro_collection = 120;
    public final static int maxPro_TypicalMode = 120;

}
