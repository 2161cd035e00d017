/*
 * Stores and queries per-tag heartbeat readings through the greenDAO TagHourDao. Call getInstance
 * first: it sets the static DAO every method uses and creates the shared manager once. Lookups
 * match the tag number either as a substring or exactly, and the exact lookup returns its rows
 * sorted.
 */
package ds.hy.bluetooth.bluetoothearcon.greendao.manager;

import ds.hy.bluetooth.bluetoothearcon.entity.TagHour;
import ds.hy.bluetooth.bluetoothearcon.greendao.gen.TagHourDao;

import java.util.List;

public class TagHourManager {

	public static final String TAG = TagHourManager.class.getSimpleName();

	public static TagHourDao tagHourDao;
	public static TagHourManager tagHourManager;

	public static TagHourManager getInstance() {
		tagHourDao = GreenDaoManager.getInstance().getSession().getTagHourDao();

		if (tagHourManager == null) {
			tagHourManager = new TagHourManager();
		}
		return tagHourManager;
	}

	// 将查询结果存到内存中
	public void insertTagHourResult(List<TagHour> tagHours) {
		tagHourDao.insertInTx(tagHours);
	}

	// 添加心跳体征实体
	public void insertTagHour(TagHour tagHour) {
		tagHourDao.insertInTx(tagHour);
	}

	// 修改心跳体征实体
	public void updateTagHour(TagHour tagHour) {
		tagHourDao.update(tagHour);
	}

	// 清空心跳体征内存数据库
	public void clearTagHours() {
		tagHourDao.deleteAll();
	}

	// 条件查询检索一个心跳体征实体(耳标编号模糊匹配)
	public TagHour searchTagHour(String keySearch) {
		// The key is wrapped in % for a substring match, so "12" matches both "A123" and "0012".
		// If both exist, unique() throws. A null key becomes the text "null".
		TagHour tagHour = tagHourDao.queryBuilder()
				.where(TagHourDao.Properties.Ebbh.like("%" + keySearch + "%")).build().unique();
		if (tagHour != null) {
			return tagHour;
		}
		return null;
	}

	// 条件查询心跳体征列表(通过耳标编号，按记录时间升序)
	public List<TagHour> searchResultByEarconNumber(String ebbh) {
		// Exact match, unlike searchTagHour, so "12" does not find "A123". Rows come back in
		// ascending Jlsj order.
		return tagHourDao.queryBuilder().where(TagHourDao.Properties.Ebbh.eq(ebbh))
				.orderAsc(TagHourDao.Properties.Jlsj).build().list();
	}

	// 获取心跳体征查询的结果
	public List<TagHour> getTagHourResult() {
		return tagHourDao.queryBuilder().list();
	}

	// 获取心跳体征数据表名
	public String getTableName() {
		return tagHourDao.getTablename();
	}

	// 删除心跳体征登记
	public void deleteTagHour(TagHour tagHour) {
		tagHourDao.delete(tagHour);
	}

	// 根据ID删除心跳体征登记
	public void deleteById(Long id) {
		tagHourDao.deleteByKey(id);
	}
}
