/*
 * Builds a fixed, in-memory catalogue of twelve menu entries when constructed and stores them in
 * the inherited mList. Each entry gets an id, a drawable icon, a caption and a visible flag.
 * Nothing is read from storage, and the Context argument is not consulted.
 */
package zsz.com.simplepinyin.dao;

import android.content.Context;

import java.util.ArrayList;

import zsz.com.commonlib.dao.BaseDAO;
import zsz.com.commonlib.model.BaseItem;
import zsz.com.simplepinyin.R;

public class DataItemDAO extends BaseDAO {
    public DataItemDAO(Context context) {
        // Assigning a new list here means each DAO instance holds its own twelve entries, and
        // anything already in mList is replaced.
        mList = new ArrayList<BaseItem>();

        // List order is not id order: 1000 comes first and 1200 sits between 300 and 400, so an
        // entry's position in mList does not follow from its id.
        BaseItem item = new BaseItem();
        item.setId(1000);
        item.setIconId(R.drawable.list10);
        item.setContent("看图识字卡");
        item.setIsShow(true);
        mList.add(item);

        // A fresh BaseItem is created for every entry; reusing one instance would add the same
        // object repeatedly, all showing the last values set.
        item = new BaseItem();
        item.setId(100);
        item.setIconId(R.drawable.list01);
        item.setContent("声母(上)11");
        item.setIsShow(true);
        mList.add(item);

        item = new BaseItem();
        item.setId(200);
        item.setIconId(R.drawable.list02);
        item.setContent("声母(下)12");
        item.setIsShow(true);
        mList.add(item);

        item = new BaseItem();
        item.setId(300);
        item.setIconId(R.drawable.list03);
        item.setContent("单韵母6");
        item.setIsShow(true);
        mList.add(item);

        // Only this entry sets a picture filename and the lock flag; the other entries leave both
        // at BaseItem's defaults.
        item = new BaseItem();
        item.setId(1200);
        item.setIconId(R.drawable.list12);
        item.setContent("拼音视频1");
        item.setPicFilename("pinyin1.pgd");
        item.setIsShow(true);
        item.setIsLock(true);
        mList.add(item);

        item = new BaseItem();
        item.setId(400);
        item.setIconId(R.drawable.list04);
        item.setContent("初识声调");
        item.setIsShow(true);
        mList.add(item);

        item = new BaseItem();
        item.setId(500);
        item.setIconId(R.drawable.list05);
        item.setContent("多韵母(上)");
        item.setIsShow(true);
        mList.add(item);

        item = new BaseItem();
        item.setId(600);
        item.setIconId(R.drawable.list06);
        item.setContent("多韵母(下)");
        item.setIsShow(true);
        mList.add(item);

        item = new BaseItem();
        item.setId(700);
        item.setIconId(R.drawable.list07);
        item.setContent("整体认读(上)");
        item.setIsShow(true);
        mList.add(item);

        item = new BaseItem();
        item.setId(800);
        item.setIconId(R.drawable.list08);
        item.setContent("整体认读(下)");
        item.setIsShow(true);
        mList.add(item);

        item = new BaseItem();
        item.setId(900);
        item.setIconId(R.drawable.list09);
        item.setContent("儿歌1");
        item.setIsShow(true);
        mList.add(item);

        // Last of the twelve entries; the list is complete once the constructor returns.
        item = new BaseItem();
        item.setId(1100);
        item.setIconId(R.drawable.list11);
        item.setContent("儿歌2");
        item.setIsShow(true);
        mList.add(item);
    }
}
