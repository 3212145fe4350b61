/*
 * LiteOrm entity for table "step": one row per day, holding the date string as the lookup key and
 * the step total.
 */
package com.valletix.sports.utils;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

@Table("step")
public class StepData {
    @PrimaryKey(AssignType.AUTO_INCREMENT)// 自增长,这里是主键自增长
    private int id;
    @Column("today")
    private String today;
    @Column("step")
    private String step;

    public StepData() {
    }

    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public String getToday() {
        return today;
    }
    public void setToday(String today) {
        this.today = today;
    }
    public String getStep() {
        return step;
    }
    public void setStep(String step) {
        this.step = step;
    }

    @Override
    public String toString() {
        return "StepData{" +
                "id=" + id +
                ", today='" + today + '\'' +
                ", step='" + step + '\'' +
                '}';
    }
}
