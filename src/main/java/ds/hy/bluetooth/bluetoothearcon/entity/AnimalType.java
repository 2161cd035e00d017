/*
 * greenDAO entity for an animal breed, holding an id and a name. AnimalTypeDao.readEntity builds
 * it through the two-argument constructor in column order. id stays null until an insert, when the
 * DAO sets it to the new row id.
 */
package ds.hy.bluetooth.bluetoothearcon.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 动物品种实体类
 */
@Entity
public class AnimalType {
    /**
     * 自增长id
     */
    @Id(autoincrement = true)
    private Long id;

    /**
     * 品种名称
     */
    private String name;

    public AnimalType(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public AnimalType() {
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
