/*
 * Builds an in-memory table of cities, parsed once from comma-separated rows, and keeps a single
 * selected city for the rest of the app to read. When the class is first used, field initializers
 * and the static block run in textual order. The list is created, the row array is filled, and
 * then each row goes through generalCity and is appended, so CITY_LIST follows the array's order.
 * getCurrentCity falls back lazily to the list's first element until setcurrentCity replaces it
 * with a LOCATION-typed copy of a named entry. findSearchCity scans the same shared list by
 * substring over name, slug and slug_all.
 */
package net.nornenex.app.event.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市列表
 */
public class FinalCities {

	/**
	 * Shared, mutable list that every method here reads. It is filled only by the static block,
	 * one City per row of cities, in array order, so index 0 is the row whose slug is "locating".
	 * The field is public and not final, so outside code can add, remove or replace it, and
	 * getCurrentCity's default and findSearchCity's results follow whatever it holds at call time.
	 * Duplicate rows stay as separate objects, so an ID such as 110000 occurs twice in the list.
	 */
	public static ArrayList<City> CITY_LIST = new ArrayList<City>();
	/**
	 * Selected city, null until it is first read or set. Once getCurrentCity has filled it, later
	 * edits to CITY_LIST do not move it; only setcurrentCity replaces it. It may be an element of
	 * CITY_LIST (the default path) or a detached copy (the setcurrentCity path). Writes made
	 * through it therefore reach the shared list only in the first case.
	 */
	private static City currentCity = null;

	/**
	 * Returns the selected city. On the first call with nothing selected, it defaults to whatever
	 * CITY_LIST holds at index 0. After class loading that is the parsed first row: ID 100000,
	 * slug and slug_all "locating", type LOCATION, and each URL field holding a single space.
	 * Callers receive the live object, not a copy.
	 */
	public static City getCurrentCity() {
		// The null check makes the default lazy. If setcurrentCity runs before the first read, its
		// copy is kept and element 0 is never used. There is no locking, but two threads reaching
		// this point together both assign the same element-0 reference, so they end with the same
		// value.
		if (currentCity == null) {
			// get(0) throws IndexOutOfBoundsException if outside code has emptied CITY_LIST. With
			// the list as the static block leaves it, an element is always present. The stored
			// object is the list's own element, so setters called on the returned city also change
			// CITY_LIST.get(0) and what later searches see for that row.
			currentCity = CITY_LIST.get(0);
		}
		// Non-null here as long as the element taken from the list is non-null, because either the
		// branch above or setcurrentCity has assigned the field. After the first call this returns
		// the cached reference without looking at the list again.
		return currentCity;
	}

	/**
	 * Selects the first CITY_LIST entry whose name equals cityname exactly, then stores a new
	 * LOCATION-typed City built from it. If nothing matches, the previous selection stays
	 * unchanged. The match uses the stored name including any '&' or '#' prefix. For example, "北京"
	 * skips the "&北京" row at index 2 and picks the later plain "北京" row, while "&北京" picks index
	 * 2. Both rows carry ID 110000, slug beijing and slug_all bj, so the copy's ID and slugs are
	 * the same either way; only the name differs ("#北京" versus "#&北京").
	 */
	public static void setcurrentCity(String cityname) {
		// Linear scan in list order. When two rows share a name, the earlier one wins because of
		// the break below.
		for (City mcity : CITY_LIST) {
			// equals is exact and case-sensitive, with no trimming or prefix stripping. A null
			// cityname makes String.equals return false for every row, so nothing changes,
			// provided getName returns the name that generalCity stored.
			if (mcity.getName().equals(cityname)) {
				// A fresh object is built instead of pointing at mcity. As a result, the '#'
				// prefix and the LOCATION type set below never alter the list entry, and searches
				// still see the row's original name and type.
				currentCity = new City();
				// Only the ID, the two slugs, the prefixed name and the forced type are set on the
				// copy. The source row's ArHighUrl and ArLowUrl values are not transferred, so the
				// copy holds whatever a new City has for those fields.
				currentCity.setCityID(mcity.getCityID());
				// Prefixes '#' to the stored name. Selecting "#正在定位城市..." (row 0) yields
				// "##正在定位城市...". Passing that doubled name back in later matches nothing, because
				// no list entry begins with "##", so the selection stays as it was.
				currentCity.setName("#" + mcity.getName());
				// Slug is carried over unchanged, for example "chengdu" for 成都. The selection can
				// then be matched against list rows by slug even though its name now has a '#'
				// prefix.
				currentCity.setSlug(mcity.getSlug());
				// The type is forced to LOCATION whatever the source row had, so the HOT row for
				// 北京 becomes LOCATION in the selection. The default placeholder and every
				// selection made here therefore share this type; they still differ in ID.
				currentCity.setType(CityType.LOCATION);
				// slug_all is also copied unchanged. For 苏州 the selection gets "sz", the same code
				// that 深圳, 朔州, 随州 and 宿州 use, so this value alone cannot tell which row was
				// chosen.
				currentCity.setSlug_all(mcity.getSlug_all());
				// break stops at the first match, so later rows with the same name are never
				// consulted and currentCity is assigned at most once per call.
				break;
			}
		}

	}

	/**
	 * 由逗号分隔的字符串生成城市
	 */
	public static City generalCity(String city) {
		// split(",") splits on every comma and drops trailing empty strings. That is why row 0
		// ends in ", , ": each of its last two fields is a single space, so split still returns
		// seven elements. If those fields were empty, the array would have five elements and
		// str[5] would throw ArrayIndexOutOfBoundsException. A row with more than seven fields
		// keeps only the first seven. A comma inside any field would shift every later field into
		// the wrong setter. A null argument throws NullPointerException.
		String[] str = city.split(",");
		// Each call builds a new City, so parsing the same row twice yields two distinct objects.
		// This is how duplicate rows in cities become separate list entries.
		City mCity = new City();
		// Field 0 must be plain decimal digits, optionally signed. Integer.valueOf("110000") gives
		// 110000, and the 全国 row gives 0. Text with a space, such as " 110000", or an empty field
		// throws NumberFormatException.
		mCity.setCityID(Integer.valueOf(str[0]));
		// Field 1 is kept verbatim, including the leading '&' on the HOT-group rows and the '#' on
		// row 0. setcurrentCity's equality test and findSearchCity's substring test both compare
		// against this exact text.
		mCity.setName(str[1]);
		// Field 2 is stored as written, so its case matters to the case-sensitive search. For
		// example, the second 香港 row has "Hongkong", while the first has "hongkong".
		mCity.setSlug(str[2]);
		// CityType.valueOf needs the exact, case-sensitive constant name; the rows use LOCATION,
		// HOT and NORMAL. Any other text, such as "hot" or "HOT " with a trailing space, throws
		// IllegalArgumentException. During the static block, that surfaces as
		// ExceptionInInitializerError.
		mCity.setType(CityType.valueOf(str[3]));
		// Field 4 is a short code such as "bj". Several cities share one: 宝鸡, 北京 and 毕节 all use
		// "bj". It therefore does not identify a row, and a search on it can return several
		// cities.
		mCity.setSlug_all(str[4]);
		// Fields 5 and 6 are stored without any checking. Row 0 supplies a single space for each;
		// this keeps the split length at seven rather than giving a usable address.
		mCity.setArHighUrl(str[5]);
		// Rows written across several lines joined with + are constant expressions, so each is one
		// string literal at compile time. split therefore sees all seven fields in one string.
		mCity.setArLowUrl(str[6]);
		// The returned City is not added anywhere here; the static block is what places each
		// parsed row into CITY_LIST.
		return mCity;
	}

	/**
	 * Source rows for CITY_LIST, each ordered id, name, slug, type, slug_all, high URL, low URL,
	 * as generalCity reads them. Row 0 is the locating placeholder. The next eighteen rows form
	 * the HOT group with '&'-prefixed names, starting with the 全国 row whose ID is 0. The remaining
	 * rows use plain names, and many HOT cities appear again among them, so one ID can occur in
	 * two rows. The array reference is final but its elements are not; changing them after class
	 * loading has no effect on CITY_LIST, which was parsed once.
	 */
	public static final String cities[] = {
			"100000,#正在定位城市...,locating,LOCATION,locating, , ",
			"0,&全国,quanguo,HOT,qg,"
					+ "http://mappackdownload.map.baidu.com/data/ZhongGuo_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/ZhongGuo_l_baidu.zip",
			"110000,&北京,beijing,HOT,bj,"
					+ "http://mappackdownload.map.baidu.com/data/BeiJing_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/BeiJing_l_baidu.zip",
			"310000,&上海,shanghai,HOT,sh,"
					+ "http://mappackdownload.map.baidu.com/data/ShangHai_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/ShangHai_l_baidu.zip",
			"440100,&广州,guangzhou,HOT,gz,"
					+ "http://mappackdownload.map.baidu.com/data/GuangZhou_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/GuangZhou_l_baidu.zip",
			"440300,&深圳,shenzhen,HOT,sz,"
					+ "http://mappackdownload.map.baidu.com/data/ShenZhen_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/ShenZhen_l_baidu.zip",
			"330100,&杭州,hangzhou,HOT,hz,"
					+ "http://mappackdownload.map.baidu.com/data/HangZhou_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/HangZhou_l_baidu.zip",
			"320500,&苏州,suzhou,HOT,sz,"
					+ "http://mappackdownload.map.baidu.com/data/SuZhou_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/SuZhou_l_baidu.zip",
			"430100,&长沙,changsha,HOT,cs,"
					+ "http://mappackdownload.map.baidu.com/data/ChangSha_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/ChangSha_l_baidu.zip",
			"510100,&成都,chengdu,HOT,cd,"
					+ "http://mappackdownload.map.baidu.com/data/ChengDu_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/ChengDu_l_baidu.zip",
			"441900,&东莞,dongguan,HOT,dg,"
					+ "http://mappackdownload.map.baidu.com/data/DongGuan_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/DongGuan_l_baidu.zip",
			"440600,&佛山,foshan,HOT,fs,"
					+ "http://mappackdownload.map.baidu.com/data/FoShan_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/FoShan_l_baidu.zip",
			"441600,&河源,heyuan,HOT,hy,"
					+ "http://mappackdownload.map.baidu.com/data/HeYuan_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/HeYuan_l_baidu.zip",
			"441300,&惠州,huizhou,HOT,hz,"
					+ "http://mappackdownload.map.baidu.com/data/HuiZhou_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/HuiZhou_l_baidu.zip",
			"450100,&南宁,nanning,HOT,nn,"
					+ "http://mappackdownload.map.baidu.com/data/NanNing_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/NanNing_l_baidu.zip",
			"810000,&香港,hongkong,HOT,hk,"
					+ "http://mappackdownload.map.baidu.com/data/XiangGangTeBieXingZhengQu_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/XiangGangTeBieXingZhengQu_l_baidu.zip",
			"500000,&重庆,chongqing,HOT,cq,"
					+ "http://mappackdownload.map.baidu.com/data/ChongQing_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/ChongQing_l_baidu.zip",
			"442000,&中山,zhongshan,HOT,zs,"
					+ "http://mappackdownload.map.baidu.com/data/ZhongShan_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/ZhongShan_l_baidu.zip",
			"440400,&珠海,zhuhai,HOT,zh,"
					+ "http://mappackdownload.map.baidu.com/data/ZhuHai_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/ZhuHai_l_baidu.zip",
			"513200,阿坝,aba,NORMAL,ab,"
					+ "http://mappackdownload.map.baidu.com/data/ABaZangZuQiangZuZiZhiZhou_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/ABaZangZuQiangZuZiZhiZhou_l_baidu.zip",
			"652900,阿克苏,akesu,NORMAL,aks,"
					+ "http://mappackdownload.map.baidu.com/data/AKeSuDiQu_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/AKeSuDiQu_l_baidu.zip",
			"152900,阿拉善,alashan,NORMAL,als,"
					+ "http://mappackdownload.map.baidu.com/data/ALaShanMeng_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/ALaShanMeng_l_baidu.zip",
			"654300,阿勒泰,aletai,NORMAL,alt,"
					+ "http://mappackdownload.map.baidu.com/data/ALeTaiDiQu_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/ALeTaiDiQu_l_baidu.zip",
			"610900,安康,ankang,NORMAL,ak,"
					+ "http://mappackdownload.map.baidu.com/data/AnKang_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/AnKang_l_baidu.zip",
			"340800,安庆,anqing,NORMAL,aq,"
					+ "http://mappackdownload.map.baidu.com/data/AnQing_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/AnQing_l_baidu.zip",
			"210300,鞍山,anshan,NORMAL,as,"
					+ "http://mappackdownload.map.baidu.com/data/AnShan_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/AnShan_l_baidu.zip",
			"520400,安顺,anshun,NORMAL,as,"
					+ "http://mappackdownload.map.baidu.com/data/AnShun_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/AnShun_l_baidu.zip",
			"410500,安阳,anyang,NORMAL,ay,"
					+ "http://mappackdownload.map.baidu.com/data/AnYang_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/AnYang_l_baidu.zip",
			"220800,白城,baicheng,NORMAL,bc,"
					+ "http://mappackdownload.map.baidu.com/data/BaiCheng_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/BaiCheng_l_baidu.zip",
			"451000,百色,baise,NORMAL,bs,"
					+ "http://mappackdownload.map.baidu.com/data/BaiSe_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/BaiSe_l_baidu.zip",
			"220600,白山,baishan,NORMAL,bs,"
					+ "http://mappackdownload.map.baidu.com/data/BaiShan_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/BaiShan_l_baidu.zip",
			"620400,白银,baiyin,NORMAL,by,"
					+ "http://mappackdownload.map.baidu.com/data/BaiYin_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/BaiYin_l_baidu.zip",
			"340300,蚌埠,bengbu,NORMAL,bb,"
					+ "http://mappackdownload.map.baidu.com/data/BengBu_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/BengBu_l_baidu.zip",
			"130600,保定,baoding,NORMAL,bd,"
					+ "http://mappackdownload.map.baidu.com/data/BaoDing_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/BaoDing_l_baidu.zip",
			"610300,宝鸡,baoji,NORMAL,bj,"
					+ "http://mappackdownload.map.baidu.com/data/BaoJi_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/BaoJi_l_baidu.zip",
			"530500,保山,baoshan,NORMAL,bs,"
					+ "http://mappackdownload.map.baidu.com/data/BaoShan_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/BaoShan_l_baidu.zip",
			"150200,包头,baotou,NORMAL,bt,"
					+ "http://mappackdownload.map.baidu.com/data/BaoTou_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/BaoTou_l_baidu.zip",
			"152800,巴彦淖尔,bayannaoer,NORMAL,bynr,"
					+ "http://mappackdownload.map.baidu.com/data/BaYanNaoEr_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/BaYanNaoEr_l_baidu.zip",
			"652800,巴音郭楞,bayinguoleng,NORMAL,bygl,"
					+ "http://mappackdownload.map.baidu.com/data/BaYinGuoLengMengGuZiZhiZhou_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/BaYinGuoLengMengGuZiZhiZhou_l_baidu.zip",
			"511900,巴中,bazhong,NORMAL,bz,"
					+ "http://mappackdownload.map.baidu.com/data/BaZhong_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/BaZhong_l_baidu.zip",
			"450500,北海,beihai,NORMAL,bh,"
					+ "http://mappackdownload.map.baidu.com/data/BeiHai_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/BeiHai_l_baidu.zip",
			"110000,北京,beijing,HOT,bj,"
					+ "http://mappackdownload.map.baidu.com/data/BeiJing_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/BeiJing_l_baidu.zip",
			"210500,本溪,benxi,NORMAL,bx,"
					+ "http://mappackdownload.map.baidu.com/data/BenXi_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/BenXi_l_baidu.zip",
			"522400,毕节,bijie,NORMAL,bj,"
					+ "http://mappackdownload.map.baidu.com/data/BiJieDiQu_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/BiJieDiQu_l_baidu.zip",
			"371600,滨州,binzhou,NORMAL,bz,"
					+ "http://mappackdownload.map.baidu.com/data/BinZhou_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/BinZhou_l_baidu.zip",
			"652700,博尔塔拉,boertala,NORMAL,betl,"
					+ "http://mappackdownload.map.baidu.com/data/BoErTaLaMengGuZiZhiZhou_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/BoErTaLaMengGuZiZhiZhou_l_baidu.zip",
			"341600,亳州,bozhou,NORMAL,bz,"
					+ "http://mappackdownload.map.baidu.com/data/BoZhou_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/BoZhou_l_baidu.zip",
			"130900,沧州,cangzhou,NORMAL,cz,"
					+ "http://mappackdownload.map.baidu.com/data/CangZhou_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/CangZhou_l_baidu.zip",
			"430700,常德,changde,NORMAL,cd,"
					+ "http://mappackdownload.map.baidu.com/data/ChangDe_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/ChangDe_l_baidu.zip",
			"542100,昌都,changdu,NORMAL,cd,"
					+ "http://mappackdownload.map.baidu.com/data/ChangDuDiQu_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/ChangDuDiQu_l_baidu.zip",
			"652300,昌吉,changji,NORMAL,cj,"
					+ "http://mappackdownload.map.baidu.com/data/ChangJiHuiZuZiZhiZhou_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/ChangJiHuiZuZiZhiZhou_l_baidu.zip",
			"320400,常州,changzhou,NORMAL,cz,"
					+ "http://mappackdownload.map.baidu.com/data/ChangZhou_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/ChangZhou_l_baidu.zip",
			"341400,巢湖,chaohu,NORMAL,ch,"
					+ "http://mappackdownload.map.baidu.com/data/ChaoHu_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/ChaoHu_l_baidu.zip",
			"211300,朝阳,chaoyang,NORMAL,cy,"
					+ "http://mappackdownload.map.baidu.com/data/ChaoYang_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/ChaoYang_l_baidu.zip",
			"445100,潮州,chaozhou,NORMAL,cz,"
					+ "http://mappackdownload.map.baidu.com/data/ChaoZhou_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/ChaoZhou_l_baidu.zip",
			"130800,承德,chengde,NORMAL,cd,"
					+ "http://mappackdownload.map.baidu.com/data/ChengDe_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/ChengDe_l_baidu.zip",
			"510100,成都,chengdu,HOT,cd,"
					+ "http://mappackdownload.map.baidu.com/data/ChengDu_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/ChengDu_l_baidu.zip",
			"431000,郴州,chenzhou,NORMAL,cz,"
					+ "http://mappackdownload.map.baidu.com/data/ChenZhou_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/ChenZhou_l_baidu.zip",
			"150400,赤峰,chifeng,NORMAL,cf,"
					+ "http://mappackdownload.map.baidu.com/data/ChiFeng_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/ChiFeng_l_baidu.zip",

			"341700,池州,chizhou,NORMAL,cz,"
					+ "http://mappackdownload.map.baidu.com/data/ChiZhou_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/ChiZhou_l_baidu.zip",
			"451400,崇左,chongzuo,NORMAL,cz,"
					+ "http://mappackdownload.map.baidu.com/data/ChongZuo_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/ChongZuo_l_baidu.zip",
			"532300,楚雄,chuxiong,NORMAL,cx,"
					+ "http://mappackdownload.map.baidu.com/data/ChuXiongYiZuZiZhiZhou_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/ChuXiongYiZuZiZhiZhou_l_baidu.zip",
			"341100,滁州,chuzhou,NORMAL,cz,"
					+ "http://mappackdownload.map.baidu.com/data/ChuZhou_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/ChuZhou_l_baidu.zip",
			"532900,大理,dali,NORMAL,dl,"
					+ "http://mappackdownload.map.baidu.com/data/DaLiBaiZuZiZhiZhou_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/DaLiBaiZuZiZhiZhou_l_baidu.zip",
			"210200,大连,dalian,NORMAL,dl,"
					+ "http://mappackdownload.map.baidu.com/data/DaLian_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/DaLian_l_baidu.zip",
			"210600,丹东,dandong,NORMAL,dd,"
					+ "http://mappackdownload.map.baidu.com/data/DanDong_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/DanDong_l_baidu.zip",
			"230600,大庆,daqing,NORMAL,dq,"
					+ "http://mappackdownload.map.baidu.com/data/DaQing_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/DaQing_l_baidu.zip",
			"140200,大同,datong,NORMAL,dt,"
					+ "http://mappackdownload.map.baidu.com/data/DaTong_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/DaTong_l_baidu.zip",
			"232700,大兴安岭,daxinganling,NORMAL,dxal,"
					+ "http://mappackdownload.map.baidu.com/data/DaXingAnLingDiQu_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/DaXingAnLingDiQu_l_baidu.zip",
			"511700,达州,dazhou,NORMAL,dz,"
					+ "http://mappackdownload.map.baidu.com/data/DaZhou_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/DaZhou_l_baidu.zip",
			"533100,德宏,dehong,NORMAL,dh,"
					+ "http://mappackdownload.map.baidu.com/data/DeHongDaiZuJingPoZuZiZhiZhou_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/DeHongDaiZuJingPoZuZiZhiZhou_l_baidu.zip",
			"510600,德阳,deyang,NORMAL,dy,"
					+ "http://mappackdownload.map.baidu.com/data/DeYang_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/DeYang_l_baidu.zip",
			"371400,德州,dezhou,NORMAL,dz,"
					+ "http://mappackdownload.map.baidu.com/data/DeZhou_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/DeZhou_l_baidu.zip",
			"622400,定西,dingxi,NORMAL,dx,"
					+ "http://mappackdownload.map.baidu.com/data/DingXi_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/DingXi_l_baidu.zip",
			"533400,迪庆,diqing,NORMAL,dq,"
					+ "http://mappackdownload.map.baidu.com/data/DiQingZangZuZiZhiZhou_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/DiQingZangZuZiZhiZhou_l_baidu.zip",

			"441900,东莞,dongguan,HOT,dg,"
					+ "http://mappackdownload.map.baidu.com/data/DongGuan_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/DongGuan_l_baidu.zip",

			"370500,东营,dongying,NORMAL,dy,"
					+ "http://mappackdownload.map.baidu.com/data/DongYing_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/DongYing_l_baidu.zip",
			"150600,鄂尔多斯,eerduosi,NORMAL,eeds,"
					+ "http://mappackdownload.map.baidu.com/data/EErDuoSi_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/EErDuoSi_l_baidu.zip",
			"422800,恩施,enshi,NORMAL,es,"
					+ "http://mappackdownload.map.baidu.com/data/EnShiTuJiaZuMiaoZuZiZhiZhou_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/EnShiTuJiaZuMiaoZuZiZhiZhou_l_baidu.zip",
			"420700,鄂州,ezhou,NORMAL,ez,"
					+ "http://mappackdownload.map.baidu.com/data/EZhou_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/EZhou_l_baidu.zip",
			"450600,防城港,fangchenggang,NORMAL,fcg,"
					+ "http://mappackdownload.map.baidu.com/data/FangChengGang_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/FangChengGang_l_baidu.zip",

			"440600,佛山,foshan,HOT,fs,"
					+ "http://mappackdownload.map.baidu.com/data/FoShan_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/FoShan_l_baidu.zip",

			"210400,抚顺,fushun,NORMAL,fs,"
					+ "http://mappackdownload.map.baidu.com/data/FuShun_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/FuShun_l_baidu.zip",
			"210900,阜新,fuxin,NORMAL,fx,"
					+ "http://mappackdownload.map.baidu.com/data/FuXin_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/FuXin_l_baidu.zip",
			"341200,阜阳,fuyang,NORMAL,fy,"
					+ "http://mappackdownload.map.baidu.com/data/FuYang_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/FuYang_l_baidu.zip",
			"350100,福州,fuzhou,NORMAL,fz,"
					+ "http://mappackdownload.map.baidu.com/data/FuZhou1_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/FuZhou1_l_baidu.zip",
			"361000,抚州,fuzhou,NORMAL,fz,"
					+ "http://mappackdownload.map.baidu.com/data/FuZhou_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/FuZhou_l_baidu.zip",
			"623000,甘南,gannan,NORMAL,gn,"
					+ "http://mappackdownload.map.baidu.com/data/GanNanZangZuZiZhiZhou_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/GanNanZangZuZiZhiZhou_l_baidu.zip",
			"360700,赣州,ganzhou,NORMAL,gz,"
					+ "http://mappackdownload.map.baidu.com/data/GanZhou_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/GanZhou_l_baidu.zip",
			"513300,甘孜,ganzi,NORMAL,gz,"
					+ "http://mappackdownload.map.baidu.com/data/GanZiZangZuZiZhiZhou_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/GanZiZangZuZiZhiZhou_l_baidu.zip",
			"511600,广安,guangan,NORMAL,ga,"
					+ "http://mappackdownload.map.baidu.com/data/GuangAn_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/GuangAn_l_baidu.zip",
			"510800,广元,guangyuan,NORMAL,gy,"
					+ "http://mappackdownload.map.baidu.com/data/GuangYuan_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/GuangYuan_l_baidu.zip",

			"440100,广州,guangzhou,HOT,gz,"
					+ "http://mappackdownload.map.baidu.com/data/GuangZhou_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/GuangZhou_l_baidu.zip",

			"450800,贵港,guigang,NORMAL,gg,"
					+ "http://mappackdownload.map.baidu.com/data/GuiGang_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/GuiGang_l_baidu.zip",
			"450300,桂林,guilin,NORMAL,gl,"
					+ "http://mappackdownload.map.baidu.com/data/GuiLin_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/GuiLin_l_baidu.zip",
			"520100,贵阳,guiyang,NORMAL,gy,"
					+ "http://mappackdownload.map.baidu.com/data/GuiYang_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/GuiYang_l_baidu.zip",
			"632600,果洛,guoluo,NORMAL,gl,"
					+ "http://mappackdownload.map.baidu.com/data/GuoLuoZangZuZiZhiZhou_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/GuoLuoZangZuZiZhiZhou_l_baidu.zip",
			"640400,固原,guyuan,NORMAL,gy,"
					+ "http://mappackdownload.map.baidu.com/data/GuYuan_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/GuYuan_l_baidu.zip",
			"230100,哈尔滨,haerbin,NORMAL,heb,"
					+ "http://mappackdownload.map.baidu.com/data/HaErBin_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/HaErBin_l_baidu.zip",
			"632200,海北,haibei,NORMAL,hb,"
					+ "http://mappackdownload.map.baidu.com/data/HaiBeiZangZuZiZhiZhou_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/HaiBeiZangZuZiZhiZhou_l_baidu.zip",
			"632100,海东,haidong,NORMAL,hd,"
					+ "http://mappackdownload.map.baidu.com/data/HaiDongDiQu_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/HaiDongDiQu_l_baidu.zip",
			"460100,海口,haikou,NORMAL,hk,"
					+ "http://mappackdownload.map.baidu.com/data/HaiKou_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/HaiKou_l_baidu.zip",
			"632500,海南,hainan,NORMAL,hn,"
					+ "http://mappackdownload.map.baidu.com/data/HaiNanZangZuZiZhiZhou_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/HaiNanZangZuZiZhiZhou_l_baidu.zip",
			"632800,海西,haixi,NORMAL,hx,"
					+ "http://mappackdownload.map.baidu.com/data/HaiXiMengGuZuZangZuZiZhiZhou_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/HaiXiMengGuZuZangZuZiZhiZhou_l_baidu.zip",
			"652200,哈密,hami,NORMAL,hm,"
					+ "http://mappackdownload.map.baidu.com/data/HaMiDiQu_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/HaMiDiQu_l_baidu.zip",
			"130400,邯郸,handan,NORMAL,hd,"
					+ "http://mappackdownload.map.baidu.com/data/HanDan_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/HanDan_l_baidu.zip",

			"330100,杭州,hangzhou,HOT,hz,"
					+ "http://mappackdownload.map.baidu.com/data/HangZhou_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/HangZhou_l_baidu.zip",

			"610700,汉中,hanzhong,NORMAL,hz,"
					+ "http://mappackdownload.map.baidu.com/data/HanZhong_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/HanZhong_l_baidu.zip",
			"410600,鹤壁,hebi,NORMAL,hb,"
					+ "http://mappackdownload.map.baidu.com/data/HeBi_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/HeBi_l_baidu.zip",
			"451200,河池,hechi,NORMAL,hc,"
					+ "http://mappackdownload.map.baidu.com/data/HeChi_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/HeChi_l_baidu.zip",
			"340100,合肥,hefei,NORMAL,hf,"
					+ "http://mappackdownload.map.baidu.com/data/HeFei_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/HeFei_l_baidu.zip",
			"230400,鹤岗,hegang,NORMAL,hg,"
					+ "http://mappackdownload.map.baidu.com/data/HeGang_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/HeGang_l_baidu.zip",
			"231100,黑河,heihe,NORMAL,hh,"
					+ "http://mappackdownload.map.baidu.com/data/HeiHe_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/HeiHe_l_baidu.zip",

			"131100,衡水,hengshui,NORMAL,hs,"
					+ "http://mappackdownload.map.baidu.com/data/HengShui_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/HengShui_l_baidu.zip",
			"430400,衡阳,hengyang,NORMAL,hy,"
					+ "http://mappackdownload.map.baidu.com/data/HengYang_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/HengYang_l_baidu.zip",
			"653200,和田,hetian,NORMAL,ht,"
					+ "http://mappackdownload.map.baidu.com/data/HeTianDiQu_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/HeTianDiQu_l_baidu.zip",

			"441600,河源,heyuan,HOT,hy,"
					+ "http://mappackdownload.map.baidu.com/data/HeYuan_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/HeYuan_l_baidu.zip",

			"371700,菏泽,heze,NORMAL,hz,"
					+ "http://mappackdownload.map.baidu.com/data/HeZe_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/HeZe_l_baidu.zip",
			"451100,贺州,hezhou,NORMAL,hz,"
					+ "http://mappackdownload.map.baidu.com/data/HeZhou_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/HeZhou_l_baidu.zip",
			"532500,红河,honghe,NORMAL,hh,"
					+ "http://mappackdownload.map.baidu.com/data/HongHeHaNiZuYiZuZiZhiZhou_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/HongHeHaNiZuYiZuZiZhiZhou_l_baidu.zip",
			"320800,淮安,huaian,NORMAL,ha,"
					+ "http://mappackdownload.map.baidu.com/data/HuaiAn_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/HuaiAn_l_baidu.zip",
			"340600,淮北,huaibei,NORMAL,hb,"
					+ "http://mappackdownload.map.baidu.com/data/HuaiBei_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/HuaiBei_l_baidu.zip",
			"431200,怀化,huaihua,NORMAL,hh,"
					+ "http://mappackdownload.map.baidu.com/data/HuaiHua_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/HuaiHua_l_baidu.zip",
			"340400,淮南,huainan,NORMAL,hn,"
					+ "http://mappackdownload.map.baidu.com/data/HuaiNan_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/HuaiNan_l_baidu.zip",
			"421100,黄冈,huanggang,NORMAL,hg,"
					+ "http://mappackdownload.map.baidu.com/data/HuangGang_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/HuangGang_l_baidu.zip",
			"341000,黄山,huangshan,NORMAL,hs,"
					+ "http://mappackdownload.map.baidu.com/data/HuangShan_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/HuangShan_l_baidu.zip",
			"420200,黄石,huangshi,NORMAL,hs,"
					+ "http://mappackdownload.map.baidu.com/data/HuangShi_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/HuangShi_l_baidu.zip",
			"150100,呼和浩特,huhehaote,NORMAL,hhht,"
					+ "http://mappackdownload.map.baidu.com/data/HuHeHaoTe_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/HuHeHaoTe_l_baidu.zip",

			"441300,惠州,huizhou,HOT,hz,"
					+ "http://mappackdownload.map.baidu.com/data/HuiZhou_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/HuiZhou_l_baidu.zip",

			"211400,葫芦岛,huludao,NORMAL,hld,"
					+ "http://mappackdownload.map.baidu.com/data/HuLuDao_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/HuLuDao_l_baidu.zip",
			"150700,呼伦贝尔,hulunbeier,NORMAL,hlbe,"
					+ "http://mappackdownload.map.baidu.com/data/HuLunBeiEr_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/HuLunBeiEr_l_baidu.zip",
			"330500,湖州,huzhou,NORMAL,hz,"
					+ "http://mappackdownload.map.baidu.com/data/HuZhou_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/HuZhou_l_baidu.zip",
			"230800,佳木斯,jiamusi,NORMAL,jms,"
					+ "http://mappackdownload.map.baidu.com/data/JiaMuSi_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/JiaMuSi_l_baidu.zip",
			"360800,吉安,jian,NORMAL,ja,"
					+ "http://mappackdownload.map.baidu.com/data/JiAn_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/JiAn_l_baidu.zip",
			"440700,江门,jiangmen,NORMAL,jm,"
					+ "http://mappackdownload.map.baidu.com/data/JiangMen_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/JiangMen_l_baidu.zip",
			"410800,焦作,jiaozuo,NORMAL,jz,"
					+ "http://mappackdownload.map.baidu.com/data/JiaoZuo_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/JiaoZuo_l_baidu.zip",
			"330400,嘉兴,jiaxing,NORMAL,jx,"
					+ "http://mappackdownload.map.baidu.com/data/JiaXing_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/JiaXing_l_baidu.zip",
			"620200,嘉峪关,jiayuguan,NORMAL,jyg,"
					+ "http://mappackdownload.map.baidu.com/data/JiaYuGuan_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/JiaYuGuan_l_baidu.zip",
			"445200,揭阳,jieyang,NORMAL,jy,"
					+ "http://mappackdownload.map.baidu.com/data/JieYang_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/JieYang_l_baidu.zip",
			"220200,吉林,jilin,NORMAL,jl,"
					+ "http://mappackdownload.map.baidu.com/data/JiLin_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/JiLin_l_baidu.zip",
			"370100,济南,jinan,NORMAL,jn,"
					+ "http://mappackdownload.map.baidu.com/data/JiNan_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/JiNan_l_baidu.zip",
			"620300,金昌,jinchang,NORMAL,jc,"
					+ "http://mappackdownload.map.baidu.com/data/JinChang_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/JinChang_l_baidu.zip",
			"140500,晋城,jincheng,NORMAL,jc,"
					+ "http://mappackdownload.map.baidu.com/data/JinCheng_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/JinCheng_l_baidu.zip",
			"360200,景德镇,jingdezhen,NORMAL,jdz,"
					+ "http://mappackdownload.map.baidu.com/data/JingDeZhen_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/JingDeZhen_l_baidu.zip",

			"420800,荆门,jingmen,NORMAL,jm,"
					+ "http://mappackdownload.map.baidu.com/data/JingMen_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/JingMen_l_baidu.zip",
			"421000,荆州,jingzhou,NORMAL,jz,"
					+ "http://mappackdownload.map.baidu.com/data/JingZhou_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/JingZhou_l_baidu.zip",
			"330700,金华,jinhua,NORMAL,jh,"
					+ "http://mappackdownload.map.baidu.com/data/JinHua_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/JinHua_l_baidu.zip",
			"370800,济宁,jining,NORMAL,jn,"
					+ "http://mappackdownload.map.baidu.com/data/JiNing_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/JiNing_l_baidu.zip",
			"140700,晋中,jinzhong,NORMAL,jz,"
					+ "http://mappackdownload.map.baidu.com/data/JinZhong_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/JinZhong_l_baidu.zip",
			"210700,锦州,jinzhou,NORMAL,jz,"
					+ "http://mappackdownload.map.baidu.com/data/JinZhou_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/JinZhou_l_baidu.zip",
			"360400,九江,jiujiang,NORMAL,jj,"
					+ "http://mappackdownload.map.baidu.com/data/JiuJiang_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/JiuJiang_l_baidu.zip",
			"620900,酒泉,jiuquan,NORMAL,jq,"
					+ "http://mappackdownload.map.baidu.com/data/JiuQuan_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/JiuQuan_l_baidu.zip",
			"230300,鸡西,jixi,NORMAL,jx,"
					+ "http://mappackdownload.map.baidu.com/data/JiXi_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/JiXi_l_baidu.zip",
			"410881,济源,jiyuan,NORMAL,jy,"
					+ "http://mappackdownload.map.baidu.com/data/JiYuan_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/JiYuan_l_baidu.zip",

			"410200,开封,kaifeng,NORMAL,kf,"
					+ "http://mappackdownload.map.baidu.com/data/KaiFeng_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/KaiFeng_l_baidu.zip",
			"653100,喀什,kashi,NORMAL,ks,"
					+ "http://mappackdownload.map.baidu.com/data/KaShiDiQu_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/KaShiDiQu_l_baidu.zip",
			"650200,克拉玛依,kelamayi,NORMAL,klmy,"
					+ "http://mappackdownload.map.baidu.com/data/KeLaMaYi_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/KeLaMaYi_l_baidu.zip",
			"530100,昆明,kunming,NORMAL,km,"
					+ "http://mappackdownload.map.baidu.com/data/KunMing_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/KunMing_l_baidu.zip",
			"451300,来宾,laibin,NORMAL,lb,"
					+ "http://mappackdownload.map.baidu.com/data/LaiBin_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/LaiBin_l_baidu.zip",
			"371200,莱芜,laiwu,NORMAL,lw,"
					+ "http://mappackdownload.map.baidu.com/data/LaiWu_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/LaiWu_l_baidu.zip",
			"131000,廊坊,langfang,NORMAL,lf,"
					+ "http://mappackdownload.map.baidu.com/data/LangFang_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/LangFang_l_baidu.zip",
			"620100,兰州,lanzhou,NORMAL,lz,"
					+ "http://mappackdownload.map.baidu.com/data/LanZhou_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/LanZhou_l_baidu.zip",
			"540100,拉萨,lasa,NORMAL,ls,"
					+ "http://mappackdownload.map.baidu.com/data/LaSa_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/LaSa_l_baidu.zip",
			"511100,乐山,leshan,NORMAL,ls,"
					+ "http://mappackdownload.map.baidu.com/data/LeShan_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/LeShan_l_baidu.zip",
			"513400,凉山,liangshan,NORMAL,ls,"
					+ "http://mappackdownload.map.baidu.com/data/LiangShanYiZuZiZhiZhou_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/LiangShanYiZuZiZhiZhou_l_baidu.zip",
			"320700,连云港,lianyungang,NORMAL,lyg,"
					+ "http://mappackdownload.map.baidu.com/data/LianYunGang_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/LianYunGang_l_baidu.zip",
			"371500,聊城,liaocheng,NORMAL,lc,"
					+ "http://mappackdownload.map.baidu.com/data/LiaoCheng_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/LiaoCheng_l_baidu.zip",
			"211000,辽阳,liaoyang,NORMAL,ly,"
					+ "http://mappackdownload.map.baidu.com/data/LiaoYang_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/LiaoYang_l_baidu.zip",
			"220400,辽源,liaoyuan,NORMAL,ly,"
					+ "http://mappackdownload.map.baidu.com/data/LiaoYuan_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/LiaoYuan_l_baidu.zip",
			"530700,丽江,lijiang,NORMAL,lj,"
					+ "http://mappackdownload.map.baidu.com/data/LiJiang_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/LiJiang_l_baidu.zip",
			"533500,临沧,lincang,NORMAL,lc,"
					+ "http://mappackdownload.map.baidu.com/data/LinCang_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/LinCang_l_baidu.zip",
			"141000,临汾,linfen,NORMAL,lf,"
					+ "http://mappackdownload.map.baidu.com/data/LinFen_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/LinFen_l_baidu.zip",
			"622900,临夏,linxia,NORMAL,lx,"
					+ "http://mappackdownload.map.baidu.com/data/LinXiaHuiZuZiZhiZhou_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/LinXiaHuiZuZiZhiZhou_l_baidu.zip",
			"371300,临沂,linyi,NORMAL,ly,"
					+ "http://mappackdownload.map.baidu.com/data/LinYi_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/LinYi_l_baidu.zip",

			"542600,林芝,linzhi,NORMAL,lz,"
					+ "http://mappackdownload.map.baidu.com/data/LinZhiDiQu_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/LinZhiDiQu_l_baidu.zip",
			"331100,丽水,lishui,NORMAL,ls,"
					+ "http://mappackdownload.map.baidu.com/data/LiShui_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/LiShui_l_baidu.zip",
			"341500,六安,liuan,NORMAL,la,"
					+ "http://mappackdownload.map.baidu.com/data/LuAn_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/LuAn_l_baidu.zip",
			"520200,六盘水,liupanshui,NORMAL,lps,"
					+ "http://mappackdownload.map.baidu.com/data/LiuPanShui_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/LiuPanShui_l_baidu.zip",
			"450200,柳州,liuzhou,NORMAL,lz,"
					+ "http://mappackdownload.map.baidu.com/data/LiuZhou_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/LiuZhou_l_baidu.zip",
			"622600,陇南,longnan,NORMAL,ln,"
					+ "http://mappackdownload.map.baidu.com/data/LongNan_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/LongNan_l_baidu.zip",
			"350800,龙岩,longyan,NORMAL,ly,"
					+ "http://mappackdownload.map.baidu.com/data/LongYan_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/LongYan_l_baidu.zip",
			"431300,娄底,loudi,NORMAL,ld,"
					+ "http://mappackdownload.map.baidu.com/data/LouDi_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/LouDi_l_baidu.zip",
			"411100,漯河,luohe,NORMAL,lh,"
					+ "http://mappackdownload.map.baidu.com/data/LuoHe_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/LuoHe_l_baidu.zip",
			"410300,洛阳,luoyang,NORMAL,ly,"
					+ "http://mappackdownload.map.baidu.com/data/LuoYang_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/LuoYang_l_baidu.zip",
			"510500,泸州,luzhou,NORMAL,lz,"
					+ "http://mappackdownload.map.baidu.com/data/LuZhou_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/LuZhou_l_baidu.zip",
			"142300,吕梁,lvliang,NORMAL,ll,"
					+ "http://mappackdownload.map.baidu.com/data/LvLiang_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/LvLiang_l_baidu.zip",
			"340500,马鞍山,maanshan,NORMAL,mas,"
					+ "http://mappackdownload.map.baidu.com/data/MaAnShan_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/MaAnShan_l_baidu.zip",
			"440900,茂名,maoming,NORMAL,mm,"
					+ "http://mappackdownload.map.baidu.com/data/MaoMing_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/MaoMing_l_baidu.zip",
			"511400,眉山,meishan,NORMAL,ms,"
					+ "http://mappackdownload.map.baidu.com/data/MeiShan_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/MeiShan_l_baidu.zip",
			"441400,梅州,meizhou,NORMAL,mz,"
					+ "http://mappackdownload.map.baidu.com/data/MeiZhou_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/MeiZhou_l_baidu.zip",
			"510700,绵阳,mianyang,NORMAL,my,"
					+ "http://mappackdownload.map.baidu.com/data/MianYang_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/MianYang_l_baidu.zip",
			"231000,牡丹江,mudanjiang,NORMAL,mdj,"
					+ "http://mappackdownload.map.baidu.com/data/MuDanJiang_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/MuDanJiang_l_baidu.zip",
			"360100,南昌,nanchang,NORMAL,nc,"
					+ "http://mappackdownload.map.baidu.com/data/NanChang_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/NanChang_l_baidu.zip",
			"511300,南充,nanchong,NORMAL,nc,"
					+ "http://mappackdownload.map.baidu.com/data/NanChong_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/NanChong_l_baidu.zip",
			"320100,南京,nanjing,NORMAL,nj,"
					+ "http://mappackdownload.map.baidu.com/data/NanJing_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/NanJing_l_baidu.zip",
			"450100,南宁,nanning,HOT,nn,"
					+ "http://mappackdownload.map.baidu.com/data/NanNing_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/NanNing_l_baidu.zip",
			"350700,南平,nanping,NORMAL,np,"
					+ "http://mappackdownload.map.baidu.com/data/NanPing_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/NanPing_l_baidu.zip",
			"320600,南通,nantong,NORMAL,nt,"
					+ "http://mappackdownload.map.baidu.com/data/NanTong_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/NanTong_l_baidu.zip",
			"411300,南阳,nanyang,NORMAL,ny,"
					+ "http://mappackdownload.map.baidu.com/data/NanYang_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/NanYang_l_baidu.zip",
			"511000,内江,neijiang,NORMAL,nj,"
					+ "http://mappackdownload.map.baidu.com/data/NeiJiang_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/NeiJiang_l_baidu.zip",
			"542400,那曲,naqu,NORMAL,nq,"
					+ "http://mappackdownload.map.baidu.com/data/NaQuDiQu_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/NaQuDiQu_l_baidu.zip",
			"330200,宁波,ningbo,NORMAL,nb,"
					+ "http://mappackdownload.map.baidu.com/data/NingBo_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/NingBo_l_baidu.zip",
			"350900,宁德,ningde,NORMAL,nd,"
					+ "http://mappackdownload.map.baidu.com/data/NingDe_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/NingDe_l_baidu.zip",
			"211100,盘锦,panjin,NORMAL,pj,"
					+ "http://mappackdownload.map.baidu.com/data/PanJin_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/PanJin_l_baidu.zip",
			"510400,攀枝花,panzhihua,NORMAL,pzh,"
					+ "http://mappackdownload.map.baidu.com/data/PanZhiHua_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/PanZhiHua_l_baidu.zip",
			"410400,平顶山,pingdingshan,NORMAL,pds,"
					+ "http://mappackdownload.map.baidu.com/data/PingDingShan_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/PingDingShan_l_baidu.zip",
			"620800,平凉,pingliang,NORMAL,pl,"
					+ "http://mappackdownload.map.baidu.com/data/PingLiang_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/PingLiang_l_baidu.zip",
			"360300,萍乡,pingxiang,NORMAL,px,"
					+ "http://mappackdownload.map.baidu.com/data/PingXiang_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/PingXiang_l_baidu.zip",
			"532700,普洱,puer,NORMAL,pe,"
					+ "http://mappackdownload.map.baidu.com/data/PuEr_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/PuEr_l_baidu.zip",

			"350300,莆田,putian,NORMAL,pt,"
					+ "http://mappackdownload.map.baidu.com/data/PuTian_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/PuTian_l_baidu.zip",
			"410900,濮阳,puyang,NORMAL,py,"
					+ "http://mappackdownload.map.baidu.com/data/PuYang_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/PuYang_l_baidu.zip",
			"522600,黔东南,qiandongnan,NORMAL,qdn,"
					+ "http://mappackdownload.map.baidu.com/data/QianDongNanMiaoZuDongZuZiZhiZhou_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/QianDongNanMiaoZuDongZuZiZhiZhou_l_baidu.zip",
			"522700,黔南,qiannan,NORMAL,qn,"
					+ "http://mappackdownload.map.baidu.com/data/QianNanBuYiZuMiaoZuZiZhiZhou_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/QianNanBuYiZuMiaoZuZiZhiZhou_l_baidu.zip",
			"522300,黔西南,qianxinan,NORMAL,qxn,"
					+ "http://mappackdownload.map.baidu.com/data/QianXiNanBuYiZuMiaoZuZiZhiZhou_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/QianXiNanBuYiZuMiaoZuZiZhiZhou_l_baidu.zip",
			"370200,青岛,qingdao,NORMAL,qd,"
					+ "http://mappackdownload.map.baidu.com/data/QingDao_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/QingDao_l_baidu.zip",
			"621000,庆阳,qingyang,NORMAL,qy,"
					+ "http://mappackdownload.map.baidu.com/data/QingYang_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/QingYang_l_baidu.zip",
			"441800,清远,qingyuan,NORMAL,qy,"
					+ "http://mappackdownload.map.baidu.com/data/QingYuan_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/QingYuan_l_baidu.zip",
			"130300,秦皇岛,qinhuangdao,NORMAL,qhd,"
					+ "http://mappackdownload.map.baidu.com/data/QinHuangDao_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/QinHuangDao_l_baidu.zip",
			"450700,钦州,qinzhou,NORMAL,qz,"
					+ "http://mappackdownload.map.baidu.com/data/QinZhou_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/QinZhou_l_baidu.zip",
			"230200,齐齐哈尔,qiqihaer,NORMAL,qqhe,"
					+ "http://mappackdownload.map.baidu.com/data/QiQiHaEr_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/QiQiHaEr_l_baidu.zip",
			"230900,七台河,qitaihe,NORMAL,qth,"
					+ "http://mappackdownload.map.baidu.com/data/QiTaiHe_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/QiTaiHe_l_baidu.zip",
			"350500,泉州,quanzhou,NORMAL,qz,"
					+ "http://mappackdownload.map.baidu.com/data/QuanZhou_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/QuanZhou_l_baidu.zip",
			"530300,曲靖,qujing,NORMAL,qj,"
					+ "http://mappackdownload.map.baidu.com/data/QuJing_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/QuJing_l_baidu.zip",
			"330800,衢州,quzhou,NORMAL,qz,"
					+ "http://mappackdownload.map.baidu.com/data/QuZhou_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/QuZhou_l_baidu.zip",
			"542300,日喀则,rikaze,NORMAL,rkz,"
					+ "http://mappackdownload.map.baidu.com/data/RiKaZeDiQu_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/RiKaZeDiQu_l_baidu.zip",
			"371100,日照,rizhao,NORMAL,rz,"
					+ "http://mappackdownload.map.baidu.com/data/RiZhao_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/RiZhao_l_baidu.zip",
			"411200,三门峡,sanmenxia,NORMAL,smx,"
					+ "http://mappackdownload.map.baidu.com/data/SanMenXia_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/SanMenXia_l_baidu.zip",
			"350400,三明,sanming,NORMAL,sm,"
					+ "http://mappackdownload.map.baidu.com/data/SanMing_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/SanMing_l_baidu.zip",
			"460200,三亚,sanya,NORMAL,sy,"
					+ "http://mappackdownload.map.baidu.com/data/SanYa_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/SanYa_l_baidu.zip",
			"350200,厦门,xiamen,NORMAL,xm,"
					+ "http://mappackdownload.map.baidu.com/data/XiaMen_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/XiaMen_l_baidu.zip",
			"310000,上海,shanghai,HOT,sh,"
					+ "http://mappackdownload.map.baidu.com/data/ShangHai_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/ShangHai_l_baidu.zip",
			"611000,商洛,shangluo,NORMAL,sl,"
					+ "http://mappackdownload.map.baidu.com/data/ShangLuo_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/ShangLuo_l_baidu.zip",
			"411400,商丘,shangqiu,NORMAL,sq,"
					+ "http://mappackdownload.map.baidu.com/data/ShangQiu_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/ShangQiu_l_baidu.zip",
			"361100,上饶,shangrao,NORMAL,sr,"
					+ "http://mappackdownload.map.baidu.com/data/ShangRao_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/ShangRao_l_baidu.zip",
			"440500,汕头,shantou,NORMAL,st,"
					+ "http://mappackdownload.map.baidu.com/data/ShanTou_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/ShanTou_l_baidu.zip",
			"441500,汕尾,shanwei,NORMAL,sw,"
					+ "http://mappackdownload.map.baidu.com/data/ShanWei_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/ShanWei_l_baidu.zip",
			"440200,韶关,shaoguan,NORMAL,sg,"
					+ "http://mappackdownload.map.baidu.com/data/ShaoGuan_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/ShaoGuan_l_baidu.zip",
			"330600,绍兴,shaoxing,NORMAL,sx,"
					+ "http://mappackdownload.map.baidu.com/data/ShaoXing_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/ShaoXing_l_baidu.zip",
			"430500,邵阳,shaoyang,NORMAL,sy,"
					+ "http://mappackdownload.map.baidu.com/data/ShaoYang_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/ShaoYang_l_baidu.zip",
			"210100,沈阳,shenyang,NORMAL,sy,"
					+ "http://mappackdownload.map.baidu.com/data/ShenYang_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/ShenYang_l_baidu.zip",

			"440300,深圳,shenzhen,NORMAL,sz,"
					+ "http://mappackdownload.map.baidu.com/data/ShenZhen_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/ShenZhen_l_baidu.zip",
			"130100,石家庄,shijiazhuang,NORMAL,sjz,"
					+ "http://mappackdownload.map.baidu.com/data/ShiJiaZhuang_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/ShiJiaZhuang_l_baidu.zip",
			"420300,十堰,shiyan,NORMAL,sy,"
					+ "http://mappackdownload.map.baidu.com/data/ShiYan_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/ShiYan_l_baidu.zip",
			"640200,石嘴山,shizuishan,NORMAL,szs,"
					+ "http://mappackdownload.map.baidu.com/data/ShiZuiShan_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/ShiZuiShan_l_baidu.zip",
			"230500,双鸭山,shuangyashan,NORMAL,sys,"
					+ "http://mappackdownload.map.baidu.com/data/ShuangYaShan_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/ShuangYaShan_l_baidu.zip",
			"140600,朔州,shuozhou,NORMAL,sz,"
					+ "http://mappackdownload.map.baidu.com/data/ShuoZhou_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/ShuoZhou_l_baidu.zip",
			"220300,四平,siping,NORMAL,sp,http://mappackdownload.map.baidu.com/data/SiPing_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/SiPing_l_baidu.zip",
			"220700,松原,songyuan,NORMAL,sy,http://mappackdownload.map.baidu.com/data/SongYuan_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/SongYuan_l_baidu.zip",
			"231200,绥化,suihua,NORMAL,sh,http://mappackdownload.map.baidu.com/data/SuiHua_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/SuiHua_l_baidu.zip",
			"510900,遂宁,suining,NORMAL,sn,http://mappackdownload.map.baidu.com/data/SuiNing_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/SuiNing_l_baidu.zip",
			"421300,随州,suizhou,NORMAL,sz,http://mappackdownload.map.baidu.com/data/SuiZhou_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/SuiZhou_l_baidu.zip",
			"321300,宿迁,suqian,NORMAL,sq,http://mappackdownload.map.baidu.com/data/SuQian_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/SuQian_l_baidu.zip",
			"320500,苏州,suzhou,HOT,sz,http://mappackdownload.map.baidu.com/data/SuZhou_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/SuZhou_l_baidu.zip",
			"341300,宿州,suzhou1,NORMAL,sz,http://mappackdownload.map.baidu.com/data/SuZhou1_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/SuZhou1_l_baidu.zip",
			"654200,塔城,tacheng,NORMAL,tc,http://mappackdownload.map.baidu.com/data/TaChengDiQu_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/TaChengDiQu_l_baidu.zip",
			"370900,泰安,taian,NORMAL,ta,http://mappackdownload.map.baidu.com/data/TaiAn_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/TaiAn_l_baidu.zip",
			"140100,太原,taiyuan,NORMAL,ty,http://mappackdownload.map.baidu.com/data/TaiYuan_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/TaiYuan_l_baidu.zip",
			"321200,泰州,taizhou1,NORMAL,tz,http://mappackdownload.map.baidu.com/data/TaiZhou1_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/TaiZhou1_l_baidu.zip",
			"331000,台州,taizhou,NORMAL,tz,http://mappackdownload.map.baidu.com/data/TaiZhou_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/TaiZhou_l_baidu.zip",
			"130200,唐山,tangshan,NORMAL,ts,http://mappackdownload.map.baidu.com/data/TangShan_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/TangShan_l_baidu.zip",

			"120000,天津,tianjin,NORMAL,tj,http://mappackdownload.map.baidu.com/data/TianJin_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/TianJin_l_baidu.zip",

			"620500,天水,tianshui,NORMAL,ts,http://mappackdownload.map.baidu.com/data/TianShui_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/TianShui_l_baidu.zip",
			"211200,铁岭,tieling,NORMAL,tl,http://mappackdownload.map.baidu.com/data/TieLing_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/TieLing_l_baidu.zip",
			"610200,铜川,tongchuan,NORMAL,tc,http://mappackdownload.map.baidu.com/data/TongChuan_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/TongChuan_l_baidu.zip",
			"220500,通化,tonghua,NORMAL,th,http://mappackdownload.map.baidu.com/data/TongHua_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/TongHua_l_baidu.zip",
			"150500,通辽,tongliao,NORMAL,tl,http://mappackdownload.map.baidu.com/data/TongLiao_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/TongLiao_l_baidu.zip",
			"340700,铜陵,tongling,NORMAL,tl,http://mappackdownload.map.baidu.com/data/TongLing_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/TongLing_l_baidu.zip",
			"522200,铜仁,tongren,NORMAL,tr,http://mappackdownload.map.baidu.com/data/TongRenDiQu_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/TongRenDiQu_l_baidu.zip",
			"652100,吐鲁番,tulufan,NORMAL,tlf,http://mappackdownload.map.baidu.com/data/TuLuFanDiQu_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/TuLuFanDiQu_l_baidu.zip",
			"370700,潍坊,weifang,NORMAL,wf,http://mappackdownload.map.baidu.com/data/WeiFang_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/WeiFang_l_baidu.zip",
			"371000,威海,weihai,NORMAL,wh,http://mappackdownload.map.baidu.com/data/WeiHai_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/WeiHai_l_baidu.zip",
			"610500,渭南,weinan,NORMAL,wn,http://mappackdownload.map.baidu.com/data/WeiNan_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/WeiNan_l_baidu.zip",
			"532600,文山,wenshan,NORMAL,ws,http://mappackdownload.map.baidu.com/data/WenShanZhuangZuMiaoZuZiZhiZhou_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/WenShanZhuangZuMiaoZuZiZhiZhou_l_baidu.zip",
			"330300,温州,wenzhou,NORMAL,wz,http://mappackdownload.map.baidu.com/data/WenZhou_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/WenZhou_l_baidu.zip",
			"150300,乌海,wuhai,NORMAL,wh,http://mappackdownload.map.baidu.com/data/WuHai_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/WuHai_l_baidu.zip",
			"420100,武汉,wuhan,NORMAL,wh,http://mappackdownload.map.baidu.com/data/WuHan_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/WuHan_l_baidu.zip",
			"340200,芜湖,wuhu,NORMAL,wh,http://mappackdownload.map.baidu.com/data/WuHu_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/WuHu_l_baidu.zip",
			"152600,乌兰察布,wulanchabu,NORMAL,wlcb,http://mappackdownload.map.baidu.com/data/WuLanChaBu_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/WuLanChaBu_l_baidu.zip",
			"650100,乌鲁木齐,wulumuqi,NORMAL,wlmq,http://mappackdownload.map.baidu.com/data/WuLuMuQi_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/WuLuMuQi_l_baidu.zip",
			"620600,武威,wuwei,NORMAL,ww,http://mappackdownload.map.baidu.com/data/WuWei_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/WuWei_l_baidu.zip",
			"320200,无锡,wuxi,NORMAL,wx,http://mappackdownload.map.baidu.com/data/WuXi_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/WuXi_l_baidu.zip",
			"640300,吴忠,wuzhong,NORMAL,wz,http://mappackdownload.map.baidu.com/data/WuZhong_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/WuZhong_l_baidu.zip",
			"450400,梧州,wuzhou,NORMAL,wz,http://mappackdownload.map.baidu.com/data/WuZhou_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/WuZhou_l_baidu.zip",
			"610100,西安,xian,NORMAL,xa,http://mappackdownload.map.baidu.com/data/XiAn_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/XiAn_l_baidu.zip",
			"420600,襄樊,xiangfan,NORMAL,xf,http://mappackdownload.map.baidu.com/data/XiangFan_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/XiangFan_l_baidu.zip",

			"810000,香港,Hongkong,HOT,hk,http://mappackdownload.map.baidu.com/data/XiangGangTeBieXingZhengQu_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/XiangGangTeBieXingZhengQu_l_baidu.zip",

			"430300,湘潭,xiangtan,NORMAL,xt,http://mappackdownload.map.baidu.com/data/XiangTan_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/XiangTan_l_baidu.zip",
			"433100,湘西,xiangxi,NORMAL,xx,http://mappackdownload.map.baidu.com/data/XiangXiTuJiaZuMiaoZuZiZhiZhou_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/XiangXiTuJiaZuMiaoZuZiZhiZhou_l_baidu.zip",
			"421200,咸宁,xianning,NORMAL,xn,http://mappackdownload.map.baidu.com/data/XianNing_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/XianNing_l_baidu.zip",
			"610400,咸阳,xianyang,NORMAL,xy,http://mappackdownload.map.baidu.com/data/XianYang_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/XianYang_l_baidu.zip",
			"420900,孝感,xiaogan,NORMAL,xg,http://mappackdownload.map.baidu.com/data/XiaoGan_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/XiaoGan_l_baidu.zip",
			"152500,锡林郭勒,xilinguole,NORMAL,xlgl,http://mappackdownload.map.baidu.com/data/XiLinGuoLeMeng_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/XiLinGuoLeMeng_l_baidu.zip",
			"152200,兴安,xingan,NORMAL,xa,http://mappackdownload.map.baidu.com/data/XingAnMeng_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/XingAnMeng_l_baidu.zip",
			"130500,邢台,xingtai,NORMAL,xt,http://mappackdownload.map.baidu.com/data/XingTai_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/XingTai_l_baidu.zip",
			"630100,西宁,xining,NORMAL,xn,http://mappackdownload.map.baidu.com/data/XiNing_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/XiNing_l_baidu.zip",
			"410700,新乡,xinxiang,NORMAL,xx,http://mappackdownload.map.baidu.com/data/XinXiang_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/XinXiang_l_baidu.zip",
			"411500,信阳,xinyang,NORMAL,xy,http://mappackdownload.map.baidu.com/data/XinYang_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/XinYang_l_baidu.zip",
			"360500,新余,xinyu,NORMAL,xy,http://mappackdownload.map.baidu.com/data/XinYu_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/XinYu_l_baidu.zip",
			"140900,忻州,xinzhou,NORMAL,xz,http://mappackdownload.map.baidu.com/data/XinZhou_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/XinZhou_l_baidu.zip",
			"532800,西双版纳,xishuangbanna,NORMAL,xsbn,http://mappackdownload.map.baidu.com/data/XiShuangBanNaDaiZuZiZhiZhou_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/XiShuangBanNaDaiZuZiZhiZhou_l_baidu.zip",
			"341800,宣城,xuancheng,NORMAL,xc,http://mappackdownload.map.baidu.com/data/XuanCheng_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/XuanCheng_l_baidu.zip",
			"411000,许昌,xuchang,NORMAL,xc,http://mappackdownload.map.baidu.com/data/XuChang_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/XuChang_l_baidu.zip",
			"320300,徐州,xuzhou,NORMAL,xz,http://mappackdownload.map.baidu.com/data/XuZhou_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/XuZhou_l_baidu.zip",
			"511800,雅安,yaan,NORMAL,ya,http://mappackdownload.map.baidu.com/data/YaAn_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/YaAn_l_baidu.zip",
			"610600,延安,yanan,NORMAL,ya,http://mappackdownload.map.baidu.com/data/YanAn_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/YanAn_l_baidu.zip",
			"222400,延边,yanbian,NORMAL,yb,http://mappackdownload.map.baidu.com/data/YanBianChaoXianZuZiZhiZhou_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/YanBianChaoXianZuZiZhiZhou_l_baidu.zip",
			"320900,盐城,yancheng,NORMAL,yc,http://mappackdownload.map.baidu.com/data/YanCheng_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/YanCheng_l_baidu.zip",
			"441700,阳江,yangjiang,NORMAL,yj,http://mappackdownload.map.baidu.com/data/YangJiang_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/YangJiang_l_baidu.zip",
			"140300,阳泉,yangquan,NORMAL,yq,http://mappackdownload.map.baidu.com/data/YangQuan_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/YangQuan_l_baidu.zip",
			"321000,扬州,yangzhou,NORMAL,yz,http://mappackdownload.map.baidu.com/data/YangZhou_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/YangZhou_l_baidu.zip",
			"370600,烟台,yantai,NORMAL,yt,http://mappackdownload.map.baidu.com/data/YanTai_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/YanTai_l_baidu.zip",
			"511500,宜宾,yibin,NORMAL,yb,http://mappackdownload.map.baidu.com/data/YiBin_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/YiBin_l_baidu.zip",
			"420500,宜昌,yichang,NORMAL,yc,http://mappackdownload.map.baidu.com/data/YiChang_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/YiChang_l_baidu.zip",
			"230700,伊春,yichun1,NORMAL,yc,http://mappackdownload.map.baidu.com/data/YiChun_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/YiChun_l_baidu.zip",
			"360900,宜春,yichun,NORMAL,yc,http://mappackdownload.map.baidu.com/data/YiChun1_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/YiChun1_l_baidu.zip",
			"654000,伊犁,yili,NORMAL,yl,http://mappackdownload.map.baidu.com/data/YiLiHaSaKeZiZhiZhou_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/YiLiHaSaKeZiZhiZhou_l_baidu.zip",
			"640100,银川,yinchuan,NORMAL,yc,http://mappackdownload.map.baidu.com/data/YinChuan_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/YinChuan_l_baidu.zip",
			"210800,营口,yingkou,NORMAL,yk,http://mappackdownload.map.baidu.com/data/YingKou_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/YingKou_l_baidu.zip",
			"360600,鹰潭,yingtan,NORMAL,yt,http://mappackdownload.map.baidu.com/data/YingTan_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/YingTan_l_baidu.zip",
			"430900,益阳,yiyang,NORMAL,yy,http://mappackdownload.map.baidu.com/data/YiYang_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/YiYang_l_baidu.zip",
			"431100,永州,yongzhou,NORMAL,yz,http://mappackdownload.map.baidu.com/data/YongZhou_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/YongZhou_l_baidu.zip",
			"430600,岳阳,yueyang,NORMAL,yy,http://mappackdownload.map.baidu.com/data/YueYang_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/YueYang_l_baidu.zip",
			"450900,玉林,yulin,NORMAL,yl,http://mappackdownload.map.baidu.com/data/YuLin1_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/YuLin1_l_baidu.zip",
			"610800,榆林,yulin1,NORMAL,yl,http://mappackdownload.map.baidu.com/data/YuLin_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/YuLin_l_baidu.zip",
			"140800,运城,yuncheng,NORMAL,yc,http://mappackdownload.map.baidu.com/data/YunCheng_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/YunCheng_l_baidu.zip",
			"445300,云浮,yunfu,NORMAL,yf,http://mappackdownload.map.baidu.com/data/YunFu_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/YunFu_l_baidu.zip",
			"632700,玉树,yushu,NORMAL,ys,http://mappackdownload.map.baidu.com/data/YuShuZangZuZiZhiZhou_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/YuShuZangZuZiZhiZhou_l_baidu.zip",
			"530400,玉溪,yuxi,NORMAL,yx,http://mappackdownload.map.baidu.com/data/YuXi_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/YuXi_l_baidu.zip",
			"370400,枣庄,zaozhuang,NORMAL,zz,http://mappackdownload.map.baidu.com/data/ZaoZhuang_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/ZaoZhuang_l_baidu.zip",

			"220100,长春,changchun,NORMAL,cc,http://mappackdownload.map.baidu.com/data/ChangChun_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/ChangChun_l_baidu.zip",
			"430800,张家界,zhangjiajie,NORMAL,zjj,http://mappackdownload.map.baidu.com/data/ZhangJiaJie_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/ZhangJiaJie_l_baidu.zip",
			"130700,张家口,zhangjiakou,NORMAL,zjk,http://mappackdownload.map.baidu.com/data/ZhangJiaKou_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/ZhangJiaKou_l_baidu.zip",
			"430100,长沙,changsha,HOT,cs,http://mappackdownload.map.baidu.com/data/ChangSha_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/ChangSha_l_baidu.zip",
			"620700,张掖,zhangye,NORMAL,zy,http://mappackdownload.map.baidu.com/data/ZhangYe_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/ZhangYe_l_baidu.zip",
			"140400,长治,changzhi,NORMAL,cz,http://mappackdownload.map.baidu.com/data/ChangZhi_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/ChangZhi_l_baidu.zip",
			"350600,漳州,zhangzhou,NORMAL,zz,http://mappackdownload.map.baidu.com/data/ZhangZhou_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/ZhangZhou_l_baidu.zip",
			"440800,湛江,zhanjiang,NORMAL,zj,http://mappackdownload.map.baidu.com/data/ZhanJiang_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/ZhanJiang_l_baidu.zip",
			"441200,肇庆,zhaoqing,NORMAL,zq,http://mappackdownload.map.baidu.com/data/ZhaoQing_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/ZhaoQing_l_baidu.zip",
			"530600,昭通,zhaotong,NORMAL,zt,http://mappackdownload.map.baidu.com/data/ZhaoTong_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/ZhaoTong_l_baidu.zip",
			"410100,郑州,zhengzhou,NORMAL,zz,http://mappackdownload.map.baidu.com/data/ZhengZhou_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/ZhengZhou_l_baidu.zip",
			"321100,镇江,zhenjiang,NORMAL,zj,http://mappackdownload.map.baidu.com/data/ZhenJiang_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/ZhenJiang_l_baidu.zip",

			"500000,重庆,chongqing,HOT,cq,http://mappackdownload.map.baidu.com/data/ChongQing_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/ChongQing_l_baidu.zip",
			"442000,中山,zhongshan,HOT,zs,http://mappackdownload.map.baidu.com/data/ZhongShan_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/ZhongShan_l_baidu.zip",

			"640500,中卫,zhongwei,NORMAL,zw,http://mappackdownload.map.baidu.com/data/ZhongWei_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/ZhongWei_l_baidu.zip",
			"411600,周口,zhoukou,NORMAL,zk,http://mappackdownload.map.baidu.com/data/ZhouKou_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/ZhouKou_l_baidu.zip",
			"330900,舟山,zhoushan,NORMAL,zs,http://mappackdownload.map.baidu.com/data/ZhouShan_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/ZhouShan_l_baidu.zip",
			"440400,珠海,zhuhai,HOT,zh,http://mappackdownload.map.baidu.com/data/ZhuHai_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/ZhuHai_l_baidu.zip",
			"411700,驻马店,zhumadian,NORMAL,zmd,http://mappackdownload.map.baidu.com/data/ZhuMaDian_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/ZhuMaDian_l_baidu.zip",
			"430200,株洲,zhuzhou,NORMAL,zz,http://mappackdownload.map.baidu.com/data/ZhuZhou_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/ZhuZhou_l_baidu.zip",
			"370300,淄博,zibo,NORMAL,zb,http://mappackdownload.map.baidu.com/data/ZiBo_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/ZiBo_l_baidu.zip",
			"510300,自贡,zigong,NORMAL,zg,http://mappackdownload.map.baidu.com/data/ZiGong_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/ZiGong_l_baidu.zip",
			"512000,资阳,ziyang,NORMAL,zy,http://mappackdownload.map.baidu.com/data/ZiYang_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/ZiYang_l_baidu.zip",
			"520300,遵义,zunyi,NORMAL,zy,"
					+ "http://mappackdownload.map.baidu.com/data/ZunYi_h_baidu.zip,"
					+ "http://mappackdownload.map.baidu.com/data/ZunYi_l_baidu.zip" };

	static {
		// Static initializers run in textual order, so by this point CITY_LIST exists and the
		// cities array is filled. Any row that generalCity rejects aborts the whole block: the
		// class fails to initialize with ExceptionInInitializerError, and later uses of
		// FinalCities throw NoClassDefFoundError. This loop runs while the JVM holds the
		// class-initialization lock, so other threads do not see the list half-built through this
		// class.
		for (String city : cities) {
			// Rows are parsed one at a time and nothing catches a failure here. The first
			// malformed row stops loading and leaves CITY_LIST partly filled inside a class that
			// never finishes initializing.
			City mcity = generalCity(city);
			// Appending keeps array order, so a list index equals the array index.
			// getCurrentCity's default (index 0) and the order of search results both depend on
			// this. No duplicate check is made, so repeated rows become separate entries.
			CITY_LIST.add(mcity);
		}
	}

	/**
	 * Returns every CITY_LIST entry whose name, slug or slug_all contains key as a substring, in
	 * list order. Matching is case-sensitive. For example, key "bj" hits the slug_all of &北京, 宝鸡,
	 * 北京 and 毕节, so four cities come back in that order. Key "hongkong" matches only the first 香港
	 * row, because the second has slug "Hongkong". An empty key matches every row, including the
	 * locating placeholder. A null key throws NullPointerException from contains.
	 */
	public static List<City> findSearchCity(String key) {
		// A new list is built on each call, but it holds the same City objects as CITY_LIST.
		// Setter calls on a returned city therefore show up in the shared list and in later
		// searches, while adding to or removing from the result leaves CITY_LIST untouched.
		List<City> searchResultList = new ArrayList<City>();
		// Full scan with no early exit. Cost grows with the list size, and every matching
		// duplicate row is returned as its own entry.
		for (City mcity : CITY_LIST) {
			// The three tests are joined by ||, so evaluation stops at the first hit and the entry
			// is added once even when several fields match. The name test treats the '&' and '#'
			// prefixes as ordinary characters: key "&" returns the eighteen HOT-group rows, and
			// key "#" returns only row 0. The copy made by setcurrentCity is not in the list, so
			// it is never found here.
			if (mcity.getName().contains(key)
					|| mcity.getSlug().contains(key)
					|| mcity.getSlug_all().contains(key))
				searchResultList.add(mcity);
		}
		// An empty list, never null, is returned when nothing matches, for example with a key such
		// as "xyz123".
		return searchResultList;
	}
}
