/*
 * Holder for one map entry: a category from the MAP_* constants, string ids, display text,
 * coordinates kept as strings, and two switches. Every field starts as 0, an empty string or
 * false.
 */
package net.nornenex.app.event.view.activity.widget;

public class ItemObject {

    /* 0:自己;1:好友;2:小队;3:其它 */
    public static final int MAP_ME		    = 0;
    public static final int MAP_FRIEND		= 1;
    public static final int MAP_TEAM		= 2;
    public static final int MAP_OTHER		= 3;
    
    public int 		maptype 	= 0;
    
    public int 		pretab 		= 0;
    public String	id			= "";
    public String	mapid		= "";
    public String	title		= "";
    public String	name		= "";
    public String	icon		= "";
    public String	longtitude	= "";
    public String	latitude	= "";
    public String	roadmap		= "";
    public String	type		= "";
    public boolean	needfly		= false;
    public boolean  needRefresh	= false;

}
