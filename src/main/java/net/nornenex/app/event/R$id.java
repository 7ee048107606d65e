/*
 * Holds the integer keys for view and other identifiers, 419 fields under type byte 0x07 from
 * 2131165184 (0x7F070000) to 2131165602 (0x7F0701A2). Each field is a compile-time constant, so
 * callers may use it as a case label in a switch. The compiler also copies the number into each
 * class that reads it, so a changed value reaches a caller only after that caller is compiled
 * again. Fields are listed by name, while the numbers follow their own order.
 */
package net.nornenex.app.event;

public final class R$id {
    /**
     * MembersListView sorts first because uppercase letters come before lowercase in this listing;
     * its key 2131165344 is entry 160 (0xA0).
     */
    public static final int MembersListView = 2131165344;
    public static final int about_content_version = 2131165206;
    public static final int about_layout_body = 2131165202;
    public static final int about_logo = 2131165205;
    /**
     * account here is entry 138 (2131165322), while R$string.account is 2131361849, string entry
     * 57, so the two names point at different resources.
     */
    public static final int account = 2131165322;
    public static final int activity_portrait = 2131165528;
    public static final int addcity = 2131165462;
    public static final int addtional_info = 2131165359;
    public static final int admin = 2131165294;
    public static final int affirmbutton = 2131165402;
    public static final int agree_argumentChkBox = 2131165358;
    public static final int allday = 2131165554;
    public static final int appBack = 2131165345;
    public static final int appContent = 2131165541;
    public static final int appDownNow = 2131165540;
    public static final int appImage = 2131165538;
    public static final int appName = 2131165539;
    public static final int appProccess = 2131165542;
    public static final int apply = 2131165501;
    public static final int arealayout = 2131165297;
    public static final int authed = 2131165295;
    /**
     * auto_focus is entry 5 (2131165189 − 2131165184). With decode, decode_failed,
     * decode_succeeded, encode_failed, encode_succeeded, launch_product_query, quit,
     * restart_preview, return_scan_result and the two search_book_contents keys, it fills entries
     * 5 to 16, one apart each.
     */
    public static final int auto_focus = 2131165189;
    public static final int award = 2131165210;
    /**
     * back and back_button are distinct keys (entries 42 and 89), so a lookup with one never finds
     * a view tagged with the other.
     */
    public static final int back = 2131165226;
    public static final int back_button = 2131165273;
    public static final int baiduMapsView = 2131165211;
    /**
     * baseListView and baseListView_anonymous sit next to each other at entries 23 and 24.
     */
    public static final int baseListView = 2131165207;
    public static final int baseListView_anonymous = 2131165208;
    public static final int bigEventEdit = 2131165418;
    public static final int bigdetail_layout = 2131165219;
    public static final int bigeventFrom = 2131165531;
    public static final int bigeventInfoListView = 2131165218;
    public static final int bigevent_login1111 = 2131165533;
    public static final int bigeventgroup = 2131165212;
    public static final int bigeventlistView = 2131165217;
    public static final int bigeventteamname = 2131165532;
    public static final int bigeventtitle = 2131165414;
    public static final int bigtitle = 2131165209;
    public static final int bmapView = 2131165480;
    public static final int bottom = 2131165228;
    public static final int broad_register = 2131165424;
    public static final int broadcast = 2131165423;
    public static final int buttonlayout = 2131165584;
    public static final int cancel = 2131165445;
    public static final int chat_history_text = 2131165403;
    public static final int chat_listview = 2131165233;
    public static final int chgmap = 2131165536;
    public static final int city = 2131165274;
    public static final int cityBack = 2131165235;
    public static final int city_text = 2131165341;
    public static final int cityimageview = 2131165340;
    public static final int cityitem_catalog = 2131165410;
    public static final int cityitem_layout = 2131165411;
    public static final int cityitem_nick = 2131165412;
    public static final int citysearch = 2131165409;
    public static final int cityselectbar_layout = 2131165236;
    public static final int close = 2131165515;
    public static final int collection = 2131165335;
    public static final int collection_destination = 2131165447;
    public static final int complete_in_percent = 2131165477;
    public static final int content = 2131165427;
    /**
     * content_frame here is entry 280 (2131165464 = 0x7F070118), while R$layout.content_frame is
     * 2130903089 (0x7F030031). The same name in two classes therefore never stands for the same
     * number.
     */
    public static final int content_frame = 2131165464;
    public static final int contentedit = 2131165280;
    public static final int contact = 2131165337;
    public static final int contactName = 2131165248;
    public static final int contactTel = 2131165250;
    public static final int currentSpeed = 2131165417;
    public static final int date = 2131165529;
    public static final int dateAndTime = 2131165426;
    public static final int date_layout = 2131165429;
    public static final int datetime = 2131165575;
    /**
     * decode is entry 6 here, while R$layout.decode is 2130903091, layout entry 51. Passing one
     * class's field where the other type is expected finds a different resource or none.
     */
    public static final int decode = 2131165190;
    public static final int decode_failed = 2131165191;
    public static final int decode_succeeded = 2131165192;
    public static final int defaultcity = 2131165329;
    public static final int delete = 2131165408;
    public static final int deletebutton = 2131165586;
    public static final int description = 2131165565;
    public static final int destination = 2131165268;
    public static final int detail = 2131165276;
    public static final int detail_layout = 2131165261;
    public static final int discard = 2131165467;
    public static final int download = 2131165379;
    public static final int download_map = 2131165377;
    public static final int downloadmanager = 2131165463;
    public static final int dropdown = 2131165342;
    public static final int e_pic = 2131165223;
    public static final int e_re1 = 2131165220;
    public static final int e_share = 2131165222;
    public static final int e_swap = 2131165221;
    public static final int edit2 = 2131165500;
    public static final int editBtn = 2131165256;
    public static final int editbutton = 2131165421;
    public static final int editrole = 2131165316;
    public static final int edt_citysearch = 2131165237;
    public static final int edt_search = 2131165556;
    public static final int email = 2131165353;
    public static final int emaillayout = 2131165308;
    public static final int emailtext = 2131165309;
    public static final int emotion_gridview = 2131165484;
    public static final int encode_failed = 2131165193;
    public static final int encode_succeeded = 2131165194;
    public static final int evaluate_date = 2131165492;
    public static final int evaluate_name = 2131165491;
    public static final int evaluate_portrait = 2131165490;
    public static final int eventEndDate = 2131165267;
    public static final int eventStartDate = 2131165265;
    public static final int eventState = 2131165264;
    public static final int eventTitle = 2131165263;
    public static final int event_argument = 2131165357;
    public static final int eventbroadcast = 2131165489;
    public static final int eventevaluate = 2131165499;
    public static final int eventplace = 2131165420;
    public static final int eviroment = 2131165497;
    public static final int eviromentrating = 2131165498;
    /**
     * exit carries the highest key in this class, 2131165602, which is 0x7F0701A2, entry 418.
     */
    public static final int exit = 2131165602;
    public static final int expandableListView1 = 2131165460;
    public static final int expandable_group_item_layout = 2131165504;
    public static final int expression = 2131165364;
    public static final int face = 2131165285;
    public static final int faceview = 2131165589;
    public static final int failedlayout = 2131165457;
    public static final int failedtext = 2131165459;
    public static final int fatieshu = 2131165291;
    public static final int feedback_back = 2131165282;
    public static final int feedback_edittext = 2131165283;
    public static final int feedback_layout = 2131165281;
    public static final int feedback_submit = 2131165284;
    public static final int fialeddoyouhike = 2131165458;
    public static final int finacial = 2131165495;
    public static final int finacialrating = 2131165496;
    public static final int footTextView = 2131165508;
    public static final int friend_content = 2131165434;
    public static final int friend_content_imgMsg = 2131165436;
    public static final int friend_content_textMsg = 2131165435;
    public static final int friend_face = 2131165433;
    public static final int friend_from_date = 2131165430;
    public static final int friend_name = 2131165227;
    public static final int friend_panel = 2131165432;
    public static final int from = 2131165350;
    public static final int fucframe = 2131165355;
    public static final int fullscreen = 2131165187;
    public static final int functionbtn = 2131165473;
    public static final int gender = 2131165288;
    public static final int gender_img = 2131165289;
    public static final int gender_text = 2131165290;
    public static final int gpchat = 2131165279;
    public static final int gridview_item = 2131165509;
    public static final int group = 2131165505;
    public static final int group_chat = 2131165259;
    /**
     * The five head_ keys take one unbroken run, entries 326 to 330, in the order contentLayout,
     * tipsTextView, lastUpdatedTextView, arrowImageView, progressBar, which differs from the name
     * order shown.
     */
    public static final int head_arrowImageView = 2131165513;
    public static final int head_contentLayout = 2131165510;
    public static final int head_lastUpdatedTextView = 2131165512;
    public static final int head_progressBar = 2131165514;
    public static final int head_tipsTextView = 2131165511;
    public static final int image = 2131165465;
    public static final int imageView = 2131165506;
    public static final int imageView1 = 2131165321;
    public static final int imageView_person = 2131165543;
    public static final int image_face = 2131165518;
    public static final int imgContent = 2131165428;
    public static final int imgMsg = 2131165229;
    public static final int img_sex = 2131165519;
    public static final int infocontent = 2131165415;
    public static final int input = 2131165232;
    public static final int insuranceName = 2131165253;
    public static final int insuranceNumber = 2131165255;
    public static final int item_bigeventID = 2131165526;
    public static final int item_bigeventInfo = 2131165523;
    public static final int item_bigeventNumLimit = 2131165527;
    public static final int item_bigeventSys = 2131165524;
    public static final int item_bigeventTime = 2131165525;
    public static final int itemsearch_date = 2131165548;
    public static final int itemsearh_ = 2131165547;
    public static final int ivbig = 2131165517;
    public static final int laizi = 2131165298;
    /**
     * lastVisit (entry 129) and lasivisit (entry 170) are separate keys despite the similar names.
     */
    public static final int lasivisit = 2131165354;
    public static final int lastVisit = 2131165313;
    public static final int lastVistLayout = 2131165312;
    public static final int launch_product_query = 2131165195;
    /**
     * layout is an identifier key and not related to any R$layout field; its value 2131165325 is
     * entry 141.
     */
    public static final int layout = 2131165325;
    public static final int leader1 = 2131165315;
    /**
     * left holds the lowest key, 2131165184 = 0x7F070000, entry 0; right at 2131165185 is entry 1
     * and margin at 2131165186 is entry 2.
     */
    public static final int left = 2131165184;
    public static final int line = 2131165300;
    public static final int line1 = 2131165304;
    public static final int line2 = 2131165307;
    public static final int line3 = 2131165311;
    public static final int linearLayout3 = 2131165204;
    public static final int linearlayout1 = 2131165319;
    /**
     * list (entry 165, 2131165349) and R$layout.list (2130903124, layout entry 84) share a name
     * but not a number.
     */
    public static final int list = 2131165349;
    public static final int listView = 2131165416;
    public static final int listview_header = 2131165425;
    /**
     * loading here is entry 332 (2131165516); R$string.loading is 2131361799, string entry 7, so
     * the two are not interchangeable.
     */
    public static final int loading = 2131165516;
    public static final int locat = 2131165356;
    public static final int login = 2131165332;
    public static final int login_btn = 2131165475;
    public static final int loginbox = 2131165320;
    public static final int logoLayout = 2131165293;
    public static final int lvContact = 2131165238;
    public static final int main = 2131165336;
    public static final int main_radio = 2131165257;
    public static final int maintitle = 2131165583;
    public static final int margin = 2131165186;
    public static final int member = 2131165277;
    public static final int memberState = 2131165271;
    public static final int member_num = 2131165507;
    public static final int members = 2131165258;
    public static final int menu = 2131165327;
    /**
     * menu_frame is entry 380 (2131165564), while R$layout.menu_frame is 2130903128, layout entry
     * 88.
     */
    public static final int menu_frame = 2131165564;
    public static final int menu_layout = 2131165330;
    /**
     * menu_settings is entry 417 (2131165601), one below exit, and is a different number from
     * R$string.menu_settings (string entry 3).
     */
    public static final int menu_settings = 2131165601;
    public static final int message_unread_total = 2131165563;
    public static final int messagecontent = 2131165397;
    public static final int mobile = 2131165245;
    public static final int moreAppListView = 2131165346;
    public static final int my_content = 2131165441;
    public static final int my_content_imgMsg = 2131165442;
    public static final int my_content_textMsg = 2131165444;
    public static final int my_event = 2131165334;
    public static final int my_face = 2131165439;
    public static final int my_face_and_name = 2131165438;
    public static final int my_from_date = 2131165431;
    public static final int my_message = 2131165333;
    public static final int my_name = 2131165440;
    public static final int my_panel = 2131165437;
    public static final int myactivity = 2131165347;
    public static final int myactivity_listview = 2131165572;
    public static final int mylinearlayout = 2131165571;
    public static final int myloc = 2131165535;
    public static final int mymessage = 2131165348;
    public static final int mymessagelistview = 2131165577;
    public static final int name = 2131165502;
    public static final int nextmonth = 2131165553;
    public static final int nextweek = 2131165552;
    public static final int nickname = 2131165567;
    public static final int notice = 2131165343;
    /**
     * notice_content is entry 216 here and entry 96 in R$layout, so the two keys stay separate
     * even with the same name.
     */
    public static final int notice_content = 2131165400;
    public static final int notice_date = 2131165587;
    public static final int noticelistview = 2131165588;
    /**
     * notify_key is entry 17 (2131165201), the last of the low run that starts at left.
     */
    public static final int notify_key = 2131165201;
    public static final int numberOfPeople = 2131165569;
    public static final int numbersOfPeople = 2131165449;
    public static final int numbersOfReply = 2131165451;
    public static final int organizer = 2131165269;
    public static final int page2left = 2131165404;
    public static final int page2right = 2131165407;
    public static final int pageInput = 2131165405;
    public static final int page_limit = 2131165406;
    public static final int pass = 2131165360;
    /**
     * password (entry 139) and passwordtext (entry 288) are unrelated numbers, so one can't be
     * derived from the other.
     */
    public static final int password = 2131165323;
    public static final int passwordtext = 2131165472;
    public static final int pause = 2131165478;
    public static final int phonehe = 2131165317;
    public static final int photo = 2131165481;
    public static final int pick_photo = 2131165230;
    public static final int post = 2131165275;
    public static final int postcontent = 2131165487;
    public static final int postdate = 2131165486;
    public static final int postnum = 2131165292;
    public static final int postpicture = 2131165488;
    public static final int preview_view = 2131165468;
    public static final int previewimg = 2131165482;
    public static final int progress = 2131165479;
    public static final int progressBar1 = 2131165453;
    public static final int qianming = 2131165302;
    public static final int qq = 2131165352;
    public static final int qqLayout = 2131165305;
    public static final int quit = 2131165196;
    /**
     * radio1, radio2 and radio3 take the consecutive entries 375, 376 and 377.
     */
    public static final int radio1 = 2131165559;
    public static final int radio2 = 2131165560;
    public static final int radio3 = 2131165561;
    public static final int radioGroup = 2131165331;
    public static final int radioGroup_select = 2131165558;
    public static final int radiogroup = 2131165422;
    /**
     * radioinfo, radiolive, radiomap and radiosign form a run of consecutive entries, 29 to 32.
     */
    public static final int radioinfo = 2131165213;
    public static final int radiolive = 2131165214;
    public static final int radiomap = 2131165215;
    public static final int radiosign = 2131165216;
    public static final int realName = 2131165243;
    public static final int recent_contact = 2131165260;
    public static final int refreshbutton = 2131165419;
    public static final int refusebutton = 2131165401;
    public static final int register = 2131165272;
    public static final int relativeLayout = 2131165570;
    public static final int relativeLayout1 = 2131165573;
    public static final int rememberpassword = 2131165324;
    public static final int replyLoayout = 2131165599;
    public static final int replybutton = 2131165585;
    public static final int replycontent = 2131165363;
    public static final int reset_btn = 2131165474;
    public static final int restart_preview = 2131165197;
    public static final int return_scan_result = 2131165198;
    public static final int returnback = 2131165361;
    public static final int returnbutton = 2131165398;
    public static final int right = 2131165185;
    public static final int route = 2131165278;
    public static final int row_icon = 2131165592;
    public static final int row_title = 2131165593;
    public static final int rr2 = 2131165534;
    public static final int safe = 2131165493;
    public static final int saferating = 2131165494;
    public static final int save = 2131165466;
    public static final int scrollView1 = 2131165203;
    public static final int scrollview = 2131165394;
    public static final int search = 2131165339;
    public static final int search_book_contents_failed = 2131165199;
    public static final int search_book_contents_succeeded = 2131165200;
    public static final int search_cleaner = 2131165455;
    public static final int search_clear = 2131165557;
    public static final int search_layout = 2131165454;
    public static final int searchbar_layout = 2131165555;
    public static final int searching = 2131165456;
    public static final int searchlistview = 2131165461;
    public static final int selected_view = 2131165188;
    public static final int sendmsg = 2131165318;
    public static final int sendname = 2131165395;
    public static final int sentbutton = 2131165362;
    public static final int setlocation = 2131165537;
    public static final int setting = 2131165338;
    /**
     * The digit in settingItemN doesn't track the key: settingItem1 is entry 182, settingItem2
     * 186, settingItem3 207 and settingItem10 201, so the number in a name can't be used to
     * compute its key.
     */
    public static final int settingCheck1 = 2131165367;
    public static final int settingCheck2 = 2131165371;
    public static final int settingItem1 = 2131165366;
    public static final int settingItem10 = 2131165385;
    public static final int settingItem2 = 2131165370;
    public static final int settingItem3 = 2131165391;
    public static final int settingItem4 = 2131165372;
    public static final int settingItem5 = 2131165383;
    public static final int settingItem6 = 2131165381;
    public static final int settingItem6_divider = 2131165380;
    public static final int settingItem7 = 2131165387;
    public static final int settingItem8 = 2131165375;
    public static final int settingItem9 = 2131165389;
    public static final int setting_about = 2131165376;
    public static final int setting_announce = 2131165373;
    public static final int setting_clearaccount = 2131165392;
    public static final int setting_clearpiccache = 2131165390;
    public static final int setting_down = 2131165378;
    public static final int setting_eachname = 2131165388;
    public static final int setting_imageView3 = 2131165374;
    public static final int setting_logout = 2131165393;
    public static final int setting_moreapp = 2131165382;
    public static final int settingchange1 = 2131165365;
    public static final int settingchange2 = 2131165384;
    public static final int share2sina = 2131165483;
    public static final int share_layout = 2131165578;
    public static final int sideBar = 2131165239;
    public static final int sign = 2131165574;
    /**
     * signature (entry 319) and signiture (entry 167) are two separate keys despite the
     * near-identical names.
     */
    public static final int signature = 2131165503;
    public static final int signatureayout = 2131165301;
    public static final int signiture = 2131165351;
    public static final int signview = 2131165562;
    public static final int sina = 2131165386;
    public static final int sina_title = 2131165579;
    public static final int size = 2131165476;
    public static final int slidingmenulayout = 2131165595;
    public static final int slidingmenumain = 2131165594;
    public static final int slidingmenurowicon = 2131165596;
    public static final int slidingmenurowtitle = 2131165597;
    public static final int sound = 2131165368;
    public static final int soundcheck = 2131165369;
    public static final int submit = 2131165231;
    public static final int superMod = 2131165296;
    public static final int tencent = 2131165580;
    public static final int tencent_title = 2131165581;
    public static final int textID = 2131165286;
    public static final int textMsg = 2131165530;
    /**
     * textView10 sorts before textView2 because names compare character by character; its key
     * 2131165254 (entry 70) is also lower than textView1's 2131165262 (entry 78).
     */
    public static final int textView1 = 2131165262;
    public static final int textView10 = 2131165254;
    public static final int textView15 = 2131165270;
    public static final int textView2 = 2131165266;
    public static final int textView3 = 2131165242;
    public static final int textView4 = 2131165244;
    public static final int textView5 = 2131165246;
    public static final int textView6 = 2131165247;
    public static final int textView7 = 2131165249;
    public static final int textView8 = 2131165251;
    public static final int textView9 = 2131165252;
    public static final int textView_ = 2131165549;
    public static final int textView_destination = 2131165568;
    /**
     * Java names are case-sensitive, so textview (entry 406, 2131165590) is its own key, separate
     * from textView1 and from textView_ (entry 365).
     */
    public static final int textview = 2131165590;
    public static final int thisweek = 2131165551;
    public static final int time = 2131165566;
    public static final int timetext = 2131165591;
    public static final int tips = 2131165224;
    public static final int title = 2131165399;
    public static final int titlecontent = 2131165396;
    public static final int titlename = 2131165413;
    public static final int top = 2131165225;
    public static final int top_banner = 2131165234;
    public static final int topbar = 2131165326;
    public static final int topp1 = 2131165598;
    public static final int txtResult = 2131165470;
    public static final int txt_activity = 2131165544;
    public static final int txt_backsayname = 2131165450;
    public static final int txt_contract = 2131165299;
    public static final int txt_destination = 2131165546;
    public static final int txt_destinationnmae = 2131165446;
    public static final int txt_emergencycontract = 2131165306;
    public static final int txt_emergencyname = 2131165303;
    public static final int txt_faqiren = 2131165545;
    public static final int txt_joindate = 2131165522;
    public static final int txt_name = 2131165452;
    public static final int txt_policyname = 2131165310;
    public static final int txt_policynumber = 2131165314;
    public static final int txt_population = 2131165550;
    public static final int txt_populationname = 2131165448;
    public static final int txt_role = 2131165521;
    public static final int txt_status = 2131165520;
    public static final int uFrom = 2131165600;
    public static final int upload_img = 2131165443;
    public static final int userName = 2131165241;
    public static final int userNametext = 2131165240;
    public static final int userface = 2131165485;
    public static final int userid = 2131165287;
    /**
     * username (entry 144) and userName (entry 57) differ only in letter case and name separate
     * views; userNametext is entry 56.
     */
    public static final int username = 2131165328;
    public static final int usertext = 2131165471;
    public static final int viewfinder_view = 2131165469;
    public static final int webviewrelativelayout = 2131165582;
    /**
     * The last field by name is not the highest key: writebutton is entry 392, below exit at 418.
     */
    public static final int writebutton = 2131165576;
}
