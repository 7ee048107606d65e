/*
 * Holds the keys of layout resources under type byte 0x03, 110 fields from 2130903040 (0x7F030000)
 * to 2130903149 (0x7F03006D). A caller passes one of these keys to an inflater or setContentView
 * to build a view tree, and finds views inside that tree with R$id keys. Unlike in R$id, the
 * numbers here rise by one in the same order as the names, so each field's entry index equals its
 * position in the listing counted from zero.
 */
package net.nornenex.app.event;

public final class R$layout {
    /**
     * about is entry 0, so its value is exactly 0x7F030000.
     */
    public static final int about = 2130903040;
    public static final int acitivity_search = 2130903041;
    public static final int activity_anonymous_layout = 2130903042;
    public static final int activity_awardsuccess = 2130903043;
    public static final int activity_baidumap = 2130903044;
    public static final int activity_bigevent = 2130903045;
    public static final int activity_bigeventdetail = 2130903046;
    public static final int activity_bigeventinfo = 2130903047;
    public static final int activity_bigeventnotice = 2130903048;
    public static final int activity_bigeventteam = 2130903049;
    public static final int activity_chat = 2130903050;
    public static final int activity_cityselect = 2130903051;
    public static final int activity_completeinfo = 2130903052;
    public static final int activity_contact = 2130903053;
    public static final int activity_detail = 2130903054;
    public static final int activity_event = 2130903055;
    public static final int activity_feedback = 2130903056;
    public static final int activity_leader_detail_info = 2130903057;
    public static final int activity_login = 2130903058;
    /**
     * activity_login_2 (entry 19) follows activity_login (entry 18) directly and is a separate
     * layout with its own key.
     */
    public static final int activity_login_2 = 2130903059;
    public static final int activity_logo = 2130903060;
    /**
     * activity_main is layout entry 21, while R$menu.activity_main is 2131492865, menu entry 1;
     * each class's field has to be passed to the lookup that expects its type.
     */
    public static final int activity_main = 2130903061;
    public static final int activity_mainactivity = 2130903062;
    public static final int activity_members = 2130903063;
    public static final int activity_moreapp = 2130903064;
    public static final int activity_mycenter = 2130903065;
    public static final int activity_mynote_layout = 2130903066;
    public static final int activity_personel_detail_info = 2130903067;
    public static final int activity_recentcontect_layout = 2130903068;
    public static final int activity_register = 2130903069;
    public static final int activity_register_completeinfo = 2130903070;
    public static final int activity_replymessage = 2130903071;
    public static final int activity_setting = 2130903072;
    public static final int activity_writemessage = 2130903073;
    public static final int activityaffirm_layout = 2130903074;
    public static final int activtity_chat_history = 2130903075;
    public static final int add_city = 2130903076;
    public static final int addcity_item = 2130903077;
    public static final int bigeventinfo_item = 2130903078;
    public static final int bigeventlive_layout = 2130903079;
    public static final int bigevnet_baidumap = 2130903080;
    public static final int broadcastmainlayout = 2130903081;
    public static final int chat_activity_listview_header = 2130903082;
    public static final int chat_history_item = 2130903083;
    public static final int chat_list_item = 2130903084;
    public static final int collection_listview = 2130903085;
    public static final int contact_expandablelistview_footer = 2130903086;
    public static final int contact_members = 2130903087;
    public static final int container_download_map = 2130903088;
    /**
     * content_frame is layout entry 49, not the same number as the identifier R$id.content_frame
     * at id entry 280.
     */
    public static final int content_frame = 2130903089;
    public static final int cropimage = 2130903090;
    public static final int decode = 2130903091;
    public static final int demo_activity_login = 2130903092;
    public static final int download_manage_item = 2130903093;
    public static final int download_manager = 2130903094;
    public static final int editlayout = 2130903095;
    public static final int emotiongridview = 2130903096;
    public static final int eventbroadcast_item = 2130903097;
    public static final int eventbroadcast_layout = 2130903098;
    public static final int eventevaluate_item = 2130903099;
    public static final int eventevaluate_layout = 2130903100;
    public static final int eventpopwindow = 2130903101;
    public static final int expandable_child_item = 2130903102;
    public static final int expandable_group_item = 2130903103;
    public static final int failed_content_layout = 2130903104;
    public static final int foot = 2130903105;
    public static final int gridview_emotion_item = 2130903106;
    public static final int head = 2130903107;
    public static final int image_dialog = 2130903108;
    public static final int imgshow = 2130903109;
    public static final int item_adminmembers = 2130903110;
    public static final int item_bigeventinfo = 2130903111;
    public static final int item_bigeventlist = 2130903112;
    public static final int item_bigeventlive = 2130903113;
    public static final int item_bigeventteam = 2130903114;
    public static final int item_citylist = 2130903115;
    public static final int item_dynabigevent = 2130903116;
    public static final int item_map = 2130903117;
    public static final int item_moreapp = 2130903118;
    public static final int item_normalmembers = 2130903119;
    public static final int item_search = 2130903120;
    public static final int item_search_bar = 2130903121;
    public static final int item_selectdialog = 2130903122;
    public static final int item_signview = 2130903123;
    /**
     * list is layout entry 84, distinct from R$id.list at id entry 165.
     */
    public static final int list = 2130903124;
    public static final int locallycollection_layout = 2130903125;
    public static final int main_content = 2130903126;
    public static final int main_menu = 2130903127;
    public static final int menu_frame = 2130903128;
    public static final int my_note_item = 2130903129;
    public static final int myactivity_item = 2130903130;
    public static final int myactivity_layout = 2130903131;
    public static final int mymessage_item = 2130903132;
    public static final int mymessage_layout = 2130903133;
    public static final int news_detail_share_menu = 2130903134;
    public static final int news_detail_share_menu_left = 2130903135;
    public static final int notice_content = 2130903136;
    public static final int notice_item = 2130903137;
    public static final int notice_layout = 2130903138;
    public static final int popview = 2130903139;
    public static final int recent_contact_item = 2130903140;
    public static final int row = 2130903141;
    /**
     * shadow is layout entry 102 and has no numeric link to R$dimen.shadow_width.
     */
    public static final int shadow = 2130903142;
    public static final int signpopview = 2130903143;
    public static final int slidingmenumain = 2130903144;
    public static final int slidingmenumainlist = 2130903145;
    public static final int slidingmenurow = 2130903146;
    /**
     * test_test is entry 107 (2130903147 − 2130903040).
     */
    public static final int test_test = 2130903147;
    public static final int topicresult_item = 2130903148;
    /**
     * topicresult_layout holds the highest layout key, entry 109 (0x6D).
     */
    public static final int topicresult_layout = 2130903149;
}
