/*
 * Stores and queries ping sign rows through the greenDAO TagPingDao. getInstance sets the static
 * DAO that all methods use and creates the shared manager once, so it must be called first.
 */
package ds.hy.bluetooth.bluetoothearcon.greendao.manager;

import ds.hy.bluetooth.bluetoothearcon.entity.TagPing;
import ds.hy.bluetooth.bluetoothearcon.greendao.gen.TagPingDao;

import java.util.List;

public class TagPingManager {

	public static final String TAG = TagPingManager.class.getSimpleName();

	public static TagPingDao tagPingDao;
	public static TagPingManager tagPingManager;

	public static TagPingManager getInstance() {
		tagPingDao = GreenDaoManager.getInstance().getSession().getTagPingDao();

		if (tagPingManager == null) {
			tagPingManager = new TagPingManager();
		}
		return tagPingManager;
	}

	// 将查询结果存到内存中
	public void insertTagPingResult(List<TagPing> tagPing) {
		// All rows go in one transaction, so if one row fails, none are inserted.
		tagPingDao.insertInTx(tagPing);
	}

	// 添加ping体征实体
	public void insertTagPing(TagPing tagPing) {
		tagPingDao.insertInTx(tagPing);
	}

	// 修改Ping体征实体
	public void updateTagPing(TagPing tagPing) {
		tagPingDao.update(tagPing);
	}

	// 清空Ping体征内存数据库
	public void clearTagPings() {
		tagPingDao.deleteAll();
	}

	// 条件查询检索一个Ping体征实体(耳标编号模糊匹配)
	public TagPing searchtagPing(String keySearch) {
		// Substring match on the tag number: "7" matches both "A7" and "70", and unique() throws
		// when more than one row matches. No match returns null.
		TagPing tagPing = tagPingDao.queryBuilder().where(TagPingDao.Properties.Ebbh.like("%" + keySearch + "%"))
				.build().unique();
		if (tagPing != null) {
			return tagPing;
		}
		return null;
	}

	// 获取Ping体征查询的结果
	public List<TagPing> getTagPingResult() {
		return tagPingDao.queryBuilder().list();
	}

	// 获取Ping体征数据表名
	public String getTableName() {
		return tagPingDao.getTablename();
	}

	// 删除Ping体征登记
	public void deleteTagPing(TagPing tagPing) {
		tagPingDao.delete(tagPing);
	}

	// 根据ID删除Ping体征登记
	public void deleteById(Long id) {
		// A missing id deletes nothing.
		tagPingDao.deleteByKey(id);
	}
}
