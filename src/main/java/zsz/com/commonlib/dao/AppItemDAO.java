/*
 * Builds a fixed in-memory catalog of 17 app entries in the constructor and answers lookups over
 * it. Each entry goes into mList, which holds every entry in constructor order, and into exactly
 * one of two group lists, mList0 or mList1. Every lookup matches entries by comparing titles with
 * getAppTitle().equals, not by id or by reference. getItems returns the live master list, so a
 * caller's changes to it show up in size, position and getOtherItems. Every instance rebuilds the
 * same entries, and nothing is read from storage.
 */
package zsz.com.commonlib.dao;

import java.util.ArrayList;
import java.util.List;

public class AppItemDAO {

	/**
	 * Master list of all 17 entries in the order they are added; the indices that position returns
	 * refer to this order.
	 */
	private List<AppItem> mList = new ArrayList<AppItem>();
	/**
	 * Group of 7 entries, with ids 10, 20, 25, 30, 50, 60 and 65, in that order.
	 */
	private List<AppItem> mList0 = new ArrayList<AppItem>();
	/**
	 * Group of the other 10 entries, with ids 40, 70, 80, 90, 100, 110, 120, 130, 140 and 150.
	 * Each entry sits in exactly one group and also in mList, and all three lists share the same
	 * objects.
	 */
	private List<AppItem> mList1 = new ArrayList<AppItem>();
	
	/**
	 * The order of the add calls sets the order of getItems and of position. Ids rise but have
	 * gaps, and no lookup in this class reads them.
	 */
	public AppItemDAO() {
		// One variable is reused, but each block assigns it a fresh AppItem first, so every entry
		// is a separate object rather than one object overwritten 17 times.
		AppItem defaultApp;
		// 0
		defaultApp = new AppItem();
		defaultApp.setAppID(10);
		// Logo is a drawable resource id from the common library's generated R class, not a URL.
		defaultApp.setAppLogoID(zsz.com.comonlib.R.drawable.logo_enlighten);
		defaultApp.setAppApkName("enlighten.apk");
		defaultApp.setAppTitle("幼儿启蒙算术");
		defaultApp.setAppDesc("10之内的加减法以及口算技巧，趣味24点，连线速算等");
		// Contact is left empty for every entry in this catalog.
		defaultApp.setAppContact("");
		defaultApp.setAppBrowseUrl("http://www.wandoujia.com/apps/zsz.com.enlighten");
		// The download URL is concatenated with FileDownLoad.BASEURL once, when the constructor
		// runs, so the stored string holds whatever BASEURL was at that moment.
		defaultApp.setAppDownUrl(FileDownLoad.BASEURL+"/find/apk/Enlighten.apk");
		defaultApp.setIsPublish(true);
		mList.add(defaultApp);
		// The first four entries all go into mList0.
		mList0.add(defaultApp);
		
		// 1
		defaultApp = new AppItem();
		defaultApp.setAppID(20);
		defaultApp.setAppLogoID(zsz.com.comonlib.R.drawable.logo_simplepinyin);
		defaultApp.setAppApkName("simplepinyin.apk");
		defaultApp.setAppTitle("幼儿启蒙拼音初级");
		defaultApp.setAppDesc("软件目前有声母、韵母、拼音儿歌、识字卡等功能");
		defaultApp.setAppContact("");
		defaultApp.setAppBrowseUrl("http://www.wandoujia.com/apps/zsz.com.simplepinyin");
		defaultApp.setAppDownUrl(FileDownLoad.BASEURL+"/find/apk/SimplePinyin.apk");
		defaultApp.setIsPublish(true);
		mList.add(defaultApp);
		mList0.add(defaultApp);
		
		// 2
		defaultApp = new AppItem();
		defaultApp.setAppID(25);
		defaultApp.setAppLogoID(zsz.com.comonlib.R.drawable.logo_midpinyin);
		defaultApp.setAppApkName("midpinyin.apk");
		defaultApp.setAppTitle("幼儿启蒙拼音中级");
		defaultApp.setAppDesc("含18个多韵母和16个整体认读、拼图识字等功能");
		defaultApp.setAppContact("");
		defaultApp.setAppBrowseUrl("http://www.wandoujia.com/apps/zsz.com.midpinyin");
		defaultApp.setAppDownUrl(FileDownLoad.BASEURL+"/find/apk/MidPinyin.apk");
		defaultApp.setIsPublish(true);
		mList.add(defaultApp);
		mList0.add(defaultApp);
		
		// 3
		defaultApp = new AppItem();
		defaultApp.setAppID(30);
		defaultApp.setAppLogoID(zsz.com.comonlib.R.drawable.logo_enbeginer);
		defaultApp.setAppApkName("enbeginer.apk");
		defaultApp.setAppTitle("趣味启蒙英语");
		defaultApp.setAppDesc("字母儿歌，字母拼图，单词、口语等功能，启蒙快乐学习");
		defaultApp.setAppContact("");
		defaultApp.setAppBrowseUrl("http://www.wandoujia.com/apps/com.zsz.enbeginer");
		defaultApp.setAppDownUrl(FileDownLoad.BASEURL+"/find/apk/EnBeginer.apk");
		defaultApp.setIsPublish(true);
		mList.add(defaultApp);
		mList0.add(defaultApp);
		
		// 4
		defaultApp = new AppItem();
		defaultApp.setAppID(40);
		defaultApp.setAppLogoID(zsz.com.comonlib.R.drawable.logo_dizigui);
		defaultApp.setAppApkName("bookdizigui.apk");
		defaultApp.setAppTitle("弟子规");
		defaultApp.setAppDesc("启蒙养正，教育子弟尽孝，防邪存诚，养成忠厚家风的最佳读物");
		defaultApp.setAppContact("");
		defaultApp.setAppBrowseUrl("http://www.wandoujia.com/apps/com.zsz.dizigui");
		defaultApp.setAppDownUrl(FileDownLoad.BASEURL+"/find/apk/BookDizigui.apk");
		defaultApp.setIsPublish(true);
		mList.add(defaultApp);
		// This entry goes into mList1 while its neighbours go into mList0, so neither group is a
		// contiguous slice of mList.
		mList1.add(defaultApp);
		
		// 5
		defaultApp = new AppItem();
		defaultApp.setAppID(50);
		defaultApp.setAppLogoID(zsz.com.comonlib.R.drawable.logo_audiobook);
		defaultApp.setAppApkName("audiobook.apk");
		defaultApp.setAppTitle("幼儿睡前故事");
		defaultApp.setAppDesc("经典故事有“三个和尚”、“龟兔赛跑”、“小马过河”等等");
		defaultApp.setAppContact("");
		defaultApp.setAppBrowseUrl("http://www.wandoujia.com/apps/com.zsz.audiobook");
		defaultApp.setAppDownUrl(FileDownLoad.BASEURL+"/find/apk/Audiobook.apk");
		defaultApp.setIsPublish(true);
		mList.add(defaultApp);
		mList0.add(defaultApp);
		
		// 6
		defaultApp = new AppItem();
		defaultApp.setAppID(60);
		defaultApp.setAppLogoID(zsz.com.comonlib.R.drawable.logo_babyflashcards);
		defaultApp.setAppApkName("babyflashcards.apk");
		defaultApp.setAppTitle("幼儿听音看图识字");
		defaultApp.setAppDesc("认识常见的动物、水果等卡片，帮助提高英语及汉字学习的乐趣");
		defaultApp.setAppContact("");
		defaultApp.setAppBrowseUrl("http://www.wandoujia.com/apps/zsz.com.babyflashcards");
		defaultApp.setAppDownUrl(FileDownLoad.BASEURL+"/find/apk/BabyFlashcards.apk");
		defaultApp.setIsPublish(true);
		mList.add(defaultApp);
		mList0.add(defaultApp);
		
		// 7
		defaultApp = new AppItem();
		defaultApp.setAppID(65);
		defaultApp.setAppLogoID(zsz.com.comonlib.R.drawable.logo_pintushizi);
		defaultApp.setAppApkName("pintushizi.apk");
		defaultApp.setAppTitle("拼图识字");
		defaultApp.setAppDesc("有动物类、水果类、交通工具、生活用品等，合计39张拼图识字卡");
		defaultApp.setAppContact("");
		defaultApp.setAppBrowseUrl("http://www.wandoujia.com/apps/com.zsz.pintushizi");
		defaultApp.setAppDownUrl(FileDownLoad.BASEURL+"/find/apk/PintuShizi.apk");
		defaultApp.setIsPublish(true);
		mList.add(defaultApp);
		mList0.add(defaultApp);
		
		// 8
		defaultApp = new AppItem();
		defaultApp.setAppID(70);
		defaultApp.setAppLogoID(zsz.com.comonlib.R.drawable.logo_pintu);
		defaultApp.setAppApkName("pintu.apk");
		defaultApp.setAppTitle("儿童智力拼图");
		defaultApp.setAppDesc("现在拼图共有12个系列；两种闯关模式，各29关数");
		defaultApp.setAppContact("");
		defaultApp.setAppBrowseUrl("http://www.wandoujia.com/apps/com.zsz.pintu");
		defaultApp.setAppDownUrl(FileDownLoad.BASEURL+"/find/apk/Pintu.apk");
		defaultApp.setIsPublish(true);
		mList.add(defaultApp);
		mList1.add(defaultApp);
		
		// 9
		defaultApp = new AppItem();
		defaultApp.setAppID(80);
		defaultApp.setAppLogoID(zsz.com.comonlib.R.drawable.logo_riddle);
		defaultApp.setAppApkName("riddle.apk");
		defaultApp.setAppTitle("一起猜灯谜");
		defaultApp.setAppDesc("老少皆宜猜灯谜。灯谜分：人名类，水果类，文字类，成语类等等");
		defaultApp.setAppContact("");
		defaultApp.setAppBrowseUrl("http://www.wandoujia.com/apps/com.zsz.riddle");
		defaultApp.setAppDownUrl(FileDownLoad.BASEURL+"/find/apk/Riddle.apk");
		defaultApp.setIsPublish(true);
		mList.add(defaultApp);
		mList1.add(defaultApp);
		
		// 10
		defaultApp = new AppItem();
		defaultApp.setAppID(90);
		defaultApp.setAppLogoID(zsz.com.comonlib.R.drawable.logo_bookdaodejing);
		defaultApp.setAppApkName("bookdaodejing.apk");
		defaultApp.setAppTitle("道德经");
		defaultApp.setAppDesc("是中国历史上首部完整的哲学著作。上篇《德经》、下篇《道经》");
		defaultApp.setAppContact("");
		defaultApp.setAppBrowseUrl("http://www.wandoujia.com/apps/com.zsz.bookdaodejing");
		defaultApp.setAppDownUrl(FileDownLoad.BASEURL+"/find/apk/BookDaodejing.apk");
		defaultApp.setIsPublish(true);
		mList.add(defaultApp);
		mList1.add(defaultApp);
		
		// 11
		defaultApp = new AppItem();
		defaultApp.setAppID(100);
		defaultApp.setAppLogoID(zsz.com.comonlib.R.drawable.logo_learnidiom);
		defaultApp.setAppApkName("learnidiom.apk");
		defaultApp.setAppTitle("看图学成语");
		defaultApp.setAppDesc("来自古代经典或著作、历史故事和人们的口头故事，文字游戏佳品");
		defaultApp.setAppContact("");
		defaultApp.setAppBrowseUrl("http://www.wandoujia.com/apps/zsz.com.learnidiom");
		defaultApp.setAppDownUrl(FileDownLoad.BASEURL+"/find/apk/LearnIdiom.apk");
		defaultApp.setIsPublish(true);
		mList.add(defaultApp);
		mList1.add(defaultApp);
		
		// 12
		defaultApp = new AppItem();
		defaultApp.setAppID(110);
		defaultApp.setAppLogoID(zsz.com.comonlib.R.drawable.logo_calculate);
		defaultApp.setAppApkName("calculate.apk");
		defaultApp.setAppTitle("连线速算");
		defaultApp.setAppDesc("老少皆宜的连线速算，手指连续滑动数字，累加等于给定的数值");
		defaultApp.setAppContact("");
		defaultApp.setAppBrowseUrl("http://www.wandoujia.com/apps/com.zsz.calculate");
		defaultApp.setAppDownUrl(FileDownLoad.BASEURL+"/find/apk/Calculate.apk");
		defaultApp.setIsPublish(true);
		mList.add(defaultApp);
		mList1.add(defaultApp);
		
		
		// 13
		defaultApp = new AppItem();
		defaultApp.setAppID(120);
		defaultApp.setAppLogoID(zsz.com.comonlib.R.drawable.logo_geography);
		defaultApp.setAppApkName("geography.apk");
		defaultApp.setAppTitle("中国地理常识-行政区");
		defaultApp.setAppDesc("内容包括全国各个省份的简称和省会，以及同步小测试");
		defaultApp.setAppContact("");
		// This entry's browse URL points to a different app store from most entries, but it is
		// used the same way.
		defaultApp.setAppBrowseUrl("http://www.mumayi.com/android-324493.html");
		defaultApp.setAppDownUrl(FileDownLoad.BASEURL+"/find/apk/Geography.apk");
		defaultApp.setIsPublish(true);
		mList.add(defaultApp);
		mList1.add(defaultApp);
	
		// 14
		defaultApp = new AppItem();
		defaultApp.setAppID(130);
		defaultApp.setAppLogoID(zsz.com.comonlib.R.drawable.logo_game24point);
		defaultApp.setAppApkName("game24point.apk");
		defaultApp.setAppTitle("趣味算24点");
		defaultApp.setAppDesc("四张扑克牌通过+、-、*、/、()组合使结果等于24，多种算法");
		defaultApp.setAppContact("");
		defaultApp.setAppBrowseUrl("http://www.mumayi.com/android-328818.html");
		defaultApp.setAppDownUrl(FileDownLoad.BASEURL+"/find/apk/game24point.apk");
		defaultApp.setIsPublish(true);
		mList.add(defaultApp);
		mList1.add(defaultApp);
		
		// 15
		defaultApp = new AppItem();
		defaultApp.setAppID(140);
		defaultApp.setAppLogoID(zsz.com.comonlib.R.drawable.logo_smartsnake);
		defaultApp.setAppApkName("smartsnake.apk");
		defaultApp.setAppTitle("可爱贪吃蛇");
		defaultApp.setAppDesc("一款简单与趣味并存的游戏！");
		defaultApp.setAppContact("");
		defaultApp.setAppBrowseUrl("http://www.wandoujia.com/apps/com.zsz.smartsnake");
		defaultApp.setAppDownUrl(FileDownLoad.BASEURL+"/find/apk/SmartSnake.apk");
		defaultApp.setIsPublish(true);
		mList.add(defaultApp);
		mList1.add(defaultApp);
	
		// 16
		defaultApp = new AppItem();
		defaultApp.setAppID(150);
		defaultApp.setAppLogoID(zsz.com.comonlib.R.drawable.logo_trytolink);
		defaultApp.setAppApkName("trytolink.apk");
		defaultApp.setAppTitle("趣味连连看");
		defaultApp.setAppDesc("将2个相同图连接，连接线不多于3根直线，就可消除");
		defaultApp.setAppContact("");
		defaultApp.setAppBrowseUrl("http://store.lenovo.com/appdetail/zsz.com.link.activity/0");
		defaultApp.setAppDownUrl(FileDownLoad.BASEURL+"/find/apk/TryToLink.apk");
		defaultApp.setIsPublish(true);
		mList.add(defaultApp);
		mList1.add(defaultApp);
	}
	
	/**
	 * Returns the list itself, not a copy. Adding or removing through it changes what size,
	 * position and both getOtherItems overloads see.
	 */
	public List<AppItem> getItems() {
		return mList;
	}
	
	/**
	 * Returns every entry whose title differs from aItem's title, in mList order. For example,
	 * passing the entry titled 弟子规 (id 40) gives the other 16 entries. A title that matches
	 * nothing gives all 17. A null aItem throws a NullPointerException when its title is read.
	 */
	public List<AppItem> getOtherItems(AppItem aItem) {
		List<AppItem> mOtherList = new ArrayList<AppItem>();
		for (int i=0; i<mList.size(); i++) {
			// Matching is by title alone, so a different AppItem object with an equal title is
			// still excluded.
			if (!mList.get(i).getAppTitle().equals(aItem.getAppTitle())) {
				mOtherList.add(mList.get(i));
			}
		}

		return mOtherList;
	}

	/**
	 * Same title filter, but the result lists the mList1 entries first and then the mList0
	 * entries, so its order differs from the one-argument overload. For example, for the entry
	 * with id 10 (in mList0) it returns the 10 mList1 entries followed by the remaining 6 mList0
	 * entries, 16 in total.
	 */
	public List<AppItem> getOtherItems(AppItem aItem, int nType) {
		List<AppItem> mOtherList = new ArrayList<AppItem>();
		// The mList1 pass runs first, so entries from that group lead the result.
		for (int i=0; i<mList1.size(); i++) {
			if (!mList1.get(i).getAppTitle().equals(aItem.getAppTitle())) {
				mOtherList.add(mList1.get(i));
			}
		}
		// Runs after the mList1 pass. Because every entry is in exactly one group, no entry
		// appears twice in the result.
		for (int i=0; i<mList0.size(); i++) {
			if (!mList0.get(i).getAppTitle().equals(aItem.getAppTitle())) {
				mOtherList.add(mList0.get(i));
			}
		}

		return mOtherList;
	}
	
	/**
	 * Returns 17 unless a caller has changed the list returned by getItems.
	 */
	public int size() {
		return mList.size();
	}
	
	/**
	 * Scans mList linearly and returns the index of the first entry whose title equals aItem's, or
	 * -1 when none does. For example, the entry titled 幼儿启蒙拼音中级 (id 25) gives 2, its place in
	 * constructor order.
	 */
	public int position(AppItem aItem) {
		int index = -1;
		// The loop bound comes from size(), so it follows the master list, not either group list.
		for (int i=0; i<size(); i++) {
			if (mList.get(i).getAppTitle().equals(aItem.getAppTitle())) {
				index = i;
				// Stopping at the first match means that if titles were ever duplicated, the
				// lowest index would win.
				break;
			}
		}
		
		return index;
	}
	
}
