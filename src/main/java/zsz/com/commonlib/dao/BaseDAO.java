package zsz.com.commonlib.dao;

import java.util.List;

import zsz.com.commonlib.model.BaseItem;

/**
 * A list of menu entries filled by a subclass.
 */
public class BaseDAO {
	protected List<BaseItem> mList;

	public List<BaseItem> getDataItems() {
		return mList;
	}

	public int size() {
		return mList.size();
	}
}
