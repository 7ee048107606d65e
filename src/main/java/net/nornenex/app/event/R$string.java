/*
 * Holds the keys of string resources, 178 fields under type byte 0x0A from 2131361792 (0x7F0A0000)
 * to 2131361969 (0x7F0A00B1). A caller turns a key into text through a resource lookup, which
 * picks the string for the current locale. The fields are sorted by name with uppercase first,
 * while the numbers follow their own order, so neighbouring fields often have distant entries.
 */
package net.nornenex.app.event;

public final class R$string {
    /**
     * LE_100001 and LE_100002 are entries 144 and 145; the digits in these names belong to the
     * identifier and are not the resource number.
     */
    public static final int LE_100001 = 2131361936;
    public static final int LE_100002 = 2131361937;
    /**
     * RE_101001 through RE_101016 fill entries 153 to 168 in step with their last two digits, so
     * RE_1010NN sits at entry 152 + NN; for RE_101016 that is 152 + 16 = 168.
     */
    public static final int RE_101001 = 2131361945;
    public static final int RE_101002 = 2131361946;
    public static final int RE_101003 = 2131361947;
    public static final int RE_101004 = 2131361948;
    public static final int RE_101005 = 2131361949;
    public static final int RE_101006 = 2131361950;
    public static final int RE_101007 = 2131361951;
    public static final int RE_101008 = 2131361952;
    public static final int RE_101009 = 2131361953;
    public static final int RE_101010 = 2131361954;
    public static final int RE_101011 = 2131361955;
    public static final int RE_101012 = 2131361956;
    public static final int RE_101013 = 2131361957;
    public static final int RE_101014 = 2131361958;
    public static final int RE_101015 = 2131361959;
    public static final int RE_101016 = 2131361960;
    /**
     * RE_111001 holds the highest key in the class, entry 177 (0xB1), although by name it sorts
     * before RE_201001 at entry 169.
     */
    public static final int RE_111001 = 2131361969;
    public static final int RE_201001 = 2131361961;
    public static final int RE_201002 = 2131361962;
    public static final int RE_301001 = 2131361963;
    /**
     * The three-digit keys RE_400, RE_401, RE_403, RE_404, RE_500, RE_601 and RE_602 run without
     * gaps from entry 146 to 152, right after LE_100002 at 145 and before RE_101001 at 153.
     */
    public static final int RE_400 = 2131361938;
    public static final int RE_401 = 2131361939;
    /**
     * RE_201001, RE_201002, RE_301001, RE_401001 to RE_401004 and RE_501001 continue that run at
     * entries 169 to 176 in this order.
     */
    public static final int RE_401001 = 2131361964;
    public static final int RE_401002 = 2131361965;
    public static final int RE_401003 = 2131361966;
    public static final int RE_401004 = 2131361967;
    public static final int RE_403 = 2131361940;
    public static final int RE_404 = 2131361941;
    public static final int RE_500 = 2131361942;
    public static final int RE_501001 = 2131361968;
    public static final int RE_601 = 2131361943;
    public static final int RE_602 = 2131361944;
    public static final int URnotMember = 2131361917;
    public static final int about_copyright = 2131361934;
    public static final int about_line1 = 2131361924;
    public static final int about_line2_1 = 2131361925;
    public static final int about_line2_2 = 2131361926;
    public static final int about_line3_1 = 2131361927;
    public static final int about_line3_2 = 2131361928;
    public static final int about_line3_3 = 2131361929;
    /**
     * about_line7 is entry 139, between about_line4 (138) and about_line5 (140), so the number in
     * these names doesn't give their numeric order.
     */
    public static final int about_line4 = 2131361930;
    public static final int about_line5 = 2131361932;
    public static final int about_line6 = 2131361933;
    public static final int about_line7 = 2131361931;
    /**
     * account is string entry 57 (2131361849), a different number from the identifier
     * R$id.account.
     */
    public static final int account = 2131361849;
    public static final int accountClear = 2131361825;
    public static final int accountClear_failed = 2131361826;
    public static final int addtionalInfo = 2131361901;
    public static final int agreeAllAr = 2131361900;
    public static final int agreeargument = 2131361889;
    public static final int anonymousCannotApply = 2131361880;
    /**
     * app_name is entry 0 (2131361792 = 0x7F0A0000) and app_name_in_home is entry 1.
     */
    public static final int app_name = 2131361792;
    public static final int app_name_in_home = 2131361793;
    public static final int autologin = 2131361851;
    public static final int cancel = 2131361809;
    public static final int cannot_talk2yourself = 2131361916;
    public static final int catchItLater = 2131361811;
    public static final int checkingVersion = 2131361829;
    public static final int clealedHead = 2131361830;
    public static final int clear_failed = 2131361827;
    public static final int collection_failure = 2131361879;
    public static final int collection_success = 2131361878;
    public static final int commence = 2131361896;
    public static final int complete_info = 2131361902;
    public static final int confirm = 2131361808;
    public static final int confirmed = 2131361886;
    public static final int connect_failed = 2131361819;
    public static final int connection_info = 2131361801;
    public static final int contact_name = 2131361859;
    public static final int contact_tel = 2131361860;
    public static final int delete = 2131361921;
    public static final int deleteChatHistory = 2131361935;
    public static final int destination = 2131361853;
    public static final int detail = 2131361893;
    public static final int download = 2131361919;
    public static final int edit = 2131361865;
    public static final int emergency_contact = 2131361858;
    public static final int error_info = 2131361797;
    public static final int error_reset = 2131361798;
    public static final int event_running = 2131361869;
    public static final int event_state = 2131361868;
    public static final int event_title = 2131361867;
    public static final int exitConfirm = 2131361807;
    public static final int exit_event = 2131361904;
    public static final int exit_event_confirm = 2131361905;
    public static final int exitfail = 2131361883;
    public static final int exitsuccess = 2131361882;
    public static final int exittingEvent = 2131361881;
    public static final int fail2getEventInfo = 2131361890;
    public static final int found_date = 2131361871;
    public static final int founder = 2131361870;
    public static final int getApp_failed = 2131361820;
    public static final int getData_failed = 2131361832;
    public static final int getcity_failed = 2131361817;
    public static final int giveSuggestion = 2131361836;
    public static final int haveNewVersion = 2131361833;
    public static final int hello_world = 2131361794;
    public static final int holdOn = 2131361824;
    public static final int ignore = 2131361903;
    public static final int info_submitfail = 2131361910;
    public static final int info_submitsucess = 2131361909;
    public static final int insurance = 2131361862;
    public static final int insurance_info = 2131361861;
    public static final int insurancenum = 2131361863;
    public static final int lable_numberOfPeople = 2131361854;
    public static final int lable_numberOfReply = 2131361855;
    public static final int latestVersion = 2131361835;
    public static final int limitation = 2131361887;
    public static final int live_event = 2131361897;
    public static final int loaddingdata = 2131361885;
    /**
     * loading is string entry 7, distinct from the identifier R$id.loading at id entry 332.
     */
    public static final int loading = 2131361799;
    public static final int location_unable = 2131361806;
    public static final int locationsetting = 2131361813;
    public static final int login = 2131361848;
    public static final int loginning = 2131361876;
    public static final int mainitem_camera = 2131361912;
    public static final int mainitem_cancel = 2131361913;
    public static final int mainitem_photo = 2131361911;
    public static final int mainitem_set_photo = 2131361914;
    public static final int me = 2131361906;
    public static final int members = 2131361894;
    /**
     * menu_settings is string entry 3, while R$id.menu_settings is id entry 417.
     */
    public static final int menu_settings = 2131361795;
    public static final int mobile = 2131361857;
    public static final int more = 2131361803;
    public static final int netError = 2131361837;
    public static final int network_unable = 2131361805;
    public static final int networksetting = 2131361812;
    public static final int noAPP = 2131361823;
    public static final int noBigEvent = 2131361821;
    public static final int noBigEventRouteComeBack = 2131361845;
    public static final int noCollection = 2131361822;
    public static final int noContent = 2131361818;
    public static final int noHead = 2131361831;
    public static final int noMembers = 2131361842;
    public static final int noRoute = 2131361843;
    public static final int noRouteComeBack = 2131361844;
    public static final int nomore = 2131361804;
    public static final int pass = 2131361850;
    public static final int passwordIsNull = 2131361874;
    public static final int passwordLenthIlegal = 2131361875;
    public static final int pause = 2131361920;
    public static final int personalinfo = 2131361899;
    public static final int pleaseCompleteInfo = 2131361907;
    public static final int pleasePickAcity = 2131361877;
    public static final int post = 2131361895;
    public static final int realname = 2131361856;
    public static final int register = 2131361884;
    public static final int remPass = 2131361847;
    public static final int requestFailed = 2131361846;
    public static final int res_state = 2131361872;
    public static final int route = 2131361898;
    public static final int save = 2131361866;
    public static final int searching = 2131361814;
    public static final int searching_city = 2131361815;
    public static final int searching_city_failed = 2131361816;
    public static final int selectEvent = 2131361841;
    public static final int send = 2131361918;
    public static final int send_msg_fail = 2131361915;
    public static final int show_more = 2131361800;
    public static final int submit = 2131361864;
    public static final int submitApplyFail = 2131361892;
    public static final int submitApplySucess = 2131361891;
    public static final int submitInfo = 2131361908;
    public static final int submitappy = 2131361888;
    public static final int suggestion_success = 2131361838;
    public static final int sure = 2131361810;
    public static final int sure2LogOut = 2131361828;
    public static final int text_about = 2131361922;
    public static final int text_version = 2131361923;
    public static final int title_activity_login = 2131361802;
    public static final int title_activity_main = 2131361796;
    public static final int unlogin = 2131361852;
    public static final int updateNow = 2131361834;
    public static final int upput_failed = 2131361839;
    public static final int upputing = 2131361840;
    /**
     * userIdIsNull closes the listing but is entry 81; passwordIsNull and passwordLenthIlegal
     * follow it numerically at 82 and 83.
     */
    public static final int userIdIsNull = 2131361873;
}
