/*
 * greenDAO entity naming a task type. id is a nullable Long, so a new type can be saved without an
 * id. name is kept as given, with no check for duplicates.
 */
package ds.hy.bluetooth.bluetoothearcon.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 任务类型实体类
 */
@Entity
public class TaskType {
    /**
     * 自增长id
     */
    @Id(autoincrement = true)
    private Long id;

    /**
     * 任务类型名称
     */
    private String name;

    public TaskType(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public TaskType() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
