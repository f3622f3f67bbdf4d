/*
 * Holds a fixed set of 20 picture cards, built in the constructor, and offers views of it: the
 * whole list, a filtered list, a shuffled copy, the size and the index of a card. Each new
 * instance rebuilds the same list in the same order, so two instances agree on indexes. The card
 * screens depend on this when they pass positions between them.
 */
package zsz.com.simplepinyin.dao;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import zsz.com.simplepinyin.R;
import zsz.com.simplepinyin.babycards.CardItem;

public class CardItemDAO {
	
	/**
	 * Display order of the cards; the activities pass indexes into this list, not ids.
	 */
	private List<CardItem> mList ;
	
	/**
	 * 装载卡片数据
	 */
	public CardItemDAO() {
		// Each entry is a fresh CardItem filled by setters. The ids are not sequential (2010, 2020
		// and so on, then 10, 20), so a card's list position and its id differ.
		mList = new ArrayList<CardItem>();
		CardItem item = new CardItem();
		
		item.setId(2010);
		item.setContent("苹果");
		item.setCh("苹果 [píng guǒ]");
		item.setEn("apple");
		item.setPicId(R.drawable.apple);
		item.setChVoiceId(R.raw.apple1);
		mList.add(item);
		
		item = new CardItem();
		item.setId(2020);
		item.setContent("草莓");
		item.setCh("草莓 [cǎo méi]");
		item.setEn("strawberry");
		item.setPicId(R.drawable.strawberry);
		item.setChVoiceId(R.raw.strawberry1);
		mList.add(item);
		
		item = new CardItem();
		item.setId(2030);
		item.setContent("西瓜");
		item.setCh("西瓜 [xī guā]");
		item.setEn("watermelon");
		item.setPicId(R.drawable.watermelon);
		item.setChVoiceId(R.raw.watermelon1);
		mList.add(item);
		
		item = new CardItem();
		item.setId(2035);
		item.setContent("桃子");
		item.setCh("桃子 [táo zǐ]");
		item.setEn("peach");
		item.setPicId(R.drawable.peach);
		item.setChVoiceId(R.raw.peach1);
		mList.add(item);
		
		item = new CardItem();
		item.setId(2040);
		item.setContent("柠檬");
		item.setCh("柠檬 [níng méng]");
		item.setEn("lemon");
		item.setPicId(R.drawable.lemon);
		item.setChVoiceId(R.raw.lemon1);
		mList.add(item);
		
		item = new CardItem();
		item.setId(2070);
		item.setContent("葡萄");
		item.setCh("葡萄 [pú táo]");
		item.setEn("grape");
		item.setPicId(R.drawable.grape);
		item.setChVoiceId(R.raw.grape1);
		mList.add(item);
		
		item = new CardItem();
		item.setId(2080);
		item.setContent("橙子");
		item.setCh("橙子 [chéng zǐ]");
		item.setEn("orange");
		item.setPicId(R.drawable.orange);
		item.setChVoiceId(R.raw.orange1);
		mList.add(item);
		
		item = new CardItem();
		item.setId(3305);
		item.setContent("胡萝卜");
		item.setCh("胡萝卜 [hú luó bo]");
		item.setEn("carrot");
		item.setPicId(R.drawable.carota);
		item.setChVoiceId(R.raw.carota1);
		// setCanPass(false) is used only on the carrot, pear, duck and cat, which keeps them out
		// of getPassCardItems.
		item.setCanPass(false);
		mList.add(item);
		
		item = new CardItem();
		item.setId(2015);
		item.setContent("梨");
		item.setCh("梨 [lí]");
		item.setEn("pear");
		item.setPicId(R.drawable.pear);
		item.setChVoiceId(R.raw.pear1);
		item.setCanPass(false);
		mList.add(item);
		
		// From this card on, each entry also sets an English voice id; the earlier fruit and
		// vegetable cards set only the Chinese one.
		item = new CardItem();
		item.setId(10);
		item.setContent("狗");
		item.setCh("狗 [gǒu]");
		item.setEn("dog");
		item.setPicId(R.drawable.dog);
		item.setChVoiceId(R.raw.dog1);
		item.setEnVoiceId(R.raw.dog);
		mList.add(item);
		
		item = new CardItem();
		item.setId(20);
		item.setContent("熊猫");
		item.setCh("熊猫 [xióng māo]");
		item.setEn("panda");
		item.setPicId(R.drawable.panda);
		item.setChVoiceId(R.raw.panda1);
		item.setEnVoiceId(R.raw.panda);
		mList.add(item);
		
		item = new CardItem();
		item.setId(30);
		item.setContent("鸭子");
		item.setCh("鸭子 [yā zǐ]");
		item.setEn("duck");
		item.setPicId(R.drawable.duck);
		item.setChVoiceId(R.raw.duck1);
		item.setEnVoiceId(R.raw.duck);
		item.setCanPass(false);
		mList.add(item);
		
		item = new CardItem();
		item.setId(40);
		item.setContent("猫");
		item.setCh("猫 [māo]");
		item.setEn("cat");
		item.setChVoiceId(R.raw.cat1);
		item.setEnVoiceId(R.raw.cat);
		item.setPicId(R.drawable.cat);
		item.setCanPass(false);
		mList.add(item);
		
		item = new CardItem();
		item.setId(50);
		item.setContent("象");
		item.setCh("象 [xiàng]");
		item.setEn("elephant");
		item.setPicId(R.drawable.elephant);
		item.setChVoiceId(R.raw.elephant1);
		item.setEnVoiceId(R.raw.elephant);
		mList.add(item);
		
		item = new CardItem();
		item.setId(60);
		item.setContent("狐狸");
		item.setCh("狐狸 [hú lí]");
		item.setEn("fox");
		item.setPicId(R.drawable.fox);
		item.setChVoiceId(R.raw.fox1);
		item.setEnVoiceId(R.raw.fox);
		mList.add(item);
		
		item = new CardItem();
		item.setId(70);
		item.setContent("猴子");
		item.setCh("猴子 [hóu zǐ]");
		item.setEn("monkey");
		item.setPicId(R.drawable.monkey);
		item.setChVoiceId(R.raw.monkey1);
		item.setEnVoiceId(R.raw.monkey);
		mList.add(item);
		
		item = new CardItem();
		item.setId(80);
		item.setContent("猪");
		item.setCh("猪 [zhū]");
		item.setEn("pig");
		item.setChVoiceId(R.raw.pig1);
		item.setEnVoiceId(R.raw.pig);
		item.setPicId(R.drawable.pig);
		mList.add(item);
		
		item = new CardItem();
		item.setId(90);
		item.setContent("蚂蚁");
		item.setCh("蚂蚁 [mǎ yǐ]");
		item.setEn("ant");
		item.setPicId(R.drawable.ant);
		item.setChVoiceId(R.raw.ant1);
		item.setEnVoiceId(R.raw.ant);
		mList.add(item);
		
		item = new CardItem();
		item.setId(100);
		item.setContent("母鸡");
		item.setCh("母鸡 [mǔ jī]");
		item.setEn("hen");
		item.setPicId(R.drawable.hen);
		item.setChVoiceId(R.raw.hen1);
		item.setEnVoiceId(R.raw.hen);
		mList.add(item);
		
		item = new CardItem();
		item.setId(110);
		item.setContent("狮子");
		item.setCh("狮子 [shī zǐ]");
		item.setEn("lion");
		item.setChVoiceId(R.raw.lion1);
		item.setEnVoiceId(R.raw.lion);
		item.setPicId(R.drawable.lion);
		mList.add(item);
		
	}
	
	/**
	 * Returns the internal list itself, not a copy, so changes made by a caller show up in this
	 * DAO.
	 */
	public List<CardItem> getCardItems() {
		return mList;
	}
	
	/**
	 * Builds a new list of the cards whose getCanPass() is true, keeping their order; the four set
	 * to false in the constructor are never in it.
	 */
	public List<CardItem> getPassCardItems() {
		List<CardItem> listPassCardItems = new ArrayList<CardItem>();
		
		for (int i = 0; i < mList.size(); i ++) {
			if ( mList.get(i).getCanPass() ) {
				listPassCardItems.add(mList.get(i));
			}
		}
		
		return listPassCardItems;
	}
	
	/**
	 * Shuffles without changing mList: each step draws a random index from the remaining copy,
	 * moves that card to the result and removes it, so every card appears exactly once. With [A,
	 * B, C], drawing 1 and then 0 gives B, A and then C.
	 */
	public List<CardItem> reArrange() {
		List<CardItem> tempList1 =  new ArrayList<CardItem>();
		
		List<CardItem> tempList2 =  new ArrayList<CardItem>();
		tempList2.addAll(mList);
		
		Random random = new Random();
		
		int nCount = mList.size();
		
		for (int i = 0; i < nCount; i ++) {
			int index = random.nextInt(tempList2.size());
			tempList1.add(tempList2.get(index));
			tempList2.remove(index);
		}
		return tempList1;
	}
	
	public int size() {
		return mList.size();
	}
	
	/**
	 * Looks cards up by content text, not by id or reference, and returns the first matching
	 * index, or -1 when no card matches. The apple card gives 0 and the lion gives 19.
	 */
	public int position(CardItem aCardItem) {
		int result = -1 ;
		int nCount = this.size() ;
		for (int i = 0 ; i < nCount ; i++) {
			if (this.mList.get(i).getContent().equals(aCardItem.getContent())) {
				result = i ;
				break ;
			}
		}
		return result ;
	}

}
