/*
 * Shared static constants and mutable state for the whole game: key codes, state codes for
 * screens, game phases, buttons and sprites, tile and map sizes, item and enemy type ids, and the
 * score, level and life counters. The non-final fields act as global variables that other classes
 * read and write directly. Rms loads and stores level, max_account_list and grade, and GameTexiao
 * sets islevellock while painting.
 */
package game.data;

public class Data {
	
	// 方向键
	public static final int KEY_UP = -1;
	public static final int KEY_DOWN = -2;
	public static final int KEY_LEFT = -3;
	public static final int KEY_RIGHT = -4;
	public static final int KEY_OK = -5;
	
	public static final int KEY_SOFTL = -6;
	public static final int KEY_SOFTR = -7;
	
	/**
	 * Digit key codes equal the character codes of '0' to '9', so KEY_NUM_0 + d is the code for
	 * digit d; for example 48 + 4 = 52 for KEY_NUM_4.
	 */
	public static final int KEY_NUM_0 = 48;
	public static final int KEY_NUM_1 = 49;
	public static final int KEY_NUM_2 = 50;
	public static final int KEY_NUM_3 = 51;
	public static final int KEY_NUM_4 = 52;
	public static final int KEY_NUM_5 = 53;
	public static final int KEY_NUM_6 = 54;
	public static final int KEY_NUM_7 = 55;
	public static final int KEY_NUM_8 = 56;
	public static final int KEY_NUM_9 = 57;
	
	/**
	 * Star and pound likewise use the character codes of '*' and '#'.
	 */
	public static final int KEY_STAR = 42;
	public static final int KEY_POUND = 35;
	
	/**
	 * Screen codes take 41 to 50 and 200, and they overlap key codes: STATUS_ALL_ABOUT and
	 * KEY_NUM_0 are both 48, so a value only has meaning together with the variable that holds it.
	 */
	public static final int STATUS_ALL_LOADING = 43;
	public static final int STATUS_ALL_LOGO = 44;
	public static final int STATUS_ALL_SOUND = 45;
	public static final int STATUS_ALL_SELECTED = 46;
	public static final int STATUS_ALL_HELP = 47;
	public static final int STATUS_ALL_ABOUT = 48;
	public static final int STATUS_ALL_MOVING = 42;
	public static final int STATUS_ALL_WENBEN = 200;
	public static final int STATUS_ALL_MENU = 41;
	public static final int STATUS_ALL_MAXCOUNT = 49;
	public static final int STATUS_ALL_URL = 50;
	
	
	/**
	 * Starts at 0, which matches none of the STATUS_ALL_ codes until some code assigns one.
	 */
	public static int status_all;
	
	/**
	 * GameTexiao clips to this size and splits the height into 8 rows of 320 / 8 = 40 pixels.
	 */
	public static final int SCREEN_WIDTH = 240;
	public static final int SCREEN_HEIGHT = 320;
	
	public static final int loading_x = 20;
	public static final int loading_y = 139;
	
	public static final boolean banben = false;// 版本开关
	
	public static final int STATUS_BUTTON_STOP = 61;
	public static final int STATUS_BUTTON_MOVING = 62;
	public static final int STATUS_BUTTON_CHANGE = 63;
	
	public static final int STATUS_GAME_LOADING = 51;
	public static final int STATUS_GAME_MOVING = 52;
	public static final int STATUS_GAME_PAUSE = 53;
	public static final int STATUS_GAME_GAMESTUDY = 54;
	public static final int STATUS_GAME_START = 55;
	public static final int STATUS_GAME_TFLOOER1 = 56;
	public static final int STATUS_GAME_TFLOOER2 = 57;
	
	/**
	 * Starts at 0, outside the STATUS_GAME_ range of 51 to 57.
	 */
	public static int status_game;
	
	/**
	 * Each family of state codes keeps its own band: genius 1 to 10, article 11 to 14, tile 21 to
	 * 24, map 31 to 34, screen 41 to 50, game 51 to 57, button 61 to 63.
	 */
	public static final int STATUS_GENIUS_START = 1;
	public static final int STATUS_GENIUS_STOP = 2;
	public static final int STATUS_GENIUS_MOVING = 3;
	public static final int STATUS_GENIUS_DEAD = 4;
	public static final int STATUS_GENIUS_JUMP = 5;
	public static final int STATUS_GENIUS_PENTAGRAM = 6;  // 五星星
	public static final int STATUS_GENIUS_FOOT = 7;       // 大脚丫星
	public static final int STATUS_GENIUS_SANDGLASS = 8;  // 沙漏星
	public static final int STATUS_GENIUS_THUNDER = 9;    // 闪电星
	public static final int STATUS_GENIUS_FIND = 10;
	
	public static final int STATUS_MAP_STAR = 31;
	public static final int STATUS_MAP_MOVING = 32;
	public static final int STATUS_MAP_DEAD = 33;
	public static final int STATUS_MAP_NEXT = 34;
	
	public static final int STATUS_TILE_DEAD = 21;
	public static final int STATUS_TILE_STOP = 22;
	public static final int STATUS_TILE_JUMP = 23;
	public static final int STATUS_TILE_DROP = 24;
	
	public static final int STATUS_ARTICLE_START = 11;
	public static final int STATUS_ARTICLE_MOVING = 12;
	public static final int STATUS_ARTICLE_TIME = 13;
	public static final int STATUS_ARTICLE_DEAD = 14;
	
	public static int star_x;    // 星星所在的横坐标
	public static int star_y;    // 星星所在的纵坐标
	public static int star_status;    // 星星方向
	
	public static int c_x;    // 上一个位置的横坐标
	public static int c_y;    // 上一个位置的纵坐标
	
	public static final int half_tile_width = 16;
	public static final int half_tile_height = 16;
	public static final int tile_width = 32;
	public static final int tile_height = 32;
	
	/**
	 * Type ids are unique across families: articles take 0 to 9 and 18, and genius kinds take 10
	 * to 17.
	 */
	public static final int Article_chocolate_cake = 8;   // 礼物 巧克力蛋糕
	public static final int Article_strawberry_cake = 9;  // 礼物 草莓蛋糕

	public static final int Genius_sheep = 10;    // 恶魔星 绵羊
	public static final int Genius_bunny = 11;    // 恶魔星 兔子
	public static final int Genius_mouse = 12;    // 恶魔星 老鼠 
	public static final int Genius_snake = 13;    // 恶魔星 蛇 
	public static final int Genius_tiger = 14;    // 恶魔星 老虎
	public static final int Genius_rhinoceros = 15;    // 恶魔星 犀牛 
	public static final int Genius_owl = 16;    // 恶魔星 猫头鹰
	
	public static final int Genius_genius = 17;    // 恶魔星
	public static final int Article_button = 18;   // 礼物 按钮
	
	public static final int Article_foot = 0;   // 大脚丫
	public static final int Article_sandglass = 1;     // 沙漏
	public static final int Article_pentagram = 2;     // 五星星
	public static final int Article_levin = 3;         // 闪电
	public static final int Article_orange = 4;        // 橙子
	public static final int Article_watermelon = 5;    // 西瓜
	public static final int Article_torus = 6;         // 轮子
	public static final int Article_bell = 7;          // 铃铛
	
	public static int time = 240;            // 游戏时间限制
	public static int time_rhinoceros = 2;   // 冻结时间
	
	/**
	 * GameTexiao.paint writes this for each cell it draws, so after a paint it reflects only the
	 * last cell.
	 */
	public static boolean islevellock = false;
	public static boolean isstudy = false;          //    是否进入教学章节
	
	public static final int MAP_UP = 65;
	public static final int MAP_DOWN = 40;
	public static final int MAP_LEFT = 100;
	public static final int MAP_RIGHT = 100;
	
	public static final String[] pause_font = {"game", "regame", "selected", "help", "exit"}; // 暂停菜单
	
	public static int reacount = 0;      // 重试数
	public static int relife = 4;        // 增加命
	public static int regametime = 0;
	
	// 背景
	public static final int[] backgroundlevel = {3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3,3,3,3,3,3,3,3,3,3,3,3};
	/**
	 * Five entries, the same count as wuxian_map_type, while backgroundlevel has 25, the same as
	 * grade.
	 */
	public static final int[] wuxian_backgroundlevel = {3, 3, 3, 3, 3};
	
	public static final String[] background_address = {"background1", "background2", "background3", "background4"};

	public static final int[][] study_dialog = {{1,0},{4,0},{8,0},{8,3}, {8,6}, {8,8},{5,8},{0,8}, {0,6}, {0,4},{0,2}, {6,2},{6,5}, {5,5},{2,5},{100,100}};
	public static final int[] study_index_collate = new int[0];
	
	/**
	 * Eight article ids from 0 to 8 that leave out 2, Article_pentagram.
	 */
	public static final int[] article_random = {1,3,0,5,4,6,7,8};

	/**
	 * Six score slots. Rms.saveRms puts a current score above index 5 into it before sorting, and the
	 * saved record stores exactly this many ints. Changing the length makes records already stored
	 * unreadable.
	 */
	public static int[] max_account_list = new int[6];    // 记录分数
	/**
	 * Twenty-five grade slots are stored after the scores in the same Rms record, so changing this
	 * length also makes stored records unreadable.
	 */
	public static int[] grade = new int[25];              // 记录等级

	/**
	 * Current score; Rms.saveRms compares it with max_account_list[5] when iswuxian is true.
	 */
	public static int account = 0;

	public static int life_account = 0;         // 生命增加的计数

	public static int relife_account = 0;       // 重试时分数

	/**
	 * Saved and restored as the first int of the Rms record.
	 */
	public static int level = 1;          // 当前等级

	public static int nowlevel = 1; 
	
	public static int life = 4;           // 命  

	public static int n_x = 16;           // 地图横向数量
	public static int n_y = 16;          // 地图纵向数量
	/**
	 * Computed once at class load as 16 * 32 = 512; assigning n_x or n_y later does not update
	 * these.
	 */
	public static int map_width = n_x * tile_width;           // 地图的真实宽度
	public static int map_height = n_y * tile_height;         // 地图的真实高度
	public static int back_width=400;       //背景图的宽度
	public static int back_height=430;      //背景图的高度
	
	// 颜色
	public static final byte COLOR_PURPLE = 0;
	public static final byte COLOR_GREEN = 1;
	public static final byte COLOR_BLUE = 2;
	public static final byte COLOR_YELLOW = 3;
	public static final byte COLOR_RED = 4;
	public static final byte COLOR_PINK = 5;
	
	/**
	 * Swaps the positions of blue and pink and keeps the rest in place: index 2 yields COLOR_PINK
	 * (5) and index 5 yields COLOR_BLUE (2).
	 */
	public static final byte[] color_revise = {COLOR_PURPLE,COLOR_GREEN,COLOR_PINK,COLOR_YELLOW,COLOR_RED,COLOR_BLUE};
	
	public static final int img_background_width = 320;
	public static final int img_background_height = 400;
	
	/**
	 * Rms.RmsStart sets this to true when the record store held no records.
	 */
	public static boolean first_run = false;
	
	// 地图类型
	public static int[] map_type = {3, 3, 5, 4, 3,   /*1-5*/5, 0, 1, 3, 3, /*6-10*/
									5, 4, 1, 5, 3,	    /*11-15*/ 3, 0, 5, 0, 3,/*16-20*/
									5, 1, 5, 0, 5,		/*21-25*/ 3/*26*/};

	/**
	 * When true, Rms.saveRms ranks account into max_account_list before writing.
	 */
	public static boolean iswuxian = false;
	
	public static int[] wuxian_map_type = {3, 1, 5, 0, 4};
	
	public static int wuxian_level = 1;
	
	public static int status_button = 0;

}
