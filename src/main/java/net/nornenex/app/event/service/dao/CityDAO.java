/*
 * Seeds, queries and updates the SQLite table E_CITY, which holds one row per city with a code, a
 * Chinese name, a romanized slug and a type. init fills the table from the fixed INSERT list
 * below, but only when a full read finds no rows, so it should run before any caller expects city
 * data. After that, findCity selects rows by type and can mark names with a prefix, getCity
 * matches the start of the name or slug, and updateTypeByName moves a city to another type. Reads
 * go through the inherited find with a where clause and bound arguments. Writes open a writable
 * database from the inherited dbHelper, run their SQL and close that database again.
 */
package net.nornenex.app.event.service.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import net.nornenex.app.core.service.dao.BaseDAO;
import net.nornenex.app.event.model.City;
import net.nornenex.app.event.model.CityType;

/**
 * A City data-access object. The row mapping and the generic find overloads come from BaseDAO;
 * this class adds seeding and city-specific queries on top of them.
 */
public class CityDAO extends BaseDAO<City> {

	/**
	 * Each instance builds its own EventDBHelper from the given Context, so two CityDAO objects do
	 * not share a helper instance.
	 */
	public CityDAO(Context pContext) {
		// The helper is handed to the base class. init and updateTypeByName later reach the
		// database through the inherited dbHelper field rather than holding a connection of their
		// own.
		super(new EventDBHelper(pContext));
	}

	/**
	 * This statement removes every row from E_CITY. If it were run and init called afterwards, the
	 * emptiness check in init would let the full seed list be inserted again.
	 */
	public static final String DELETE_ALL_DATA = "DELETE FROM E_CITY";

	/**
	 * The seed rows for init, run one statement at a time in array order. Each INSERT lists four
	 * values with no column list, so they fill E_CITY's columns in the order the table declares
	 * them: code, name, slug, type. Changing the column order or count of E_CITY would make these
	 * statements fail or put values in the wrong columns. When two cities romanize the same way,
	 * the later one gets a trailing 1 in its slug (苏州 'suzhou' but 宿州 'suzhou1'), which keeps the
	 * slugs apart. A few rows start as 'HOT', for example 北京, 上海 and 广州; the rest start as
	 * 'NORMAL'.
	 */
	public static final String[] cities = { "INSERT INTO E_CITY VALUES ('110000','北京','beijing','HOT');",
			"INSERT INTO E_CITY VALUES ('120000','天津','tianjin','NORMAL');",
			"INSERT INTO E_CITY VALUES ('130100','石家庄','shijiazhuang','NORMAL');",
			"INSERT INTO E_CITY VALUES ('130200','唐山','tangshan','NORMAL');",
			"INSERT INTO E_CITY VALUES ('130300','秦皇岛','qinhuangdao','NORMAL');",
			"INSERT INTO E_CITY VALUES ('130400','邯郸','handan','NORMAL');",
			"INSERT INTO E_CITY VALUES ('130500','邢台','xingtai','NORMAL');",
			"INSERT INTO E_CITY VALUES ('130600','保定','baoding','NORMAL');",
			"INSERT INTO E_CITY VALUES ('130700','张家口','zhangjiakou','NORMAL');",
			"INSERT INTO E_CITY VALUES ('130800','承德','chengde','NORMAL');",
			"INSERT INTO E_CITY VALUES ('130900','沧州','cangzhou','NORMAL');",
			"INSERT INTO E_CITY VALUES ('131000','廊坊','langfang','NORMAL');",
			"INSERT INTO E_CITY VALUES ('131100','衡水','hengshui','NORMAL');",
			"INSERT INTO E_CITY VALUES ('140100','太原','taiyuan','NORMAL');",
			"INSERT INTO E_CITY VALUES ('140200','大同','datong','NORMAL');",
			"INSERT INTO E_CITY VALUES ('140300','阳泉','yangquan','NORMAL');",
			"INSERT INTO E_CITY VALUES ('140400','长治','changzhi','NORMAL');",
			"INSERT INTO E_CITY VALUES ('140500','晋城','jincheng','NORMAL');",
			"INSERT INTO E_CITY VALUES ('140600','朔州','shuozhou','NORMAL');",
			"INSERT INTO E_CITY VALUES ('140700','晋中','jinzhong','NORMAL');",
			"INSERT INTO E_CITY VALUES ('140800','运城','yuncheng','NORMAL');",
			"INSERT INTO E_CITY VALUES ('140900','忻州','xinzhou','NORMAL');",
			"INSERT INTO E_CITY VALUES ('141000','临汾','linfen','NORMAL');",
			"INSERT INTO E_CITY VALUES ('142300','吕梁','lvliang','NORMAL');",
			"INSERT INTO E_CITY VALUES ('150100','呼和浩特','huhehaote','NORMAL');",
			"INSERT INTO E_CITY VALUES ('150200','包头','baotou','NORMAL');",
			"INSERT INTO E_CITY VALUES ('150300','乌海','wuhai','NORMAL');",
			"INSERT INTO E_CITY VALUES ('150400','赤峰','chifeng','NORMAL');",
			"INSERT INTO E_CITY VALUES ('150500','通辽','tongliao','NORMAL');",
			"INSERT INTO E_CITY VALUES ('150600','鄂尔多斯','eerduosi','NORMAL');",
			"INSERT INTO E_CITY VALUES ('150700','呼伦贝尔','hulunbeier','NORMAL');",
			"INSERT INTO E_CITY VALUES ('152200','兴安','xingan','NORMAL');",
			"INSERT INTO E_CITY VALUES ('152500','锡林郭勒','yilingele','NORMAL');",
			"INSERT INTO E_CITY VALUES ('152600','乌兰察布','wulanchabu','NORMAL');",
			"INSERT INTO E_CITY VALUES ('152800','巴彦淖尔','bayannaoer','NORMAL');",
			"INSERT INTO E_CITY VALUES ('152900','阿拉善','alasan','NORMAL');",
			"INSERT INTO E_CITY VALUES ('210100','沈阳','shenyang','NORMAL');",
			"INSERT INTO E_CITY VALUES ('210200','大连','dalian','NORMAL');",
			"INSERT INTO E_CITY VALUES ('210300','鞍山','anshan','NORMAL');",
			"INSERT INTO E_CITY VALUES ('210400','抚顺','fushun','NORMAL');",
			"INSERT INTO E_CITY VALUES ('210500','本溪','benxi','NORMAL');",
			"INSERT INTO E_CITY VALUES ('210600','丹东','dandong','NORMAL');",
			"INSERT INTO E_CITY VALUES ('210700','锦州','jinzhou','NORMAL');",
			"INSERT INTO E_CITY VALUES ('210800','营口','yingkou','NORMAL');",
			"INSERT INTO E_CITY VALUES ('210900','阜新','fuxin','NORMAL');",
			"INSERT INTO E_CITY VALUES ('211000','辽阳','liaoyang','NORMAL');",
			"INSERT INTO E_CITY VALUES ('211100','盘锦','panjin','NORMAL');",
			"INSERT INTO E_CITY VALUES ('211200','铁岭','tieling','NORMAL');",
			"INSERT INTO E_CITY VALUES ('211300','朝阳','zhaoyang','NORMAL');",
			"INSERT INTO E_CITY VALUES ('211400','葫芦岛','huludao','NORMAL');",
			"INSERT INTO E_CITY VALUES ('220100','长春','changchun','NORMAL');",
			"INSERT INTO E_CITY VALUES ('220200','吉林','jilin','NORMAL');",
			"INSERT INTO E_CITY VALUES ('220300','四平','siping','NORMAL');",
			"INSERT INTO E_CITY VALUES ('220400','辽源','liaoyuan','NORMAL');",
			"INSERT INTO E_CITY VALUES ('220500','通化','tonghua','NORMAL');",
			"INSERT INTO E_CITY VALUES ('220600','白山','baishan','NORMAL');",
			"INSERT INTO E_CITY VALUES ('220700','松原','songyuan','NORMAL');",
			"INSERT INTO E_CITY VALUES ('220800','白城','baicheng','NORMAL');",
			"INSERT INTO E_CITY VALUES ('222400','延边','yanbian','NORMAL');",
			"INSERT INTO E_CITY VALUES ('230100','哈尔滨','haerbin','NORMAL');",
			"INSERT INTO E_CITY VALUES ('230200','齐齐哈尔','qiqihaer','NORMAL');",
			"INSERT INTO E_CITY VALUES ('230300','鸡西','jixi','NORMAL');",
			"INSERT INTO E_CITY VALUES ('230400','鹤岗','hegang','NORMAL');",
			"INSERT INTO E_CITY VALUES ('230500','双鸭山','shuangyashan','NORMAL');",
			"INSERT INTO E_CITY VALUES ('230600','大庆','daqing','NORMAL');",
			"INSERT INTO E_CITY VALUES ('230700','伊春','yichun1','NORMAL');",
			"INSERT INTO E_CITY VALUES ('230800','佳木斯','jiamusi','NORMAL');",
			"INSERT INTO E_CITY VALUES ('230900','七台河','qitaihe','NORMAL');",
			"INSERT INTO E_CITY VALUES ('231000','牡丹江','mudanjiang','NORMAL');",
			"INSERT INTO E_CITY VALUES ('231100','黑河','heihe','NORMAL');",
			"INSERT INTO E_CITY VALUES ('231200','绥化','suihua','NORMAL');",
			"INSERT INTO E_CITY VALUES ('232700','大兴安岭','daxinganling','NORMAL');",
			"INSERT INTO E_CITY VALUES ('310000','上海','shanghai','HOT');",
			"INSERT INTO E_CITY VALUES ('320100','南京','nanjing','NORMAL');",
			"INSERT INTO E_CITY VALUES ('320200','无锡','wuxi','NORMAL');",
			"INSERT INTO E_CITY VALUES ('320300','徐州','xuzhou','NORMAL');",
			"INSERT INTO E_CITY VALUES ('320400','常州','changzhou','NORMAL');",
			"INSERT INTO E_CITY VALUES ('320500','苏州','suzhou','HOT');",
			"INSERT INTO E_CITY VALUES ('320600','南通','nantong','NORMAL');",
			"INSERT INTO E_CITY VALUES ('320700','连云港','lianyungang','NORMAL');",
			"INSERT INTO E_CITY VALUES ('320800','淮安','huaian','NORMAL');",
			"INSERT INTO E_CITY VALUES ('320900','盐城','yancheng','NORMAL');",
			"INSERT INTO E_CITY VALUES ('321000','扬州','yangzhou','NORMAL');",
			"INSERT INTO E_CITY VALUES ('321100','镇江','zhenjiang','NORMAL');",
			"INSERT INTO E_CITY VALUES ('321200','泰州','taizhou1','NORMAL');",
			"INSERT INTO E_CITY VALUES ('321300','宿迁','suqian','NORMAL');",
			"INSERT INTO E_CITY VALUES ('330100','杭州','hangzhou','HOT');",
			"INSERT INTO E_CITY VALUES ('330200','宁波','ningbo','NORMAL');",
			"INSERT INTO E_CITY VALUES ('330300','温州','wenzhou','NORMAL');",
			"INSERT INTO E_CITY VALUES ('330400','嘉兴','jiaxing','NORMAL');",
			"INSERT INTO E_CITY VALUES ('330500','湖州','huzhou','NORMAL');",
			"INSERT INTO E_CITY VALUES ('330600','绍兴','shaoxing','NORMAL');",
			"INSERT INTO E_CITY VALUES ('330700','金华','jinhua','NORMAL');",
			"INSERT INTO E_CITY VALUES ('330800','衢州','quzhou','NORMAL');",
			"INSERT INTO E_CITY VALUES ('330900','舟山','zhoushan','NORMAL');",
			"INSERT INTO E_CITY VALUES ('331000','台州','taizhou','NORMAL');",
			"INSERT INTO E_CITY VALUES ('331100','丽水','lishui','NORMAL');",
			"INSERT INTO E_CITY VALUES ('340100','合肥','hefei','NORMAL');",
			"INSERT INTO E_CITY VALUES ('340200','芜湖','wuhu','NORMAL');",
			"INSERT INTO E_CITY VALUES ('340300','蚌埠','bangbu','NORMAL');",
			"INSERT INTO E_CITY VALUES ('340400','淮南','huainan','NORMAL');",
			"INSERT INTO E_CITY VALUES ('340500','马鞍山','maanshan','NORMAL');",
			"INSERT INTO E_CITY VALUES ('340600','淮北','huaibei','NORMAL');",
			"INSERT INTO E_CITY VALUES ('340700','铜陵','tongling','NORMAL');",
			"INSERT INTO E_CITY VALUES ('340800','安庆','anqing','NORMAL');",
			"INSERT INTO E_CITY VALUES ('341000','黄山','huangshan','NORMAL');",
			"INSERT INTO E_CITY VALUES ('341100','滁州','chuzhou','NORMAL');",
			"INSERT INTO E_CITY VALUES ('341200','阜阳','fuyang','NORMAL');",
			"INSERT INTO E_CITY VALUES ('341300','宿州','suzhou1','NORMAL');",
			"INSERT INTO E_CITY VALUES ('341400','巢湖','chaohu','NORMAL');",
			"INSERT INTO E_CITY VALUES ('341500','六安','liuan','NORMAL');",
			"INSERT INTO E_CITY VALUES ('341600','亳州','bozhou','NORMAL');",
			"INSERT INTO E_CITY VALUES ('341700','池州','chizhou','NORMAL');",
			"INSERT INTO E_CITY VALUES ('341800','宣城','xuancheng','NORMAL');",
			"INSERT INTO E_CITY VALUES ('350100','福州','fuzhou','NORMAL');",
			"INSERT INTO E_CITY VALUES ('350200','厦门','xiamen','NORMAL');",
			"INSERT INTO E_CITY VALUES ('350300','莆田','putian','NORMAL');",
			"INSERT INTO E_CITY VALUES ('350400','三明','sanming','NORMAL');",
			"INSERT INTO E_CITY VALUES ('350500','泉州','quanzhou','NORMAL');",
			"INSERT INTO E_CITY VALUES ('350600','漳州','zhangzhou','NORMAL');",
			"INSERT INTO E_CITY VALUES ('350700','南平','nanping','NORMAL');",
			"INSERT INTO E_CITY VALUES ('350800','龙岩','longyan','NORMAL');",
			"INSERT INTO E_CITY VALUES ('350900','宁德','ningde','NORMAL');",
			"INSERT INTO E_CITY VALUES ('360100','南昌','nanchang','NORMAL');",
			"INSERT INTO E_CITY VALUES ('360200','景德镇','jingdezhen','NORMAL');",
			"INSERT INTO E_CITY VALUES ('360300','萍乡','pingxiang','NORMAL');",
			"INSERT INTO E_CITY VALUES ('360400','九江','jiujiang','NORMAL');",
			"INSERT INTO E_CITY VALUES ('360500','新余','xinyu','NORMAL');",
			"INSERT INTO E_CITY VALUES ('360600','鹰潭','yingtan','NORMAL');",
			"INSERT INTO E_CITY VALUES ('360700','赣州','ganzhou','NORMAL');",
			"INSERT INTO E_CITY VALUES ('360800','吉安','jian','NORMAL');",
			"INSERT INTO E_CITY VALUES ('360900','宜春','yichun','NORMAL');",
			"INSERT INTO E_CITY VALUES ('361000','抚州','fuzhou1','NORMAL');",
			"INSERT INTO E_CITY VALUES ('361100','上饶','shangrao','NORMAL');",
			"INSERT INTO E_CITY VALUES ('370100','济南','jinan','NORMAL');",
			"INSERT INTO E_CITY VALUES ('370200','青岛','qingdao','NORMAL');",
			"INSERT INTO E_CITY VALUES ('370300','淄博','zibo','NORMAL');",
			"INSERT INTO E_CITY VALUES ('370400','枣庄','zaozhuang','NORMAL');",
			"INSERT INTO E_CITY VALUES ('370500','东营','dongying','NORMAL');",
			"INSERT INTO E_CITY VALUES ('370600','烟台','yantai','NORMAL');",
			"INSERT INTO E_CITY VALUES ('370700','潍坊','weifang','NORMAL');",
			"INSERT INTO E_CITY VALUES ('370800','济宁','jining','NORMAL');",
			"INSERT INTO E_CITY VALUES ('370900','泰安','taian','NORMAL');",
			"INSERT INTO E_CITY VALUES ('371000','威海','weihai','NORMAL');",
			"INSERT INTO E_CITY VALUES ('371100','日照','rizhao','NORMAL');",
			"INSERT INTO E_CITY VALUES ('371200','莱芜','laiwu','NORMAL');",
			"INSERT INTO E_CITY VALUES ('371300','临沂','linyi','NORMAL');",
			"INSERT INTO E_CITY VALUES ('371400','德州','dezhou','NORMAL');",
			"INSERT INTO E_CITY VALUES ('371500','聊城','liaocheng','NORMAL');",
			"INSERT INTO E_CITY VALUES ('371600','滨州','binzhou','NORMAL');",
			"INSERT INTO E_CITY VALUES ('371700','菏泽','heze','NORMAL');",
			"INSERT INTO E_CITY VALUES ('410100','郑州','zhenzhou','NORMAL');",
			"INSERT INTO E_CITY VALUES ('410200','开封','kaifeng','NORMAL');",
			"INSERT INTO E_CITY VALUES ('410300','洛阳','luoyang','NORMAL');",
			"INSERT INTO E_CITY VALUES ('410400','平顶山','pingdingshan','NORMAL');",
			"INSERT INTO E_CITY VALUES ('410500','安阳','anyang','NORMAL');",
			"INSERT INTO E_CITY VALUES ('410600','鹤壁','hebi','NORMAL');",
			"INSERT INTO E_CITY VALUES ('410700','新乡','xinxiang','NORMAL');",
			"INSERT INTO E_CITY VALUES ('410800','焦作','jiaozuo','NORMAL');",
			"INSERT INTO E_CITY VALUES ('410881','济源','jiyuan','NORMAL');",
			"INSERT INTO E_CITY VALUES ('410900','濮阳','puyang','NORMAL');",
			"INSERT INTO E_CITY VALUES ('411000','许昌','xuchang','NORMAL');",
			"INSERT INTO E_CITY VALUES ('411100','漯河','luohe','NORMAL');",
			"INSERT INTO E_CITY VALUES ('411200','三门峡','sanmenxia','NORMAL');",
			"INSERT INTO E_CITY VALUES ('411300','南阳','nanyang','NORMAL');",
			"INSERT INTO E_CITY VALUES ('411400','商丘','shangqiu','NORMAL');",
			"INSERT INTO E_CITY VALUES ('411500','信阳','xinyang','NORMAL');",
			"INSERT INTO E_CITY VALUES ('411600','周口','zhoukou','NORMAL');",
			"INSERT INTO E_CITY VALUES ('411700','驻马店','zhumadian','NORMAL');",
			"INSERT INTO E_CITY VALUES ('420100','武汉','wuhan','NORMAL');",
			"INSERT INTO E_CITY VALUES ('420200','黄石','huangshi','NORMAL');",
			"INSERT INTO E_CITY VALUES ('420300','十堰','shiyan','NORMAL');",
			"INSERT INTO E_CITY VALUES ('420500','宜昌','yichang','NORMAL');",
			"INSERT INTO E_CITY VALUES ('420600','襄樊','xiangfan','NORMAL');",
			"INSERT INTO E_CITY VALUES ('420700','鄂州','ezhou','NORMAL');",
			"INSERT INTO E_CITY VALUES ('420800','荆门','jingmen','NORMAL');",
			"INSERT INTO E_CITY VALUES ('420900','孝感','xiaogan','NORMAL');",
			"INSERT INTO E_CITY VALUES ('421000','荆州','jingzhou','NORMAL');",
			"INSERT INTO E_CITY VALUES ('421100','黄冈','huanggang','NORMAL');",
			"INSERT INTO E_CITY VALUES ('421200','咸宁','xianning','NORMAL');",
			"INSERT INTO E_CITY VALUES ('421300','随州','suizhou','NORMAL');",
			"INSERT INTO E_CITY VALUES ('422800','恩施','enshi','NORMAL');",
			"INSERT INTO E_CITY VALUES ('429004','仙桃','xiantao','NORMAL');",
			"INSERT INTO E_CITY VALUES ('429005','潜江','qianjiang','NORMAL');",
			"INSERT INTO E_CITY VALUES ('429006','天门','tianmen','NORMAL');",
			"INSERT INTO E_CITY VALUES ('429021','神农架','shenlongjia','NORMAL');",

			"INSERT INTO E_CITY VALUES ('430100','长沙','changsha','HOT');",
			"INSERT INTO E_CITY VALUES ('430200','株洲','zhuzhou','NORMAL');",
			"INSERT INTO E_CITY VALUES ('430300','湘潭','xiangtan','NORMAL');",
			"INSERT INTO E_CITY VALUES ('430400','衡阳','hengyang','NORMAL');",
			"INSERT INTO E_CITY VALUES ('430500','邵阳','shaoyang','NORMAL');",
			"INSERT INTO E_CITY VALUES ('430600','岳阳','yueyang','NORMAL');",
			"INSERT INTO E_CITY VALUES ('430700','常德','changde','NORMAL');",
			"INSERT INTO E_CITY VALUES ('430800','张家界','zhangjiajie','NORMAL');",
			"INSERT INTO E_CITY VALUES ('430900','益阳','yiyang','NORMAL');",
			"INSERT INTO E_CITY VALUES ('431000','郴州','chenzhou','NORMAL');",
			"INSERT INTO E_CITY VALUES ('431100','永州','yongzhou','NORMAL');",
			"INSERT INTO E_CITY VALUES ('431200','怀化','huaihua','NORMAL');",
			"INSERT INTO E_CITY VALUES ('431300','娄底','loudi','NORMAL');",
			"INSERT INTO E_CITY VALUES ('433100','湘西','xiangxi','NORMAL');",
			"INSERT INTO E_CITY VALUES ('440100','广州','guangzhou','HOT');",
			"INSERT INTO E_CITY VALUES ('440200','韶关','shaoguan','NORMAL');",
			"INSERT INTO E_CITY VALUES ('440300','深圳','shenzhen','NORMAL');",
			"INSERT INTO E_CITY VALUES ('440400','珠海','zhuhai','HOT');",
			"INSERT INTO E_CITY VALUES ('440500','汕头','shantou','NORMAL');",
			"INSERT INTO E_CITY VALUES ('440600','佛山','foshan','HOT');",
			"INSERT INTO E_CITY VALUES ('440700','江门','jiangmen','NORMAL');",
			"INSERT INTO E_CITY VALUES ('440800','湛江','zhanjiang','NORMAL');",
			"INSERT INTO E_CITY VALUES ('440900','茂名','maoming','NORMAL');",
			"INSERT INTO E_CITY VALUES ('441200','肇庆','zhaoqing','NORMAL');",
			"INSERT INTO E_CITY VALUES ('441300','惠州','huizhou','HOT');",
			"INSERT INTO E_CITY VALUES ('441400','梅州','meizhou','NORMAL');",
			"INSERT INTO E_CITY VALUES ('441500','汕尾','shanwei','NORMAL');",
			"INSERT INTO E_CITY VALUES ('441600','河源','heyuan','HOT');",
			"INSERT INTO E_CITY VALUES ('441700','阳江','yangjiang','NORMAL');",
			"INSERT INTO E_CITY VALUES ('441800','清远','qingyuan','NORMAL');",
			"INSERT INTO E_CITY VALUES ('441900','东莞','dongguan','HOT');",
			"INSERT INTO E_CITY VALUES ('442000','中山','zhongshan','HOT');",
			"INSERT INTO E_CITY VALUES ('445100','潮州','chaozhou','NORMAL');",
			"INSERT INTO E_CITY VALUES ('445200','揭阳','jieyang','NORMAL');",
			"INSERT INTO E_CITY VALUES ('445300','云浮','yunfu','NORMAL');",
			"INSERT INTO E_CITY VALUES ('450100','南宁','nanning','HOT');",
			"INSERT INTO E_CITY VALUES ('450200','柳州','liuzhou','NORMAL');",
			"INSERT INTO E_CITY VALUES ('450300','桂林','guilin','NORMAL');",
			"INSERT INTO E_CITY VALUES ('450400','梧州','wuzhou','NORMAL');",
			"INSERT INTO E_CITY VALUES ('450500','北海','beihai','NORMAL');",
			"INSERT INTO E_CITY VALUES ('450600','防城港','fangchenggang','NORMAL');",
			"INSERT INTO E_CITY VALUES ('450700','钦州','qinzhou','NORMAL');",
			"INSERT INTO E_CITY VALUES ('450800','贵港','gueigang','NORMAL');",
			"INSERT INTO E_CITY VALUES ('450900','玉林','yulin','NORMAL');",
			"INSERT INTO E_CITY VALUES ('451000','百色','baise','NORMAL');",
			"INSERT INTO E_CITY VALUES ('451100','贺州','hezhou','NORMAL');",
			"INSERT INTO E_CITY VALUES ('451200','河池','hechi','NORMAL');",
			"INSERT INTO E_CITY VALUES ('451300','来宾','laibin','NORMAL');",
			"INSERT INTO E_CITY VALUES ('451400','崇左','chongzuo','NORMAL');",
			"INSERT INTO E_CITY VALUES ('460100','海口','haikou','NORMAL');",
			"INSERT INTO E_CITY VALUES ('460200','三亚','sanya','NORMAL');",
			"INSERT INTO E_CITY VALUES ('469001','五指山','wuzhishan','NORMAL');",
			"INSERT INTO E_CITY VALUES ('469002','琼海','qionghai','NORMAL');",
			"INSERT INTO E_CITY VALUES ('469003','儋州','danzhou','NORMAL');",
			"INSERT INTO E_CITY VALUES ('469005','文昌','wenchang','NORMAL');",
			"INSERT INTO E_CITY VALUES ('469006','万宁','wanning','NORMAL');",
			"INSERT INTO E_CITY VALUES ('469007','东方','dongfang','NORMAL');",
			"INSERT INTO E_CITY VALUES ('469025','定安','dingan','NORMAL');",
			"INSERT INTO E_CITY VALUES ('469026','屯昌','tunchang','NORMAL');",
			"INSERT INTO E_CITY VALUES ('469027','澄迈','chengmai','NORMAL');",
			"INSERT INTO E_CITY VALUES ('469028','临高','lingao','NORMAL');",
			"INSERT INTO E_CITY VALUES ('469030','白沙','baisha','NORMAL');",
			"INSERT INTO E_CITY VALUES ('469031','昌江','changjiang','NORMAL');",
			"INSERT INTO E_CITY VALUES ('469033','乐东','ledong','NORMAL');",
			"INSERT INTO E_CITY VALUES ('469034','陵水','lingshui','NORMAL');",
			"INSERT INTO E_CITY VALUES ('469035','保亭','baoting','NORMAL');",
			"INSERT INTO E_CITY VALUES ('469036','琼中','qiongzhong','NORMAL');",
			"INSERT INTO E_CITY VALUES ('469037','西沙','xisha','NORMAL');",
			"INSERT INTO E_CITY VALUES ('469038','南沙','nansha','NORMAL');",
			"INSERT INTO E_CITY VALUES ('469039','中沙','zhongsha','NORMAL');",
			"INSERT INTO E_CITY VALUES ('500000','重庆','chongqing','HOT');",
			"INSERT INTO E_CITY VALUES ('510100','成都','chengdu','HOT');",
			"INSERT INTO E_CITY VALUES ('510300','自贡','zigong','NORMAL');",
			"INSERT INTO E_CITY VALUES ('510400','攀枝花','panzhihua','NORMAL');",
			"INSERT INTO E_CITY VALUES ('510500','泸州','luzhou','NORMAL');",
			"INSERT INTO E_CITY VALUES ('510600','德阳','deyang','NORMAL');",
			"INSERT INTO E_CITY VALUES ('510700','绵阳','mianyang','NORMAL');",
			"INSERT INTO E_CITY VALUES ('510800','广元','guangyuan','NORMAL');",
			"INSERT INTO E_CITY VALUES ('510900','遂宁','suining','NORMAL');",
			"INSERT INTO E_CITY VALUES ('511000','内江','neijiang','NORMAL');",
			"INSERT INTO E_CITY VALUES ('511100','乐山','leshan','NORMAL');",
			"INSERT INTO E_CITY VALUES ('511300','南充','nanchong','NORMAL');",
			"INSERT INTO E_CITY VALUES ('511400','眉山','meishan','NORMAL');",
			"INSERT INTO E_CITY VALUES ('511500','宜宾','yibin','NORMAL');",
			"INSERT INTO E_CITY VALUES ('511600','广安','guangan','NORMAL');",
			"INSERT INTO E_CITY VALUES ('511700','达州','dazhou','NORMAL');",
			"INSERT INTO E_CITY VALUES ('511800','雅安','yaan','NORMAL');",
			"INSERT INTO E_CITY VALUES ('511900','巴中','bazhong','NORMAL');",
			"INSERT INTO E_CITY VALUES ('512000','资阳','ziyang','NORMAL');",
			"INSERT INTO E_CITY VALUES ('513200','阿坝','aba','NORMAL');",
			"INSERT INTO E_CITY VALUES ('513300','甘孜','ganzi','NORMAL');",
			"INSERT INTO E_CITY VALUES ('513400','凉山','liangshan','NORMAL');",
			"INSERT INTO E_CITY VALUES ('520100','贵阳','gueiyang','NORMAL');",
			"INSERT INTO E_CITY VALUES ('520200','六盘水','liupanshui','NORMAL');",
			"INSERT INTO E_CITY VALUES ('520300','遵义','zunyi','NORMAL');",
			"INSERT INTO E_CITY VALUES ('520400','安顺','anshun','NORMAL');",
			"INSERT INTO E_CITY VALUES ('522200','铜仁','tongren','NORMAL');",
			"INSERT INTO E_CITY VALUES ('522300','黔西南','qianxinan','NORMAL');",
			"INSERT INTO E_CITY VALUES ('522400','毕节','bijie','NORMAL');",
			"INSERT INTO E_CITY VALUES ('522600','黔东南','qiandongnan','NORMAL');",
			"INSERT INTO E_CITY VALUES ('522700','黔南','qiannan','NORMAL');",
			"INSERT INTO E_CITY VALUES ('530100','昆明','kunming','NORMAL');",
			"INSERT INTO E_CITY VALUES ('530300','曲靖','qujing','NORMAL');",
			"INSERT INTO E_CITY VALUES ('530400','玉溪','yuxi','NORMAL');",
			"INSERT INTO E_CITY VALUES ('530500','保山','baoshan','NORMAL');",
			"INSERT INTO E_CITY VALUES ('530600','昭通','zhaotong','NORMAL');",
			"INSERT INTO E_CITY VALUES ('530700','丽江','lijiang','NORMAL');",
			"INSERT INTO E_CITY VALUES ('532300','楚雄','chuxiong','NORMAL');",
			"INSERT INTO E_CITY VALUES ('532500','红河','honghe','NORMAL');",
			"INSERT INTO E_CITY VALUES ('532600','文山','wenshan','NORMAL');",
			"INSERT INTO E_CITY VALUES ('532700','普洱','puer','NORMAL');",
			"INSERT INTO E_CITY VALUES ('532800','西双版纳','xishuangbanna','NORMAL');",
			"INSERT INTO E_CITY VALUES ('532900','大理','dali','NORMAL');",
			"INSERT INTO E_CITY VALUES ('533100','德宏','dehong','NORMAL');",
			"INSERT INTO E_CITY VALUES ('533300','怒江','nujiang','NORMAL');",
			"INSERT INTO E_CITY VALUES ('533400','迪庆','diqing','NORMAL');",
			"INSERT INTO E_CITY VALUES ('533500','临沧','lincang','NORMAL');",
			"INSERT INTO E_CITY VALUES ('540100','拉萨','lasa','NORMAL');",
			"INSERT INTO E_CITY VALUES ('542100','昌都','changdou','NORMAL');",
			"INSERT INTO E_CITY VALUES ('542200','山南','shannan','NORMAL');",
			"INSERT INTO E_CITY VALUES ('542300','日喀则','rikaze','NORMAL');",
			"INSERT INTO E_CITY VALUES ('542400','那曲','naqu','NORMAL');",
			"INSERT INTO E_CITY VALUES ('542500','阿里','ali','NORMAL');",
			"INSERT INTO E_CITY VALUES ('542600','林芝','linzhi','NORMAL');",
			"INSERT INTO E_CITY VALUES ('610100','西安','xian','NORMAL');",
			"INSERT INTO E_CITY VALUES ('610200','铜川','tongchuan','NORMAL');",
			"INSERT INTO E_CITY VALUES ('610300','宝鸡','baoji','NORMAL');",
			"INSERT INTO E_CITY VALUES ('610400','咸阳','xianyang','NORMAL');",
			"INSERT INTO E_CITY VALUES ('610500','渭南','weinan','NORMAL');",
			"INSERT INTO E_CITY VALUES ('610600','延安','yanan','NORMAL');",
			"INSERT INTO E_CITY VALUES ('610700','汉中','hanzhong','NORMAL');",
			"INSERT INTO E_CITY VALUES ('610800','榆林','yulin1','NORMAL');",
			"INSERT INTO E_CITY VALUES ('610900','安康','ankang','NORMAL');",
			"INSERT INTO E_CITY VALUES ('611000','商洛','shangluo','NORMAL');",
			"INSERT INTO E_CITY VALUES ('620100','兰州','lanzhou','NORMAL');",
			"INSERT INTO E_CITY VALUES ('620200','嘉峪关','jiayuguan','NORMAL');",
			"INSERT INTO E_CITY VALUES ('620300','金昌','jinchang','NORMAL');",
			"INSERT INTO E_CITY VALUES ('620400','白银','baiyin','NORMAL');",
			"INSERT INTO E_CITY VALUES ('620500','天水','tianshui','NORMAL');",
			"INSERT INTO E_CITY VALUES ('620600','武威','wuwei','NORMAL');",
			"INSERT INTO E_CITY VALUES ('620700','张掖','zhangye','NORMAL');",
			"INSERT INTO E_CITY VALUES ('620800','平凉','pingliang','NORMAL');",
			"INSERT INTO E_CITY VALUES ('620900','酒泉','jiuquan','NORMAL');",
			"INSERT INTO E_CITY VALUES ('621000','庆阳','qingyang','NORMAL');",
			"INSERT INTO E_CITY VALUES ('622400','定西','dingxi','NORMAL');",
			"INSERT INTO E_CITY VALUES ('622600','陇南','longnan','NORMAL');",
			"INSERT INTO E_CITY VALUES ('622900','临夏','linxia','NORMAL');",
			"INSERT INTO E_CITY VALUES ('623000','甘南','gannan','NORMAL');",
			"INSERT INTO E_CITY VALUES ('630100','西宁','xining','NORMAL');",
			"INSERT INTO E_CITY VALUES ('632100','海东','haidong','NORMAL');",
			"INSERT INTO E_CITY VALUES ('632200','海北','haibei','NORMAL');",
			"INSERT INTO E_CITY VALUES ('632300','黄南','huangnan','NORMAL');",
			"INSERT INTO E_CITY VALUES ('632500','海南','hainan','NORMAL');",
			"INSERT INTO E_CITY VALUES ('632600','果洛','guoluo','NORMAL');",
			"INSERT INTO E_CITY VALUES ('632700','玉树','yushu','NORMAL');",
			"INSERT INTO E_CITY VALUES ('632800','海西','haixi','NORMAL');",
			"INSERT INTO E_CITY VALUES ('640100','银川','yinchuan','NORMAL');",
			"INSERT INTO E_CITY VALUES ('640200','石嘴山','shizuishan','NORMAL');",
			"INSERT INTO E_CITY VALUES ('640300','吴忠','wuzhong','NORMAL');",
			"INSERT INTO E_CITY VALUES ('640400','固原','guyuan','NORMAL');",
			"INSERT INTO E_CITY VALUES ('650100','乌鲁木齐','wulumuqi','NORMAL');",
			"INSERT INTO E_CITY VALUES ('650200','克拉玛依','kelamayi','NORMAL');",
			"INSERT INTO E_CITY VALUES ('652100','吐鲁番','tulufan','NORMAL');",
			"INSERT INTO E_CITY VALUES ('652200','哈密','hami','NORMAL');",
			"INSERT INTO E_CITY VALUES ('652300','昌吉','changji','NORMAL');",
			"INSERT INTO E_CITY VALUES ('652700','博尔塔拉','boertala','NORMAL');",
			"INSERT INTO E_CITY VALUES ('652800','巴音郭楞','bayingeleng','NORMAL');",
			"INSERT INTO E_CITY VALUES ('652900','阿克苏','akesu','NORMAL');",
			"INSERT INTO E_CITY VALUES ('653000','克孜勒苏','kezilesu','NORMAL');",
			"INSERT INTO E_CITY VALUES ('653100','喀什','kashen','NORMAL');",
			"INSERT INTO E_CITY VALUES ('653200','和田','hetian','NORMAL');",
			"INSERT INTO E_CITY VALUES ('654000','伊犁','yili','NORMAL');",
			"INSERT INTO E_CITY VALUES ('654200','塔城','tacheng','NORMAL');",
			"INSERT INTO E_CITY VALUES ('654300','阿勒泰','aletai','NORMAL');",
			"INSERT INTO E_CITY VALUES ('659001','石河子','shihezi','NORMAL');",
			"INSERT INTO E_CITY VALUES ('659002','阿拉尔','alaer','NORMAL');",
			"INSERT INTO E_CITY VALUES ('659003','图木舒克','tumusuke','NORMAL');",
			"INSERT INTO E_CITY VALUES ('659004','五家渠','wujiaqu','NORMAL');",
			"INSERT INTO E_CITY VALUES ('640500','中卫','zhongwei','NORMAL');)",
			"INSERT INTO E_CITY VALUES ('810000','香港','Hongkong','HOT');",
			"INSERT INTO E_CITY VALUES ('710000','台湾','taiwan','NORMAL');" };

	/**
	 * Fills E_CITY from the cities array the first time it is called, and does nothing on later
	 * calls once any row exists. The check looks at the whole table, not at individual cities. A
	 * table holding even one row, for instance after a partial earlier run, is left as it is and
	 * never topped up.
	 */
	public void init() {
		// The no-argument find reads every City row. Its only job here is to decide whether the
		// table is empty.
		List<City> result = this.find();
		// Both a null result and an empty list count as an empty table, so seeding works whichever
		// of the two find returns when there are no rows.
		if (result == null || result.size() < 1) {
			// A writable database is needed because every statement in the seed list is an INSERT.
			SQLiteDatabase localSQLiteDB = dbHelper.getWritableDatabase();
			long start = System.currentTimeMillis();
			// The statements run one by one with no surrounding transaction in this method. If one
			// throws, the loop stops and the rows already inserted stay in the table. The
			// following close is then skipped, and a later init will see those rows and not insert
			// the rest.
			for (String sql : cities) {
				localSQLiteDB.execSQL(sql);
			}
			long end = System.currentTimeMillis();
			// The database is closed only on the seeding path. When the table already has rows,
			// this method opens no writable database, so there is nothing to close.
			localSQLiteDB.close();
		}

	}

	/**
	 * Sets the type column of every row whose name equals the given name exactly. A name that
	 * matches no row changes nothing and raises no error. Because the comparison is on the Chinese
	 * name, a call such as updateTypeByName("深圳", CityType.HOT) would move 深圳 from NORMAL to HOT,
	 * and the next findCity(HOT, …) would then include it.
	 */
	public void updateTypeByName(String name, CityType type) {

		// Opens its own writable database for this one statement and closes it afterwards, so the
		// method does not rely on a connection left open by another call.
		SQLiteDatabase localSQLiteDB = dbHelper.getWritableDatabase();

		// Both values are bound as arguments instead of being joined into the SQL text. A name
		// that contains quotes therefore cannot change the statement. The type is stored as
		// String.valueOf(type), which is the form findCity uses in its where clause, so a stored
		// type and a later query on it line up.
		localSQLiteDB.execSQL("update e_city set type = ? where name = ? ",
				new String[] { String.valueOf(type), name });

		// The close happens only after execSQL returns. If the update throws, the exception leaves
		// the method before this line runs.
		localSQLiteDB.close();
	}

	/**
	 * Returns the cities of one type. When pAddPrefix is true, it marks names with "#" for
	 * LOCATION or "&" for HOT. The prefix is set on the returned City objects only; nothing is
	 * written back, so the stored names keep their plain form.
	 */
	public List<City> findCity(CityType pCityType, boolean pAddPrefix) {
		List<City> result = null;

		// Matches the type column exactly, with the value supplied through a bound argument rather
		// than built into the SQL text.
		String where = "type = ? ";
		// String.valueOf on the enum gives its toString result, which for an enum that does not
		// override toString is the constant name. On that basis CityType.HOT selects the rows
		// seeded as 'HOT'.
		String[] selectionArgs = { String.valueOf(pCityType) };

		// The four trailing nulls leave the remaining options of the inherited find unset. The row
		// order in the result is therefore whatever the database returns, not sorted by name or
		// code.
		List<City> found = this.find(null, where, selectionArgs, null, null, null, null);

		// an empty result is reported as null
		if (found != null && found.size() > 0) {
			// With pAddPrefix false, the list comes back exactly as find produced it.
			if (pAddPrefix) {
				// The query has already kept only rows whose type is pCityType. Provided the
				// mapped type matches the column, this loop therefore marks either every row or
				// none. For example, findCity(HOT, true) turns 北京 into "&北京", while
				// findCity(NORMAL, true) changes nothing.
				for (City d : found) {
					// The seed list contains no LOCATION rows, so "#" names can only appear after
					// updateTypeByName has moved a city to that type.
					if (d.getType() == CityType.LOCATION) {
						d.setName("#" + d.getName());
					}
					// This is a separate if, not an else, but one City holds a single type, so a
					// name gets at most one prefix per call. Calling findCity again reads fresh
					// rows from the table, so prefixes do not pile up across calls.
					if (d.getType() == CityType.HOT) {
						d.setName("&" + d.getName());
					}
				}
			}
			// The same list object that find returned is handed on, including any names changed by
			// the prefix loop above.
			result = found;
		}

		// The result stays null unless find produced at least one row.
		return result;
	}

	/**
	 * Prefix search for the search box or picker that calls it. A city matches when its name or
	 * its slug starts with para. SQLite's LIKE ignores ASCII case, so "hong" finds the 'Hongkong'
	 * row and "suzhou" finds both 'suzhou' and 'suzhou1'.
	 */
	public List<City> getCity(String para) {
		// The or covers both Chinese and romanized input with one query, and each placeholder gets
		// its own copy of the pattern.
		String where = "name LIKE ? or slug LIKE ? ";
		// Only a trailing % is added, so this matches the start of the text, not any position
		// within it. An empty para gives the pattern "%", which matches every row. A % or _ typed
		// by the user acts as a LIKE wildcard, because neither character is escaped here.
		String[] selectionArgs = { para + "%", para + "%" };

		// Unlike findCity, this method passes find's result straight through. Whatever find
		// returns for no matches, null or an empty list, reaches the caller unchanged.
		return this.find(null, where, selectionArgs, null, null, null, null);
	}
}
