/*
 * Manages sign-setting rows through the greenDAO TagOptionsDao. getInstance sets the static DAO
 * that every method uses and creates the shared manager once, so call it before any other method.
 * The single lookup is by id, the list read returns every row, and deletes work by entity or by
 * key.
 */
package ds.hy.bluetooth.bluetoothearcon.greendao.manager;

import ds.hy.bluetooth.bluetoothearcon.entity.TagOptions;
import ds.hy.bluetooth.bluetoothearcon.greendao.gen.TagOptionsDao;

import java.util.List;

public class TagOptionsManager {

	public static final String TAG = TagOptionsManager.class.getSimpleName();

	public static TagOptionsDao tagOptionsDao;
	public static TagOptionsManager tagOptionsManager;

	public static TagOptionsManager getInstance() {
		tagOptionsDao = GreenDaoManager.getInstance().getSession().getTagOptionsDao();

		if (tagOptionsManager == null) {
			tagOptionsManager = new TagOptionsManager();
		}
		return tagOptionsManager;
	}

	// 将查询结果存到内存中
	public void insertTagOptionsResult(List<TagOptions> tagOptions) {
		tagOptionsDao.insertInTx(tagOptions);
	}

	// 添加体征设置实体
	public void insertTagOptions(TagOptions tagOptions) {
		// Wraps the single insert in a transaction, and an entity whose id is already stored makes
		// it fail.
		tagOptionsDao.insertInTx(tagOptions);
	}

	// 修改体征设置实体
	public void updateTagOptions(TagOptions tagOptions) {
		// update finds the row by the entity's id, so the entity must have been stored or read
		// earlier.
		tagOptionsDao.update(tagOptions);
	}

	// 清空体征设置内存数据库
	public void clearTagOptions() {
		tagOptionsDao.deleteAll();
	}

	// 条件查询检索一个体征设置实体(ID匹配)
	public TagOptions searchTagOptions(String keySearch) {
		// Id must equal the key, so key "1" finds id 1 only, not ids 10, 21 and 100.
		TagOptions tagOptions = tagOptionsDao.queryBuilder()
				.where(TagOptionsDao.Properties.Id.eq(keySearch)).build().unique();
		// unique() gives null when no row has the id, so an unknown key reaches the caller as
		// null.
		if (tagOptions != null) {
			return tagOptions;
		}
		return null;
	}

	// 获取体征设置查询的结果
	public List<TagOptions> getTagOptionsResult() {
		return tagOptionsDao.queryBuilder().list();
	}

	// 获取体征设置数据表名
	public String getTableName() {
		return tagOptionsDao.getTablename();
	}

	// 删除体征设置登记
	public void deleteTagOptions(TagOptions tagOptions) {
		tagOptionsDao.delete(tagOptions);
	}

	// 根据ID删除体征设置登记
	public void deleteById(Long id) {
		// An id with no matching row deletes nothing.
		tagOptionsDao.deleteByKey(id);
	}
}
