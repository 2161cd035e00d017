/*
 * Keeps a single State row through the greenDAO StateDao. getInstance sets the static DAO that all
 * methods use and creates the shared manager once.
 */
package ds.hy.bluetooth.bluetoothearcon.greendao.manager;

import ds.hy.bluetooth.bluetoothearcon.entity.State;
import ds.hy.bluetooth.bluetoothearcon.greendao.gen.StateDao;

import java.util.List;

public class StateManager {
    public static final String TAG = TaskTypeManager.class.getSimpleName();

    public static StateDao stateDao;
    public static StateManager stateManager;

    public static StateManager getInstance() {
        stateDao = GreenDaoManager.getInstance().getSession().getStateDao();

        if (stateManager == null) {
            stateManager = new StateManager();
        }
        return stateManager;
    }

    //将查询结果存到内存中
    public void insertStateResult(List<State> states) {
        stateDao.insertInTx(states);
    }

    //添加状态实体
    public void insertState(State state) {
        // Adds a row without removing others. Call clearState first to keep the single row that
        // getState depends on.
        stateDao.insertInTx(state);
    }

    //修改状态实体
    public void updateState(State state) {
        stateDao.update(state);
    }

    //清空状态登记内存数据库
    public void clearState() {
        stateDao.deleteAll();
    }

    //获取唯一的状态实体
    public State getState() {
        // With no where clause, unique() returns null on an empty table and throws when the table
        // holds two or more rows.
        return stateDao.queryBuilder().build().unique();
    }
}
