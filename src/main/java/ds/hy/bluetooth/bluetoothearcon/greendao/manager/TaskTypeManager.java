/*
 * Looks up and stores task type dictionary rows through the greenDAO TaskTypeDao. getInstance sets
 * the static DAO every method uses and creates the shared manager once, so it must run before the
 * other methods.
 */
package ds.hy.bluetooth.bluetoothearcon.greendao.manager;

import ds.hy.bluetooth.bluetoothearcon.entity.TaskType;
import ds.hy.bluetooth.bluetoothearcon.greendao.gen.TaskTypeDao;

import java.util.List;

public class TaskTypeManager {
    public static final String TAG = TaskTypeManager.class.getSimpleName();

    public static TaskTypeDao taskTypeDao;
    public static TaskTypeManager taskTypeManager;

    public static TaskTypeManager getInstance() {
        taskTypeDao = GreenDaoManager.getInstance().getSession().getTaskTypeDao();

        if (taskTypeManager == null) {
            taskTypeManager = new TaskTypeManager();
        }
        return taskTypeManager;
    }


    //条件查询从任务字段中检索
    public TaskType searchTaskType(String keySearch) {
        // Exact name match. No match returns null, and two rows with the same name make unique()
        // throw.
        TaskType taskType = taskTypeDao.queryBuilder()
                .where(TaskTypeDao.Properties.Name.eq(keySearch)).build().unique();
        if(taskType != null){
            return taskType;
        }
        return null;
    }

    //将查询结果存到内存中
    public void insertTaskTypeResult(List<TaskType> taskTypes) {
        // Uses one transaction for the whole list, and a duplicate key aborts all of it.
        taskTypeDao.insertInTx(taskTypes);
    }

    //添加任务实体
    public void insertTaskType(TaskType taskTypes) {
        taskTypeDao.insertInTx(taskTypes);
    }

    //修改任务登记实体
    public void updateTaskType(TaskType taskTypes) {
        taskTypeDao.update(taskTypes);
    }

    //清空任务登记内存数据库
    public void clearTaskType() {
        // Removes every row. Follow it with insertTaskTypeResult to replace the whole dictionary.
        taskTypeDao.deleteAll();
    }

    //获取任务类型查询的结果
    public List<TaskType> getTaskTypeResult() {
        return taskTypeDao.queryBuilder().list();
    }
}
